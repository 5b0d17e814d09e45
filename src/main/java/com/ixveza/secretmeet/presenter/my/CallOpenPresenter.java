/*
 * Saves one profile setting at a time. Each public method fills one field of a fresh bean and
 * passes it to update, which sends the bean with the current user's id and token and runs the
 * given view callback on success. Each switch sends "1" for on and "0" for off.
 */
package com.ixveza.secretmeet.presenter.my;

import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.presenter.BasePresenter;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.entiy.my.UpdateUserInfoReqBean;

/**
 * Who may call or play with the user, chat orders, and the prices of voice and video calls.
 */
public class CallOpenPresenter extends BasePresenter<CallOpenContract.View> implements CallOpenContract.Presenter {

    /** Saves the fields set in bean; the rest of the profile is left as it is. */
    private void update(UpdateUserInfoReqBean bean, Runnable done) {
        // The user is read at call time, so each update uses whichever user is stored at that
        // moment.
        UserInfo me = MyApplication.getInstance().getUserData();
        // The response data is ignored, and the callback only echoes the value the caller asked
        // for.
        request(mModel.personalities(me.getUserId(), me.getToken(), bean), d -> done.run(), null);
    }

    @Override
    public void switchHideCall(boolean isOpen) {
        UpdateUserInfoReqBean bean = new UpdateUserInfoReqBean();
        bean.isAvi = isOpen ? "1" : "0";
        update(bean, () -> mView.onSwitchHideCall(isOpen));
    }

    @Override
    public void switchHideGame(boolean isOpen) {
        UpdateUserInfoReqBean bean = new UpdateUserInfoReqBean();
        bean.isAgvi = isOpen ? "1" : "0";
        update(bean, () -> mView.onSwitchHideGame(isOpen));
    }

    @Override
    public void switchChatOrder(boolean isOpen) {
        UpdateUserInfoReqBean bean = new UpdateUserInfoReqBean();
        bean.isChatOrder = isOpen ? "1" : "0";
        update(bean, () -> mView.onSwitchChatOrder(isOpen));
    }

    @Override
    public void updatePrice(String voicePrice) {
        UpdateUserInfoReqBean bean = new UpdateUserInfoReqBean();
        bean.voicePrice = voicePrice;
        // The price string is sent and echoed unchanged with no parsing, so "30" goes out and
        // comes back as "30".
        update(bean, () -> mView.onUpdatePriceSuccess(voicePrice));
    }

    @Override
    public void updateVideoPrice(String videoPrice) {
        UpdateUserInfoReqBean bean = new UpdateUserInfoReqBean();
        bean.videoPrice = videoPrice;
        update(bean, () -> mView.onUpdateVideoPriceSuccess(videoPrice));
    }
}

/*
 * Serves the greeting page: it loads greetings into the application-wide store, saves the
 * chat-order switch to the profile, and pages the list of boys to greet.
 */
package com.ixveza.secretmeet.presenter.microphone;

import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.presenter.BasePresenter;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.entiy.my.UpdateUserInfoReqBean;

/**
 * A girl's greeting page: the boys to greet, her greetings and her chat-order switch.
 */
public class MicrophonePresenter extends BasePresenter<MicrophoneContract.View> implements MicrophoneContract.Presenter {

    @Override
    public void getMyAccostTemplate(UserInfo userInfo, boolean isAccost) {
        // The shared greetings, then the user's own; the greeting dialogs read both from MyApplication.
        request(mModel.getAccostTemplateList(), shared -> {
            MyApplication.getInstance().setAccostListBean(shared.getData());
            // The user's own list is requested only after the shared list is stored, so if the
            // first request fails, neither list is saved and the view hears nothing.
            request(mModel.getMyAccostTemplateList(), d -> {
                MyApplication.getInstance().setMyAccostListBean(d.getData());
                mView.onGetMyAccostTemplateSuccess(userInfo, isAccost);
            }, null);
        }, null);
    }

    @Override
    public void switchChatOrder(boolean isChatOrder) {
        UserInfo me = MyApplication.getInstance().getUserData();
        UpdateUserInfoReqBean bean = new UpdateUserInfoReqBean();
        // The profile takes the switch as a string: true becomes "1" and false becomes "0", and no
        // other field is set on the bean.
        bean.isChatOrder = isChatOrder ? "1" : "0";
        request(mModel.personalities(me.getUserId(), me.getToken(), bean), d -> mView.onSwitchChatOrder(isChatOrder), null);
    }

    @Override
    public void getVoiceList(int type, int page) {
        // type is sent as its decimal string, so 2 goes out as "2"; a failure hands the message to
        // onVoiceError.
        request(mModel.getAccostList(String.valueOf(type), page), d -> mView.onVoiceList(d.getData()), msg -> mView.onVoiceError(msg));
    }
}

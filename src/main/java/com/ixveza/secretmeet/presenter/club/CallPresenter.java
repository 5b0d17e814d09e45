/*
 * Each method sends one request about the current call and passes its data to one view callback.
 * Only the billing update reports failures, and the snapshot check turns any result other than 1
 * into onVideoError.
 */
package com.ixveza.secretmeet.presenter.club;

import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.presenter.BasePresenter;
import com.ixveza.secretmeet.entiy.login.UserInfo;

/**
 * A voice or video call: the peer, the order, its billing and the end of the call.
 */
public class CallPresenter extends BasePresenter<CallContract.View> implements CallContract.Presenter {

    @Override
    public void loadUserInfo(String targetUserId) {
        // Uses the signed-in user's id and token to fetch the peer's profile, not the user's own.
        UserInfo me = MyApplication.getInstance().getUserData();
        request(mModel.getUserDetail(me.getUserId(), me.getToken(), targetUserId), d -> mView.onUserDetail(d.getData()), null);
    }

    @Override
    public void voiceOver(String channelName) {
        request(mModel.voiceOver(channelName), d -> mView.onVoiceOverSuccess(), null);
    }

    @Override
    public void getCheckLive(String imageUrl) {
        // 1 means the snapshot passed the check; anything else ends the call.
        request(mModel.getCheckLive(imageUrl), d -> {
            // The null test runs first, so the unboxing compare cannot throw. For example, 0 or
            // null ends the video and 1 does nothing.
            if (d.getData() == null || d.getData() != 1) {
                mView.onVideoError();
            }
        }, null);
    }

    @Override
    public void getVoicesInProcess() {
        request(mModel.getVoicesInProcess(), d -> mView.onVoiceOrderDetail(d.getData()), null);
    }

    @Override
    public void updateVoiceCallV3(String targetUserId, int type, String channelName, String voiceType, int startType, String gameMiniId) {
        request(mModel.updateVoiceCallV3(targetUserId, type, channelName, voiceType, startType, gameMiniId),
                d -> mView.onUpdateVoiceSuccess(d.getData()), msg -> mView.onUpdateVoiceFail(msg));
    }
}

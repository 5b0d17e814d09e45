/*
 * Each presenter request answers through one view callback. The callbacks cover the peer's
 * details, the order in progress, a billing update that can also fail with a message, a snapshot
 * check that can end the video, and the end of the call.
 */
package com.ixveza.secretmeet.presenter.club;

import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;
import com.ixveza.secretmeet.entiy.community.VoiceData;
import com.ixveza.secretmeet.entiy.login.UserData;
import com.ixveza.secretmeet.entiy.summon.VoiceOrderData;

/**
 * A voice or video call: the peer, the order, its billing and the end of the call. Views:
 * CallActivity, VideoCallActivity.
 */
public interface CallContract {
    interface View extends BaseView {
        void onVoiceOrderDetail(VoiceOrderData data);
        void onUserDetail(UserData data);
        void onUpdateVoiceSuccess(VoiceData data);
        void onUpdateVoiceFail(String msg);
        void onVoiceOverSuccess();
        void onVideoError();
    }

    interface Presenter extends IPresenter<View> {
        void loadUserInfo(String targetUserId);
        void voiceOver(String channelName);
        void getCheckLive(String imageUrl);
        void getVoicesInProcess();
        /**
         * This is the only request whose failure the view hears about, through onUpdateVoiceFail
         * with the server message.
         */
        void updateVoiceCallV3(String targetUserId, int type, String channelName, String voiceType, int startType, String gameMiniId);
    }
}

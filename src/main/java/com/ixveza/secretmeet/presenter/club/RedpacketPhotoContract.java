/*
 * Declares the paid photo or video calls: sending one to a user, fetching one and unlocking one,
 * all answered through the same two view callbacks.
 */
package com.ixveza.secretmeet.presenter.club;

import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;
import com.ixveza.secretmeet.entiy.club.RedpacketPhotoData;

/**
 * Sends a paid "live" photo or video to the chat peer. Views: RedPacketPhotoDialog,
 * RedpacketPhotoActivity.
 */
public interface RedpacketPhotoContract {
    interface View extends BaseView {
        /**
         * Answers all three presenter calls; onFail carries the server's message for any of them.
         */
        void onRedpacketPhoto(RedpacketPhotoData data);
        void onFail(String msg);
    }

    interface Presenter extends IPresenter<View> {
        void sendRedpacketPhoto(String targetUserId, String diamond, int type, String liveUrl, String mosaicUrl);
        void getRedpacketPhotoDetail(String livePhotoId);
        void unlockRedpacketPhoto(String livePhotoId);
    }
}

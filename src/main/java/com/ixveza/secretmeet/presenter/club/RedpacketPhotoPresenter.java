/*
 * Sends, fetches or unlocks a paid photo through the model. On success each call hands the
 * returned RedpacketPhotoData to onRedpacketPhoto, and on failure it hands the message to onFail.
 */
package com.ixveza.secretmeet.presenter.club;

import com.ixveza.secretmeet.base.presenter.BasePresenter;

/**
 * Paid "live" photos or videos in a chat: sending one, viewing it and paying to unlock it.
 */
public class RedpacketPhotoPresenter extends BasePresenter<RedpacketPhotoContract.View> implements RedpacketPhotoContract.Presenter {

    @Override
    public void sendRedpacketPhoto(String targetUserId, String diamond, int type, String liveUrl, String mosaicUrl) {
        // diamond stays a string; type and both URLs go to the model as given.
        request(mModel.sendRedpacketPhoto(targetUserId, diamond, type, liveUrl, mosaicUrl),
                d -> mView.onRedpacketPhoto(d.getData()), msg -> mView.onFail(msg));
    }

    @Override
    public void getRedpacketPhotoDetail(String livePhotoId) {
        request(mModel.getRedpacketPhotoDetail(livePhotoId), d -> mView.onRedpacketPhoto(d.getData()), msg -> mView.onFail(msg));
    }

    @Override
    public void unlockRedpacketPhoto(String livePhotoId) {
        // Unlocking returns the same data type as the detail, so the view refreshes through a
        // single handler.
        request(mModel.unlockRedpacketPhoto(livePhotoId), d -> mView.onRedpacketPhoto(d.getData()), msg -> mView.onFail(msg));
    }
}

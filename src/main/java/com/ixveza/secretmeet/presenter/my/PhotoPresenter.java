/*
 * Sends the photo id to the model's deletePhoto call, then calls onDeleteSuccess; the response
 * data is not read.
 */
package com.ixveza.secretmeet.presenter.my;

import com.ixveza.secretmeet.base.presenter.BasePresenter;

/**
 * The user's photo album.
 */
public class PhotoPresenter extends BasePresenter<PhotoContract.View> implements PhotoContract.Presenter {

    @Override
    public void deletePhoto(String photoId) {
        request(mModel.deletePhoto(photoId), d -> mView.onDeleteSuccess(), null);
    }
}

/*
 * Pairs a presenter that deletes one photo by id with a view that is told only that the deletion
 * succeeded.
 */
package com.ixveza.secretmeet.presenter.my;

import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;

/**
 * The user's photo album. Views: PreviewPhotoActivity.
 */
public interface PhotoContract {
    interface View extends BaseView {
        void onDeleteSuccess();
    }

    interface Presenter extends IPresenter<View> {
        void deletePhoto(String photoId);
    }
}

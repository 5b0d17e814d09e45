package com.ixveza.secretmeet.presenter.my;

import android.app.Activity;
import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;

/**
 * The face record and the avatar, which must show the same person. Views: EditAvatarActivity.
 */
public interface EditAvatarContract {
    /**
     * matchSuccess comes before the avatar is saved, so updateAvatarSuccess or a toast still
     * follows it.
     */
    interface View extends BaseView {
        void updateAvatarSuccess(String avatarUrl);
        void addSuccess();
        void matchSuccess();
        void addFail(String msg);
        void matchFail(String msg);
    }

    interface Presenter extends IPresenter<View> {
        void addFace(String mobile, String faceUrl);
        /**
         * Uploads the picture, checks it against the user's face record, then makes it the avatar.
         */
        void updateAvatar(Activity activity, String path);
    }
}

/*
 * Changes the avatar in three steps: upload the picture, check the uploaded picture against the
 * user's face record, then save it to the profile. The upload result comes back through a listener
 * set on the shared UpyunUtil instance. A progress indicator is shown at the start and dismissed
 * when the upload fails or the profile save ends. addFace is a single request that reports success
 * or passes its failure message to addFail.
 */
package com.ixveza.secretmeet.presenter.my;

import android.app.Activity;

import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.presenter.BasePresenter;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.entiy.my.UpdateUserInfoReqBean;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.UpyunUtil;

/**
 * The face record and the avatar, which must show the same person.
 */
public class EditAvatarPresenter extends BasePresenter<EditAvatarContract.View> implements EditAvatarContract.Presenter {

    @Override
    public void addFace(String mobile, String faceUrl) {
        request(mModel.addFace(mobile, faceUrl), d -> mView.addSuccess(), msg -> mView.addFail(msg));
    }

    @Override
    public void updateAvatar(Activity activity, String path) {
        mView.showProgress("正在上传...");
        // The listener is set before formUpload starts, so the result of this upload reaches it.
        UpyunUtil.getInstance().setUploadSuccessfulListener(new UpyunUtil.UploadSuccessful() {
            @Override
            public void onUploadSuccessful(String url) {
                // The view may have been detached while the upload ran, so each callback checks it
                // first.
                if (mView != null) {
                    // Avatar URLs travel encrypted, as at sign-up.
                    matchAndSave(CommonUtil.encrypt(url));
                }
            }

            @Override
            public void onUploadFail(String message) {
                if (mView != null) {
                    mView.dismissProgress();
                    mView.showToast(message);
                }
            }
        });
        UpyunUtil.getInstance().formUpload("avatar", path, false);
    }

    private void matchAndSave(String avatar) {
        UserInfo me = MyApplication.getInstance().getUserData();
        // "PASS" means the picture shows the person of the face record.
        request(mModel.matchFace(me.getMobile(), avatar), d -> {
            // Any other data ends the flow without saving, and that data is passed to matchFail as
            // the message.
            if (!"PASS".equals(d.getData())) {
                mView.matchFail(d.getData());
                return;
            }
            mView.matchSuccess();
            UpdateUserInfoReqBean bean = new UpdateUserInfoReqBean();
            bean.avatar = avatar;
            // Only avatar is set in the bean, and updateAvatarSuccess receives the same encrypted
            // value that was saved.
            request(mModel.personalities(me.getUserId(), me.getToken(), bean), s -> {
                mView.dismissProgress();
                mView.updateAvatarSuccess(avatar);
            }, msg -> {
                mView.dismissProgress();
                mView.showToast(msg);
            });
        }, msg -> mView.matchFail(msg));
    }
}

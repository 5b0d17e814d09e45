/*
 * Declares the registration flow's contract between the sign-up screens and their presenter. The
 * nickname, invite code and picture checks, the face record, the sign-up and the random name each
 * have their own result callback, and most also have a failure callback. The three upload methods
 * report the new account's channel attribution and deliver nothing back to the view.
 */
package com.ixveza.secretmeet.presenter.login;

import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;
import com.ixveza.secretmeet.entiy.login.CheckData;
import com.ixveza.secretmeet.entiy.login.DeviceData;
import com.ixveza.secretmeet.entiy.login.UserData;

/**
 * Creating an account: nickname, avatar and invite code checks, the face record and the
 * registration with its channel attribution. Views: AuthenticationFragment,
 * PerfectInformationActivity.
 */
public interface SignUpContract {
    interface View extends BaseView {
        void signUpSuccess(UserData userData);
        void signUpFail();
        void addSuccess();
        void addFail(String message);
        void matchSuccess();
        void matchFail(String errorString);
        /**
         * result is the verdict on the picture at url, which comes back with it so the reply can
         * be matched to its picture.
         */
        void onCheckImageResult(String result, String url);
        void onCheckNicknameResult(CheckData result);
        void onCheckNicknameFail();
        void onCheckCodeResult(CheckData checkData);
        void onCheckCodeFail();
        void onRandNameSuccess(String name);
    }

    interface Presenter extends IPresenter<View> {
        void getRandName();
        void getCheckNickname(String mobile, String nickname);
        void getCheckInviteCode(String mobile, String inviteCode);
        void getCheckImage2(String mobile, String url);
        void addFace(String mobile, String faceUrl);
        void signUp(String mobile, String code, String nickname, String avatar, String sex,
                String beautyVideo, String inviteCode, String openid, String skyDeviceId);
        /**
         * Channel attribution of the new account; the answers are not used.
         */
        void uploadUcActiveData(DeviceData deviceData);
        void uploadDyActiveData(String userId, String token, DeviceData deviceData, String channel);
        void uploadDyActiveDataNew(String userId, String token, String androidId);
    }
}

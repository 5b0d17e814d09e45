/*
 * Sends each registration step through mModel and maps its reply onto the view: data goes to the
 * step's result callback, and failures go to a toast plus the step's own failure callback. The
 * picture check and the sign-up also dismiss the progress on failure. The three attribution
 * uploads pass empty callbacks for both outcomes, so their replies and errors are ignored, and
 * some of their fields are left null here.
 */
package com.ixveza.secretmeet.presenter.login;

import com.ixveza.secretmeet.base.presenter.BasePresenter;
import com.ixveza.secretmeet.entiy.login.DeviceData;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.Md5Utils;

/**
 * Creating an account: nickname, avatar and invite code checks, the face record and the
 * registration with its channel attribution.
 */
public class SignUpPresenter extends BasePresenter<SignUpContract.View> implements SignUpContract.Presenter {
    /** Attribution status and UC event of a registration. */
    private static final int STATUS_REGISTER = 2;
    /**
     * Event name sent with the UC attribution upload.
     */
    private static final String EVENT_REGISTER = "register";

    @Override
    public void getRandName() {
        // Only the nickname of the returned data is passed on.
        request(mModel.getRandName(), d -> mView.onRandNameSuccess(d.getData().getNickname()), null);
    }

    @Override
    public void getCheckNickname(String mobile, String nickname) {
        request(mModel.getCheckNickname(mobile, nickname), d -> mView.onCheckNicknameResult(d.getData()), msg -> {
            mView.showToast(msg);
            mView.onCheckNicknameFail();
        });
    }

    @Override
    public void getCheckInviteCode(String mobile, String inviteCode) {
        request(mModel.getCheckCode(mobile, inviteCode), d -> mView.onCheckCodeResult(d.getData()), msg -> {
            mView.showToast(msg);
            mView.onCheckCodeFail();
        });
    }

    @Override
    public void getCheckImage2(String mobile, String url) {
        // "PASS" means the picture may be used.
        request(mModel.getCheckImage(mobile, url), d -> mView.onCheckImageResult(d.getData(), url), msg -> {
            // Only the failure path dismisses the progress here.
            mView.dismissProgress();
            mView.showToast(msg);
        });
    }

    @Override
    public void addFace(String mobile, String faceUrl) {
        // Both outcomes go to the view, the failure with its message.
        request(mModel.addFace(mobile, faceUrl), d -> mView.addSuccess(), msg -> mView.addFail(msg));
    }

    @Override
    public void signUp(String mobile, String code, String nickname, String avatar, String sex,
            String beautyVideo, String inviteCode, String openid, String skyDeviceId) {
        // All nine fields pass through unchanged; a failure dismisses the progress before the
        // toast and signUpFail.
        request(mModel.signUp(mobile, code, nickname, avatar, sex, beautyVideo, inviteCode, openid, skyDeviceId),
                d -> mView.signUpSuccess(d.getData()), msg -> {
                    mView.dismissProgress();
                    mView.showToast(msg);
                    mView.signUpFail();
                });
    }

    @Override
    public void uploadUcActiveData(DeviceData deviceData) {
        // The device id is sent twice, raw and as its MD5 digest from Md5Utils, with the two
        // leading arguments null; deviceData must be non-null.
        request(mModel.uploadUcActiveData(null, null, deviceData.getDeviceId(),
                Md5Utils.Md5(deviceData.getDeviceId()), EVENT_REGISTER), d -> { }, msg -> { });
    }

    /**
     * Sends the user's id and token, the device id and STATUS_REGISTER; both outcomes are ignored.
     */
    @Override
    public void uploadDyActiveData(String userId, String token, DeviceData deviceData, String channel) {
        // The network layer adds the user agent, the Android id and the channel itself.
        request(mModel.uploadDyActiveData(userId, token, deviceData.getDeviceId(), null, null, null, null,
                STATUS_REGISTER), d -> { }, msg -> { });
    }

    @Override
    public void uploadDyActiveDataNew(String userId, String token, String androidId) {
        // Sends the Android id with the channel name read from CommonUtil at call time.
        request(mModel.uploadDyActiveDataNew(androidId, CommonUtil.getChannelName()), d -> { }, msg -> { });
    }
}

package com.ixveza.secretmeet.presenter.login;

import com.ixveza.secretmeet.base.presenter.BasePresenter;

/**
 * Signing in by SMS code, WeChat or one-tap phone number, and applying for or withdrawing
 * an account deletion.
 */
public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {
    /** The code is asked for signing in. */
    private static final int CODE_LOGIN = 1;

    @Override
    public void getCode(String mobile) {
        // The code screen shows its progress while the code is sent or checked: each answer ends it.
        request(mModel.getCode(mobile, CODE_LOGIN), d -> {
            mView.dismissProgress();
            mView.setTextViewCountDown();
        }, msg -> {
            mView.dismissProgress();
            mView.setButtonEnable(msg);
        });
    }

    @Override
    public void confirmCode(String mobile, String code, String openid) {
        // On success only goToNextPage is called; the progress is dismissed only when the check
        // fails.
        request(mModel.confirmCode(mobile, code, openid), d -> mView.goToNextPage(d.getData()), msg -> {
            mView.dismissProgress();
            mView.showToast(msg);
            mView.setCanLogin(msg);
        });
    }

    /**
     * Both outcomes are swallowed, so the view never hears of this request.
     */
    @Override
    public void appLog(String mobile, String type) {
        // The device id is added by the network layer.
        request(mModel.appLog(null, mobile, type), d -> { }, msg -> { });
    }

    @Override
    public void cancelLogoff() {
        request(mModel.cancelLogOff(), d -> mView.onCancelSuccess(), null);
    }

    @Override
    public void wechatLogin(String code) {
        // WeChat and one-tap sign-in give the view a success callback only.
        request(mModel.wechatLogin(code), d -> mView.onWechatSuccess(d.getData()), null);
    }

    @Override
    public void onekeyLogin(String accessToken) {
        request(mModel.onekeyLogin(accessToken), d -> mView.onOnekeySuccess(d.getData()), null);
    }

    @Override
    public void logOff(String code) {
        // A failure goes only to setCanLogin: unlike confirmCode, there is no toast and no
        // dismissProgress.
        request(mModel.logOff(code), d -> mView.onCancelSuccess(), msg -> mView.setCanLogin(msg));
    }
}

package com.ixveza.secretmeet.presenter.login;

import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;
import com.ixveza.secretmeet.entiy.login.UserData;

/**
 * Signing in: by SMS code, WeChat or one-tap phone number. Views: CancelAccountActivity,
 * CodeActivity, LoginChooseActivity.
 */
public interface LoginContract {
    interface View extends BaseView {
        void setTextViewCountDown();
        void onWechatSuccess(UserData userData);
        void goToNextPage(UserData userData);
        /**
         * Called with the server's message when sending the code fails.
         */
        void setButtonEnable(String message);
        /**
         * Called with the message when checking the code or applying for deletion fails.
         */
        void setCanLogin(String message);
        void onOnekeySuccess(UserData userData);
        void onPasswordSuccess(UserData userData);
        /**
         * Both deletion calls report here, so the view cannot tell an application from a
         * withdrawal by callback.
         */
        void onCancelSuccess();
    }

    interface Presenter extends IPresenter<View> {
        void getCode(String mobile);
        void confirmCode(String mobile, String code, String openid);
        /**
         * Logs a step of the sign-in for the given phone number; the answer is not used.
         */
        void appLog(String mobile, String type);
        void cancelLogoff();
        void wechatLogin(String code);
        void onekeyLogin(String accessToken);
        /**
         * Applies for deleting the account, confirmed by an SMS code.
         */
        void logOff(String code);
    }
}

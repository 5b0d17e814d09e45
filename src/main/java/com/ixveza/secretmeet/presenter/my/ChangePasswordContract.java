/*
 * Pairs a view that is told when the password change succeeds with a presenter that takes the new
 * password.
 */
package com.ixveza.secretmeet.presenter.my;

import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;

/**
 * Sets the sign-in password. Views: ChangePasswordActivity.
 */
public interface ChangePasswordContract {
    interface View extends BaseView {
        void onChangeSuccess();
    }

    interface Presenter extends IPresenter<View> {
        void changePassword(String password);
    }
}

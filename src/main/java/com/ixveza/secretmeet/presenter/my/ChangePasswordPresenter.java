/*
 * Passes the new password to the model and calls the view's onChangeSuccess on success; the
 * response data is not read.
 */
package com.ixveza.secretmeet.presenter.my;

import com.ixveza.secretmeet.base.presenter.BasePresenter;

/**
 * Sets the sign-in password.
 */
public class ChangePasswordPresenter extends BasePresenter<ChangePasswordContract.View> implements ChangePasswordContract.Presenter {

    @Override
    public void changePassword(String password) {
        request(mModel.changePassword(password), d -> mView.onChangeSuccess(), null);
    }
}

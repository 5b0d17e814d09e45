package com.ixveza.secretmeet.presenter.club;

import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;
import com.ixveza.secretmeet.entiy.login.UserData;

/**
 * Finds a user by the ID shown on profiles. Views: SearchUserActivity.
 */
public interface SearchUserContract {
    interface View extends BaseView {
        /**
         * Receives the server's answer for the code searched.
         */
        void onSearchSuccess(UserData data);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * uniqueCode is sent exactly as given.
         */
        void searchUser(String uniqueCode);
    }
}

package com.ixveza.secretmeet.presenter.club;

import com.ixveza.secretmeet.base.presenter.BasePresenter;

/**
 * Finds a user by the ID shown on profiles.
 */
public class SearchUserPresenter extends BasePresenter<SearchUserContract.View> implements SearchUserContract.Presenter {

    @Override
    public void searchUser(String uniqueCode) {
        // No failure callback is given here.
        request(mModel.searchUser(uniqueCode), d -> mView.onSearchSuccess(d.getData()), null);
    }
}

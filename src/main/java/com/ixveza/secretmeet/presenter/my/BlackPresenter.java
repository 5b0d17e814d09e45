/*
 * Loads the block list and sends the block toggle for one user; the success callback carries
 * neither the response data nor the user id.
 */
package com.ixveza.secretmeet.presenter.my;

import com.ixveza.secretmeet.base.presenter.BasePresenter;

/**
 * The users the user has blocked.
 */
public class BlackPresenter extends BasePresenter<BlackContract.View> implements BlackContract.Presenter {

    @Override
    public void getBlackList() {
        request(mModel.blackLists(), d -> mView.onBlackList(d.getData()), null);
    }

    @Override
    public void blackUser(String targetUserId) {
        request(mModel.blackUser(targetUserId), d -> mView.onCancelBlackSuccess(), null);
    }
}

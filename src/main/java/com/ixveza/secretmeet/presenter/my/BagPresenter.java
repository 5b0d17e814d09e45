/*
 * Loads the backpack and switches an item on or off; the position is not sent to the server and is
 * only handed back to onUserSuccess after success.
 */
package com.ixveza.secretmeet.presenter.my;

import com.ixveza.secretmeet.base.presenter.BasePresenter;

/**
 * The backpack of avatar frames.
 */
public class BagPresenter extends BasePresenter<BagContract.View> implements BagContract.Presenter {

    @Override
    public void getBagList() {
        request(mModel.bagsMap(), d -> mView.onBagList(d.getData()), null);
    }

    @Override
    public void useBag(String bagId, String type, int position) {
        request(mModel.useBag(bagId, type), d -> mView.onUserSuccess(position), null);
    }
}

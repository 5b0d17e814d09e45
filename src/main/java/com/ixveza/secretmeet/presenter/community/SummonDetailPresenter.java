/*
 * Fetches the summon data without parameters and passes the response's data to
 * onSummonDetailSuccess; no failure callback is given here.
 */
package com.ixveza.secretmeet.presenter.community;

import com.ixveza.secretmeet.base.presenter.BasePresenter;

/**
 * The user's current summon with its answers.
 */
public class SummonDetailPresenter extends BasePresenter<SummonDetailContract.View> implements SummonDetailContract.Presenter {

    @Override
    public void getSummonData() {
        request(mModel.getSummonData(), d -> mView.onSummonDetailSuccess(d.getData()), null);
    }
}

/*
 * Requests the user's income entries and passes the response's data list to onIncomeSuccess, with
 * no failure callback here.
 */
package com.ixveza.secretmeet.presenter.home;

import com.ixveza.secretmeet.base.presenter.BasePresenter;

/**
 * The user's income, by kind.
 */
public class IncomeDetailPresenter extends BasePresenter<IncomeDetailContract.View> implements IncomeDetailContract.Presenter {

    @Override
    public void getGirlIncome() {
        request(mModel.getGirlIncome(), d -> mView.onIncomeSuccess(d.getData()), null);
    }
}

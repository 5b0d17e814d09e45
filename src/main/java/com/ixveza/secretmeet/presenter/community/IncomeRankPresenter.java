/*
 * Fetches the total income ranking and hands the response's data to onList, with no failure
 * callback of its own.
 */
package com.ixveza.secretmeet.presenter.community;

import com.ixveza.secretmeet.base.presenter.BasePresenter;

/**
 * The income ranking lists.
 */
public class IncomeRankPresenter extends BasePresenter<IncomeRankContract.View> implements IncomeRankContract.Presenter {

    @Override
    public void getTotalRank() {
        request(mModel.getTotalRank(), d -> mView.onList(d.getData()), null);
    }
}

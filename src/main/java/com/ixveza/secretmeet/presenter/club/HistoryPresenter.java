package com.ixveza.secretmeet.presenter.club;

import com.ixveza.secretmeet.base.presenter.BasePresenter;

/**
 * Visitors of the user's profile (or profiles the user visited, by type).
 */
public class HistoryPresenter extends BasePresenter<HistoryContract.View> implements HistoryContract.Presenter {

    @Override
    public void getHistory(int type) {
        // The same setList serves both kinds of list.
        request(mModel.getHistory(type), d -> mView.setList(d.getData()), null);
    }
}

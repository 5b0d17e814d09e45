package com.ixveza.secretmeet.presenter.my;

import com.ixveza.secretmeet.base.presenter.BasePresenter;

/**
 * The user's withdrawals, page by page.
 */
public class WithdrawPresenter extends BasePresenter<WithdrawContract.View> implements WithdrawContract.Presenter {
    private int pageIndex = 1;

    @Override
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    public int getPageIndex() {
        return pageIndex;
    }

    @Override
    public void getList() {
        // The view reads the page while it takes the result; the next request asks for the next one.
        request(mModel.getWithdraws(pageIndex), d -> {
            mView.onListSuccess(d.getData());
            // Advances only on success, so after a failure the same page is asked for next time.
            pageIndex++;
        }, null);
    }
}

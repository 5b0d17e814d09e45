package com.ixveza.secretmeet.presenter.my;

import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.presenter.BasePresenter;
import com.ixveza.secretmeet.entiy.login.UserInfo;

/**
 * The diamond statement, page by page.
 */
public class MyAccountPresenter extends BasePresenter<MyAccountContract.View> implements MyAccountContract.Presenter {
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
    public void getDiamondDetailList() {
        UserInfo me = MyApplication.getInstance().getUserData();
        // The view reads the page while it takes the result; the next request asks for the next one.
        request(mModel.diamondDetails(me.getUserId(), me.getToken(), pageIndex), d -> {
            mView.onLoadDiamondDetailListSuccess(d.getData());
            // Example: when page 1 is asked for, the view sees getPageIndex() == 1 in its
            // callback, then 2 afterwards; a failure leaves it, so that page is asked for again.
            pageIndex++;
        }, msg -> mView.onLoadDiamondDetailListFailed(msg));
    }
}

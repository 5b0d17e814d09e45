package com.ixveza.secretmeet.presenter.community;

import com.ixveza.secretmeet.base.presenter.BasePresenter;

/**
 * Likes, comments and gifts on the user's posts, page by page.
 */
public class InteractPresenter extends BasePresenter<InteractContract.View> implements InteractContract.Presenter {
    /**
     * Starts at 1 and grows by one per delivered page. A failed request leaves it, so that page is
     * asked for again.
     */
    private int pageIndex = 1;

    @Override
    public int getPageIndex() {
        return pageIndex;
    }

    @Override
    public void getInteractList() {
        // The view reads the page while it takes the result; the next request asks for the next one.
        request(mModel.getInteractList(pageIndex), d -> {
            mView.onInteractList(d.getData());
            pageIndex++;
        }, null);
    }
}

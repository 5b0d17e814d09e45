/*
 * Fetches the community screens' post feeds, banners and gift wall through mModel and hands each
 * result to the view. Feed replies stop the pull-to-refresh indicator registered with
 * setSwipeRefreshLayout, on success and on failure alike, and a failure also shows its message as
 * a toast. Only getHomeDynamicList pages by number: it sends pageIndex and advances it after a
 * success, so a reload from the top needs setPageIndex(1) first.
 */
package com.ixveza.secretmeet.presenter.community;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixveza.secretmeet.base.presenter.BasePresenter;

import io.reactivex.functions.Consumer;

/**
 * The post feeds: by topic, selected, top, followed; banners and the gift wall.
 */
public class CommunityPresenter extends BasePresenter<CommunityContract.View> implements CommunityContract.Presenter {
    /**
     * Held only between setSwipeRefreshLayout and detachView and may be null, which stopRefresh
     * allows for.
     */
    private SwipeRefreshLayout refreshLayout;
    private int pageIndex = 1;

    @Override
    public void detachView() {
        // Dropping the layout before the base detach keeps the presenter from holding on to the
        // view's widget.
        refreshLayout = null;
        super.detachView();
    }

    @Override
    protected void onTokenExpired(String msg, Consumer<String> fail) {
        // An expired session ends the spinner and goes to the view as its own event; msg and fail
        // are not used here.
        stopRefresh();
        mView.onTokenExpired();
    }

    @Override
    public void setSwipeRefreshLayout(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    public int getPageIndex() {
        return pageIndex;
    }

    private void stopRefresh() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Shared failure callback of the feed requests: it ends the refresh, then shows msg.
     */
    private void failed(String msg) {
        stopRefresh();
        mView.showToast(msg);
    }

    @Override
    public void getHomeDynamicList(String topicId, String summonType) {
        // The view reads the page while it takes the result; the next request asks for the next one.
        request(mModel.getHomeDynamicList(pageIndex, topicId, summonType), d -> {
            stopRefresh();
            mView.onHomeDynamicList(d.getData());
            // Example: after page 1 is delivered pageIndex is 2; a failure leaves it unchanged, so
            // the same page is asked for again.
            pageIndex++;
        }, this::failed);
    }

    @Override
    public void getBannerList() {
        // Banners and the gift wall pass no failure callback, so they neither stop the refresh nor
        // show a toast here.
        request(mModel.getBannerList(), d -> mView.setBannerList(d.getData()), null);
    }

    @Override
    public void getHomeTopDynamicList(String dynamicId, String selectedTimestamp, int type) {
        request(mModel.getHomeTopDynamicList(dynamicId, selectedTimestamp, type), d -> {
            stopRefresh();
            mView.onHomeTopDynamicList(d.getData());
        }, this::failed);
    }

    @Override
    public void getAllTopDynamicList() {
        request(mModel.getAllTopDynamicList(), d -> {
            stopRefresh();
            mView.onAllTopDynamicList(d.getData());
        }, this::failed);
    }

    @Override
    public void getFollowDynamicList(String dynamicId) {
        request(mModel.getFollowDynamicList(dynamicId), d -> {
            stopRefresh();
            // Followed posts reuse the topic feed's onHomeDynamicList callback, but page by
            // dynamicId rather than by pageIndex.
            mView.onHomeDynamicList(d.getData());
        }, this::failed);
    }

    @Override
    public void praiseDynamic(String dynamicId, String userId, int isLike) {
        // The server toggles the like.
        request(mModel.likeDynamic(dynamicId), d -> mView.onPraiseSuccess(), null);
    }

    @Override
    public void getGiftWalls() {
        request(mModel.getGiftWalls(), d -> mView.onGiftWalls(d.getData()), null);
    }
}

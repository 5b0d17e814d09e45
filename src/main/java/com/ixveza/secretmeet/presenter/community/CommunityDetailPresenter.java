/*
 * Loads one post with its comments and replies, and runs the owner's actions on it, each through
 * one model call. The only state is the refresh layout set by the view. getCommunityDetail stops
 * its spinner on either outcome, and detachView drops the layout before the base class detaches
 * the view.
 */
package com.ixveza.secretmeet.presenter.community;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixveza.secretmeet.base.presenter.BasePresenter;

/**
 * One post with its comments and replies, and the owner's actions on it.
 */
public class CommunityDetailPresenter extends BasePresenter<CommunityDetailContract.View> implements CommunityDetailContract.Presenter {
    /**
     * Held only between setSwipeRefreshLayout and detachView and may be null, so each use is
     * guarded.
     */
    private SwipeRefreshLayout refreshLayout;

    @Override
    public void detachView() {
        // Cleared first so the presenter keeps no widget of the detached screen.
        refreshLayout = null;
        super.detachView();
    }

    @Override
    public void setSwipeRefreshLayout(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void getCommunityDetail(String dynamicId) {
        request(mModel.getDynamicDetail(dynamicId), d -> {
            // Checked because setSwipeRefreshLayout may never have been called, or the layout may
            // have been dropped on detach.
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            mView.onCommunityDetail(d.getData());
        }, msg -> {
            // The spinner also stops on failure, or it would keep turning after the error toast.
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            mView.showToast(msg);
        });
    }

    @Override
    public void getDynamicComments(String dynamicId, int page) {
        // page goes to the server only; the view receives the list without the page number.
        request(mModel.getDynamicComments(dynamicId, page), d -> mView.onDynamicCommentsList(d.getData()), null);
    }

    @Override
    public void getCommentComments(String commentId, int page, int parentPosition) {
        // page and parentPosition are passed back so the view can place the replies under the
        // right comment and track their paging.
        request(mModel.getCommentComments(commentId, page), d -> mView.onCommentCommentsList(d.getData(), page, parentPosition), null);
    }

    @Override
    public void topDynamic(String dynamicId) {
        // Passes the post ID back so the view knows which post was topped.
        request(mModel.topDynamic(dynamicId), d -> mView.onTopSuccess(dynamicId), null);
    }

    @Override
    public void deleteDynamic(String dynamicId) {
        request(mModel.deleteDynamic(dynamicId), d -> mView.onDeleteSuccess(), null);
    }

    @Override
    public void praiseDynamic(String dynamicId, String userId, int isLike) {
        // The server toggles the like.
        request(mModel.likeDynamic(dynamicId), d -> mView.onPraiseSuccess(), null);
    }

    @Override
    public void deleteComment(String commentId, int position, int secondPosition) {
        // The server receives only the comment ID; both positions go back unchanged for the view
        // to remove the row.
        request(mModel.deleteComment(commentId), d -> mView.onDeleteCommentSuccess(position, secondPosition), null);
    }
}

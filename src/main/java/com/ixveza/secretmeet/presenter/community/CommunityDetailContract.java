package com.ixveza.secretmeet.presenter.community;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;
import com.ixveza.secretmeet.entiy.community.CommentData;
import com.ixveza.secretmeet.entiy.dynamic.DynamicData;
import java.util.List;

/**
 * One post with its comments and replies, and the owner's actions on it. Views:
 * CommunityDetailActivity.
 */
public interface CommunityDetailContract {
    interface View extends BaseView {
        void onCommunityDetail(DynamicData dynamicData);
        void onPraiseSuccess();
        void onRewardSuccess();
        /**
         * Receives back the dynamicId that was asked for.
         */
        void onTopSuccess(String dynamicId);
        void onDeleteSuccess();
        /**
         * Receives the positions given to deleteComment unchanged, with secondPosition -1 for a
         * top-level comment.
         */
        void onDeleteCommentSuccess(int position, int secondPosition);
        void onDynamicCommentsList(List<CommentData> commentsList);
        /**
         * The page asked for and the parent's position come back, so the replies go under the
         * right comment.
         */
        void onCommentCommentsList(List<CommentData> comments, int secondCommentPage, int parentPosition);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * The layout whose refresh indicator is stopped when the post arrives.
         */
        void setSwipeRefreshLayout(SwipeRefreshLayout refreshLayout);
        void getCommunityDetail(String dynamicId);
        void getDynamicComments(String dynamicId, int page);
        void getCommentComments(String commentId, int page, int parentPosition);
        void topDynamic(String dynamicId);
        void deleteDynamic(String dynamicId);
        /**
         * userId and isLike are not sent.
         */
        void praiseDynamic(String dynamicId, String userId, int isLike);
        /**
         * secondPosition is the reply's place under its comment, or -1 for a comment itself.
         */
        void deleteComment(String commentId, int position, int secondPosition);
    }
}

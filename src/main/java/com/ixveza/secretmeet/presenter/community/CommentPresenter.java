/*
 * Posts a comment on a post through the model and hands the returned GrabData to the view.
 */
package com.ixveza.secretmeet.presenter.community;

import com.ixveza.secretmeet.base.presenter.BasePresenter;

/**
 * Comments on posts.
 */
public class CommentPresenter extends BasePresenter<CommentContract.View> implements CommentContract.Presenter {

    @Override
    public void commentDynamic(int contentType, String targetId, int type, String content, String photo,
            String targetUserId, int replyType, int sex) {
        // contentType moves to the end of the model call's arguments, so the order differs from
        // this method's own.
        request(mModel.commentDynamic(targetId, type, content, photo, contentType), d -> mView.onCommentSuccess(d.getData()), null);
    }
}

package com.ixveza.secretmeet.presenter.community;

import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;
import com.ixveza.secretmeet.entiy.club.GrabData;

/**
 * Comments on posts. Views: CommentDialogFragment, CommentVoiceDialogFragment.
 */
public interface CommentContract {
    interface View extends BaseView {
        /**
         * Receives the server's answer for the new comment.
         */
        void onCommentSuccess(GrabData data);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * A voice comment on a post; targetUserId, replyType and sex are the dialog's and are not sent.
         */
        void commentDynamic(int contentType, String targetId, int type, String content, String photo,
                String targetUserId, int replyType, int sex);
    }
}

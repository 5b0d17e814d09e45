package com.ixveza.secretmeet.presenter.microphone;

import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;

/**
 * A girl's answer to a chat order. Views: SummonReplyDialogFragment.
 */
public interface SummonReplyContract {
    interface View extends BaseView {
        /**
         * Gets back the contentType and content that were sent to chatOrderReply.
         */
        void onChatOrderReplySuccess(int contentType, String content);
        /**
         * Runs after the failure message has been shown as a toast.
         */
        void onChatOrderReplyFail();
    }

    interface Presenter extends IPresenter<View> {
        /**
         * contentType: 1 text, 2 voice.
         */
        void chatOrderReply(String chatOrderId, String content, int contentType, String photo);
    }
}

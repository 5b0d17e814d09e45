package com.ixveza.secretmeet.presenter.microphone;

import com.ixveza.secretmeet.base.presenter.BasePresenter;

/**
 * A girl's answer to a chat order.
 */
public class SummonReplyPresenter extends BasePresenter<SummonReplyContract.View> implements SummonReplyContract.Presenter {

    @Override
    public void chatOrderReply(String chatOrderId, String content, int contentType, String photo) {
        // The view sends the answer over IM with the same content type and text; the "sending"
        // progress it showed ends either way.
        request(mModel.chatOrderReply(chatOrderId, content, contentType, photo),
                d -> {
                    // Dismissed before the callback, so the view's next step starts with no
                    // progress showing.
                    mView.dismissProgress();
                    mView.onChatOrderReplySuccess(contentType, content);
                }, msg -> {
                    // The progress ends first, then the toast, then the view's fail handler.
                    mView.dismissProgress();
                    mView.showToast(msg);
                    mView.onChatOrderReplyFail();
                });
    }
}

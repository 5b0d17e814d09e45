/*
 * Loads the chat-order kinds and the current order, each with one request whose data goes straight
 * to the view; failures reach the view through no callback.
 */
package com.ixveza.secretmeet.presenter.microphone;

import com.ixveza.secretmeet.base.presenter.BasePresenter;

/**
 * The chat-order kinds and the user's order in progress.
 */
public class SummonChatListPresenter extends BasePresenter<SummonChatListContract.View> implements SummonChatListContract.Presenter {

    @Override
    public void getList() {
        request(mModel.getChatTypeList(), d -> mView.onListSuccess(d.getData()), null);
    }

    @Override
    public void getChatOrder() {
        request(mModel.getChatOrder(), d -> mView.onChatOrder(d.getData()), null);
    }
}

/*
 * Wraps four requests for the order screens; only placing an order reports failure, by handing the
 * message to onChatOrdersFail.
 */
package com.ixveza.secretmeet.presenter.microphone;

import com.ixveza.secretmeet.base.presenter.BasePresenter;

/**
 * Placing a chat order.
 */
public class SummonChatOrderPresenter extends BasePresenter<SummonChatOrderContract.View> implements SummonChatOrderContract.Presenter {

    @Override
    public void getList() {
        request(mModel.getChatTypeList(), d -> mView.onListSuccess(d.getData()), null);
    }

    @Override
    public void getChatOrder() {
        request(mModel.getChatOrder(), d -> mView.onChatOrder(d.getData()), null);
    }

    @Override
    public void getRandGirl(int type) {
        // type is passed to the model unchanged, and the avatar list goes to onRandGirlSuccess.
        request(mModel.getRandGirl(type), d -> mView.onRandGirlSuccess(d.getData()), null);
    }

    @Override
    public void chatOrders(String chatTypeId, String chatTopicId, String chatTopicName, String cardId) {
        // The ids and topic name go to the model in the order received, and the card id is passed
        // as given.
        request(mModel.chatOrders(chatTypeId, chatTopicId, chatTopicName, cardId),
                d -> mView.onChatOrders(d.getData()), msg -> mView.onChatOrdersFail(msg));
    }
}

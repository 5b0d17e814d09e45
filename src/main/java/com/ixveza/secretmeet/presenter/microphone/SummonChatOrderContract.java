/*
 * Pairs the order-placing screens with a presenter that loads the order kinds, the current order
 * and random avatars, and places an order.
 */
package com.ixveza.secretmeet.presenter.microphone;

import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;
import com.ixveza.secretmeet.entiy.summon.ChatOrderBean;
import com.ixveza.secretmeet.entiy.summon.ChatTypeBean;
import java.util.List;

/**
 * Placing a chat order. Views: ChatOrderActivity, ChatOrderOldActivity,
 * SummonChatOrderDialogFragment.
 */
public interface SummonChatOrderContract {
    interface View extends BaseView {
        /**
         * Called with the order the server returns once chatOrders succeeds.
         */
        void onChatOrders(ChatOrderBean chatOrderBean);
        /**
         * Called with the failure message when placing the order fails.
         */
        void onChatOrdersFail(String message);
        void onChatOrder(ChatOrderBean chatOrderBean);
        void onListSuccess(List<ChatTypeBean> chatTypeBeans);
        void onRandGirlSuccess(List<String> result);
    }

    interface Presenter extends IPresenter<View> {
        void getList();
        void getChatOrder();
        void getRandGirl(int type);
        void chatOrders(String chatTypeId, String chatTopicId, String chatTopicName, String cardId);
    }
}

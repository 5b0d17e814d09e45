/*
 * Pairs a view that shows the chat-order kinds and the current order with a presenter whose two
 * loads each answer through one view callback.
 */
package com.ixveza.secretmeet.presenter.microphone;

import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;
import com.ixveza.secretmeet.entiy.summon.ChatOrderBean;
import com.ixveza.secretmeet.entiy.summon.ChatTypeBean;
import java.util.List;

/**
 * The chat-order kinds and the user's order in progress. Views: ChatOrderFragment,
 * ChatSummonFragment.
 */
public interface SummonChatListContract {
    interface View extends BaseView {
        void onListSuccess(List<ChatTypeBean> chatTypeBeans);
        void onRandGirlSuccess(List<String> avatarList);
        /**
         * Receives the order returned by getChatOrder.
         */
        void onChatOrder(ChatOrderBean chatOrderBean);
    }

    interface Presenter extends IPresenter<View> {
        void getList();
        void getChatOrder();
    }
}

/*
 * Shows the conversations that EaseConversationList loads with the flag true, and keeps the list
 * current. While its view exists, the fragment registers as a chat message listener. Received or
 * recalled messages are posted to the UI thread, where refreshMessage reloads the list.
 * onDestroyView unregisters the listener and drops the list reference, so a refresh that was
 * already posted returns early.
 */
package com.ixveza.secretmeet.view.club.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.fragment.BaseFragment;
import com.ixveza.secretmeet.easemob.widget.EaseConversationList;
import com.ixveza.secretmeet.view.club.activity.ChatActivity;

import java.util.List;

/**
 * 未读消息: the one-to-one conversations that hold unread messages, refreshed as messages arrive.
 * A conversation opened and read leaves the list at the next refresh.
 */
public class MessageUnreadFragment extends BaseFragment implements EMMessageListener {

    /**
     * The list is set in onViewCreated and set to null in onDestroyView. Null means there is no
     * view to refresh.
     */
    private EaseConversationList conversationListView;

    public static MessageUnreadFragment newInstance() {
        return new MessageUnreadFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_unread;
    }

    @Override
    protected void initView() {
    }

    /**
     * The list is wired here, not in initView, and is looked up by id from the created view.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        conversationListView = view.findViewById(R.id.list);
        // The flag true selects unread conversations; the full message list passes false.
        conversationListView.init(EaseConversationList.loadConversationList(true));
        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The conversation id of the tapped row is passed on, so the chat screen opens
                // that conversation.
                ChatActivity.enterChatActivity(mActivity, conversationListView.getItem(position).conversationId());
            }
        });
        // Registering here pairs with the removal in onDestroyView, which keeps callbacks within
        // the view's lifetime.
        EMClient.getInstance().chatManager().addMessageListener(this);
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onDestroyView() {
        // Unregistering first stops the SDK from calling this fragment after its view is gone.
        EMClient.getInstance().chatManager().removeMessageListener(this);
        // Cleared so that a refreshMessage still queued on the UI thread does nothing.
        conversationListView = null;
        super.onDestroyView();
    }

    /**
     * Reloads the list; does nothing before the view exists.
     */
    public void refreshMessage() {
        if (conversationListView == null) {
            return;
        }
        // Each refresh reloads the conversations from the SDK, so a conversation that has been
        // read drops out.
        conversationListView.refresh(EaseConversationList.loadConversationList(true));
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        // Listeners may run off the main thread.
        mActivity.runOnUiThread(this::refreshMessage);
    }

    @Override
    public void onMessageRecalled(List<EMMessage> messages) {
        // A recall can change the last message or the unread count, so the list reloads as it does
        // for new messages.
        mActivity.runOnUiThread(this::refreshMessage);
    }

}

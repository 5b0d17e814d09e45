package com.ixveza.secretmeet.easemob.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.view.club.adapter.ChatEditAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会话列表: one row per conversation with the other user's avatar and name, the last message, its
 * time and the unread count.
 */
public class EaseConversationList extends ListView {

    /**
     * The list is copied on init and refresh, so later changes to the caller's list do not reach
     * the adapter.
     */
    private final List<EMConversation> conversations = new ArrayList<>();
    private ConversationAdapter adapter;

    public EaseConversationList(Context context) {
        super(context);
    }

    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(List<EMConversation> conversationList) {
        conversations.clear();
        conversations.addAll(conversationList);
        adapter = new ConversationAdapter();
        setAdapter(adapter);
    }

    /**
     * Shows a new list in place of the old one; call on the main thread.
     */
    public void refresh(List<EMConversation> conversationList) {
        // Call only after init, which creates the adapter.
        conversations.clear();
        conversations.addAll(conversationList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException outside 0 to size - 1.
     */
    public EMConversation getItem(int position) {
        return conversations.get(position);
    }

    /**
     * The one-to-one conversations that hold messages: pinned ones ("is_top") first, then the most
     * recent first. unreadOnly keeps those with unread messages.
     */
    public static List<EMConversation> loadConversationList(boolean unreadOnly) {
        List<EMConversation> list = new ArrayList<>();
        // Times are read once, so a message arriving while sorting cannot reorder the list.
        final Map<EMConversation, Long> times = new HashMap<>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            EMMessage lastMessage = conversation.getLastMessage();
            // Groups, chat rooms and conversations without a last message are left out, since each
            // listed one needs a time to sort by.
            if (conversation.getType() == EMConversation.EMConversationType.Chat && lastMessage != null
                    && (!unreadOnly || conversation.getUnreadMsgCount() > 0)) {
                list.add(conversation);
                times.put(conversation, lastMessage.getMsgTime());
            }
        }
        Collections.sort(list, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation c1, EMConversation c2) {
                boolean top1 = "is_top".equals(c1.getExtField());
                boolean top2 = "is_top".equals(c2.getExtField());
                if (top1 != top2) {
                    // Pinned rows come first whatever their time. Among rows with the same pin
                    // state, later times come first, so 200 sorts before 100.
                    return top1 ? -1 : 1;
                }
                // times holds every listed conversation, so get never returns null here.
                return Long.compare(times.get(c2), times.get(c1));
            }
        });
        return list;
    }

    /**
     * Reads each row as the list's edit mode does (ChatEditAdapter): the sender and the preview of
     * a message sent through the backend come from its "content".
     */
    private class ConversationAdapter extends BaseAdapter {
        private final ChatEditAdapter rows = new ChatEditAdapter();

        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public EMConversation getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.ease_row_conversation, parent, false);
                convertView.setTag(new BaseViewHolder(convertView));
            }
            EMConversation conversation = getItem(position);
            rows.showConversation((BaseViewHolder) convertView.getTag(), conversation);
            // Applied after showConversation, so the fixed avatar and name for "admin" replace
            // whatever that drew.
            if ("admin".equals(conversation.conversationId())) {
                ((ImageView) convertView.findViewById(R.id.avatar)).setImageResource(R.mipmap.ch_icon_message_notification_1);
                ((TextView) convertView.findViewById(R.id.name)).setText("系统通知");
            }
            TextView unread = convertView.findViewById(R.id.unread_msg_number);
            int unreadCount = conversation.getUnreadMsgCount();
            // For example, 150 unread shows as "99+".
            unread.setText(unreadCount > 99 ? "99+" : String.valueOf(unreadCount));
            // Hidden at 0, so a recycled row does not keep an old badge.
            unread.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }
}

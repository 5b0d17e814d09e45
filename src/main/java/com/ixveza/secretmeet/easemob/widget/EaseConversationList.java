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

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.util.DateUtils;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.easemob.DemoHelper;
import com.ixveza.secretmeet.easemob.domain.EaseUser;
import com.ixveza.secretmeet.entiy.club.MemberData;
import com.ixveza.secretmeet.utils.GlideUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会话列表: one row per conversation with the other user's avatar and name, the last message, its
 * time and the unread count.
 */
public class EaseConversationList extends ListView {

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
        conversations.clear();
        conversations.addAll(conversationList);
        adapter.notifyDataSetChanged();
    }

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
                    return top1 ? -1 : 1;
                }
                return Long.compare(times.get(c2), times.get(c1));
            }
        });
        return list;
    }

    private class ConversationAdapter extends BaseAdapter {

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
            }
            ImageView avatar = convertView.findViewById(R.id.avatar);
            TextView name = convertView.findViewById(R.id.name);
            TextView message = convertView.findViewById(R.id.message);
            TextView time = convertView.findViewById(R.id.time);
            TextView unread = convertView.findViewById(R.id.unread_msg_number);

            EMConversation conversation = getItem(position);
            String conversationId = conversation.conversationId();
            EMMessage lastMessage = conversation.getLastMessage();
            // The contact cache is keyed by the id without the "htho.user." prefix; otherwise the
            // user info a received message carries is used, and the bare id as a last resort.
            MemberData contact = DemoHelper.getInstance().getContactList().get(conversationId.replace("htho.user.", ""));
            if ("admin".equals(conversationId)) {
                avatar.setImageResource(R.mipmap.ch_icon_message_notification_1);
                name.setText("系统通知");
            } else if (contact != null) {
                GlideUtils.showImage(avatar, contact.getAvatar());
                name.setText(contact.getNickname());
            } else {
                EaseUser user = null;
                EMMessage received = conversation.getLatestMessageFromOthers();
                if (received != null) {
                    user = new Gson().fromJson(received.getStringAttribute("message_userinfo", null), EaseUser.class);
                }
                if (user != null) {
                    GlideUtils.showImage(avatar, user.getAvatar());
                    name.setText(user.getNickname());
                } else {
                    avatar.setImageResource(R.mipmap.pic_placeholder);
                    name.setText(conversationId.replace("htho.user.", ""));
                }
            }
            if (lastMessage != null) {
                message.setText(lastMessage.getBody() instanceof EMTextMessageBody
                        ? ((EMTextMessageBody) lastMessage.getBody()).getMessage() : "");
                time.setText(DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
            } else {
                message.setText("");
                time.setText("");
            }
            int unreadCount = conversation.getUnreadMsgCount();
            unread.setText(unreadCount > 99 ? "99+" : String.valueOf(unreadCount));
            unread.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }
}

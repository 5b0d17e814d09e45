package com.ixveza.secretmeet.view.club.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.DateUtils;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.easemob.DemoHelper;
import com.ixveza.secretmeet.entiy.club.MemberData;
import com.ixveza.secretmeet.utils.GlideUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Conversations that answer a summon: the partner, the last reply, its time and the unread count.
 */
public class ChatSummonAdapter extends BaseQuickAdapter<EMConversation, BaseViewHolder> {

    public ChatSummonAdapter() {
        super(R.layout.item_chat_summon);
    }

    /** Shows a copy of the list, so the caller may refill its own list afterwards. */
    public void setList(List<EMConversation> list) {
        setNewData(new ArrayList<>(list));
    }

    @Override
    protected void convert(BaseViewHolder helper, EMConversation item) {
        // Contacts are kept by user id, without the "htho.user." prefix of the conversation id.
        String userId = item.conversationId().replace("htho.user.", "");
        // Without a matching contact, the row falls back to the default avatar and the bare user
        // id.
        MemberData user = DemoHelper.getInstance().getContactList().get(userId);
        if (user != null) {
            GlideUtils.showImage((ImageView) helper.getView(R.id.avatar), user.getAvatar());
            helper.setText(R.id.name, user.getNickname());
        } else {
            helper.setImageResource(R.id.avatar, R.mipmap.icon_image_default);
            helper.setText(R.id.name, userId);
        }
        EMMessage lastMessage = item.getLastMessage();
        if (lastMessage != null) {
            // Missing attributes read as "", so such a message shows an empty line rather than
            // failing.
            boolean voice = "voice".equals(lastMessage.getStringAttribute("message_type", ""));
            helper.setText(R.id.message, voice ? "[语音]" : lastMessage.getStringAttribute("message_content", ""));
            // getMsgTime is in milliseconds, as Date expects.
            helper.setText(R.id.time, DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
        } else {
            helper.setText(R.id.message, "");
            helper.setText(R.id.time, "");
        }
        int unread = item.getUnreadMsgCount();
        // The badge shows only when there is at least one unread message.
        helper.setGone(R.id.unread_msg_number, unread > 0);
        // The count is capped for display. For example, 120 shows "99+" and 99 shows "99".
        helper.setText(R.id.unread_msg_number, unread > 99 ? "99+" : String.valueOf(unread));
    }
}

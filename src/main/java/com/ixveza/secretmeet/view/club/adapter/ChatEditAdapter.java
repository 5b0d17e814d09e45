/*
 * Binds chat conversations into a RecyclerView list whose rows each carry a checkbox, for picking
 * conversations in bulk. setList must run first: it stores the list, sizes a parallel boolean
 * array to it and hands the list to the base adapter, and convert then reads that array at each
 * row's adapter position. Row content comes from showConversation, which takes the peer's profile
 * from the contact list or, failing that, from JSON attributes on the last received message, and
 * calls setContentByMessageType to turn the last message's type attributes into a one-line
 * preview. The toggle and select-all methods change the array and ask the base adapter to rebind,
 * and getIsCheckedArray hands out that same array.
 */
package com.ixveza.secretmeet.view.club.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.DateUtils;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.easemob.DemoHelper;
import com.ixveza.secretmeet.easemob.domain.EaseRedpacketPhoto;
import com.ixveza.secretmeet.easemob.domain.EaseUser;
import com.ixveza.secretmeet.entiy.MessageBean;
import com.ixveza.secretmeet.entiy.club.MemberData;
import com.ixveza.secretmeet.utils.AvatarFrameLoader;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.GlideUtils;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.libpag.PAGImageView;

/**
 * Each row uses R.layout.item_chat_edit, set in the constructor; mContext, read by the preview
 * code, is the base adapter's field and is set again on every bind.
 */
public class ChatEditAdapter extends BaseQuickAdapter<EMConversation, BaseViewHolder> {
    /**
     * The list last passed to setList; the base adapter is given the same reference as its data.
     */
    private List<EMConversation> list;
    /**
     * One flag per conversation, indexed like the list. It is null until setList runs, so convert
     * and the check methods need setList called first, and its length stays fixed until the next
     * setList.
     */
    private boolean[] isCheckedArray;

    public ChatEditAdapter() {
        super(R.layout.item_chat_edit);
    }

    /**
     * Replaces the data and clears every selection; a null list throws NullPointerException at
     * list.size().
     */
    public void setList(List<EMConversation> list) {
        this.list = list;
        isCheckedArray = new boolean[list.size()];
        for (int i = 0; i < list.size(); i++) {
            isCheckedArray[i] = false;
        }
        // Runs after the array is sized, so rows bound by this refresh find a flag for each
        // position.
        setNewData(this.list);
    }

    @Override
    protected void convert(BaseViewHolder helper, EMConversation item) {
        showConversation(helper, item);
        // The flag is taken by getAdapterPosition, so the icon follows the row's current position
        // rather than the conversation object.
        helper.setImageResource(R.id.checkbox, isCheckedArray[helper.getAdapterPosition()] ? R.mipmap.ch_icon_message_chuan_s : R.mipmap.ch_dark_select_n);
    }

    /**
     * A conversation's row without its checkbox: the other user's avatar, name and badge, the last
     * message, its time and the pinned background. The message tab's list shows its rows by it too.
     */
    public void showConversation(BaseViewHolder helper, EMConversation item) {
        // Set from the row's view because the preview and background colour code below reads
        // mContext, and this method can be called outside convert.
        mContext = helper.itemView.getContext();
        ImageView iv_poster = helper.getView(R.id.avatar);
        TextView tv_name = helper.getView(R.id.name);
        ImageView iv_bag = helper.getView(R.id.iv_bag);
        PAGImageView pagView = helper.getView(R.id.pv_frame);
        FrameLayout layout_user_charm = helper.getView(R.id.layout_user_charm);
        FrameLayout layout_user_vip = helper.getView(R.id.layout_user_vip);
        TextView message = helper.getView(R.id.message);
        TextView time = helper.getView(R.id.time);
        RelativeLayout list_itease_layout = helper.getView(R.id.list_itease_layout);
        String conversationId = item.conversationId();
        // Contacts are keyed without the "htho.user." prefix, so an id "htho.user.42" is looked up
        // as "42"; an id without the prefix is used as is.
        MemberData userData = DemoHelper.getInstance().getContactList().get(conversationId.replace("htho.user.", ""));
        if (userData != null) {
            GlideUtils.showImage(iv_poster, userData.getAvatar());
            tv_name.setText(userData.getNickname());
            CommonUtil.setVipResource(iv_bag, userData, pagView);
            // With getSex() equal to 2 only the charm background is set, otherwise only the
            // rich-level one; the other layout keeps whatever background it already had.
            if (userData.getSex() == 2) {
                layout_user_charm.setBackgroundResource(CommonUtil.getCharmListResource(layout_user_charm, userData.getCharmValue()));
            } else {
                layout_user_vip.setBackgroundResource(CommonUtil.getRichListResource(layout_user_vip, userData.getRichLevel()));
            }
        } else {
            // Only a received message names its sender, so the row starts without a recycled
            // row's avatar and name.
            GlideUtils.showImage(iv_poster, null);
            tv_name.setText("");
            // The profile is read from the last message only when that message was received; for a
            // sent or absent last message the row stays with no avatar and an empty name.
            if (item.getAllMsgCount() != 0) {
                EMMessage lastMessage = item.getLastMessage();
                if (lastMessage != null) {
                    if (lastMessage.direct() == EMMessage.Direct.RECEIVE) {
                        try {
                            String message_type = lastMessage.getStringAttribute("message_type");
                            // For these two types the profile sits inside the JSON "content"
                            // attribute as a JSON string in its message_userinfo field, so it is
                            // parsed twice; other types carry it directly in the
                            // "message_userinfo" attribute.
                            if (message_type.equals("ETM_SendManyUsers") || message_type.equals("ETM_SendPm")) {
                                try {
                                    String content = lastMessage.getStringAttribute("content");
                                    String message_userinfo = new Gson().fromJson(content, MessageBean.class).getMessage_userinfo();
                                    EaseUser myInfo = new Gson().fromJson(message_userinfo, EaseUser.class);
                                    GlideUtils.showImage(iv_poster, myInfo.getAvatar());
                                    tv_name.setText(myInfo.getNickname());
                                    // Here sex is a string: "1" picks the rich-level background
                                    // and any other value, null included, the charm one. A level
                                    // that Integer.parseInt cannot read throws into the catch
                                    // below, after the avatar and name are already set.
                                    if ("1".equals(myInfo.getSex())) {
                                        layout_user_vip.setBackgroundResource(CommonUtil.getRichListResource(layout_user_vip, Integer.parseInt(myInfo.getRichLevel())));
                                    } else {
                                        layout_user_charm.setBackgroundResource(CommonUtil.getCharmListResource(layout_user_charm, Integer.parseInt(myInfo.getCharmLevel())));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // This try catches only HyphenateException, so a JSON or number
                                // parse error here propagates out of showConversation; a missing
                                // message_type attribute lands in the outer catch instead.
                                try {
                                    String user = lastMessage.getStringAttribute("message_userinfo");
                                    EaseUser myInfo = new Gson().fromJson(user, EaseUser.class);
                                    GlideUtils.showImage(iv_poster, myInfo.getAvatar());
                                    tv_name.setText(myInfo.getNickname());
                                    if ("1".equals(myInfo.getSex())) {
                                        layout_user_vip.setBackgroundResource(CommonUtil.getRichListResource(layout_user_vip, Integer.parseInt(myInfo.getRichLevel())));
                                    } else {
                                        layout_user_charm.setBackgroundResource(CommonUtil.getCharmListResource(layout_user_charm, Integer.parseInt(myInfo.getCharmLevel())));
                                    }
                                } catch (HyphenateException e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // The preview and time are filled for every conversation, however the profile was found.
        if (item.getAllMsgCount() != 0) {
            EMMessage lastMessage = item.getLastMessage();
            if (lastMessage != null) {
                if (item.getType() == EMConversation.EMConversationType.Chat) {
                    if (!conversationId.equals("admin")) {
                        // No preview is written for the "admin" conversation; unreadUserList is
                        // passed as null and setContentByMessageType never reads it.
                        setContentByMessageType(conversationId, message, lastMessage, null);
                    }
                } else {
                    // Group and other non-Chat conversations show no preview text but still get a
                    // time.
                    message.setText("");
                }
                // getMsgTime is in epoch milliseconds, turned into the SDK's formatted timestamp
                // string.
                time.setText(DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
            }
        } else {
            message.setText("");
            time.setText("");
        }
        // A conversation counts as pinned only when its extension field is exactly "is_top"; both
        // branches set a colour, so a reused row never keeps the pinned one.
        if ("is_top".equals(item.getExtField())) {
            list_itease_layout.setBackgroundColor(mContext.getResources().getColor(R.color.chat_bg_conversation_top_color));
        } else {
            list_itease_layout.setBackgroundColor(mContext.getResources().getColor(R.color.mainColor));
        }
    }

    //公共方法展示最后一条消息内容
    private void setContentByMessageType(String conversationId, TextView message,
                                         EMMessage lastMessage, List<MemberData> unreadUserList) {
        // Returns with an empty preview when there is no message.
        if (lastMessage == null) {
            message.setText("");
            return;
        }
        //是否未回复
        String replyType = "";
        // The prefix is added only to received messages and only when the signed-in user's
        // getSex() is 2; otherwise it stays empty and the %s slots in the html labels below render
        // nothing.
        if (lastMessage.direct() == EMMessage.Direct.RECEIVE &&
                MyApplication.getInstance().getUserData().getSex() == 2) {
            replyType = "[未回复]";
        }
        // Text messages carry their real kind in the "message_type" attribute; when reading it
        // throws, message_type keeps "text" and the message reaches the plain-text case below.
        if (lastMessage.getType() == EMMessage.Type.TXT) {
            EMTextMessageBody txtBody = (EMTextMessageBody) lastMessage.getBody();
            String message_type = "text";
            String message_content = "";
            try {
                message_type = lastMessage.getStringAttribute("message_type");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            //群发消息逻辑
            if (message_type.equals("ETM_SendManyUsers") || message_type.equals("ETM_SendPm")) {
                try {
                    String content = lastMessage.getStringAttribute("content");
                    try {
                        MessageBean messageBean = new Gson().fromJson(content, MessageBean.class);
                        String message_type1 = messageBean.getMessage_type();
                        String message_content1 = messageBean.getMessage_content();

                        // Matched by substring, so any inner type containing "image" or "video"
                        // gets its label before the switch, which then sees only the remaining
                        // types.
                        if (message_type1.contains("image")) {
                            message.setText(CommonUtil.htmlToCharSequence(String.format("<font color=\"#DC143C\">%s</font>[图片]", replyType)));
                        } else if (message_type1.contains("video")) {
                            message.setText(CommonUtil.htmlToCharSequence(String.format("<font color=\"#DC143C\">%s</font>[视频]", replyType)));
                        } else {
                            switch (message_type1) {
                                case "redpacket_live":
                                    try {
                                        // A liveUrl without "mp4" shows [Live·照片]; a null URL, an
                                        // "mp4" URL or a parse failure all show [Live·瞬间].
                                        EaseRedpacketPhoto easeRedpacketPhoto = new Gson().fromJson(message_content1, EaseRedpacketPhoto.class);
                                        String liveUrl = easeRedpacketPhoto.getLiveUrl();
                                        if (liveUrl != null && !liveUrl.contains("mp4")) {
                                            message.setText(CommonUtil.htmlToCharSequence(String.format("<font color=\"#FE6063\">%s</font>[Live·照片]", replyType)));
                                        } else {
                                            message.setText(CommonUtil.htmlToCharSequence(String.format("<font color=\"#FE6063\">%s</font>[Live·瞬间]", replyType)));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        message.setText(CommonUtil.htmlToCharSequence(String.format("<font color=\"#FE6063\">%s</font>[Live·瞬间]", replyType)));

                                    }
                                    break;
                                case "voice":
                                    message.setText(CommonUtil.htmlToCharSequence(String.format("<font color=\"#DC143C\">%s</font>[语音]", replyType)));
                                    break;
                                case "real_talk":
                                    message.setText(CommonUtil.htmlToCharSequence(String.format("<font color=\"#FE6063\">%s</font>[真心话]", replyType)));
                                    break;
                                case "burn_photo":
                                    message.setText(CommonUtil.htmlToCharSequence(String.format("<font color=\"#DC143C\">%s</font>[阅后即焚图片]", replyType)));
                                    break;
                                default:
                                    // EaseSmileUtils turns emoji codes into images, then the
                                    // prefix is coloured over its own length. "[未回复]" is 5 chars,
                                    // so for content "hi" the span covers indexes 0 to 5 of
                                    // "[未回复]hi" and leaves "hi" plain, in the same colour the html
                                    // labels use.
                                    Spannable span = EaseSmileUtils.getSmiledText(mContext, replyType + message_content1);
                                    if (replyType.contains("[未回复]")) {
                                        span.setSpan(new ForegroundColorSpan(Color.parseColor("#DC143C")),
                                                0, replyType.length(),
                                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }
                                    message.setText(span, TextView.BufferType.SPANNABLE);
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
                return;
            }
            // Reached only for types other than the two wrapped ones; if the attribute cannot be
            // read, message_content stays empty.
            try {
                message_content = lastMessage.getStringAttribute("message_content");
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
            // These substring checks run in this order, so a type containing both "image" and
            // "gift" gets the picture label; exact type names fall through to the switch further
            // down.
            if (message_type.contains("image")) {
                message.setText(CommonUtil.htmlToCharSequence(String.format("<font color=\"#DC143C\">%s</font>[图片]", replyType)));
            } else if (message_type.contains("video")) {
                message.setText(CommonUtil.htmlToCharSequence(String.format("<font color=\"#DC143C\">%s</font>[视频]", replyType)));
            } else if (message_type.contains("gift")) {
                message.setText(CommonUtil.htmlToCharSequence(String.format("<font color=\"#DC143C\">%s</font>[礼物]", replyType)));
            } else if (message_type.contains("notice_message")) {
                String notice_type = "";
                try {
                    notice_type = lastMessage.getStringAttribute("notice_type");
                    // A missing notice_type throws before the switch, and the catch leaves the
                    // view unwritten.
                    switch (notice_type) {
                        case "warn_thirdpart_contact":
                            // Here getSex() equal to 1 selects the first warning text and any
                            // other value the second.
                            if (MyApplication.getInstance().getUserData().getSex() == 1) {
                                message.setText("禁止添加平台外的联系方式，如您执意要添加的话，在平台外造成的一切损失平台概不负责。");
                            } else {
                                message.setText("本平台禁止添加第三方联系方式，如您执意要添加的话，可能会面临封号的风险。");
                            }
                            break;
                        case "luck_get":
                        case "lucky_getdiamond":
                            // SEND means the signed-in user sent the message, so the win is worded
                            // as their own; otherwise it is worded about the other side.
                            // message_content is the amount, e.g. "10" fills the %s.
                            if (lastMessage.direct() == EMMessage.Direct.SEND) {
                                message.setText(String.format("幸运女神降临，%s钻石收入囊中！", message_content));
                            } else {
                                message.setText(String.format("幸运女神降临，对方将%s钻石收入囊中！", message_content));
                            }
                            break;
                        case "luck_unget":
                        case "unlucky_getdiamond":
                            if (lastMessage.direct() == EMMessage.Direct.SEND) {
                                message.setText("很遗憾，本次未中奖，别灰心～换个姿势再来一次吧～");
                            } else {
                                message.setText("很遗憾，对方本次未中奖。");
                            }
                            break;
                        case "message_recall":
                            if (lastMessage.direct() == EMMessage.Direct.SEND) {
                                message.setText("您撤回了一条消息");
                            } else {
                                message.setText("对方撤回了一条消息");
                            }
                            break;
                        case "chat_award_twenty_five":
                            message.setText(TextUtils.isEmpty(message_content) ? "" : message_content);
                            break;
                        default:
                            // Any other notice shows its message_content as is, empty when the
                            // attribute was missing.
                            message.setText(message_content);
                            break;
                    }
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            } else if (message_type.contains("talk_relation_attention")) {
                message.setText("缘分让我们相遇，亲密度达到10，即可成为好友");
            } else {
                boolean res;
                switch (message_type) {
                    case "ETM_JobOverVoice":
                    case "ETM_UserOverVoice":
                    case "ETM_JobOverVoiceForGirlLeave":
                    case "ETM_JobOverVoiceForBoyLeave":
                    case "ETM_JobOverVoiceForNoMoney":
                    case "ETM_JobOverVoiceForAllLeave":
                        message.setText("通话已结束");
                        break;
                    case "call_close_notice":
                        message.setText("温馨提示，如果受到打扰，你可以在「我的」-「设置」中设置是否接收语音邀请");
                        break;
                    case "call_hangup_phone_in":
                        message.setText("语音被其他应用占用");
                        break;
                    case "chat_no_diamond":
                        message.setText("当前余额不足，充值可以继续聊噢~");
                        break;
                    case "call_no_diamond":
                        message.setText("当前余额不足，语音自动挂断");
                        break;
                    case "voice":
                        message.setText("[语音]");
                        break;
                    case "vd_call":
                        message.setText("[视频通话]");
                        break;
                    case "voice_call":
                        // isGame falls back to false when the attribute cannot be read, giving the
                        // plain voice-call label.
                        try {
                            res = lastMessage.getBooleanAttribute("isGame");
                        } catch (HyphenateException e) {
                            res = false;
                            e.printStackTrace();
                        }
                        if (res) {
                            message.setText("[游戏通话]");
                        } else {
                            message.setText("[语音通话]");
                        }
                        break;
                    // Same photo or moment rule as the wrapped case, read from this message's own
                    // message_content.
                    case "redpacket_live":
                        try {
                            EaseRedpacketPhoto easeRedpacketPhoto = new Gson().fromJson(message_content, EaseRedpacketPhoto.class);
                            String liveUrl = easeRedpacketPhoto.getLiveUrl();
                            if (liveUrl != null && !liveUrl.contains("mp4")) {
                                message.setText(CommonUtil.htmlToCharSequence(String.format("<font color=\"#FE6063\">%s</font>[Live·照片]", replyType)));
                            } else {
                                message.setText(CommonUtil.htmlToCharSequence(String.format("<font color=\"#FE6063\">%s</font>[Live·瞬间]", replyType)));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            message.setText(CommonUtil.htmlToCharSequence(String.format("<font color=\"#FE6063\">%s</font>[Live·瞬间]", replyType)));
                        }
                        break;
                    case "real_talk":
                        message.setText(CommonUtil.htmlToCharSequence(String.format("<font color=\"#FE6063\">%s</font>[真心话]", replyType)));
                        break;
                    case "burn_photo":
                        message.setText(CommonUtil.htmlToCharSequence(String.format("<font color=\"#DC143C\">%s</font>[阅后即焚图片]", replyType)));
                        break;
                    case "interactive_notification":
                        message.setText("");
                        break;
                    case "interaction_dice":
                        message.setText(CommonUtil.htmlToCharSequence(String.format("<font color=\"#DC143C\">%s</font>[掷骰子]", replyType)));
                        break;
                    case "finger_guess":
                        message.setText(CommonUtil.htmlToCharSequence(String.format("<font color=\"#DC143C\">%s</font>[猜拳]", replyType)));
                        break;
                    case "text":
                        String text;
                        // An empty message_content falls back to the body text, which then gets
                        // the same coloured prefix handling as the wrapped case.
                        text = TextUtils.isEmpty(message_content) ? txtBody.getMessage() : message_content;
                        Spannable span = EaseSmileUtils.getSmiledText(mContext, replyType + text);
                        if (replyType.contains("[未回复]")) {
                            span.setSpan(new ForegroundColorSpan(Color.parseColor("#DC143C")),
                                    0, replyType.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        message.setText(span, TextView.BufferType.SPANNABLE);
                        break;
                    default:
                        // Types with no case of their own show the raw body text, without the
                        // prefix.
                        message.setText(txtBody.getMessage());
                        break;
                }
            }
        } else if (lastMessage.getType() == EMMessage.Type.VOICE) {
            String message_type = "";
            try {
                message_type = lastMessage.getStringAttribute("message_type");
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
            // Voice messages marked exactly "notice_message" show a recall text worded by
            // direction; any other voice message gets the voice label with the prefix.
            if ("notice_message".equals(message_type)) {
                if (lastMessage.direct() == EMMessage.Direct.RECEIVE) {
                    message.setText("对方撤回一条消息");
                } else {
                    message.setText("您撤回了一条消息");
                }
            } else {
                message.setText(CommonUtil.htmlToCharSequence(String.format("<font color=\"#DC143C\">%s</font>[语音消息]", replyType)));
            }
        } else {
            // Message types other than TXT and VOICE, such as IMAGE, show an empty preview.
            message.setText("");
        }
    }

    /**
     * Flips one flag and rebinds only that row; with five flags, position 3 toggles while 5 or -1
     * is ignored.
     */
    public void setCheckedByPosition(int position) {
        if (position >= 0 && position < isCheckedArray.length) {
            isCheckedArray[position] = !isCheckedArray[position];
            notifyItemChanged(position);
        }
    }

    public void setAllCheck() {
        // Fills the existing array in place, so a reference from getIsCheckedArray sees the
        // change; every row is then rebound.
        Arrays.fill(isCheckedArray, true);
        notifyDataSetChanged();
    }

    public void setAllUnCheck() {
        Arrays.fill(isCheckedArray, false);
        notifyDataSetChanged();
    }

    /**
     * Returns the live array, not a copy, so callers read current selections by position; setList
     * swaps in a new array, so a reference taken earlier stops tracking.
     */
    public boolean[] getIsCheckedArray() {
        return isCheckedArray;
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // After the base adapter's own handling, the frame and badge views are handed to
        // AvatarFrameLoader.release before the holder is reused by showConversation.
        AvatarFrameLoader.release(
                holder.getView(R.id.pv_frame),
                holder.getView(R.id.iv_bag),
                holder.itemView.getContext());
    }
}

/*
 * Builds chat messages for the Hyphenate chat SDK and either sends them or writes them straight
 * into local storage without sending. Sending methods tag each message with a message_type
 * attribute, usually a message_content, and often the sender profile and push title from
 * messageUserInfo, then hand off to sendMessage, which switches the chat type to group when
 * chatType is 2. Many sends register a status callback that removes the sent copy from the local
 * conversation and may rewrite a target message or post a RefreshRelationEvent. CMD methods send
 * bare control actions. Save methods build messages already marked successful and read, and store
 * them locally, sometimes shifting timestamps so the new entry sorts where it should.
 */
package com.ixveza.secretmeet.easemob.utils;

import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.DateUtils;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.easemob.domain.EaseGift;
import com.ixveza.secretmeet.easemob.domain.EaseUser;
import com.ixveza.secretmeet.entiy.MessageBean;
import com.ixveza.secretmeet.entiy.VersionData;
import com.ixveza.secretmeet.entiy.club.GiftTemplateData;
import com.ixveza.secretmeet.entiy.club.TopData;
import com.ixveza.secretmeet.entiy.club.TruthTemplateBean;
import com.ixveza.secretmeet.entiy.login.UserData;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.event.RefreshRelationEvent;
import com.ixveza.secretmeet.utils.CommonUtil;

import java.util.Date;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state of its own. Every method is static and works through the chat manager of the
 * EMClient singleton. Profile data comes from MyApplication when a method needs it.
 */
public class MessageUtil {
    /**
     * The body and message_content carry the same string, and that string also becomes the
     * push-title suffix through messageUserInfo.
     */
    public static void sendTextMessage(String content, String toChatUsername) {
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        message.setAttribute("message_type", "text");
        message.setAttribute("message_content", content);
        messageUserInfo(message, content);
        sendMessage(message, 1);
    }

    /**
     * The visible body is a fixed gift label, and the gift details travel as Gson JSON in
     * message_content. Diamond price and count are stringified, so number 3 is stored as "3".
     */
    public static void sendGiftMessage(GiftTemplateData giftTemplateData, int number, String toChatUsername) {
        EMMessage message = EMMessage.createTxtSendMessage("礼物", toChatUsername);
        message.setAttribute("message_type", "gift");
        EaseGift easeGift = new EaseGift(giftTemplateData.getLogo(), giftTemplateData.getName(), String.valueOf(giftTemplateData.getDiamond())
                , giftTemplateData.getCartoonUrl(), String.valueOf(number));
        // The label URL is set after construction because the five-argument constructor has no
        // slot for it.
        easeGift.setLabelUrl(giftTemplateData.getLabelUrl());
        message.setAttribute("message_content", new Gson().toJson(easeGift));
        messageUserInfo(message, "礼物");
        sendMessage(message, 1);
    }

    /**
     * Accost variant. It sends only when the template has non-empty accost words. A null or empty
     * word list makes the call do nothing. The count is fixed at "1", and one randomly chosen word
     * goes into accost_content, separate from the gift JSON.
     */
    public static void sendGiftMessage(GiftTemplateData giftTemplateData, String toChatUsername) {
        if (giftTemplateData.getAccostWords() != null && giftTemplateData.getAccostWords().length() > 0) {
            // String.split drops trailing empty entries, so "hi;hello;" yields two words.
            // nextInt(2) then picks index 0 or 1 with equal chance.
            String[] words = giftTemplateData.getAccostWords().split(";");
            int index = new Random().nextInt(words.length);
            String accostWord = words[index];
            EMMessage message = EMMessage.createTxtSendMessage("搭讪礼物", toChatUsername);
            message.setAttribute("message_type", "gift");
            EaseGift easeGift = new EaseGift(giftTemplateData.getLogo(), giftTemplateData.getName(), String.valueOf(giftTemplateData.getDiamond())
                    , giftTemplateData.getCartoonUrl(), "1");
            easeGift.setLabelUrl(giftTemplateData.getLabelUrl());
            message.setAttribute("message_content", new Gson().toJson(easeGift));
            message.setAttribute("accost_content", accostWord);
            messageUserInfo(message, "搭讪礼物");
            sendMessage(message, 1);
        }
    }

    /**
     * Sends a caller-built EaseGift unchanged, serialized with Gson, under the same fixed body
     * label as the counted gift variant.
     */
    public static void sendGiftMessage(EaseGift gift, String toChatUsername) {
        EMMessage message = EMMessage.createTxtSendMessage("礼物", toChatUsername);
        message.setAttribute("message_type", "gift");
        message.setAttribute("message_content", new Gson().toJson(gift));
        messageUserInfo(message, "礼物");
        sendMessage(message, 1);
    }

    /**
     * Same attributes as sendTextMessage. Passing chatType 2 makes sendMessage mark it GroupChat,
     * so toChatUsername is treated as a group conversation.
     */
    public static void sendGroupTextMessage(String content, String toChatUsername) {
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        message.setAttribute("message_type", "text");
        message.setAttribute("message_content", content);
        messageUserInfo(message, content);
        sendMessage(message, 2);
    }

    /**
     * voiceState 1 gives message_type "text" and any other value gives "voice". The order content
     * and chat type id ride along as extra attributes for the receiver.
     */
    public static void sendSummonReplyText(int voiceState, String content, final String toChatUsername,
                                           final String chatOrderContent, String chatTypeId) {
        final EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        message.setAttribute("message_type",
                voiceState == 1 ? "text" : "voice");
        message.setAttribute("message_content", content);
        message.setAttribute("chat_order_content", chatOrderContent);
        message.setAttribute("chat_type_id", chatTypeId);
        // The callback is attached before sendMessage so it is in place when the send completes.
        // Only onSuccess acts, so a failed send stores nothing.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                // Placing the saved copy 500 ms before the reply keeps it ahead of the reply in
                // time order. A reply stamped 10_000 puts the order content at 9_500.
                long timestamp = message.getMsgTime() - 500;
                // The order content is stored as a message received from the peer. It is not sent.
                saveGirlChatOrderContentMessage(toChatUsername, chatOrderContent, timestamp);
                try {
                    // Removes the conversation with the peer, passing false, whereas
                    // deleteConversation below passes true. Any exception is only printed, so the
                    // success path never throws out of the callback.
                    EMClient.getInstance().chatManager().deleteConversation(toChatUsername, false);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
        messageUserInfo(message, content);
        sendMessage(message, 1);

    }

    /**
     * Writes a sent-direction text into local storage only. Status SUCCESS and unread false make
     * it appear delivered and already read. The caller picks the timestamp, which fixes its place
     * in the conversation.
     */
    public static void saveBoyChatOrderContentMessage(String toChatUsername, String content, long timestamp){
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.setChatType(EMMessage.ChatType.Chat);
        message.setStatus(EMMessage.Status.SUCCESS);
        message.setTo(toChatUsername);
        message.setUnread(false);
        EMTextMessageBody body = new EMTextMessageBody(content);
        message.addBody(body);
        message.setAttribute("message_type", "text");
        message.setAttribute("message_content", content);
        message.setMsgTime(timestamp);
        EMClient.getInstance().chatManager().saveMessage(message);
    }

    /**
     * Received-direction mirror of the method above. It sets from instead of to, so the text shows
     * as the peer's message. sendSummonReplyText calls it with a time 500 ms before its reply.
     */
    public static void saveGirlChatOrderContentMessage(String fromChatUsername, String content, long timestamp){
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setChatType(EMMessage.ChatType.Chat);
        message.setFrom(fromChatUsername);
        message.setStatus(EMMessage.Status.SUCCESS);
        message.setUnread(false);
        EMTextMessageBody body = new EMTextMessageBody(content);
        message.addBody(body);
        message.setAttribute("message_type", "text");
        message.setAttribute("message_content", content);
        message.setMsgTime(timestamp);
        EMClient.getInstance().chatManager().saveMessage(message);
    }

    /**
     * Club invitation. It adds clubId next to the text so the receiver can locate the club, and is
     * sent one-to-one.
     */
    public static void sendInviteMessage(String content, String toChatUsername, String clubId) {
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        message.setAttribute("message_type", "invite_club");
        message.setAttribute("message_content", content);
        message.setAttribute("clubId", clubId);
        messageUserInfo(message, content);
        sendMessage(message, 1);
    }

    /**
     * The notification is delivered, but its local trace is removed once the send settles, on
     * success and on error alike. isSameSex true removes the whole conversation with the peer
     * through deleteConversation. False removes only this message.
     */
    public static void sendInteractiveMessage(String content, String toChatUsername, boolean isSameSex) {
        final EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        message.setAttribute("message_type", "interactive_notification");
        message.setAttribute("message_content", content);
        messageUserInfo(message, content);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                // isSameSex and toChatUsername are effectively final parameters, which is what
                // lets the anonymous callback capture them.
                if (isSameSex) {
                    deleteConversation(toChatUsername);
                } else {
                    deleteMessage(message);
                }
            }

            @Override
            public void onError(int i, String s) {
                if (isSameSex) {
                    deleteConversation(toChatUsername);
                } else {
                    deleteMessage(message);
                }
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
        sendMessage(message, 1);
    }


    /**
     * Two-argument variant: on either outcome it removes just the sent message from the local
     * conversation and keeps the rest of the history.
     */
    public static void sendInteractiveMessage(String content, final String toChatUsername) {
        final EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        message.setAttribute("message_type", "interactive_notification");
        message.setAttribute("message_content", content);
        messageUserInfo(message, content);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                deleteMessage(message);
            }

            @Override
            public void onError(int i, String s) {
                deleteMessage(message);
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
        sendMessage(message, 1);
    }

    /**
     * Sends a fixed recall notice whose msgId names the message being withdrawn. The local target
     * is not deleted; it is rewritten when the send succeeds.
     */
    public static void sendRecallMessage(String msgId, String toChatUsername, final EMMessage targetMessage) {
        final EMMessage message = EMMessage.createTxtSendMessage("您撤回了一条消息", toChatUsername);
        message.setAttribute("message_type", "retract_message");
        message.setAttribute("message_content", "您撤回了一条消息");
        message.setAttribute("msgId", msgId);
        messageUserInfo(message, "您撤回了一条消息");
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                // On success the notice copy is dropped, and the target becomes a notice_message
                // with notice_type message_recall. updateMessage persists the change, and
                // RefreshRelationEvent(15) tells listeners to redraw.
                deleteMessage(message);
                targetMessage.setAttribute("message_type", "notice_message");
                targetMessage.setAttribute("notice_type", "message_recall");
                EMClient.getInstance().chatManager().updateMessage(targetMessage);
                EventBus.getDefault().post(new RefreshRelationEvent(15));
            }

            @Override
            public void onError(int i, String s) {
                // On failure only the notice is removed. The target keeps its original type and
                // content, so the recall does not take effect locally.
                deleteMessage(message);
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
        sendMessage(message, 1);
    }

    /**
     * Party notification: delivered to the peer, with the local copy removed after either outcome.
     */
    public static void sendPartyMessage(String content, String toChatUsername) {
        final EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        message.setAttribute("message_type", "party_notification");
        message.setAttribute("message_content", content);
        messageUserInfo(message, content);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                deleteMessage(message);
            }

            @Override
            public void onError(int i, String s) {
                deleteMessage(message);
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
        sendMessage(message, 1);
    }

    /**
     * Apply notification: same lifecycle as sendPartyMessage, so nothing of it stays in the
     * sender's conversation.
     */
    public static void sendApplyMessage(String content, String toChatUsername) {
        final EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        message.setAttribute("message_type", "apply_notification");
        message.setAttribute("message_content", content);
        messageUserInfo(message, content);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                deleteMessage(message);
            }

            @Override
            public void onError(int i, String s) {
                deleteMessage(message);
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
        sendMessage(message, 1);
    }

    /**
     * Group notice: the body and push title use groupContent, while message_content carries
     * content, so the two texts can differ. It is always sent as GroupChat.
     */
    public static void sendNoticeMessage(String content, String groupContent,
                                         String toChatUsername, String noticeType) {
        EMMessage message = EMMessage.createTxtSendMessage(groupContent, toChatUsername);
        message.setAttribute("message_type", "notice_message");
        message.setAttribute("message_content", content);
        message.setAttribute("notice_type", noticeType);
        messageUserInfo(message, groupContent);
        sendMessage(message, 2);
    }

    /**
     * The caller chooses the chat type: 2 means group and any other value one-to-one. The sent
     * copy stays in the local conversation, and RefreshRelationEvent(14) is posted only on
     * success.
     */
    public static void sendNoticeMessage(String content, String noticeContent,
                                         String toChatUsername, String noticeType, int chatType) {
        EMMessage message = EMMessage.createTxtSendMessage(noticeContent, toChatUsername);
        message.setAttribute("message_type", "notice_message");
        message.setAttribute("message_content", content);
        message.setAttribute("notice_type", noticeType);
        messageUserInfo(message, noticeContent);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                EventBus.getDefault().post(new RefreshRelationEvent(14));
            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
        sendMessage(message, chatType);
    }

    /**
     * The local copy is removed on both outcomes. RefreshRelationEvent(14) is posted on both
     * outcomes, but only when needRefresh is true.
     */
    public static void sendChatNoticeMessage(String toChatUsername, String noticeType, String content,
                                             boolean needRefresh) {
        final EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        message.setAttribute("message_type", "notice_message");
        message.setAttribute("message_content", content);
        message.setAttribute("notice_type", noticeType);
        messageUserInfo(message, content);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                deleteMessage(message);
                if (needRefresh) {
                    EventBus.getDefault().post(new RefreshRelationEvent(14));
                }
            }

            @Override
            public void onError(int i, String s) {
                deleteMessage(message);
                if (needRefresh) {
                    EventBus.getDefault().post(new RefreshRelationEvent(14));
                }
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
        sendMessage(message, 1);
    }

    /**
     * Only the body carries the content. Unlike most sends here, no message_content attribute is
     * set.
     */
    public static void sendFlowerMessage(String content, String toChatUsername) {
        final EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        message.setAttribute("message_type", "send_flower");
        messageUserInfo(message, content);
        sendMessage(message, 1);
    }

    /**
     * The diamond amount travels as a string attribute. The fixed body text doubles as the
     * push-title suffix, and there is no message_content.
     */
    public static void sendInviteNoticeMessage(String diamond, String toChatUsername) {
        final EMMessage message = EMMessage.createTxtSendMessage("接受俱乐部邀请", toChatUsername);
        message.setAttribute("message_type", "notice_message");
        message.setAttribute("diamond", diamond);
        message.setAttribute("notice_type", "invite_recharge_success");
        messageUserInfo(message, "接受俱乐部邀请");
        sendMessage(message, 1);
    }

    /**
     * Attaches the current user's profile and push extension to an outgoing message. EaseUser
     * takes the charm value and a trailing "0", and setMoreParams then adds fields from userInfo
     * and the super-VIP data. The push title is nickname, colon, content: nickname "Ann" with
     * content "hi" gives "Ann:hi".
     */
    public static void messageUserInfo(EMMessage message, String content) {
        UserData userData = MyApplication.getInstance().getAllUserData();
        UserInfo userInfo = userData.getUserInfo();
        EaseUser easeUser = new EaseUser(userInfo.getUserId(), userInfo.getNickname(),
                String.valueOf(userInfo.getSex()), userInfo.getAvatar(),
                String.valueOf(userInfo.getVip()), String.valueOf(userInfo.getCharmValue()), "0");
        easeUser.setMoreParams(easeUser, userInfo, userData.getMySuperVip());
        // The profile is stored as a JSON string attribute, not a nested object, so receivers must
        // parse it again.
        message.setAttribute("message_userinfo", new Gson().toJson(easeUser));
        JSONObject json = new JSONObject();
        try {
            // If put throws, the exception is printed and em_apns_ext is still set, holding the
            // empty object's text "{}".
            json.put("em_push_title", userInfo.getNickname() + ":" + content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        message.setAttribute("em_apns_ext", json.toString());
    }

    /**
     * Returns the same attribute set as a JSON string instead of an EMMessage. For content "hi"
     * from "Ann" it gives message_type "text", message_content "hi", message_userinfo as a JSON
     * string, and em_apns_ext whose em_push_title is "Ann:hi". It returns "" if a JSONException
     * escapes.
     */
    public static String getTextEasemobContent(String content) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("message_type", "text");
            jsonObject.put("message_content", content);
            apiMessageUserInfo(jsonObject, content);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The image variant stores the full literal "image?width=140&height=140" as message_type. That
     * string contains "image", which saveSendImageMessage checks for.
     */
    public static String getImageEasemobContent(String content) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("message_type", "image?width=140&height=140");
            jsonObject.put("message_content", content);
            apiMessageUserInfo(jsonObject, content);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Voice variant of the same payload. Only the message_type string differs from the text
     * variant.
     */
    public static String getVoiceEasemobContent(String content) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("message_type", "voice");
            jsonObject.put("message_content", content);
            apiMessageUserInfo(jsonObject, content);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Works like messageUserInfo but writes into a JSONObject, and it passes charm level where
     * messageUserInfo passes charm value. Both nested values are strings. A JSONException is
     * printed, and any key after the failing put is left out.
     */
    private static void apiMessageUserInfo(JSONObject jsonObject, String content) {
        UserData userData = MyApplication.getInstance().getAllUserData();
        UserInfo userInfo = userData.getUserInfo();
        EaseUser easeUser = new EaseUser(userInfo.getUserId(), userInfo.getNickname(),
                String.valueOf(userInfo.getSex()), userInfo.getAvatar(),
                String.valueOf(userInfo.getVip()), String.valueOf(userInfo.getCharmLevel()), "0");
        easeUser.setMoreParams(easeUser, userInfo, userData.getMySuperVip());
        JSONObject json = new JSONObject();
        try {
            json.put("em_push_title", userInfo.getNickname() + ":" + content);
            jsonObject.put("message_userinfo", new Gson().toJson(easeUser));
            jsonObject.put("em_apns_ext", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared dispatch for the text-style sends. A null message is ignored. chatType 2 switches to
     * GroupChat, and every other value keeps the type set at creation. The outcome arrives through
     * any status callback set on the message beforehand.
     */
    private static void sendMessage(EMMessage message, int chatType) {
        if (message != null) {
            if (chatType == 2) {
                message.setChatType(EMMessage.ChatType.GroupChat);
            }
            EMClient.getInstance().chatManager().sendMessage(message);
        }
    }

    /**
     * CMD message: the action name sits in the CMD body and is repeated as message_type. It is
     * sent directly rather than through sendMessage, so it carries no profile or push extension,
     * and no chat type is set.
     */
    public static void sendRemoveFriendCmdMessage(String toChatUsername) {
        EMMessage msg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        EMCmdMessageBody body = new EMCmdMessageBody("remove_friend");
        msg.addBody(body);
        msg.setTo(toChatUsername);
        msg.setAttribute("message_type", "remove_friend");
        EMClient.getInstance().chatManager().sendMessage(msg);
    }

    /**
     * Same shape as sendRemoveFriendCmdMessage, with the summon_voice_comment action in both the
     * body and message_type.
     */
    public static void sendSummonVoiceCmdMessage(String toChatUsername) {
        EMMessage msg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        EMCmdMessageBody body = new EMCmdMessageBody("summon_voice_comment");
        msg.addBody(body);
        msg.setTo(toChatUsername);
        msg.setAttribute("message_type", "summon_voice_comment");
        EMClient.getInstance().chatManager().sendMessage(msg);
    }

    /**
     * The caller supplies the action. The sender profile is built exactly as in messageUserInfo,
     * but no message_type or push extension is added.
     */
    public static void sendVoiceCmdMessage(String toChatUsername, String action) {
        EMMessage msg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        EMCmdMessageBody body = new EMCmdMessageBody(action);
        msg.addBody(body);
        msg.setTo(toChatUsername);
        UserData userData = MyApplication.getInstance().getAllUserData();
        UserInfo userInfo = userData.getUserInfo();
        EaseUser easeUser = new EaseUser(userInfo.getUserId(), userInfo.getNickname(),
                String.valueOf(userInfo.getSex()), userInfo.getAvatar(),
                String.valueOf(userInfo.getVip()), String.valueOf(userInfo.getCharmValue()), "0");
        easeUser.setMoreParams(easeUser, userInfo, userData.getMySuperVip());
        msg.setAttribute("message_userinfo", new Gson().toJson(easeUser));
        EMClient.getInstance().chatManager().sendMessage(msg);
    }

    /**
     * Same as the two-argument version, plus a gameModel attribute. A null gameType leaves it off
     * entirely rather than storing null.
     */
    public static void sendVoiceCmdMessage(String toChatUsername, String action, String gameType) {
        EMMessage msg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        EMCmdMessageBody body = new EMCmdMessageBody(action);
        msg.addBody(body);
        msg.setTo(toChatUsername);
        UserData userData = MyApplication.getInstance().getAllUserData();
        UserInfo userInfo = userData.getUserInfo();
        EaseUser easeUser = new EaseUser(userInfo.getUserId(), userInfo.getNickname(),
                String.valueOf(userInfo.getSex()), userInfo.getAvatar(),
                String.valueOf(userInfo.getVip()), String.valueOf(userInfo.getCharmValue()), "0");
        easeUser.setMoreParams(easeUser, userInfo, userData.getMySuperVip());
        msg.setAttribute("message_userinfo", new Gson().toJson(easeUser));
        if (gameType != null) {
            msg.setAttribute("gameModel", gameType);
        }
        EMClient.getInstance().chatManager().sendMessage(msg);
    }

    /**
     * Group CMD. GroupChat is set here because these messages bypass sendMessage, which would
     * otherwise apply it for chatType 2.
     */
    public static void sendRemoveSecretCmdMessage(String toChatUsername) {
        EMMessage msg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        EMCmdMessageBody body = new EMCmdMessageBody("remove_secret");
        msg.addBody(body);
        msg.setTo(toChatUsername);
        msg.setChatType(EMMessage.ChatType.GroupChat);
        msg.setAttribute("message_type", "remove_secret");
        EMClient.getInstance().chatManager().sendMessage(msg);
    }

    /**
     * Broadcasts the cancel_top_text action to the group, with no other payload.
     */
    public static void sendRemoveTop(String toChatUsername) {
        EMMessage msg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        EMCmdMessageBody body = new EMCmdMessageBody("cancel_top_text");
        msg.addBody(body);
        msg.setTo(toChatUsername);
        msg.setChatType(EMMessage.ChatType.GroupChat);
        msg.setAttribute("message_type", "cancel_top_text");
        EMClient.getInstance().chatManager().sendMessage(msg);
    }

    /**
     * Tells the group that userId is banned until expireTime. Both values are passed as the
     * caller's strings without parsing.
     */
    public static void sendClubBan(String toChatUsername, String userId, String expireTime) {
        EMMessage msg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        EMCmdMessageBody body = new EMCmdMessageBody("club_ban");
        msg.addBody(body);
        msg.setTo(toChatUsername);
        msg.setChatType(EMMessage.ChatType.GroupChat);
        msg.setAttribute("message_type", "club_ban");
        msg.setAttribute("userId", userId);
        msg.setAttribute("expireTime", expireTime);
        EMClient.getInstance().chatManager().sendMessage(msg);
    }

    /**
     * Carries topId, content and expireTime from topData, plus the given user as Gson JSON. The
     * CMD body action is cancel_top_text, while message_type is club_top_text.
     */
    public static void sendClubTop(String toChatUsername, TopData topData, EaseUser user) {
        EMMessage msg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        EMCmdMessageBody body = new EMCmdMessageBody("cancel_top_text");
        msg.addBody(body);
        msg.setTo(toChatUsername);
        msg.setChatType(EMMessage.ChatType.GroupChat);
        msg.setAttribute("message_type", "club_top_text");
        msg.setAttribute("topId", topData.getTopId());
        msg.setAttribute("content", topData.getContent());
        msg.setAttribute("expireTime", topData.getExpireTime());
        msg.setAttribute("user", new Gson().toJson(user));
        EMClient.getInstance().chatManager().sendMessage(msg);
    }

    /**
     * Group CMD with action and message_type both punishment_check, and no other attributes.
     */
    public static void sendGameCheck(String toChatUsername) {
        EMMessage msg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        EMCmdMessageBody body = new EMCmdMessageBody("punishment_check");
        msg.addBody(body);
        msg.setTo(toChatUsername);
        msg.setChatType(EMMessage.ChatType.GroupChat);
        msg.setAttribute("message_type", "punishment_check");
        EMClient.getInstance().chatManager().sendMessage(msg);
    }

    /**
     * Sends a fixed relation prompt, tagging attention_type with content. It then either adds a
     * chat-award notice or posts a refresh, depending on the user's award flag.
     */
    public static void sendMessageAttention(String toChatUsername, String content, boolean isRefresh) {
        EMMessage message = EMMessage.createTxtSendMessage("缘分让我们相遇，亲密度达到10，即可成为好友", toChatUsername);
        message.setAttribute("message_type", "talk_relation_attention");
        message.setAttribute("message_content", "缘分让我们相遇，亲密度达到10，即可成为好友");
        message.setAttribute("attention_type", content);
        messageUserInfo(message, "缘分让我们相遇，亲密度达到10，即可成为好友");
        sendMessage(message, 1);
        // User data is read again after the send. A null here returns before any refresh event is
        // posted.
        UserData userData = MyApplication.getInstance().getAllUserData();
        if (userData == null) {
            return;
        }
        if (userData.getHasChatAwardOfTwentyFive() == 1) {
            // Defaults apply when no version data is loaded: 11 messages and "60" diamonds.
            int chatAwardCharmCount = 11;
            String chatAwardDiamond;
            VersionData versionData = MyApplication.getInstance().getVersionData();
            if (versionData != null) {
                // The count string is parsed with Integer.parseInt, so a non-numeric value throws
                // NumberFormatException. The diamond text goes through CommonUtil.getIntMoney.
                chatAwardCharmCount = Integer.parseInt(versionData.getRegisterGivingTalkCardCount());
                chatAwardDiamond = CommonUtil.getIntMoney(versionData.getChatAwardDiamond());
            } else {
                chatAwardDiamond = "60";
            }
            // With the defaults, the text reads 首位和对方聊满11条消息的小姐姐即可获得60钻石.
            String optionData = "首位和对方聊满" + chatAwardCharmCount + "条消息的小姐姐即可获得" + chatAwardDiamond + "钻石";
            // message.getTo() equals toChatUsername. The refresh event is posted in this branch
            // only when isRefresh is true.
            sendChatNoticeMessage(message.getTo(), "chat_award_twenty_five", optionData, isRefresh);
        } else {
            // Without the award flag, a refresh is posted every time, regardless of isRefresh.
            EventBus.getDefault().post(new RefreshRelationEvent(14));
        }
    }

    /**
     * Stores a sent-direction notice with notice_type get_award_twenty_five at the current time.
     * It is saved only, never sent.
     */
    public static void saveGetFiftyFiveMessage(String toChatUsername, String content){
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.setChatType(EMMessage.ChatType.Chat);
        message.setStatus(EMMessage.Status.SUCCESS);
        message.setTo(toChatUsername);
        message.setUnread(false);
        EMTextMessageBody body = new EMTextMessageBody(content);
        message.addBody(body);
        message.setAttribute("message_type", "notice_message");
        message.setAttribute("notice_type", "get_award_twenty_five");
        message.setAttribute("message_content", content);
        message.setMsgTime(System.currentTimeMillis());
        EMClient.getInstance().chatManager().saveMessage(message);
    }

    /**
     * Stores a chat_no_diamond notice as if received from the peer. isElevenMessage is kept as a
     * boolean attribute. content is unused; body supplies both the visible text and
     * message_content.
     */
    public static void saveLocalSingleMessage(String toChatUsername, String content, boolean isElevenMessage, String body) {
        EMMessage msg = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        msg.setChatType(EMMessage.ChatType.Chat);
        msg.setFrom(toChatUsername);
        msg.setStatus(EMMessage.Status.SUCCESS);
        msg.setUnread(false);
        EMTextMessageBody emTextMessageBody = new EMTextMessageBody(body);
        msg.addBody(emTextMessageBody);
        msg.setAttribute("message_type", "chat_no_diamond");
        msg.setAttribute("message_content", body);
        msg.setAttribute("isElevenMessage", isElevenMessage);
        msg.setMsgTime(System.currentTimeMillis());
        EMClient.getInstance().chatManager().saveMessage(msg);
    }

    /**
     * Stores a received-direction notice of the caller's type. The body shows message, and
     * message_content holds content.
     */
    public static void saveLuckGiftMessage(String toChatUsername, String type, String message, String content){
        EMMessage msg = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        msg.setChatType(EMMessage.ChatType.Chat);
        msg.setFrom(toChatUsername);
        msg.setStatus(EMMessage.Status.SUCCESS);
        msg.setUnread(false);
        EMTextMessageBody emTextMessageBody = new EMTextMessageBody(message);
        msg.addBody(emTextMessageBody);
        msg.setAttribute("message_type", "notice_message");
        msg.setAttribute("notice_type", type);
        msg.setAttribute("message_content", content);
        // Stamping 2000 ms ahead keeps this entry after messages saved within the next two
        // seconds. A call at 10_000 stores 12_000.
        msg.setMsgTime(System.currentTimeMillis() + 2000L);
        EMClient.getInstance().chatManager().saveMessage(msg);
    }

    /**
     * Send counterpart of saveLuckGiftMessage. The body and push title use message, and
     * message_content uses content. It is sent one-to-one.
     */
    public static void sendLuckGiftMessage(String toChatUsername, String noticeType, String message, String content){
        EMMessage msg = EMMessage.createTxtSendMessage(message, toChatUsername);
        msg.setAttribute("message_type", "notice_message");
        msg.setAttribute("notice_type", noticeType);
        msg.setAttribute("message_content", content);
        messageUserInfo(msg, message);
        sendMessage(msg, 1);
    }


    /**
     * Stores a talk_club_in entry as received from sender. The body holds the nickname, and there
     * is no message_content.
     */
    public static void saveClubInMessage(String sender, String nickname) {
        EMMessage msg = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        msg.setChatType(EMMessage.ChatType.Chat);
        msg.setFrom(sender);
        msg.setStatus(EMMessage.Status.SUCCESS);
        msg.setUnread(false);
        EMTextMessageBody emTextMessageBody = new EMTextMessageBody(nickname);
        msg.addBody(emTextMessageBody);
        msg.setAttribute("message_type", "talk_club_in");
        msg.setMsgTime(System.currentTimeMillis());
        EMClient.getInstance().chatManager().saveMessage(msg);
    }

    /**
     * Inserts a received text into the fixed "htho.user.3" conversation. Its time is pushed past
     * the last message when the clock is behind it.
     */
    public static void insertAteenServiceMessage(String serviceWords) {
        EMMessage msg = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        msg.setChatType(EMMessage.ChatType.Chat);
        msg.setFrom("htho.user.3");
        msg.setStatus(EMMessage.Status.SUCCESS);
        msg.setUnread(false);
        EMTextMessageBody emTextMessageBody = new EMTextMessageBody(serviceWords);
        msg.addBody(emTextMessageBody);
        msg.setAttribute("message_type", "text");
        msg.setAttribute("message_content", serviceWords);
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation("htho.user.3");
        long timestamp = System.currentTimeMillis();
        if (conversation != null) {
            EMMessage lastMessage = conversation.getLastMessage();
            if (lastMessage != null) {
                // Only a last message newer than now changes the time. With now 1_000 and last
                // 1_500 the stored time is 1_600, so the insert becomes the newest entry whatever
                // the direction of the last message.
                if (timestamp < (lastMessage.getMsgTime())) {
                    timestamp = lastMessage.getMsgTime() + 100;
                }
            }
        }
        msg.setMsgTime(timestamp);
        EMClient.getInstance().chatManager().saveMessage(msg);
    }

    /**
     * Stores a fixed group_sending_notice as a sent message in the "groupsending" conversation,
     * stamped now.
     */
    public static void insertGroupSendingMessage() {
        EMMessage msg = EMMessage.createSendMessage(EMMessage.Type.TXT);
        msg.setChatType(EMMessage.ChatType.Chat);
        msg.setTo("groupsending");
        msg.setStatus(EMMessage.Status.SUCCESS);
        msg.setUnread(false);
        EMTextMessageBody emTextMessageBody = new EMTextMessageBody("寻找和你有共同话题的好友们");
        msg.addBody(emTextMessageBody);
        msg.setAttribute("message_type", "group_sending_notice");
        msg.setAttribute("message_content", "寻找和你有共同话题的好友们");
        msg.setMsgTime(System.currentTimeMillis());
        EMClient.getInstance().chatManager().saveMessage(msg);
    }

    /**
     * Saves and returns a sent text without delivering it. chatType 2 makes it a group message
     * from "htho.user." plus the user id, so id 42 gives "htho.user.42". chatType 1 sets Chat, and
     * other values leave the creation default.
     */
    public static EMMessage saveSendTextMessage(int chatType, String toChatUsername, String content) {
        EMMessage msg = EMMessage.createSendMessage(EMMessage.Type.TXT);
        if(chatType==2){
            msg.setChatType(EMMessage.ChatType.GroupChat);
            msg.setFrom("htho.user."+MyApplication.getInstance().getUserData().getUserId());
        } else if(chatType==1){
            msg.setChatType(EMMessage.ChatType.Chat);
        }
        msg.setStatus(EMMessage.Status.SUCCESS);
        msg.setTo(toChatUsername);
        msg.setUnread(false);
        EMTextMessageBody body = new EMTextMessageBody(content);
        msg.addBody(body);
        msg.setAttribute("message_type", "text");
        msg.setAttribute("message_content", content);
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(
                toChatUsername);

        long timestamp = System.currentTimeMillis();
        if (conversation != null) {
            EMMessage lastMessage = conversation.getLastMessage();
            if (lastMessage != null) {
                // The time shift only happens after a received last message. When the last entry
                // is the user's own, the current time is used even if it is earlier.
                if (lastMessage.direct() == EMMessage.Direct.RECEIVE) {
                    if (timestamp < (lastMessage.getMsgTime())) {
                        timestamp = lastMessage.getMsgTime() + 100;
                    }
                }
            }
        }
        msg.setMsgTime(timestamp);
        EMClient.getInstance().chatManager().saveMessage(msg);
        return msg;
    }

    /**
     * Saves and returns a sent media placeholder. The remote content goes in message_content and
     * the local file path in the "online" attribute. Group handling matches saveSendTextMessage.
     */
    public static EMMessage saveSendImageMessage(int chatType, String toChatUsername, String type, String content,
                                                 String localPath){
        EMMessage msg = EMMessage.createSendMessage(EMMessage.Type.TXT);
        if(chatType==2){
            msg.setChatType(EMMessage.ChatType.GroupChat);
            msg.setFrom("htho.user."+MyApplication.getInstance().getUserData().getUserId());
        } else if(chatType==1){
            msg.setChatType(EMMessage.ChatType.Chat);
        }
        msg.setStatus(EMMessage.Status.SUCCESS);
        msg.setTo(toChatUsername);
        msg.setUnread(false);
        EMTextMessageBody body;
        // A type such as "image?width=140&height=140" matches and gets the image placeholder.
        // Every other type, including null-free strings without "image", gets the video
        // placeholder. A null type throws.
        if (type.contains("image")) {
            body = new EMTextMessageBody("[图片]");
        } else {
            body = new EMTextMessageBody("[视频]");
        }
        msg.addBody(body);
        msg.setAttribute("message_type", type);
        msg.setAttribute("message_content", content);
        msg.setAttribute("online", localPath);
        msg.setMsgTime(System.currentTimeMillis());
        EMClient.getInstance().chatManager().saveMessage(msg);

        return msg;
    }

    /**
     * Burn-after-reading entry: the body is a fixed placeholder, and the caller's type and content
     * go into the attributes. Group handling matches saveSendTextMessage.
     */
    public static EMMessage saveBurnPhotoMessage(int chatType, String toChatUsername, String type, String content){
        EMMessage msg = EMMessage.createSendMessage(EMMessage.Type.TXT);
        if(chatType==2){
            msg.setChatType(EMMessage.ChatType.GroupChat);
            msg.setFrom("htho.user."+MyApplication.getInstance().getUserData().getUserId());
        } else if(chatType==1){
            msg.setChatType(EMMessage.ChatType.Chat);
        }
        msg.setStatus(EMMessage.Status.SUCCESS);
        msg.setTo(toChatUsername);
        msg.setUnread(false);
        EMTextMessageBody body = new EMTextMessageBody("[阅后即焚]");
        msg.addBody(body);
        msg.setAttribute("message_type", type);
        msg.setAttribute("message_content", content);
        msg.setMsgTime(System.currentTimeMillis());
        EMClient.getInstance().chatManager().saveMessage(msg);

        return msg;
    }

    /**
     * Unlike the methods above, it sets no chat type, so the message keeps the type it was created
     * with. It is stamped now.
     */
    public static EMMessage saveLiveVideoMessage(String toChatUsername, String type, String content){
        EMMessage msg = EMMessage.createSendMessage(EMMessage.Type.TXT);
        msg.setStatus(EMMessage.Status.SUCCESS);
        msg.setTo(toChatUsername);
        msg.setUnread(false);
        EMTextMessageBody body = new EMTextMessageBody("[Live·瞬间]");
        msg.addBody(body);
        msg.setAttribute("message_type", type);
        msg.setAttribute("message_content", content);
        msg.setMsgTime(System.currentTimeMillis());
        EMClient.getInstance().chatManager().saveMessage(msg);
        return msg;
    }

    /**
     * Stores a finger-guessing game entry with a fixed placeholder body. The type and content come
     * from the caller, and no chat type is set.
     */
    public static EMMessage saveFingerMessage(String toChatUsername, String type, String content){
        EMMessage msg = EMMessage.createSendMessage(EMMessage.Type.TXT);
        msg.setStatus(EMMessage.Status.SUCCESS);
        msg.setTo(toChatUsername);
        msg.setUnread(false);
        EMTextMessageBody body = new EMTextMessageBody("[猜拳]");
        msg.addBody(body);
        msg.setAttribute("message_type", type);
        msg.setAttribute("message_content", content);
        msg.setMsgTime(System.currentTimeMillis());
        EMClient.getInstance().chatManager().saveMessage(msg);
        return msg;
    }

    /**
     * The body and message_content carry the same string, under the caller's message_type, in a
     * one-to-one conversation.
     */
    public static void saveVoiceCallNoDiamondMessage(String toChatUsername, String type, String content){
        EMMessage msg = EMMessage.createSendMessage(EMMessage.Type.TXT);
        msg.setChatType(EMMessage.ChatType.Chat);
        msg.setStatus(EMMessage.Status.SUCCESS);
        msg.setTo(toChatUsername);
        msg.setUnread(false);
        EMTextMessageBody body = new EMTextMessageBody(content);
        msg.addBody(body);
        msg.setAttribute("message_type", type);
        msg.setAttribute("message_content", content);
        msg.setMsgTime(System.currentTimeMillis());
        EMClient.getInstance().chatManager().saveMessage(msg);
    }

    /**
     * Dice entry stamped 100 ms after the given time so it sorts right after the message it
     * follows. messageTime 5_000 gives 5_100.
     */
    public static void saveInteractionDiceSend(String toChatUsername, String content, long messageTime){
        EMMessage msg = EMMessage.createSendMessage(EMMessage.Type.TXT);
        msg.setChatType(EMMessage.ChatType.Chat);
        msg.setStatus(EMMessage.Status.SUCCESS);
        msg.setTo(toChatUsername);
        msg.setUnread(false);
        EMTextMessageBody body = new EMTextMessageBody("掷骰子");
        msg.addBody(body);
        msg.setAttribute("message_type", "interaction_dice");
        msg.setAttribute("message_content", content);
        msg.setMsgTime(messageTime + 100);
        EMClient.getInstance().chatManager().saveMessage(msg);
    }

    /**
     * Stores a notice, shifting its time after a newer received last message as in
     * saveSendTextMessage. It posts RefreshRelationEvent(14) only after the save, so listeners see
     * the stored entry.
     */
    public static void saveNoticeMessage(String toChatUsername, String type,
                                         String content){
        EMMessage msg = EMMessage.createSendMessage(EMMessage.Type.TXT);
        msg.setChatType(EMMessage.ChatType.Chat);
        msg.setStatus(EMMessage.Status.SUCCESS);
        msg.setTo(toChatUsername);
        msg.setUnread(false);
        EMTextMessageBody body = new EMTextMessageBody(content);
        msg.addBody(body);
        msg.setAttribute("message_type", "notice_message");
        msg.setAttribute("notice_type", type);
        msg.setAttribute("message_content", content);
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(
                toChatUsername);

        long timestamp = System.currentTimeMillis();
        if (conversation != null) {
            EMMessage lastMessage = conversation.getLastMessage();
            if (lastMessage != null) {
                if (lastMessage.direct() == EMMessage.Direct.RECEIVE) {
                    if (timestamp < (lastMessage.getMsgTime())) {
                        timestamp = lastMessage.getMsgTime() + 100;
                    }
                }
            }
        }
        msg.setMsgTime(timestamp);
        EMClient.getInstance().chatManager().saveMessage(msg);
        EventBus.getDefault().post(new RefreshRelationEvent(14));
    }

    /**
     * Same timestamp rule as saveNoticeMessage, with a caller-chosen message_type and no refresh
     * event.
     */
    public static void saveMessageByType(String toChatUsername, String type,
                                         String content){
        EMMessage msg = EMMessage.createSendMessage(EMMessage.Type.TXT);
        msg.setChatType(EMMessage.ChatType.Chat);
        msg.setStatus(EMMessage.Status.SUCCESS);
        msg.setTo(toChatUsername);
        msg.setUnread(false);
        EMTextMessageBody body = new EMTextMessageBody(content);
        msg.addBody(body);
        msg.setAttribute("message_type", type);
        msg.setAttribute("message_content", content);
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(
                toChatUsername);

        long timestamp = System.currentTimeMillis();
        if (conversation != null) {
            EMMessage lastMessage = conversation.getLastMessage();
            if (lastMessage != null) {
                if (lastMessage.direct() == EMMessage.Direct.RECEIVE) {
                    if (timestamp < (lastMessage.getMsgTime())) {
                        timestamp = lastMessage.getMsgTime() + 100;
                    }
                }
            }
        }
        msg.setMsgTime(timestamp);
        EMClient.getInstance().chatManager().saveMessage(msg);
    }

    /**
     * Only builds and returns the message; it is neither saved nor sent here. The recipient gets
     * the "htho.user." prefix, so "42" becomes "htho.user.42". The body shows content, while
     * message_content holds message.
     */
    public static EMMessage saveAccostSomeMessage(String toChatUsername, String type,
                                                  String content, String message){
        EMMessage msg = EMMessage.createSendMessage(EMMessage.Type.TXT);
        msg.setChatType(EMMessage.ChatType.Chat);
        msg.setStatus(EMMessage.Status.SUCCESS);
        msg.setTo("htho.user." + toChatUsername);
        msg.setUnread(false);
        EMTextMessageBody body = new EMTextMessageBody(content);
        msg.addBody(body);
        msg.setAttribute("message_type", type);
        msg.setAttribute("is_accost_some_message", "1");
        msg.setAttribute("message_content", message);
        msg.setMsgTime(System.currentTimeMillis());
        return msg;
    }

    /**
     * Saves a voice entry with a fixed placeholder body. The caller's content sits in
     * message_content, and no chat type is set.
     */
    public static EMMessage saveVoiceMessage(String toChatUsername, String type, String content){
        EMMessage msg = EMMessage.createSendMessage(EMMessage.Type.TXT);
        msg.setStatus(EMMessage.Status.SUCCESS);
        msg.setTo(toChatUsername);
        msg.setUnread(false);
        EMTextMessageBody body = new EMTextMessageBody("[语音]");
        msg.addBody(body);
        msg.setAttribute("message_type", type);
        msg.setAttribute("message_content", content);
        msg.setMsgTime(System.currentTimeMillis());
        EMClient.getInstance().chatManager().saveMessage(msg);
        return msg;
    }

    /**
     * The question template is stored as Gson JSON and the answer as plain text. The body uses the
     * same placeholder as saveVoiceMessage.
     */
    public static EMMessage saveRealTalkMessage(String toChatUsername,
                                                TruthTemplateBean truthTemplate,
                                                String answer){
        EMMessage msg = EMMessage.createSendMessage(EMMessage.Type.TXT);
        msg.setStatus(EMMessage.Status.SUCCESS);
        msg.setTo(toChatUsername);
        msg.setUnread(false);
        EMTextMessageBody body = new EMTextMessageBody("[语音]");
        msg.addBody(body);
        msg.setAttribute("message_type", "real_talk");
        msg.setAttribute("truthTemplate", new Gson().toJson(truthTemplate));
        msg.setAttribute("answer", answer);
        msg.setMsgTime(System.currentTimeMillis());
        EMClient.getInstance().chatManager().saveMessage(msg);
        return msg;
    }

    /**
     * Replies to a real-talk message, but only when the target's content attribute yields a
     * non-empty realTalkMsgId. Otherwise it returns without sending.
     */
    public static void sendRealTalkAnswer(String toChatUsername, String replyAnswer,
                                          final EMMessage targetMessage) {
        String content = "";
        String realTalkMsgId = "";
        try {
            // getStringAttribute throws HyphenateException when the attribute is absent. That is
            // caught, realTalkMsgId stays "", and the check below returns.
            content = targetMessage.getStringAttribute("content");
            MessageBean messageBean = new Gson().fromJson(content, MessageBean.class);
            realTalkMsgId = messageBean.getRealTalkMsgId();
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
        if (realTalkMsgId == null || realTalkMsgId.length() == 0) {
            return;
        }
        final EMMessage message = EMMessage.createTxtSendMessage(replyAnswer, toChatUsername);
        message.setAttribute("message_type", "reply_realtalk");
        message.setAttribute("replyAnswer", replyAnswer);
        message.setAttribute("realTalkMsgId", realTalkMsgId);
        messageUserInfo(message, replyAnswer);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                // On success the reply's local copy is removed, and the answer is written onto the
                // target and persisted. RefreshRelationEvent(15) then prompts a redraw. On error
                // only the local copy goes.
                deleteMessage(message);
                targetMessage.setAttribute("replyAnswer", replyAnswer);
                EMClient.getInstance().chatManager().updateMessage(targetMessage);
                EventBus.getDefault().post(new RefreshRelationEvent(15));
            }

            @Override
            public void onError(int i, String s) {
                deleteMessage(message);
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
        sendMessage(message, 1);
    }

    /**
     * Removes only the local copy from the conversation keyed by the message's recipient; delivery
     * is unaffected. For group messages that key is the group conversation.
     */
    public static void deleteMessage(EMMessage message) {
        EMClient.getInstance().chatManager().getConversation(message.getTo()).removeMessage(message.getMsgId());
    }

    /**
     * Passes true as the second argument, unlike the false in sendSummonReplyText. Exceptions are
     * printed, not rethrown.
     */
    public static void deleteConversation(String chatUsername){
        try {
            EMClient.getInstance().chatManager().deleteConversation(chatUsername, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills a conversation-list row with the last message's text and time.
     */
    public static void getLastMessageContent(TextView tvContent, TextView tvTime, String to) {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(to);
        if (conversation != null) {
            EMMessage lastMessage = conversation.getLastMessage();
            // An empty conversation clears both views. A last message without a text body clears
            // only the content view.
            if (lastMessage == null) {
                tvContent.setText("");
                tvTime.setText("");
                return;
            }
            if (lastMessage.getBody() instanceof EMTextMessageBody) {
                tvContent.setText(((EMTextMessageBody) lastMessage.getBody()).getMessage());
            } else {
                tvContent.setText("");
            }
            // The time comes from the last message itself and is formatted by the SDK's
            // DateUtils.getTimestampString.
            long msgTime = lastMessage.getMsgTime();
            tvTime.setText(DateUtils.getTimestampString(new Date(msgTime)));
        }else{
            // With no conversation, three fixed ids get placeholder text in the content view only:
            // no notifications, no visitors, and service hours. Any other id leaves both views
            // unchanged, and the time view is untouched in all cases.
            if("admin".equals(to)){
                tvContent.setText("你暂无新的通知");
            }else if("history".equals(to)){
                tvContent.setText("你暂无新的访客");
            }else if("htho.user.3".equals(to)){
                tvContent.setText("在线时间 9:00-18:00");
            }
        }
    }

    public static void sendFirstMatching(String username, String userId){
    }
}

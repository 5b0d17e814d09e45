/*
 * Runs a chat screen on top of EaseChatFragment and registers itself as that base class's helper,
 * so the base calls back here for avatar taps, bubble long presses and custom row types. When
 * chatType is 2, typing "@" opens a member picker. onActivityResult then inserts the chosen
 * nickname, or sends a picked video with a generated JPEG thumbnail, or sends a picked file. A
 * bubble long press works out copy and recall flags from the "message_type" attribute, super-VIP
 * status and a 130-second window after the message time, then shows a menu dialog. That dialog's
 * callbacks copy text to the clipboard or route the recall through MessageUtil.sendRecallMessage.
 */
package com.ixveza.secretmeet.view.club.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.PathUtil;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.easemob.DemoHelper;
import com.ixveza.secretmeet.easemob.utils.MessageUtil;
import com.ixveza.secretmeet.easemob.widget.chatrow.EaseCustomChatRowProvider;
import com.ixveza.secretmeet.easemob.widget.presenter.EaseChatRowPresenter;
import com.ixveza.secretmeet.entiy.MessageBean;
import com.ixveza.secretmeet.entiy.club.MemberData;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.TimeUtil;
import com.ixveza.secretmeet.view.club.activity.PickAtUserActivity;
import com.ixveza.secretmeet.view.club.dialog.MessageMenuDialogFragment;
import com.ixveza.secretmeet.view.my.activity.UserHomepageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * 简单的聊天界面
 */
public class ChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper {

    /**
     * Request codes this fragment handles in onActivityResult; the @-member picker's
     * PickAtUserActivity.REQUEST_CODE_SELECT_AT_USER (15) is handled there too, so keep it clear
     * of these values.
     */
    private static final int REQUEST_CODE_SELECT_VIDEO = 11;
    /**
     * Only results that come back with RESULT_OK reach the switch that matches these codes.
     */
    private static final int REQUEST_CODE_SELECT_FILE = 12;
    private static final int REQUEST_CODE_GROUP_DETAIL = 13;
    /**
     * Row type ids returned by CustomChatRowProvider.getCustomChatRowType; 0 means the message
     * gets no custom row.
     */
    private static final int MESSAGE_TYPE_SENT_VOICE_CALL = 1;
    private static final int MESSAGE_TYPE_RECV_VOICE_CALL = 2;
    private static final int MESSAGE_TYPE_SENT_VIDEO_CALL = 3;
    private static final int MESSAGE_TYPE_RECV_VIDEO_CALL = 4;
    private static final int MESSAGE_TYPE_CONFERENCE_INVITE = 5;
    private static final int MESSAGE_TYPE_LIVE_INVITE = 6;
    private static final int MESSAGE_TYPE_RECALL = 9;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Message roaming is passed to the base as on only when the stored setting is on and
        // chatType is not 3.
        return super.onCreateView(inflater, container, savedInstanceState, DemoHelper.getInstance().getModel().isMsgRoaming()
                && ((chatType != 3)));
    }

    @Override
    protected boolean turnOnTyping() {
        return DemoHelper.getInstance().getModel().isShowMsgTyping();
    }

    @Override
    protected void setUpView() {
        // The helper is registered before super.setUpView() so that it is already in place while
        // the base setup runs.
        setChatFragmentHelper(this);
        super.setUpView();
        if (chatType == 2) {
            inputMenu.getPrimaryMenu().getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // count == 1 limits this to a single inserted character, so deletions (count
                    // 0) do not open the picker. For example, typing "@" at index 5 gives start 5,
                    // s.charAt(5) is '@', and the picker opens.
                    if (count == 1 && "@".equals(String.valueOf(s.charAt(start)))) {
                        PickAtUserActivity.enterPickAtUserActivity(ChatFragment.this,
                                clubData, PickAtUserActivity.REQUEST_CODE_SELECT_AT_USER);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }

    @Override
    protected void registerExtendMenuItem() {
        super.registerExtendMenuItem();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class sees every result first, so its own request codes keep working; only
        // RESULT_OK results are handled below.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SELECT_VIDEO: //发送选中的视频
                    if (data != null) {
                        // A missing "dur" extra sends the video with a duration of 0.
                        int duration = data.getIntExtra("dur", 0);
                        String videoPath = data.getStringExtra("path");
                        // The current millisecond time in the name gives each pick its own
                        // thumbnail file in the image directory.
                        File file = new File(PathUtil.getInstance().getImagePath(), "thvideo" + System.currentTimeMillis());
                        try {
                            FileOutputStream fos = new FileOutputStream(file);
                            // The thumbnail is written as a JPEG at quality 100. Any exception
                            // here, including a null bitmap, lands in the catch, and then the
                            // video is not sent.
                            Bitmap ThumbBitmap = ThumbnailUtils.createVideoThumbnail(videoPath, 3);
                            ThumbBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.close();
                            sendVideoMessage(videoPath, file.getAbsolutePath(), duration);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case REQUEST_CODE_SELECT_FILE: //发送选中的文件
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            // A result without a data Uri is dropped and nothing is sent.
                            sendFileByUri(uri);
                        }
                    }
                    break;
                case PickAtUserActivity.REQUEST_CODE_SELECT_AT_USER:
                    if (data != null) {
                        // The picker returns the chosen member as a Serializable under
                        // "memberData", and only its nickname is inserted into the input.
                        MemberData memberData = (MemberData) data.getSerializableExtra("memberData");
                        inputAtUsername(memberData.getNickname());
                        break;
                    }
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        return new CustomChatRowProvider();
    }

    @Override
    public void onAvatarClick(String username) {
        // Avatar taps on the "admin" account open nothing.
        if (username.equals("admin")) {
            return;
        }
        // The "htho.user." prefix is removed before the id is passed on, so "htho.user.123" opens
        // the homepage for "123", with request code 99.
        UserHomepageActivity.enterUserHomepageActivity(this, 99,
                username.replace("htho.user.", ""));
    }

    @Override
    public void onAvatarLongClick(MemberData memberData) {
        if (chatType != 2) {
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        super.onCmdMessageReceived(messages);
    }

    @Override
    public void onMessageBubbleLongClick(final EMMessage message) {
        // Both flags stay 0 or 1 and are passed to the menu dialog, where 1 shows the matching
        // option.
        int isCopy = 0;
        int isCall = 0;
        //消息框长按
        EMMessage.Direct direct = message.direct();
        // Received messages can at most be copied, and only when they are text; the recall flag
        // stays 0 for them.
        if (direct == EMMessage.Direct.RECEIVE) {
            if (message.getType() == EMMessage.Type.TXT) {
                isCopy = getCopyShow(message);
            }
        } else {
            //自己发送的消息
            if (message.getType() == EMMessage.Type.TXT) {
                isCopy = getCopyShow(message);
                isCall = getRecallShow(message);
                if (isCall == 1) {//超过时限不可以撤回了
                    // A message sent at time T can no longer be recalled once the current time
                    // passes T + 130000 ms.
                    if (TimeUtil.isExpired(130 * 1000 + message.getMsgTime())) {
                        isCall = 0;
                    }
                }
            } else {
                // Non-text messages you sent are recallable only by super VIPs, and this branch
                // does not look at message_type.
                if (MyApplication.getInstance().getUserData().isSuperVip()) {
                    isCall = 1;
                    if (TimeUtil.isExpired(130 * 1000 + message.getMsgTime())) {
                        isCall = 0;
                    }
                }
            }
        }
        // Recall is always hidden when the chat peer, after the prefix is removed, is a service
        // account by CommonUtil.isAteenService.
        if (CommonUtil.isAteenService(toChatUsername.replace("htho.user.", ""))) {
            isCall = 0;
        }
        // With neither option available, no dialog appears at all.
        if (isCopy == 0 && isCall == 0) {
            return;
        }
        MessageMenuDialogFragment messageMenuDialogFragment =
                MessageMenuDialogFragment.newInstance(isCopy, isCall);
        messageMenuDialogFragment.show(getChildFragmentManager(), "MessageMenuDialogFragment");
        // The callback is attached right after show(); its methods run later, only when the user
        // taps a menu item.
        messageMenuDialogFragment.setCommonDialogCallBack
                (new MessageMenuDialogFragment.CommonDialogCallBack() {
                    @Override
                    public void onCopy() {
                        try {
                            // getStringAttribute throws HyphenateException when "message_type" is
                            // missing, and the outer catch then leaves the clipboard unchanged.
                            String msgType = message.getStringAttribute("message_type");
                            if (msgType.equals("text")) {
                                String content = message.getStringAttribute("message_content");
                                EMTextMessageBody body = (EMTextMessageBody) message.getBody();
                                // The "message_content" attribute is preferred, and the body text
                                // is used only when that attribute is empty.
                                if (TextUtils.isEmpty(content)) {
                                    content = body.getMessage();
                                }
                                ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText("Label", content);
                                clipboard.setPrimaryClip(clip);
                                showToast("复制成功");
                            } else if (msgType.equals("ETM_SendManyUsers") || msgType.equals("ETM_SendPm")) {
                                // For these two wrapped types, the "content" attribute holds JSON
                                // for a MessageBean, and only inner types containing "text" are
                                // copied.
                                String content = message.getStringAttribute("content");
                                MessageBean bean = new Gson().fromJson(content, MessageBean.class);
                                String type = bean.getMessage_type();
                                String text = bean.getMessage_content();
                                if (type.contains("text")) {
                                    ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData clip = ClipData.newPlainText("Label", text);
                                    clipboard.setPrimaryClip(clip);
                                    showToast("复制成功");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onReCall() {
                        //撤回
                        if (message.getType() != EMMessage.Type.TXT) {
                            //非文本类都用这个方法
                            if (MyApplication.getInstance().getUserData().isSuperVip()) {
                                if (TimeUtil.isExpired(130 * 1000 + message.getMsgTime())) {
                                    showToast("只能撤回2分钟内的消息");
                                    return;
                                }
                                recallApiMessage(message);
                            } else {
                                showToast("会员才能撤回消息");
                            }
                        } else {
                            // Text messages go through operationRecallMessages, which repeats the
                            // window, VIP and type checks.
                            operationRecallMessages(message);
                        }
                    }
                });
    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        return false;
    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {
    }

    private final class CustomChatRowProvider implements EaseCustomChatRowProvider {
        @Override
        public int getCustomChatRowTypeCount() {
            // The adapter is told there are 14 custom row types, and the ids returned below all
            // fall in 0 to 9.
            return 14;
        }


        @Override
        public int getCustomChatRowType(EMMessage message) {
            // Only TXT messages can get a custom type, and the checks run in order, so the first
            // match wins. For example, a text marked both is_voice_call and message_recall becomes
            // a voice-call row.
            if (message.getType() == EMMessage.Type.TXT) {
                if (message.getBooleanAttribute("is_voice_call", false)) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_VOICE_CALL : MESSAGE_TYPE_SENT_VOICE_CALL;
                } else if (message.getBooleanAttribute("is_video_call", false)) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_VIDEO_CALL : MESSAGE_TYPE_SENT_VIDEO_CALL;
                } else if (message.getBooleanAttribute("message_recall", false)) {
                    return MESSAGE_TYPE_RECALL;
                } else if (!"".equals(message.getStringAttribute("conferenceId", ""))) {
                    return MESSAGE_TYPE_CONFERENCE_INVITE;
                } else if ("invite".equals(message.getStringAttribute("em_conference_op", ""))) {
                    return MESSAGE_TYPE_LIVE_INVITE;
                }
            }
            return 0;
        }

        @Override
        public EaseChatRowPresenter getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
            // No presenter is supplied here for any row type.
            return null;
        }
    }

    /**
     * Returns 1 when message_type is "text", or when it is one of the two wrapped types and the
     * inner JSON type contains "text". A missing attribute, bad JSON or any other type gives 0.
     */
    public int getCopyShow(EMMessage message) {
        int isCopy = 0;
        try {
            String msgType = message.getStringAttribute("message_type");
            if (msgType.equals("text")) {
                isCopy = 1;
            } else if (msgType.equals("ETM_SendManyUsers") || msgType.equals("ETM_SendPm")) {
                String content = message.getStringAttribute("content");
                MessageBean bean = new Gson().fromJson(content, MessageBean.class);
                String type = bean.getMessage_type();
                if (type.contains("text")) {
                    isCopy = 1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isCopy;
    }

    /**
     * Returns 0 for anyone who is not a super VIP. The body is cast to EMTextMessageBody, and the
     * only caller, onMessageBubbleLongClick, calls this just for TXT messages.
     */
    public int getRecallShow(EMMessage message) {
        int isCall = 0;
        boolean vip = MyApplication.getInstance().getUserData().isSuperVip();
        if (vip) {
            try {
                String msgType = message.getStringAttribute("message_type");
                EMTextMessageBody body = (EMTextMessageBody) message.getBody();
                String content = "";
                // A missing "message_content" attribute only leaves content empty, so the text
                // case falls back to the body text instead of failing.
                try {
                    content = message.getStringAttribute("message_content");
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
                // This is a substring test, so any message_type containing "image" or "video" is
                // recallable at once, before the switch runs.
                if (msgType.contains("image") || msgType.contains("video")) {
                    return 1;
                }
                // Types that match no case leave the result at 0.
                switch (msgType) {
                    case "finger_guess":
                    case "burn_photo":
                        isCall = 1;
                        break;
                    case "text":
                        if (TextUtils.isEmpty(content)) {
                            content = body.getMessage();
                        }
                        // 语音通话邀请不可撤回
                        if (!content.contains("发起语音通话") && !content.contains("邀请您进行语音通话")) {
                            isCall = 1;
                        }
                        break;
                }
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }
        return isCall;
    }

    //操作撤回消息
    public void operationRecallMessages(final EMMessage message) {
        // The window check runs before the VIP check, so an expired message shows the time toast
        // even to non-VIPs.
        if (TimeUtil.isExpired(130 * 1000 + message.getMsgTime())) {
            showToast("只能撤回2分钟内的消息");
            return;
        }
        if (MyApplication.getInstance().getUserData().isSuperVip()) {
            try {
                String msgType = message.getStringAttribute("message_type");
                EMTextMessageBody body = (EMTextMessageBody) message.getBody();
                String content = "";
                try {
                    content = message.getStringAttribute("message_content");
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
                // The image and video checks are substring tests, as in getRecallShow, and both go
                // straight to recallApiMessage.
                if (msgType.contains("image")) {
                    recallApiMessage(message);
                } else if (msgType.contains("video")) {
                    recallApiMessage(message);
                } else {
                    // Types other than finger_guess, burn_photo and text fall through the switch
                    // and are not recalled.
                    switch (msgType) {
                        case "finger_guess":
                            recallApiMessage(message);
                            break;
                        case "burn_photo":
                            if (TextUtils.isEmpty(content)) {
                                content = body.getMessage();
                            }
                            // Content containing a voice or video call invitation phrase is
                            // recalled silently neither here nor in the text case; recall happens
                            // only in the else branch.
                            if (content.contains("发起语音通话") || content.contains("邀请您进行语音通话")
                                    || content.contains("发起视频通话") || content.contains("邀请您进行视频通话")) {
                            } else {
                                recallApiMessage(message);
                            }
                            break;
                        case "text":
                            if (TextUtils.isEmpty(content)) {
                                content = body.getMessage();
                            }
                            if (content.contains("发起语音通话") || content.contains("邀请您进行语音通话")
                                    || content.contains("发起视频通话") || content.contains("邀请您进行视频通话")) {
                            } else {
                                recallApiMessage(message);
                            }
                            break;
                    }
                }
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        } else {
            showToast("会员才能撤回消息");
        }
    }

    //消息撤回
    public void recallMessage(final EMMessage message) {
        // The work runs on a new thread; only the error toast is posted back to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMMessage reMessage;
                    // A placeholder notice is built to the same recipient and stamped with the
                    // original message time, so it takes the recalled message's place in time
                    // order.
                    reMessage = EMMessage.createTxtSendMessage(" ", message.getTo());
                    EMTextMessageBody txtBody = new EMTextMessageBody("您撤回了一条消息");
                    reMessage.addBody(txtBody);
                    reMessage.setMsgTime(message.getMsgTime());
                    reMessage.setLocalTime(message.getMsgTime());
                    reMessage.setAttribute("message_type", "notice_message");
                    reMessage.setAttribute("notice_type", "message_recall");
                    // SUCCESS status makes the saved placeholder look like a finished message
                    // rather than one still waiting to send.
                    reMessage.setStatus(EMMessage.Status.SUCCESS);
                    //1，撤回消息
                    EMClient.getInstance().chatManager().recallMessage(message);//先消息移除再保存本地
                    //2，存入本地消息
                    EMClient.getInstance().chatManager().saveMessage(reMessage);
                    messageList.refresh();
                } catch (final HyphenateException e) {
                    e.printStackTrace();
                    // On a HyphenateException nothing is saved, and the exception message is shown
                    // as a toast.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }

    //消息撤回
    public void recallApiMessage(final EMMessage message) {
        try {
            // The sender's own "msgId" attribute is preferred as the id to recall.
            MessageUtil.sendRecallMessage(message.getStringAttribute("msgId"),
                    message.getTo(), message);
        } catch (HyphenateException e) {
            // When that attribute is missing, the SDK's own message id is used instead.
            MessageUtil.sendRecallMessage(message.getMsgId(), message.getTo(), message);
            e.printStackTrace();
        }
    }

}

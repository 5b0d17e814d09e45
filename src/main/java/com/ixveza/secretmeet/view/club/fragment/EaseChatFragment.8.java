package com.ixveza.secretmeet.view.club.fragment;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.model.EaseCompat;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.util.EMLog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.EaseFragment;
import com.ixveza.secretmeet.easemob.domain.EaseRedpacketPhoto;
import com.ixveza.secretmeet.easemob.domain.EmojiconExampleGroupData;
import com.ixveza.secretmeet.easemob.utils.MessageUtil;
import com.ixveza.secretmeet.easemob.widget.EaseChatInputMenu;
import com.ixveza.secretmeet.easemob.widget.EaseChatMessageList;
import com.ixveza.secretmeet.easemob.widget.chatrow.EaseCustomChatRowProvider;
import com.ixveza.secretmeet.easemob.widget.emojicon.EaseEmojiconMenu;
import com.ixveza.secretmeet.entiy.club.EmojiBean;
import com.ixveza.secretmeet.entiy.club.MemberData;
import com.ixveza.secretmeet.entiy.fish.FishTemplate;
import com.ixveza.secretmeet.entiy.login.UserData;
import com.ixveza.secretmeet.event.DiceEvent;
import com.ixveza.secretmeet.event.TypePhotoHandleEvent;
import com.ixveza.secretmeet.presenter.club.ChatDetailContract;
import com.ixveza.secretmeet.presenter.club.ChatDetailPresenter;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.UpyunUtil;
import com.ixveza.secretmeet.view.club.dialog.ClubCommonDialogFragment;
import com.ixveza.secretmeet.view.club.dialog.CommonSampleDialogFragment;
import com.ixveza.secretmeet.view.club.dialog.PrivateChatDialogFragment;
import com.ixveza.secretmeet.view.my.dialog.CommonDialogFragment;
import com.ixveza.secretmeet.widget.SendGiftDialogFragment;

import java.io.File;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;

public class EaseChatFragment extends EaseFragment<ChatDetailPresenter> implements ChatDetailContract.View,
        ClubCommonDialogFragment.ViewClick,EMMessageListener , SendGiftDialogFragment.ISendGiftSuccessListener,
        PrivateChatDialogFragment.IPrivateChatListener, UpyunUtil.UploadSuccessful {

    private int clubCommonDialogButtonType;

    private boolean isMessageListInited;
    protected EaseChatMessageList messageList;

    protected InputMethodManager inputManager;
    protected EaseChatFragmentHelper chatFragmentHelper;
    private Handler typingHandler = null;
    protected String toChatUsername;
    private boolean isNeedDelete;
    protected int chatType;
    protected EaseChatInputMenu inputMenu;
    private TextView tv_chat_diamond;
    protected UserData userData;
    protected EMCallBack messageStatusCallback;

    /**
     * EaseChatFragmentHelper
     */
    public interface EaseChatFragmentHelper {
    
        /**
         * set message attribute
         */
        void onSetMessageAttributes(EMMessage message);

        /**
         * enter to chat detail
         */
        void onAvatarClick(String username);
        
        /**
         * on avatar long pressed
         */
        void onAvatarLongClick(MemberData groupMembers);

        /**
         * on message bubble clicked
         */
        boolean onMessageBubbleClick(EMMessage message);

        /**
         * on message bubble long pressed
         */
        void onMessageBubbleLongClick(EMMessage message);
        
        /**
         * on extend menu item clicked, return true if you want to override
         */
        boolean onExtendMenuItemClick(int itemId, View view);

        /**
         * on set custom chat row provider
         */
        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }


    @Override
    public void setEmojiList(List<EmojiBean> list) {
        // Inserts a leading EmojiBean("0") into the caller's list, shifting every server entry up
        // by one index before the group is built.
        list.add(0,new EmojiBean("0"));
        ((EaseEmojiconMenu)inputMenu.getEmojiconMenu()).addEmojiconGroup(EmojiconExampleGroupData.getData(list));
    }


    @Override
    public void setFishTemplates(List<FishTemplate> templates) {
        // The list position is passed as the basket index, so the order of templates decides
        // basket placement.
        for (int i = 0; i < templates.size();i++){
            FishTemplate template = templates.get(i);
            addFishBasket(i,template);
        }
    }

    /**
     * 发送红包Live照片消息
     */
    private void sendRedpacketPhotoMessage(EaseRedpacketPhoto photo, String fishCastNo) {
        if (mPresenter==null){
            return;
        }

        // The message is saved locally and the list refreshed before any of the checks below. A
        // version-check or service-account return still leaves the photo visible in the
        // conversation.
        EMMessage message = MessageUtil.saveLiveVideoMessage(toChatUsername,"redpacket_live",
                new Gson().toJson(photo));
        messageList.refreshSelectLast();
        typingHandler.sendEmptyMessage(3);

        String apiTypeMessage = getRedpacketVideoEasemobContent(new Gson().toJson(photo), "[Live·瞬间]");
        if (CommonUtil.isCheckVersion(mActivity)){
            return;
        }

        // The prefix "htho.user." is stripped so the service check sees the bare user id. Any chat
        // that is not a single chat (chatType 1) stops here, after the local copy is already saved
        // and shown.
        if (CommonUtil.isAteenService(toChatUsername.replace("htho.user.", "")) || chatType != 1) {
            return;
        }

        if (userData==null){
            return;
        }

        // Routing rule shared by the send methods. For sex 1, use talkRelation until a talk
        // relation exists, then sendPrivateTalk. For other users, use userAccost while there is no
        // relation and none today, otherwise sendPrivateTalk.
        if (MyApplication.getInstance().getUserData().getSex() == 1) {
            if (userData.getUserInfo().getIsTalkRelation() != 1) {
                mPresenter.talkRelation(userData.getUserInfo().getUserId(), fishCastNo, message, 1, getSource(),apiTypeMessage);
            } else {
                mPresenter.sendPrivateTalk(userData.getUserInfo().getUserId(), fishCastNo, message,apiTypeMessage);
            }
        } else {
            if (userData.getUserInfo().getIsTalkRelation() != 1) {
                if (userData.getTodayHasAccosted() != 1) {
                    mPresenter.userAccost(userData.getUserInfo().getUserId(), fishCastNo, message, 0,apiTypeMessage);
                }else{
                    mPresenter.sendPrivateTalk(userData.getUserInfo().getUserId(), fishCastNo, message,apiTypeMessage);
                }
            }else{
                mPresenter.sendPrivateTalk(userData.getUserInfo().getUserId(), fishCastNo, message,apiTypeMessage);
            }
        }
    }

    /**
     * 发送技能猜拳message
     */

    private void sendSkillFingerMessage(String result) {
        EMMessage message = EMMessage.createTxtSendMessage("[猜拳]", toChatUsername);
        message.setAttribute("message_type","finger_guess");
        message.setAttribute("message_content",result);
        MessageUtil.messageUserInfo(message,"[猜拳]");
        // Service-account and non-single chats go straight to sendMessage. Unlike the other
        // senders, single chats that already qualify also use sendMessage here rather than
        // sendPrivateTalk.
        if (CommonUtil.isAteenService(toChatUsername.replace("htho.user.", "")) || chatType != 1) {
           sendMessage(message);
        }else {
            if (userData==null){
                return;
            }

            if (MyApplication.getInstance().getUserData().getSex() == 1) {
                if (userData.getUserInfo().getIsTalkRelation() != 1) {
                    // This sender passes 0 as the fourth argument to talkRelation, where the other
                    // senders pass 1.
                    mPresenter.talkRelation(userData.getUserInfo().getUserId(), "[猜拳]", message, 0, getSource(),null);
                } else {
                    sendMessage(message);
                }
            } else {
                if (userData.getUserInfo().getIsTalkRelation() != 1) {
                    if (userData.getTodayHasAccosted() != 1)
                        mPresenter.userAccost(userData.getUserInfo().getUserId(), "[猜拳]", message, 0,null);
                    else sendMessage(message);
                } else {
                    sendMessage(message);
                }
            }
        }
    }

    /**
     * 发送大表情
     * @param name 表情名
     * @param identityCode 表情ID
     */
    protected void sendBigExpressionMessage(String name, String identityCode) {
        EMMessage message = EaseCommonUtils.createExpressionMessage(toChatUsername, name, identityCode);
        sendMessage(message);
    }
    
    /**
     * 发送语音消息
     * @param filePath
     * @param length
     */
    protected void sendVoiceMessage(String filePath, int length) {
        if (mPresenter==null){
            return;
        }

        EMMessage message = EMMessage.createVoiceSendMessage(filePath, length, toChatUsername);
        MessageUtil.messageUserInfo(message,"语音");
        if (CommonUtil.isAteenService(toChatUsername.replace("htho.user.", "")) || chatType != 1) {
            sendMessage(message);
        }else {
            if (userData==null){
                return;
            }

            if (MyApplication.getInstance().getUserData().getSex() == 1) {
                if (userData.getUserInfo().getIsTalkRelation() != 1) {
                    mPresenter.talkRelation(userData.getUserInfo().getUserId(), "[语音]", message, 1, getSource(),null);
                } else {
                    mPresenter.sendPrivateTalk(userData.getUserInfo().getUserId(), "[语音]", message,null);
                }
            } else {
                if (userData.getUserInfo().getIsTalkRelation() != 1) {
                    if (userData.getTodayHasAccosted() != 1)
                        mPresenter.userAccost(userData.getUserInfo().getUserId(), "[语音]", message, 1,null);
                    else mPresenter.sendPrivateTalk(userData.getUserInfo().getUserId(), "[语音]", message,null);
                } else {
                    mPresenter.sendPrivateTalk(userData.getUserInfo().getUserId(), "[语音]", message,null);
                }
            }
        }
    }

    protected void sendApiVoiceMessage(final String filePath, final int length) {
        if (mPresenter==null){
            return;
        }

        UpyunUtil.getInstance().formUpload("voice-pm", filePath);
        UpyunUtil.getInstance().setUploadSuccessfulListener(new UpyunUtil.UploadSuccessful() {
            @Override
            public void onUploadSuccessful(final String url) {
                // The upload result is handled on the UI thread because the body refreshes
                // messageList and uses typingHandler.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Duration is appended as a query parameter. For example, url ".../a.amr"
                        // with length 7 becomes ".../a.amr?duration=7".
                        String newUrl = String.format("%s?duration=%s", url, length);

                        final EMMessage message = MessageUtil.saveVoiceMessage(toChatUsername, "voice", newUrl);
                        messageList.refreshSelectLast();
                        typingHandler.sendEmptyMessage(3);
                        final String apiTypeMessage = getApiTypeMessage("voice", newUrl, "[语音]");
                        // Only single chats go on to the presenter. Other chat types keep just the
                        // local copy saved above.
                        if (chatType == 1) {
                            if (userData==null){
                                return;
                            }

                            // Rechecked because the fragment state may have changed while the
                            // upload ran.
                            if (mPresenter==null){
                                return;
                            }

                            if (MyApplication.getInstance().getUserData().getSex() == 1) {
                                if (userData.getUserInfo().getIsTalkRelation() != 1) {
                                    mPresenter.talkRelation(userData.getUserInfo().getUserId(), newUrl, message, 1, getSource(), apiTypeMessage);
                                } else {
                                    mPresenter.sendPrivateTalk(userData.getUserInfo().getUserId(), newUrl, message, apiTypeMessage);
                                }
                            } else {
                                if (userData.getUserInfo().getIsTalkRelation() != 1) {
                                    if (userData.getTodayHasAccosted() != 1)
                                        mPresenter.userAccost(userData.getUserInfo().getUserId(), newUrl, message, 1, apiTypeMessage);
                                    else mPresenter.sendPrivateTalk(userData.getUserInfo().getUserId(), newUrl, message, apiTypeMessage);
                                } else {
                                    mPresenter.sendPrivateTalk(userData.getUserInfo().getUserId(), newUrl, message, apiTypeMessage);
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void onUploadFail(final String result) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure no message is created; the progress indicator is closed and
                        // the upload's result text is shown.
                        dismissProgress();
                        showToast(result);
                    }
                });
            }
        });
    }

    /**
     * 发送猜拳
     */
    protected void sendFingerMessage(String result) {
        if (mPresenter==null){
            return;
        }

        EMMessage message = EMMessage.createTxtSendMessage("[猜拳]", toChatUsername);
        message.setAttribute("message_type","finger_guess");
        message.setAttribute("message_content",result);
        MessageUtil.messageUserInfo(message,"[猜拳]");
        // For a version-check user outside the service account, the guess is only stored locally
        // and shown. It is never sent or routed through the presenter.
        if (CommonUtil.isCheckVersion(mActivity) && !CommonUtil.isAteenService(toChatUsername.replace("htho.user.", ""))){
            MessageUtil.saveFingerMessage(toChatUsername, "finger_guess",result);
            messageList.refreshSelectLast();
            typingHandler.sendEmptyMessage(3);
            return;
        }

        String fingerEasemobContent = getFingerEasemobContent(result, "[猜拳]");

        if (CommonUtil.isAteenService(toChatUsername.replace("htho.user.", "")) || chatType != 1) {
            sendMessage(message);
        }else {
            if (userData==null){
                return;
            }

            if (MyApplication.getInstance().getUserData().getSex() == 1) {
                if (userData.getUserInfo().getIsTalkRelation() != 1) {
                    mPresenter.talkRelation(userData.getUserInfo().getUserId(), "[猜拳]", message, 1, getSource(),fingerEasemobContent);
                } else {
                    mPresenter.sendPrivateTalk(userData.getUserInfo().getUserId(), "[猜拳]", message,fingerEasemobContent);
                }
            } else {
                if (userData.getUserInfo().getIsTalkRelation() != 1) {
                    if (userData.getTodayHasAccosted() != 1)
                        mPresenter.userAccost(userData.getUserInfo().getUserId(), "[猜拳]", message, 1,fingerEasemobContent);
                    else mPresenter.sendPrivateTalk(userData.getUserInfo().getUserId(), "[猜拳]", message,fingerEasemobContent);
                } else {
                    mPresenter.sendPrivateTalk(userData.getUserInfo().getUserId(), "[猜拳]", message,fingerEasemobContent);
                }
            }
        }
    }

    protected void sendImageMessage(String imagePath) {
        EMMessage message = EMMessage.createImageSendMessage(imagePath, false, toChatUsername);
        sendMessage(message);
    }
    
    protected void sendVideoMessage(String videoPath, String thumbPath, int videoLength) {
        EMMessage message = EMMessage.createVideoSendMessage(videoPath, thumbPath, videoLength, toChatUsername);
        sendMessage(message);
    }

    protected void sendFileMessage(String filePath) {
        EMMessage message = EMMessage.createFileSendMessage(filePath, toChatUsername);
        sendMessage(message);
    }

    private EMMessage checkResultMessage;

    protected void sendMessage(EMMessage message) {
        // Without userData nothing is sent at all, including group and chat-room messages.
        if (userData==null){
            return;
        }

        if(message == null){
            return;
        }

        // Extension attributes are applied before the chat type and send, so they travel with the
        // message.
        if(chatFragmentHelper != null){
            //set extension
            chatFragmentHelper.onSetMessageAttributes(message);
        }

        // Type 2 is group chat and 3 is chat room. Any other value keeps the single-chat type the
        // message was created with.
        if(chatType == 2){
            message.setChatType(EMMessage.ChatType.GroupChat);
        }else if(chatType == 3){
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        
        //send message
        message.setMessageStatusCallback(messageStatusCallback);
        // When isNeedDelete is set, the message is kept for later handling and the list is not
        // refreshed below.
        if (isNeedDelete){
            checkResultMessage = message;
        }
        EMClient.getInstance().chatManager().sendMessage(message);

        //refresh ui
        if(isMessageListInited && !isNeedDelete) {
            messageList.refreshSelectLast();
        }
    }

    /**
     * send file
     *
     * @param uri
     */
    protected void sendFileByUri(Uri uri) {
        String filePath = EaseCompat.getPath(getActivity(), uri);
        EMLog.i("EaseChatFragment", "sendFileByUri: " + filePath);
        // The path lookup can yield null for a uri that does not resolve to a file; nothing is
        // sent then.
        if(filePath == null){
            return;
        }
        
        File file = new File(filePath);
        if (!file.exists()) {
            Toast.makeText(getActivity(), com.ixveza.secretmeet.R.string.File_does_not_exist, Toast.LENGTH_SHORT).show();
            return;
        }
       
        sendFileMessage(filePath);
    }
    
    protected void emptyHistory() {
        // Records that the shared confirm dialog is for clearing history. It is set before the
        // dialog is shown.
        clubCommonDialogButtonType = 1;
        String msg = "确认清空聊天记录？";
        ClubCommonDialogFragment clubCommonDialogFragment = ClubCommonDialogFragment.newInstance(msg,"确定", com.ixveza.secretmeet.R.drawable.ch_bg_dialog_single_confirm);
        clubCommonDialogFragment.show(getChildFragmentManager(),"ClubCommonDialogFragment");
    }

    /**
     * hide keyboard
     */
    protected void hideKeyboard() {
        // Skipped when the window is already in hidden soft-input state, or when nothing has focus
        // to supply a window token.
        if (getActivity().getWindow().getAttributes().softInputMode !=WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null)
                inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    
    /**
     * forward message
     * @param forward_msg_id
     */
    protected void forwardMessage(String forward_msg_id) {
        final EMMessage forward_msg = EMClient.getInstance().chatManager().getMessage(forward_msg_id);
        EMMessage.Type type = forward_msg.getType();
        switch (type) {
        // Only big-expression text is re-sent; plain text messages are not forwarded here.
        case TXT:
            // get the content and send it
            String content = ((EMTextMessageBody) forward_msg.getBody()).getMessage();
            if (forward_msg.getBooleanAttribute("em_is_big_expression", false)) {
                sendBigExpressionMessage(content, forward_msg.getStringAttribute("em_expression_id", null));
            }
            break;
        case IMAGE:
        {
            // send image
            String filePath = ((EMImageMessageBody) forward_msg.getBody()).getLocalUrl();
            // A null local path sends nothing. If the original file is gone, the thumbnail path is
            // sent instead.
            if (filePath != null) {
                File file = new File(filePath);
                if (!file.exists()) {
                    // send thumb nail if original image does not exist
                    filePath = ((EMImageMessageBody)forward_msg.getBody()).thumbnailLocalPath();
                }
                sendImageMessage(filePath);
            }
            break;
        }
        // Other message types are ignored.
        default:
            break;
        }
        
        // A message that came from a chat room leaves that room after forwarding.
        if (forward_msg.getChatType() == EMMessage.ChatType.ChatRoom) {
            EMClient.getInstance().chatroomManager().leaveChatRoom(forward_msg.getTo());
        }
    }

    public void setChatFragmentHelper(EaseChatFragmentHelper chatFragmentHelper) {
        this.chatFragmentHelper = chatFragmentHelper;
    }

    @Subscribe
    public void onEvent(DiceEvent event) {
        EMMessage message = event.getMessage();
        // The flag is written back through updateMessage so it persists in the conversation store,
        // not just in memory.
        message.setAttribute("hasAnimation", true);
        EMClient.getInstance().chatManager().getConversation(toChatUsername).updateMessage(message);
    }

    @Subscribe
    public void onEvent(TypePhotoHandleEvent event) {
        EMMessage message = event.getMessage();
        // Persists the handled state, then for sex 2 refreshes the diamond balance label if the
        // view exists.
        message.setAttribute("isDeal", true);
        EMClient.getInstance().chatManager().getConversation(toChatUsername).updateMessage(message);
        if (MyApplication.getInstance().getUserData().getSex() == 2) {
            if (tv_chat_diamond != null) {
                tv_chat_diamond.setText(MyApplication.getInstance().getUserData().getAssetDiamond());
            }
        }
    }

    private void sendCallMessage() {
        if (userData==null){
            return;
        }

        // Sex 2 users need an intimacy value at least equal to the configured threshold, default
        // 99. For example, loveValue 80 against 99 shows the dialog and stops.
        if (MyApplication.getInstance().getUserData().getSex() == 2) {
            String targetContentByType = MyApplication.getInstance().getTargetContentByType(2);
            if (targetContentByType == null) {
                targetContentByType = "99";
            }
            // The configured value must be integer text, or parseInt throws NumberFormatException.
            int VALUE = Integer.parseInt(targetContentByType);
            if (userData.getUserInfo().getLoveValue() < VALUE) {
                String msg = String.format("亲密度≥%s 可主动连麦，与男生通话按自定义价格获对应收益", VALUE);
                CommonSampleDialogFragment cmd = CommonSampleDialogFragment.newInstance(msg, "知道了", com.ixveza.secretmeet.R.drawable.pink_button_gradient_shape_bg);
                cmd.show(getChildFragmentManager(), "commonDialogFragment");
                return;
            }
        }

        // Checks run in order: connection, friendship, blacklist in both directions,
        // do-not-disturb (isAvi 0), an ongoing call, then microphone permission.
        if (!EMClient.getInstance().isConnected())
            Toast.makeText(getActivity(), com.ixveza.secretmeet.R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
        else if (isPrivateChatAndIsFriend()) {
            if (userData.getUserInfo().getIsTargetInMyBlacklist() == 1) {//是否被你拉黑
                showToast("对方已被拉黑，请先取消拉黑");
                return;
            }

            if (userData.getUserInfo().getIsMeInTargetBlacklist() == 1) {//是否被他拉黑
                showToast("您已被对方拉黑，暂时无法拨打");
                return;
            }

            if (userData.getUserInfo().getIsAvi() == 0) {
                showToast("对方已设为勿扰模式，先说点什么吧");
                return;
            }

            if (MyApplication.getInstance().isInVoice) {
                showToast("正在通话中");
                return;
            }
            RxPermissions permissions = new RxPermissions(this);
            boolean microphone = permissions.isGranted("android.permission.RECORD_AUDIO");
            // Without the microphone permission an explanation dialog comes first, and
            // checkVoicePermission only runs after confirm.
            if (microphone) {
                checkVoicePermission();
            } else {
                String msg = "语音通话功能需要授权麦克风权限？";
                CommonDialogFragment cdf = CommonDialogFragment.newInstance(msg, "确定", com.ixveza.secretmeet.R.drawable.pink_button_gradient_shape_bg);
                cdf.show(getChildFragmentManager(), "ClubCommonDialogFragment");
                cdf.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                    @Override
                    public void onConfirm() {
                        checkVoicePermission();
                    }
                });
            }
        }
    }

    @Override
    public void onVoiceOverSuccess() {
        // The previous order number is cleared before checking again for a new call.
        MyApplication.getInstance().setVoiceOrderNum(null);
        checkVoicePermission();
    }
}

package com.ixveza.secretmeet.easemob;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroupReadAck;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.EaseAvatarOptions;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.model.EaseDingMessageHelper;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.activity.BaseActivity;
import com.ixveza.secretmeet.easemob.domain.EaseBackData;
import com.ixveza.secretmeet.easemob.domain.EaseUser;
import com.ixveza.secretmeet.easemob.model.EaseNotifier;
import com.ixveza.secretmeet.easemob.utils.MessageUtil;
import com.ixveza.secretmeet.entiy.MessageBean;
import com.ixveza.secretmeet.entiy.VersionData;
import com.ixveza.secretmeet.entiy.login.UserData;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.event.ClubMessageRefreshEvent;
import com.ixveza.secretmeet.event.CommunityAuthEvent;
import com.ixveza.secretmeet.event.NewOrderEvent;
import com.ixveza.secretmeet.event.RechargeEvent;
import com.ixveza.secretmeet.event.RemoveFriendEvent;
import com.ixveza.secretmeet.event.SummonCountEvent;
import com.ixveza.secretmeet.event.VoiceMatchCancelEvent;
import com.ixveza.secretmeet.event.VoiceMatchEvent;
import com.ixveza.secretmeet.utils.AutoReplyUtils;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.LogUtil;
import com.ixveza.secretmeet.utils.SPUtil;
import com.ixveza.secretmeet.utils.TimeUtil;
import com.ixveza.secretmeet.view.login.activity.LoadingActivity;
import com.ixveza.secretmeet.view.microphone.dialog.VoiceMatchFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

public final class EaseUI {
    private static final String TAG = EaseUI.class.getSimpleName();

    private EaseAvatarOptions avatarOptions;

    private EaseUserProfileProvider userProvider;

    private EaseSettingsProvider settingsProvider;

    private EaseEmojiconInfoProvider emojiconInfoProvider;

    private Context appContext = null;

    private static EaseUI instance = null;

    private boolean sdkInited = false;

    private EMMessageListener messageListener;

    private EaseNotifier notifier = null;

    private boolean isSpeaker = false;

    private List<Activity> activityList = new ArrayList<>();

    private EaseUI() {
    }

    public void pushActivity(Activity activity) {
        if (!activityList.contains(activity)) {
            activityList.add(0, activity);
        }
    }
    public void popActivity(Activity activity) {
        activityList.remove(activity);
    }

    public Activity getTopActivity() {
        return activityList.get(0);
    }

    public synchronized static EaseUI getInstance() {
        if (instance == null) {
            instance = new EaseUI();
        }
        return instance;
    }

    /**
     * 初始化环信的sdk
     *
     * @return true表示 初始化sdk成功， false表示环信的sdk初始化失败
     */
    public synchronized boolean init(Context context, EMOptions options) {
        if (sdkInited) {
            return true;
        }

        removeMessageListener();

        appContext = context;
        if (!isMainProcess(appContext)) {
            Log.e(TAG, "enter the service process!");
            return false;
        }

        if (options == null) {
            EMClient.getInstance().init(context, initChatOptions());
        } else {
            EMClient.getInstance().init(context, options);
        }

        initNotifier();

        registerMessageListener();

        //use default if user not set
        if (settingsProvider == null) {
            settingsProvider = new DefaultSettingsProvider();
        }

        sdkInited = true;
        return true;
    }

    protected EMOptions initChatOptions(){
        Log.d(TAG, "init HuanXin Options");

        EMOptions options = new EMOptions();
        // 不自动接受好友邀请
        options.setAcceptInvitationAlways(false);
        // 设置是否需要已读回执
        options.setRequireAck(true);
        // 设置是否需要已送达回执
        options.setRequireDeliveryAck(false);

        return options;
    }

    void initNotifier() {
        notifier = new EaseNotifier(appContext);
    }

    /**
     * check if current process is the main process
     */
    public boolean isMainProcess(Context context) {
        int pid = android.os.Process.myPid();
        String mainProcessName = context.getApplicationInfo().packageName;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        CopyOnWriteArrayList<ActivityManager.RunningAppProcessInfo> appProcesses = new CopyOnWriteArrayList(activityManager.getRunningAppProcesses());
        for ( ActivityManager.RunningAppProcessInfo info: appProcesses) {
            if (info.pid == pid) {
                return mainProcessName.equals(info.processName);
            }
        }
        return false;
    }

    public EaseEmojiconInfoProvider getEmojiconInfoProvider(){
        return emojiconInfoProvider;
    }

    public void setEmojiconInfoProvider(EaseEmojiconInfoProvider emojiconInfoProvider){
        this.emojiconInfoProvider = emojiconInfoProvider;
    }

    private void removeMessageListener() {
        if (messageListener != null) {
            EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        }
        messageListener = null;
    }


    private void registerMessageListener() {
        messageListener = new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                for (EMMessage message : messages) {
                    EMLog.d(TAG, "onMessageReceived id : " + message.getMsgId());
                    handleMessageFromAdmin(message);
                }
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {
                for (EMMessage message : messages) {
                    EMLog.d(TAG, "receive command message");
                    //get message body
                    EMCmdMessageBody cmdMsgBody = (EMCmdMessageBody) message.getBody();
                    switch (cmdMsgBody.action()) {
                        case "voiceMatching":
                            try {
                                String content = message.getStringAttribute("message_userinfo");
                                final EaseUser user = new Gson().fromJson(content, EaseUser.class);
                                if (MyApplication.getInstance().isInVoice || MyApplication.getInstance().isInMatchDialog()) {
                                    // 我在音频厢房，或正在匹配，返回忙线判定
                                    MessageUtil.sendVoiceCmdMessage("htho.user." + user.getUserId(), "voiceInBusy");
                                    break;
                                }
                                VersionData versionData = MyApplication.getInstance().getVersionData();
                                int matchWaitTime = 12000;
                                if (versionData != null && versionData.getGirlVoiceMatchWaitTime() != 0) {
                                    matchWaitTime = versionData.getGirlVoiceMatchWaitTime() + 2000;
                                }
                                if (TimeUtil.isExpired(message.getMsgTime() + matchWaitTime)) {
                                    // 邀请过期
                                    break;
                                }
                                final Activity activity = MyApplication.getInstance().getCurrentActivity();
                                if (activity instanceof LoadingActivity) {
                                    break;
                                }
                                if (activity instanceof BaseActivity) {
                                    final BaseActivity baseActivity = (BaseActivity) activity;
                                    baseActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            String gameModel = null;
                                            try {
                                                gameModel = message.getStringAttribute("gameModel");
                                            } catch (HyphenateException e) {
                                                e.printStackTrace();
                                            }
                                            VoiceMatchFragment.newInstance(user.getAvatar(), user.getNickname(), user.getUserId(), gameModel)
                                                    .show(baseActivity.getSupportFragmentManager(), "VoiceMatchFragment");
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case "voiceMatchAccept":
                        case "voiceMatchRefuse":
                        case "voiceInBusy":
                            LogUtil.e(TAG, cmdMsgBody.action());
                            String gameModel = null;
                            try {
                                gameModel = message.getStringAttribute("gameModel");
                            } catch (HyphenateException e) {
                                e.printStackTrace();
                            }
                            EventBus.getDefault().post(new VoiceMatchEvent(cmdMsgBody.action(), message.getFrom(), gameModel));
                            break;
                        case "voiceMatchCancel":
                            EventBus.getDefault().post(new VoiceMatchCancelEvent(message.getFrom()));
                            break;
                        case "ECM_WhoLookingAtMe":
                            int historyCount = SPUtil.getInt("HistoryUnreadCount");
                            SPUtil.saveInt("HistoryUnreadCount", historyCount + 1);
                            break;
                        case "ECM_GainVoiceMinIncome":
                        case "ECM_PayVoiceMinCost":
                            try {
                                String content = message.getStringAttribute("content");
                                Gson gson = new Gson();
                                EaseBackData data = gson.fromJson(content, EaseBackData.class);
                                if (data.getAsset() != null) {
                                    UserData userData = MyApplication.getInstance().getAllUserData();
                                    userData.getUserInfo().setAssetDiamond(data.getAsset());
                                    MyApplication.getInstance().saveUserData(userData);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        default:
                            //自定义消息
                            try {
                                String type = message.getStringAttribute("message_type");
                                if ("ETM_AccountBlock".equals(type)) {
                                    final String content = message.getStringAttribute("content");
                                    Activity activity = MyApplication.getInstance().getCurrentActivity();
                                    if (activity instanceof LoadingActivity) {
                                        break;
                                    }
                                    if (activity instanceof BaseActivity) {
                                        final BaseActivity baseActivity = (BaseActivity) activity;
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                CommonUtil.clearLoginStatus(baseActivity, content);
                                            }
                                        }, 5000);

                                    }
                                }else if("remove_friend".equals(type)){
                                    //删除好友
                                    EMClient.getInstance().chatManager().deleteConversation(message.getFrom(), true);
                                    DemoHelper.getInstance().deleteContact(message.getFrom().replace("htho.user.", ""));
                                    EventBus.getDefault().post(new RemoveFriendEvent());
                                }else if ("ETM_rechargeSuccess".equals(type)){
                                    EventBus.getDefault().post(new RechargeEvent("ACTION_PAY_RESULT_BROADCAST_SUCCESS"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }

                }
            }

            @Override
            public void onMessageRead(List<EMMessage> list) {
                //消息已读回执
            }

            @Override
            public void onMessageDelivered(List<EMMessage> list) {
                //消息已送达回执
            }
            @Override
            public void onMessageRecalled(List<EMMessage> list) {
                //消息被撤回
            }

            @Override
            public void onMessageChanged(EMMessage message, Object change) {
                //消息状态变动
            }
            @Override
            public void onGroupMessageRead(List<EMGroupReadAck> list) {
                for (EMGroupReadAck change : list) {
                    EaseDingMessageHelper.get().handleGroupReadAck(change);
                }
            }

        };
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    /**
     * 处理admin发来的自定义消息
     * @param message 收到的消息
     */
    private void handleMessageFromAdmin(EMMessage message) {
        if (message.getType() == EMMessage.Type.TXT){
            try {
                String type = message.getStringAttribute("message_type");
                Gson gson = new Gson();
                String content;
                EaseBackData data;
                EMConversation conversation;
                switch (type){
                    case "apply_notification":
                        int applyCount = SPUtil.getInt("ApplyUnreadCount");
                        SPUtil.saveInt("ApplyUnreadCount", applyCount + 1);
                        conversation = EMClient
                                .getInstance().chatManager().getConversation(message.getFrom());
                        conversation.removeMessage(message.getMsgId());
                        break;
                    case "ETM_SendPm":
                        UserInfo userInfo = MyApplication.getInstance().getUserData();
                        if (userInfo.getSex() == 1) {
                            try {
                                //男性用户单独发即时消息体
                                content = message.getStringAttribute("content");
                                MessageBean bean = gson.fromJson(content, MessageBean.class);
                                String messageType = bean.getMessage_type();
                                String messageContent = bean.getMessage_content();
                                if ("text".equals(messageType)) {
                                    AutoReplyUtils.sendThirdChatWayWarn(message.getFrom(), messageContent);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case "ETM_CommunityCertificationSuccess":
                        UserData allUserData = MyApplication.getInstance().getAllUserData();
                        allUserData.getFaceData().setStatus(2);
                        allUserData.getUserInfo().setIsCommunityCertification(1);
                        MyApplication.getInstance().setUserData(allUserData);
                        EventBus.getDefault().post(new CommunityAuthEvent());
                        break;
                    case "ETM_CommunityCertificationFail":
                        UserData allUserData2 = MyApplication.getInstance().getAllUserData();
                        allUserData2.getFaceData().setStatus(3);
                        allUserData2.getUserInfo().setIsCommunityCertification(0);
                        MyApplication.getInstance().setUserData(allUserData2);
                        EventBus.getDefault().post(new CommunityAuthEvent());
                        break;
                    case "ETM_UnSubmitPunishment":
                    case "ETM_SubmitPunishment":
                        content = message.getStringAttribute("content");
                        data = gson.fromJson(content, EaseBackData.class);
                        saveMessageInMyClub(data.getEasemobGroupId(), type, data.getNickname(), null);
                        conversation = EMClient.getInstance().chatManager().getConversation("admin");
                        conversation.removeMessage(message.getMsgId());
                        // 继续执行下面的美女认证处理
                    case "ETM_BeautyCertificationSuccess":
                        UserData allUserData3 = MyApplication.getInstance().getAllUserData();
                        if (allUserData3.getIsSucBeauty() == 0) {
                            allUserData3.setIsSucBeauty(1);
                            MyApplication.getInstance().setUserData(allUserData3);
                        }
                        break;
                    case "ETM_DynamicBeLiked":
                    case "interactive_notification"://互动消息
                        int interactiveCount = SPUtil.getInt("InteractUnreadCount");
                        SPUtil.saveInt("InteractUnreadCount", interactiveCount + 1);
                        conversation = EMClient
                                .getInstance().chatManager().getConversation(message.getFrom());
                        conversation.removeMessage(message.getMsgId());
                        break;
                    case "party_notification":
                        int partyUnReadCount = SPUtil.getInt("PartyUnreadCount");
                        SPUtil.saveInt("PartyUnreadCount", partyUnReadCount + 1);
                        EMConversation conversation2 = EMClient
                                .getInstance().chatManager().getConversation(message.getFrom());
                        conversation2.removeMessage(message.getMsgId());
                        break;
                    case "ETM_RefundRedpacket":
                        content = message.getStringAttribute("content");
                        data = gson.fromJson(content, EaseBackData.class);
                        saveMessageInMyClub(data.getEasemobGroupId(), "refund_redpacket", data.getRefundDiamond(), data.getCreatedDate());
                        conversation = EMClient.getInstance().chatManager().getConversation("admin");
                        conversation.removeMessage(message.getMsgId());
                        break;
                    case "ETM_PunishmentRedpacketBeGrab":
                        content = message.getStringAttribute("content");
                        data = gson.fromJson(content, EaseBackData.class);
                        saveMessageInMyClub(data.getEasemobGroupId(), "redpacket_be_grab", data.getNickname(), data.getRedpacketType(), data.getCreatedDate());
                        conversation = EMClient.getInstance().chatManager().getConversation("admin");
                        conversation.removeMessage(message.getMsgId());
                        break;
                    case "ETM_GetVoiceMatch":
                    case "ETM_MatchChatOrder":
                        conversation = EMClient.getInstance().chatManager().getConversation(message.getFrom());
                        conversation.removeMessage(message.getMsgId());

                        EventBus.getDefault().post(new NewOrderEvent());
                        break;
                    case "talk_relation_attention":
                        content = message.getStringAttribute("message_userinfo");
                        EaseUser user = gson.fromJson(content, EaseUser.class);
                        UserInfo currentUser = MyApplication.getInstance().getUserData();
                        if (currentUser.getSex() == 2) {
                            conversation = EMClient.getInstance().chatManager().getConversation(message.getFrom());
                            message.setAttribute("is_man_vip_up", Integer.parseInt(user.getVip()) >= currentUser.getCharmValue());
                            conversation.updateMessage(message);
                        }
                        break;
                    case "ETM_SendSummonOrder":
                        conversation = EMClient.getInstance().chatManager().getConversation(message.getFrom());
                        conversation.removeMessage(message.getMsgId());
                        SPUtil.saveInt("OrderUnreadCount", 1);
                        break;
                    case "voice":
                    case "text":
                        String chatOrderContent = message.getStringAttribute("chat_order_content");
                        long orderMsgTime = message.getMsgTime() - 500;
                        MessageUtil.saveBoyChatOrderContentMessage(message.getFrom(), chatOrderContent, orderMsgTime);
                        EventBus.getDefault().post(new SummonCountEvent(message.getFrom()));
                        break;
                    case "ETM_ChatAwardOfTwentyFive":
                        try {
                            String contentStr = message.getStringAttribute("content");
                            Gson gsonData = new Gson();
                            EaseBackData backData = gsonData.fromJson(contentStr, EaseBackData.class);
                            if (backData.getUserId() != null && backData.getNickname() != null) {
                                VersionData versionData = MyApplication.getInstance().getVersionData();

                                int loveCard = 11;
                                String diamondCount = "60";
                                if (versionData != null) {
                                    loveCard = Integer.parseInt(versionData.getRegisterGivingTalkCardCount());
                                    diamondCount = versionData.getChatAwardDiamond();
                                }
                                MessageUtil.saveGetFiftyFiveMessage("htho.user." + backData.getUserId(), String.format("恭喜您是首位和对方聊满%s条的小姐姐，获得%s钻石奖励", loveCard, diamondCount));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        conversation = EMClient
                                .getInstance().chatManager().getConversation(message.getFrom());
                        conversation.removeMessage(message.getMsgId());
                        break;
                    case "ETM_CommonRedpacketBeGrab": //红包被抢的消息处理
                    case "ETM_DayRedpacketBeGrab": //日包被抢消息处理
                        content = message.getStringAttribute("content");
                        data = gson.fromJson(content, EaseBackData.class);
                        saveMessageInMyClub(data.getEasemobGroupId(), "redpacket_be_grab", data.getNickname(), data.getRedpacketType(), data.getCreatedDate());
                        conversation = EMClient.getInstance().chatManager().getConversation("admin");
                        conversation.removeMessage(message.getMsgId());
                        break;
                    case "ETM_RedPacketAccost"://红包开场消息赚钻石获得
                        content = message.getStringAttribute("content");
                        data = gson.fromJson(content, EaseBackData.class);
                        MyApplication.getInstance().addRedPacketAccost(data);
                        break;
                    case "ETM_JobOverVoiceForGirlLeave":
                    case "ETM_JobOverVoiceForBoyLeave":
                    case "ETM_JobOverVoiceForNoMoney":
                    case "ETM_UserOverVoice":
                    case "ETM_JobOverVoice":
                    case "ETM_JobOverVoiceForAllLeave":
                       try {
                           String backDataStr = message.getStringAttribute("content");
                           EaseBackData easeBackData = new Gson().fromJson(backDataStr, EaseBackData.class);
                           //判断是否为语音聊天频道的
                           if (easeBackData.getChannelName() != null) {
                               LogUtil.e("挂断通知", "channelName:"+easeBackData.getChannelName());
                           }
                       } catch (Exception e) {
                           e.printStackTrace();
                       }
                        break;
                    case "ETM_AccostCheckSuccess":
                    case "ETM_AccostCheckFail":
                        MyApplication.getInstance().setNeedRefreshAccostContent(true);
                        break;
                    case "retract_message":
                        //对方撤回消息，将原消息标记为撤回提示
                        conversation = EMClient.getInstance().chatManager().getConversation(message.getFrom());
                        try {
                            String msgId = message.getStringAttribute("msgId");
                            EMMessage tempMsg = conversation.getMessage(msgId, false);
                            if (tempMsg != null) {
                                tempMsg.setAttribute("message_type", "notice_message");
                                tempMsg.setAttribute("notice_type", "message_recall");
                                conversation.updateMessage(tempMsg);
                            }
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                        }
                        conversation.removeMessage(message.getMsgId());
                        break;
                    case "reply_realtalk":
                        conversation = EMClient.getInstance().chatManager().getConversation(message.getFrom());
                        try {
                            String realTalkMsgId = message.getStringAttribute("realTalkMsgId");
                            String replyAnswer = message.getStringAttribute("replyAnswer");
                            EMMessage tempMsg = conversation.getMessage(realTalkMsgId, false);
                            if (tempMsg != null) {
                                tempMsg.setAttribute("replyAnswer", replyAnswer);
                                conversation.updateMessage(tempMsg);
                            }
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                        }
                        conversation.removeMessage(message.getMsgId());
                        break;
                    case "ETM_IapPaySuc":
                        EventBus.getDefault().post(new RechargeEvent("ACTION_PAY_RESULT_BROADCAST_SUCCESS"));
                        break;
                }
            } catch (HyphenateException exception) {
                exception.printStackTrace();
            }
        } else if (message.getType() == EMMessage.Type.VOICE) {
            try {
                String chatOrderContent = message.getStringAttribute("chat_order_content");
                long msgTime = message.getMsgTime() - 500;
                MessageUtil.saveBoyChatOrderContentMessage(message.getFrom(), chatOrderContent, msgTime);
                EventBus.getDefault().post(new SummonCountEvent(message.getFrom()));
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 保存后台发来的一些公告消息类型到我的俱乐部会话
     * @param conversationId 群组会话id
     * @param text 通知类型
     * @param content 消息内容
     */
    public void saveMessageInMyClub(String conversationId, String text, String content, String createDate) {
        EMMessage group = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        group.setChatType(EMMessage.ChatType.GroupChat);
        group.setFrom("admin");
        group.setTo(conversationId);
        group.setStatus(EMMessage.Status.SUCCESS);
        group.setUnread(false);
        EMTextMessageBody body = new EMTextMessageBody(content);
        group.addBody(body);
        group.setAttribute("message_type", "notice_message");
        group.setAttribute("notice_type", text);
        group.setAttribute("message_content", content);
        group.setMsgTime(System.currentTimeMillis());

        EMClient.getInstance().chatManager().saveMessage(group);
        EventBus.getDefault().post(new ClubMessageRefreshEvent());
    }
    /**
     * 保存后台发来的一些公告消息类型到我的俱乐部会话
     * @param conversationId 群组会话id
     * @param text 通知类型
     * @param content 消息内容
     */
    public void saveMessageInMyClub(String conversationId, String text, String content, String redpacketType, String createDate) {
        EMMessage group = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        group.setChatType(EMMessage.ChatType.GroupChat);
        group.setFrom("admin");
        group.setTo(conversationId);
        group.setStatus(EMMessage.Status.SUCCESS);
        group.setUnread(false);
        EMTextMessageBody body = new EMTextMessageBody(content);
        group.addBody(body);
        group.setAttribute("message_type", "notice_message");
        group.setAttribute("notice_type", text);
        group.setAttribute("message_content", content);
        group.setAttribute("redpacketType", redpacketType); //红包类型
        group.setMsgTime(System.currentTimeMillis());

        EMClient.getInstance().chatManager().saveMessage(group);
        EventBus.getDefault().post(new ClubMessageRefreshEvent());
    }

    public EaseNotifier getNotifier(){
        return notifier;
    }

    public boolean hasForegroundActivies(){
        return activityList.size() == 0 ? false : true;
    }

    //设置默认项
    protected class DefaultSettingsProvider implements EaseSettingsProvider {

        @Override
        public boolean isSpeakerOpened() {
            return isSpeaker;
        }

        @Override
        public boolean isMsgNotifyAllowed(EMMessage message) {
            return true;
        }

        @Override
        public boolean isMsgSoundAllowed(EMMessage message) {
            return true;
        }

        @Override
        public boolean isMsgVibrateAllowed(EMMessage message) {
            return true;
        }
    }

    public void setAvatarOptions(EaseAvatarOptions options){
        avatarOptions = options;
    }

    public EaseAvatarOptions getAvatarOptions(){
        return avatarOptions;
    }

    public void setUserProfileProvider(EaseUserProfileProvider provider) {
        userProvider = provider;
    }


    public EaseUserProfileProvider getUserProfileProvider() {
        return userProvider;
    }


    public void setSettingsProvider(EaseSettingsProvider settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public EaseSettingsProvider getSettingsProvider() {
        return settingsProvider;
    }

    public Context getContext(){
        return appContext;
    }

    public interface EaseUserProfileProvider {
        /**
         * return EaseUser for given userId
         */
        EaseUser getUser(String username);
    }

    public interface EaseSettingsProvider {
        boolean isMsgNotifyAllowed(EMMessage message);

        boolean isMsgSoundAllowed(EMMessage message);

        boolean isMsgVibrateAllowed(EMMessage message);

        boolean isSpeakerOpened();
    }

    public interface EaseEmojiconInfoProvider {
        EaseEmojicon getEmojiconInfo(String emojiconIdentityCode);

        Map<String, Object> getTextEmojiconMapping();
    }

}

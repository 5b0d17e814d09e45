package com.ixveza.secretmeet.view.club.fragment;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.Constants;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.EaseFragment;
import com.ixveza.secretmeet.easemob.domain.EaseBackData;
import com.ixveza.secretmeet.easemob.domain.EaseGift;
import com.ixveza.secretmeet.easemob.domain.EasePhoto;
import com.ixveza.secretmeet.easemob.domain.EaseRedpacketPhoto;
import com.ixveza.secretmeet.easemob.utils.MessageUtil;
import com.ixveza.secretmeet.easemob.widget.EaseChatMessageList;
import com.ixveza.secretmeet.entiy.MessageBean;
import com.ixveza.secretmeet.entiy.PlatformData;
import com.ixveza.secretmeet.entiy.VersionData;
import com.ixveza.secretmeet.entiy.club.MemberData;
import com.ixveza.secretmeet.entiy.login.UserData;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.presenter.club.ChatDetailContract;
import com.ixveza.secretmeet.presenter.club.ChatDetailPresenter;
import com.ixveza.secretmeet.utils.TimeUtil;
import com.ixveza.secretmeet.utils.UpyunUtil;
import com.ixveza.secretmeet.view.PAGAnimationActivity;
import com.ixveza.secretmeet.view.club.activity.BurnPhotoActivity;
import com.ixveza.secretmeet.view.club.activity.RedpacketPhotoActivity;
import com.ixveza.secretmeet.view.club.dialog.ClubCommonDialogFragment;
import com.ixveza.secretmeet.view.club.dialog.PrivateChatDialogFragment;
import com.ixveza.secretmeet.view.main.activity.VideoActivity;
import com.ixveza.secretmeet.view.main.activity.WebviewActivity;
import com.ixveza.secretmeet.view.my.activity.BoyAssetActivity;
import com.ixveza.secretmeet.view.my.activity.UserHomepageActivity;
import com.ixveza.secretmeet.view.square.SquareReplyActivity;
import com.ixveza.secretmeet.widget.SendGiftDialogFragment;
import java.util.List;

public class EaseChatFragment extends EaseFragment<ChatDetailPresenter> implements ChatDetailContract.View,
        ClubCommonDialogFragment.ViewClick, EMMessageListener, SendGiftDialogFragment.ISendGiftSuccessListener,
        PrivateChatDialogFragment.IPrivateChatListener, UpyunUtil.UploadSuccessful {

    protected String toChatUsername;
    protected Handler handler = new Handler();
    protected EMConversation conversation;
    protected boolean isloading;
    protected boolean haveMoreData = true;
    protected int pagesize = 20;
    private String voiceUrl;
    protected UserData userData;
    private MediaPlayer mediaPlayer;
    protected EaseChatMessageList messageList;

    protected EaseChatFragmentHelper chatFragmentHelper;
    protected ListView listView;
    protected EMCallBack messageStatusCallback;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected EMMessage contextMenuMessage;

    protected void setListItemClickListener() {
        messageList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {

            @Override
            public void onUserAvatarClick(String username) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarClick(username);
                }
            }

            @Override
            public boolean onResendClick(final EMMessage message) {
                EMLog.i("EaseChatFragment", "onResendClick");
                new EaseAlertDialog(getContext(), R.string.resend,
                        R.string.confirm_resend, null,
                        new EaseAlertDialog.AlertDialogUser() {
                            @Override
                            public void onResult(boolean confirmed, Bundle bundle) {
                                if (!confirmed) {
                                    return;
                                }
                                message.setStatus(EMMessage.Status.CREATE);
                                sendMessage(message);
                            }
                        }, true).show();
                return true;
            }

            @Override
            public void onUserAvatarLongClick(MemberData memberData) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarLongClick(memberData);
                }
            }

            @Override
            public void onBubbleLongClick(EMMessage message) {
                contextMenuMessage = message;
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onMessageBubbleLongClick(message);
                }
            }

            @Override
            public boolean onBubbleClick(View v, EMMessage message) {
                if (message.getType() == EMMessage.Type.TXT) {
                    String message_type = "text";
                    String message_content;
                    try {
                        message_type = message.getStringAttribute("message_type");
                        message_content = message.getStringAttribute("message_content");
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                        message_content = "";
                    }
                    if (message_type.contains("image")) {
                        VideoActivity.enterVideoActivity(getActivity(), message_content, 0);
                    } else if (message_type.contains("video")) {
                        VideoActivity.enterVideoActivity(getActivity(), message_content, 0);
                    } else {
                        switch (message_type) {
                            case "redpacket_live":
                                try {
                                    String content = message.getStringAttribute("message_content");
                                    EaseRedpacketPhoto easeRedpacketPhoto = new Gson().fromJson(content, EaseRedpacketPhoto.class);
                                    if (!TimeUtil.isExpired(Long.parseLong(easeRedpacketPhoto.getExpireTimestamp()))) {
                                        RedpacketPhotoActivity.enterRedpacketPhotoActivity(getActivity(), message, easeRedpacketPhoto);
                                    } else {
                                        showToast("Live·瞬间已过期");
                                    }
                                } catch (Exception e) {
                                    showToast("Live·瞬间已过期");
                                    e.printStackTrace();
                                }
                                break;
                            case "gift":
                                try {
                                    String content = message.getStringAttribute("message_content");
                                    EaseGift easeGift = new Gson().fromJson(content, EaseGift.class);
                                    //礼物挂件
                                    PAGAnimationActivity.start(mActivity, easeGift.getGift_url(), easeGift.getCartoonUrl());
                                } catch (HyphenateException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "ETM_GirlReportReply":
                            case "ETM_BoyReportReply":
                                try {
                                    String content = message.getStringAttribute("content");
                                    EaseBackData easeBackData = new Gson().fromJson(content, EaseBackData.class);
                                    UserHomepageActivity.enterUserHomepageActivity(mActivity, easeBackData.getUserId());
                                } catch (HyphenateException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "ETM_FraudGuide":
                                WebviewActivity.enterWebViewActivity(mActivity, Constants.FRAUD_PREVENTION, false);
                                break;
                            case "ETM_ViolationRegulations":
                                WebviewActivity.enterWebViewActivity(mActivity, Constants.REGULATIONS, false);
                                break;
                            case "warn_fraud":
                                String antiFraudUrl = Constants.FRAUD_PREVENTION;
                                VersionData versionData = MyApplication.getInstance().getVersionData();
                                if (versionData != null) {
                                    PlatformData platformData = new Gson().fromJson(
                                            versionData.getAndroidAllCheckVersion(), PlatformData.class);
                                    antiFraudUrl = platformData.getAntiFraudUrl();
                                }
                                WebviewActivity.enterWebViewActivity(mActivity, antiFraudUrl, false);
                                break;
                            case "warn_sexy":
                                String internetCleanUrl = Constants.REGULATIONS;
                                VersionData versionData1 = MyApplication.getInstance().getVersionData();
                                if (versionData1 != null) {
                                    PlatformData platformData = new Gson().fromJson(
                                            versionData1.getAndroidAllCheckVersion(), PlatformData.class);
                                    internetCleanUrl = platformData.getInternetCleanUrl();
                                }
                                WebviewActivity.enterWebViewActivity(mActivity, internetCleanUrl, false);
                                break;
                            case "burn_photo":
                                try {
                                    String content = message.getStringAttribute("message_content");
                                    EasePhoto easePhoto = new Gson().fromJson(content, EasePhoto.class);
                                    boolean isDeal = false;
                                    if (message.direct() == EMMessage.Direct.RECEIVE) {
                                        try {
                                            isDeal = message.getBooleanAttribute("isDeal");
                                        } catch (HyphenateException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    if (isDeal) {
                                        showToast("已焚毁");
                                    } else {
                                        BurnPhotoActivity.enterBurnPhotoActivity(getActivity(), message, easePhoto.getUrl());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "ETM_ActivityNotice":
                                try {
                                    String content = message.getStringAttribute("content");
                                    EaseBackData easeBackData = new Gson().fromJson(content, EaseBackData.class);
                                    UserInfo userData = MyApplication.getInstance().getUserData();
                                    StringBuilder builder = new StringBuilder();
                                    String url = builder.append(easeBackData.getActivityUrl()).append("?user_id=")
                                            .append(userData.getUserId()).append("&token=")
                                            .append(userData.getToken()).toString();
                                    WebviewActivity.enterWebViewActivity(mActivity, url);
                                } catch (HyphenateException e) {
                                    e.printStackTrace();
                                }
                                break;

                            case "voice":
                                if (message.direct() == EMMessage.Direct.RECEIVE) {
                                    boolean isListened = false;
                                    try {
                                        isListened = message.getBooleanAttribute("isListened");
                                    } catch (HyphenateException e) {
                                        e.printStackTrace();
                                    }
                                    if (!isListened) {
                                        message.setAttribute("isListened", true);
                                        EMClient.getInstance().chatManager().getConversation(toChatUsername).updateMessage(message);
                                        messageList.refresh();
                                    }
                                }
                                LottieAnimationView lav_voice = v.findViewById(R.id.iv_voice);
                                if (mediaPlayer != null && message_content.equals(voiceUrl) && mediaPlayer.isPlaying()) {
                                    stopPlaying(message);
                                    return true;
                                }
                                voiceUrl = message_content;
                                playVoice(message_content, lav_voice, message);
                                break;

                            case "ETM_SquareReply":
                                try {
                                    String content = message.getStringAttribute("content");
                                    EaseBackData easeBackData = new Gson().fromJson(content, EaseBackData.class);
                                    startActivity(new Intent(mActivity, SquareReplyActivity.class)
                                            .putExtra("position", -1)
                                            .putExtra("ownerSquareId", easeBackData.getOwnerSquareId()));
                                } catch (HyphenateException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "ETM_SendManyUsers":
                            case "ETM_SendPm":
                                try {
                                    String content = message.getStringAttribute("content");
                                    MessageBean messageBean = new Gson().fromJson(content, MessageBean.class);
                                    String message_type2 = messageBean.getMessage_type();
                                    String message_content2 = messageBean.getMessage_content();
                                    if (message_type2.contains("image")) {
                                        VideoActivity.enterVideoActivity(getActivity(), message_content2, 0);
                                    } else if (message_type2.contains("video")) {
                                        VideoActivity.enterVideoActivity(getActivity(), message_content2, 0);
                                    } else if (message_type2.contains("burn_photo")) {
                                        try {
                                            EasePhoto easePhoto = new Gson().fromJson(message_content2, EasePhoto.class);
                                            boolean isDeal = false;
                                            if (message.direct() == EMMessage.Direct.RECEIVE) {
                                                try {
                                                    isDeal = message.getBooleanAttribute("isDeal");
                                                } catch (HyphenateException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            if (isDeal) {
                                                showToast("已焚毁");
                                            } else {
                                                BurnPhotoActivity.enterBurnPhotoActivity(getActivity(), message, easePhoto.getUrl());
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else if (message_type2.contains("redpacket_live")) {
                                        try {
                                            EaseRedpacketPhoto easeRedpacketPhoto = new Gson().fromJson(message_content2, EaseRedpacketPhoto.class);
                                            if (!TimeUtil.isExpired(Long.parseLong(easeRedpacketPhoto.getExpireTimestamp()))) {
                                                RedpacketPhotoActivity.enterRedpacketPhotoActivity(getActivity(), message, easeRedpacketPhoto);
                                            } else {
                                                showToast("Live·瞬间已过期");
                                            }
                                        } catch (Exception e) {
                                            showToast("Live·瞬间已过期");
                                            e.printStackTrace();
                                        }
                                    } else {
                                        if ("voice".equals(message_type2)) {
                                            if (message.direct() == EMMessage.Direct.RECEIVE) {
                                                boolean isListened = false;
                                                try {
                                                    isListened = message.getBooleanAttribute("isListened");
                                                } catch (HyphenateException e) {
                                                    e.printStackTrace();
                                                }
                                                if (!isListened) {
                                                    message.setAttribute("isListened", true);
                                                    EMClient.getInstance().chatManager().getConversation(toChatUsername).updateMessage(message);
                                                    messageList.refresh();
                                                }
                                            }
                                            LottieAnimationView lav_voice = v.findViewById(R.id.iv_voice);
                                            if (mediaPlayer != null && message_content2.equals(voiceUrl) && mediaPlayer.isPlaying()) {
                                                stopPlaying(message);
                                                return true;
                                            }
                                            voiceUrl = message_content2;
                                            playVoice(message_content2, lav_voice, message);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                    }
                    return true;
                }else if (message.getType() == EMMessage.Type.VOICE){
                    return chatFragmentHelper.onMessageBubbleClick(message);
                }
                return false;
            }

            @Override
            public void onFinishVideoClick(EMMessage message) {

            }

            @Override
            public void onRecharge() {
                if (getActivity() == null)
                    return;
                startActivity(new Intent(mActivity, BoyAssetActivity.class));
            }

            @Override
            public void onCall() {
                sendCallMessage();
            }

            @Override
            public void onOperateClubJoin(EMMessage message) {
            }

            @Override
            public void onWelcome(EMMessage message) {
                boolean isSend = false;
                try {
                    isSend = message.getBooleanAttribute("isSend");
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
                String nickname = "";
                try {
                    String content = message.getStringAttribute("content");
                    EaseBackData easeBackData = new Gson().fromJson(content, EaseBackData.class);
                    nickname = easeBackData.getNickname();
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
                if (isSend == false && !MyApplication.getInstance().getUserData().getNickname().equals(nickname)){
                    message.setAttribute("isSend", true);
                    MessageUtil.sendGroupTextMessage("@" + nickname + "，欢迎成为尊贵的俱乐部成员！", toChatUsername);
                    messageList.refresh();
                }
            }

            @Override
            public void onLikeClick(EMMessage message) {

            }

            @Override
            public void onGroupTopicClick(String groupName) {
            }

            @Override
            public void onRealTalkAnswerClick(View v, EMMessage message) {
                String content = ((TextView) v).getText().toString();
                MessageUtil.sendRealTalkAnswer(toChatUsername, content, message);
                mPresenter.pmsTruthReply(toChatUsername.replace("htho.user.", ""));
            }

            @Override
            public void onMessageInProgress(EMMessage message) {
                message.setMessageStatusCallback(messageStatusCallback);
            }
        });
    }

    protected void setRefreshLayoutListener() {
        swipeRefreshLayout.setOnRefreshListener(
                () -> handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreLocalMessage();
                    }
                },600));
    }

    /**
     * Loads older messages from the local database when pulled to refresh at the top of the list.
     */
    final void loadMoreLocalMessage(){
        if (listView.getFirstVisiblePosition() == 0 && !isloading && haveMoreData) {
            List<EMMessage> messages = null;
            try {
                // Start from the oldest loaded message, or from the newest when none is loaded yet
                messages = conversation.loadMoreMsgFromDB(conversation
                        .getAllMessages().size() == 0 ? "" : conversation.getAllMessages().get(0).getMsgId(),
                        pagesize);
            } catch (Exception e1) {
                swipeRefreshLayout.setRefreshing(false);
                return;
            }
            if (messages.size() > 0) {
                messageList.refreshSeekTo(messages.size() - 1);
                if (messages.size() != pagesize) {
                    haveMoreData = false;
                }
            } else {
                haveMoreData = false;
            }
            isloading = false;

        } else {
            showToast("已经到顶啦~");
        }
        swipeRefreshLayout.setRefreshing(false);

    }

}

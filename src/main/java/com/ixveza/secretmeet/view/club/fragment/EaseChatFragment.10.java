package com.ixveza.secretmeet.view.club.fragment;
import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroupReadAck;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easecallkit.EaseCallKit;
import com.hyphenate.easecallkit.base.EaseCallType;
import com.hyphenate.easeui.ui.EaseGroupListener;
import com.hyphenate.exceptions.HyphenateException;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.EaseFragment;
import com.ixveza.secretmeet.easemob.widget.EaseChatExtendMenu;
import com.ixveza.secretmeet.easemob.widget.chatrow.EaseCustomChatRowProvider;
import com.ixveza.secretmeet.entiy.club.MemberData;
import com.ixveza.secretmeet.entiy.login.UserData;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.event.GirlDiamondEvent;
import com.ixveza.secretmeet.presenter.club.ChatDetailContract;
import com.ixveza.secretmeet.presenter.club.ChatDetailPresenter;
import com.ixveza.secretmeet.utils.AudioSensorBinder;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.DialogUtil;
import com.ixveza.secretmeet.utils.HttpProxyCacheUtil;
import com.ixveza.secretmeet.utils.PermissionUtils;
import com.ixveza.secretmeet.utils.UpyunUtil;
import com.ixveza.secretmeet.view.club.activity.VideoCallActivity;
import com.ixveza.secretmeet.view.club.dialog.ClubCommonDialogFragment;
import com.ixveza.secretmeet.view.club.dialog.CommonSampleDialogFragment;
import com.ixveza.secretmeet.view.club.dialog.PrivateChatDialogFragment;
import com.ixveza.secretmeet.view.club.dialog.VoiceCallConfirmDialog;
import com.ixveza.secretmeet.view.fun.dialog.HoldPartyBalanceNotEnoughDialogFragment;
import com.ixveza.secretmeet.view.my.activity.BoyAssetActivity;
import com.ixveza.secretmeet.widget.SendGiftDialogFragment;
import java.util.List;
import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.Subscribe;

/**
 * Chat screen that starts voice and video calls after balance, closeness and permission checks. It
 * plays voice messages through one shared MediaPlayer and leaves when the user is removed from the
 * group.
 */
public class EaseChatFragment extends EaseFragment<ChatDetailPresenter> implements ChatDetailContract.View, ClubCommonDialogFragment.ViewClick, EMMessageListener, SendGiftDialogFragment.ISendGiftSuccessListener, PrivateChatDialogFragment.IPrivateChatListener, UpyunUtil.UploadSuccessful {

    protected EaseChatFragmentHelper chatFragmentHelper;
    protected int chatType;
    protected EMConversation conversation;
    protected String toChatUsername;
    private boolean turnOnTyping;
    protected UserData userData;

    /**
     * Returns when detached. Otherwise it shows the call dialog, whose two callbacks run their own
     * checks before starting a call.
     */
    private void callPermissionSuccess() {
        if (getActivity() == null) {
            return;
        }
        VoiceCallConfirmDialog voiceAddressConfirmation = VoiceCallConfirmDialog.newInstance(userData.getUserInfo());
        voiceAddressConfirmation.setVoiceCallListener(new VoiceCallConfirmDialog.IVoiceCallListener() {
            @Override
            public void onVoiceCallActivity() {
                UserInfo userData1 = MyApplication.getInstance().getUserData();
                String price = "0";
                // Only sex 1 pays. Both strings must parse as numbers. Example: balance "50" and
                // voice price "60" shows the top-up dialog, and no call starts. For the other side
                // the price stays "0", and that is what the greeting receives.
                if (userData1.getSex() == 1) {
                    double assetDiamond = Double.parseDouble(userData1.getAssetDiamond());
                    price = userData.getUserInfo().getVoicePrice();
                    if (assetDiamond < Double.parseDouble(price)) {
                        HoldPartyBalanceNotEnoughDialogFragment balanceNotEnoughDialogFragment = HoldPartyBalanceNotEnoughDialogFragment.newInstance(price, "为防止因余额不足至突然断线，钱包中预留至少" + CommonUtil.getIntMoney(price) + "钻石后发语音通话");
                        balanceNotEnoughDialogFragment.show(getChildFragmentManager(), "HoldPartyBalanceNotEnoughDialogFragment");
                        balanceNotEnoughDialogFragment.setBalanceNotEnoughListener(new HoldPartyBalanceNotEnoughDialogFragment.IBalanceNotEnoughListener() {
                            @Override
                            public void onRechargeBalanceNotEnough() {
                                startActivity(new Intent(mActivity, BoyAssetActivity.class));
                            }
                        });
                        return;
                    }
                }
                // The prefix is stripped before the service-account check. Service accounts and
                // non-single chats (chatType other than 1) skip the relation and greeting steps
                // and go straight to the call.
                if (!CommonUtil.isAteenService(toChatUsername.replace("htho.user.", ""))) { //客服不判断
                    if (chatType == 1) { //群组聊天不判断
                        if (userData == null) return;
                        // For sex 1, a missing relation sends a relation request, and the call
                        // still starts. For the other side, a missing relation with no greeting
                        // today sends a greeting with the price and returns without calling.
                        if (MyApplication.getInstance().getUserData().getSex() == 1) { //是男生，那就判断是不是菜单好友
                            if (userData.getUserInfo().getIsTalkRelation() != 1) { //不是菜单好友向对方发送添加菜单好友信息
                                mPresenter.talkRelation(userData.getUserInfo().getUserId());
                            }
                        } else {
                            //如果不是菜单好友,除服务端处理外，直接调用打招呼
                            if (userData.getUserInfo().getIsTalkRelation() != 1 && userData.getTodayHasAccosted() != 1) { //不是菜单好友向对方发送添加菜单好友信息
                                mPresenter.userCallAccost(userData.getUserInfo().getUserId(), price);
                                return;
                            }
                        }
                    }
                }
                //开启语音通话Activity
                EaseCallKit.getInstance().startSingleCall(EaseCallType.SINGLE_VOICE_CALL, toChatUsername, null, VideoCallActivity.class, 1, null);
            }
            @Override
            public void onVideoCallActivity() {
                // Video unlocks at closeness 300. Example: a value of 250 shows the notice with
                // both numbers and stops here.
                long love = userData.getUserInfo().getLoveValue();
                long threshold = 300;
                if (love < threshold) {
                    CommonSampleDialogFragment dialogFragment = CommonSampleDialogFragment.newInstance("亲密度达到 " + threshold + " 解锁视频通话， 当前亲密度：" + love, "知道了", R.drawable.ch_bg_dialog_single_confirm);
                    dialogFragment.show(getChildFragmentManager(), "CommonDialogFragment");
                    return;
                }
                UserInfo userData1 = MyApplication.getInstance().getUserData();
                String videoPrice = "0";
                if (userData1.getSex() == 1) {
                    double assetDiamond = Double.parseDouble(userData1.getAssetDiamond());
                    videoPrice = userData.getUserInfo().getVideoPrice();
                    if (assetDiamond < Double.parseDouble(videoPrice)) {
                        HoldPartyBalanceNotEnoughDialogFragment balanceNotEnoughDialogFragment = HoldPartyBalanceNotEnoughDialogFragment.newInstance(videoPrice, "为防止因余额不足至突然断线，钱包中预留至少" + CommonUtil.getIntMoney(videoPrice) + "钻石后发视频通话");
                        balanceNotEnoughDialogFragment.show(getChildFragmentManager(), "HoldPartyBalanceNotEnoughDialogFragment");
                        balanceNotEnoughDialogFragment.setBalanceNotEnoughListener(new HoldPartyBalanceNotEnoughDialogFragment.IBalanceNotEnoughListener() {
                            @Override
                            public void onRechargeBalanceNotEnough() {
                                startActivity(new Intent(mActivity, BoyAssetActivity.class));
                            }
                        });
                        return;
                    }
                }
                //判断视频通话权限
                RxPermissions rxPermission = new RxPermissions(EaseChatFragment.this);
                // If any of the four permissions is missing, this branch only requests them, and a
                // denial offers the app settings page. The call itself starts only from the else
                // branch, so the user taps again after granting.
                if (!(rxPermission.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
                        && rxPermission.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        && rxPermission.isGranted(Manifest.permission.RECORD_AUDIO)
                        && rxPermission.isGranted(Manifest.permission.CAMERA))){
                    final String finalVideoPrice = videoPrice;
                    new RxPermissions(EaseChatFragment.this).request(PermissionUtils.getVideoRxPermissions()).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (!granted) {
                                DialogUtil.showNormalDialog(mActivity, "授权录音、相机、存储权限", "录音、相机、存储权限无法获取，不能进行视频通话，是否要去重新设置？",
                                        (dialog, which) -> {
                                            CommonUtil.getAppDetailSettingIntent(mActivity);
                                            dialog.dismiss();
                                        }).show();
                            }
                        }
                    });
                }else {
                    if (!CommonUtil.isAteenService(toChatUsername.replace("htho.user.", ""))){ //客服不判断
                        if (chatType == 1){ //群组聊天不判断
                            if (userData == null) return;
                            if (MyApplication.getInstance().getUserData().getSex() == 1){ //是男生，那就判断是不是菜单好友
                                //如果是菜单好友直接拨打，如果不是菜单好友向对方发送添加菜单好友信息
                                if (userData.getUserInfo().getIsTalkRelation() != 1) { //不是菜单好友向对方发送添加菜单好友信息
                                    mPresenter.talkRelation(userData.getUserInfo().getUserId());
                                }
                            }else {
                                //如果不是菜单好友,除服务端处理外，直接调用打招呼
                                if (userData.getUserInfo().getIsTalkRelation() != 1 && userData.getTodayHasAccosted() != 1) { //不是菜单好友向对方发送添加菜单好友信息
                                    mPresenter.userCallAccost(userData.getUserInfo().getUserId(), videoPrice);
                                    return;
                                }
                            }
                        }
                    }
                    EaseCallKit.getInstance().startSingleCall(EaseCallType.SINGLE_VIDEO_CALL, toChatUsername, null, VideoCallActivity.class, 1, null);
                }

            }
        });
        voiceAddressConfirmation.show(getChildFragmentManager(), "VoiceCallConfirmDialog");
    }

    /**
     * 点钻石，余额资产更新
     */
    @Subscribe
    public void onEvent(GirlDiamondEvent event) {
        // Skipped when detached. The asset refresh also needs a presenter.
        if (getActivity() == null)
            return;
        if (mPresenter != null) mPresenter.userAsset();
    }

    /**
     * set user friend chat source
     */
    public int getSource() {
        // The default is 2. It stays 2 for a missing conversation, no last message, or a last
        // message without the attribute.
        int source = 2;
        if (conversation == null) return source;
        EMMessage lastEmMessage = conversation.getLastMessage();
        if (lastEmMessage != null) {
            // Only the attribute's presence matters. A missing attribute surfaces as
            // HyphenateException, which maps to 2, and the value read is discarded.
            try {
                lastEmMessage.getStringAttribute("chat_order_content");
                source = 1;
            } catch (HyphenateException e) {
                source = 2;
            }
        }
        return source;
    }

    private EMMessage voiceMessage;
    private MediaPlayer mediaPlayer;
    private LottieAnimationView voiceAnimation;

    private void playVoice(String filePath, LottieAnimationView view, EMMessage message) {
        voiceMessage = message;
        // Playback goes through the audio proxy URL, not the raw path, so the proxy can cache the
        // file.
        Uri url = Uri.parse(HttpProxyCacheUtil.getAudioProxy().getProxyUrl(filePath));
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            startVoice(url, view, message);
        } else {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                stopVoicePlayAnimation(message);
                // The restart runs 500 ms later on a new Handler, after the earlier message's
                // animation has been stopped; reset() brings the stopped player back to the idle
                // state that setDataSource requires.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mediaPlayer.reset();
                        startVoice(url, view, message);
                    }
                }, 500);

            } else {
                // A player that is idle or finished still holds the previous source, so it is
                // reset before the new one is set.
                mediaPlayer.reset();
                startVoice(url, view, message);
            }
        }

        // A new sensor binder wraps the shared player on every play; stopVoicePlayAnimation resets
        // and drops it when playback stops or completes.
        audioSensorBinder = new AudioSensorBinder((AppCompatActivity) mActivity, mediaPlayer);

    }

    private AudioSensorBinder audioSensorBinder;

    public void startVoice(Uri url, LottieAnimationView view, EMMessage message) {
        // Only a binder still held from an earlier play is switched to voice mode here; after
        // stopVoicePlayAnimation has cleared it, this step is skipped.
        if (audioSensorBinder != null) {
            audioSensorBinder.setVoiceMode();
        }
        try {
            mediaPlayer.setDataSource(mActivity, url);
            mediaPlayer.prepareAsync(); // might take long! (for buffering, etc)
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                    startVoicePlayAnimation(view, message);
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopVoicePlayAnimation(message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops nothing unless the player exists and is playing. The animation and sensor binder are
     * cleared before the player stops.
     */
    private void stopPlaying(EMMessage message) {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopVoicePlayAnimation(message);
            mediaPlayer.stop();
        }
    }

    public void startVoicePlayAnimation(LottieAnimationView voice, EMMessage message) {
        if (voice != null) {
            voiceAnimation = voice;
            voiceAnimation.playAnimation();
        }
    }

    /**
     * Also resets and clears the sensor binder, so completion or a stop releases it.
     */
    public void stopVoicePlayAnimation(EMMessage message) {
        if (voiceAnimation != null) {
            if (voiceAnimation.isAnimating()) voiceAnimation.cancelAnimation();
        }
        if (audioSensorBinder!=null){
            audioSensorBinder.reset();
            audioSensorBinder = null;
        }
    }

    /**
     * 男生如果不是菜单好友，需要添加对方菜单好友后发送消息，对方才能接收
     */
    public void boyAddTalkRelation() {
        // Applies only when peer data is loaded and the current user's sex is 1. A request is sent
        // only when the relation flag is not 1.
        if (userData == null)
            return;
        if (MyApplication.getInstance().getUserData().getSex() != 1) //不是男生
            return;
        if (userData.getUserInfo().getIsTalkRelation() != 1) //不是菜单好友向对方发送添加菜单好友信息
            mPresenter.talkRelation(userData.getUserInfo().getUserId());
    }

    private String getFingerEasemobContent(String id, String extra) {
        return null;
    }

    private void setUserMi() {

    }

    class GroupListener extends EaseGroupListener {
        @Override
        public void onGroupDestroyed(String groupId, String groupName) {
        }

        @Override
        public void onWhiteListAdded(String groupId,List<String> whiteList){}

        @Override
        public void onWhiteListRemoved(String s, List<String> list) {}

        @Override
        public void onAllMemberMuteStateChanged(String groupId, boolean isMuted) {

        }

        /**
         * Closes this screen only when the removed group is the one being chatted in.
         */
        @Override
        public void onUserRemoved(final String groupId, final String groupName) {
            // Posted to the UI thread because it shows a toast and finishes the activity.
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (toChatUsername.equals(groupId)) {
                        try {
                            // Passing true also deletes the local messages. A failure is only
                            // logged, and the screen still closes.
                            EMClient.getInstance().chatManager().deleteConversation(toChatUsername, true);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        showToast("您已被移出俱乐部");
                        mActivity.finish();
                    }
                }
            });
        }
    }

    class MyItemClickListener implements EaseChatExtendMenu.EaseChatExtendMenuItemClickListener {
        @Override
        public void onClick(int itemId, View view) {
            // The helper decides each menu item. Items it does not handle, or any item when no
            // helper is set, do nothing.
            if (chatFragmentHelper != null) {
                if (chatFragmentHelper.onExtendMenuItemClick(itemId, view)) {
                    return;
                }
            }
        }
    }

    /**
     * set chat fragment helper
     */
    public interface EaseChatFragmentHelper {
        // set options
        void onSetMessageAttributes(EMMessage message);

        // user avatar click
        void onAvatarClick(String username);

        // user avatar long click
        void onAvatarLongClick(MemberData userData);

        // message bubble click
        boolean onMessageBubbleClick(EMMessage message);

        // message bubble long click
        void onMessageBubbleLongClick(EMMessage message);

        // extend menu item click
        boolean onExtendMenuItemClick(int itemId, View view);

        // set custom chat row provider
        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }

    @Override
    public void onReadAckForGroupMessageUpdated() {

    }

    @Override
    public void onGroupMessageRead(List<EMGroupReadAck> groupReadAcks) {

    }

    /**
     * enable or disable Typing
     */
    protected boolean turnOnTyping() {
        return false;
    }

}

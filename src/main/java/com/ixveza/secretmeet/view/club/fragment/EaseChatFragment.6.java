package com.ixveza.secretmeet.view.club.fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.google.gson.Gson;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easecallkit.EaseCallKit;
import com.hyphenate.easecallkit.base.EaseCallType;
import com.hyphenate.exceptions.HyphenateException;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.EaseFragment;
import com.ixveza.secretmeet.easemob.DemoHelper;
import com.ixveza.secretmeet.easemob.domain.EaseFinger;
import com.ixveza.secretmeet.easemob.utils.MessageUtil;
import com.ixveza.secretmeet.easemob.widget.EaseChatInputMenu;
import com.ixveza.secretmeet.easemob.widget.EaseChatMessageList;
import com.ixveza.secretmeet.entiy.club.MemberData;
import com.ixveza.secretmeet.entiy.login.UserData;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.event.CancelTalkRelationEvent;
import com.ixveza.secretmeet.event.RefreshRelationEvent;
import com.ixveza.secretmeet.event.RemarkEvent;
import com.ixveza.secretmeet.event.TalkRelationAttentionEvent;
import com.ixveza.secretmeet.presenter.club.ChatDetailContract;
import com.ixveza.secretmeet.presenter.club.ChatDetailPresenter;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.UpyunUtil;
import com.ixveza.secretmeet.view.club.activity.VideoCallActivity;
import com.ixveza.secretmeet.view.club.dialog.ClubCommonDialogFragment;
import com.ixveza.secretmeet.view.club.dialog.PartyMemberAlreadyInOtherPartyDialog;
import com.ixveza.secretmeet.view.club.dialog.PrivateChatDialogFragment;
import com.ixveza.secretmeet.view.my.activity.BoyAssetActivity;
import com.ixveza.secretmeet.view.my.dialog.CommonDialogFragment;
import com.ixveza.secretmeet.widget.SendGiftDialogFragment;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Chat screen for one conversation with toChatUsername. It is the presenter's view and the
 * Hyphenate message listener, and it receives dialog, gift, private-chat and upload callbacks, so
 * most methods here arrive from outside rather than from user taps.
 */
public class EaseChatFragment extends EaseFragment<ChatDetailPresenter> implements ChatDetailContract.View,
        ClubCommonDialogFragment.ViewClick, EMMessageListener, SendGiftDialogFragment.ISendGiftSuccessListener, PrivateChatDialogFragment.IPrivateChatListener, UpyunUtil.UploadSuccessful {

    protected int chatType;
    protected String toChatUsername;
    protected EaseChatMessageList messageList;
    protected EaseChatInputMenu inputMenu;
    /**
     * Message codes sent to this handler in this file: 1 carries "chatCount" in its Bundle, 2
     * follows a remove_friend command, and 7 follows event types 9 and 12.
     */
    private Handler typingHandler = null;
    private LinearLayout layoutRightMenu;
    private TextView tvTitle;
    private TextView tv_chat_diamond;
    /**
     * The read, delivered, recalled and changed callbacks refresh the list only once this flag is
     * set, so callbacks that arrive before the list exists are dropped.
     */
    private boolean isMessageListInited;
    private boolean isNeedDelete;
    @BindView(R.id.iv_chat_intimacy)
    ImageView ivChatIntimacy;
    protected UserData userData;
    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            String receiveUser = message.getFrom();
            // In group and chat room messages the sender is a member, so the group id in getTo()
            // is the value to compare.
            if (message.getChatType() == EMMessage.ChatType.GroupChat || message.getChatType() == EMMessage.ChatType.ChatRoom) {
                receiveUser = message.getTo();
            }
            if (receiveUser.equals(toChatUsername) || message.getTo().equals(toChatUsername) || message.conversationId().equals(toChatUsername)) {
                try {
                    // A message without a readable "message_type" attribute lands in the catch and
                    // is skipped.
                    String action = message.getStringAttribute("message_type");
                    // The friend-removal command is acted on only in chatType 1.
                    if (chatType == 1 && "remove_friend".equals(action)) {
                        typingHandler.sendEmptyMessage(2);
                    }
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }

            }
        }
    }
    @Override
    public void onMessageRead(List<EMMessage> messages) {
        if (isMessageListInited) {
            messageList.refresh();
        }
    }

    @Override
    public void onMessageDelivered(List<EMMessage> message) {
        if (isMessageListInited) {
            messageList.refresh();
        }
    }

    @Override
    public void onMessageRecalled(List<EMMessage> messages) {
        if (isMessageListInited) {
            messageList.refresh();
        }
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
        if (isMessageListInited) {
            messageList.refresh();
        }
    }

    @Override
    public void onUserDetail(UserData user) {
        // The field is assigned before the null check, so a null result also clears the previous
        // peer; later code treats userData == null as not loaded.
        this.userData = user;
        if (user == null) {
            return;
        }
        String remark;
        // A remark equal to the literal text "null" counts as unset, and the nickname is shown
        // instead.
        if (!"null".equals(user.getUserInfo().getRemark())) {
            remark = user.getUserInfo().getRemark();
        } else {
            remark = user.getUserInfo().getNickname();
        }
        MemberData memberData = new MemberData(user.getUserInfo().getUserId(), remark, user.getUserInfo().getAvatar(), user.getUserInfo().getSex(), user.getUserInfo().getCharmValue()
                , user.getUserInfo().getVip());
        memberData.setMoreParams(memberData, user.getUserInfo());
        DemoHelper.getInstance().saveContact(memberData);
        tvTitle.setText(remark);
        // A sex 1 peer gets a badge from the rich level; any other value gets a badge from the
        // charm level.
        if (user.getUserInfo().getSex() == 1) {
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, CommonUtil.getRichListResource(null, user.getUserInfo().getRichLevel()), 0);
        } else {
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, CommonUtil.getCharmListResource(null, user.getUserInfo().getCharmLevel()), 0);
        }
        // Only the peer whose bare id is "3" has the right-hand menu hidden.
        if (toChatUsername.replace("htho.user.", "").equals("3")) {
            layoutRightMenu.setVisibility(View.GONE);
        } else {
            layoutRightMenu.setVisibility(View.VISIBLE);
        }

        UserInfo myUserInfo = MyApplication.getInstance().getUserData();
        // The free or busy call icon appears only when the local user is sex 1 and the peer is sex
        // 2; getIsAvi() == 1 selects free.
        if (myUserInfo.getSex() == 1 && user.getUserInfo().getSex() == 2) {
            inputMenu.setVoiceIcon(user.getUserInfo().getIsAvi() == 1 ? R.mipmap.club_icon_message_chat_call_free : R.mipmap.club_icon_message_chat_call_busy);
        } else {
            inputMenu.setVoiceIcon(R.mipmap.club_icon_message_chat_call);
        }
        // The talk count is shown only to a sex 2 local user, and never for isAteenService ids.
        if (!CommonUtil.isAteenService(toChatUsername.replace("htho.user.", ""))) {
            if (user.getUserInfo().getTalkCount()!=null) {
                if (myUserInfo.getSex() == 2) {
                    inputMenu.showChatCount();
                    String chatCount = String.valueOf(user.getUserInfo().getTalkCount());
                    inputMenu.setChatCount(chatCount);
                }
            }
        }
        if (!CommonUtil.isAteenService(toChatUsername.replace("htho.user.", ""))) {
            long intimacyCount = user.getUserInfo().getLoveValue();
            // The bands are half-open: 357 gives level 1, 358 and 999 give level 2, 1000 gives
            // level 3, 5201 gives level 4, and 13140 or more gives level 5.
            if (intimacyCount < 358) {
                ivChatIntimacy.setImageResource(R.mipmap.tgx_love_level_1);
            } else if (intimacyCount >= 358 && intimacyCount < 1000) {
                ivChatIntimacy.setImageResource(R.mipmap.tgx_love_level_2);
            } else if (intimacyCount >= 1000 && intimacyCount < 5201) {
                ivChatIntimacy.setImageResource(R.mipmap.tgx_love_level_3);
            } else if (intimacyCount >= 5201 && intimacyCount < 13140) {
                ivChatIntimacy.setImageResource(R.mipmap.tgx_love_level_4);
            } else {
                ivChatIntimacy.setImageResource(R.mipmap.tgx_love_level_5);
            }
        }
    }

    @Override
    public void onUserCallAccost(String userId) {
        userData.setTodayHasAccosted(1);
        EaseCallKit.getInstance().startSingleCall(EaseCallType.SINGLE_VOICE_CALL, toChatUsername,null, VideoCallActivity.class,1,null);
    }

    @Subscribe
    public void onEvent(RefreshRelationEvent event) {
        // A greenrobot @Subscribe without a thread mode runs on the posting thread, so all view
        // work is moved to the UI thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Types 1, 3, 7 and 13 return early while the peer is not loaded; the other types
                // do not check userData.
                if (event.getType() == 1) {
                    if (userData == null) return;
                    userData.getUserInfo().setIsTalkRelation(1);
                    layoutRightMenu.setVisibility(View.VISIBLE);
                } else if (event.getType() == 2) {

                    mActivity.finish();
                } else if (event.getType() == 3) {
                    if (userData == null) return;
                    // The "oppo" channel differs: with isCheckVersion true it shows only a toast,
                    // and it never writes the local low-balance message. The same branching is
                    // repeated in onSendFail and onShowRecharge, so keep all three in step.
                    if (!"oppo".equals(CommonUtil.getChannelName())) {
                        MessageUtil.saveLocalSingleMessage(toChatUsername,"htho.user."+MyApplication.getInstance().getUserData().getUserId(), false, "当前余额不足，充值可以继续聊噢~");
                        messageList.refreshSelectLast();
                        CommonDialogFragment commonViewFragment1 = CommonDialogFragment.newInstance("您的余额不足，请前往充值", "充值", R.drawable.ch_bg_dialog_single_confirm);
                        commonViewFragment1.show(getChildFragmentManager(), "CommonDialogFragment1");
                        commonViewFragment1.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                            @Override
                            public void onConfirm() {
                                startActivity(new Intent(mActivity, BoyAssetActivity.class));
                            }
                        });
                    } else {
                        if (CommonUtil.isCheckVersion(mActivity)) {
                            showToast("当前余额不足，请充值");
                        } else {
                            CommonDialogFragment commonViewFragment1 = CommonDialogFragment.newInstance("您的余额不足，请前往充值", "充值", R.drawable.ch_bg_dialog_single_confirm);
                            commonViewFragment1.show(getChildFragmentManager(), "CommonDialogFragment1");
                            commonViewFragment1.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                                @Override
                                public void onConfirm() {
                                    startActivity(new Intent(mActivity, BoyAssetActivity.class));
                                }
                            });
                        }
                    }
                } else if (event.getType() == 4) {
                    // The chat count reaches the handler as code 1 with the key "chatCount".
                    if (typingHandler != null) {
                        Message msg = new Message();
                        msg.what = 1;
                        Bundle bundle = new Bundle();
                        bundle.putInt("chatCount", event.getChatCount());
                        msg.setData(bundle);
                        typingHandler.sendMessage(msg);
                    }
                } else if (event.getType() == 5) {//内容违规
                    showToast("您发送的内容包含违规信息，请编辑后重新发送。");
                    messageList.refresh();
                } else if (event.getType() == 6) {
                    showToast("当前网络不佳，请检查网络后重新发送");
                    messageList.refresh();
                } else if (event.getType() == 7) {
                    if (userData == null) return;
                    userData.setTodayHasAccosted(1);
                } else if (event.getType() == 8) {
                    //用尽
                    if (event.getMsg().contains("用尽")) {
                        // This returns before the dialog when the fragment is detached, and
                        // messageList.refresh() is then skipped as well.
                        if (getActivity() == null) return;
                        PartyMemberAlreadyInOtherPartyDialog dialog = PartyMemberAlreadyInOtherPartyDialog.newInstance("今日搭讪机会已经用完，\n每日6点后恢复");
                        dialog.show(getChildFragmentManager());

                    } else {
                        showToast(event.getMsg());
                    }
                    messageList.refresh();
                } else if (event.getType() == 9) {
                    typingHandler.sendEmptyMessage(7);
                } else if (event.getType() == 10) {
                    //派对群公告
                    inputMenu.hideGroupNotice();
                    messageList.refresh();
                } else if (event.getType() == 12) {
                    messageList.refresh();
                    typingHandler.sendEmptyMessage(7);
                } else if (event.getType() == 13) {
                    if (userData == null) return;
                    userData.setHasSendToTarget(1);
                } else if (event.getType() == 14) {
                    messageList.refreshSelectLast();
                } else if (event.getType() == 15) {//刷新消息
                    messageList.refresh();
                } else if (event.getType() == 100) {//刷新亲密值
                    // Only a sex 1 local user gets the local increase of 2, for example 356
                    // becomes 358, with no refetch of the user.
                    if (MyApplication.getInstance().getUserData().getSex() == 1) {
                        long mi = userData.getUserInfo().getLoveValue() + 2;
                        userData.getUserInfo().setLoveValue(mi);
                        setUserMi();
                    }
                }
            }
        });
    }
    @Override
    public void onTalkRelationSuccess() {
        // On success the relation flag is set locally, an attention message is sent, and the bare
        // id is broadcast.
        userData.getUserInfo().setIsTalkRelation(1);
        layoutRightMenu.setVisibility(View.VISIBLE);
        MessageUtil.sendMessageAttention(toChatUsername, "type_chat", true);
        EventBus.getDefault().post(new TalkRelationAttentionEvent(toChatUsername.replace("htho.user.", "")));
    }

    @Override
    public void onTalkRelationFail(String msg) {
        // Failures are told apart by substring. The first case deletes the conversation and closes
        // the screen; "重复建立" is handled as if the relation already existed.
        if (msg.contains("仅男性对女性建立聊天")) {
            try {
                // The second argument also deletes the stored messages. Exceptions are logged so
                // that the screen still closes.
                EMClient.getInstance().chatManager().deleteConversation(toChatUsername, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            showToast(msg);
            mActivity.finish();
        } else if (msg.contains("重复建立")) {
            userData.getUserInfo().setIsTalkRelation(1);
            layoutRightMenu.setVisibility(View.VISIBLE);
        } else {
            showToast(msg);
        }
    }
    @Override
    public void onDeleteRelationSuccess() {
        EventBus.getDefault().post(new RemarkEvent(false));
        try {
            EMClient.getInstance().chatManager().deleteConversation(toChatUsername, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        DemoHelper.getInstance().deleteContact(toChatUsername.replace("htho.user.", ""));
        MessageUtil.sendRemoveFriendCmdMessage(toChatUsername);

        EventBus.getDefault().post(new CancelTalkRelationEvent(toChatUsername.replace("htho.user.", "")));
        mActivity.finish();
    }

    @Override
    public void onSendFail(String msg) {
        // Only failures whose text contains "不足" get a response; every other failure is ignored.
        if (msg.contains("不足")) {
            if (userData == null) return;
            if (!"oppo".equals(CommonUtil.getChannelName())) {
                MessageUtil.saveLocalSingleMessage(toChatUsername,"htho.user."+MyApplication.getInstance().getUserData().getUserId(), false, "当前余额不足，充值可以继续聊噢~");
                messageList.refreshSelectLast();
                CommonDialogFragment commonViewFragment1 = CommonDialogFragment.newInstance("您的余额不足，请前往充值", "充值", R.drawable.ch_bg_dialog_single_confirm);
                commonViewFragment1.show(getChildFragmentManager(), "CommonDialogFragment1");
                commonViewFragment1.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                    @Override
                    public void onConfirm() {
                        startActivity(new Intent(mActivity, BoyAssetActivity.class));
                    }
                });
            } else {
                if (CommonUtil.isCheckVersion(mActivity)) {
                    showToast("当前余额不足，请充值");
                } else {
                    CommonDialogFragment commonViewFragment1 = CommonDialogFragment.newInstance("您的余额不足，请前往充值", "充值", R.drawable.ch_bg_dialog_single_confirm);
                    commonViewFragment1.show(getChildFragmentManager(), "CommonDialogFragment1");
                    commonViewFragment1.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                        @Override
                        public void onConfirm() {
                            startActivity(new Intent(mActivity, BoyAssetActivity.class));
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onSendMessage(EMMessage message) {
        sendMessage(message);
        // The message is sent first, and only a sex 1 local user adds 2 to the love value.
        if (MyApplication.getInstance().getUserData().getSex() == 1) {
            long mi = userData.getUserInfo().getLoveValue() + 2;
            userData.getUserInfo().setLoveValue(mi);
            setUserMi();
        }
    }

    @Override
    public void onCheckResult(int checkResult, String src, String checkMessage, String checkAudiMessage) {
        // The flag is set whatever checkResult holds.
        isNeedDelete = true;
    }

    @Override
    public void onUserAsset(String assetDiamond) {
        if (tv_chat_diamond != null) {
            tv_chat_diamond.setText(assetDiamond);
        }
        // This local variable hides the peer field; it holds the local user's own data, which is
        // updated and saved again.
        UserData userData = MyApplication.getInstance().getAllUserData();
        userData.getUserInfo().setAssetDiamond(assetDiamond);
        MyApplication.getInstance().saveUserData(userData);

    }

    @Override
    public void onUserAccost() {
        if (userData == null) return;
        userData.setTodayHasAccosted(1);
    }

    @Override
    public void onDiceSuccess(String data) {
        Random random = new Random();
        // nextInt(3) yields 0, 1 or 2 as the EaseFinger type.
        int type = random.nextInt(3);
        EaseFinger easeFinger = new EaseFinger(type);
        sendSkillFingerMessage(new Gson().toJson(easeFinger));
        // Unlike onSendMessage, this adds 2 without checking the local user's sex.
        long mi = userData.getUserInfo().getLoveValue() + 2;
        userData.getUserInfo().setLoveValue(mi);
        setUserMi();
    }

    @Override
    public void onShowRecharge() {
        if (!"oppo".equals(CommonUtil.getChannelName())) {
            CommonDialogFragment commonViewFragment = CommonDialogFragment.newInstance("您的余额不足，请前往充值", "充值", R.drawable.ch_bg_dialog_single_confirm);
            commonViewFragment.show(getChildFragmentManager(), "CommonDialogFragment1");
            commonViewFragment.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                @Override
                public void onConfirm() {
                    startActivity(new Intent(mActivity, BoyAssetActivity.class));
                }
            });
        } else {
            if (CommonUtil.isCheckVersion(mActivity)) {
                showToast("当前余额不足，请充值");
            } else {
                CommonDialogFragment commonViewFragment = CommonDialogFragment.newInstance("您的余额不足，请前往充值", "充值", R.drawable.ch_bg_dialog_single_confirm);
                commonViewFragment.show(getChildFragmentManager(), "CommonDialogFragment1");
                commonViewFragment.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                    @Override
                    public void onConfirm() {
                        startActivity(new Intent(mActivity, BoyAssetActivity.class));
                    }
                });
            }
        }
    }

    //    非助手ID，不为同性，用户信息不为空即可聊天
    private boolean isPrivateChatAndIsFriend() {
        // Ids matching isAteenService always pass, before any loading or sex check.
        if (CommonUtil.isAteenService(toChatUsername.replace("htho.user.", ""))) return true;
        // Only chatType 1 is checked; every other chat type is allowed.
        if (chatType == 1) {
            if (userData == null) {
                // The peer is requested again, but this call still returns false, so the user has
                // to try again once it loads.
                mPresenter.loadUserInfo(toChatUsername.replace("htho.user.", ""));
                showToast("网络异常，请重试");
                return false;
            }
            // Equal sex values refuse the send and also delete the conversation.
            if (MyApplication.getInstance().getUserData().getSex() == userData.getUserInfo().getSex()) {
                showToast("同性之间无法发送消息");
                deleteConversation();
                return false;
            }
        }
        return true;
    }

}

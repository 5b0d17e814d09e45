package com.ixveza.secretmeet.view.club.fragment;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.Unbinder;
import com.google.gson.Gson;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.exceptions.HyphenateException;
import com.lcw.library.imagepicker.data.MediaFile;
import com.superluo.textbannerlibrary.TextBannerView;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.EaseFragment;
import com.ixveza.secretmeet.easemob.DemoHelper;
import com.ixveza.secretmeet.easemob.EaseUI;
import com.ixveza.secretmeet.easemob.domain.EaseGift;
import com.ixveza.secretmeet.easemob.domain.EaseRedpacketPhoto;
import com.ixveza.secretmeet.easemob.domain.EmojiconExampleGroupData;
import com.ixveza.secretmeet.easemob.widget.EaseChatInputMenu;
import com.ixveza.secretmeet.easemob.widget.EaseChatMessageList;
import com.ixveza.secretmeet.easemob.widget.emojicon.EaseEmojiconMenu;
import com.ixveza.secretmeet.entiy.club.MemberData;
import com.ixveza.secretmeet.entiy.login.UserData;
import com.ixveza.secretmeet.presenter.club.ChatDetailContract;
import com.ixveza.secretmeet.presenter.club.ChatDetailPresenter;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.FileUtils;
import com.ixveza.secretmeet.utils.LogUtil;
import com.ixveza.secretmeet.utils.UpyunUtil;
import com.ixveza.secretmeet.view.PAGAnimationActivity;
import com.ixveza.secretmeet.view.club.dialog.ClubCommonDialogFragment;
import com.ixveza.secretmeet.view.club.dialog.CommonSampleDialogFragment;
import com.ixveza.secretmeet.view.club.dialog.PrivateChatDialogFragment;
import com.ixveza.secretmeet.view.club.dialog.RedPacketPhotoDialog;
import com.ixveza.secretmeet.widget.SendGiftDialogFragment;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.greenrobot.eventbus.EventBus;

public class EaseChatFragment extends EaseFragment<ChatDetailPresenter> implements ChatDetailContract.View
        , ClubCommonDialogFragment.ViewClick, EMMessageListener,SendGiftDialogFragment.ISendGiftSuccessListener
        , PrivateChatDialogFragment.IPrivateChatListener, UpyunUtil.UploadSuccessful{

    private Unbinder mBinder;
    protected int chatType;
    protected String toChatUsername;
    protected EaseChatMessageList messageList;
    protected EaseChatInputMenu inputMenu;
    protected GroupListener groupListener;

    protected EMConversation conversation;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected UserData userData;
    protected Handler handler = new Handler();
    protected boolean haveMoreData = true;
    protected int pagesize = 20;
    private LinearLayout layoutRightMenu;
    private boolean isMessageListInited;
    private TextView tvTitle;
    private ExecutorService fetchQueue;
    private Handler typingHandler = null;
    private EMMessage voiceMessage;
    private MediaPlayer mediaPlayer;

    String currentPhotoPath;
    private TextView tv_chat_diamond;

    @BindView(R.id.tv_fish_banner)
    TextBannerView tvFishBanner;
    @BindView(R.id.layout_fish_banner)
    FrameLayout layoutFishBanner;

    /**
     * 消息拉取多次
     */
    final void loadMoreRoamingMessages() {

        // With no more data the spinner must be stopped here, otherwise it would keep spinning.
        if (!haveMoreData) {
            Toast.makeText(getActivity(), getResources().getString(R.string.no_more_messages),
                    Toast.LENGTH_SHORT).show();
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        // The remote fetch only runs when a fetch queue exists, and it runs off the UI thread.
        if (fetchQueue != null) {
            fetchQueue.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        List<EMMessage> messages = conversation.getAllMessages();
                        // The fetch cursor is the id of the first, oldest loaded message. An empty
                        // string is passed only when the conversation holds no messages yet.
                        EMClient.getInstance().chatManager().fetchHistoryMessages(toChatUsername,
                                EaseCommonUtils.getConversationType(chatType), pagesize,
                                (messages != null && messages.size() > 0) ? messages.get(0).getMsgId() : "");
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    } finally {
                        // The local reload runs in finally, so it happens even when the remote
                        // fetch throws. It is skipped when the fragment is no longer attached, and
                        // otherwise posted to the UI thread because it updates the list.
                        Activity activity = getActivity();
                        if (activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadMoreLocalMessage();
                                }
                            });
                        }
                    }
                }
            });
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == 96) { //判断是不是获取文件
            ArrayList<MediaFile> mediaFiles = data.getParcelableArrayListExtra("selectMedias");
            if (mediaFiles != null && mediaFiles.size() > 0) {
                MediaFile mediaFile = mediaFiles.get(0);
                boolean isVideo = mediaFile.isVideo();
                if (isVideo) {
                    //是视频
                    if (userData == null) return;
                    // The "htho.user." prefix is stripped to get the id used for the service check
                    // and the contact lookup.
                    String str = toChatUsername.replace("htho.user.", "");
                    if (!CommonUtil.isAteenService(str)) {
                        String content = MyApplication.getInstance().getTargetContentByType(3);
                        // The required love value falls back to 358 when type 3 has no configured
                        // value. A non-numeric value makes parseInt throw.
                        if (content == null) content = "358";
                        int loveValue = Integer.parseInt(content);
                        // Below the threshold only the notice dialog is shown and nothing is
                        // uploaded, e.g. love value 300 against 358.
                        if (userData.getUserInfo().getLoveValue() < loveValue) {
                            CommonSampleDialogFragment commonDialogFragment =
                                    CommonSampleDialogFragment.newInstance(String.format("双方亲密度达到%s才能发送视频", loveValue)
                                            , "知道了", R.drawable.pink_button_gradient_shape_bg);
                            commonDialogFragment.show(getChildFragmentManager(), "commonDialogFragment");
                            return;
                        }

                    }
                    showProgress("处理中，请稍后");
                    // The success listener is set on the shared UpyunUtil instance before the
                    // upload starts, so the result reaches this fragment.
                    UpyunUtil.getInstance().setUploadSuccessfulListener(EaseChatFragment.this);
                    String filePath = mediaFile.getPath();
                    String blockName = "";
                    // The service account uploads to "service", everyone else to "pm/video". The
                    // last argument is true for video and false for images.
                    if (!CommonUtil.isAteenService(str)) {
                        blockName = "pm/video";
                    } else {
                        blockName = "service";
                    }
                    UpyunUtil.getInstance().formUpload(blockName, filePath, true);
                    UpyunUtil.getInstance().setUploadProgress(new UpyunUtil.UploadProgress() {
                        @Override
                        public void onUploadProgress(final long currentSize, final long totalSize) {
                            // setProgress touches views, so each progress update is posted to the
                            // UI thread.
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setProgress(currentSize, totalSize);
                                }
                            });
                        }
                    });
                } else {
                    showProgress("处理中，请稍后");
                    UpyunUtil.getInstance().setUploadSuccessfulListener(EaseChatFragment.this);
                    // In the image branch the progress listener is registered before the upload
                    // starts.
                    UpyunUtil.getInstance().setUploadProgress(new UpyunUtil.UploadProgress() {
                        @Override
                        public void onUploadProgress(final long currentSize, final long totalSize) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setProgress(currentSize, totalSize);
                                }
                            });
                        }
                    });
                    String filePath = mediaFile.getPath();
                    String blockName = "";
                    String str = toChatUsername.replace("htho.user.", "");
                    if (!CommonUtil.isAteenService(str)) {
                        blockName = "pm/images";
                    } else {
                        blockName = "service";
                    }
                    UpyunUtil.getInstance().formUpload(blockName, filePath, false);

                }
            }

        } else if (requestCode == 99 && resultCode == Activity.RESULT_OK) {

            // A successful result for this request code closes the host activity.
            mActivity.finish();
        } else if (requestCode == 110 && resultCode == Activity.RESULT_OK) { //判断是不是获取文件
            ArrayList<MediaFile> mediaFiles = data.getParcelableArrayListExtra("selectMedias");
            if (mediaFiles != null && mediaFiles.size() > 0) {
                MediaFile mediaFile = mediaFiles.get(0);
                // Images pass 0 as the duration.
                RedPacketPhotoDialog redPacketPhotoDialog = RedPacketPhotoDialog.newInstance(toChatUsername.replace("htho.user.", ""), mediaFile.getPath(), userData.getUserInfo().getIsTalkRelation(),
                        0);
                redPacketPhotoDialog.show(getChildFragmentManager(), "RedPacketPhotoDialog");
                redPacketPhotoDialog.setSendRedpacketCallback(new RedPacketPhotoDialog.RedpacketPhotoCallback() {
                    @Override
                    public void onRedpacketPhotoCallback(EaseRedpacketPhoto redpacketPhoto) {
                        sendRedpacketPhotoMessage(redpacketPhoto, redpacketPhoto.getLiveUrl());
                    }
                });
            }
        } else if (requestCode == 111 && resultCode == Activity.RESULT_OK) { //判断是不是获取文件
            ArrayList<MediaFile> mediaFiles = data.getParcelableArrayListExtra("selectMedias");
            if (mediaFiles != null && mediaFiles.size() > 0) {
                MediaFile mediaFile = mediaFiles.get(0);
                showProgress("处理中");
                // This request code always uploads to "pm/images", whatever the peer is.
                UpyunUtil.getInstance().setUploadSuccessfulListener(EaseChatFragment.this);
                String filePath = mediaFile.getPath();
                String blockName = "pm/images";
                UpyunUtil.getInstance().formUpload(blockName, filePath, false);
            }
        } else if (requestCode == 121 && resultCode == Activity.RESULT_OK) {
            String str = toChatUsername.replace("htho.user.", "");
            // The title is reloaded from the contact list, keyed by the stripped id.
            MemberData friendInfo = DemoHelper.getInstance().getContactList().get(str);
            tvTitle.setText(friendInfo.getNickname());
        } else if (requestCode == 199 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                List beans = (List) data.getSerializableExtra("emojiBeans");

                EaseEmojiconMenu emojiconMenu = (EaseEmojiconMenu) inputMenu.getEmojiconMenu();
                // Only emoji group 1 is replaced, with the beans returned by the picker.
                emojiconMenu.updateEmojiGroup(1, EmojiconExampleGroupData.getData(beans));
            }

        } else if (requestCode == 300 && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            try {
                MediaPlayer mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(mActivity, uri);
                mediaPlayer.prepare();
                // The player is prepared only to read the duration, which is kept in whole seconds
                // (e.g. 125400 ms becomes 125).
                int totalTime = mediaPlayer.getDuration() / 1000;
                String filePath = FileUtils.getRealPathFromURI(mActivity, uri);
                //选去音乐
                RedPacketPhotoDialog redPacketPhotoDialog = RedPacketPhotoDialog.newInstance(toChatUsername.replace("htho.user.", ""), filePath, userData.getUserInfo().getIsTalkRelation(),
                        totalTime);
                redPacketPhotoDialog.show(getChildFragmentManager(), "RedPacketPhotoDialog");
                redPacketPhotoDialog.setSendRedpacketCallback(new RedPacketPhotoDialog.RedpacketPhotoCallback() {
                    @Override
                    public void onRedpacketPhotoCallback(EaseRedpacketPhoto redpacketPhoto) {
                        sendRedpacketPhotoMessage(redpacketPhoto, redpacketPhoto.getLiveUrl());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                showToast("处理失败，请重试");
            }
        } else if (requestCode == 301 && resultCode == Activity.RESULT_OK) {
            // currentPhotoPath is set before the capture starts. If it is null, no dialog is
            // shown.
            if (currentPhotoPath != null) {
                RedPacketPhotoDialog redPacketPhotoDialog = RedPacketPhotoDialog.newInstance(toChatUsername.replace("htho.user.", ""), currentPhotoPath, userData.getUserInfo().getIsTalkRelation());
                redPacketPhotoDialog.show(getChildFragmentManager(), "RedPacketPhotoDialog");
                redPacketPhotoDialog.setSendRedpacketCallback(new RedPacketPhotoDialog.RedpacketPhotoCallback() {
                    @Override
                    public void onRedpacketPhotoCallback(EaseRedpacketPhoto redpacketPhoto) {
                        sendRedpacketPhotoMessage(redpacketPhoto, redpacketPhoto.getLiveUrl());
                    }
                });
            }
        }
    }

    @Override
    public void onResume() {

        super.onResume();
        EaseUI.getInstance().pushActivity(getActivity());
        // The list is only refreshed once it has been initialised.
        if (isMessageListInited) {
            messageList.refresh();
        }
        // The message listener is added here and removed in onPause, so incoming messages are
        // handled only while the fragment is resumed.
        EMClient.getInstance().chatManager().addMessageListener(this);
        // Without a presenter the screen cannot work, so the activity is finished. Finishing runs
        // onPause, which removes the listener added above.
        if (mPresenter == null) {
            mActivity.finish();
            return;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(this);
        EaseUI.getInstance().popActivity(getActivity());
        // Pending posts on both handlers are dropped so that none run while the screen is paused.
        handler.removeCallbacksAndMessages(null);
        if (typingHandler != null) {
            LogUtil.e("typingHandler");
            typingHandler.removeCallbacksAndMessages(null);
        }
        if (tvFishBanner != null) {
            // The banner animation is stopped only while the banner is visible.
            if (layoutFishBanner != null && layoutFishBanner.getVisibility() == View.VISIBLE)
                tvFishBanner.stopViewAnimator();
        }
        // Voice playback is stopped when leaving the screen.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopPlaying(voiceMessage);
        }
    }

    @Override
    public void onDestroy() {
        if (inputMenu != null) {
            LogUtil.e("清除输入框");
            inputMenu.clearEditTextListener();
        }
        // Unbinder.EMPTY has nothing to release, so only a real binder is unbound.
        if (mBinder != null && mBinder != Unbinder.EMPTY) {
            mBinder.unbind();
            mBinder = null;
        }
        if (groupListener != null) {
            EMClient.getInstance().groupManager().removeGroupChangeListener(groupListener);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        stopEndTimeRemain();
        // The upload callbacks on the shared UpyunUtil instance are cleared so later uploads do
        // not call into this destroyed fragment.
        UpyunUtil.getInstance().setUploadProgress(null);
        UpyunUtil.getInstance().setUploadSuccessfulListener(null);
        if (messageList != null) {
            messageList.removeAllHandleMessage();
        }
        if (conversation != null) {
            conversation.clear();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // super.onDestroy runs last, after all listeners and handlers are released.
        super.onDestroy();
    }

    /**
     * handle on back pressed
     */
    public void onBackPressed() {
        // The activity closes only when the input menu reports that it did not consume the back
        // press.
        if (inputMenu.onBackPressed()) {
            getActivity().finish();
        }
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        for (final EMMessage message : messages) {
            String username = null;
            // group message
            if (message.getChatType() == EMMessage.ChatType.GroupChat || message.getChatType() == EMMessage.ChatType.ChatRoom) {
                username = message.getTo();
            } else {
                // single chat message
                username = message.getFrom();
            }

            // if the message is for current conversation
            if (username.equals(toChatUsername) || message.getTo().equals(toChatUsername) || message.conversationId().equals(toChatUsername)) {
                messageList.refreshSelectLast();
                conversation.markMessageAsRead(message.getMsgId());
                if (message.getType() == EMMessage.Type.TXT) {
                    try {
                        final String style = message.getStringAttribute("message_type");
                        if (style.contains("gift")) {
                            mActivity.runOnUiThread(() -> {
                                try {
                                    String chat = message.getStringAttribute("message_content");
                                    EaseGift gift = new Gson().fromJson(chat, EaseGift.class);
                                    PAGAnimationActivity.start(mActivity, gift.getGift_url(), gift.getCartoonUrl());
                                    if (userData != null && userData.getUserInfo() != null) {
                                        // The gift adds diamond times count to the love value,
                                        // e.g. 10 diamonds × 3 gifts adds 30. multiply returns a
                                        // string, which is parsed as a long.
                                        long result = userData.getUserInfo().getLoveValue() + Long.parseLong(CommonUtil.multiply(gift.getGift_diamond(), gift.getCount()));
                                        userData.getUserInfo().setLoveValue(result);
                                        setUserMi();
                                    }
                                } catch (HyphenateException e) {
                                    e.printStackTrace();
                                }
                            });
                            // The asset refresh is requested at once, not on the UI thread with
                            // the animation.
                            mPresenter.userAsset();
                        } else if ("talk_relation_attention".equals(style)) {
                            // Marks the talk relation as 1 and shows the right menu. This only
                            // happens when both the peer data and the menu view exist.
                            mActivity.runOnUiThread(() -> {
                                if (userData != null && layoutRightMenu != null) {
                                    userData.getUserInfo().setIsTalkRelation(1);
                                    layoutRightMenu.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                        final UserData selfUserData = MyApplication.getInstance().getAllUserData();
                        // Counting only applies to single chats with a non-service peer, and only
                        // when the own user's sex is 2. Only the styles listed below count.
                        if (message.getChatType() == EMMessage.ChatType.Chat && !CommonUtil.isAteenService(toChatUsername.replace("htho.user.", "")) && selfUserData.getUserInfo().getSex() == 2) {
                            if (style.equals("text") || style.contains("image") || style.contains("video") || style.contains("ETM_SendPm")
                                    || style.contains("redpacket_live") || style.contains("burn_photo")
                                    || style.equals("interaction_dice") || style.equals("finger_guess")) {
                                boolean flag = true;
                                if (message.getType() == EMMessage.Type.TXT) {
                                    try {
                                        String textChat = message.getStringAttribute("message_content");
                                        // Messages whose content mentions a voice, video or game
                                        // call are shown but not counted.
                                        if (textChat.contains("语音通话") || textChat.contains("视频通话") || textChat.contains("游戏通话")) {
                                            flag = false;
                                        } else {
                                            flag = true;
                                        }
                                    } catch (HyphenateException e) {
                                        // A message without readable content is still counted.
                                        flag = true;
                                        e.printStackTrace();
                                    }
                                }
                                // Each counted message adds 1 to talkCount (a null count is read
                                // as 0, e.g. "4" becomes "5"), sends message 5 to typingHandler,
                                // adds 1 to the shown diamond total and saves it, and adds 2 to
                                // the love value (e.g. 100 becomes 102).
                                if (flag) {
                                    if (userData != null) {
                                        int talkCount = 0;
                                        if (userData.getUserInfo().getTalkCount() != null)
                                            talkCount = Integer.parseInt(userData.getUserInfo().getTalkCount());
                                        userData.getUserInfo().setTalkCount(String.valueOf(talkCount + 1));
                                        typingHandler.sendEmptyMessage(5);
                                        mActivity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {

                                                String diamondStr = CommonUtil.getTotalDiamondAdd(selfUserData.getUserInfo().getAssetDiamond(), "1");
                                                tv_chat_diamond.setText(diamondStr);
                                                selfUserData.getUserInfo().setAssetDiamond(diamondStr);
                                                MyApplication.getInstance().saveUserData(selfUserData);
                                                long result = userData.getUserInfo().getLoveValue() + 2;
                                                userData.getUserInfo().setLoveValue(result);
                                                setUserMi();
                                            }
                                        });
                                    }
                                }
                            } else if (style.equals("interaction_company")) {
                                mPresenter.userAsset();
                            }
                        }
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }

                } else if (message.getType() == EMMessage.Type.VOICE) {
                    final UserData selfUserData = MyApplication.getInstance().getAllUserData();
                    if (CommonUtil.isAteenService(toChatUsername.replace("htho.user.", "")) || selfUserData.getUserInfo().getSex() == 1) {
                        // break leaves the whole for loop, not just this message, so later
                        // messages in the same batch are not processed. This happens when the peer
                        // is the service account or the own user's sex is 1.
                        break;
                    }
                    if (userData != null) {
                        int talkCount = 0;
                        if (userData.getUserInfo().getTalkCount() != null)
                            talkCount = Integer.parseInt(userData.getUserInfo().getTalkCount());
                        userData.getUserInfo().setTalkCount(String.valueOf(talkCount + 1));
                        typingHandler.sendEmptyMessage(5);
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String diamondStr = CommonUtil.getTotalDiamondAdd(selfUserData.getUserInfo().getAssetDiamond(), "1");
                                tv_chat_diamond.setText(diamondStr);
                                selfUserData.getUserInfo().setAssetDiamond(diamondStr);
                                MyApplication.getInstance().saveUserData(selfUserData);
                                long result = userData.getUserInfo().getLoveValue() + 2;
                                userData.getUserInfo().setLoveValue(result);
                                setUserMi();
                            }
                        });
                    }
                }
            }
        }
    }


}

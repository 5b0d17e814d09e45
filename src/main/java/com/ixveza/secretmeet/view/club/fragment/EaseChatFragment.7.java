package com.ixveza.secretmeet.view.club.fragment;
import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.lcw.library.imagepicker.ImagePicker;
import com.lcw.library.imagepicker.activity.ImagePickerActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.EaseFragment;
import com.ixveza.secretmeet.easemob.domain.EasePhoto;
import com.ixveza.secretmeet.easemob.utils.MessageUtil;
import com.ixveza.secretmeet.easemob.widget.EaseChatInputMenu;
import com.ixveza.secretmeet.easemob.widget.EaseChatMessageList;
import com.ixveza.secretmeet.entiy.club.GiftTemplateData;
import com.ixveza.secretmeet.entiy.club.TruthTemplateBean;
import com.ixveza.secretmeet.entiy.login.UserData;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.presenter.club.ChatDetailContract;
import com.ixveza.secretmeet.presenter.club.ChatDetailPresenter;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.DialogUtil;
import com.ixveza.secretmeet.utils.GlideLoader;
import com.ixveza.secretmeet.utils.PermissionUtils;
import com.ixveza.secretmeet.utils.UpyunUtil;
import com.ixveza.secretmeet.utils.VideoUtil;
import com.ixveza.secretmeet.view.UpLoadImgService;
import com.ixveza.secretmeet.view.club.activity.ReportActivity;
import com.ixveza.secretmeet.view.club.activity.UserDetailActivity;
import com.ixveza.secretmeet.view.club.dialog.ClubCommonDialogFragment;
import com.ixveza.secretmeet.view.club.dialog.PrivateChatDialogFragment;
import com.ixveza.secretmeet.view.my.activity.RemarkActivity;
import com.ixveza.secretmeet.view.my.dialog.CommonDialogFragment;
import com.ixveza.secretmeet.widget.SendGiftDialogFragment;
import java.util.Timer;
import java.util.TimerTask;
import org.json.JSONException;
import org.json.JSONObject;

public class EaseChatFragment extends EaseFragment<ChatDetailPresenter> implements ChatDetailContract.View, ClubCommonDialogFragment.ViewClick
        , EMMessageListener, SendGiftDialogFragment.ISendGiftSuccessListener, PrivateChatDialogFragment.IPrivateChatListener
        , UpyunUtil.UploadSuccessful {

    protected int chatType;
    protected UserData userData;
    protected String toChatUsername;

    protected boolean haveMoreData = true;

    protected EaseChatMessageList messageList;
    protected EaseChatInputMenu inputMenu;
    private TextView tv_chat_diamond;

    protected EMConversation conversation;

    private Timer timer;
    private TimerTask timerTask;


    private int clubCommonDialogButtonType; //1清空聊天记录确认3隐藏

    private Handler typingHandler = null;

    private int upyunResultType = 0; // 又拍云返回的类型： 0=图片/视频 1=视频 2=阅后即焚图片

    public void startEndTimeRemain(final int gameType) {
        // Only one timer runs at a time. A second call while it runs is ignored, even with a
        // different gameType, until stopEndTimeRemain clears the fields.
        if (timer == null) {
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    typingHandler.sendEmptyMessage(gameType);
                }
            };
            // Ticks at once and then every 1000 ms. The task runs on the Timer's own thread, so it
            // only posts gameType to typingHandler, which must be set before the first tick.
            timer.schedule(timerTask, 0, 1 * 1000);
        }
    }

    public void stopEndTimeRemain() {
        // The task and the Timer are both cancelled and purged, then nulled, so the next
        // startEndTimeRemain builds a fresh pair. A cancelled Timer cannot be rescheduled.
        if (timer != null) {
            timerTask.cancel();
            timer.cancel();
            timer.purge();
            timerTask = null;
            timer = null;
        }
    }

    //删除对话
    private void deleteConversation() {
        try {
            // The local conversation is deleted only for chatType 1 with userData loaded, or for
            // chatType 2. The true flag also drops its stored messages.
            if (((this.chatType == 1) && userData != null) || (this.chatType == 2)) {
                EMClient.getInstance().chatManager().deleteConversation(toChatUsername, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when deletion is skipped or throws, so hiding always closes the screen.
        mActivity.finish();
    }

    @Override
    public void onDeleteRelation() {
        // The presenter takes the id without the "htho.user." prefix carried by the chat username.
        mPresenter.deleteTalkRelation(toChatUsername.replace("htho.user.", ""));
    }

    @Override
    public void onGotoUserDetail() {
        if (userData == null) {
            return;
        }
        UserDetailActivity.enterUserDetailActivity(EaseChatFragment.this, userData.getUserInfo().getUserId());
    }

    @Override
    public void onRemark() {
        if (userData == null) {
            return;
        }
        RemarkActivity.enterRemarkActivity(EaseChatFragment.this, userData);
    }

    @Override
    public void onReport() {
        if (userData != null) {
            ReportActivity.enterReportActivity(mActivity,

                    userData.getUserInfo().getUserId(),
                    userData.getUserInfo().getSex(),
                    userData.getUserInfo().getAvatar(),
                    userData.getUserInfo().getNickname(),
                    userData.getUserInfo().getUserId(),
                    2);
        }
    }

    @Override
    public void onDialogButtonClick() {
        //1清空聊天记录确认3隐藏
        if (clubCommonDialogButtonType == 1) {
            if (conversation != null) {
                conversation.clearAllMessages();
            }
            messageList.refresh();
            // Reset after clearing so paging may load older messages again.
            haveMoreData = true;
        } else if (clubCommonDialogButtonType == 3) {
            showToast("隐藏成功");
            deleteConversation();
        }
    }

    @Override
    public void onSendGiftSuccess(GiftTemplateData giftTemplateData) {
        // The diamond balance is refreshed only when the current user's sex is 2 and the label
        // exists.
        if (MyApplication.getInstance().getUserData().getSex() == 2) {
            if (tv_chat_diamond != null) {
                tv_chat_diamond.setText(MyApplication.getInstance().getUserData().getAssetDiamond());
            }
        }
    }

    //选择图片或者视频
    public void routeToSelectImage() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // If any of the three permissions is missing, an explanation dialog comes first. The
        // system request is made only after its confirm. A denial offers the app settings screen
        // instead of the picker.
        if (!rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE) || !rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) || !rxPermissions.isGranted(Manifest.permission.CAMERA)) {
            CommonDialogFragment commonDialogFragment = CommonDialogFragment.newInstance("获取相册需要授权读取、存储和相机权限？", "确定", R.drawable.pink_button_gradient_shape_bg);
            commonDialogFragment.show(getChildFragmentManager(), "ClubCommonDialogFragment");
            commonDialogFragment.setDialogConfirmCallBack(() -> {
                rxPermissions.request(PermissionUtils.getPhotoRxPermissions())
                        .subscribe(granted -> {
                            if (!granted) { // 未授权权限
                                DialogUtil.showNormalDialog(mActivity,
                                        "去申请权限",
                                        "获取相册需要授权读取、存储和相机权限，是否要去重新设置？",
                                        (dialog, which) -> {
                                            CommonUtil.getAppDetailSettingIntent(mActivity);
                                            dialog.dismiss();
                                        }).show();
                            } else {
                                ImagePicker.getInstance()
                                        .setTitle("返回")//设置标题
                                        .showCamera(false)//设置是否显示拍照按钮
                                        .showImage(this.upyunResultType == 0)//设置是否选择图片
                                        .filterGif(true)//设置是否过滤gif图片
                                        .showVideo(true)//设置是否视频
                                        .setMiniVideoDuration(this.upyunResultType == 1 ? 10 * 1000 : 0)//设置视频录制的最短时间
                                        .setMaxVideoDuration(this.upyunResultType == 1 ? 60 * 1000 : 180 * 1000 + 1000)//设置视频录制的最长时间
                                        .setMaxCount(1)//设置最大选择图片数目(默认为1，单选)
                                        .setSingleType(true)//设置图片视频不能同时选择
                                        .setImageLoader(new GlideLoader());//设置自定义图片加载器
                                Intent intent1 = new Intent(getActivity(), ImagePickerActivity.class);
                                // Request code 96 marks results from this mixed image/video
                                // picker.
                                startActivityForResult(intent1, 96);
                            }
                        });
            });
        } else {
            ImagePicker.getInstance()
                    .setTitle("返回")//设置标题
                    .showCamera(false)//设置是否显示拍照按钮
                    .showImage(this.upyunResultType == 0)//设置是否选择图片
                    .filterGif(true)//设置是否过滤gif图片
                    .showVideo(true)//设置是否视频
                    .setMiniVideoDuration(this.upyunResultType == 1 ? 10 * 1000 : 0)//设置视频录制的最短时间
                    .setMaxVideoDuration(this.upyunResultType == 1 ? 60 * 1000 : 180 * 1000 + 1000)//设置视频录制的最长时间
                    .setMaxCount(1)//设置最大选择图片数目(默认为1，单选)
                    .setSingleType(true)//设置图片视频不能同时选择
                    .setImageLoader(new GlideLoader());//设置自定义图片加载器
            Intent intent1 = new Intent(getActivity(), ImagePickerActivity.class);
            startActivityForResult(intent1, 96);
        }
    }

    //选择图片
    public void routeToSelectTypeImage(int source) {
        // This path is images only and requests the video permission set. The result comes back
        // under the caller's source code, so callers must pick codes that do not clash with 96.
        RxPermissions rxPermissions = new RxPermissions(this);
        if (!rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE) || !rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) || !rxPermissions.isGranted(Manifest.permission.CAMERA)) {
            CommonDialogFragment commonDialogFragment = CommonDialogFragment.newInstance("获取相册需要授权读取、存储和相机权限？", "确定", R.drawable.pink_button_gradient_shape_bg);
            commonDialogFragment.show(getChildFragmentManager(), "ClubCommonDialogFragment");
            commonDialogFragment.setDialogConfirmCallBack(() -> {
                rxPermissions.request(PermissionUtils.getVideoRxPermissions())
                        .subscribe(granted -> {
                            if (!granted) { // 未授权权限
                                DialogUtil.showNormalDialog(mActivity,
                                        "去申请权限",
                                        "获取相册需要授权读取、存储和相机权限，是否要去重新设置？",
                                        (dialog, which) -> {
                                            CommonUtil.getAppDetailSettingIntent(mActivity);
                                            dialog.dismiss();
                                        }).show();
                            } else {
                                ImagePicker.getInstance()
                                        .setTitle("返回")//设置标题
                                        .showCamera(false)//设置是否显示拍照按钮
                                        .showImage(true)//设置是否选择图片
                                        .filterGif(true)//设置是否过滤gif图片
                                        .showVideo(false)//设置是否视频
                                        .setMaxCount(1)//设置最大选择图片数目(默认为1，单选)
                                        .setSingleType(true)//设置图片视频不能同时选择
                                        .setImageLoader(new GlideLoader());//设置自定义图片加载器
                                Intent intent1 = new Intent(getActivity(), ImagePickerActivity.class);
                                startActivityForResult(intent1, source);
                            }
                        });
            });
        } else {
            ImagePicker.getInstance()
                    .setTitle("返回")//设置标题
                    .showCamera(false)//设置是否显示拍照按钮
                    .showImage(true)//设置是否选择图片
                    .filterGif(true)//设置是否过滤gif图片
                    .showVideo(false)//设置是否视频
                    .setMaxCount(1)//设置最大选择图片数目(默认为1，单选)
                    .setSingleType(true)//设置图片视频不能同时选择
                    .setImageLoader(new GlideLoader());//设置自定义图片加载器
            Intent intent1 = new Intent(getActivity(), ImagePickerActivity.class);
            startActivityForResult(intent1, source);
        }
    }

    @Override
    public void onUploadSuccessful(String url) {
        //又拍云上传成功之后返回Url
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handleUpyunResult(url, "0");
            }
        });
    }

    private void handleUpyunResult(String item, String msgType) {
        // Without a presenter nothing is sent; the user is asked to reopen the page.
        if (mPresenter == null) {
            showToast("请退出页面后重试");
            return;
        }
        if (this.upyunResultType == 0) {
            // Any URL containing "mp4" anywhere is treated as a video. Everything else is loaded
            // as an image.
            if (item.contains("mp4")) {
                VideoUtil.getVideoWidthAndHeightAndVideoTimes(item, (height, width, duration) -> {
                    // A "groupsending" target sends nothing for a video.
                    if (!"groupsending".equals(EaseChatFragment.this.toChatUsername)) {
                        // For this check the target id is compared without its prefix. A match is
                        // saved and uploaded at once. Any other target goes through the
                        // presenter's video check first.
                        if (CommonUtil.isAteenService(EaseChatFragment.this.toChatUsername.replace("htho.user.", ""))) {
                            EMMessage emMessage;
                            emMessage = MessageUtil.saveSendImageMessage(EaseChatFragment.this.chatType, EaseChatFragment.this.toChatUsername,
                                    "video" + "?width=" + width + "&height=" + height + "&duration=" + (int) (duration / 1000.0f), item, msgType);
                            messageList.refreshSelectLast();
                            typingHandler.sendEmptyMessage(3);

                            // The relation flags stay 0 unless this is a single chat (chatType 1)
                            // with userData loaded.
                            int isTalkRelation = 0;
                            int todayHasAccosted = 0;
                            int hasSendToTarget = 0;
                            if (chatType == 1 && userData != null) {
                                isTalkRelation = userData.getUserInfo().getIsTalkRelation();
                                todayHasAccosted = userData.getTodayHasAccosted();
                                hasSendToTarget = userData.getHasSendToTarget();
                            }

                            UpLoadImgService.startUploadImg(mActivity, emMessage, 1, "video" + "?width=" + width + "&height=" + height + "&duration=" + (int) (duration / 1000.0f), item, msgType, chatType, isTalkRelation, todayHasAccosted, hasSendToTarget, 0);
                        } else {
                            //视频发送检查
                            ((ChatDetailPresenter) mPresenter).checkVideo(item, (long) duration, EaseChatFragment.this.toChatUsername.replace("htho.user.", ""),
                                    "video" + "?width=" + width + "&height=" + height + "&duration=" + (int) (duration / 1000.0f));
                        }
                    }
                });
            } else {
                Glide.with(mActivity).load(item).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // Width and height come from the loaded drawable and are written into the
                        // content as image?width=..&height=...
                        int width = resource.getIntrinsicWidth();
                        int height = resource.getIntrinsicHeight();
                        EMMessage emMessage;
                        emMessage = MessageUtil.saveSendImageMessage(EaseChatFragment.this.chatType, EaseChatFragment.this.toChatUsername, "image" + "?width=" + width + "&height=" + height, item, msgType);
                        messageList.refreshSelectLast();
                        typingHandler.sendEmptyMessage(3);

                        int isTalkRelation = 0;
                        int todayHasAccosted = 0;
                        int hasSendToTarget = 0;
                        if (chatType == 1 && userData != null) {
                            isTalkRelation = userData.getUserInfo().getIsTalkRelation();
                            todayHasAccosted = userData.getTodayHasAccosted();
                            hasSendToTarget = userData.getHasSendToTarget();
                        }

                        UpLoadImgService.startUploadImg(mActivity, emMessage, 1, "image" + "?width=" + width + "&height=" + height, item, msgType, chatType, isTalkRelation, todayHasAccosted, hasSendToTarget, 0);
                    }
                });
            }
        } else if (this.upyunResultType == 2) {
            // A burn-after-reading photo is sent as the JSON form of EasePhoto, not through the
            // image path above.
            EasePhoto easePhoto = new EasePhoto(item);
            sendBurnPhotoMessage(new Gson().toJson(easePhoto), item);
        }
    }

    @Override
    public void onUploadFail(String item) {
        // Upload failure also hops to the UI thread to hide the progress and show the toast.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgress();
                showToast("发送失败");
            }
        });
    }

    protected void inputAtUsername(String username) {
        // @-mentions apply only to group chats (chatType 2) and never to the current user.
        if (EMClient.getInstance().getCurrentUser().equals(username) || chatType != 2) {
            return;
        }
        inputMenu.insertText(username + " ");
    }

    protected void inputAtUsername(String username, boolean addAtBeforeNick) {
        if (EMClient.getInstance().getCurrentUser().equals(username) || chatType != 2) {
            return;
        }
        EaseUser user = EaseUserUtils.getUserInfo(username);
        // Falls back to the raw username when no nickname is known.
        if (user != null) {
            username = user.getNickname();
        }

        if (addAtBeforeNick) {
            inputMenu.insertText("@" + username + " ");
        } else {
            inputMenu.insertText(username + " ");
        }
    }

    //-------------------------阅后即焚----------------------------------

    private void sendBurnPhotoMessage(String content, String item) {
        if (mPresenter == null) {
            return;
        }

        // The local message is saved and shown before any server call. Every early return below
        // leaves it in the list.
        EMMessage message = MessageUtil.saveBurnPhotoMessage(chatType, toChatUsername, "burn_photo", content);
        messageList.refreshSelectLast();
        typingHandler.sendEmptyMessage(3);

        // When isCheckVersion returns true, the server calls are skipped.
        if (CommonUtil.isCheckVersion(mActivity)) {
            return;
        }
        String easemobContent = getBurnEasemobContent(content, "[阅后即焚]");
        // Only single chats (chatType 1) reach the presenter. Group burn photos end after the
        // local save.
        if (chatType == 1) {
            if (userData == null) {
                return;
            }

            // A sex-1 sender without a talk relation opens one through talkRelation. Everyone else
            // with a relation sends directly.
            if (MyApplication.getInstance().getUserData().getSex() == 1) {
                if (userData.getUserInfo().getIsTalkRelation() != 1) {
                    mPresenter.talkRelation(userData.getUserInfo().getUserId(), item, message, 1, getSource(), easemobContent);
                } else {
                    mPresenter.sendPrivateTalk(userData.getUserInfo().getUserId(), item, message, easemobContent);
                }
            } else {
                if (userData.getUserInfo().getIsTalkRelation() != 1) {
                    // Without a relation, the first send of the day goes through userAccost. Once
                    // today's accost is done, later sends go straight to sendPrivateTalk.
                    if (userData.getTodayHasAccosted() != 1) {
                        mPresenter.userAccost(userData.getUserInfo().getUserId(), item, message, 1, easemobContent);
                        return;
                    } else {
                        mPresenter.sendPrivateTalk(userData.getUserInfo().getUserId(), item, message, easemobContent);
                    }
                } else {
                    mPresenter.sendPrivateTalk(userData.getUserInfo().getUserId(), item, message, easemobContent);
                }
            }
        }
    }

    /**
     * The JSON builders share one shape: message_type, message_content and the sender fields from
     * objectUserInfo. On JSONException they return "", so callers get an empty payload rather than
     * an exception.
     */
    private String getBurnEasemobContent(String photoModelContent, String content) {
        JSONObject easemobContent = new JSONObject();
        try {
            easemobContent.put("message_type", "burn_photo");
            easemobContent.put("message_content", photoModelContent);
            objectUserInfo(easemobContent, content);
            return easemobContent.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    //-------------------------红包视频----------------------------------

    private String getRedpacketVideoEasemobContent(String item, String content) {
        JSONObject easemobContent = new JSONObject();
        try {
            easemobContent.put("message_type", "redpacket_live");
            easemobContent.put("message_content", item);

            objectUserInfo(easemobContent, content);

            return easemobContent.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    private String getApiTypeMessage(String type, String apiContent, String content) {
        JSONObject easemobContent = new JSONObject();
        try {
            easemobContent.put("message_type", type);
            easemobContent.put("message_content", apiContent);

            objectUserInfo(easemobContent, content);

            return easemobContent.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    //-------------------------真心话----------------------------------

    private String getApiRealTalkMessage(TruthTemplateBean truthTemplateBean, String answer, String realTalkMsgId) {
        JSONObject easemobContent = new JSONObject();
        try {
            easemobContent.put("message_type", "real_talk");
            easemobContent.put("message_content", "[真心话]");
            // truthTemplate is nested as a JSON string, not an object, so readers must parse it a
            // second time.
            easemobContent.put("truthTemplate", new Gson().toJson(truthTemplateBean));
            easemobContent.put("answer", answer);
            easemobContent.put("realTalkMsgId", realTalkMsgId);

            objectUserInfo(easemobContent, "[真心话]");

            return easemobContent.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Adds the sender's profile as message_userinfo and the push title as em_apns_ext, both as
     * JSON strings. For a nickname "Amy" and content "[真心话]" the title is "Amy:[真心话]". A
     * JSONException is only logged, so either field may be missing.
     */
    private void objectUserInfo(JSONObject easemobContent, String content) {
        //保存自定义属性
        UserData userData = MyApplication.getInstance().getAllUserData();
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        // This is the app's own EaseUser, not the easeui one imported above. It is the one
        // serialized into every message.
        com.ixveza.secretmeet.easemob.domain.EaseUser easeUser = new com.ixveza.secretmeet.easemob.domain.EaseUser(userInfo.getUserId(),
                userInfo.getNickname(),
                String.valueOf(userInfo.getSex()),
                userInfo.getAvatar(),
                String.valueOf(userInfo.getVip()),
                String.valueOf(userInfo.getCharmLevel()),
                "0");
        easeUser.setMoreParams(easeUser, userInfo, userData.getMySuperVip());
        JSONObject apns_ext = new JSONObject();
        try {
            apns_ext.put("em_push_title", userInfo.getNickname() + ":" + content);
            easemobContent.put("message_userinfo", new Gson().toJson(easeUser).toString());
            easemobContent.put("em_apns_ext", apns_ext.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}

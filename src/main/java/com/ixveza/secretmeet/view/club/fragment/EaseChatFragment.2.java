package com.ixveza.secretmeet.view.club.fragment;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.Constants;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.EaseFragment;
import com.ixveza.secretmeet.easemob.domain.EaseFinger;
import com.ixveza.secretmeet.easemob.utils.MessageUtil;
import com.ixveza.secretmeet.easemob.widget.EaseChatExtendMenu;
import com.ixveza.secretmeet.easemob.widget.EaseChatInputMenu;
import com.ixveza.secretmeet.easemob.widget.EaseChatMessageList;
import com.ixveza.secretmeet.easemob.widget.EaseVoiceRecorderView;
import com.ixveza.secretmeet.entiy.club.GiftSendData;
import com.ixveza.secretmeet.entiy.club.GiftTemplateData;
import com.ixveza.secretmeet.entiy.club.TruthTemplateBean;
import com.ixveza.secretmeet.entiy.login.UserData;
import com.ixveza.secretmeet.presenter.club.ChatDetailContract;
import com.ixveza.secretmeet.presenter.club.ChatDetailPresenter;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.DialogUtil;
import com.ixveza.secretmeet.utils.FileUtils;
import com.ixveza.secretmeet.utils.PermissionUtils;
import com.ixveza.secretmeet.utils.UpyunUtil;
import com.ixveza.secretmeet.view.PAGAnimationActivity;
import com.ixveza.secretmeet.view.UpLoadImgService;
import com.ixveza.secretmeet.view.club.activity.EditEmojiActivity;
import com.ixveza.secretmeet.view.club.dialog.CameraDialogFragment;
import com.ixveza.secretmeet.view.club.dialog.ClubCommonDialogFragment;
import com.ixveza.secretmeet.view.club.dialog.CommonSampleDialogFragment;
import com.ixveza.secretmeet.view.club.dialog.PrivateChatDialogFragment;
import com.ixveza.secretmeet.view.main.fragment.GiftCollectionDialogFragment;
import com.ixveza.secretmeet.view.microphone.LoveGiftDialogFragment;
import com.ixveza.secretmeet.view.my.activity.AccostTemplateActivity;
import com.ixveza.secretmeet.view.my.activity.BoyAssetActivity;
import com.ixveza.secretmeet.view.my.dialog.CommonDialogFragment;
import com.ixveza.secretmeet.widget.SendGiftDialogFragment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Private or group chat screen. Most input actions pass through isPrivateChatAndIsFriend before
 * sending, and results come back through the implemented callbacks.
 */
public class EaseChatFragment extends EaseFragment<ChatDetailPresenter> implements ChatDetailContract.View, ClubCommonDialogFragment.ViewClick
        , EMMessageListener, SendGiftDialogFragment.ISendGiftSuccessListener, PrivateChatDialogFragment.IPrivateChatListener
, UpyunUtil.UploadSuccessful{

    protected int chatType;
    private LinearLayout rlBtnBack,layoutRightMenu;
    private TextView tvTitle,tvRight;
    protected UserData userData;
    private TextView tv_chat_diamond;
    protected EaseVoiceRecorderView voiceRecorderView;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected EaseChatMessageList messageList;
    protected EaseChatInputMenu inputMenu;

    protected ClipboardManager clipboard;

    private ExecutorService fetchQueue;
    protected boolean isRoaming = false;

    protected ListView listView;

    String currentPhotoPath;

    protected MyItemClickListener extendMenuItemClickListener;
    protected InputMethodManager inputManager;
    private Handler typingHandler=null;
    protected String toChatUsername;
    private int upyunResultType=0;

    class MyItemClickListener implements EaseChatExtendMenu.EaseChatExtendMenuItemClickListener {

        @Override
        public void onClick(int itemId, View view) {
            // Clicks made while no helper is set are silently dropped.
            if (chatFragmentHelper != null) {
                chatFragmentHelper.onExtendMenuItemClick(itemId, view);
            }
        }
    }

    /**
     * Views are looked up from getView(), so this must run after the layout is inflated. Every
     * callback below depends on these fields.
     */
    @Override
    protected void initView() {
        tvTitle = getView().findViewById(R.id.tv_title);
        rlBtnBack = getView().findViewById(R.id.rl_btn_back);
        layoutRightMenu = getView().findViewById(R.id.layout_right_menu);
        tvRight = getView().findViewById(R.id.tv_right);

        voiceRecorderView = (EaseVoiceRecorderView) getView().findViewById(R.id.voice_recorder);

        // message list layout
        messageList = (EaseChatMessageList) getView().findViewById(R.id.message_list);
        // Chat type 1 hides nicknames, and every other type shows them.
        if (chatType != 1)
        {
            messageList.setShowUserNick(true);
        }
        listView = messageList.getListView();

        tv_chat_diamond = getView().findViewById(R.id.tv_chat_diamond);

        // The listener is created before registerExtendMenuItem, so it already exists if that call
        // hands it to the menu.
        extendMenuItemClickListener = new MyItemClickListener();
        inputMenu = (EaseChatInputMenu) getView().findViewById(R.id.input_menu);
        registerExtendMenuItem();
        // init input menu
        inputMenu.init();
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {

            @Override
            public void onSendMessage(String content) {
                // Empty or whitespace-only input is dropped before any gate or send.
                if(content.trim().length()<1) return;
                // Every sending action checks this gate first and simply returns when it fails.
                if(!isPrivateChatAndIsFriend())return;
                // The message is saved locally and shown before the upload service runs, so it
                // appears at once. The relation flags below travel with it.
                EMMessage message = MessageUtil.saveSendTextMessage(chatType, toChatUsername, content);
                messageList.refreshSelectLast();
                // Non-private chats, or a chat whose user data has not loaded yet, send all flags
                // and the love value as 0.
                int isTalkRelation = 0, todayHasAccosted = 0, hasSendToTarget = 0;
                long loveValue = 0;
                if (chatType == 1 && userData != null) {
                    isTalkRelation = userData.getUserInfo().getIsTalkRelation();
                    todayHasAccosted = userData.getTodayHasAccosted();
                    hasSendToTarget = userData.getHasSendToTarget();
                    loveValue = userData.getUserInfo().getLoveValue();
                }
                UpLoadImgService.startUploadImg(mActivity, message,0, content, null,null,chatType, isTalkRelation, todayHasAccosted, hasSendToTarget, loveValue);
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {

                // The recorder view consumes the touch. The friend gate is checked only once
                // recording completes, so a recording can finish and still not be sent.
                return voiceRecorderView.onPressToSpeakBtnTouch(v, event, new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {

                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int length) {
                        if(!isPrivateChatAndIsFriend())return;
                        sendApiVoiceMessage(voiceFilePath, length);
                    }
                });
            }

            @Override
            public void onCallClicked() {
                sendCallMessage();
            }

            @Override
            public void onPhotoClicked() {
                if(getActivity()==null)return;
                if(!isPrivateChatAndIsFriend())return;

                CameraDialogFragment cameraDialogFragment = CameraDialogFragment.newInstance(toChatUsername);
                cameraDialogFragment.show(getChildFragmentManager(), "CameraDialogFragment");

                cameraDialogFragment.setCameraListener(new CameraDialogFragment.ICameraListener() {
                    @Override
                    public void onFirst() {
                        // The chosen source is stored before routing, so it is set by the time the
                        // result comes back. 0 is the first option, 2 the third.
                        upyunResultType=0;
                        routeToSelectImage();
                    }

                    @Override
                    public void onThird() {
                        upyunResultType=2;
                        routeToSelectTypeImage(111);
                    }

                    @Override
                    public void onFour() {
                        if(userData ==null)
                            return;
                        // The feature flag is read from the signed-in user's own data, while the
                        // friendship check uses the chat partner's data.
                        if(MyApplication.getInstance().getUserData().getIsOpenLivePhoto()==1){
                            if(userData.getUserInfo().getIsTalkRelation()==0){
                                showToast("成为好友才能发送Live·瞬间哦~");
                                return;
                            }
                            RxPermissions rxPermissions = new RxPermissions(EaseChatFragment.this);
                            if (rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
                                    &&rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    &&rxPermissions.isGranted(Manifest.permission.CAMERA)
                                    &&rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
                                //拍摄视频
                                try {
                                    Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                                    // Quality 1 requests high quality and the duration limit is in
                                    // seconds, so clips stop at 30. Result code 300 identifies the
                                    // video.
                                    takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY,1);
                                    takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
                                    startActivityForResult(takeVideoIntent, 300);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    showToast("请确认您的手机是否有相机功能");
                                }
                            }else {
                                CommonDialogFragment commonDialogFragment = CommonDialogFragment.newInstance("拍摄视频需要授权读取、存储、相机和麦克风权限？", "确定", R.drawable.pink_button_gradient_shape_bg);
                                commonDialogFragment.show(getChildFragmentManager(), "ClubCommonDialogFragment");
                                commonDialogFragment.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                                    @Override
                                    public void onConfirm() {
                                        // A denial leads to a dialog that opens the app settings
                                        // page. A grant launches the capture directly.
                                        rxPermissions.request(PermissionUtils.getVideoRxPermissions())
                                                .subscribe(granted -> {
                                                    if (!granted) {
                                                        DialogUtil.showNormalDialog(mActivity, "去申请权限", "拍摄视频需要授权读取、存储、相机和麦克风权限，是否要去重新设置？", (dialog, which) -> {
                                                            CommonUtil.getAppDetailSettingIntent(mActivity);
                                                            dialog.dismiss();
                                                        }).show();
                                                    }else {
                                                        //拍摄视频
                                                        try {
                                                            // Same intent as the already-granted path above, so
                                                            // both must change together.
                                                            Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                                                            takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY,1);
                                                            takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
                                                            startActivityForResult(takeVideoIntent, 300);

                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                            showToast("请确认您的手机是否有相机功能");
                                                        }
                                                    }
                                                });

                                    }
                                });
                            }

                        }else {
                            showToast("该功能尚未开通，如需开通请联系客服~");
                        }
                    }

                    @Override
                    public void onFive() {
                        if(userData ==null)
                            return;
                        if(MyApplication.getInstance().getUserData().getIsOpenLivePhoto()==1){
                            if(userData.getUserInfo().getIsTalkRelation()==0){
                                showToast("成为好友才能发送Live·照片哦~");
                                return;
                            }
                            RxPermissions rxPermissions = new RxPermissions(EaseChatFragment.this);
                            if (rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
                                    &&rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    &&rxPermissions.isGranted(Manifest.permission.CAMERA)) {
                                //拍摄照片
                                try {
                                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    // 创建用于照片存储的文件
                                    File storageDir = new File(FileUtils.getFilePath(mActivity, Constants.IMAGE_PATH));
                                    // Create an image file name
                                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                                    String imageFileName = "JPEG_" + timeStamp + "_";
                                    // createTempFile inserts a generated number between the prefix
                                    // and ".jpg", so two shots within the same second still get
                                    // distinct files. Example:
                                    // "JPEG_<yyyyMMdd_HHmmss>_<number>.jpg".
                                    File photoFile = File.createTempFile(
                                            imageFileName,  /* prefix */
                                            ".jpg",         /* suffix */
                                            storageDir      /* directory */
                                    );
                                    // The path is kept in a field because the camera writes to
                                    // EXTRA_OUTPUT and its result may carry no data. Result code
                                    // 301 has to read the file from here.
                                    currentPhotoPath = photoFile.getAbsolutePath();
                                    // The authority must match the FileProvider declared in the
                                    // manifest. Otherwise getUriForFile throws, which lands in the
                                    // catch below.
                                    Uri photoURI = FileProvider.getUriForFile(mActivity,
                                            "com.ixveza.secretmeet.FileProvider",
                                            photoFile);
                                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                                    startActivityForResult(takePictureIntent, 301);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    showToast("设备没有相机应用");
                                }
                            }else {
                                CommonDialogFragment commonDialogFragment = CommonDialogFragment.newInstance("拍摄视频需要授权读取、存储、相机和麦克风权限？", "确定", R.drawable.pink_button_gradient_shape_bg);
                                commonDialogFragment.show(getChildFragmentManager(), "ClubCommonDialogFragment");
                                commonDialogFragment.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                                    @Override
                                    public void onConfirm() {
                                        rxPermissions.request(PermissionUtils.getVideoRxPermissions())
                                                .subscribe(granted -> {
                                                    if (!granted) {
                                                        DialogUtil.showNormalDialog(mActivity, "去申请权限", "拍摄照片需要授权读取、存储和相机权限，是否要去重新设置？", (dialog, which) -> {
                                                            CommonUtil.getAppDetailSettingIntent(mActivity);
                                                            dialog.dismiss();
                                                        }).show();
                                                    }else {
                                                        //拍摄照片
                                                        try {
                                                            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                                            // 创建用于照片存储的文件
                                                            File storageDir = new File(FileUtils.getFilePath(mActivity, Constants.IMAGE_PATH));
                                                            // Create an image file name
                                                            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                                                            String imageFileName = "JPEG_" + timeStamp + "_";
                                                            File photoFile = File.createTempFile(
                                                                    imageFileName,  /* prefix */
                                                                    ".jpg",         /* suffix */
                                                                    storageDir      /* directory */
                                                            );
                                                            currentPhotoPath = photoFile.getAbsolutePath();
                                                            Uri photoURI = FileProvider.getUriForFile(mActivity,
                                                                    "com.ixveza.secretmeet.FileProvider",
                                                                    photoFile);
                                                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                                                            startActivityForResult(takePictureIntent, 301);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                            showToast("请确认您的手机是否有相机功能");
                                                        }
                                                    }
                                                });

                                    }
                                });
                            }

                        }else {
                            showToast("该功能尚未开通，如需开通请联系客服~");
                        }
                    }
                });
            }

            @Override
            public void onTakeClicked() {
                if(getActivity()==null)return;
                if(!isPrivateChatAndIsFriend())return;

                LoveGiftDialogFragment loveGiftDialogFragment = LoveGiftDialogFragment.newInstance(toChatUsername.replace("htho.user.",""));
                loveGiftDialogFragment.show(getChildFragmentManager(), "LoveGiftDialogFragment");
                loveGiftDialogFragment.setGiftSuccessListener(new LoveGiftDialogFragment.IGiftSuccessListener() {
                    @Override
                    public void onSendGiftSuccess(GiftTemplateData giftTemplateData, int userNum) {
                        // Only sex 2 shows a diamond balance, refreshed from the application's
                        // user data.
                        if(MyApplication.getInstance().getUserData().getSex()==2){
                            if(tv_chat_diamond!=null){
                                tv_chat_diamond.setText(MyApplication.getInstance().getUserData().getAssetDiamond());
                            }
                        }
                    }

                    @Override
                    public void onShowRecharge() {
                        CommonDialogFragment commonDialogFragment = CommonDialogFragment.newInstance("您的余额不足，请前往充值", "充值", R.drawable.ch_bg_dialog_single_confirm);
                        commonDialogFragment.show(getChildFragmentManager(), "CommonDialogFragment1");
                        commonDialogFragment.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                            @Override
                            public void onConfirm() {
                                // Recharge opens the asset screen. Nothing is resent afterwards.
                                startActivity(new Intent(mActivity, BoyAssetActivity.class));
                            }
                        });
                    }
                });

            }

            @Override
            public void onGiftClicked() {
                if(userData ==null)return;
                if(getActivity()==null)return;
                if(!isPrivateChatAndIsFriend())return;
                // Gifts are only offered in chat type 1; other types do nothing.
                if(chatType== 1){
                    // Strips the "htho.user." prefix to get the bare user id. Names without the
                    // prefix pass through unchanged.
                    String strTempId=toChatUsername.replace("htho.user.","");
                    GiftCollectionDialogFragment giftDialogFragment = GiftCollectionDialogFragment.newInstance(strTempId,strTempId,1,false,true, userData.getUserInfo().getIsTalkRelation());
                    giftDialogFragment.setGiftSuccessListener(new GiftCollectionDialogFragment.IGiftSuccessListener() {
                        @Override
                        public void onSendGiftSuccess(GiftTemplateData giftTemplateData, int userNum, GiftSendData giftSendData) {
                            messageList.refreshSelectLast();
                            // The animation plays only after the server confirms the gift.
                            PAGAnimationActivity.start(mActivity,giftTemplateData.getLogo(),giftTemplateData.getCartoonUrl());

                            if(MyApplication.getInstance().getUserData().getSex()==2){
                                if(tv_chat_diamond!=null){
                                    tv_chat_diamond.setText(MyApplication.getInstance().getUserData().getAssetDiamond());
                                }
                            }else {
                                // 累加亲密度
                                long loveValue = userData.getUserInfo().getLoveValue() + Long.parseLong(CommonUtil.multiply(String.valueOf(giftTemplateData.getDiamond()), String.valueOf(userNum)));
                                userData.getUserInfo().setLoveValue(loveValue);
                                setUserMi();
                            }
                        }

                        @Override
                        public void onShowRecharge() {
                            CommonDialogFragment commonDialogFragment = CommonDialogFragment.newInstance("您的余额不足，请前往充值", "充值", R.drawable.ch_bg_dialog_single_confirm);
                            commonDialogFragment.show(getChildFragmentManager(), "CommonDialogFragment1");
                            commonDialogFragment.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                                @Override
                                public void onConfirm() {
                                    startActivity(new Intent(mActivity, BoyAssetActivity.class));
                                }
                            });
                        }
                    });
                    giftDialogFragment.show(getChildFragmentManager(), "GiftDialogFragment");
                }
            }

            @Override
            public void onInteractionClicked() {
                if(getActivity()==null)return;
                if(!isPrivateChatAndIsFriend())return;
            }

            @Override
            public void onGameClicked() {
                if(MyApplication.getInstance().getUserData().getSex()==2){
                    String targetContentByType = MyApplication.getInstance().getTargetContentByType(2);
                    targetContentByType = targetContentByType == null ? "99" : targetContentByType;
                    int loveValue=Integer.parseInt(targetContentByType);
                    // A strict < against the threshold, so equal is enough. With the default "99",
                    // a value of 98 is blocked and 99 passes. Integer.parseInt throws if the
                    // configured content is not numeric.
                    if(userData.getUserInfo().getLoveValue()<loveValue){
                        CommonSampleDialogFragment commonSampleDialogFragment = CommonSampleDialogFragment.newInstance(String.format("亲密度≥%s 可主动游戏连麦",loveValue), "知道了", R.drawable.pink_button_gradient_shape_bg);
                        commonSampleDialogFragment.show(getChildFragmentManager(), "commonDialogFragment");
                        return;
                    }
                }

                // The connection is checked before the friend gate, so an offline user sees only
                // the connection toast.
                if (!EMClient.getInstance().isConnected())
                    Toast.makeText(getActivity(), R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
                else {
                    if(!isPrivateChatAndIsFriend())return;
                    // Blacklist checks run in order: being blocked by me is reported before being
                    // blocked by them.
                    if(userData.getUserInfo().getIsTargetInMyBlacklist()==1){
                        showToast("对方已被拉黑，请先取消拉黑");
                    }else if(userData.getUserInfo().getIsMeInTargetBlacklist()==1){
                        showToast("您已被对方拉黑，暂时无法拨打");
                    }else {
                        // An isAgvi of 0 means the partner blocks game calls.
                        if(userData.getUserInfo().getIsAgvi()!=0){
                            // A call already in progress blocks starting another.
                            if(MyApplication.getInstance().isInVoice){
                                showToast("正在通话中");
                            }else {
                                RxPermissions rxPermissions=new RxPermissions(EaseChatFragment.this);
                                // checkGameVoicePermission runs in both branches. Without the
                                // permission, the dialog only explains the request before it runs.
                                if (rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
                                    checkGameVoicePermission();
                                }else {
                                    CommonDialogFragment commonDialogFragment = CommonDialogFragment.newInstance("语音通话功能需要授权麦克风权限？", "确定", R.drawable.pink_button_gradient_shape_bg);
                                    commonDialogFragment.show(getChildFragmentManager(), "ClubCommonDialogFragment");
                                    commonDialogFragment.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                                        @Override
                                        public void onConfirm() {
                                            checkGameVoicePermission();
                                        }
                                    });
                                }
                            }
                        }else {
                            showToast("对方已设为游戏勿扰模式，先说点什么吧");
                        }
                    }
                }
            }

            @Override
            public void onAccostAddClicked() {
                ClubCommonDialogFragment clubCommonDialogFragment = ClubCommonDialogFragment.newInstance("请先添加至少一个搭讪文案", "确定", R.drawable.ch_bg_dialog_single_confirm);
                clubCommonDialogFragment.setCommonDialogCallBack(new ClubCommonDialogFragment.ViewClick() {
                    @Override
                    public void onDialogButtonClick() {
                        startActivity(new Intent(mActivity, AccostTemplateActivity.class));
                    }
                });
                clubCommonDialogFragment.show(getChildFragmentManager(), "ClubCommonDialogFragment");
            }

            @Override
            public void onFingerClicked() {
                if(!isPrivateChatAndIsFriend())return;
                // nextInt(3) yields a type of 0, 1 or 2. It is picked on the sender side and sent
                // as JSON, so both ends see the same result.
                Random r=new Random();
                int type=r.nextInt(3);
                EaseFinger easeFinger = new EaseFinger(type);
                Gson gson=new Gson();
                String ease_msg_content = gson.toJson(easeFinger);
                // Service accounts get a text message tagged "finger_guess" through the presenter.
                // Everyone else goes through sendFingerMessage.
                if(CommonUtil.isAteenService(toChatUsername.replace("htho.user.",""))){
                    EMMessage message = EMMessage.createTxtSendMessage("[猜拳]",toChatUsername);
                    message.setAttribute("message_type", "finger_guess");
                    message.setAttribute("message_content",ease_msg_content);
                    MessageUtil.messageUserInfo(message, "[猜拳]");
                    mPresenter.sendPrivateTalk(userData.getUserInfo().getUserId(), "[猜拳]",message,null);
                }else {
                    sendFingerMessage(ease_msg_content);
                }
            }

            @Override
            public void onRealTalkSendClicked(long id, String name, String content, String selectContent) {
                if(userData==null)return;
                String targetContentByType = MyApplication.getInstance().getTargetContentByType(4);
                targetContentByType = targetContentByType == null ? "0" : targetContentByType;
                int loveValue=Integer.parseInt(targetContentByType);
                // Uses <= so the value must strictly exceed the configured threshold, and the
                // toast shows threshold + 1. For example, a threshold of 50 needs 51. When nothing
                // is configured the default "0" lets any positive value through.
                if(userData.getUserInfo().getLoveValue()<=loveValue){
                    String replace = String.format("亲密度≥%s，解锁真心话功能", loveValue + 1);
                    showToast(replace);
                    return;
                }
                TruthTemplateBean truthTemplateBean = new TruthTemplateBean(id, name, content);
                EMMessage message = MessageUtil.saveRealTalkMessage(toChatUsername,truthTemplateBean, selectContent);
                messageList.refreshSelectLast();
                // Code 3 dismisses the progress dialog. The message is already saved locally and
                // the list refreshed before the server call below.
                typingHandler.sendEmptyMessage(3);
                String apiMessage = getApiRealTalkMessage(new TruthTemplateBean(id, name, content), selectContent, message.getMsgId());
                if(userData==null)return;
                if(mPresenter==null)return;
                // Routing: a friend always goes through sendPrivateTalk. A sex-1 sender without a
                // relation opens one via talkRelation. Any other sender without a relation accosts
                // via userAccost, unless an accost was already used today.
                if(MyApplication.getInstance().getUserData().getSex()==1){
                    if(userData.getUserInfo().getIsTalkRelation()==1){
                        mPresenter.sendPrivateTalk(userData.getUserInfo().getUserId(), "[真心话]",message, apiMessage);
                    }else {
                        mPresenter.talkRelation(userData.getUserInfo().getUserId(), "[真心话]",message,1, getSource(),apiMessage);
                    }
                }else {
                    if(userData.getUserInfo().getIsTalkRelation()==1){
                        mPresenter.sendPrivateTalk(userData.getUserInfo().getUserId(), "[真心话]",message, apiMessage);
                    }else {
                        if(userData.getTodayHasAccosted()!=1){
                            mPresenter.userAccost(userData.getUserInfo().getUserId(), "[真心话]",message,1, apiMessage);
                        }else {
                            mPresenter.sendPrivateTalk(userData.getUserInfo().getUserId(), "[真心话]",message, apiMessage);
                        }
                    }

                }

            }

            @Override
            public void onSwitchTop(boolean isOpen) {
            }

            @Override
            public void onBigExpressionClicked(EaseEmojicon easeEmojicon) {
                // A big icon of 0 is the entry that opens the emoji editor with request 199. Any
                // other value is a ready image to send.
                if(easeEmojicon.getBigIcon()==0){
                    Intent intent=new Intent(mActivity, EditEmojiActivity.class);
                    startActivityForResult(intent, 199);
                }else {
                    String returnUrl = easeEmojicon.getBigIconPath();
                    // The image is loaded first only to learn its pixel size. For example, 240 ×
                    // 180 becomes "image?width=240&height=180". No message is created until the
                    // load succeeds.
                    Glide.with(mActivity).load(returnUrl).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            int width = resource.getIntrinsicWidth();
                            int height = resource.getIntrinsicHeight();
                            String width_height = "image?width=" + width + "&height=" + height;
                            EMMessage message = MessageUtil.saveSendImageMessage(chatType, toChatUsername, width_height, returnUrl, "0");
                            messageList.refreshSelectLast();
                            typingHandler.sendEmptyMessage(3);
                            int isTalkRelation = 0, todayHasAccosted = 0, hasSendToTarget = 0;
                            if (chatType == 1 && userData != null) {
                                isTalkRelation = userData.getUserInfo().getIsTalkRelation();
                                todayHasAccosted = userData.getTodayHasAccosted();
                                hasSendToTarget = userData.getHasSendToTarget();
                            }
                            // Stickers always pass 0 as the love value, unlike text messages,
                            // which pass the current one.
                            UpLoadImgService.startUploadImg(mActivity,message,1, width_height, returnUrl, "0", chatType, isTalkRelation, todayHasAccosted, hasSendToTarget, 0L);

                        }
                    });
                }
            }

            @Override
            public void onTyping(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onRedpacketClicked() {
            }

            @Override
            public void onChatCountClicked(String content) {
                CommonSampleDialogFragment commonSampleDialogFragment = CommonSampleDialogFragment.newInstance("当前对方和你的聊天条数为" + content + "条", "知道啦", R.drawable.ch_bg_dialog_single_confirm);
                commonSampleDialogFragment.show(getChildFragmentManager(), "CommonDialogFragment");

            }
        });
        swipeRefreshLayout = messageList.getSwipeRefreshLayout();
        swipeRefreshLayout.setColorSchemeResources(R.color.text_5b5aaa_color);

        // Both services are fetched through getActivity, so initView must run while the fragment
        // is attached.
        inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

        // The keyboard stays hidden when the screen opens, until the user focuses the input.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The executor exists only for roaming. Otherwise fetchQueue stays null.
        if (isRoaming) {
            fetchQueue = Executors.newSingleThreadExecutor();
        }


        // Message codes: 1 limits voice, 2 means the relation was removed, 3 dismisses the
        // progress dialog, 5 shows the talk count, and 7 hides the free view. The input callbacks
        // above post to this handler. That works because they run on user actions after initView
        // has returned.
        typingHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {

                    case 1://限制语音聊天
                        // A count of 1 closes the keyboard and switches voice into its
                        // first-message state. A count of 2 clears it, and other values change
                        // nothing.
                        int chatCount = msg.getData().getInt("chatCount");
                        if (chatCount == 1) {
                            if(inputMenu.getPrimaryMenu().getEditText().hasFocus()){
                                CommonUtil.closeKeybord(inputMenu.getPrimaryMenu().getEditText(),mActivity);
                            }
                            inputMenu.setFirstVoiceMessage(true, 1);
                        } else if (chatCount == 2) {
                            inputMenu.setFirstVoiceMessage(false, 1);
                        }
                        break;
                    case 2://对方已解除聊天关系
                        showToast("对方已与你解除聊天关系");
                        // The whole host activity closes, not just this fragment.
                        mActivity.finish();
                        break;
                    case 3://发送信息
                        dismissProgress();
                        break;

                    case 5://pk聊天记录条数
                        // Returning here has the same effect as break. Sex 1 and service accounts
                        // never show the count.
                        if(MyApplication.getInstance().getUserData().getSex()==1){
                            return;
                        }
                        if(CommonUtil.isAteenService(toChatUsername.replace("htho.user.",""))){
                            return;
                        }
                        String tempContent=userData.getUserInfo().getTalkCount()+"";
                        inputMenu.setChatCount(tempContent);
                        break;
                    case 7:
                        inputMenu.setFreeViewShow(false);
                        break;
                    default:
                        // Unknown codes fall through to the default Handler behaviour.
                        super.handleMessage(msg);
                        break;
                }
            }

        };
    }




}

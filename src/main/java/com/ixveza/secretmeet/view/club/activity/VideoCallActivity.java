/*
 * Runs one-to-one calls of three kinds: voice, video, or game voice. The kind comes from the call
 * type held by EaseCallKit and from the integer voiceOrderType passed by the launcher. initData
 * reads parameters from the intent or from saved state, builds one of three layouts (incoming,
 * outgoing, ongoing), listens for call signals on both EaseLiveDataBus and EventBus, and asks the
 * presenter for the peer's profile. Signaling travels as chat command messages (invite, alert,
 * confirm-ring, answer, confirm-callee, cancel), while media flows through an Agora RtcEngine: the
 * caller starts it once the profile checks pass, the callee once the caller confirms. The first
 * remote audio frame starts the chronometer, billing requests and periodic snapshot checks. The
 * hang-up paths converge on exitChannel, which resets the shared EaseCallKit state on the UI
 * thread and finishes; onDestroy releases the engine only when the activity is really finishing.
 */
package com.ixveza.secretmeet.view.club.activity;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easecallkit.EaseCallKit;
import com.hyphenate.easecallkit.base.EaseCallEndReason;
import com.hyphenate.easecallkit.base.EaseCallFloatWindow;
import com.hyphenate.easecallkit.base.EaseCallKitConfig;
import com.hyphenate.easecallkit.base.EaseCallKitListener;
import com.hyphenate.easecallkit.base.EaseCallKitTokenCallback;
import com.hyphenate.easecallkit.base.EaseCallType;
import com.hyphenate.easecallkit.base.EaseCallUserInfo;
import com.hyphenate.easecallkit.base.EaseGetUserAccountCallback;
import com.hyphenate.easecallkit.base.EaseUserAccount;
import com.hyphenate.easecallkit.event.AlertEvent;
import com.hyphenate.easecallkit.event.AnswerEvent;
import com.hyphenate.easecallkit.event.BaseEvent;
import com.hyphenate.easecallkit.event.CallCancelEvent;
import com.hyphenate.easecallkit.event.ConfirmCallEvent;
import com.hyphenate.easecallkit.event.ConfirmRingEvent;
import com.hyphenate.easecallkit.event.InviteEvent;
import com.hyphenate.easecallkit.event.VideoToVoiceeEvent;
import com.hyphenate.easecallkit.livedatas.EaseLiveDataBus;
import com.hyphenate.easecallkit.utils.EaseCallAction;
import com.hyphenate.easecallkit.utils.EaseCallKitUtils;
import com.hyphenate.easecallkit.utils.EaseCallState;
import com.hyphenate.easecallkit.utils.EaseMsgUtils;
import com.hyphenate.easecallkit.widget.MyChronometer;
import com.hyphenate.util.EMLog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.activity.BaseMvpActivity;
import com.ixveza.secretmeet.easemob.DemoHelper;
import com.ixveza.secretmeet.easemob.domain.EaseUser;
import com.ixveza.secretmeet.easemob.utils.MessageUtil;
import com.ixveza.secretmeet.entiy.BaseData;
import com.ixveza.secretmeet.entiy.VersionData;
import com.ixveza.secretmeet.entiy.club.GameBean;
import com.ixveza.secretmeet.entiy.club.GiftSendData;
import com.ixveza.secretmeet.entiy.club.GiftTemplateData;
import com.ixveza.secretmeet.entiy.club.MemberData;
import com.ixveza.secretmeet.entiy.community.VoiceData;
import com.ixveza.secretmeet.entiy.login.UserData;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.entiy.summon.VoiceOrderData;
import com.ixveza.secretmeet.entiy.summon.VoiceOverEvent;
import com.ixveza.secretmeet.event.BluetoothConnectionEvent;
import com.ixveza.secretmeet.event.CloseCallEvent;
import com.ixveza.secretmeet.event.HeadsetEvent;
import com.ixveza.secretmeet.game.QuickStartGameViewModel;
import com.ixveza.secretmeet.model.https.api.RetrofitService;
import com.ixveza.secretmeet.presenter.club.CallContract;
import com.ixveza.secretmeet.presenter.club.CallPresenter;
import com.ixveza.secretmeet.service.ForegroundService;
import com.ixveza.secretmeet.utils.AudioUtils;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.DialogUtil;
import com.ixveza.secretmeet.utils.FileUtils;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.utils.LogUtil;
import com.ixveza.secretmeet.utils.PermissionUtils;
import com.ixveza.secretmeet.utils.UpyunUtil;
import com.ixveza.secretmeet.view.club.dialog.VoiceChannelDialogFragment;
import com.ixveza.secretmeet.view.main.fragment.GiftCollectionDialogFragment;
import com.ixveza.secretmeet.view.my.activity.BoyAssetActivity;
import com.ixveza.secretmeet.view.my.dialog.CommonDialogFragment;
import com.ixveza.secretmeet.widget.RoundImageView;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Serves as the CallContract.View for CallPresenter, so profile, billing, order and session-end
 * results arrive through onUserDetail, onUpdateVoiceSuccess/Fail, onVoiceOrderDetail,
 * onVoiceOverSuccess and onVideoError. It is also the click listener for most call controls, and
 * onClick(View) branches on the tapped view's id.
 */
public class VideoCallActivity extends BaseMvpActivity<CallPresenter> implements CallContract.View, View.OnClickListener {

    private static final String TAG = "VideoCallActivity";

    /**
     * Request code that checkSelfPermission attaches to the runtime permission request it starts
     * when a permission is missing.
     */
    private static final int PERMISSION_REQ_ID = 22;
    /**
     * Microphone only, the set checked for voice and game calls; checkSelfPermission also requests
     * this array whenever the permission it is given is not granted.
     */
    private static final String[] REQUESTED_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO
    };
    /**
     * Microphone, camera and storage, checked one index at a time by initData when the call type
     * is video.
     */
    private static final String[] REQUESTED_VIDEO_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    // video call layout
    private ConstraintLayout.LayoutParams layoutParams;
    private ImageButton refuseBtn;      // coming, local video
    private ImageButton answerBtn;      // local video
    private ImageButton hangupBtn;      // video control, voice control
    private Group comingBtnContainer;   // coming
    protected RelativeLayout localSurface_layout;    // local video
    protected RelativeLayout oppositeSurface_layout;   // remote video
    private ImageButton switchCameraBtn;    // video control
    private Group groupUseInfo;           // local video
    private Group groupOngoingSettings;   // group ongoing voice and video
    private Group groupHangUp;    // all
    private ImageButton float_btn;   // all
    private ImageView muteImage;    // video and voice control
    private ImageView handsFreeImage;   // video and voice control
    private TextView call_stateView;    // video control, voice control
    private ConstraintLayout root_layout;    // status
    private ImageButton btnVideoTrans;  // coming
    private TextView tvVideoTrans;  // coming
    private TextView tvHandsFree;  // coming
    /**
     * Whether audio is routed to the loudspeaker by the handsfree toggle; the normal and the game
     * handsfree buttons share it, and it is reset to false on channel join and on every Bluetooth
     * connection event.
     */
    private boolean isHandsfreeState = false;      // handsfree state

    private View rootView;      // status
    /**
     * RTC channel to join, also sent with the presenter's voiceOver request on hang-up; when it is
     * null the hang-up buttons skip the server request and end the call locally through
     * hangupByMe.
     */
    protected String channelName;
    /**
     * True when this device is the callee; it decides between the coming and calling layouts,
     * whether the ring plays, which side sends the invite, and what the answer timeout does when
     * it expires.
     */
    protected boolean isInComingCall;           // coming, mFloatWindow
    /**
     * True once the call is connected, or when the activity was launched or recreated with a
     * remote uid; while it is set the EventBus cancel handler ignores cancels, and exitChannel
     * clears it.
     */
    protected boolean isOngoingCall;        // mFloatWindow
    /**
     * Copied from EaseCallKit when parameters are read and changed locally on video/voice
     * switches; each switch also writes the new value to EaseCallKit and to the float window, so
     * the three agree.
     */
    protected EaseCallType callType;            // coming, mFloatWindow
    /**
     * Chat id of the peer; wherever a server user id is needed the htho.user. prefix is removed
     * from it, and a null value makes initData finish before anything else is set up.
     */
    protected String username;                  // coming, mFloatWindow
    /**
     * Used for ring mode, speaker and Bluetooth routing and headset detection, and handed to
     * AudioUtils.dispose during endRtcEngine.
     */
    protected AudioManager audioManager;        // coming, need to release


    private MemberData memberData;

    /**
     * Value of the uId extra; -1 means no uid was passed, and any other value makes initParams
     * treat the call as already ongoing.
     */
    int currentUId;

    private Bitmap headBitMap;

    /**
     * Which camera the engine uses; setupVideoConfig sets it to true, and changeCameraDirection
     * calls switchCamera only when the requested side differs from it.
     */
    private boolean isCameraFront;

    /**
     * SystemClock.elapsedRealtime value at which counting began, 0 until startCount runs; it is
     * saved across recreation, reused as the chronometer base, and a 0 value makes finishActivity
     * skip the exit animation.
     */
    private long startCallTime;

    private String tokenUrl;

    // New control ui
    private ImageButton btn_voice_trans;
    private Group voiceCallingGroup;
    private RelativeLayout video_transe_layout;
    private RelativeLayout video_transe_comming_layout;
    private RoundImageView iv_avatar_voice;
    private TextView tv_nick_voice;
    private TextView tv_call_state_voice;
    private ImageView ivCover;
    private Group videoCalledGroup;  // video call control
    private Group voiceCalledGroup;  // voice call control
    /**
     * Call variant from the type extra, default 1. Types 3 and 4 carry a gameModel JSON and open
     * the game panel; types 1 and 3 ring and show the answer buttons; types 2 and 4 are answered
     * automatically by a callee whose sex code is 2.
     */
    protected int voiceOrderType;
    /**
     * GameBean JSON from the gameModel extra, attached to game invites and parsed with Gson
     * wherever a game name, price, mini id, room or mgid is needed; each parse is wrapped in its
     * own try block.
     */
    private String gameJsonString;
    /**
     * Order number set by onVoiceOrderDetail; once it is non-null the chronometer tick listeners
     * stop polling the presenter for in-progress voice orders.
     */
    private String manOrderNum;
    /**
     * Start of the current billing wait; tick listeners poll the presenter once more than 15000 ms
     * have passed since this time.
     */
    private long lastPayTime;
    /**
     * Time of the last snapshot check; the video tick listeners take a snapshot once more than
     * 5000 ms have passed and then move this value to now.
     */
    private long checkImageTime;
    /**
     * Custom ring file from EaseCallKitUtils; when it is non-null the ring plays through a
     * MediaPlayer, otherwise through the system ringtone, and stopPlayRing makes the same choice
     * to stop it.
     */
    private String ringFile;
    private TextView tv_girl_message;

    private FrameLayout layoutGiftBtn;
    private FrameLayout gameContainer;
    /**
     * Current audio route shown as preselected in the channel dialog: openSpeakerOn sets 0,
     * closeSpeakerOn sets 1 and chooseBlueSpeakerOn sets 2, matching the dialog's first, second
     * and third choices.
     */
    private int voiceChannelPosition;

    // 游戏界面按钮
    @BindView(R.id.layout_game_box)
    FrameLayout layoutGameBox;
    @BindView(R.id.iv_game_my_avatar)
    ImageView ivGameMyAvatar;
    @BindView(R.id.iv_game_target_avatar)
    ImageView ivGameTargetAvatar;
    @BindView(R.id.layout_game_menu)
    LinearLayout layoutGameMenu;
    @BindView(R.id.tv_game_my_name)
    TextView tvGameMyName;
    @BindView(R.id.tv_game_target_name)
    TextView tvGameTargetName;
    @BindView(R.id.tv_game_handsfree)
    TextView tvGameHandsfree;
    @BindView(R.id.iv_game_set_open)
    ImageView ivGameSetOpen;
    @BindView(R.id.iv_game_set_close)
    ImageView ivGameSetClose;
    @BindView(R.id.iv_game_float)
    ImageView ivGameFloat;
    @BindView(R.id.layout_game_hang_up)
    LinearLayout layoutGameHangUp;
    @BindView(R.id.layout_game_gift)
    LinearLayout layoutGameGift;
    @BindView(R.id.layout_game_mute)
    LinearLayout layoutGameMute;
    @BindView(R.id.layout_game_handsfree)
    LinearLayout layoutGameHandsfree;
    @BindView(R.id.layout_game_report)
    LinearLayout layoutGameReport;
    @BindView(R.id.iv_game_handsfree)
    ImageView ivGameHandsfree;
    @BindView(R.id.iv_game_mute)
    ImageView ivGameMute;



    /**
     * Copies launch or saved parameters into fields. callType is taken from the EaseCallKit
     * singleton rather than the bundle, so after a recreation it reflects the kit's current type.
     * A null bundle leaves every field at its default, and initData then finishes because username
     * stays null.
     */
    private void initParams(Bundle bundle) {
        if (bundle != null) {
            isInComingCall = bundle.getBoolean("isComingCall", false);
            username = bundle.getString("username");
            channelName = bundle.getString("channelName");
            currentUId = bundle.getInt("uId", -1);
            callType = EaseCallKit.getInstance().getCallType();
            // Without a uid this is a new call, so the float window is told the type now; with a
            // uid the screen is resuming a call that is already running.
            if (currentUId == -1) {
                EaseCallFloatWindow.getInstance(getApplicationContext()).setCallType(callType);
            } else {
                isOngoingCall = true;
            }
            // voiceOrderType defaults to 1 and the game JSON to null when the extras do not carry
            // them.
            voiceOrderType = bundle.getInt("type", 1);
            gameJsonString = bundle.getString("gameModel",null);
        }
    }

    @Override
    protected CallPresenter getPresenter() {
        return new CallPresenter();
    }

    /**
     * Binds views, chooses the hint texts and layout for the call type, direction and
     * voiceOrderType, and wires the listeners. On a fresh start it enters the calling or coming
     * state and may ring; a restored ongoing call goes straight to the ongoing layout with its
     * saved timer. It relies on initParams having run and reads the inherited savedInstanceState
     * field.
     */
    public void initCallView() {
        layoutCover = findViewById(R.id.layout_cover);
        layoutCallInCover = findViewById(R.id.layout_call_in_cover);
        ivCover = findViewById(R.id.iv_cover);
        refuseBtn = findViewById(R.id.btn_refuse_call);
        answerBtn = findViewById(R.id.btn_answer_call);
        hangupBtn = findViewById(R.id.btn_hangup_call);
        comingBtnContainer = findViewById(R.id.ll_coming_call);
        iv_avatar_voice = findViewById(R.id.iv_avatar_voice);
        btnVideoTrans = findViewById(R.id.btn_video_trans);
        tvVideoTrans = findViewById(R.id.tv_video_trans);
        muteImage = findViewById(R.id.iv_mute);
        handsFreeImage = findViewById(R.id.iv_handsfree);
        tvHandsFree = findViewById(R.id.tv_handsfree);
        switchCameraBtn = findViewById(R.id.btn_switch_camera);
        voiceCallingGroup = findViewById(R.id.ll_voice_calling);
        video_transe_layout = findViewById(R.id.bnt_video_transe);
        video_transe_comming_layout = findViewById(R.id.bnt_video_transe_comming);
        tv_nick_voice = findViewById(R.id.tv_nick_voice);
        tv_call_state_voice = findViewById(R.id.tv_call_state_voice);
        tv_girl_message = findViewById(R.id.tv_girl_message);
        root_layout = findViewById(R.id.root_layout);
        videoCalledGroup = findViewById(R.id.ll_video_called);
        voiceCalledGroup = findViewById(R.id.ll_voice_control);
        btn_voice_trans = findViewById(R.id.btn_voice_trans);
        layoutGiftBtn = findViewById(R.id.layout_video_gift);
        gameContainer = findViewById(R.id.game_container);
        // Game views published by the view model fill the game container at -1 by -1, which is
        // MATCH_PARENT; a null view empties the container.
        gameViewModel.gameViewLiveData.observe(this, new Observer<View>() {
            @Override
            public void onChanged(View view) {
                if (view == null)
                    gameContainer.removeAllViews();
                else
                    gameContainer.addView(view, -1, -1);
            }
        });

        headUrl = EaseCallKitUtils.getUserHeadImage(username);
        // The ring file must be known before the coming-state code further down chooses between
        // MediaPlayer and ringtone.
        ringFile = EaseCallKitUtils.getRingFile();

        // For video calls, a user whose sex code is 2 sees a per-minute credit equal to half of
        // their own video price.
        if (callType == EaseCallType.SINGLE_VIDEO_CALL){
            UserInfo userData = MyApplication.getInstance().getUserData();
            if (userData.getSex() == 2){
                tv_girl_message.setVisibility(View.VISIBLE);
                // Half the price truncated to two decimals: a price of 33 gives 16.50, and 0.03
                // gives 0.01 because RoundingMode.DOWN drops the third decimal instead of rounding
                // it.
                BigDecimal bigDecimal = new BigDecimal(userData.getVideoPrice()).multiply(new BigDecimal("0.5")).setScale(2, RoundingMode.DOWN);
                tv_girl_message.setText(CommonUtil.htmlToCharSequence(String.format("视频每分钟入账<font color=\"#B870FF\">%s</font>钻石",bigDecimal.toString())));
            }
        } else {
            // With paid voice, type 1 shows the earned share of the voice price to sex code 2;
            // type 3 shows the earned share of the game's diamond price to sex code 2 and the
            // plain per-minute cost to anyone else.
            if (!CommonUtil.isGirlVoiceFree()){
                UserInfo userData = MyApplication.getInstance().getUserData();
                if (voiceOrderType == 1) {
                    if (userData.getSex() == 2){
                        tv_girl_message.setVisibility(View.VISIBLE);
                        // Share of the price for the user's charm level, multiplied into the voice
                        // price; with a price of 60 and a share of 0.6 the text shows 36.00.
                        String percent = CommonUtil.callIncomePercent(userData.getCharmLevel());
                        BigDecimal totalCoin = new BigDecimal(userData.getVoicePrice()).multiply(new BigDecimal(percent)).setScale(2, RoundingMode.DOWN);
                        tv_girl_message.setText(CommonUtil.htmlToCharSequence(String.format("语音每分钟入账<font color=\"#B870FF\">%s</font>钻石", totalCoin.toString())));
                    }
                } else if (voiceOrderType == 3) {
                    // A missing or malformed gameModel throws inside this block; the exception is
                    // printed and no price text is shown.
                    try {
                        GameBean gameBean = new Gson().fromJson(gameJsonString, GameBean.class);
                        String diamond = gameBean.getDiamond();
                        if (userData.getSex() == 2) {
                            tv_girl_message.setVisibility(View.VISIBLE);
                            String percent = CommonUtil.callIncomePercent(userData.getCharmLevel());
                            BigDecimal totalCoin = new BigDecimal(diamond).multiply(new BigDecimal(percent)).setScale(2, RoundingMode.DOWN);
                            tv_girl_message.setText(CommonUtil.htmlToCharSequence(String.format("游戏连麦每分钟入账<font color=\"#B870FF\">%s</font>钻石", totalCoin.toString())));
                        } else {
                            tv_girl_message.setVisibility(View.VISIBLE);
                            // Non-2 users see the game price as a per-minute charge, formatted by
                            // getIntMoney.
                            String intMoney = CommonUtil.getIntMoney(diamond);
                            tv_girl_message.setText(CommonUtil.htmlToCharSequence(String.format("游戏连麦计费️每分钟<font color=\"#B870FF\">%s</font>钻石", intMoney)));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }else {
                // 女生被叫
                if (isInComingCall){
                    // In free-voice mode an incoming call shows the earned share to sex code 2; an
                    // outgoing call made by sex code 2 shows a text stating that it earns nothing.
                    UserInfo userData = MyApplication.getInstance().getUserData();
                    if (userData.getSex() == 2){
                        tv_girl_message.setVisibility(View.VISIBLE);
                        String percent = CommonUtil.callIncomePercent(userData.getCharmLevel());
                        BigDecimal totalCoin = new BigDecimal(userData.getVoicePrice()).multiply(new BigDecimal(percent)).setScale(2, RoundingMode.DOWN);
                        tv_girl_message.setText(CommonUtil.htmlToCharSequence(String.format("语音每分钟入账<font color=\"#B870FF\">%s</font>钻石", totalCoin.toString())));
                    }
                // 女生主动
                }else {
                    if (MyApplication.getInstance().getUserData().getSex() == 2) {
                        tv_girl_message.setVisibility(View.VISIBLE);
                        tv_girl_message.setText("女生主动发起通话无收益");
                    }
                }
            }
        }

        // The large avatar and name group and the voice state line start visible for every call
        // type; makeOngoingStatus later hides or keeps them depending on the type.
        voiceCallingGroup.setVisibility(View.VISIBLE);
        tv_call_state_voice.setVisibility(View.VISIBLE);

        // All of these taps go to onClick(View), which decides what to do from the view id.
        video_transe_comming_layout.setOnClickListener(this);
        btn_voice_trans.setOnClickListener(this);
        refuseBtn.setOnClickListener(this);
        answerBtn.setOnClickListener(this);
        hangupBtn.setOnClickListener(this);
        btnVideoTrans.setOnClickListener(this);
        muteImage.setOnClickListener(this);
        handsFreeImage.setOnClickListener(this);
        switchCameraBtn.setOnClickListener(this);
        layoutGiftBtn.setOnClickListener(this);

        // Local preview frame (small) and remote frame (large); which stream renders in which
        // frame depends on changeFlag.
        localSurface_layout = findViewById(R.id.local_surface_layout);
        oppositeSurface_layout = findViewById(R.id.opposite_surface_layout);
        groupHangUp = findViewById(R.id.group_hang_up);
        groupUseInfo = findViewById(R.id.group_use_info);
        groupOngoingSettings = findViewById(R.id.group_ongoing_settings);
        chronometer = findViewById(R.id.chronometer);
        call_stateView = findViewById(R.id.tv_call_state);
        localSurface_layout.setOnClickListener(this);

        // First child of the content frame, the inflated layout root; its background switches to
        // the voice drawable whenever the call is or becomes voice.
        rootView = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        float_btn = findViewById(R.id.btn_call_float);
        float_btn.setOnClickListener(this);

        //make different ui according to call type
        if (callType == EaseCallType.SINGLE_VOICE_CALL) {
            rootView.setBackground(getResources().getDrawable(R.drawable.call_bg_voice));
            localSurface_layout.setVisibility(View.GONE);
            oppositeSurface_layout.setVisibility(View.GONE);
            layoutGiftBtn.setVisibility(View.VISIBLE);
            // Types 1 and 2 use plain voice texts; other types name the game from gameModel,
            // falling back to generic game texts if parsing fails.
            if (voiceOrderType == 1 || voiceOrderType == 2){
                if (isInComingCall){
                    call_stateView.setText("邀请你进行语音通话");
                    tv_call_state_voice.setText("邀请你进行语音通话");
                }else {
                    call_stateView.setText("正在等待对方接受语音邀请");
                    tv_call_state_voice.setText("正在等待对方接受语音邀请");
                }
            }else {
                try {
                    GameBean gameBean = new Gson().fromJson(gameJsonString, GameBean.class);
                    String gameName = gameBean.getGameName();
                    if (isInComingCall) {
                        call_stateView.setText(String.format("邀您加入游戏【%s】", gameName));
                        tv_call_state_voice.setText(String.format("邀您加入游戏【%s】", gameName));
                    } else {
                        call_stateView.setText(String.format("正在邀请对方玩【%s】", gameName));
                        tv_call_state_voice.setText(String.format("正在邀请对方玩【%s】", gameName));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    if (isInComingCall) {
                        call_stateView.setText("邀您加入游戏");
                        tv_call_state_voice.setText("邀您加入游戏");
                    } else {
                        call_stateView.setText("正在邀请对方玩游戏");
                        tv_call_state_voice.setText("正在邀请对方玩游戏");
                    }
                }


            }

        } else {
            //show local video preview
            localSurface_layout.setVisibility(View.VISIBLE);
            oppositeSurface_layout.setVisibility(View.VISIBLE);
            layoutGiftBtn.setVisibility(View.GONE);
        if (isInComingCall){
            call_stateView.setText("邀请你进行视频通话");
            tv_call_state_voice.setText("邀请你进行视频通话");
        }else{
            call_stateView.setText("正在等待对方接受视频邀请");
            tv_call_state_voice.setText("正在等待对方接受视频邀请");
        }

        // Screen width and preview width are only set for video calls; smoothScrollToBorder uses
        // them to choose the side to snap to.
        screenWidth = CommonUtil.getScreenWidth(this);
        floatViewWidth = getResources().getDimensionPixelOffset(R.dimen.dimen_88);
        // This one LayoutParams object is changed during both the drag and the snap animation and
        // reapplied each time with updateViewLayout.
        layoutParams = (ConstraintLayout.LayoutParams) localSurface_layout.getLayoutParams();
        // local video view is draggable
        localSurface_layout.setOnTouchListener(new View.OnTouchListener() {
            // 记录手指按下去的位置
            float startX = 0;
            float startY = 0;
            // 记录View当前的位置
            int left, top;
            // Becomes true once a drag passes the 20 px threshold and is returned for the later
            // events, so a finished drag is consumed and does not also trigger the click that
            // swaps surfaces.
            boolean result = false;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // The listener can outlive the view reference; with no preview frame the touch is
                // left unhandled.
                if (localSurface_layout == null) {
                    return false;
                }
                switch (event.getAction()) {
                    // Stores the raw touch point and the preview's current right and top margins;
                    // returning false here lets the view still treat the press as a possible
                    // click.
                    case MotionEvent.ACTION_DOWN:
                        result = false;
                        startX = event.getRawX();
                        startY = event.getRawY();
                        left = layoutParams.rightMargin;
                        top = layoutParams.topMargin;
                        EMLog.i(TAG, "startX: " + startX + ", startY: " + startY + ", left: " + left + ", top: " + top);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Movement over 20 px on either axis counts as a drag: moving from x 500
                        // to 470 is a drag, to 485 is not.
                        if (Math.abs(event.getRawX() - startX) > 20 || Math.abs(event.getRawY() - startY) > 20) {
                            result = true;
                        }
                        // 移动View
                        layoutParams.rightMargin = left + (int) (startX - event.getRawX());
                        // The right margin grows as the finger moves left: starting at margin 40
                        // with the finger at x 500, moving to x 450 gives margin 90; the top
                        // margin follows y directly.
                        layoutParams.topMargin = (int) (top + event.getRawY() - startY);
                        EMLog.i(TAG, "startX: " + (event.getRawX() - startX) + ", startY: " + (event.getRawY() - startY) + ", left: " + left + ", top: " + top);
                        root_layout.updateViewLayout(localSurface_layout, layoutParams);
                        break;
                    case MotionEvent.ACTION_UP:
                        // On release the preview snaps horizontally to the nearer side.
                        smoothScrollToBorder();
                        break;
                }
                return result;
            }
        });

        }


        // Kept for ringing, speaker routing, headset detection and the final release in
        // endRtcEngine.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Only a fresh start enters the calling or ringing state; after recreation the saved
        // ongoing state is restored further down instead of ringing again.
        if (savedInstanceState == null) {
            // A caller waits with just the hang-up group; a callee gets the coming layout and
            // possibly a ring.
            if (!isInComingCall) {
                makeCallStatus();
            } else {
                makeComingStatus();
                //play ring
                if ((voiceOrderType == 1|| voiceOrderType == 3) && !AudioUtils.isBluetoothA2dpOn(audioManager)) {
                    // Rings only for types 1 and 3 and only when no Bluetooth A2DP output is
                    // active; the system ringtone is resolved here even when a ring file exists,
                    // and playRing chooses between them.
                    Uri ringUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
                    audioManager.setMode(AudioManager.MODE_RINGTONE);
                    if (ringUri != null){
                        ringtone = RingtoneManager.getRingtone(this, ringUri);
                    }
                    // A second AudioManager from the application context checks the ringer mode,
                    // so a device in silent or vibrate mode does not ring.
                    AudioManager audioManager = (AudioManager) getApplication().getSystemService(Context.AUDIO_SERVICE);
                    if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                        //The device is not in silent mode
                        EMLog.e(TAG, "playRing start");
                        playRing();
                    }
                }
            }
            LogUtil.e(TAG, "voiceOrderType="+voiceOrderType);
            // For types 2 and 4, a callee whose sex code is 2 answers without user action through
            // a simulated tap, so the certification and permission checks in onClick still apply.
            if (voiceOrderType == 2 || voiceOrderType == 4){
                if (MyApplication.getInstance().getUserData().getSex() == 2){
                    if (isInComingCall){
                        LogUtil.e(TAG, "自动点击");
                        answerBtn.performClick();
                    }
                }
            }
        }

        // An ongoing call recreated from saved state skips both setup paths and restores the
        // connected layout and the chronometer base.
        if (isOngoingCall) {
            makeOngoingStatus();
            restoreData();
        }
        ivGameFloat.setOnClickListener(this);
        // The settings open and close icons only toggle the visibility of the game menu.
        ivGameSetOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layoutGameMenu.getVisibility() == View.GONE){
                    layoutGameMenu.setVisibility(View.VISIBLE);
                }
            }
        });
        ivGameSetClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layoutGameMenu.getVisibility() == View.VISIBLE){
                    layoutGameMenu.setVisibility(View.GONE);
                }
            }
        });
        layoutGameHangUp.setOnClickListener(this);
        layoutGameGift.setOnClickListener(this);
        layoutGameMute.setOnClickListener(this);
        layoutGameHandsfree.setOnClickListener(this);
        layoutGameReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reporting needs the profile from onUserDetail; until it arrives the tap does
                // nothing.
                if (targetUserInfo == null) return;
                ReportActivity.enterReportActivity(VideoCallActivity.this,targetUserInfo.getUserId(),targetUserInfo.getSex(),targetUserInfo.getAvatar(),targetUserInfo.getNickname(),targetUserInfo.getUserId(),2);
            }
        });
    }

    /**
     * Continues the timer from the saved elapsedRealtime base, so the shown duration includes the
     * time before recreation; without saved state or a chronometer nothing changes.
     */
    private void restoreData() {
        if (savedInstanceState == null || chronometer == null) {
            return;
        }
        startCallTime = savedInstanceState.getLong("startCallTime", 0);
        chronometer.setBase(startCallTime);
        chronometer.start();
    }

    /**
     * Writes the keys that initParams reads, plus isOngoingCall and startCallTime, which initData
     * and restoreData read separately after a recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isComingCall", isInComingCall);
        outState.putString("username", username);
        outState.putString("channelName", channelName);
        outState.putInt("uId", currentUId);
        outState.putInt("type", voiceOrderType);
        outState.putBoolean("isOngoingCall", isOngoingCall);
        outState.putLong("startCallTime", startCallTime);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_call;
    }

    @Override
    protected void onClick() {
    }

    /**
     * Runs after the layout is set: reads parameters, registers with EventBus, builds the views,
     * closes a float window when returning from one, subscribes to LiveData signals, loads the
     * peer's profile, marks the app as in a call and starts the foreground service. The RTC engine
     * is not started here; that waits for onUserDetail on the caller side and a confirm-callee
     * signal on the callee side.
     */
    @Override
    protected void initData() {
        if (savedInstanceState == null) {
            initParams(getIntent().getExtras());
        } else {
            initParams(savedInstanceState);
            // isOngoingCall is read after initParams, which may already have set it from the saved
            // uid.
            isOngoingCall = savedInstanceState.getBoolean("isOngoingCall");
        }
        // Without a peer there is nothing to call, so the screen closes before registering or
        // building any view.
        if (username == null) {
            finish();
            return;
        }
        // onDestroy unregisters this subscription, checking first that it is still registered.
        EventBus.getDefault().register(this);
        initCallView();

        // The intent check runs after the views exist because it restores surface and camera state
        // into fields the views depend on.
        checkFloatIntent(getIntent());

        addLiveDataObserver();

        // Each check starts a runtime request when the permission is missing, before the user can
        // answer.
        if (callType == EaseCallType.SINGLE_VIDEO_CALL) {
            if (checkSelfPermission(REQUESTED_VIDEO_PERMISSIONS[0], PERMISSION_REQ_ID) && checkSelfPermission(REQUESTED_VIDEO_PERMISSIONS[1], PERMISSION_REQ_ID) && checkSelfPermission(REQUESTED_VIDEO_PERMISSIONS[2], PERMISSION_REQ_ID)) {

            }
        } else {
            if (checkSelfPermission(REQUESTED_PERMISSIONS[0], PERMISSION_REQ_ID)) {

            }
        }
        // Created here on the UI thread; the answer timeout starts from onJoinChannelSuccess for a
        // caller and from a successfully sent acceptance for a callee.
        timehandler = new TimeHandler();
        // Looks up the cached contact by the id without the htho.user. prefix; a hit fills the
        // name, avatar and blurred cover at once. Both branches still load the full profile, and
        // the reply in onUserDetail drives the rest of the setup.
        memberData = DemoHelper.getInstance().getContactList().get(username.replace("htho.user.", ""));
        if (memberData != null) {
            GlideUtils.showImage(iv_avatar_voice, memberData.getAvatar());
            tv_nick_voice.setText(memberData.getNickname());
            GlideUtils.showImageBlur(ivCover,memberData.getAvatar());
            mPresenter.loadUserInfo(username.replace("htho.user.", ""));
        } else {
            mPresenter.loadUserInfo(username.replace("htho.user.", ""));
            tv_nick_voice.setText(username);
        }
        // Marks the app as in a call; endRtcEngine checks and clears this flag, so its teardown
        // runs once.
        MyApplication.getInstance().setInVoice(true);
        mForegroundService = new Intent(VideoCallActivity.this, ForegroundService.class);
        // From Android O a service that must run in the foreground is started with
        // startForegroundService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(mForegroundService);
        } else {
            startService(mForegroundService);
        }
    }

    /**
     * Stores the returned diamond balance in the saved user data; a null asset leaves the stored
     * balance unchanged.
     */
    @Override
    public void onUpdateVoiceSuccess(VoiceData data) {
        if (data.getAsset() != null){
            UserData allUserData = MyApplication.getInstance().getAllUserData();
            allUserData.getUserInfo().setAssetDiamond(data.getAsset());
            MyApplication.getInstance().saveUserData(allUserData);
        }
    }

    /**
     * Shows the failure and hangs up 3 s later; when the message contains the insufficient-balance
     * marker, a no-diamond notice is also saved into the chat with the peer.
     */
    @Override
    public void onUpdateVoiceFail(String message) {
        if (message.contains("不足")) {
            tv_girl_message.setText("余额不足，语音已挂断");
            tv_girl_message.setVisibility(View.VISIBLE);
            // handler runs on callHandlerThread, so the view update and hangupByMe are posted back
            // to the UI thread.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_girl_message.setVisibility(View.GONE);
                            hangupByMe();
                        }
                    });

                }
            }, 3000);
            MessageUtil.saveVoiceCallNoDiamondMessage(username, "call_no_diamond","余额不足");
        }else {
            tv_girl_message.setText(message);
            tv_girl_message.setVisibility(View.VISIBLE);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_girl_message.setVisibility(View.GONE);
                            hangupByMe();
                        }
                    });

                }
            }, 3000);
        }
    }

    /**
     * Peer profile from the last onUserDetail; it stays null until the reply arrives, and the
     * report and gift actions check for that.
     */
    UserInfo targetUserInfo;

    /**
     * Receives the peer's profile. A caller stops with a toast and a hang-up 3 s later when either
     * side has blacklisted the other, or when the peer has do-not-disturb on for this kind of
     * call; otherwise it starts the engine and joins. Both sides then cache the peer as a contact
     * and fill in names, avatars and price hints.
     */
    @Override
    public void onUserDetail(UserData data) {
        targetUserInfo = data.getUserInfo();
        // The blacklist and availability checks apply only to the caller; a callee simply uses the
        // profile for display.
        if (!isInComingCall){
            if (data.getUserInfo().getIsTargetInMyBlacklist() == 1){
                showToast("对方已被拉黑，请先取消拉黑");
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hangupByMe();
                            }
                        });

                    }
                }, 3000);
                return;
            }

            if (data.getUserInfo().getIsMeInTargetBlacklist() == 1){
                showToast("您已被对方拉黑，暂时无法拨打");
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hangupByMe();
                            }
                        });

                    }
                }, 3000);
                return;
            }

            // Type 1 checks the voice availability flag and type 3 the game availability flag;
            // types 2 and 4 skip this check.
            if (voiceOrderType == 1){
                if(data.getUserInfo().getIsAvi() == 0){
                    showToast("对方已设为勿扰模式，先说点什么吧");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hangupByMe();
                                }
                            });

                        }
                    }, 3000);
                    return;
                }
            }else if(voiceOrderType == 3){
                if(data.getUserInfo().getIsAgvi() == 0){
                    showToast("对方已设为游戏勿扰模式，先说点什么吧");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hangupByMe();
                                }
                            });

                        }
                    }, 3000);
                    return;
                }
            }
            // The caller enters the channel only after every check passes; the invite itself goes
            // out from onJoinChannelSuccess.
            initEngineAndJoinChannel();
        }

        // Replaces the contact found in initData with fresh data and saves it for later lookups.
        MemberData memberData = new MemberData(data.getUserInfo().getUserId(),
                data.getUserInfo().getNickname(),data.getUserInfo().getAvatar(),
                data.getUserInfo().getSex(),data.getUserInfo().getCharmValue(),data.getUserInfo().getVip());
        this.memberData = memberData;
        memberData.setMoreParams(memberData,data.getUserInfo());
        DemoHelper.getInstance().saveContact(memberData);

        GlideUtils.showImage(iv_avatar_voice, memberData.getAvatar());
        tv_nick_voice.setText(memberData.getNickname());
        // Before the call connects, a type 1 call made or received by sex code 1 shows the peer's
        // per-minute price; with free voice that hint appears only when calling out.
        if (voiceOrderType == 1) {
            if (!isOngoingCall){
                if (callType == EaseCallType.SINGLE_VIDEO_CALL){
                    if (MyApplication.getInstance().getUserData().getSex() == 1){
                        tv_girl_message.setVisibility(View.VISIBLE);
                        String intMoney = CommonUtil.getIntMoney(data.getUserInfo().getVideoPrice());
                        tv_girl_message.setText(CommonUtil.htmlToCharSequence(String.format("视频计费️每分钟<font color=\"#B870FF\">%s</font>钻石",intMoney)));
                    }
                } else {
                    if (MyApplication.getInstance().getUserData().getSex() == 1) {
                        if (!CommonUtil.isGirlVoiceFree()){
                            tv_girl_message.setVisibility(View.VISIBLE);
                            String intMoney = CommonUtil.getIntMoney(data.getUserInfo().getVoicePrice());
                            tv_girl_message.setText(CommonUtil.htmlToCharSequence(String.format("语音计费️每分钟<font color=\"#B870FF\">%s</font>钻石",intMoney)));
                        }else {
                            if (!isInComingCall){
                                tv_girl_message.setVisibility(View.VISIBLE);
                                String intMoney = CommonUtil.getIntMoney(data.getUserInfo().getVoicePrice());
                                tv_girl_message.setText(CommonUtil.htmlToCharSequence(String.format("语音计费️每分钟<font color=\"#B870FF\">%s</font>钻石",intMoney)));
                            }
                        }
                    }
                }
            }
        } else if (voiceOrderType == 3 || voiceOrderType == 4) {
            // Game variants fill the game panel with both players' names and avatars.
            UserInfo userData = MyApplication.getInstance().getUserData();
            tvGameMyName.setText(userData.getNickname());
            GlideUtils.showImage(ivGameMyAvatar, userData.getAvatar());
            tvGameTargetName.setText(data.getUserInfo().getNickname());
            GlideUtils.showImage(ivGameTargetAvatar, data.getUserInfo().getAvatar());
        }
    }

    /**
     * The server closed the voice session, so the local hang-up follows.
     */
    @Override
    public void onVoiceOverSuccess() {
        hangupByMe();
    }

    /**
     * A reply without an order number ends the call; otherwise the number is kept, which stops the
     * tick listeners from polling again.
     */
    @Override
    public void onVoiceOrderDetail(VoiceOrderData result) {
        if (result == null || result.getVoiceOrder() == null || result.getVoiceOrder().getOrderNum() == null){
            autoHangUp();
        }else {
            manOrderNum = result.getVoiceOrder().getOrderNum();
        }
    }

    /**
     * Asks the server to close the session when a channel and presenter exist, which leads to
     * onVoiceOverSuccess; otherwise the call ends locally at once.
     */
    @Override
    public void onVideoError() {
        if (channelName != null) {
            if (mPresenter != null) {
                mPresenter.voiceOver(channelName);
            }else {
                autoHangUp();
            }
        }else {
            autoHangUp();
        }
    }

    /**
     * Callee layout: answer and refuse buttons appear for types 1 and 3 and stay hidden for 2 and
     * 4; for video the settings group and the local preview stay hidden until the call connects.
     */
    private void makeComingStatus() {
        voiceCalledGroup.setVisibility(View.INVISIBLE);  // 语音下方滚动栏隐藏(coming)
        // make coming status layout
        if (voiceOrderType == 1 || voiceOrderType == 3) {
            comingBtnContainer.setVisibility(View.VISIBLE);
        } else {
            comingBtnContainer.setVisibility(View.INVISIBLE);
        }
        if (callType == EaseCallType.SINGLE_VIDEO_CALL){
            groupOngoingSettings.setVisibility(View.INVISIBLE);
            localSurface_layout.setVisibility(View.INVISIBLE);
        }
        groupHangUp.setVisibility(View.INVISIBLE);
        groupRequestLayout();
    }

    /**
     * Switches to the connected layout and sets isOngoingCall. It is called when the peer joins,
     * when a confirm-callee accept arrives and on video/voice changes, so it may run more than
     * once in one call.
     */
    final void makeOngoingStatus() {
        layoutCallInCover.setVisibility(View.GONE);
        isOngoingCall = true;
        comingBtnContainer.setVisibility(View.INVISIBLE);   // 视频通话活接受邀请(ongoing)
        groupHangUp.setVisibility(View.VISIBLE);  // 视频页面下方功能栏(ongoing)
        if (callType == EaseCallType.SINGLE_VIDEO_CALL){
            groupOngoingSettings.setVisibility(View.VISIBLE);
            localSurface_layout.setVisibility(View.VISIBLE);
            videoCalledGroup.setVisibility(View.VISIBLE);
            voiceCalledGroup.setVisibility(View.INVISIBLE);
            hangupBtn.setVisibility(View.VISIBLE);
            voiceCallingGroup.setVisibility(View.GONE);    // 视频通话大按钮(ongoing)
            tv_call_state_voice.setVisibility(View.GONE); //视频/语音下面说明文字(ongoing)
        } else {
            groupOngoingSettings.setVisibility(View.VISIBLE);
            localSurface_layout.setVisibility(View.GONE);
            oppositeSurface_layout.setVisibility(View.GONE);  //隐藏大屏(ongoing)
            videoCalledGroup.setVisibility(View.INVISIBLE);
            voiceCalledGroup.setVisibility(View.VISIBLE);
            hangupBtn.setVisibility(View.VISIBLE);
            voiceCallingGroup.setVisibility(View.VISIBLE);    // 视频通话大按钮(ongoing)
            tv_call_state_voice.setVisibility(View.GONE); //视频/语音下面说明文字(ongoing)
        }
        groupRequestLayout();
        tv_girl_message.setVisibility(View.GONE);
    }

    /**
     * Caller layout while waiting for an answer: only the hang-up group is visible.
     */
    public void makeCallStatus() {
        comingBtnContainer.setVisibility(View.INVISIBLE);
        groupOngoingSettings.setVisibility(View.INVISIBLE);
        localSurface_layout.setVisibility(View.INVISIBLE);
        groupHangUp.setVisibility(View.VISIBLE);
        groupRequestLayout();
    }

    /**
     * Asks the three constraint groups for a new layout pass after their visibility has changed.
     */
    public void groupRequestLayout() {
        comingBtnContainer.requestLayout();
        groupHangUp.requestLayout();
        groupOngoingSettings.requestLayout();
    }

    /**
     * Handles taps by view id. The normal and game buttons for hang-up, mute, handsfree and gift
     * share branches, and the id decides which icon or label gets updated.
     */
    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // Refusing stops the ring and, for a callee, stops the timer, sends a refuse answer and
        // reports a self-refused end; when the refusal is sent successfully, sendCmdMsg closes the
        // screen.
        if (id == R.id.btn_refuse_call) {
            stopPlayRing();
            if (isInComingCall) {

                stopCount();
                // The answer carries the call id and both device ids so the caller can match it;
                // callerDevId is filled from getClallee_devId as the kit stores it.
                AnswerEvent answerEvent = new AnswerEvent();
                answerEvent.result = EaseMsgUtils.CALL_ANSWER_REFUSE;
                answerEvent.callId = EaseCallKit.getInstance().getCallID();
                answerEvent.callerDevId = EaseCallKit.getInstance().getClallee_devId();
                answerEvent.calleeDevId = EaseCallKit.deviceId;
                sendCmdMsg(answerEvent, username);
                if (listener != null) {
                    listener.onEndCallWithReason(callType, channelName, EaseCallEndReason.EaseCallEndReasonMyRefuse, 0, isInComingCall, voiceOrderType, username);
                }
            }
        } else if (id == R.id.btn_answer_call) {
            // A user with sex code 2 whose community certification is 0 cannot answer until it is
            // approved.
            if (MyApplication.getInstance().getUserData().getSex() == 2 && MyApplication.getInstance().getUserData().getIsCommunityCertification() == 0){
                showToast("资料审核中，通过后解锁全部功能");
                return;
            }
            RxPermissions rxPermissions = new RxPermissions(this);
            if (callType == EaseCallType.SINGLE_VIDEO_CALL) {
                // Answering video requires storage, microphone and camera. If any is missing,
                // RxPermissions requests the video set and answers only when all are granted;
                // otherwise it offers to open the app's settings page.
                if (rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE) && rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) && rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO) && rxPermissions.isGranted(Manifest.permission.CAMERA)) {
                    if (isInComingCall) {
                        stopPlayRing();
                        AnswerEvent answerEvent = new AnswerEvent();
                        answerEvent.result = EaseMsgUtils.CALL_ANSWER_ACCEPT;
                        answerEvent.callId = EaseCallKit.getInstance().getCallID();
                        answerEvent.callerDevId = EaseCallKit.getInstance().getClallee_devId();
                        answerEvent.calleeDevId = EaseCallKit.deviceId;
                        sendCmdMsg(answerEvent, username);
                    }
                } else {
                    new RxPermissions(this).request(PermissionUtils.getVideoRxPermissions()).subscribe(aBoolean -> {
                        //判断权限申请是否成功
                        if (!aBoolean) {
                            DialogUtil.showNormalDialog(VideoCallActivity.this, "授权录音权限", "语音通话功能需要授权麦克风权限，是否要去重新设置？", (dialog, which) -> {
                                CommonUtil.getAppDetailSettingIntent(VideoCallActivity.this);
                                dialog.dismiss();
                            }).show();
                        } else {
                            if (isInComingCall) {
                                stopPlayRing();
                                AnswerEvent answerEvent = new AnswerEvent();
                                answerEvent.result = EaseMsgUtils.CALL_ANSWER_ACCEPT;
                                answerEvent.callId = EaseCallKit.getInstance().getCallID();
                                answerEvent.callerDevId = EaseCallKit.getInstance().getClallee_devId();
                                answerEvent.calleeDevId = EaseCallKit.deviceId;
                                sendCmdMsg(answerEvent, username);
                            }
                        }
                    });
                }
            } else {
                // Voice answering requires only the microphone, with the same request-then-answer
                // fallback.
                if (rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
                    if (isInComingCall) {
                        stopPlayRing();
                        AnswerEvent answerEvent = new AnswerEvent();
                        answerEvent.result = EaseMsgUtils.CALL_ANSWER_ACCEPT;
                        answerEvent.callId = EaseCallKit.getInstance().getCallID();
                        answerEvent.callerDevId = EaseCallKit.getInstance().getClallee_devId();
                        answerEvent.calleeDevId = EaseCallKit.deviceId;
                        sendCmdMsg(answerEvent, username);
                    }
                } else {
                    new RxPermissions(this).request(PermissionUtils.getVoiceCallRxPermissions()).subscribe(aBoolean -> {
                        //判断权限申请是否成功
                        if (!aBoolean) {
                            DialogUtil.showNormalDialog(VideoCallActivity.this, "授权录音权限", "语音通话功能需要授权麦克风权限，是否要去重新设置？", (dialog, which) -> {
                                CommonUtil.getAppDetailSettingIntent(VideoCallActivity.this);
                                dialog.dismiss();
                            }).show();
                        } else {
                            if (isInComingCall) {
                                stopPlayRing();
                                AnswerEvent answerEvent = new AnswerEvent();
                                answerEvent.result = EaseMsgUtils.CALL_ANSWER_ACCEPT;
                                answerEvent.callId = EaseCallKit.getInstance().getCallID();
                                answerEvent.callerDevId = EaseCallKit.getInstance().getClallee_devId();
                                answerEvent.calleeDevId = EaseCallKit.deviceId;
                                sendCmdMsg(answerEvent, username);
                            }
                        }

                    });
                }
            }

        } else if (id == R.id.btn_hangup_call || id == R.id.layout_game_hang_up) {
            // Both branches behave alike: with a channel the server is asked to end the session
            // and its reply calls hangupByMe; without one the call ends locally.
            if (MyApplication.getInstance().getUserData().getSex() == 1){
                if (channelName != null){
                    showProgress("");
                    mPresenter.voiceOver(channelName);
                }else {
                    hangupByMe();
                }
            }else {
                if (channelName != null){
                    showProgress("");
                    mPresenter.voiceOver(channelName);
                }else {
                    hangupByMe();
                }
            }
        } else if (id == R.id.local_surface_layout) {
            changeSurface();
        } else if (id == R.id.btn_call_float || id == R.id.iv_game_float) {
            showFloatWindow();
        } else if (id == R.id.iv_mute || id == R.id.layout_game_mute) {
            // Mute needs a running engine; both mute buttons flip the same isMuteState and the
            // local audio stream, each updating only its own icon.
            if (mRtcEngine == null) {
                return;
            }
            if (id == R.id.layout_game_mute) {
                if (isMuteState) {
                    ivGameMute.setImageResource(R.mipmap.ic_tel_mute);
                    mRtcEngine.muteLocalAudioStream(false);
                    isMuteState = false;
                } else {
                    ivGameMute.setImageResource(R.mipmap.ic_tel_mute_h);
                    mRtcEngine.muteLocalAudioStream(true);
                    isMuteState = true;
                }
            } else {
                if (isMuteState) {
                    muteImage.setImageResource(R.mipmap.ic_tel_mute);
                    mRtcEngine.muteLocalAudioStream(false);
                    isMuteState = false;
                } else {
                    muteImage.setImageResource(R.mipmap.ic_tel_mute_h);
                    mRtcEngine.muteLocalAudioStream(true);
                    isMuteState = true;
                }
            }
        } else if (id == R.id.iv_handsfree || id == R.id.layout_game_handsfree) {
            // 选择通话渠道
            if (isHeadphonesPlugged()) return;
            // Wired headphones disable the toggle. With Bluetooth audio active, a three-way route
            // dialog opens instead, preselecting voiceChannelPosition, and its choices relabel the
            // matching button.
            if (audioManager != null && AudioUtils.isBluetoothA2dpOn(audioManager)) {
                VoiceChannelDialogFragment dialogFragment = VoiceChannelDialogFragment.newInstance(voiceChannelPosition);
                dialogFragment.show(getSupportFragmentManager(), "VoiceChannelDialogFragment");
                dialogFragment.setPrivateChatListener(new VoiceChannelDialogFragment.IPrivateChatListener() {
                    @Override
                    public void onFirstClick() {
                        if (id == R.id.layout_game_handsfree) {
                            tvGameHandsfree.setText("扬声器");
                        } else {
                            tvHandsFree.setText("扬声器");
                        }
                        openSpeakerOn();
                    }

                    @Override
                    public void onSecondClick() {
                        if (id == R.id.layout_game_handsfree) {
                            tvGameHandsfree.setText("听筒");
                        } else {
                            tvHandsFree.setText("听筒");
                        }
                        closeSpeakerOn();
                    }

                    @Override
                    public void onThirdClick() {
                        if (id == R.id.layout_game_handsfree) {
                            tvGameHandsfree.setText("蓝牙耳机");
                        } else {
                            tvHandsFree.setText("蓝牙耳机");
                        }
                        chooseBlueSpeakerOn();
                    }
                });
                return;
            }
            // Without Bluetooth the button switches between loudspeaker and earpiece, flipping
            // isHandsfreeState.
            if (id == R.id.layout_game_handsfree) {
                //隐藏或打开手机扬声器
                if (isHandsfreeState) {
                    ivGameHandsfree.setImageResource(R.mipmap.ic_tel_handsfree);
                    closeSpeakerOn();
                    isHandsfreeState = false;
                } else {
                    ivGameHandsfree.setImageResource(R.mipmap.ic_tel_handsfree_h);
                    openSpeakerOn();
                    isHandsfreeState = true;
                }
            } else {
                if (isHandsfreeState) {
                    handsFreeImage.setImageResource(R.mipmap.ic_tel_handsfree);
                    closeSpeakerOn();
                    isHandsfreeState = false;
                } else {
                    handsFreeImage.setImageResource(R.mipmap.ic_tel_handsfree_h);
                    openSpeakerOn();
                    isHandsfreeState = true;
                }
            }
        } else if (id == R.id.btn_switch_camera) {
            changeCameraDirection(!isCameraFront);
        } else if (id == R.id.btn_voice_trans) {
            // Switches a call between voice and video on this side only, updating the type in the
            // kit and float window and unmuting or muting the local video stream; the switch to
            // voice also forces the loudspeaker on.
            if (callType == EaseCallType.SINGLE_VOICE_CALL) {
                callType = EaseCallType.SINGLE_VIDEO_CALL;
                EaseCallKit.getInstance().setCallType(EaseCallType.SINGLE_VIDEO_CALL);
                EaseCallFloatWindow.getInstance(getApplicationContext()).setCallType(callType);
                changeVideoVoiceState();
                if (mRtcEngine != null) {
                    mRtcEngine.muteLocalVideoStream(false);
                }
            } else {
                callType = EaseCallType.SINGLE_VOICE_CALL;
                EaseCallKit.getInstance().setCallType(EaseCallType.SINGLE_VOICE_CALL);   //触发此刻更新ui代码
                EaseCallFloatWindow.getInstance(getApplicationContext()).setCallType(callType);
                isHandsfreeState = true;
                openSpeakerOn();
                handsFreeImage.setImageResource(R.mipmap.ic_tel_mute_h);
                changeVideoVoiceState();
                if (mRtcEngine != null) {
                    mRtcEngine.muteLocalVideoStream(true);
                }
            }
        } else if (id == R.id.bnt_video_transe_comming || id == R.id.bnt_video_transe) {
            // Turns a video call into voice. A callee accepts with transVoice set so the caller
            // changes its layout on receiving the answer; a caller sends a video-to-voice signal,
            // which sendCmdMsg also queues for an offline peer.
            callType = EaseCallType.SINGLE_VOICE_CALL;
            EaseCallKit.getInstance().setCallType(EaseCallType.SINGLE_VOICE_CALL);   //接受邀请并切换成语音通话
            EaseCallFloatWindow.getInstance(getApplicationContext()).setCallType(callType);
            if (mRtcEngine != null) {
                mRtcEngine.disableVideo();
                mRtcEngine.muteLocalVideoStream(true);
            }
            localSurface_layout.setVisibility(View.GONE);
            oppositeSurface_layout.setVisibility(View.GONE);  //隐藏大屏
            rootView.setBackground(getResources().getDrawable(R.drawable.call_bg_voice));
            voiceCallingGroup.setVisibility(View.VISIBLE);    // 视频通话大按钮
            // The voice control bar is shown at once only for a caller; a callee gets it when the
            // ongoing layout appears.
            if (!isInComingCall) {
                voiceCalledGroup.setVisibility(View.VISIBLE);
            }
            if (isInComingCall) {
                stopPlayRing();
                AnswerEvent answerEvent = new AnswerEvent();
                answerEvent.result = EaseMsgUtils.CALL_ANSWER_ACCEPT;
                answerEvent.callId = EaseCallKit.getInstance().getCallID();
                answerEvent.callerDevId = EaseCallKit.getInstance().getClallee_devId();
                answerEvent.calleeDevId = EaseCallKit.deviceId;
                answerEvent.transVoice = true;
                sendCmdMsg(answerEvent, username);
            } else {
                sendCmdMsg(new VideoToVoiceeEvent(), username);
            }
        } else if (id == R.id.btn_video_trans) {
            // Users with sex code 1 switch their own camera: off clears the preview, on creates a
            // new local surface. Other users only show or hide the cover over the peer's video.
            // Both paths then call localToSmallSurface, which returns the local view to the small
            // frame if the two were swapped.
            if (MyApplication.getInstance().getUserData().getSex() == 1){
                if (mRtcEngine != null) {
                    if (isCameraOpen) {
                        tvVideoTrans.setText("开启摄像头");
                        mRtcEngine.enableLocalVideo(false);
                        isCameraOpen = false;
                        localSurface_layout.removeAllViews();
                    } else {
                        tvVideoTrans.setText("关闭摄像头");
                        mRtcEngine.enableLocalVideo(true);
                        isCameraOpen = true;
                        SurfaceView smallView = RtcEngine.CreateRendererView(getBaseContext());
                        smallView.setZOrderMediaOverlay(true);
                        localSurface_layout.removeAllViews();
                        localSurface_layout.addView(smallView);
                        mLocalVideo = new VideoCanvas(smallView, VideoCanvas.RENDER_MODE_HIDDEN, 0);
                        mRtcEngine.setupLocalVideo(mLocalVideo);
                    }
                    localToSmallSurface();
                }
            }else {
                if (isCameraOpen) {
                    isCameraOpen = false;
                    layoutCover.setVisibility(View.VISIBLE);
                    tvVideoTrans.setText("看对方");
                } else {
                    isCameraOpen = true;
                    layoutCover.setVisibility(View.GONE);
                    tvVideoTrans.setText("不看对方");
                }
                localToSmallSurface();
            }
        } else if (id == R.id.layout_video_gift || id == R.id.layout_game_gift){
            // Gifts go to the peer id; the relation flag is passed only once the profile has
            // loaded.
            String targetId = username.replace("htho.user.","");
            GiftCollectionDialogFragment giftDialog;
            if (targetUserInfo != null){
                giftDialog = GiftCollectionDialogFragment.newInstance(targetId,targetId, 1, false,true,targetUserInfo.getIsTalkRelation());
            }else {
                giftDialog = GiftCollectionDialogFragment.newInstance(targetId,targetId, 1, false,true);
            }
            giftDialog.setGiftSuccessListener(new GiftCollectionDialogFragment.IGiftSuccessListener() {
                @Override
                public void onSendGiftSuccess(GiftTemplateData mTemplateData, int position, GiftSendData data) {}

                @Override
                public void onShowRecharge() {
                    // A gift that fails for lack of balance offers a recharge screen.
                    CommonDialogFragment commonDialogFragment = CommonDialogFragment.newInstance("您的余额不足，请前往充值", "充值", R.drawable.ch_bg_dialog_single_confirm);
                    commonDialogFragment.show(getSupportFragmentManager(),"CommonDialogFragment1");
                    commonDialogFragment.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                        @Override
                        public void onConfirm() {
                            startActivity(new Intent(VideoCallActivity.this, BoyAssetActivity.class));
                        }
                    });
                }
            });
            giftDialog.show(getSupportFragmentManager(),"GiftDialogFragment");
        }

    }


    /**
     * Snap geometry, set only for video calls in initCallView.
     */
    private int floatViewWidth;
    private int screenWidth;
    /**
     * True while the local stream renders in the small frame and the remote in the large one;
     * changeSurface flips it, and the float window receives and returns it.
     */
    private boolean changeFlag = true;
    /**
     * Field form of the video-to-voice flag; the signal handlers use a local of the same name
     * taken from each answer event.
     */
    boolean transVoice = false; //声明是否要转语音通话
    /**
     * 当手指松开时，移动到边界
     */
    private void smoothScrollToBorder() {
        // 计算我们需要回弹到的位置
        // 漂浮窗View中线Taget
        EMLog.i(TAG, "screenWidth: " + screenWidth + ", floatViewWidth: " + floatViewWidth);
        // targetCenter is the right margin at which the preview sits mid-screen: screen 1080 and
        // preview 264 give 408. A margin of 300 snaps to 0; a margin of 500 snaps to 1080 - 264 =
        // 816.
        int targetCenter = screenWidth / 2 - floatViewWidth / 2;
        int startX = layoutParams.rightMargin;
        int top = layoutParams.topMargin;

        int target = startX < targetCenter ? 0 : screenWidth - floatViewWidth;

        // Animates only the right margin, over 100 ms, keeping the top where the drag left it.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(startX, target);
        valueAnimator.setDuration(100).addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animation can still tick after the frame reference is gone; such ticks are
                // ignored.
                if (localSurface_layout == null) {
                    return;
                }
                int x = (int) animation.getAnimatedValue();
                EMLog.i(TAG, "onAnimationUpdate, value: " + x);
                layoutParams.rightMargin = x;
                layoutParams.topMargin = top;
                root_layout.updateViewLayout(localSurface_layout, layoutParams);
            }
        });
        valueAnimator.start();
    }

    /**
     * Restores the default arrangement, local in the small frame and remote in the large one, when
     * a swap is in effect; with changeFlag already true it does nothing.
     */
    private void localToSmallSurface() {
        if (!changeFlag) {
            SurfaceView smallView = RtcEngine.CreateRendererView(getBaseContext());
            smallView.setZOrderMediaOverlay(true);
            localSurface_layout.removeAllViews();
            localSurface_layout.addView(smallView);
            mLocalVideo = new VideoCanvas(smallView, VideoCanvas.RENDER_MODE_HIDDEN, 0);
            mRtcEngine.setupLocalVideo(mLocalVideo);

            SurfaceView remoteSurface = RtcEngine.CreateRendererView(getBaseContext());
            oppositeSurface_layout.removeAllViews();
            oppositeSurface_layout.addView(remoteSurface);
            mRemoteVideo = new VideoCanvas(remoteSurface, VideoCanvas.RENDER_MODE_HIDDEN, remoteUId);
            mRtcEngine.setupRemoteVideo(mRemoteVideo);
            changeFlag = !changeFlag;
        }
    }

    /**
     * Swaps which stream renders in the small and the large frame. Each swap creates fresh
     * SurfaceViews and rebinds them with setupLocalVideo and setupRemoteVideo; the small one is
     * made a media overlay so it draws above the large one. Nothing happens while the camera is
     * off.
     */
    private void changeSurface() {

        if (!isCameraOpen){
            return;
        }

        if (changeFlag) {
            SurfaceView smallView = RtcEngine.CreateRendererView(getBaseContext());
            localSurface_layout.removeAllViews();
            localSurface_layout.addView(smallView);
            smallView.setZOrderMediaOverlay(true);
            mRemoteVideo = new VideoCanvas(smallView, VideoCanvas.RENDER_MODE_HIDDEN, remoteUId);
            mRtcEngine.setupRemoteVideo(mRemoteVideo);

            SurfaceView remoteSurface = RtcEngine.CreateRendererView(getBaseContext());
            oppositeSurface_layout.removeAllViews();
            oppositeSurface_layout.addView(remoteSurface);
            mLocalVideo = new VideoCanvas(remoteSurface, VideoCanvas.RENDER_MODE_HIDDEN, 0);
            mRtcEngine.setupLocalVideo(mLocalVideo);
            changeFlag = !changeFlag;
        } else {
            SurfaceView localSurface = RtcEngine.CreateRendererView(getBaseContext());
            localSurface.setZOrderMediaOverlay(true);
            localSurface_layout.removeAllViews();
            localSurface_layout.addView(localSurface);
            mLocalVideo = new VideoCanvas(localSurface, VideoCanvas.RENDER_MODE_HIDDEN, 0);
            mRtcEngine.setupLocalVideo(mLocalVideo);

            SurfaceView remoteSurface = RtcEngine.CreateRendererView(getBaseContext());
            oppositeSurface_layout.removeAllViews();
            oppositeSurface_layout.addView(remoteSurface);
            mRemoteVideo = new VideoCanvas(remoteSurface, VideoCanvas.RENDER_MODE_HIDDEN, remoteUId);
            mRtcEngine.setupRemoteVideo(mRemoteVideo);
            changeFlag = !changeFlag;
        }
    }

    /**
     * Leaves the RTC channel if an engine exists; endRtcEngine calls this before destroying the
     * engine.
     */
    private void leaveChannel() {
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
        }
    }

    /**
     * Returns true if the permission is already granted; otherwise it requests the voice
     * permission array under the given code and returns false.
     */
    private boolean checkSelfPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this,
                permission)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, REQUESTED_PERMISSIONS, requestCode);
            return false;
        }

        return true;
    }

    /**
     * Rebuilds the layout after a type change. Video uses the ongoing layout. Voice hides both
     * video frames and sets the voice background, then shows the ongoing layout if the kit reports
     * the call answered, or the waiting texts otherwise.
     */
    void changeVideoVoiceState() {    //触发此刻更新ui代码
        if (callType == EaseCallType.SINGLE_VIDEO_CALL) {
            makeOngoingStatus();
        } else {
            localSurface_layout.setVisibility(View.GONE);
            oppositeSurface_layout.setVisibility(View.GONE);  //隐藏大屏
            rootView.setBackground(getResources().getDrawable(R.drawable.call_bg_voice));
            // The kit's call state, not isOngoingCall, decides whether the voice screen shows as
            // connected.
            if (EaseCallKit.getInstance().getCallState() == EaseCallState.CALL_ANSWERED) {
                tv_call_state_voice.setText("通话中");
                makeOngoingStatus();
            } else {
                localSurface_layout.setVisibility(View.GONE);
                oppositeSurface_layout.setVisibility(View.GONE);  //隐藏大屏
                rootView.setBackground(getResources().getDrawable(R.drawable.call_bg_voice));
                if (isInComingCall) {
                    tv_call_state_voice.setText("邀请你进行语音通话");
                } else {
                    tv_call_state_voice.setText("正在等待对方接受邀请");
                    if (!isInComingCall) {
                        voiceCalledGroup.setVisibility(View.VISIBLE);
                    }
                }
                voiceCallingGroup.setVisibility(View.VISIBLE);    // 视频通话大按钮
            }
        }
    }


    /**
     * Sends one signaling command to the peer as a CMD message with action rtcCall. It attaches
     * the action, this device id, the call id, a timestamp and the message type, plus fields that
     * belong only to confirm-ring, confirm-callee and answer events. The message is removed from
     * the local conversation after sending or failing, so it does not remain in the chat. The
     * success callback also runs the follow-up for cancel, confirm-callee and answer.
     */
    private void sendCmdMsg(BaseEvent event, String username) {
        EMMessage cmdMsgObj = EMMessage.createSendMessage(EMMessage.Type.CMD);
        EMCmdMessageBody cmdBody = new EMCmdMessageBody("rtcCall");
        cmdMsgObj.setTo(username);
        cmdMsgObj.addBody(cmdBody);
        // Video-to-voice and cancel are kept for an offline peer; every other command is delivered
        // to online devices only.
        if (event.callAction.equals(EaseCallAction.CALL_VIDEO_TO_VOICE) || event.callAction.equals(EaseCallAction.CALL_CANCEL)) {
            cmdBody.deliverOnlineOnly(false);
        } else {
            cmdBody.deliverOnlineOnly(true);
        }
        cmdMsgObj.setAttribute(EaseMsgUtils.CALL_ACTION, event.callAction.state);
        cmdMsgObj.setAttribute(EaseMsgUtils.CALL_DEVICE_ID, EaseCallKit.deviceId);
        cmdMsgObj.setAttribute(EaseMsgUtils.CLL_ID, EaseCallKit.getInstance().getCallID());
        cmdMsgObj.setAttribute(EaseMsgUtils.CLL_TIMESTRAMEP, System.currentTimeMillis());
        cmdMsgObj.setAttribute(EaseMsgUtils.CALL_MSG_TYPE, EaseMsgUtils.CALL_MSG_INFO);
        // Action-specific fields: confirm-ring tells the callee device whether its ring is still
        // valid, confirm-callee passes on the caller's decision, and answer carries the result,
        // both device ids and the voice-switch flag.
        if (event.callAction == EaseCallAction.CALL_CONFIRM_RING) {
            ConfirmRingEvent confirmRingEvent = (ConfirmRingEvent) event;
            cmdMsgObj.setAttribute(EaseMsgUtils.CALL_STATUS, confirmRingEvent.valid);
            cmdMsgObj.setAttribute(EaseMsgUtils.CALLED_DEVICE_ID, confirmRingEvent.calleeDevId);
        } else if (event.callAction == EaseCallAction.CALL_CONFIRM_CALLEE) {
            ConfirmCallEvent confirmRingEvent = (ConfirmCallEvent) event;
            cmdMsgObj.setAttribute(EaseMsgUtils.CALL_RESULT, confirmRingEvent.result);
            cmdMsgObj.setAttribute(EaseMsgUtils.CALLED_DEVICE_ID, confirmRingEvent.calleeDevId);
        } else if (event.callAction == EaseCallAction.CALL_ANSWER){
            AnswerEvent answerEvent = (AnswerEvent) event;
            cmdMsgObj.setAttribute(EaseMsgUtils.CALL_RESULT, answerEvent.result);
            cmdMsgObj.setAttribute(EaseMsgUtils.CALLED_DEVICE_ID, answerEvent.calleeDevId);
            cmdMsgObj.setAttribute(EaseMsgUtils.CALL_DEVICE_ID, answerEvent.callerDevId);
            cmdMsgObj.setAttribute(EaseMsgUtils.CALLED_TRANSE_VOICE, answerEvent.transVoice);
        }

        // Fetching with create set to true makes sure a conversation exists to remove the sent
        // message from.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(username, EMConversation.EMConversationType.Chat, true);
        EMMessage finalMessage = cmdMsgObj;
        cmdMsgObj.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                EMLog.d(TAG, "Invite call success");
                conversation.removeMessage(finalMessage.getMsgId());
                // A cancel that went through ends the call; with cancel set the user gave up,
                // otherwise the caller's timeout fired and the end is reported as no response.
                if (event.callAction == EaseCallAction.CALL_CANCEL) {
                    // hang up
                    exitChannel(true);

                    if (((CallCancelEvent) event).cancel) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onEndCallWithReason(callType, channelName, EaseCallEndReason.EaseCallEndReasonCancel, 0, isInComingCall, voiceOrderType, username);
                                }
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onEndCallWithReason(callType, channelName, EaseCallEndReason.EaseCallEndReasonRemoteNoResponse, 0, isInComingCall, voiceOrderType, username);
                                }
                            }
                        });
                    }
                } else if (event.callAction == EaseCallAction.CALL_CONFIRM_CALLEE) {
                    // A confirm-callee that is not an accept closes this side too; only an
                    // explicit refusal is reported to the listener, as refused.
                    String result = ((ConfirmCallEvent) event).result;
                    if (!TextUtils.equals(result, EaseMsgUtils.CALL_ANSWER_ACCEPT)) {
                        exitChannel(true);
                        if (TextUtils.equals(result, EaseMsgUtils.CALL_ANSWER_REFUSE)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onEndCallWithReason(callType, channelName, EaseCallEndReason.EaseCallEndReasonRefuse, 0, isInComingCall, voiceOrderType, username);
                                    }
                                }
                            });
                        }
                    }
                } else if (event.callAction == EaseCallAction.CALL_ANSWER) {
                    // For the callee: a sent refusal closes the screen, and a sent acceptance
                    // starts the timeout that waits for the caller's confirmation.
                    String result = ((AnswerEvent) event).result;
                    if (result.equals(EaseMsgUtils.CALL_ANSWER_REFUSE)) {
                        exitChannel(true);
                    }else {
                        timehandler.startTime();
                    }
                }
            }

            @Override
            public void onError(int error, String errorMsg) {
                // Failures are reported as IM errors; a failed cancel or non-accept confirmation
                // still closes the screen.
                EMLog.e(TAG, "Invite call error " + error + ", " + errorMsg);
                if (conversation != null) {
                    conversation.removeMessage(finalMessage.getMsgId());
                }
                if (listener != null) {
                    listener.onCallError(EaseCallKit.EaseCallError.IM_ERROR, error, errorMsg);
                }
                if (event.callAction == EaseCallAction.CALL_CANCEL) {
                    exitChannel(true);
                } else if (event.callAction == EaseCallAction.CALL_CONFIRM_CALLEE) {
                    String result = ((ConfirmCallEvent) event).result;
                    if (!TextUtils.equals(result, EaseMsgUtils.CALL_ANSWER_ACCEPT)) {
                        exitChannel(true);
                    }
                }
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
        EMClient.getInstance().chatManager().sendMessage(cmdMsgObj);
    }



    /**
     * Sends one billing update through a Retrofit client built for this call. Code 1 means
     * success: mode 1 stores the returned balance; any other mode subtracts the minimum match
     * price from the stored balance, using 10 when no version data is loaded. Any other code or a
     * network error becomes a VoiceData error passed to onEvent, which hangs up 3 s later.
     */
    private void payCall(String anchorId,int mode,String channelId,String orderType,int source){
        UserInfo userData = MyApplication.getInstance().getUserData();
        RetrofitService service = new Retrofit.Builder()
                .baseUrl(com.ixveza.secretmeet.application.Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(RetrofitService.class);
        service.updateVoiceCallV2(userData.getUserId(),userData.getToken(),anchorId,mode,channelId,orderType,source)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<BaseData<VoiceData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseData<VoiceData> data) {
                        LogUtil.e("CallPayService",new Gson().toJson(data));
                        if (data.getCode() == 1){
                            if (mode == 1){
                                if (data.getData() != null && data.getData().getAsset() != null){
                                    UserData allUserData = MyApplication.getInstance().getAllUserData();
                                    allUserData.getUserInfo().setAssetDiamond(data.getData().getAsset());
                                    MyApplication.getInstance().saveUserData(allUserData);
                                }
                            }else {
                                // Here the balance is not taken from the reply; it is reduced
                                // locally by CommonUtil.getTotalDiamondSubtract.
                                UserData allUserData = MyApplication.getInstance().getAllUserData();
                                String minPrice;
                                VersionData versionData = MyApplication.getInstance().getVersionData();
                                if (versionData != null){
                                    minPrice =  versionData.getVoiceMatchMinPrice();
                                }else {
                                    minPrice = "10";
                                }
                                String subtractDiamond = CommonUtil.getTotalDiamondSubtract(allUserData.getUserInfo().getAssetDiamond(), minPrice);
                                allUserData.getUserInfo().setAssetDiamond(subtractDiamond);
                                MyApplication.getInstance().saveUserData(allUserData);
                            }
                        }else {
                            // The error VoiceData has no order number, which is the condition
                            // onEvent(VoiceData) acts on.
                            VoiceData errorData = new VoiceData();
                            errorData.setErrorMsg(data.getMsg());
                            onEvent(errorData);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        VoiceData errorData = new VoiceData();
                        errorData.setErrorMsg("系统错误，请重试");
                        onEvent(errorData);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow as payCall, but calls the V3 endpoint with a game mini id as well, null for plain
     * voice.
     */
    private void payCall3(String anchorId,int mode,String channelId,String orderType,int source,String gameId){
        UserInfo userData = MyApplication.getInstance().getUserData();
        RetrofitService service = new Retrofit.Builder()
                .baseUrl(com.ixveza.secretmeet.application.Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(RetrofitService.class);
        service.updateVoiceCallV3(userData.getUserId(),userData.getToken(),anchorId,mode,channelId,orderType,source,gameId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<BaseData<VoiceData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseData<VoiceData> data) {
                        LogUtil.e("CallPayService",new Gson().toJson(data));
                        if (data.getCode() == 1){
                            if (mode == 1){
                                if (data.getData() != null && data.getData().getAsset() != null){
                                    UserData allUserData = MyApplication.getInstance().getAllUserData();
                                    allUserData.getUserInfo().setAssetDiamond(data.getData().getAsset());
                                    MyApplication.getInstance().saveUserData(allUserData);
                                }
                            }else {
                                UserData allUserData = MyApplication.getInstance().getAllUserData();
                                String minPrice;
                                VersionData versionData = MyApplication.getInstance().getVersionData();
                                if (versionData != null){
                                    minPrice =  versionData.getVoiceMatchMinPrice();
                                }else {
                                    minPrice = "10";
                                }
                                String subtractDiamond = CommonUtil.getTotalDiamondSubtract(allUserData.getUserInfo().getAssetDiamond(), minPrice);
                                allUserData.getUserInfo().setAssetDiamond(subtractDiamond);
                                MyApplication.getInstance().saveUserData(allUserData);
                            }
                        }else {
                            VoiceData errorData = new VoiceData();
                            errorData.setErrorMsg(data.getMsg());
                            onEvent(errorData);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        VoiceData errorData = new VoiceData();
                        errorData.setErrorMsg("系统错误，请重试");
                        onEvent(errorData);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Handles call signals published on EaseLiveDataBus under the SINGLE_VIDEO_CALL key. The cases
     * match the EventBus handler at the end of the class, except that a cancel here is not ignored
     * for an ongoing call. A second observer keeps the kit's user info current for the peer.
     */
    protected void addLiveDataObserver() {
        EaseLiveDataBus.get()
                .with(EaseCallType.SINGLE_VIDEO_CALL.toString(), BaseEvent.class)
                .observe(VideoCallActivity.this, event -> {
                    if (event != null) {
                        switch (event.callAction) {
                            // A voice invite arriving while this screen is open turns the call
                            // into voice and disables engine video.
                            case CALL_INVITE:
                                InviteEvent inviteEvent = (InviteEvent) event;
                                if (inviteEvent.type == EaseCallType.SINGLE_VOICE_CALL) {
                                    callType = EaseCallType.SINGLE_VOICE_CALL;
                                    EaseCallKit.getInstance().setCallType(EaseCallType.SINGLE_VOICE_CALL);
                                    EaseCallFloatWindow.getInstance(getApplicationContext()).setCallType(callType);
                                    if (mRtcEngine != null) {
                                        mRtcEngine.disableVideo();
                                    }
                                    changeVideoVoiceState();
                                }
                                break;
                            // Remote cancel: a caller stops its timeout, then the screen closes
                            // and a remote-cancel end is reported.
                            case CALL_CANCEL:
                                //The caller canceled the call during the call alerting
                                if (!isInComingCall) {
                                    timehandler.stopTime();
                                }
                                exitChannel(false);
                                if (listener != null) {
                                    listener.onEndCallWithReason(callType, channelName, EaseCallEndReason.EaseCallEndReasonRemoteCancel, 0, isInComingCall, voiceOrderType, username);
                                }
                                break;
                            // Received by the caller: the callee's answer is copied into a
                            // confirm-callee event so the answering device learns the caller's
                            // decision.
                            case CALL_ANSWER:
                                //The caller is answered
                                AnswerEvent answerEvent = (AnswerEvent) event;
                                ConfirmCallEvent confirmCallEvent = new ConfirmCallEvent();
                                boolean transVoice = answerEvent.transVoice;
                                confirmCallEvent.calleeDevId = answerEvent.calleeDevId;
                                confirmCallEvent.callerDevId = answerEvent.callerDevId;
                                confirmCallEvent.result = answerEvent.result;
                                // A busy answer before any alert has been confirmed ends the call
                                // with a busy toast. After an alert was confirmed, the result is
                                // forwarded as a confirm-callee, and its successful send closes
                                // the screen as well.
                                if (TextUtils.equals(answerEvent.result, EaseMsgUtils.CALL_ANSWER_BUSY)) {
                                    if (!mConfirm_ring) {
                                        timehandler.stopTime();
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                String msg = getString(R.string.The_other_is_busy);
                                                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                                                exitChannel(true);
                                                if (listener != null) {
                                                    listener.onEndCallWithReason(callType, channelName, EaseCallEndReason.EaseCallEndReasonBusy, 0, isInComingCall, voiceOrderType, username);
                                                }
                                            }
                                        });
                                    } else {
                                        timehandler.stopTime();
                                        sendCmdMsg(confirmCallEvent, username);
                                    }
                                } else if (TextUtils.equals(answerEvent.result, EaseMsgUtils.CALL_ANSWER_ACCEPT)) {
                                    // Accept marks the kit answered before confirming; if
                                    // transVoice is set, the caller also switches its own layout
                                    // to voice.
                                    EaseCallKit.getInstance().setCallState(EaseCallState.CALL_ANSWERED);
                                    timehandler.stopTime();
                                    sendCmdMsg(confirmCallEvent, username);
                                    if (transVoice){
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                callType = EaseCallType.SINGLE_VOICE_CALL;
                                                EaseCallKit.getInstance().setCallType(EaseCallType.SINGLE_VOICE_CALL);   //触发此刻更新ui代码
                                                EaseCallFloatWindow.getInstance(getApplicationContext()).setCallType(callType);
                                                changeVideoVoiceState();
                                            }
                                        });
                                    }
                                } else if (TextUtils.equals(answerEvent.result, EaseMsgUtils.CALL_ANSWER_REFUSE)) {
                                    // A refusal is forwarded; the successful send closes the
                                    // screen and reports the call as refused.
                                    timehandler.stopTime();
                                    sendCmdMsg(confirmCallEvent, username);
                                }
                                break;

                            case CALL_CONFIRM_CALLEE:

                                ConfirmCallEvent event1 = (ConfirmCallEvent) event;
                                // Received by the callee. A confirmation naming this device starts
                                // the engine and the ongoing layout on accept, or closes on
                                // refuse; one naming another device means the call was handled
                                // there.
                                String calleeDeviceId = event1.calleeDevId;
                                String result = event1.result;
                                timehandler.stopTime();
                                //Current device handle answer on remote
                                if (TextUtils.equals(calleeDeviceId, EaseCallKit.deviceId)) {
                                    //The caller answer in this device, can write the code for remote.
                                    if (TextUtils.equals(result, EaseMsgUtils.CALL_ANSWER_ACCEPT)) {
                                        EaseCallKit.getInstance().setCallState(EaseCallState.CALL_ANSWERED);
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                initEngineAndJoinChannel();
                                                makeOngoingStatus();
                                            }
                                        });
                                    } else if (TextUtils.equals(result, EaseMsgUtils.CALL_ANSWER_REFUSE)) {
                                        exitChannel(true);
                                    }
                                } else {
                                    //The call is handled by other device
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The toast says whether the other device accepted or
                                            // refused; msg stays null for any other result.
                                            String msg = null;
                                            if (TextUtils.equals(result, EaseMsgUtils.CALL_ANSWER_ACCEPT)) {
                                                msg = getString(R.string.The_other_is_recived);
                                            } else if (TextUtils.equals(result, EaseMsgUtils.CALL_ANSWER_REFUSE)) {
                                                msg = getString(R.string.The_other_is_refused);
                                            }
                                            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                                            exitChannel(false);
                                            if (listener != null) {
                                                listener.onEndCallWithReason(callType, channelName, EaseCallEndReason.EaseCallEndReasonHandleOnOtherDevice, 0, isInComingCall, voiceOrderType, username);
                                            }
                                        }
                                    });
                                }
                                break;
                            // Received by the caller when a callee device starts ringing; the
                            // reply says whether that ring still belongs to a live call.
                            case CALL_ALERT:
                                AlertEvent alertEvent = (AlertEvent) event;
                                ConfirmRingEvent confirmRing = new ConfirmRingEvent();
                                // The ring is confirmed valid only while the alert's call id
                                // matches the current one and the call is not yet answered.
                                if (TextUtils.equals(alertEvent.callId, EaseCallKit.getInstance().getCallID()) && EaseCallKit.getInstance().getCallState() != EaseCallState.CALL_ANSWERED) {
                                    confirmRing.calleeDevId = alertEvent.calleeDevId;
                                    confirmRing.valid = true;
                                    sendCmdMsg(confirmRing, username);
                                } else {
                                    confirmRing.calleeDevId = alertEvent.calleeDevId;
                                    confirmRing.valid = false;
                                    sendCmdMsg(confirmRing, username);
                                }
                                // Records that an alert was seen, which changes how a later busy
                                // answer is handled; it is volatile because sendInviteeMsg resets
                                // it on the call thread.
                                mConfirm_ring = true;
                                break;
                            default:
                                break;
                        }
                    }
                });

        //receive message to update userinfo
        EaseLiveDataBus.get().with("updateUserInfo", EaseCallUserInfo.class)
                .observe(this, userInfo -> {
                    // User info for anyone other than the peer is ignored.
                    if (userInfo == null || !TextUtils.equals(userInfo.getUserId(), username)) {
                        return;
                    }
                    EaseCallKit.getInstance().getCallKitConfig().setUserInfo(username, userInfo);
                });

    }


    /**
     * Sends the invitation as a text message so it can carry push texts; it runs on
     * callHandlerThread, reached through handler codes. It attaches the call and channel fields,
     * voiceOrderType, the gameModel JSON for game calls, a serialized profile of the current user
     * and push extras, creates a random 10-character call id if the kit has none, and tells the
     * listener the invite went out whether it succeeded or failed.
     */
    private void sendInviteeMsg(String username, EaseCallType callType) {
        // A new invite clears the alert flag left by any earlier attempt.
        mConfirm_ring = false;
        String em_push_title;
        EMMessage message;
        if (callType == EaseCallType.SINGLE_VIDEO_CALL) {
            message = EMMessage.createTxtSendMessage("邀请您进行视频通话", username);
        } else {
            message = EMMessage.createTxtSendMessage("邀请您进行语音通话", username);
        }
        // The channel name and the numeric call type let the callee join the same RTC channel in
        // the same mode.
        message.setAttribute(EaseMsgUtils.CALL_ACTION, EaseCallAction.CALL_INVITE.state);
        message.setAttribute(EaseMsgUtils.CALL_CHANNELNAME, channelName);
        message.setAttribute(EaseMsgUtils.CALL_TYPE, callType.code);
        message.setAttribute(EaseMsgUtils.CALL_DEVICE_ID, EaseCallKit.deviceId);
        message.setAttribute("message_type","text");
        if (callType == EaseCallType.SINGLE_VIDEO_CALL) {
            message.setAttribute("message_content","邀请你进行视频通话");
        }else {
            if (voiceOrderType == 1 || voiceOrderType == 2){
                message.setAttribute("message_content","邀请你进行语音通话");
            }else {
                message.setAttribute("gameModel",gameJsonString);
                message.setAttribute("message_content","邀请你进行游戏通话");
            }
        }
        // voiceOrderType travels with the invite so the callee opens the same variant.
        message.setAttribute("voiceOrderType",voiceOrderType);
        // Uses the kit's invite extras if set, otherwise an empty JSON object, so the attribute is
        // always present.
        JSONObject inviteExt = EaseCallKit.getInstance().getInviteExt();
        if (inviteExt != null) {
            message.setAttribute(EaseMsgUtils.CALL_INVITE_EXT, inviteExt);
        } else {
            try {
                JSONObject jsonObject = new JSONObject();
                message.setAttribute(EaseMsgUtils.CALL_INVITE_EXT, jsonObject);
            } catch (Exception e) {
                e.getStackTrace();
            }
        }

        // The caller's own profile is serialized into the invite, so the callee can show it
        // without a lookup.
        UserData allUserData = MyApplication.getInstance().getAllUserData();
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        EaseUser easeUser = new EaseUser(userInfo.getUserId(), userInfo.getNickname(), String.valueOf(userInfo.getSex()),userInfo.getAvatar(),String.valueOf(userInfo.getVip()),String.valueOf(userInfo.getCharmValue()),"0");
        easeUser.setMoreParams(easeUser,userInfo,allUserData.getMySuperVip());
        message.setAttribute("message_userinfo",new Gson().toJson(easeUser));

        JSONObject object = new JSONObject();
        // Push title and content follow the kit's call type: voice uses the caller's nickname,
        // video uses the current chat user id.
        try {
            EaseCallType type = EaseCallKit.getInstance().getCallType();
            if (type == EaseCallType.SINGLE_VOICE_CALL) {
                em_push_title = getApplication().getString(R.string.alert_request_voice,userInfo.getNickname());
                object.putOpt("em_push_title", em_push_title);
                object.putOpt("em_push_content", em_push_title);   //被叫在线需要的ext
            } else {
                em_push_title = getApplication().getString(R.string.alert_request_video, EMClient.getInstance().getCurrentUser());
                object.putOpt("em_push_title", em_push_title);
                object.putOpt("em_push_content", em_push_title);  //被叫在线需要的ext
            }
            object.putOpt("isRtcCall", true);
            object.putOpt("callType", type.code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //如果是双方上线语音视频呼叫,传递自定义push信息 ext.
        message.setAttribute("em_apns_ext", object.toString());
        // An existing call id is reused, so repeated invites and later commands carry the same id.
        if (EaseCallKit.getInstance().getCallID() == null){
            EaseCallKit.getInstance().setCallID(EaseCallKitUtils.getRandomString(10));
        }
        message.setAttribute(EaseMsgUtils.CLL_ID, EaseCallKit.getInstance().getCallID());
        message.setAttribute(EaseMsgUtils.CLL_TIMESTRAMEP, System.currentTimeMillis());
        message.setAttribute(EaseMsgUtils.CALL_MSG_TYPE, EaseMsgUtils.CALL_MSG_INFO);
        //Set a callback
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(username, EMConversation.EMConversationType.Chat, true);
        EMMessage finalMessage1 = message;
        // The invite is removed from the local conversation once the send finishes, whether it
        // succeeded or failed.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                EMLog.d(TAG, "Invite call success");
                if (listener != null) {
                    listener.onInViteCallMessageSent();
                }
                conversation.removeMessage(finalMessage1.getMsgId());
            }

            @Override
            public void onError(int error, String errorMsg) {
                EMLog.e(TAG, "Invite call error " + error + ", " + errorMsg);
                if (listener != null) {
                    listener.onCallError(EaseCallKit.EaseCallError.IM_ERROR, error, errorMsg);
                    listener.onInViteCallMessageSent();
                }
                conversation.removeMessage(finalMessage1.getMsgId());
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * Returns the float window's total while it is showing, and the chronometer's count otherwise;
     * returns 0 when no chronometer exists.
     */
    public long getChronometerSeconds(MyChronometer chronometer) {
        if (chronometer == null) {
            EMLog.e(TAG, "MyChronometer is null, can not get the cost seconds!");
            return 0;
        }
        if (isFloatWindowShowing()) {
            return EaseCallFloatWindow.getInstance().getTotalCostSeconds();
        }
        return chronometer.getCostSeconds();
    }

    /**
     * Asks the listener to map RTC uids to chat accounts and stores every account returned in
     * uIdMap; an empty or null list changes nothing.
     */
    private void setUserJoinChannelInfo(String account, int uId) {
        if (listener != null) {
            listener.onRemoteUserJoinChannel(channelName, account, uId, new EaseGetUserAccountCallback() {
                @Override
                public void onUserAccount(List<EaseUserAccount> accountList) {
                    if (accountList != null && accountList.size() > 0) {
                        for (EaseUserAccount account : accountList) {
                            uIdMap.put(account.getUid(), account);
                        }
                    }
                }

                @Override
                public void onSetUserAccountError(int error, String errorMsg) {
                    EMLog.e(TAG, "onRemoteUserJoinChannel error:" + error + "  errorMsg:" + errorMsg);
                }
            });
        }
    }


    /**
     * One-second ticker on the UI thread's looper that counts how long the call has waited for an
     * answer. When the count reaches the kit's timeout, a caller sends a timeout cancel and a
     * callee closes the screen with a no-response reason. startTime resets the count and stopTime
     * removes the pending tick.
     */
    private class TimeHandler extends Handler {

        private final int MSG_TIMER = 0;
        private DateFormat dateFormat = null;
        private int timePassed = 0;

        public TimeHandler() {
            // Formats as HH:mm:ss in UTC so a count of seconds reads as a plain duration, for
            // example 75 s as 00:01:15.
            dateFormat = new SimpleDateFormat("HH:mm:ss");
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        /**
         * Resets the count and schedules the first tick one second later.
         */
        public void startTime() {
            timePassed = 0;
            this.sendEmptyMessageDelayed(MSG_TIMER, 1000);
        }

        public void stopTime() {
            this.removeMessages(MSG_TIMER);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TIMER:
                    this.timePassed++;
                    LogUtil.e("TAG","TimeHandler timePassed: " + timePassed);
                    dateFormat.format(timePassed * 1000);
                    // Without kit configuration the timeout defaults to 30 s.
                    EaseCallKitConfig callKitConfig = EaseCallKit.getInstance().getCallKitConfig();
                    long timePeriod;
                    if (callKitConfig == null) {
                        timePeriod = 1000 * 30;
                    } else {
                        timePeriod = callKitConfig.getCallTimeOut();
                    }
                    // Compares elapsed time with the timeout for exact equality; with 30000 ms
                    // this matches on the 30th tick.
                    if (timePassed * 1000 == timePeriod) {
                        //first stop the timer, then handle the timeout stuff
                        VideoCallActivity.this.timehandler.stopTime();
                        // The caller's cancel is marked as a timeout, and its send success then
                        // reports remote no-response.
                        if (!isInComingCall) {
                            CallCancelEvent callCancelEvent = new CallCancelEvent();
                            callCancelEvent.cancel = false;
                            callCancelEvent.remoteTimeout = true;
                            sendCmdMsg(callCancelEvent, username);
                        } else {
                            // hang up
                            exitChannel(true);
                            if (listener != null) {
                                listener.onEndCallWithReason(callType, channelName, EaseCallEndReason.EaseCallEndReasonRemoteNoResponse, 0, isInComingCall, voiceOrderType, username);
                            }
                        }

                    }
                    //move to next time stamp
                    this.sendEmptyMessageDelayed(MSG_TIMER, 1000);
                    return;
            }
            super.handleMessage(msg);
        }
    }


    // duration for the call
    private MyChronometer chronometer;

    private String headUrl = null;

    /**
     * Supplies game views through gameViewLiveData and follows the activity's resume, pause and
     * destroy.
     */
    private final QuickStartGameViewModel gameViewModel = new QuickStartGameViewModel();

    protected Ringtone ringtone;
    private boolean isMuteState = false;
    private boolean isCameraOpen;
    private boolean surfaceStateChange = false;

    private boolean isMuteVideo = false;
    private TimeHandler timehandler;
    private boolean mMuted = false;
    private boolean mCallEnd = false;
    private MediaPlayer mediaPlayer;
    /**
     * Set by incoming alert events and cleared by sendInviteeMsg; a busy answer is handled
     * differently depending on it.
     */
    private volatile boolean mConfirm_ring = false;
    /**
     * layoutCover hides the peer's video for users who chose not to watch; layoutCallInCover is
     * hidden once the call becomes ongoing.
     */
    private FrameLayout layoutCover, layoutCallInCover;
    private RtcEngine mRtcEngine;
    private String agoraAppId = null;
    private VideoCanvas mLocalVideo;
    private VideoCanvas mRemoteVideo;
    //record the remote uId for local to small surface change
    private int remoteUId = 0;

    /**
     * Set by hangupByMe and passed to the end screen to say which side ended the call.
     */
    private boolean endCallTriggerByMe = false;
    /**
     * Guards autoHangUp and the peer-offline handler so the end of the call is handled once.
     */
    private boolean isHandleMessage = false;
    private Intent mForegroundService;
    /**
     * Read when the activity is created; end, error, account and token calls go through it and are
     * skipped when it is null.
     */
    EaseCallKitListener listener = EaseCallKit.getInstance().getCallListener();
    /**
     * RTC uid to chat account, filled on join and by the listener's account lookup, cleared in
     * onDestroy.
     */
    private Map<Integer, EaseUserAccount> uIdMap = new HashMap<>();
    /**
     * Request code for the overlay settings screen; requestOverlayPermission stops that screen
     * from opening again until its result returns.
     */
    protected final int REQUEST_CODE_OVERLAY_PERMISSION = 1002;
    protected boolean requestOverlayPermission;
    /**
     * Background thread that sends invites and runs the delayed hang-ups posted to handler.
     */
    HandlerThread callHandlerThread;

    protected Handler handler;

    {
        // The thread is started in the instance initializer so handler can be bound to its looper
        // while the object is constructed.
        callHandlerThread = new HandlerThread("callHandlerThread");
        callHandlerThread.start();

        // 100: voice invite, 101: video invite, 301: release the handler thread
        handler = new Handler(callHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Invite codes call sendInviteeMsg on this thread, so message building stays off
                // the UI thread.
                switch (msg.what) {
                    case 100:
                        sendInviteeMsg(username, EaseCallType.SINGLE_VOICE_CALL);
                        break;
                    case 101:
                        sendInviteeMsg(username, EaseCallType.SINGLE_VIDEO_CALL);
                        break;
                    // Drops queued invites and stops the looper, which ends the thread.
                    case 301:
                        handler.removeMessages(100);
                        handler.removeMessages(101);
                        handler.removeMessages(102);
                        callHandlerThread.quit();
                        break;
                }
            }
        };
    }

    /**
     * Agora reports these callbacks on its own thread, so view and state changes are posted to the
     * UI thread.
     */
    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onError(int err) {
            super.onError(err);
            EMLog.d(TAG, "IRtcEngineEventHandler onError:" + err);
            if (listener != null) {
                listener.onCallError(EaseCallKit.EaseCallError.RTC_ERROR, err, "rtc error");
            }
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            EMLog.d(TAG, "onJoinChannelSuccess channel:" + channel + " uid" + uid);
            // After joining, sets the initial audio route: Bluetooth after a 500 ms delay when
            // A2DP is active, earpiece for voice calls otherwise. The game widgets are updated for
            // types 3 and 4, the normal widgets for the rest.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ((voiceOrderType == 3 || voiceOrderType == 4)){
                        ivGameHandsfree.setImageResource(R.mipmap.ic_tel_handsfree);
                        if (AudioUtils.isBluetoothA2dpOn(audioManager)) {
                            tvGameHandsfree.setText("蓝牙耳机");
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    chooseBlueSpeakerOn();
                                }
                            }, 500);
                        } else {
                            if (callType == EaseCallType.SINGLE_VOICE_CALL) {
                                closeSpeakerOn();
                            }
                        }
                    }else {
                        handsFreeImage.setImageResource(R.mipmap.ic_tel_handsfree);
                        if (AudioUtils.isBluetoothA2dpOn(audioManager)) {
                            tvHandsFree.setText("蓝牙耳机");
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    chooseBlueSpeakerOn();
                                }
                            }, 500);
                        } else {
                            if (callType == EaseCallType.SINGLE_VOICE_CALL) {
                                closeSpeakerOn();
                            }
                        }
                    }
                    // Handsfree is reset to off to match the route just chosen.
                    isHandsfreeState = false;

                    // The caller sends the invite only after joining, through the call thread, and
                    // then starts the answer timeout.
                    if (!isInComingCall) {// outgoing call
                        if (EaseCallKit.getInstance().getCallType() == EaseCallType.SINGLE_VIDEO_CALL) {
                            handler.sendEmptyMessage(EaseMsgUtils.MSG_MAKE_SIGNAL_VIDEO);
                        } else {
                            handler.sendEmptyMessage(EaseMsgUtils.MSG_MAKE_SIGNAL_VOICE);
                        }
                        timehandler.startTime();
                    }
                }
            });
        }

        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            super.onRejoinChannelSuccess(channel, uid, elapsed);
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            super.onLeaveChannel(stats);
        }

        @Override
        public void onClientRoleChanged(int oldRole, int newRole) {
            super.onClientRoleChanged(oldRole, newRole);
        }

        @Override
        public void onLocalUserRegistered(int uid, String userAccount) {
            super.onLocalUserRegistered(uid, userAccount);
        }

        @Override
        public void onUserInfoUpdated(int uid, io.agora.rtc.models.UserInfo userInfo) {
            super.onUserInfoUpdated(uid, userInfo);
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            super.onUserJoined(uid, elapsed);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The peer is in the channel, so the connected layout shows and account
                    // information for that uid is requested.
                    makeOngoingStatus();
                    EaseUserAccount easeUserAccount = null;
                    if (uIdMap != null) {
                        easeUserAccount = uIdMap.get(uid);
                    }
                    if(easeUserAccount !=null)  easeUserAccount.getUserName();
                    setUserJoinChannelInfo(null, uid);
                }
            });
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Ends the call only once, even if other end paths run at the same time; the
                    // duration is read before the screen closes.
                    if (isHandleMessage) return;
                    long costSeconds = getChronometerSeconds(chronometer);
                    isHandleMessage = true;
                    exitChannel(false);
                    if (uIdMap != null) {
                        uIdMap.remove(uid);
                    }
                    // The engine is torn down before the listener hears of the hang-up; without a
                    // listener the engine is left to onDestroy.
                    if (listener != null) {
                        endRtcEngine();
                        listener.onEndCallWithReason(callType, channelName, EaseCallEndReason.EaseCallEndReasonHangup, 1000 * costSeconds,
                                isInComingCall, voiceOrderType, username);
                    }
                }
            });

        }

        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Records the peer uid for surface swaps and for hangupByMe; in video calls
                    // the peer's stream is bound to the large frame.
                    remoteUId = uid;
                    LogUtil.e("视频切换了");
                    if (callType == EaseCallType.SINGLE_VIDEO_CALL) {
                        LogUtil.e("设置视频内容");
                        setupRemoteVideo(uid);
                    }
                }
            });
        }

        // The first audio frame from the peer is where the call counts as started: the timer and
        // billing begin here.
        @Deprecated
        @Override
        public void onFirstRemoteAudioFrame(int uid, int elapsed) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    remoteUId = uid;
                    startCount();
                }
            });
        }

        @Override
        public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only changes from the recorded peer count; states 1 and 2 show the large
                    // frame, and states 0 and 5 remove its surface.
                    if (uid == remoteUId) {
                        switch (state) {
                            case 1:
                            case 2:
                                oppositeSurface_layout.setVisibility(View.VISIBLE);
                                break;
                            case 0:
                            case 5:
                                oppositeSurface_layout.removeAllViews();
                                break;
                        }
                    }
                }
            });
        }

        @Override
        public void onConnectionStateChanged(int state, int reason) {
            super.onConnectionStateChanged(state, reason);
            LogUtil.e("state", String.valueOf(state));
            LogUtil.e("reason", String.valueOf(reason));

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A ban by the server ends the call locally without asking the server to close
                    // the session.
                    if (reason == Constants.CONNECTION_CHANGED_BANNED_BY_SERVER) {
                        autoHangUp();
                    }
                }
            });
        }

        @Override
        public void onSnapshotTaken(String channel, int uid, String filePath, int width, int height, int errCode) {
            super.onSnapshotTaken(channel, uid, filePath, width, height, errCode);
            // A successful snapshot is uploaded and its URL sent to the presenter for a live
            // check; a failed snapshot or upload does nothing.
            if (errCode == 0){
                UpyunUtil.getInstance().formUpload("video",filePath,false);
                UpyunUtil.getInstance().setUploadSuccessfulListener(new UpyunUtil.UploadSuccessful() {
                    @Override
                    public void onUploadSuccessful(String url) {
                        LogUtil.e("上传成功");
                        if (mPresenter != null){
                            mPresenter.getCheckLive(url);
                        }
                    }

                    @Override
                    public void onUploadFail(String errMsg) {
                    }
                });
            }
        }
    };


    /**
     * Creates the engine with the kit's app id, in a live-broadcasting channel with this side as
     * broadcaster, and gives the float window its context. A creation failure is logged and
     * rethrown as a RuntimeException.
     */
    private void initializeEngine() {
        try {
            EaseCallKitConfig callKitConfig = EaseCallKit.getInstance().getCallKitConfig();
            if (callKitConfig != null) {
                agoraAppId = callKitConfig.getAgoraAppId();
            }
            mRtcEngine = RtcEngine.create(getBaseContext(), agoraAppId, mRtcEventHandler);
            mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
            mRtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
            EaseCallFloatWindow.getInstance().setRtcEngine(getApplicationContext());

        } catch (Exception e) {
            EMLog.e(TAG, Log.getStackTraceString(e));
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    /**
     * Reopening from the float window lands here when the activity already exists.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        checkFloatIntent(intent);
    }


    /**
     * When returning from the float window, copies back the peer uid, surface arrangement and
     * camera side that it kept, then closes it.
     */
    private void checkFloatIntent(Intent intent) {
        if (!isFloatWindowShowing()) {
            return;
        }
        EaseCallFloatWindow.SingleCallInfo singleCallInfo = EaseCallFloatWindow.getInstance().getSingleCallInfo();

        if (singleCallInfo != null) {
            remoteUId = singleCallInfo.remoteUid;
            changeFlag = singleCallInfo.changeFlag;
            isCameraFront = singleCallInfo.isCameraFront;
        }
        EaseCallFloatWindow.getInstance().dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EMLog.i(TAG, "onActivityResult: " + requestCode + ", result code: " + resultCode);
        // Clears the request flag so a later minimise can ask again, and tells the user whether
        // overlays are now allowed.
        if (requestCode == REQUEST_CODE_OVERLAY_PERMISSION && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestOverlayPermission = false;
            if (Settings.canDrawOverlays(this)) {
                Toast.makeText(this, "悬浮窗权限已授权，可重新尝试最小化哦~", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "悬浮窗权限未授权", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Snapshots uid 0, the local stream, into a fixed file; the result arrives in onSnapshotTaken.
     */
    public void uploadCheckImage(){
        String destFileDirectory = FileUtils.getFilePath(this, "/videoShot");
        String filePath =  destFileDirectory + "/videoShot.jpg";
        mRtcEngine.takeSnapshot(channelName,0,filePath);
    }

    /**
     * start call counting and check balance.
     */
    private void startCount() {
        // In free-voice mode a caller bills once at the start through payCall, with source 1 for
        // sex code 1 and 2 otherwise.
        if (CommonUtil.isGirlVoiceFree() && callType == EaseCallType.SINGLE_VOICE_CALL){
            if (MyApplication.getInstance().getUserData().getSex() == 1) {
                if (!isInComingCall){
                    lastPayTime = SystemClock.elapsedRealtime();
                    payCall(username.replace("htho.user.",""),voiceOrderType,channelName,"1",1);
                }
            }else {
                if (!isInComingCall){
                    lastPayTime = SystemClock.elapsedRealtime();
                    payCall(username.replace("htho.user.",""),voiceOrderType,channelName,"1",2);
                }
            }
        }
        // The chronometer starts now; the branches below attach per-tick work depending on call
        // type, free-voice mode, sex code and direction.
        if (chronometer != null) {
            startCallTime = SystemClock.elapsedRealtime();
            chronometer.setBase(startCallTime);
            chronometer.start();
            if (callType == EaseCallType.SINGLE_VOICE_CALL){
                if (!CommonUtil.isGirlVoiceFree()){
                    if (MyApplication.getInstance().getUserData().getSex() == 1) {
                        // Paid voice by sex code 1 bills through payCall3, with source 2 for a
                        // callee and 1 for a caller; a game call passes the game's mini id and
                        // hangs up if the game JSON cannot be read.
                        if (voiceOrderType == 1 || voiceOrderType == 2){
                            payCall3(username.replace("htho.user.",""),voiceOrderType,channelName,"1",isInComingCall ? 2:1,null);
                        }else {
                            try {
                                GameBean gameBean = new Gson().fromJson(gameJsonString, GameBean.class);
                                payCall3(username.replace("htho.user.",""),voiceOrderType,channelName,"1",isInComingCall ? 2:1,gameBean.getGameMiniId());
                            } catch (Exception e) {
                                e.printStackTrace();
                                hangupByMe();
                            }
                        }
                    }else {
                        // Other paid-voice users poll the presenter for an order once 15000 ms
                        // have passed since counting began; lastPayTime is not moved in the
                        // listener, so polling repeats on later ticks until manOrderNum is set.
                        lastPayTime = SystemClock.elapsedRealtime();
                        chronometer.setOnChronometerTickListener(new MyChronometer.OnChronometerTickListener() {
                            @Override
                            public void onChronometerTick(MyChronometer chronometer) {
                                if (manOrderNum != null)return;
                                if (SystemClock.elapsedRealtime() - lastPayTime > 15000){
                                    if (mPresenter != null){
                                        mPresenter.getVoicesInProcess();
                                    }
                                }
                            }
                        });
                    }
                }else {
                    // In free-voice mode, only a callee with sex code 2 polls for an order.
                    if (MyApplication.getInstance().getUserData().getSex() == 2){
                        if (isInComingCall){
                            lastPayTime = SystemClock.elapsedRealtime();
                            chronometer.setOnChronometerTickListener(new MyChronometer.OnChronometerTickListener() {
                                @Override
                                public void onChronometerTick(MyChronometer chronometer) {
                                    if (manOrderNum != null)return;
                                    if (SystemClock.elapsedRealtime() - lastPayTime > 15000){
                                        if (mPresenter != null){
                                            mPresenter.getVoicesInProcess();
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            }else {
                // Video by sex code 1 bills through the presenter with order type 2, then on each
                // tick takes a snapshot while the camera is on, once more than 5000 ms have passed
                // since the last check.
                if (MyApplication.getInstance().getUserData().getSex() == 1){
                    lastPayTime = SystemClock.elapsedRealtime();
                    mPresenter.updateVoiceCallV3(username.replace("htho.user.",""),voiceOrderType,channelName,"2",isInComingCall ? 2:1,null);
                    checkImageTime = SystemClock.elapsedRealtime();
                    chronometer.setOnChronometerTickListener(new MyChronometer.OnChronometerTickListener() {
                        @Override
                        public void onChronometerTick(MyChronometer chronometer) {
                            LogUtil.e("进入计时");
                            if (SystemClock.elapsedRealtime() - checkImageTime > 5000){
                                if (isCameraOpen){
                                    uploadCheckImage();
                                }
                                checkImageTime = SystemClock.elapsedRealtime();
                            }
                        }
                    });

                }else {
                    // Other video users take snapshots at the same 5000 ms spacing whether or not
                    // the camera is on, and also poll for an order after 15000 ms.
                    lastPayTime = SystemClock.elapsedRealtime();
                    checkImageTime = SystemClock.elapsedRealtime();
                    chronometer.setOnChronometerTickListener(new MyChronometer.OnChronometerTickListener() {
                        @Override
                        public void onChronometerTick(MyChronometer chronometer) {
                            LogUtil.e("进入计时");
                            if (SystemClock.elapsedRealtime() - checkImageTime > 5000){
                                uploadCheckImage();
                                checkImageTime = SystemClock.elapsedRealtime();
                            }
                            if (manOrderNum != null)return;
                            if (SystemClock.elapsedRealtime() - lastPayTime > 15000){
                                if (mPresenter != null){
                                    mPresenter.getVoicesInProcess();
                                }
                            }
                        }
                    });
                }
            }
        }
        // A float window that is already showing restarts its count from the same base.
        if (EaseCallFloatWindow.getInstance().isShowing()) {
            EaseCallFloatWindow.getInstance().setCostSeconds(0, startCallTime);
        }

        // Game variants show the game panel and load the game with the room id and the mgid parsed
        // as a long; a parse failure leaves the panel without a game.
        if (voiceOrderType == 3 || voiceOrderType == 4){
            try {
                layoutGameBox.setVisibility(View.VISIBLE);
                GameBean gameBean = new Gson().fromJson(gameJsonString, GameBean.class);
                gameViewModel.switchGame(this, gameBean.getRoomId(), Long.parseLong(gameBean.getMgid()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stops the timer display; the tick listeners stop with it.
     */
    private void stopCount() {
        if (chronometer != null) {
            chronometer.stop();
        }
    }

    /**
     * Shuts down the call thread through its own message queue, after any invite that is already
     * queued.
     */
    protected void releaseHandler() {
        handler.sendEmptyMessage(EaseMsgUtils.MSG_RELEASE_HANDLER);
    }

    /**
     * Video calls: 1280x720 at 15 fps locked to portrait, front camera assumed, light smoothing.
     * Sex code 1 starts with the local camera off and the cover hidden; others start with the
     * cover over the peer's video. Voice calls disable video entirely.
     */
    private void setupVideoConfig() {
        if (EaseCallKit.getInstance().getCallType() == EaseCallType.SINGLE_VIDEO_CALL) {
            mRtcEngine.enableVideo();
            mRtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(
                    VideoEncoderConfiguration.VD_1280x720,
                    VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                    0,
                    VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));
            isCameraFront = true;
            if (MyApplication.getInstance().getUserData().getSex() == 1){
                mRtcEngine.enableLocalVideo(false);
                tvVideoTrans.setText("开启摄像头");
                layoutCover.setVisibility(View.GONE);
            } else {
                tvVideoTrans.setText("看对方");
                layoutCover.setVisibility(View.VISIBLE);
            }
            BeautyOptions beautyOptions = new BeautyOptions();
            beautyOptions.smoothnessLevel = 1f;
            mRtcEngine.setBeautyEffectOptions(true, beautyOptions);
        } else {
            mRtcEngine.disableVideo();
        }
    }

    /**
     * Binds the local stream to the small frame unless the float window is showing; for sex code 1
     * only while the camera is on.
     */
    private void setupLocalVideo() {
        if (isFloatWindowShowing()) {
            return;
        }
        if (MyApplication.getInstance().getUserData().getSex() == 1){
            if (isCameraOpen){
                SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());
                surface.setZOrderMediaOverlay(true);
                localSurface_layout.addView(surface);
                mLocalVideo = new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, 0);
                mRtcEngine.setupLocalVideo(mLocalVideo);
            }
        }else {
            SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());
            surface.setZOrderMediaOverlay(true);
            localSurface_layout.addView(surface);
            mLocalVideo = new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, 0);
            mRtcEngine.setupLocalVideo(mLocalVideo);
        }
    }

    /**
     * Binds the peer's stream to the large frame; for users other than sex code 1 the local
     * preview is rebound to the small frame as well.
     */
    private void setupRemoteVideo(int uid) {
        SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());
        oppositeSurface_layout.removeAllViews();
        oppositeSurface_layout.addView(surface);
        mRemoteVideo = new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, uid);
        mRtcEngine.setupRemoteVideo(mRemoteVideo);
        if (MyApplication.getInstance().getUserData().getSex() != 1){
            SurfaceView smallView = RtcEngine.CreateRendererView(getBaseContext());
            localSurface_layout.removeAllViews();
            smallView.setZOrderMediaOverlay(true);
            localSurface_layout.addView(smallView);
            mLocalVideo = new VideoCanvas(smallView, VideoCanvas.RENDER_MODE_HIDDEN, 0);
            mRtcEngine.setupLocalVideo(mLocalVideo);
        }
    }

    /**
     * Order matters: the engine must exist before the video settings and local rendering, and
     * joining comes last.
     */
    final void initEngineAndJoinChannel() {
        initializeEngine();
        setupVideoConfig();
        setupLocalVideo();
        joinChannel();
    }

    /**
     * Joins only in token mode: the listener generates a token and uid for this channel, and the
     * local account is recorded under that uid. A null token skips the join; a token error closes
     * the screen.
     */
    private void joinChannel() {
        EaseCallKitConfig callKitConfig = EaseCallKit.getInstance().getCallKitConfig();
        if (listener != null) {
            if (callKitConfig != null && callKitConfig.isEnableRTCToken()) {
                listener.onGenerateToken(EMClient.getInstance().getCurrentUser(), channelName, EMClient.getInstance().getOptions().getAppKey(), new EaseCallKitTokenCallback() {
                    @Override
                    public void onSetToken(String token, int uid) {
                        EMLog.d(TAG, "onSetToken uid: " + uid);
                        if (token != null) {
                            mRtcEngine.joinChannel(token, channelName, null, uid);
                            uIdMap.put(uid, new EaseUserAccount(uid, EMClient.getInstance().getCurrentUser()));
                        }
                    }

                    @Override
                    public void onGetTokenError(int error, String errorMsg) {
                        EMLog.e(TAG, "onGenerateToken error :" + error + " errorMsg:" + errorMsg);
                        exitChannel(true);
                    }
                });
            }
        }
    }

    /**
     * Switches only when the requested side differs; with no engine only the flag changes.
     */
    private void changeCameraDirection(boolean cameraFront) {
        if (isCameraFront != cameraFront) {
            if (mRtcEngine != null) {
                mRtcEngine.switchCamera();
            }
            isCameraFront = cameraFront;
        }
    }

    /**
     * Detects wired headphones or a headset: from Android M by scanning every audio device, before
     * that through isWiredHeadsetOn.
     */
    private boolean isHeadphonesPlugged() {
        if (audioManager == null) return false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AudioDeviceInfo[] audioDevices = audioManager.getDevices(AudioManager.GET_DEVICES_ALL);
            for (AudioDeviceInfo deviceInfo : audioDevices) {
                if (deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES ||
                        deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET) {
                    return true;
                }
            }
        } else {
            return audioManager.isWiredHeadsetOn();
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        gameViewModel.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        gameViewModel.onPause();
    }

    /**
     * Every destroy stops the timers, clears the uid map and unregisters; the engine, service and
     * kit state are released only when finishing, so a recreation keeps the call alive.
     */
    @Override
    protected void onDestroy() {
        EMLog.d(TAG, "onDestroy");
        dismissProgress();
        // Posts the shutdown to the call thread before anything else is cleared.
        releaseHandler();
        if (timehandler != null) {
            timehandler.stopTime();
        }
        if (headBitMap!=null) {
            headBitMap.recycle();
        }
        if (uIdMap != null) {
            uIdMap.clear();
        }
        stopCount();
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        if (isFinishing()) {
            endRtcEngine();
        }

        super.onDestroy();
        // Game resources are released after the base class finishes its own destroy.
        gameViewModel.destroyMG();
    }

    /**
     * Full teardown guarded by the in-voice flag: stops the foreground service, releases audio,
     * releases the kit's call, leaves and destroys the engine, closes the float window, and resets
     * the call state and id when they are not idle.
     */
    public void endRtcEngine(){
        if (MyApplication.getInstance().isInVoice()) {
            MyApplication.getInstance().setInVoice(false);
            if (mForegroundService != null) {
                stopService(mForegroundService);
            }
            if (audioManager != null) {
                AudioUtils.dispose(audioManager);
            }
            EaseCallKit.getInstance().releaseCall();
            leaveChannel();
            RtcEngine.destroy();
            if (EaseCallFloatWindow.getInstance().isShowing()) {
                EaseCallFloatWindow.getInstance().dismiss();
            }

            if (EaseCallKit.getInstance().getCallState() != EaseCallState.CALL_IDLE) {
                EaseCallKit.getInstance().setCallState(EaseCallState.CALL_IDLE);
                EaseCallKit.getInstance().setCallID(null);
            }
        }
    }

    /**
     * Back minimises the call to the float window instead of closing it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //show float window after back pressed
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        showFloatWindow();
    }

    /**
     * Stops whichever player playRing used, chosen the same way by ringFile.
     */
    private void stopPlayRing() {
        if (ringFile != null) {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer = null;
            }
        } else {
            if (ringtone != null) {
                ringtone.stop();
            }
        }
    }

    /**
     * Ends the call from this side. With no peer uid no remote stream has arrived yet, so a cancel
     * is signalled and its send result closes the screen; otherwise the screen closes now and the
     * listener gets a hang-up with the duration in milliseconds.
     */
    public void hangupByMe() {
        endCallTriggerByMe = true;
        stopCount();
        if (remoteUId == 0) {
            CallCancelEvent callCancelEvent = new CallCancelEvent();
            sendCmdMsg(callCancelEvent, username);
        } else {
            // A chronometer reading of 75 s is reported as 75000 ms.
            long costSeconds = getChronometerSeconds(chronometer);
            exitChannel(false);
            if (listener != null) {
                listener.onEndCallWithReason(callType, channelName, EaseCallEndReason.EaseCallEndReasonHangup, 1000 * costSeconds,
                        isInComingCall, voiceOrderType, username);
            }
        }
    }

    /**
     * Ends the call without user action; the isHandleMessage guard keeps a second trigger from
     * reporting again.
     */
    public void autoHangUp() {
        if (isHandleMessage) return;
        isHandleMessage = true;
        stopCount();
        long costSeconds = getChronometerSeconds(chronometer);
        exitChannel(false);
        if (listener != null) {
            listener.onEndCallWithReason(callType, channelName, EaseCallEndReason.EaseCallEndReasonHangup, 1000 * costSeconds,
                    isInComingCall, voiceOrderType, username);
        }
    }



    /**
     * Shared closing step: on the UI thread it stops a callee's ring, closes the float window,
     * sets the kit to idle with no call id, and finishes.
     */
    void exitChannel(boolean stopCount) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EMLog.i(TAG, "exit channel channelName: " + channelName);
                if (isInComingCall) {
                    stopPlayRing();
                }
                isOngoingCall = false;
                if (isFloatWindowShowing()) {
                    EaseCallFloatWindow.getInstance(getApplicationContext()).dismiss();
                }
                EaseCallKit.getInstance().setCallState(EaseCallState.CALL_IDLE);
                EaseCallKit.getInstance().setCallID(null);
                finish();
            }
        });

    }

    /**
     * Opens the end screen only if counting started, the timer shows more than 00:00 and the peer
     * is known; 125000 ms since the start gives 125 s.
     */
    private void enterCallEndActivity(){
        if (startCallTime != 0 && !chronometer.getText().toString().equals("00:00") && memberData != null){
            long time = (SystemClock.elapsedRealtime() - startCallTime) / 1000;
            CallEndActivity.enterCallendActivity(memberData.getAvatar(),memberData.getNickname(),time,chronometer.getText().toString(),memberData.getUserId(),endCallTriggerByMe,isInComingCall);
        }
    }


    /**
     * A call that never started counting closes with no transition animation.
     */
    public void finishActivity() {
        finish();
        if (startCallTime == 0){
            overridePendingTransition(R.anim.anim_no, R.anim.anim_no);
        }
    }

    /**
     * Confirmation dialog whose two buttons only dismiss it and log.
     */
    public void exitChannelDisplay() {
        final AlertDialog dialog;
        dialog = new AlertDialog.Builder(this).create();
        final View view = View.inflate(this, R.layout.activity_exit_channel, null);
        dialog.setView(view);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        dialog.show();
        Button ok = view.findViewById(R.id.btn_ok);
        Button cancel = view.findViewById(R.id.btn_cancel);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                EMLog.e(TAG, "exitChannelDisplay  exit channel:");
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                EMLog.e(TAG, "exitChannelDisplay not exit channel");
            }
        });
    }

    public boolean isFloatWindowShowing() {
        return EaseCallFloatWindow.getInstance().isShowing();
    }

    /**
     * From Android M an overlay permission is needed; without it the settings page opens, and it
     * does not open again until onActivityResult clears the flag.
     */
    public void showFloatWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {
                doShowFloatWindow();
            } else if (!requestOverlayPermission) {
                try {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, REQUEST_CODE_OVERLAY_PERMISSION);
                    requestOverlayPermission = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            doShowFloatWindow();
        }

    }

    /**
     * Hands the call to the float window with the timer, surface arrangement, peer uid, camera
     * side and whether the call is connected, then moves the task to the background.
     */
    public void doShowFloatWindow() {
        //do not show again if it currently shows
        if (isFloatWindowShowing()) {
            return;
        }
        EaseCallFloatWindow.getInstance().show(voiceOrderType);
        if (chronometer != null) {
            EaseCallFloatWindow.getInstance().setCostSeconds(chronometer.getCostSeconds(), startCallTime);
        }
        // Connected means an outgoing call, or an incoming call that the kit already marks as
        // answered.
        boolean connected;
        // outgoing call, or incoming call already answered
        if (!isInComingCall || (isInComingCall && EaseCallKit.getInstance().getCallState() == EaseCallState.CALL_ANSWERED)) {
            connected = true;
        } else {
            connected = false;
        }
        EaseCallFloatWindow.getInstance().update(changeFlag, 0, remoteUId, connected);
        EaseCallFloatWindow.getInstance().setCameraDirection(isCameraFront, changeFlag);
        // return to home screen
        moveTaskToBack(true);
    }

    int mConnectIndex;
    /**
     * Sends audio to the loudspeaker in communication mode, turning Bluetooth SCO off if it was
     * on.
     */
    protected void openSpeakerOn() {
        voiceChannelPosition = 0;
        try {
            if (!audioManager.isSpeakerphoneOn()) {
                audioManager.setSpeakerphoneOn(true);
            }
            if (audioManager.isBluetoothScoOn()) {
                audioManager.setBluetoothScoOn(false);
                audioManager.stopBluetoothSco();
            }
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends audio to the earpiece in communication mode, with the speaker and Bluetooth SCO off.
     */
    protected void closeSpeakerOn() {
        voiceChannelPosition = 1;
        try {
            if (audioManager != null) {
                if (audioManager.isSpeakerphoneOn()) {
                    audioManager.setSpeakerphoneOn(false);
                }
                if (audioManager.isBluetoothScoOn()) {
                    audioManager.setBluetoothScoOn(false);
                    audioManager.stopBluetoothSco();
                }
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends audio to a Bluetooth headset through SCO, in communication mode with the speaker off.
     */
    protected void chooseBlueSpeakerOn() {
        voiceChannelPosition = 2;
        try {
            if (audioManager != null) {
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                if (!audioManager.isBluetoothScoOn()) {
                    audioManager.startBluetoothSco();
                    audioManager.setBluetoothScoOn(true);
                }
                audioManager.setSpeakerphoneOn(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays the custom ring file through a new MediaPlayer when one is configured, otherwise the
     * system ringtone resolved in initCallView.
     */
    private void playRing() {
        if (ringFile != null) {
            mediaPlayer = new MediaPlayer();// new一个androidMedia;
            try {
                mediaPlayer.setDataSource(ringFile);// 设置数据来源
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.prepare();// 准备
                    mediaPlayer.start();// 开始播放
                    EMLog.e(TAG, "playRing play file");
                }

            } catch (IOException e) {
                // If loading fails no player is kept, so stopPlayRing has nothing to stop.
                mediaPlayer = null;// 一定要置为空
            }
        } else {
            EMLog.d(TAG, "playRing start play");
            if (ringtone != null) {
                ringtone.play();
                EMLog.e(TAG, "playRing play ringtone");
            }
            EMLog.d(TAG, "playRing start play end");
        }
    }

    /**
     * On a headset change: unplugged shows handsfree as on and sets the state; plugged clears
     * both.
     */
    @Subscribe
    public void onEvent(HeadsetEvent event){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isHeadphonesPlugged()){
                    handsFreeImage.setImageResource(R.mipmap.ic_tel_handsfree_h);
                    isHandsfreeState = true;
                }else {
                    handsFreeImage.setImageResource(R.mipmap.ic_tel_handsfree);
                    isHandsfreeState = false;
                }
            }
        });
    }


    /**
     * On a Bluetooth change: disconnect routes audio to the earpiece, connect routes it to the
     * headset; both reset the handsfree icon and state.
     */
    @Subscribe
    public void onEvent(BluetoothConnectionEvent bluetoothConnectionEvent) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!bluetoothConnectionEvent.isStatus()) {
                    //断开状态
                    tvHandsFree.setText("免提");
                    closeSpeakerOn();
                } else {
                    tvHandsFree.setText("蓝牙耳机");
                    chooseBlueSpeakerOn();
                }
                handsFreeImage.setImageResource(R.mipmap.ic_tel_handsfree);
                isHandsfreeState = false;

            }
        });
    }

    /**
     * Billing error path from payCall and payCall3. Only a VoiceData without an order number is
     * acted on: the message is shown and the call hangs up after 3 s, with the no-diamond note
     * saved for an insufficient balance.
     */
    @Subscribe
    public void onEvent(VoiceData data){
        if (data.getOrderNum() == null){
            if (data.getErrorMsg().contains("不足")) {
                tv_girl_message.setText("余额不足，语音已挂断");
                tv_girl_message.setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tv_girl_message.setVisibility(View.GONE);
                                hangupByMe();
                            }
                        });

                    }
                }, 3000);
                MessageUtil.saveVoiceCallNoDiamondMessage(username, "call_no_diamond","余额不足");
            }else {
                tv_girl_message.setText(data.getErrorMsg());
                tv_girl_message.setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tv_girl_message.setVisibility(View.GONE);
                                hangupByMe();
                            }
                        });

                    }
                }, 3000);
            }
        }
    }


    /**
     * Logs an end notice that matches this channel; it does not end the call.
     */
    @Subscribe
    public void onEvent(VoiceOverEvent data){
        if(data.getChannelName() != null) {
            if (data.getChannelName().equals(channelName)){
                LogUtil.e("接收挂断通知","channelName:"+channelName);
            }
        }
    }

    /**
     * An external close request ends the call as if the user hung up.
     */
    @Subscribe
    public void onEvent(CloseCallEvent data){
        hangupByMe();
    }

    /**
     * EventBus route for call signals, with the same cases as addLiveDataObserver.
     */
    @Subscribe
    public void onEvent(BaseEvent event){
        if (event != null) {
            switch (event.callAction) {
                case CALL_INVITE:
                    InviteEvent inviteEvent = (InviteEvent) event;
                    if (inviteEvent.type == EaseCallType.SINGLE_VOICE_CALL) {
                        callType = EaseCallType.SINGLE_VOICE_CALL;
                        EaseCallKit.getInstance().setCallType(EaseCallType.SINGLE_VOICE_CALL);
                        EaseCallFloatWindow.getInstance(getApplicationContext()).setCallType(callType);

                        if (mRtcEngine != null) {
                            mRtcEngine.disableVideo();
                        }
                        changeVideoVoiceState();
                    }
                    break;
                // Unlike the LiveData route, a cancel received once the call is ongoing is ignored
                // here.
                case CALL_CANCEL:
                    //The caller canceled the call during the call alerting
                    if (isOngoingCall){
                        return;
                    }
                    if (!isInComingCall) {
                        timehandler.stopTime();
                    }
                    exitChannel(false);
                    if (listener != null) {
                        listener.onEndCallWithReason(callType, channelName, EaseCallEndReason.EaseCallEndReasonRemoteCancel, 0, isInComingCall, voiceOrderType, username);
                    }
                    break;
                // Received by the caller; the answer is copied into a confirm-callee event and
                // handled by result, as in the LiveData route.
                case CALL_ANSWER:
                    //The caller is answered
                    AnswerEvent answerEvent = (AnswerEvent) event;
                    ConfirmCallEvent confirmCallEvent = new ConfirmCallEvent();
                    boolean transVoice = answerEvent.transVoice;
                    confirmCallEvent.calleeDevId = answerEvent.calleeDevId;
                    confirmCallEvent.callerDevId = answerEvent.callerDevId;
                    confirmCallEvent.result = answerEvent.result;
                    if (TextUtils.equals(answerEvent.result, EaseMsgUtils.CALL_ANSWER_BUSY)) {
                        if (!mConfirm_ring) {
                            timehandler.stopTime();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String msg = getString(R.string.The_other_is_busy);
                                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                                    exitChannel(true);
                                    if (listener != null) {
                                        listener.onEndCallWithReason(callType, channelName, EaseCallEndReason.EaseCallEndReasonBusy, 0, isInComingCall, voiceOrderType, username);
                                    }
                                }
                            });
                        } else {
                            timehandler.stopTime();
                            sendCmdMsg(confirmCallEvent, username);
                        }
                    } else if (TextUtils.equals(answerEvent.result, EaseMsgUtils.CALL_ANSWER_ACCEPT)) {
                        EaseCallKit.getInstance().setCallState(EaseCallState.CALL_ANSWERED);
                        timehandler.stopTime();
                        sendCmdMsg(confirmCallEvent, username);
                        if (transVoice){
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    callType = EaseCallType.SINGLE_VOICE_CALL;
                                    EaseCallKit.getInstance().setCallType(EaseCallType.SINGLE_VOICE_CALL);   //触发此刻更新ui代码
                                    EaseCallFloatWindow.getInstance(getApplicationContext()).setCallType(callType);
                                    changeVideoVoiceState();
                                }
                            });
                        }
                    } else if (TextUtils.equals(answerEvent.result, EaseMsgUtils.CALL_ANSWER_REFUSE)) {
                        timehandler.stopTime();
                        sendCmdMsg(confirmCallEvent, username);
                    }
                    break;

                // Received by the callee: a confirmation naming this device starts the call or
                // closes it, and one naming another device closes this screen.
                case CALL_CONFIRM_CALLEE:

                    ConfirmCallEvent event1 = (ConfirmCallEvent) event;
                    String calleeDeviceId = event1.calleeDevId;
                    String result = event1.result;
                    timehandler.stopTime();
                    //Current device handle answer on remote
                    if (TextUtils.equals(calleeDeviceId, EaseCallKit.deviceId)) {
                        //The caller answer in this device, can write the code for remote.
                        if (TextUtils.equals(result, EaseMsgUtils.CALL_ANSWER_ACCEPT)) {
                            EaseCallKit.getInstance().setCallState(EaseCallState.CALL_ANSWERED);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    initEngineAndJoinChannel();
                                    makeOngoingStatus();
                                }
                            });
                        } else if (TextUtils.equals(result, EaseMsgUtils.CALL_ANSWER_REFUSE)) {
                            exitChannel(true);
                        }
                    } else {
                        //The call is handled by other device
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String msg = null;
                                if (TextUtils.equals(result, EaseMsgUtils.CALL_ANSWER_ACCEPT)) {
                                    msg = getString(R.string.The_other_is_recived);
                                } else if (TextUtils.equals(result, EaseMsgUtils.CALL_ANSWER_REFUSE)) {
                                    msg = getString(R.string.The_other_is_refused);
                                }
                                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                                exitChannel(false);
                                if (listener != null) {
                                    listener.onEndCallWithReason(callType, channelName, EaseCallEndReason.EaseCallEndReasonHandleOnOtherDevice, 0, isInComingCall, voiceOrderType, username);
                                }
                            }
                        });
                    }
                    break;
                // Replies to a callee's ring with a confirm-ring that is valid only for the
                // current, not yet answered call, then records that an alert was seen.
                case CALL_ALERT:
                    AlertEvent alertEvent = (AlertEvent) event;
                    ConfirmRingEvent confirmRing = new ConfirmRingEvent();
                    if (TextUtils.equals(alertEvent.callId, EaseCallKit.getInstance().getCallID()) && EaseCallKit.getInstance().getCallState() != EaseCallState.CALL_ANSWERED) {
                        confirmRing.calleeDevId = alertEvent.calleeDevId;
                        confirmRing.valid = true;
                        sendCmdMsg(confirmRing, username);
                    } else {
                        confirmRing.calleeDevId = alertEvent.calleeDevId;
                        confirmRing.valid = false;
                        sendCmdMsg(confirmRing, username);
                    }
                    mConfirm_ring = true;
                    break;
                default:
                    break;
            }
        }
    }
}

package com.ixveza.secretmeet.view.club.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroupReadAck;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easecallkit.EaseCallKit;
import com.hyphenate.easecallkit.base.EaseCallType;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseCompat;
import com.hyphenate.easeui.ui.EaseGroupListener;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.Constants;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.EaseFragment;
import com.ixveza.secretmeet.easemob.DemoHelper;
import com.ixveza.secretmeet.easemob.EaseUI;
import com.ixveza.secretmeet.easemob.domain.EaseBackData;
import com.ixveza.secretmeet.easemob.domain.EaseFinger;
import com.ixveza.secretmeet.easemob.domain.EaseGift;
import com.ixveza.secretmeet.easemob.domain.EasePhoto;
import com.ixveza.secretmeet.easemob.domain.EaseRedpacketPhoto;
import com.ixveza.secretmeet.easemob.domain.EmojiconExampleGroupData;
import com.ixveza.secretmeet.easemob.utils.MessageUtil;
import com.ixveza.secretmeet.easemob.widget.EaseChatExtendMenu;
import com.ixveza.secretmeet.easemob.widget.EaseChatInputMenu;
import com.ixveza.secretmeet.easemob.widget.EaseChatMessageList;
import com.ixveza.secretmeet.easemob.widget.EaseVoiceRecorderView;
import com.ixveza.secretmeet.easemob.widget.chatrow.EaseCustomChatRowProvider;
import com.ixveza.secretmeet.easemob.widget.emojicon.EaseEmojiconMenu;
import com.ixveza.secretmeet.entiy.MessageBean;
import com.ixveza.secretmeet.entiy.PlatformData;
import com.ixveza.secretmeet.entiy.VersionData;
import com.ixveza.secretmeet.entiy.club.ClubData;
import com.ixveza.secretmeet.entiy.club.EmojiBean;
import com.ixveza.secretmeet.entiy.club.GiftSendData;
import com.ixveza.secretmeet.entiy.club.GiftTemplateData;
import com.ixveza.secretmeet.entiy.club.MemberData;
import com.ixveza.secretmeet.entiy.club.TruthTemplateBean;
import com.ixveza.secretmeet.entiy.fish.FishAwardBean;
import com.ixveza.secretmeet.entiy.fish.FishCatchBean;
import com.ixveza.secretmeet.entiy.fish.FishTemplate;
import com.ixveza.secretmeet.entiy.login.UserData;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.event.CancelTalkRelationEvent;
import com.ixveza.secretmeet.event.DiceEvent;
import com.ixveza.secretmeet.event.GirlDiamondEvent;
import com.ixveza.secretmeet.event.RefreshRelationEvent;
import com.ixveza.secretmeet.event.RemarkEvent;
import com.ixveza.secretmeet.event.TalkRelationAttentionEvent;
import com.ixveza.secretmeet.event.TypePhotoHandleEvent;
import com.ixveza.secretmeet.presenter.club.ChatDetailContract;
import com.ixveza.secretmeet.presenter.club.ChatDetailPresenter;
import com.ixveza.secretmeet.utils.AudioSensorBinder;
import com.ixveza.secretmeet.utils.CheckAudioPermission;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.DialogUtil;
import com.ixveza.secretmeet.utils.FileUtils;
import com.ixveza.secretmeet.utils.GlideLoader;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.utils.HttpProxyCacheUtil;
import com.ixveza.secretmeet.utils.LogUtil;
import com.ixveza.secretmeet.utils.PermissionUtils;
import com.ixveza.secretmeet.utils.TimeUtil;
import com.ixveza.secretmeet.utils.UpyunUtil;
import com.ixveza.secretmeet.utils.VideoUtil;
import com.ixveza.secretmeet.view.PAGAnimationActivity;
import com.ixveza.secretmeet.view.UpLoadImgService;
import com.ixveza.secretmeet.view.club.activity.BurnPhotoActivity;
import com.ixveza.secretmeet.view.club.activity.EditEmojiActivity;
import com.ixveza.secretmeet.view.club.activity.GameActivity;
import com.ixveza.secretmeet.view.club.activity.RedpacketPhotoActivity;
import com.ixveza.secretmeet.view.club.activity.ReportActivity;
import com.ixveza.secretmeet.view.club.activity.UserDetailActivity;
import com.ixveza.secretmeet.view.club.activity.VideoCallActivity;
import com.ixveza.secretmeet.view.club.adapter.CatchFishAdapter;
import com.ixveza.secretmeet.view.club.dialog.CameraDialogFragment;
import com.ixveza.secretmeet.view.club.dialog.ClubCommonDialogFragment;
import com.ixveza.secretmeet.view.club.dialog.CommonSampleDialogFragment;
import com.ixveza.secretmeet.view.club.dialog.PartyMemberAlreadyInOtherPartyDialog;
import com.ixveza.secretmeet.view.club.dialog.PrivateChatDialogFragment;
import com.ixveza.secretmeet.view.club.dialog.RedPacketPhotoDialog;
import com.ixveza.secretmeet.view.club.dialog.VoiceCallConfirmDialog;
import com.ixveza.secretmeet.view.fun.dialog.HoldPartyBalanceNotEnoughDialogFragment;
import com.ixveza.secretmeet.view.main.activity.VideoActivity;
import com.ixveza.secretmeet.view.main.activity.WebviewActivity;
import com.ixveza.secretmeet.view.main.fragment.GiftCollectionDialogFragment;
import com.ixveza.secretmeet.view.microphone.LoveGiftDialogFragment;
import com.ixveza.secretmeet.view.my.activity.AccostTemplateActivity;
import com.ixveza.secretmeet.view.my.activity.BoyAssetActivity;
import com.ixveza.secretmeet.view.my.activity.RemarkActivity;
import com.ixveza.secretmeet.view.my.activity.UserHomepageActivity;
import com.ixveza.secretmeet.view.my.dialog.CommonDialogFragment;
import com.ixveza.secretmeet.view.square.SquareReplyActivity;
import com.ixveza.secretmeet.widget.SendGiftDialogFragment;
import com.lcw.library.imagepicker.ImagePicker;
import com.lcw.library.imagepicker.activity.ImagePickerActivity;
import com.lcw.library.imagepicker.data.MediaFile;
import com.superluo.textbannerlibrary.TextBannerView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import io.reactivex.functions.Consumer;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Private or group chat screen. Most input actions pass through isPrivateChatAndIsFriend before
 * sending, and results come back through the implemented callbacks.
 *
 * The chat screen for one-to-one, club group and system-notice conversations. It also hosts the
 * draggable heart and diamond badges that snap to the nearest screen edge.
 *
 * Chat screen for one conversation with toChatUsername. It is the presenter's view and the
 * Hyphenate message listener, and it receives dialog, gift, private-chat and upload callbacks, so
 * most methods here arrive from outside rather than from user taps.
 *
 * Chat screen fragment that also hosts the fishing feature: the net row, the catch summary and the
 * award banner. It listens for chat messages, gift and private-chat results, and image uploads.
 *
 * Chat screen that starts voice and video calls after balance, closeness and permission checks. It
 * plays voice messages through one shared MediaPlayer and leaves when the user is removed from the
 * group.
 */
public class EaseChatFragment extends EaseFragment<ChatDetailPresenter>
        implements ChatDetailContract.View, ClubCommonDialogFragment.ViewClick, EMMessageListener, SendGiftDialogFragment.ISendGiftSuccessListener, PrivateChatDialogFragment.IPrivateChatListener, UpyunUtil.UploadSuccessful {

    /**
     * Hooks a host can install with setChatFragmentHelper. onSetCustomChatRowProvider is read once
     * in onMessageListInit, onSetMessageAttributes is called by sendMessage just before a message
     * goes out, and the avatar and long-click hooks are only called when a helper is set. The
     * bubble-click hook is reached only for messages of type VOICE; text bubbles are handled
     * inside this fragment.
     */
    public interface EaseChatFragmentHelper {
        void onAvatarClick(String username);

        void onAvatarLongClick(MemberData member);

        boolean onExtendMenuItemClick(int itemId, View view);

        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();

        void onSetMessageAttributes(EMMessage message);
    }

    /**
     * Passes extend-menu item clicks on to the helper when one is installed; whether the helper
     * reports the click as handled changes nothing here.
     */
    class MyItemClickListener implements EaseChatExtendMenu.EaseChatExtendMenuItemClickListener {
        @Override
        public void onClick(int itemId, View view) {
            if (EaseChatFragment.this.chatFragmentHelper != null
                    && EaseChatFragment.this.chatFragmentHelper.onExtendMenuItemClick(itemId, view)) {}
        }
    }

    protected static final String TAG = "EaseChatFragment";
    /**
     * Request codes for startActivityForResult. onActivityResult matches each one and also
     * requires RESULT_OK, so a cancelled picker or camera does nothing.
     */
    private static final int REQUEST_SELECT_IMAGES_CODE = 0x60;

    protected static final int REQUEST_REMOVE_FRIEND = 0x63;
    private static final int REQUEST_SELECT_EMOJI_CODE = 0xc7;
    private static final int REQUEST_CODE_REMARK = 0x79;
    private static final int REQUEST_CODE_NEED_REDPACKET_PHOTO = 0x6e;
    /**
     * Ids of the extend-menu items; they sit in itemIds at the same index as their icon in
     * itemdrawables.
     */
    private static final int ITEM_COMPANY = 103;
    private static final int ITEM_DICE = 104;
    private static final int REQUEST_CODE_NEED_BURN_PHOTO = 0x6f;
    /**
     * Both camera request codes lead to RedPacketPhotoDialog in onActivityResult, not to a plain
     * image or video message.
     */
    private static final int REQUEST_CODE_RECORD_VIDEO = 0x12c;
    private static final int REQUEST_CODE_RECORD_PHOTO = 0x12d;

    /**
     * ButterKnife fields for the fishing views, bound in onViewCreated and unbound in onDestroy;
     * they are null before binding and after unbinding.
     */
    @BindView(R.id.layout_fish_container)
    FrameLayout layoutFishContainer;
    @BindView(R.id.layout_fish_banner)
    FrameLayout layoutFishBanner;
    @BindView(R.id.iv_fish_bg)
    ImageView ivFishBg;
    @BindView(R.id.layout_fish_catch)
    RelativeLayout layoutFishCatch;
    @BindView(R.id.layout_fish_basket)//鱼篓
    LinearLayout layoutFishBasket;
    //捕获总览
    @BindView(R.id.layout_total_catch)
    LinearLayout layoutTotalCatch;
    @BindView(R.id.layout_close_fish)
    FrameLayout layoutCloseFish;
    @BindView(R.id.iv_chat_intimacy)
    ImageView ivChatIntimacy;
    @BindView(R.id.tv_fish_banner)
    TextBannerView tvFishBanner;
    @BindView(R.id.rg_fish_count)
    RadioGroup rgFishCount;
    @BindView(R.id.rb_fish_count1)
    RadioButton rbFishCount1;
    @BindView(R.id.catch_recyclerView)
    RecyclerView catchRecyclerView;
    @BindView(R.id.tv_fish_rule)
    TextView tvFishRule;
    @BindView(R.id.tv_catch_price)
    TextView tvCatchPrice;
    @BindView(R.id.tv_catch_count)
    TextView tvCatchCount;
    @BindView(R.id.tv_fish_desc)
    TextView tvFishDesc;

    private Animation giftAnimation;
    /**
     * Played on a net icon when a net is tapped, but only when it is non-null.
     */
    private Animation fishAnimation;

    /**
     * Shows the list from the last successful catch; onFishCatchSuccess replaces its data each
     * time.
     */
    CatchFishAdapter catchFishAdapter;
    /**
     * Banner lines built from FishAwardBean display texts; rebuilt on every setAwardDetailDisplay
     * call.
     */
    private List<String> fishStrings;
    /**
     * Created and registered with the group manager only for chatType 2, so onDestroy removes it
     * only when it exists.
     */
    protected GroupListener groupListener;
    /**
     * The message whose bubble was last long-pressed, kept for the helper's context menu.
     */
    protected EMMessage contextMenuMessage;
    protected ClipboardManager clipboard;
    /**
     * Main-thread handler for the delayed history load and the banner stop; its pending posts are
     * dropped in onPause and onDestroy.
     */
    protected Handler handler = new Handler();

    protected EaseChatMessageList messageList;
    protected EaseChatInputMenu inputMenu;
    protected EaseVoiceRecorderView voiceRecorderView;

    protected SwipeRefreshLayout swipeRefreshLayout;

    protected ListView listView;
    /**
     * Set at the end of onMessageListInit. Every listener refresh checks it, so chat rooms
     * (chatType 3), which skip that init, never refresh the list.
     */
    private boolean isMessageListInited;
    /**
     * Checked by loadMoreLocalMessage to block overlapping loads; it is reset to false after each
     * load.
     */
    protected boolean isloading;
    /**
     * Cleared when a history page comes back short or empty, so later pulls only show the
     * top-reached toast; clearing the history sets it back to true.
     */
    protected boolean haveMoreData = true;
    /**
     * Number of messages requested per history page, both from the local database and from the
     * server.
     */
    protected int pagesize = 20;
    protected EMConversation conversation;

    protected InputMethodManager inputManager;
    /**
     * 1 = single chat (the default when the argument is missing), 2 = group chat, 3 = chat room;
     * sendMessage maps 2 and 3 onto the SDK chat types.
     */
    protected int chatType;
    /**
     * For users this id carries the "htho.user." prefix; every server call strips it with replace,
     * so "htho.user.42" becomes "42".
     */
    protected String toChatUsername;//发送环信消息的对方id
    protected ClubData clubData;
    protected UserData userData;
    /**
     * Arguments read once in onActivityCreated; setUpView also reads "forward_msg_id" from them.
     */
    protected Bundle fragmentArgs;
    /**
     * These three arrays are read in parallel by registerExtendMenuItem, which loops over
     * itemStrings only, so with one string only the first icon and ITEM_COMPANY are registered.
     */
    protected int[] itemStrings = {R.string.attach_interact};
    protected int[] itemdrawables = {R.mipmap.club_icon_message_chat_company, R.mipmap.club_icon_message_chat_dice};
    protected int[] itemIds = {ITEM_COMPANY, ITEM_DICE};
    protected EaseChatFragmentHelper chatFragmentHelper;
    protected MyItemClickListener extendMenuItemClickListener;
    /**
     * True only when the four-argument onCreateView was used; it makes initView create fetchQueue
     * and onConversationInit fetch server history first.
     */
    protected boolean isRoaming = false;
    /**
     * Created at the end of initView; takes the integer codes 1, 2, 3, 5 and 7 that other methods
     * and the timer send to switch UI state on the main thread.
     */
    private Handler typingHandler = null;
    private boolean turnOnTyping;

    private TextView tvTitle;
    private TextView tvRight;
    private LinearLayout layoutRightMenu;
    /**
     * Layout params for the heart; the touch handlers build fresh params when a drag ends, so this
     * one only holds the initial right-aligned placement.
     */
    private RelativeLayout.LayoutParams loveLayoutParams;
    // 悬浮爱心的宽高
    private int floatViewWidth;
    private int upyunResultType = 0; // 又拍云返回的类型： 0=图片/视频 1=视频 2=阅后即焚图片
    private AudioSensorBinder audioSensorBinder;
    /**
     * Set by onCheckResult(int, ...). While true, sendMessage records the next outgoing message in
     * checkResultMessage and skips the list refresh; the status callback then deletes that message
     * from the conversation and clears both fields.
     */
    private boolean isNeedDelete;
    private EMMessage checkResultMessage;
    private LinearLayout rlBtnBack;
    // 吸附效果
    private int ATTRACTION_DISTANCE;
    /**
     * Read by onDialogButtonClick: 1 clears the history, 3 hides the chat by deleting the
     * conversation. emptyHistory sets 1.
     */
    private int clubCommonDialogButtonType; //1清空聊天记录确认3隐藏
    private TextView tv_chat_diamond;

    /**
     * Screen size in pixels, used to keep the dragged badges inside the screen and to pick the
     * snap side.
     */
    private int screenWidth;
    private int screenHeight;
    private Unbinder mBinder;

    /**
     * Drag state for the heart (down/last) and the diamond label (downText/lastText). The down
     * values are the raw press position, used to tell a tap from a drag; the last values are the
     * previous raw position, used for step-by-step deltas.
     */
    private float downX;
    private float downY;
    private float downTextX;
    private float downTextY;
    private int lastX;
    private int lastY;
    private int lastTextX;
    private int lastTextY;
    private float scrollX;
    private float scrollY;
    /**
     * Equals the 10-pixel tap-versus-drag threshold that the touch handlers write out as a
     * literal.
     */
    private final int MAX_CLICK_DISTANCE = 10;

    /**
     * Absolute path of the temp file handed to the camera; the REQUEST_CODE_RECORD_PHOTO branch
     * reads it because the camera result carries no file path.
     */
    String currentPhotoPath;
    /**
     * Single-thread executor that runs server history fetches one at a time, off the main thread;
     * it exists only when isRoaming.
     */
    private ExecutorService fetchQueue;
    /**
     * Timer and task from startEndTimeRemain; both null when no timer runs.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * One player shared by every voice bubble: playVoice creates it once and resets it for each
     * new clip, and onDestroy releases it.
     */
    private MediaPlayer mediaPlayer;
    private final Handler voiceHandler = new Handler();
    /**
     * The animation view of the bubble currently playing, so a stop can cancel the right
     * animation.
     */
    private LottieAnimationView voiceAnimation;
    /**
     * voiceMessage is the message last given to playVoice (onPause stops it); voiceUrl is its clip
     * url, compared on a tap to tell "stop this clip" from "play another".
     */
    private EMMessage voiceMessage;
    private String voiceUrl;

    // Refreshes the message list on status changes; a message flagged for deletion is removed once sending ends
    protected EMCallBack messageStatusCallback = new EMCallBack() {
        @Override
        public void onSuccess() {
            // The list is not redrawn while a flagged message is pending, so the message that is
            // about to be removed never appears.
            if (isMessageListInited && !isNeedDelete) {
                messageList.refresh();
            }
            if (isNeedDelete && checkResultMessage != null) {
                // The conversation is looked up by the recipient id of the flagged message, not by
                // toChatUsername; the flags are cleared right after so the next message is handled
                // normally.
                EMClient.getInstance().chatManager()
                        .getConversation(checkResultMessage.getTo())
                        .removeMessage(checkResultMessage.getMsgId());
                isNeedDelete = false;
                checkResultMessage = null;
            }
        }

        @Override
        public void onError(int code, String error) {
            Log.i("EaseChatRowPresenter", "onError: " + code + ", error: " + error);
            // Same handling as on success: the flagged message is removed whether sending failed
            // or not.
            if (isMessageListInited && !isNeedDelete) {
                messageList.refresh();
            }
            if (isNeedDelete && checkResultMessage != null) {
                EMClient.getInstance().chatManager()
                        .getConversation(checkResultMessage.getTo())
                        .removeMessage(checkResultMessage.getMsgId());
                isNeedDelete = false;
                checkResultMessage = null;
            }
        }

        @Override
        public void onProgress(int progress, String status) {
            Log.i(TAG, "onProgress: " + progress);
            // Progress updates redraw the list even while a message is flagged for deletion.
            if (isMessageListInited) {
                messageList.refresh();
            }
        }
    };

    /**
     * Inflates the chat layout; isRoaming keeps its value, false unless the roaming overload was
     * used.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_chat, container, false);
    }

    /**
     * Same layout, but first records whether history should be fetched from the server.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState, boolean roaming) {
        isRoaming = roaming;
        return inflater.inflate(R.layout.ease_fragment_chat, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the fish views; the Unbinder is kept so onDestroy can release them.
        mBinder = ButterKnife.bind(this, view);
    }

    @Override
    protected ChatDetailPresenter getPresenter() {
        // A new presenter for each call; the base fragment stores it in mPresenter.
        return new ChatDetailPresenter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Registers the onEvent handlers for RefreshRelationEvent, DiceEvent, TypePhotoHandleEvent
        // and GirlDiamondEvent; onDestroy unregisters only if still registered.
        EventBus.getDefault().register(this);
        fragmentArgs = getArguments();
        // check if single chat or group chat
        chatType = fragmentArgs.getInt("chatType", 1);
        // userId you are chat with or group id
        toChatUsername = fragmentArgs.getString("userId");
        if (chatType == 2) {
            // clubData exists only for group chats; setUpView and onMessageListInit dereference it
            // only when chatType is 2.
            clubData = (ClubData) fragmentArgs.getSerializable("clubDetail");
        }
        // Always false here, since turnOnTyping returns false unless a subclass overrides it.
        turnOnTyping = turnOnTyping();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Plain findViewById lookups for views that are not ButterKnife-bound; initView must run
        // before setUpView, which uses them all.
        tvTitle = getView().findViewById(R.id.tv_title);
        rlBtnBack = getView().findViewById(R.id.rl_btn_back);
        layoutRightMenu = getView().findViewById(R.id.layout_right_menu);
        tvRight = getView().findViewById(R.id.tv_right);

        voiceRecorderView = (EaseVoiceRecorderView) getView().findViewById(R.id.voice_recorder);

        // message list layout
        messageList = (EaseChatMessageList) getView().findViewById(R.id.message_list);
        // Sender nicknames are shown for group and chat-room lists, where messages come from many
        // people.
        if (chatType != 1)
        {
            messageList.setShowUserNick(true);
        }
        listView = messageList.getListView();

        tv_chat_diamond = getView().findViewById(R.id.tv_chat_diamond);
        // The catch list gets a vertical layout manager before its adapter, so onFishCatchSuccess
        // can fill it later.
        catchFishAdapter = new CatchFishAdapter();
        catchRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        catchRecyclerView.setAdapter(catchFishAdapter);

        // The extend-menu listener must exist before registerExtendMenuItem passes it to every
        // item.
        extendMenuItemClickListener = new MyItemClickListener();
        inputMenu = (EaseChatInputMenu) getView().findViewById(R.id.input_menu);
        registerExtendMenuItem();
        // init input menu
        inputMenu.init();
        // The input menu reports each action through this listener; most actions first run
        // isPrivateChatAndIsFriend, which may reload userData, close the screen or just refuse.
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {

            @Override
            public void onSendMessage(String content) {
                // Blank input, such as "   ", is dropped before any check or send.
                if(content.trim().length()<1) return;
                if(!isPrivateChatAndIsFriend())return;
                // The message is saved locally and shown at once; UpLoadImgService then does the
                // delivery, given relation, accost, has-sent and love values, which stay 0 for
                // group chats or while userData is missing.
                EMMessage message = MessageUtil.saveSendTextMessage(chatType, toChatUsername, content);
                messageList.refreshSelectLast();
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

                // The recorder view owns the press-to-talk gesture; only a finished recording
                // reaches the callback, which runs the gate and then uploads the file.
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

                // The camera dialog reports which option was chosen; each option sets
                // upyunResultType before the picker opens, because the upload result is handled by
                // that value.
                CameraDialogFragment cameraDialogFragment = CameraDialogFragment.newInstance(toChatUsername);
                cameraDialogFragment.show(getChildFragmentManager(), "CameraDialogFragment");

                cameraDialogFragment.setCameraListener(new CameraDialogFragment.ICameraListener() {
                    @Override
                    public void onFirst() {
                        // Type 0: picker offers images and videos; handleUpyunResult later sends
                        // an image or video message.
                        upyunResultType=0;
                        routeToSelectImage();
                    }

                    @Override
                    public void onThird() {
                        // Type 2: images only, and the upload result becomes a burn-after-reading
                        // message.
                        upyunResultType=2;
                        routeToSelectTypeImage(REQUEST_CODE_NEED_BURN_PHOTO);
                    }

                    @Override
                    public void onFour() {
                        // Recording a Live video needs userData, the feature switched on for the
                        // own account, and an existing chat relation with the peer; any missing
                        // condition ends with a toast or a silent return.
                        if(userData ==null)
                            return;
                        if(MyApplication.getInstance().getUserData().getIsOpenLivePhoto()==1){
                            if(userData.getUserInfo().getIsTalkRelation()==0){
                                showToast("成为好友才能发送Live·瞬间哦~");
                                return;
                            }
                            RxPermissions rxPermissions = new RxPermissions(EaseChatFragment.this);
                            // With all four permissions held the camera opens directly; otherwise
                            // an explanation dialog comes first and the request runs only after
                            // the user confirms it.
                            if (rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
                                    &&rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    &&rxPermissions.isGranted(Manifest.permission.CAMERA)
                                    &&rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
                                //拍摄视频
                                try {
                                    Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                                    // Asks the camera app for high quality and a 30-second limit;
                                    // the result arrives as REQUEST_CODE_RECORD_VIDEO.
                                    takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY,1);
                                    takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
                                    startActivityForResult(takeVideoIntent, REQUEST_CODE_RECORD_VIDEO);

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
                                        rxPermissions.request(PermissionUtils.getVideoRxPermissions())
                                                .subscribe(granted -> {
                                                    // A refusal offers a shortcut to the app's system
                                                    // settings page; a grant opens the camera at once
                                                    // with the same extras as above.
                                                    if (!granted) {
                                                        DialogUtil.showNormalDialog(mActivity, "去申请权限", "拍摄视频需要授权读取、存储、相机和麦克风权限，是否要去重新设置？", (dialog, which) -> {
                                                            CommonUtil.getAppDetailSettingIntent(mActivity);
                                                            dialog.dismiss();
                                                        }).show();
                                                    }else {
                                                        //拍摄视频
                                                        try {
                                                            Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                                                            takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY,1);
                                                            takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
                                                            startActivityForResult(takeVideoIntent, REQUEST_CODE_RECORD_VIDEO);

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
                        // Taking a Live photo has the same gates as recording a video, but the
                        // camera permission set here does not include the microphone.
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
                                    File photoFile = File.createTempFile(
                                            imageFileName,  /* prefix */
                                            ".jpg",         /* suffix */
                                            storageDir      /* directory */
                                    );
                                    currentPhotoPath = photoFile.getAbsolutePath();
                                    // The authority string must match the FileProvider declared
                                    // for the app, or getUriForFile throws and the catch below
                                    // shows a toast.
                                    Uri photoURI = FileProvider.getUriForFile(mActivity,
                                            "com.ixveza.secretmeet.FileProvider",
                                            photoFile);
                                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                                    startActivityForResult(takePictureIntent, REQUEST_CODE_RECORD_PHOTO);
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
                                        // After confirmation the video permission set is
                                        // requested, the same set as for recording.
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
                                                            startActivityForResult(takePictureIntent, REQUEST_CODE_RECORD_PHOTO);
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

                // The love-gift dialog needs the bare user id, so the id prefix is stripped first.
                LoveGiftDialogFragment loveGiftDialogFragment = LoveGiftDialogFragment.newInstance(toChatUsername.replace("htho.user.",""));
                loveGiftDialogFragment.show(getChildFragmentManager(), "LoveGiftDialogFragment");
                loveGiftDialogFragment.setGiftSuccessListener(new LoveGiftDialogFragment.IGiftSuccessListener() {
                    @Override
                    public void onSendGiftSuccess(GiftTemplateData giftTemplateData, int userNum) {
                        // For sex 2 the diamond badge is refreshed from the locally stored user
                        // data after the gift.
                        if(MyApplication.getInstance().getUserData().getSex()==2){
                            if(tv_chat_diamond!=null){
                                tv_chat_diamond.setText(MyApplication.getInstance().getUserData().getAssetDiamond());
                            }
                        }
                    }

                    @Override
                    public void onShowRecharge() {
                        // When the dialog reports a low balance, a recharge prompt opens the asset
                        // screen on confirm.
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

            }

            @Override
            public void onGiftClicked() {
                if(userData ==null)return;
                if(getActivity()==null)return;
                if(!isPrivateChatAndIsFriend())return;
                // Gifts are only offered in single chats; the same stripped id is passed as both
                // the target and the second id, with the current relation flag.
                if(chatType== 1){
                    String strTempId=toChatUsername.replace("htho.user.","");
                    GiftCollectionDialogFragment giftDialogFragment = GiftCollectionDialogFragment.newInstance(strTempId,strTempId,1,false,true, userData.getUserInfo().getIsTalkRelation());
                    giftDialogFragment.setGiftSuccessListener(new GiftCollectionDialogFragment.IGiftSuccessListener() {
                        @Override
                        public void onSendGiftSuccess(GiftTemplateData giftTemplateData, int userNum, GiftSendData giftSendData) {
                            // On success the list is redrawn and the gift animation plays.
                            messageList.refreshSelectLast();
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
                // For sex 2 the game call is locked below an intimacy threshold from the app's
                // target content type 2, with "99" as default: a love value of 50 against 99 shows
                // the explanation dialog and stops.
                if(userData ==null)return;
                if(MyApplication.getInstance().getUserData().getSex()==2){
                    String targetContentByType = MyApplication.getInstance().getTargetContentByType(2);
                    targetContentByType = targetContentByType == null ? "99" : targetContentByType;
                    int loveValue=Integer.parseInt(targetContentByType);
                    if(userData.getUserInfo().getLoveValue()<loveValue){
                        CommonSampleDialogFragment commonSampleDialogFragment = CommonSampleDialogFragment.newInstance(String.format("亲密度≥%s 可主动游戏连麦",loveValue), "知道了", R.drawable.pink_button_gradient_shape_bg);
                        commonSampleDialogFragment.show(getChildFragmentManager(), "commonDialogFragment");
                        return;
                    }
                }

                // Then, in order: connection to the chat server, the gate, both blacklist
                // directions, the peer's game availability flag (0 means do not disturb), and
                // whether a call is already running.
                if (!EMClient.getInstance().isConnected())
                    Toast.makeText(getActivity(), R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
                else {
                    if(!isPrivateChatAndIsFriend())return;
                    if(userData.getUserInfo().getIsTargetInMyBlacklist()==1){
                        showToast("对方已被拉黑，请先取消拉黑");
                    }else if(userData.getUserInfo().getIsMeInTargetBlacklist()==1){
                        showToast("您已被对方拉黑，暂时无法拨打");
                    }else {
                        if(userData.getUserInfo().getIsAgvi()!=0){
                            if(MyApplication.getInstance().isInVoice){
                                showToast("正在通话中");
                            }else {
                                RxPermissions rxPermissions=new RxPermissions(EaseChatFragment.this);
                                // With the microphone permission held the game check starts at
                                // once; otherwise it waits for the user to confirm the explanation
                                // dialog.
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
                // Shown when accosting needs at least one saved text; confirm opens the text
                // editor screen.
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
                // Picks one of the three hand shapes, 0 to 2, at random and stores it as JSON in
                // the message.
                Random r=new Random();
                int type=r.nextInt(3);
                EaseFinger easeFinger = new EaseFinger(type);
                Gson gson=new Gson();
                String ease_msg_content = gson.toJson(easeFinger);
                // Customer-service chats get a text message built here and sent through
                // sendPrivateTalk; other chats go through sendFingerMessage.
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
                // The truth game needs intimacy strictly above the threshold of content type 4
                // (default "0"): with a threshold of 0, a love value of 0 is refused and the toast
                // names 1 as the value needed.
                String targetContentByType = MyApplication.getInstance().getTargetContentByType(4);
                targetContentByType = targetContentByType == null ? "0" : targetContentByType;
                int loveValue=Integer.parseInt(targetContentByType);
                if(userData.getUserInfo().getLoveValue()<=loveValue){
                    String replace = String.format("亲密度≥%s，解锁真心话功能", loveValue + 1);
                    showToast(replace);
                    return;
                }
                TruthTemplateBean truthTemplateBean = new TruthTemplateBean(id, name, content);
                // The question is saved and shown locally before any server call; typingHandler
                // code 3 dismisses a progress dialog.
                EMMessage message = MessageUtil.saveRealTalkMessage(toChatUsername,truthTemplateBean, selectContent);
                messageList.refreshSelectLast();
                typingHandler.sendEmptyMessage(3);
                // The server copy carries the template, answer and local message id, so a reply
                // can refer back to this message.
                String apiMessage = getApiRealTalkMessage(new TruthTemplateBean(id, name, content), selectContent, message.getMsgId());
                if(userData==null)return;
                if(mPresenter==null)return;
                // Routing: sex 1 sends when a relation exists and otherwise asks for a relation
                // first; sex 2 sends when related or already accosted today, and otherwise accosts
                // first.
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
                // A big icon id of 0 marks the entry that opens the emoji editor; its result
                // arrives as REQUEST_SELECT_EMOJI_CODE.
                if(easeEmojicon.getBigIcon()==0){
                    Intent intent=new Intent(mActivity, EditEmojiActivity.class);
                    startActivityForResult(intent, REQUEST_SELECT_EMOJI_CODE);
                }else {
                    String returnUrl = easeEmojicon.getBigIconPath();
                    // The sticker is loaded only to learn its size, which is sent as a query-style
                    // descriptor: a 200×150 image gives "image?width=200&height=150".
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
                            // Stickers are sent with type 1 and love value 0, unlike text, which
                            // passes the current love value.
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
                // Shows the count that the input menu passed in as text.
                CommonSampleDialogFragment commonSampleDialogFragment = CommonSampleDialogFragment.newInstance("当前对方和你的聊天条数为" + content + "条", "知道啦", R.drawable.ch_bg_dialog_single_confirm);
                commonSampleDialogFragment.show(getChildFragmentManager(), "CommonDialogFragment");

            }
        });
        swipeRefreshLayout = messageList.getSwipeRefreshLayout();
        // The pull-to-refresh spinner gets the app colour here; its listener is attached in
        // setRefreshLayoutListener.
        swipeRefreshLayout.setColorSchemeResources(R.color.text_5b5aaa_color);

        inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

        // The keyboard stays hidden when the screen opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (isRoaming) {
            // Only roaming chats need the background queue; loadMoreRoamingMessages checks it for
            // null.
            fetchQueue = Executors.newSingleThreadExecutor();
        }


        // Created without a Looper argument, so it uses the thread that runs initView; the Timer
        // task and several callbacks post to it to change views.
        typingHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {

                    // Code 1 carries "chatCount": 1 closes the keyboard if the text field has
                    // focus and turns the first-voice state on, 2 turns it off; other values do
                    // nothing.
                    case 1://限制语音聊天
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
                    // Code 2 comes from a "remove_friend" command message and closes the screen
                    // after a toast.
                    case 2://对方已解除聊天关系
                        showToast("对方已与你解除聊天关系");
                        mActivity.finish();
                        break;
                    case 3://发送信息
                        dismissProgress();
                        break;

                    // Code 5 shows the updated chat count, only for sex 2 and only outside
                    // customer-service chats.
                    case 5://pk聊天记录条数
                        if(MyApplication.getInstance().getUserData().getSex()==1){
                            return;
                        }
                        if(CommonUtil.isAteenService(toChatUsername.replace("htho.user.",""))){
                            return;
                        }
                        inputMenu.setChatCount(userData.getUserInfo().getTalkCount()+"");
                        break;
                    // Code 7 hides the free-message view; event types 9 and 12 send it.
                    case 7:
                        inputMenu.setFreeViewShow(false);
                        break;
                    default:
                        super.handleMessage(msg);
                        break;
                }
            }

        };
    }

    /**
     * 初始化爱心view
     */
    private void initLoveView() {
        // Measures the screen and margins, then attaches drag handling to the diamond label and
        // the heart; setUpView calls this except in customer-service chats.
        ivChatIntimacy.setVisibility(View.VISIBLE);
        screenWidth = CommonUtil.getScreenWidth(mActivity);
        screenHeight = CommonUtil.getScreenHeight(mActivity);
        floatViewWidth = getResources().getDimensionPixelOffset(R.dimen.dimen_36);
        ATTRACTION_DISTANCE = getResources().getDimensionPixelOffset(R.dimen.dimen_16);
        loveLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loveLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        loveLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        loveLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The diamond label can be dragged anywhere on screen and snaps to the nearer side on
        // release; a short touch still counts as a click.
        tv_chat_diamond.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                if (tv_chat_diamond == null) {
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downTextX = event.getRawX();
                        downTextY = event.getRawY();
                        // Raw screen coordinates are used because the view moves during the drag,
                        // so view-relative positions would shift under the finger.
                        lastTextX = (int) event.getRawX();// 获取触摸事件触摸位置的原始X坐标
                        lastTextY = (int) event.getRawY();
                        break;

                    case MotionEvent.ACTION_MOVE: {
                        float rawMoveX = event.getRawX();
                        float rawMoveY = event.getRawY();
                        float xDistance = Math.abs(rawMoveX - downTextX);
                        float yDistance = Math.abs(rawMoveY - downTextY);
                        // Nothing moves until the finger has gone more than 10 px from the press
                        // point on either axis, so small jitters during a tap do not shift the
                        // view.
                        if (xDistance > 10 || yDistance > 10) {
                            int dx = (int) event.getRawX() - lastTextX;
                            int dy = (int) event.getRawY() - lastTextY;

                            // b holds the new top edge and t the new bottom edge. Each clamp keeps
                            // the width or height: with screenWidth 1080 and width 100, a left
                            // edge of -20 becomes 0 with right edge 100.
                            int l = v.getLeft() + dx;
                            int b = v.getTop() + dy;
                            int r = v.getRight() + dx;
                            int t = v.getBottom() + dy;

                            // 下面判断移动是否超出屏幕
                            if (l < 0) {
                                l = 0;
                                r = l + v.getWidth();
                            }
                            if (r > screenWidth) {
                                r = screenWidth;
                                l = r - v.getWidth();
                            }
                            if (b < 0) {
                                b = 0;
                                t = b + v.getHeight();
                            }
                            if (t > screenHeight) {
                                t = screenHeight;
                                b = t - v.getHeight();
                            }
                            // layout() moves the view for this frame only; the next layout pass
                            // would put it back, which is why ACTION_UP stores the position in
                            // margins.
                            v.layout(l, b, r, t);

                            lastTextX = (int) event.getRawX();
                            lastTextY = (int) event.getRawY();
                        }
                        break;
                    }
                    case MotionEvent.ACTION_UP: {

                        // 判断是移动了 还是点击了 悬浮球
                        float upWidth = event.getRawX();
                        float upHeight = event.getRawY();
                        float distanceX = Math.abs(upWidth - downTextX);
                        float distanceY = Math.abs(upHeight - downTextY);
                        // Under 10 px on both axes counts as a tap and fires the click listener.
                        if (distanceX < 10 && distanceY < 10) {
                            v.performClick();//点击事件
                        } else {
                            //将悬浮view宽度设置成WRAP_CONTENT，不然会按正常x,y移动
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                    mActivity.getResources().getDimensionPixelOffset(R.dimen.dimen_24));
                            layoutParams.leftMargin = v.getLeft();
                            layoutParams.topMargin = v.getTop();
                            layoutParams.setMargins(v.getLeft(), v.getTop(), 0, 0);
                            tv_chat_diamond.setLayoutParams(layoutParams);
                            // Snaps to the side where its left edge is: with screen 1080, width
                            // 100 and gap 40, a left edge of 600 snaps to x = 940, one of 300 to x
                            // = 40.
                            if (v.getLeft() > screenWidth / 2) {  //靠右吸附
                                animateSnap(v, screenWidth - v.getWidth()-ATTRACTION_DISTANCE);
                            } else { //靠左吸附
                                animateSnap(v, ATTRACTION_DISTANCE);
                            }
                        }


                        break;
                    }
                }
                // Returning true consumes the whole gesture, so only the tap branch above produces
                // a click.
                return true;
            }
        });

        //爱心的
        ivChatIntimacy.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                if (ivChatIntimacy == null) {
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        lastX = (int) event.getRawX();// 获取触摸事件触摸位置的原始X坐标
                        lastY = (int) event.getRawY();
                        break;

                    case MotionEvent.ACTION_MOVE: {
                        float rawMoveX = event.getRawX();
                        float rawMoveY = event.getRawY();

                        float xDistance = Math.abs(rawMoveX - downX);
                        float yDistance = Math.abs(rawMoveY - downY);
                        if (xDistance > 10 || yDistance > 10) {
                            int dx = (int) event.getRawX() - lastX;
                            int dy = (int) event.getRawY() - lastY;

                            int l = v.getLeft() + dx;
                            int b = v.getTop() + dy;
                            int r = v.getRight() + dx;
                            int t = v.getBottom() + dy;

                            // 下面判断移动是否超出屏幕
                            if (l < 0) {
                                l = 0;
                                r = l + v.getWidth();
                            }
                            if (r > screenWidth) {
                                r = screenWidth;
                                l = r - v.getWidth();
                            }
                            if (b < 0) {
                                b = 0;
                                t = b + v.getHeight();
                            }
                            if (t > screenHeight) {
                                t = screenHeight;
                                b = t - v.getHeight();
                            }
                            v.layout(l, b, r, t);

                            lastX = (int) event.getRawX();
                            lastY = (int) event.getRawY();
                        }
                        break;
                    }
                    case MotionEvent.ACTION_UP: {

                        // 判断是移动了 还是点击了 悬浮球
                        float upWidth = event.getRawX();
                        float upHeight = event.getRawY();
                        float distanceX = Math.abs(upWidth - downX);
                        float distanceY = Math.abs(upHeight - downY);
                        if (distanceX < 10 && distanceY < 10) {
                            v.performClick();//点击事件
                        } else {
                            //将悬浮view设置成WRAP_CONTENT，不然会按正常x,y移动
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            layoutParams.leftMargin = v.getLeft();
                            layoutParams.topMargin = v.getTop();
                            layoutParams.setMargins(v.getLeft(), v.getTop(), 0, 0);
                            ivChatIntimacy.setLayoutParams(layoutParams);
                            if (v.getLeft() > screenWidth / 2) {  //靠右吸附
                                animateSnap(v, screenWidth - v.getWidth()-ATTRACTION_DISTANCE);
                            } else { //靠左吸附
                                animateSnap(v, ATTRACTION_DISTANCE);
                            }
                        }


                        break;
                    }
                }
                return true;
            }
        });

        // Tapping the heart opens the intimacy web page, with own user id, token and the bare
        // target id in the query.
        ivChatIntimacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfo userInfo = MyApplication.getInstance().getUserData();
                String url = Constants.USER_MI_URL + "?user_id="
                        + userInfo.getUserId() + "&token=" + userInfo.getToken()
                        + "&target_user_id=" + toChatUsername.replace("htho.user.", "");
                WebviewActivity.enterWebViewActivity(mActivity,url);
            }
        });
    }

    /**
     * 开始吸附动画
     */
    private void animateSnap(final View child, int newX) {
        // Animates only the x property for 100 ms from the current x to newX; the margins set on
        // release stay, so the next layout pass decides the final place.
        ObjectAnimator animator = ObjectAnimator.ofFloat(child, "x", child.getX(), newX);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(100);
        // 动画播放
        animatorSet.play(animator);
        // 添加监听器
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The redraw is posted through runOnUiThread on the activity.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        child.invalidate();
                    }
                });
            }
        });
        animatorSet.start();
    }

    @Override
    protected void setUpView() {
        // The input menu chooses its buttons from chat type and target before any other setup.
        inputMenu.setViewBySexAndChatType(chatType,toChatUsername);
        // The system-notice chat ("admin") gets a fixed title, a clear button and no right menu;
        // all other chats take the else branch.
        if ("admin".equals(toChatUsername)) {
            tvTitle.setText("系统通知");
            tvRight.setVisibility(View.VISIBLE);
            layoutRightMenu.setVisibility(View.GONE);
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonDialogFragment dialogFragment = CommonDialogFragment.newInstance("确认清空系统消息？", "确定", R.drawable.pink_button_gradient_shape_bg);
                    dialogFragment.show(getChildFragmentManager(), "ClubCommonDialogFragment");
                    dialogFragment.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                        @Override
                        public void onConfirm() {
                            // Clearing empties the local conversation and sets haveMoreData back
                            // so later pulls can load again.
                            if (conversation != null) {
                                conversation.clearAllMessages();
                            }
                            messageList.refresh();
                            haveMoreData = true;
                        }
                    });
                }
            });
        } else {
            // The diamond badge is only shown to sex 2, and not in the group-send helper or
            // customer-service chats.
            if (MyApplication.getInstance().getUserData().getSex() == 2) {
                if (toChatUsername.equals("groupsending")||
                        CommonUtil.isAteenService(toChatUsername.replace("htho.user.", ""))) {
                    tv_chat_diamond.setVisibility(View.GONE);
                } else {
                    tv_chat_diamond.setVisibility(View.VISIBLE);
                }
                tv_chat_diamond.setText(MyApplication.getInstance().getUserData().getAssetDiamond());
            } else {
                tv_chat_diamond.setVisibility(View.GONE);
            }
            if (!CommonUtil.isAteenService(toChatUsername.replace("htho.user.", ""))){
                initLoveView();
            }
            tvRight.setVisibility(View.GONE);
            //女生 && 接受过搭讪红包
            if (MyApplication.getInstance().getUserData().getSex() == 2
                    && CommonUtil.getAccostRedpacket(MyApplication.getInstance().getUserData().getUserId(),
                    toChatUsername.replace("htho.user.", "")) != null) {
                inputMenu.setFreeViewShow(true);
            } else {
                inputMenu.setFreeViewShow(false);
            }
            inputMenu.setFirstVoiceMessage(false, 1);

            if (chatType == 1) {
                if (toChatUsername.equals("groupsending")) {
                    tvTitle.setText("群发助手");
                } else {
                    // The contact cache gives a title right away; loadUserInfo then fetches fresh
                    // data and onUserDetail overwrites the title and sets userData.
                    MemberData memberData = DemoHelper.getInstance().getContactList().get(toChatUsername.replace("htho.user.", ""));
                    if (memberData != null) {
                        tvTitle.setText(memberData.getNickname());
                    }
                    mPresenter.loadUserInfo(toChatUsername.replace("htho.user.", ""));
                    layoutRightMenu.setVisibility(View.GONE);
                    // Fetches the own diamond balance; the answer arrives in onUserAsset.
                    mPresenter.userAsset();
                }

            } else {
                if (chatType == 2) {
                    // Group chats take their title from clubData and start listening for removal
                    // from the group.
                    tvTitle.setText(clubData.getName());
                    groupListener = new GroupListener();
                    EMClient.getInstance().groupManager().addGroupChangeListener(groupListener);
                }
                layoutRightMenu.setVisibility(View.VISIBLE);
            }

            // The right menu only opens the private-chat options in single chats, and only once
            // userData has arrived.
            layoutRightMenu.setOnClickListener(v -> {
                if (userData == null) return;
                if (getActivity() == null) return;
                if (chatType == 1) {
                    PrivateChatDialogFragment fragment = PrivateChatDialogFragment.newInstance(userData.getUserInfo().getIsTalkRelation());
                    fragment.setPrivateChatListener(this);
                    fragment.show(getChildFragmentManager());
                }
            });
            // The emoji list comes back in setEmojiList.
            mPresenter.getEmojiList();
        }

        // Chat rooms skip conversation and list setup, so isMessageListInited stays false and
        // refreshes are skipped.
        if (chatType != 3) {
            onConversationInit();
            onMessageListInit();
        }

        rlBtnBack.setOnClickListener(v -> onBackPressed());
        setRefreshLayoutListener();

        // When opened to forward a message, it is re-sent right after setup.
        String forwardMsgId = getArguments().getString("forward_msg_id");
        if (forwardMsgId != null) {
            // 发送要转发的消息
            forwardMessage(forwardMsgId);
        }

    }

    /**
     * register extend menu items
     */
    protected void registerExtendMenuItem() {
        // Loops over itemStrings.length and reads the other two arrays at the same index, so they
        // must hold at least as many entries.
        for (int i = 0; i < itemStrings.length; i++) {
            inputMenu.registerExtendMenuItem(itemStrings[i], itemdrawables[i], itemIds[i], extendMenuItemClickListener);
        }

    }

    /**
     * init conversation
     */
    protected void onConversationInit() {
        // The final true asks the SDK to create the conversation when it does not exist yet.
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, EaseCommonUtils.getConversationType(chatType), true);

        // 当本地有未读消息时才标记已读
        if (conversation.getUnreadMsgCount() > 0) {
            conversation.markAllMessagesAsRead();
        }

        int msgCount = 0;
        if (!isRoaming) {
            // load messages from db until a page is filled
            List<EMMessage> msgList = conversation.getAllMessages();
            msgCount = msgList != null ? msgList.size() : 0;
            // Tops memory up to one page: with 5 messages in memory, 40 in total and pagesize 20,
            // it loads 15 older than the oldest shown. With none in memory the id stays null and
            // loading starts from the newest.
            if (msgCount < conversation.getAllMsgCount() && msgCount < pagesize) {
                String msgId = null;
                if (msgList != null && msgList.size() > 0) {
                    msgId = msgList.get(0).getMsgId();
                }
                conversation.loadMoreMsgFromDB(msgId, pagesize - msgCount);
            }
        } else {
            // roaming: fetch history messages from the server first, then load from db
            fetchQueue.execute(new Runnable() {

                @Override
                public void run() {
                    try {
                        EMClient.getInstance().chatManager().fetchHistoryMessages(toChatUsername, EaseCommonUtils.getConversationType(chatType), pagesize, "");

                        List<EMMessage> msgList = conversation.getAllMessages();
                        int msgCount = msgList != null ? msgList.size() : 0;
                        if (msgCount < conversation.getAllMsgCount() && msgCount < pagesize) {
                            String msgId = null;
                            if (msgList != null && msgList.size() > 0) {
                                msgId = msgList.get(0).getMsgId();
                            }
                            conversation.loadMoreMsgFromDB(msgId, pagesize - msgCount);
                        }
                        messageList.refreshSelectLast();
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    protected void onMessageListInit() {
        // The helper's row provider and, for group chats, the club member list are passed to the
        // list; other chats pass null for both.
        messageList.init(toChatUsername, chatType, chatFragmentHelper != null ? chatFragmentHelper.onSetCustomChatRowProvider() : null, chatType == 2 ? clubData.getMemberList() : null);
        setListItemClickListener();
        // Any touch on the list hides the keyboard and the extend menu; returning false lets the
        // list still scroll.
        messageList.getListView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                inputMenu.hideExtendMenuContainer();
                return false;
            }
        });
        // Only after this point do the listener and callback refreshes act.
        isMessageListInited = true;
    }

    protected void setListItemClickListener() {
        messageList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {

            @Override
            public void onUserAvatarClick(String username) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarClick(username);
                }
            }

            // After confirmation the message is set back to CREATE and goes through sendMessage
            // again, which applies the usual userData and chat-type rules.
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
                // Text bubbles are told apart by their "message_type" attribute. If reading the
                // type throws, the type stays "text" and the content becomes empty; if only the
                // content read throws, the type read is kept.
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
                    // Any type containing "image" or "video" opens the media viewer with the
                    // content url.
                    if (message_type.contains("image")) {
                        VideoActivity.enterVideoActivity(getActivity(), message_content, 0);
                    } else if (message_type.contains("video")) {
                        VideoActivity.enterVideoActivity(getActivity(), message_content, 0);
                    } else {
                        switch (message_type) {
                            // Live moments open only before their expiry timestamp; a parse or
                            // attribute failure shows the same expired toast.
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
                            // A gift bubble replays the gift animation from its stored urls.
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
                            // Report replies read "content" rather than "message_content" and open
                            // the homepage of the user id inside it.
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
                            // The anti-fraud page defaults to a constant and is replaced by the
                            // url from the stored version data when that data is present.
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
                            // Only received burn photos check "isDeal"; sent ones always open.
                            // Once dealt with, a tap only shows a toast.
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
                                    String url = easeBackData.getActivityUrl();
                                    // Own id and token are appended only when the notice link has
                                    // the same host as USER_MI_URL; other links open unchanged,
                                    // and a null url leaves the host null.
                                    String activityHost = url == null ? null : Uri.parse(url).getHost();
                                    if (activityHost != null && activityHost.equals(Uri.parse(Constants.USER_MI_URL).getHost())) {
                                        url = builder.append(url).append("?user_id=")
                                                .append(userData.getUserId()).append("&token=")
                                                .append(userData.getToken()).toString();
                                    }
                                    WebviewActivity.enterWebViewActivity(mActivity, url);
                                } catch (HyphenateException e) {
                                    e.printStackTrace();
                                }
                                break;

                            case "voice":
                                // The first tap on a received voice message stores "isListened"
                                // and redraws the list.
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
                                // Tapping the clip that is already playing stops it; any other tap
                                // records the url and starts playback, which also stops a
                                // different clip first.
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
                            // Bulk and system private messages wrap an inner MessageBean in
                            // "content"; it is handled by the same type rules, using the inner
                            // type and content.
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
                                            LottieAnimationView lav_voice2 = v.findViewById(R.id.iv_voice);
                                            if (mediaPlayer != null && message_content2.equals(voiceUrl) && mediaPlayer.isPlaying()) {
                                                stopPlaying(message);
                                                return true;
                                            }
                                            voiceUrl = message_content2;
                                            playVoice(message_content2, lav_voice2, message);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                    }
                    // Every text bubble counts as handled even when its type matched nothing;
                    // voice bubbles go to the helper and all other types return false.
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

            // Sends one welcome line into the group for a join notice: "isSend" is stored on the
            // notice first so the greeting goes out once, and no greeting is sent when the new
            // member's nickname equals the own one.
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
                    EMClient.getInstance().chatManager().getConversation(toChatUsername).updateMessage(message);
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

            // Sends the tapped answer text as a reply to the question, then reports the reply to
            // the server with the bare id.
            @Override
            public void onRealTalkAnswerClick(View v, EMMessage message) {
                String content = ((TextView) v).getText().toString();
                MessageUtil.sendRealTalkAnswer(toChatUsername, content, message);
                mPresenter.pmsTruthReply(toChatUsername.replace("htho.user.", ""));
            }

            @Override
            public void onMessageInProgress(EMMessage message) {
                // Attaches the shared status callback to messages that are still in progress, so
                // their later status changes redraw the list.
                message.setMessageStatusCallback(messageStatusCallback);
            }
        });
    }

    protected void setRefreshLayoutListener() {
        // A pull waits 600 ms before loading older messages from the local database.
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
        // Loads only when the first row is visible, no load runs and more history is expected;
        // otherwise it shows the top-reached toast. The spinner is stopped in every case.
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
            // A short page ends paging: with pagesize 20, 7 returned messages set haveMoreData to
            // false. refreshSeekTo keeps the view on the last newly loaded message.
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

    /**
     * 消息拉取多次
     */
    final void loadMoreRoamingMessages() {

        // Stops at once when paging has ended; otherwise fetches the page older than the oldest
        // message in memory from the server.
        if (!haveMoreData) {
            Toast.makeText(getActivity(), getResources().getString(R.string.no_more_messages),
                    Toast.LENGTH_SHORT).show();
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        if (fetchQueue != null) {
            fetchQueue.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        List<EMMessage> messages = conversation.getAllMessages();
                        EMClient.getInstance().chatManager().fetchHistoryMessages(toChatUsername,
                                EaseCommonUtils.getConversationType(chatType), pagesize,
                                (messages != null && messages.size() > 0) ? messages.get(0).getMsgId() : "");
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    } finally {
                        // The local load runs in finally, so the spinner stops on the main thread
                        // even when the fetch failed; a detached fragment skips it.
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

        // Only the first selected file is used.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_SELECT_IMAGES_CODE) { //判断是不是获取文件
            ArrayList<MediaFile> mediaFiles = data.getParcelableArrayListExtra("selectMedias");
            if (mediaFiles != null && mediaFiles.size() > 0) {
                MediaFile mediaFile = mediaFiles.get(0);
                boolean isVideo = mediaFile.isVideo();
                if (isVideo) {
                    //是视频
                    if (userData == null) return;
                    String str = toChatUsername.replace("htho.user.", "");
                    if (!CommonUtil.isAteenService(str)) {
                        String content = MyApplication.getInstance().getTargetContentByType(3);
                        if (content == null) content = "358";
                        int loveValue = Integer.parseInt(content);
                        if (userData.getUserInfo().getLoveValue() < loveValue) {
                            CommonSampleDialogFragment commonDialogFragment =
                                    CommonSampleDialogFragment.newInstance(String.format("双方亲密度达到%s才能发送视频", loveValue)
                                            , "知道了", R.drawable.pink_button_gradient_shape_bg);
                            commonDialogFragment.show(getChildFragmentManager(), "commonDialogFragment");
                            return;
                        }

                    }
                    showProgress("处理中，请稍后");
                    // The upload result comes back to this fragment through onUploadSuccessful or
                    // onUploadFail; progress callbacks are moved onto the main thread.
                    UpyunUtil.getInstance().setUploadSuccessfulListener(EaseChatFragment.this);
                    String filePath = mediaFile.getPath();
                    String blockName = "";
                    // Customer-service uploads go to the "service" folder, others to "pm/video";
                    // images to "pm/images".
                    if (!CommonUtil.isAteenService(str)) {
                        blockName = "pm/video";
                    } else {
                        blockName = "service";
                    }
                    UpyunUtil.getInstance().formUpload(blockName, filePath, true);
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
                } else {
                    showProgress("处理中，请稍后");
                    UpyunUtil.getInstance().setUploadSuccessfulListener(EaseChatFragment.this);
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

        } else if (requestCode == REQUEST_REMOVE_FRIEND && resultCode == Activity.RESULT_OK) {

            // The removal screen returned OK, so this chat closes.
            mActivity.finish();
        } else if (requestCode == REQUEST_CODE_NEED_REDPACKET_PHOTO && resultCode == Activity.RESULT_OK) { //判断是不是获取文件
            ArrayList<MediaFile> mediaFiles = data.getParcelableArrayListExtra("selectMedias");
            if (mediaFiles != null && mediaFiles.size() > 0) {
                MediaFile mediaFile = mediaFiles.get(0);
                // The picked image opens the red-packet dialog with duration 0; its confirm
                // callback sends the Live message.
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
        } else if (requestCode == REQUEST_CODE_NEED_BURN_PHOTO && resultCode == Activity.RESULT_OK) { //判断是不是获取文件
            ArrayList<MediaFile> mediaFiles = data.getParcelableArrayListExtra("selectMedias");
            if (mediaFiles != null && mediaFiles.size() > 0) {
                MediaFile mediaFile = mediaFiles.get(0);
                // Burn photos always upload to "pm/images"; upyunResultType is already 2, so the
                // upload result becomes a burn message.
                showProgress("处理中");
                UpyunUtil.getInstance().setUploadSuccessfulListener(EaseChatFragment.this);
                String filePath = mediaFile.getPath();
                String blockName = "pm/images";
                UpyunUtil.getInstance().formUpload(blockName, filePath, false);
            }
        } else if (requestCode == REQUEST_CODE_REMARK && resultCode == Activity.RESULT_OK) {
            String str = toChatUsername.replace("htho.user.", "");
            MemberData friendInfo = DemoHelper.getInstance().getContactList().get(str);
            // The remark changed, so the title is read again from the contact cache.
            tvTitle.setText(friendInfo.getNickname());
        } else if (requestCode == REQUEST_SELECT_EMOJI_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                List beans = (List) data.getSerializableExtra("emojiBeans");

                EaseEmojiconMenu emojiconMenu = inputMenu.getEmojiconMenu();
                // The edited emoji list replaces emoji group 1 in the menu.
                emojiconMenu.updateEmojiGroup(1, EmojiconExampleGroupData.getData(beans));
            }

        } else if (requestCode == REQUEST_CODE_RECORD_VIDEO && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            try {
                // A throwaway player is prepared only to read the clip length in whole seconds:
                // 29500 ms gives 29.
                MediaPlayer mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(mActivity, uri);
                mediaPlayer.prepare();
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
        } else if (requestCode == REQUEST_CODE_RECORD_PHOTO && resultCode == Activity.RESULT_OK) {
            // The photo path comes from the field set before the camera opened; a null path does
            // nothing.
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
        // The activity is pushed on resume and popped on pause.
        EaseUI.getInstance().pushActivity(getActivity());
        // Messages that arrived while paused are shown by this refresh, because the listener is
        // only registered from here on.
        if (isMessageListInited) {
            messageList.refresh();
        }
        EMClient.getInstance().chatManager().addMessageListener(this);
        // A missing presenter closes the screen instead of running without one.
        if (mPresenter == null) {
            mActivity.finish();
            return;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the listener here means messages received while paused are not handled by this
        // fragment.
        EMClient.getInstance().chatManager().removeMessageListener(this);
        EaseUI.getInstance().popActivity(getActivity());
        handler.removeCallbacksAndMessages(null);
        if (typingHandler != null) {
            LogUtil.e("typingHandler");
            typingHandler.removeCallbacksAndMessages(null);
        }
        // The banner animation is stopped only while the banner is visible.
        if (tvFishBanner != null) {
            if (layoutFishBanner != null && layoutFishBanner.getVisibility() == View.VISIBLE)
                tvFishBanner.stopViewAnimator();
        }
        // Playback does not continue after leaving the screen.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopPlaying(voiceMessage);
        }
    }

    @Override
    public void onDestroy() {
        // Pending voice restarts are dropped before the player is released, so a delayed restart
        // cannot touch a released player.
        voiceHandler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (inputMenu != null) {
            LogUtil.e("清除输入框");
            inputMenu.clearEditTextListener();
        }
        // ButterKnife's EMPTY unbinder is never unbound.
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
        // The upload singleton outlives this fragment, so its listeners are cleared to stop
        // callbacks into a destroyed view.
        UpyunUtil.getInstance().setUploadProgress(null);
        UpyunUtil.getInstance().setUploadSuccessfulListener(null);
        if (messageList != null) {
            messageList.removeAllHandleMessage();
        }
        if (conversation != null) {
            // Only the in-memory copy is cleared; conversation history stays in storage.
            conversation.clear();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * handle on back pressed
     */
    public void onBackPressed() {
        // The screen closes only when the input menu has nothing open of its own, such as a panel.
        if (inputMenu.onBackPressed()) {
            getActivity().finish();
        }
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        // Group and chat-room messages are matched by recipient, single-chat ones by sender; the
        // conversation id is also accepted.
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
                // A matching message is shown and marked read right away.
                messageList.refreshSelectLast();
                conversation.markMessageAsRead(message.getMsgId());
                if (message.getType() == EMMessage.Type.TXT) {
                    try {
                        final String style = message.getStringAttribute("message_type");
                        // Gifts play their animation on the main thread and add price times count
                        // to intimacy: a 10-diamond gift sent 3 times adds 30. The own balance is
                        // then reloaded.
                        if (style.contains("gift")) {
                            mActivity.runOnUiThread(() -> {
                                try {
                                    String chat = message.getStringAttribute("message_content");
                                    EaseGift gift = new Gson().fromJson(chat, EaseGift.class);
                                    PAGAnimationActivity.start(mActivity, gift.getGift_url(), gift.getCartoonUrl());
                                    if (userData != null && userData.getUserInfo() != null) {
                                        long result = userData.getUserInfo().getLoveValue() + Long.parseLong(CommonUtil.multiply(gift.getGift_diamond(), gift.getCount()));
                                        userData.getUserInfo().setLoveValue(result);
                                        setUserMi();
                                    }
                                } catch (HyphenateException e) {
                                    e.printStackTrace();
                                }
                            });
                            mPresenter.userAsset();
                        } else if ("talk_relation_attention".equals(style)) {
                            mActivity.runOnUiThread(() -> {
                                if (userData != null && layoutRightMenu != null) {
                                    userData.getUserInfo().setIsTalkRelation(1);
                                    layoutRightMenu.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                        final UserData selfUserData = MyApplication.getInstance().getAllUserData();
                        // For sex 2 in single chats, chat messages of the listed types count
                        // toward the chat total and earn income; text whose content mentions a
                        // voice, video or game call is not counted.
                        if (message.getChatType() == EMMessage.ChatType.Chat && !CommonUtil.isAteenService(toChatUsername.replace("htho.user.", "")) && selfUserData.getUserInfo().getSex() == 2) {
                            if (style.equals("text") || style.contains("image") || style.contains("video") || style.contains("ETM_SendPm")
                                    || style.contains("redpacket_live") || style.contains("burn_photo")
                                    || style.equals("interaction_dice") || style.equals("finger_guess")) {
                                boolean flag = true;
                                if (message.getType() == EMMessage.Type.TXT) {
                                    try {
                                        String textChat = message.getStringAttribute("message_content");
                                        if (textChat.contains("语音通话") || textChat.contains("视频通话") || textChat.contains("游戏通话")) {
                                            flag = false;
                                        } else {
                                            flag = true;
                                        }
                                    } catch (HyphenateException e) {
                                        flag = true;
                                        e.printStackTrace();
                                    }
                                }
                                if (flag) {
                                    if (userData != null) {
                                        int talkCount = 0;
                                        // A null talk count counts as 0: "4" becomes "5", then
                                        // code 5 shows it.
                                        if (userData.getUserInfo().getTalkCount() != null)
                                            talkCount = Integer.parseInt(userData.getUserInfo().getTalkCount());
                                        userData.getUserInfo().setTalkCount(String.valueOf(talkCount + 1));
                                        typingHandler.sendEmptyMessage(5);
                                        mActivity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {

                                                // Adds 1 diamond to the own balance, saves it, and
                                                // adds 2 to intimacy.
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
                                // Company interaction messages only reload the balance.
                                mPresenter.userAsset();
                            }
                        }
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }

                } else if (message.getType() == EMMessage.Type.VOICE) {
                    final UserData selfUserData = MyApplication.getInstance().getAllUserData();
                    // Voice messages count the same way for sex 2; break leaves the whole loop, so
                    // any later messages in the same batch are skipped.
                    if (CommonUtil.isAteenService(toChatUsername.replace("htho.user.", "")) || selfUserData.getUserInfo().getSex() == 1) {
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

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            String receiveUser = message.getFrom();
            if (message.getChatType() == EMMessage.ChatType.GroupChat || message.getChatType() == EMMessage.ChatType.ChatRoom) {
                receiveUser = message.getTo();
            }
            // Commands match the conversation the same way as chat messages; only "remove_friend"
            // in a single chat acts, through typingHandler code 2.
            if (receiveUser.equals(toChatUsername) || message.getTo().equals(toChatUsername) || message.conversationId().equals(toChatUsername)) {
                try {
                    String action = message.getStringAttribute("message_type");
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
        // Stored before the null check, so a null user clears userData and the send gates refuse
        // until a retry.
        this.userData = user;
        if (user == null) {
            return;
        }
        String remark;
        // The remark is used unless it is the text "null", in which case the nickname is the
        // title.
        if (!"null".equals(user.getUserInfo().getRemark())) {
            remark = user.getUserInfo().getRemark();
        } else {
            remark = user.getUserInfo().getNickname();
        }
        MemberData memberData = new MemberData(user.getUserInfo().getUserId(), remark, user.getUserInfo().getAvatar(), user.getUserInfo().getSex(), user.getUserInfo().getCharmValue()
                , user.getUserInfo().getVip());
        // The fresh data is saved to the contact cache, where the title is read on the next visit.
        memberData.setMoreParams(memberData, user.getUserInfo());
        DemoHelper.getInstance().saveContact(memberData);
        tvTitle.setText(remark);
        // Sex 1 titles carry a rich-level icon and other sexes a charm-level icon, both on the
        // right.
        if (user.getUserInfo().getSex() == 1) {
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, CommonUtil.getRichListResource(null, user.getUserInfo().getRichLevel()), 0);
        } else {
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, CommonUtil.getCharmListResource(null, user.getUserInfo().getCharmLevel()), 0);
        }
        // The right menu is hidden for the user id "3".
        if (toChatUsername.replace("htho.user.", "").equals("3")) {
            layoutRightMenu.setVisibility(View.GONE);
        } else {
            layoutRightMenu.setVisibility(View.VISIBLE);
        }

        UserInfo myUserInfo = MyApplication.getInstance().getUserData();
        // When sex 1 views sex 2, the call icon shows whether the peer is available (isAvi 1).
        if (myUserInfo.getSex() == 1 && user.getUserInfo().getSex() == 2) {
            inputMenu.setVoiceIcon(user.getUserInfo().getIsAvi() == 1 ? R.mipmap.club_icon_message_chat_call_free : R.mipmap.club_icon_message_chat_call_busy);
        } else {
            inputMenu.setVoiceIcon(R.mipmap.club_icon_message_chat_call);
        }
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
            // Heart icon by intimacy: below 358 level 1, 358–999 level 2, 1000–5200 level 3,
            // 5201–13139 level 4, higher level 5; 500 shows level 2.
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
        // The accost made for the call is recorded, then the voice call starts.
        userData.setTodayHasAccosted(1);
        EaseCallKit.getInstance().startSingleCall(EaseCallType.SINGLE_VOICE_CALL, toChatUsername,null, VideoCallActivity.class,1,null);
    }

    @Subscribe
    public void onEvent(RefreshRelationEvent event) {
        // Event types: 1 relation made, 2 close, 3 low balance, 4 chat-count state, 5 rejected
        // content, 6 network failure, 7 accosted today, 8 accost error, 9 and 12 hide the free
        // view, 10 hide group notice, 13 has sent, 14 and 15 redraw, 100 adds 2 intimacy for sex
        // 1.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (event.getType() == 1) {
                    if (userData == null) return;
                    userData.getUserInfo().setIsTalkRelation(1);
                    layoutRightMenu.setVisibility(View.VISIBLE);
                } else if (event.getType() == 2) {

                    mActivity.finish();
                } else if (event.getType() == 3) {
                    if (userData == null) return;
                    // Outside the one special channel, a local notice is saved and a recharge
                    // dialog shown; on that channel a check-version build only shows a toast.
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
                    if (typingHandler != null) {
                        // The chat count travels in a Bundle under "chatCount", read by handler
                        // code 1.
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
        // After the relation is made, the right menu shows, an attention message goes to the peer
        // and other screens hear of it through TalkRelationAttentionEvent.
        userData.getUserInfo().setIsTalkRelation(1);
        layoutRightMenu.setVisibility(View.VISIBLE);
        MessageUtil.sendMessageAttention(toChatUsername, "type_chat", true);
        EventBus.getDefault().post(new TalkRelationAttentionEvent(toChatUsername.replace("htho.user.", "")));
    }

    @Override
    public void onTalkRelationFail(String msg) {
        // The error text decides: a "men only to women" refusal deletes the chat and closes the
        // screen, a "repeated" error treats the relation as existing, anything else is shown.
        if (msg.contains("仅男性对女性建立聊天")) {
            try {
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
        // Deleting the relation deletes the conversation and contact, tells the peer with a
        // command message, tells other screens by event and closes.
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
        // Only insufficient-balance errors are handled, by text match; other failures are ignored
        // here.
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
        // The presenter approved the send; sex 1 also gains 2 intimacy per message.
        sendMessage(message);
        if (MyApplication.getInstance().getUserData().getSex() == 1) {
            long mi = userData.getUserInfo().getLoveValue() + 2;
            userData.getUserInfo().setLoveValue(mi);
            setUserMi();
        }
    }

    @Override
    public void onCheckResult(int checkResult, String url, String content, String message) {
        // Flags the next message passed to sendMessage for removal once its send completes.
        isNeedDelete = true;
    }

    @Override
    public void onUserAsset(String assetDiamond) {
        if (tv_chat_diamond != null) {
            tv_chat_diamond.setText(assetDiamond);
        }
        // The new balance is saved in the stored user data as well as shown.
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
        // After a dice success a random hand shape is sent and intimacy grows by 2.
        Random random = new Random();
        int type = random.nextInt(3);
        EaseFinger easeFinger = new EaseFinger(type);
        sendSkillFingerMessage(new Gson().toJson(easeFinger));
        long mi = userData.getUserInfo().getLoveValue() + 2;
        userData.getUserInfo().setLoveValue(mi);
        setUserMi();
    }

    @Override
    public void onShowRecharge() {
        // Same channel rule as event type 3, without the local notice message.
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
        // Customer-service chats always pass, as do group and chat-room chats. A single chat
        // without userData starts a reload and refuses; one between the same sex shows a toast,
        // deletes the chat and closes the screen.
        if (CommonUtil.isAteenService(toChatUsername.replace("htho.user.", ""))) return true;
        if (chatType == 1) {
            if (userData == null) {
                mPresenter.loadUserInfo(toChatUsername.replace("htho.user.", ""));
                showToast("网络异常，请重试");
                return false;
            }
            if (MyApplication.getInstance().getUserData().getSex() == userData.getUserInfo().getSex()) {
                showToast("同性之间无法发送消息");
                deleteConversation();
                return false;
            }
        }
        return true;
    }

    public void startEndTimeRemain(final int gameType) {
        // Sends gameType to typingHandler at once and then every second; a second call while the
        // timer runs does nothing.
        if (timer == null) {
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    typingHandler.sendEmptyMessage(gameType);
                }
            };
            timer.schedule(timerTask, 0, 1 * 1000);
        }
    }

    public void stopEndTimeRemain() {
        if (timer != null) {
            // Cancels and purges both timer objects and nulls them so the timer can be started
            // again.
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
            // Deletes the chat, including stored messages, only for groups or single chats with
            // userData, but closes the screen in every case.
            if (((this.chatType == 1) && userData != null) || (this.chatType == 2)) {
                EMClient.getInstance().chatManager().deleteConversation(toChatUsername, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mActivity.finish();
    }

    @Override
    public void onDeleteRelation() {
        // The result arrives as onDeleteRelationSuccess.
        mPresenter.deleteTalkRelation(toChatUsername.replace("htho.user.", ""));
    }

    @Override
    public void onGotoUserDetail() {
        if (userData == null) {
            return;
        }
        // These menu actions do nothing until userData has arrived.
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

    /**
     * Reads clubCommonDialogButtonType, set before the dialog was shown: 1 clears the history, 3
     * hides the chat and closes.
     */
    @Override
    public void onDialogButtonClick() {
        //1清空聊天记录确认3隐藏
        if (clubCommonDialogButtonType == 1) {
            if (conversation != null) {
                conversation.clearAllMessages();
            }
            messageList.refresh();
            haveMoreData = true;
        } else if (clubCommonDialogButtonType == 3) {
            showToast("隐藏成功");
            deleteConversation();
        }
    }

    @Override
    public void onSendGiftSuccess(GiftTemplateData giftTemplateData) {
        // Only sex 2 shows the diamond badge, so only then is it refreshed.
        if (MyApplication.getInstance().getUserData().getSex() == 2) {
            if (tv_chat_diamond != null) {
                tv_chat_diamond.setText(MyApplication.getInstance().getUserData().getAssetDiamond());
            }
        }
    }

    //选择图片或者视频
    public void routeToSelectImage() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // Missing storage or camera permission leads through an explanation dialog and a request;
        // a grant opens the picker, a refusal offers the settings page.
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
                                // Type 0 allows images and videos up to 181 s; type 1 would allow
                                // videos only, from 10 s to 60 s. One file can be chosen, GIFs are
                                // filtered out, and the result comes as
                                // REQUEST_SELECT_IMAGES_CODE.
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
                                startActivityForResult(intent1, REQUEST_SELECT_IMAGES_CODE);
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
            startActivityForResult(intent1, REQUEST_SELECT_IMAGES_CODE);
        }
    }

    //选择图片
    public void routeToSelectTypeImage(int source) {
        // Same permission flow but images only; the caller's request code is passed through so
        // onActivityResult can tell burn photos from others.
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
                // Upload callbacks are moved to the main thread before the result is handled,
                // always with type "0".
                handleUpyunResult(url, "0");
            }
        });
    }

    private void handleUpyunResult(String item, String msgType) {
        // A missing presenter means the screen cannot send, so the user is asked to leave and
        // retry.
        if (mPresenter == null) {
            showToast("请退出页面后重试");
            return;
        }
        if (this.upyunResultType == 0) {
            // Type 0 treats any url containing "mp4" as video; its size and length become a
            // descriptor, with whole seconds by truncation: 720×1280 and 15400 ms give
            // "video?width=720&height=1280&duration=15".
            if (item.contains("mp4")) {
                VideoUtil.getVideoWidthAndHeightAndVideoTimes(item, (height, width, duration) -> {
                    // Nothing is sent to the group-send helper; customer-service videos go out
                    // directly, others first go through the presenter's video check.
                    if (!"groupsending".equals(EaseChatFragment.this.toChatUsername)) {
                        if (CommonUtil.isAteenService(EaseChatFragment.this.toChatUsername.replace("htho.user.", ""))) {
                            EMMessage emMessage;
                            emMessage = MessageUtil.saveSendImageMessage(EaseChatFragment.this.chatType, EaseChatFragment.this.toChatUsername,
                                    "video" + "?width=" + width + "&height=" + height + "&duration=" + (int) (duration / 1000.0f), item, msgType);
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

                            UpLoadImgService.startUploadImg(mActivity, emMessage, 1, "video" + "?width=" + width + "&height=" + height + "&duration=" + (int) (duration / 1000.0f), item, msgType, chatType, isTalkRelation, todayHasAccosted, hasSendToTarget, 0);
                        } else {
                            //视频发送检查
                            mPresenter.checkVideo(item, (long) duration, EaseChatFragment.this.toChatUsername.replace("htho.user.", ""),
                                    "video" + "?width=" + width + "&height=" + height + "&duration=" + (int) (duration / 1000.0f));
                        }
                    }
                });
            } else {
                // Other uploads are images, loaded to learn their size for the descriptor.
                Glide.with(mActivity).load(item).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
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
            // Type 2 wraps the url in an EasePhoto and sends a burn message.
            EasePhoto easePhoto = new EasePhoto(item);
            sendBurnPhotoMessage(new Gson().toJson(easePhoto), item);
        }
    }

    @Override
    public void onUploadFail(String item) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On failure the progress dialog closes and a toast reports it.
                dismissProgress();
                showToast("发送失败");
            }
        });
    }

    protected void inputAtUsername(String username) {
        // Mentions only work in group chats, and never for the own user.
        if (EMClient.getInstance().getCurrentUser().equals(username) || chatType != 2) {
            return;
        }
        inputMenu.insertText(username + " ");
    }

    protected void inputAtUsername(String username, boolean addAtBeforeNick) {
        if (EMClient.getInstance().getCurrentUser().equals(username) || chatType != 2) {
            return;
        }
        // Inserts the known nickname when the SDK has one, otherwise the raw id; with the flag it
        // is prefixed by "@".
        EaseUser user = EaseUserUtils.getUserInfo(username);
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

        // The burn message is saved and shown first; a check-version build stops after this local
        // save.
        EMMessage message = MessageUtil.saveBurnPhotoMessage(chatType, toChatUsername, "burn_photo", content);
        messageList.refreshSelectLast();
        typingHandler.sendEmptyMessage(3);

        if (CommonUtil.isCheckVersion(mActivity)) {
            return;
        }
        String easemobContent = getBurnEasemobContent(content, "[阅后即焚]");
        // Only single chats with userData go on to the server, using the relation and accost
        // routing; for sex 2 an accost send returns right after.
        if (chatType == 1) {
            if (userData == null) {
                return;
            }

            if (MyApplication.getInstance().getUserData().getSex() == 1) {
                if (userData.getUserInfo().getIsTalkRelation() != 1) {
                    mPresenter.talkRelation(userData.getUserInfo().getUserId(), item, message, 1, getSource(), easemobContent);
                } else {
                    mPresenter.sendPrivateTalk(userData.getUserInfo().getUserId(), item, message, easemobContent);
                }
            } else {
                if (userData.getUserInfo().getIsTalkRelation() != 1) {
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

    private String getBurnEasemobContent(String photoModelContent, String content) {
        // Builds the server copy: message_type "burn_photo", the photo JSON as message_content,
        // plus the sender info and push extras; a JSON error gives "".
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
        // Same shape with message_type "redpacket_live".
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
        // Same shape with any given type, as used for voice urls.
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
        // Truth messages also carry the template JSON, the chosen answer and the local message id.
        JSONObject easemobContent = new JSONObject();
        try {
            easemobContent.put("message_type", "real_talk");
            easemobContent.put("message_content", "[真心话]");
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
     * Adds two fields: "message_userinfo" holds the own user as JSON, and "em_apns_ext" a push
     * title made of the own nickname, a colon and the content label.
     */
    private void objectUserInfo(JSONObject easemobContent, String content) {
        //保存自定义属性
        UserData userData = MyApplication.getInstance().getAllUserData();
        UserInfo userInfo = MyApplication.getInstance().getUserData();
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

    @Override
    public void setEmojiList(List<EmojiBean> list) {
        // A placeholder bean with id "0" is put at the front before the list becomes an emoji
        // group.
        list.add(0,new EmojiBean("0"));
        inputMenu.getEmojiconMenu().addEmojiconGroup(EmojiconExampleGroupData.getData(list));
    }

    @Override
    public void setFishTemplates(List<FishTemplate> templates) {
        // Each template's list index becomes its net type.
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

        // Saved and shown locally first; the parameter named fishCastNo receives the Live url and
        // is sent as the text.
        EMMessage message = MessageUtil.saveLiveVideoMessage(toChatUsername,"redpacket_live",
                new Gson().toJson(photo));
        messageList.refreshSelectLast();
        typingHandler.sendEmptyMessage(3);

        String apiTypeMessage = getRedpacketVideoEasemobContent(new Gson().toJson(photo), "[Live·瞬间]");
        // Check-version builds, customer-service chats and non-single chats stop after the local
        // save.
        if (CommonUtil.isCheckVersion(mActivity)){
            return;
        }

        if (CommonUtil.isAteenService(toChatUsername.replace("htho.user.", "")) || chatType != 1) {
            return;
        }

        if (userData==null){
            return;
        }

        if (MyApplication.getInstance().getUserData().getSex() == 1) {
            if (userData.getUserInfo().getIsTalkRelation() != 1) {
                mPresenter.talkRelation(userData.getUserInfo().getUserId(), fishCastNo, message, 1, getSource(),apiTypeMessage);
            } else {
                mPresenter.sendPrivateTalk(userData.getUserInfo().getUserId(), fishCastNo, message,apiTypeMessage);
            }
        } else {
            // For sex 2 an accost carries flag 0 here, where other sends pass 1.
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
        // Built with the hand shape as JSON; it goes out directly when no relation step is needed,
        // otherwise through talkRelation or userAccost without server content.
        EMMessage message = EMMessage.createTxtSendMessage("[猜拳]", toChatUsername);
        message.setAttribute("message_type","finger_guess");
        message.setAttribute("message_content",result);
        MessageUtil.messageUserInfo(message,"[猜拳]");
        if (CommonUtil.isAteenService(toChatUsername.replace("htho.user.", "")) || chatType != 1) {
           sendMessage(message);
        }else {
            if (userData==null){
                return;
            }

            if (MyApplication.getInstance().getUserData().getSex() == 1) {
                if (userData.getUserInfo().getIsTalkRelation() != 1) {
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
        // Used for forwarded big expressions.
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

        // Sends a local voice file through the SDK; single chats use the same relation and accost
        // routing with the "[语音]" label.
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

        // Uploads to "voice-pm" and replaces the shared upload listener, so the success handler
        // here, not onUploadSuccessful, receives the url.
        UpyunUtil.getInstance().formUpload("voice-pm", filePath);
        UpyunUtil.getInstance().setUploadSuccessfulListener(new UpyunUtil.UploadSuccessful() {
            @Override
            public void onUploadSuccessful(final String url) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The length is appended to the url: ".../a.amr" recorded for 7 seconds
                        // becomes ".../a.amr?duration=7".
                        String newUrl = String.format("%s?duration=%s", url, length);

                        final EMMessage message = MessageUtil.saveVoiceMessage(toChatUsername, "voice", newUrl);
                        messageList.refreshSelectLast();
                        typingHandler.sendEmptyMessage(3);
                        final String apiTypeMessage = getApiTypeMessage("voice", newUrl, "[语音]");
                        // Only single chats reach the presenter; in other chats the voice stays a
                        // local message.
                        if (chatType == 1) {
                            if (userData==null){
                                return;
                            }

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
        // In check-version builds, except for customer service, the result is only saved locally.
        if (CommonUtil.isCheckVersion(mActivity) && !CommonUtil.isAteenService(toChatUsername.replace("htho.user.", ""))){
            MessageUtil.saveFingerMessage(toChatUsername, "finger_guess",result);
            messageList.refreshSelectLast();
            typingHandler.sendEmptyMessage(3);
            return;
        }

        String fingerEasemobContent = getFingerEasemobContent(result, "[猜拳]");

        // Customer-service and non-single chats send directly through the SDK; single chats use
        // the relation and accost routing.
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
        // Sends the image at imagePath as an image message; the false argument keeps the SDK from
        // sending the original full-size file.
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

    protected void sendMessage(EMMessage message) {
        // In a single chat nothing is sent without userData; group and chat-room messages do not need it.
        if (chatType == 1 && userData==null){
            return;
        }

        if(message == null){
            return;
        }

        if(chatFragmentHelper != null){
            //set extension
            chatFragmentHelper.onSetMessageAttributes(message);
        }

        // chatType 1 keeps the SDK default single-chat type.
        if(chatType == 2){
            message.setChatType(EMMessage.ChatType.GroupChat);
        }else if(chatType == 3){
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        
        //send message
        message.setMessageStatusCallback(messageStatusCallback);
        // While a check result is pending, the message is remembered so the status callback can
        // remove it.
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
        // Resolves the uri to a path and sends it as a file, stopping on a null path or a missing
        // file.
        String filePath = EaseCompat.getPath(getActivity(), uri);
        EMLog.i("EaseChatFragment", "sendFileByUri: " + filePath);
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
        // Marks the dialog as a clear request before showing it.
        clubCommonDialogButtonType = 1;
        String msg = "确认清空聊天记录？";
        ClubCommonDialogFragment clubCommonDialogFragment = ClubCommonDialogFragment.newInstance(msg,"确定", com.ixveza.secretmeet.R.drawable.ch_bg_dialog_single_confirm);
        clubCommonDialogFragment.show(getChildFragmentManager(),"ClubCommonDialogFragment");
    }

    /**
     * hide keyboard
     */
    protected void hideKeyboard() {
        // Hides the keyboard only when the window is not already in the hidden soft-input state
        // and something has focus.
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
        // Only big-expression texts and images are re-sent; other types and plain texts are
        // skipped.
        final EMMessage forward_msg = EMClient.getInstance().chatManager().getMessage(forward_msg_id);
        EMMessage.Type type = forward_msg.getType();
        switch (type) {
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
            if (filePath != null) {
                File file = new File(filePath);
                // When the original image file is gone, its local thumbnail is sent instead.
                if (!file.exists()) {
                    // send thumb nail if original image does not exist
                    filePath = ((EMImageMessageBody)forward_msg.getBody()).thumbnailLocalPath();
                }
                sendImageMessage(filePath);
            }
            break;
        }
        default:
            break;
        }
        
        // Forwarding from a chat room leaves that room afterwards.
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
        // Stores "hasAnimation" on the dice message so the change is kept in the conversation.
        message.setAttribute("hasAnimation", true);
        EMClient.getInstance().chatManager().getConversation(toChatUsername).updateMessage(message);
    }

    @Subscribe
    public void onEvent(TypePhotoHandleEvent event) {
        EMMessage message = event.getMessage();
        // Stores "isDeal", so later taps on this burn photo only show a toast.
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

        // For sex 2 calls need intimacy of at least content type 2 (default "99"), the same rule
        // as games.
        if (MyApplication.getInstance().getUserData().getSex() == 2) {
            String targetContentByType = MyApplication.getInstance().getTargetContentByType(2);
            if (targetContentByType == null) {
                targetContentByType = "99";
            }
            int VALUE = Integer.parseInt(targetContentByType);
            if (userData.getUserInfo().getLoveValue() < VALUE) {
                String msg = String.format("亲密度≥%s 可主动连麦，与男生通话按自定义价格获对应收益", VALUE);
                CommonSampleDialogFragment cmd = CommonSampleDialogFragment.newInstance(msg, "知道了", com.ixveza.secretmeet.R.drawable.pink_button_gradient_shape_bg);
                cmd.show(getChildFragmentManager(), "commonDialogFragment");
                return;
            }
        }

        // Then connection, gate, both blacklist flags, the peer's call availability and any
        // running call are checked, in that order.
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
            // The microphone permission decides between checking at once and confirming a dialog
            // first.
            boolean microphone = permissions.isGranted("android.permission.RECORD_AUDIO");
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
        // After a finished voice order the stored order number is cleared and the call check
        // starts again.
        MyApplication.getInstance().setVoiceOrderNum(null);
        checkVoicePermission();
    }

    @Override
    public void onFishCatchSuccess(FishCatchBean fishCatchBean) {
        layoutTotalCatch.setVisibility(View.VISIBLE);
        // The count is the number of results in the list, and the total value is shown as a whole
        // number of diamonds.
        tvCatchCount.setText(String.format("恭喜你捕获到礼物x%s", fishCatchBean.getFishLotteryResultList().size()));
        tvCatchPrice.setText(String.format("总价值%s钻石，可在背包中查看", CommonUtil.getIntMoney(fishCatchBean.getTotalAwardDiamond())));
        catchFishAdapter.setNewData(fishCatchBean.getFishLotteryResultList());
    }

    @Override
    public void setAwardDetailDisplay(List<FishAwardBean> list) {
        //更新banner
        fishStrings = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            fishStrings.add(list.get(i).getDisplayContent());
        }
        // An empty award list hides the banner; otherwise the texts are set and the scrolling is
        // stopped 500 ms later, unless the view is gone by then.
        if (fishStrings == null || fishStrings.isEmpty()) {
            //banner隐藏
            layoutFishBanner.setVisibility(View.GONE);
        } else {
            layoutFishBanner.setVisibility(View.VISIBLE);
            tvFishBanner.setDatas(fishStrings);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tvFishBanner == null){
                        return;
                    }
                    tvFishBanner.stopViewAnimator();//停止轮播
                }
            }, 500);
        }
    }

    @Override
    public void onCheckResult(String url, String content) {
        //发送消息
        EMMessage message = MessageUtil.saveSendImageMessage(chatType, toChatUsername, content, url, "0");
        messageList.refreshSelectLast();//显示图片
        typingHandler.sendEmptyMessage(3);
        int isTalkRelation = 0;//是否已经建立聊天关系 。
        int todayHasAccosted = 0;//今天是否搭讪过
        int todayHasSendTarget = 0;//今天有没有给对方发过消息
        long loveValue = 0;
        if (chatType == 1 && userData != null) {//普通聊天模块
            isTalkRelation = userData.getUserInfo().getIsTalkRelation();
            todayHasAccosted = userData.getTodayHasAccosted();
            todayHasSendTarget = userData.getHasSendToTarget();
            loveValue = userData.getUserInfo().getLoveValue();
        }
        //上传图片
        UpLoadImgService.startUploadImg(mActivity, message, 1, content, url, "0", chatType, isTalkRelation, todayHasAccosted, todayHasSendTarget, loveValue);
    }

    //动态生成图标 （女生布局和男生布局不一致）
    private void addFishBasket(final int fishType, final FishTemplate fishTemplate) {
        final UserInfo selfUserInfo = MyApplication.getInstance().getUserData();//自己的用户信息
        final LinearLayout ll = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.item_fish_basket, layoutFishBasket, false);
        //每项占屏幕宽度的四分之一
        int itemWidth = CommonUtil.getScreenWidth(mActivity) / 4;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll.setLayoutParams(layoutParams);
        TextView tvFishPrice = (TextView) ll.findViewById(R.id.tv_fish_price);
        tvFishPrice.setText(CommonUtil.getIntMoney(fishTemplate.getDiamond()) + "钻石");
        FrameLayout layoutLock = (FrameLayout) ll.findViewById(R.id.layout_fish_lock);
        final TextView tvFishIncome = (TextView) ll.findViewById(R.id.tv_fish_income);
        //是否男生
        if (selfUserInfo.getSex() == 1) {
            //男生钓女生
            if (userData != null) {
                int charmLevel = userData.getUserInfo().getCharmLevel();//女生解锁等级
                if (charmLevel >= fishTemplate.getStartCharmLevel()) {//大于要求的人气等级
                    layoutLock.setVisibility(View.GONE);
                    tvFishIncome.setText("");
                } else {
                    layoutLock.setVisibility(View.VISIBLE);
                    tvFishIncome.setText("对方未解锁");
                }
            }
        } else {
            //女生有锁层挡住了收益
            if (selfUserInfo.getCharmLevel() >= fishTemplate.getStartCharmLevel()) {//大于要求的人气等级
                layoutLock.setVisibility(View.GONE);
                tvFishIncome.setText("渔网补贴5%");
            } else {
                layoutLock.setVisibility(View.VISIBLE);
                tvFishIncome.setText("待解锁");
            }
            tvFishIncome.setVisibility(View.VISIBLE);
        }
        final ImageView ivFishBasketIcon = (ImageView) ll.findViewById(R.id.iv_fish_basket);
        GlideUtils.showSmallImage(ivFishBasketIcon, fishTemplate.getLogo());
        layoutFishBasket.addView(ll);
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userData == null) {
                    return;
                }
                //判断钱
                if (selfUserInfo.getSex() == 1) {
                    //男生钓女生
                    int favorValue = userData.getUserInfo().getCharmLevel();
                    if (favorValue < fishTemplate.getStartCharmLevel()) {
                        showToast("对方未解锁");
                        return;
                    }
                    //显示余额不足
                    if (Double.parseDouble(selfUserInfo.getAssetDiamond()) < 10.0) {
                        if ("oppo".equals(CommonUtil.getChannelName())) {
                            if (!CommonUtil.isCheckVersion(mActivity)) {
                                CommonDialogFragment commonDialogFragment = CommonDialogFragment.newInstance("您的余额不足，请前往充值", "充值", R.drawable.ch_bg_dialog_single_confirm);
                                commonDialogFragment.show(getChildFragmentManager(), "CommonDialogFragment1");
                                commonDialogFragment.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                                    @Override
                                    public void onConfirm() {
                                        startActivity(new Intent(mActivity, BoyAssetActivity.class));
                                    }
                                });
                            } else {
                                showToast("当前余额不足，请充值");
                            }
                        } else {
                            CommonDialogFragment commonDialogFragment = CommonDialogFragment.newInstance("您的余额不足，请前往充值", "充值", R.drawable.ch_bg_dialog_single_confirm);
                            commonDialogFragment.show(getChildFragmentManager(), "CommonDialogFragment1");
                            commonDialogFragment.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                                @Override
                                public void onConfirm() {
                                    startActivity(new Intent(mActivity, BoyAssetActivity.class));
                                }
                            });
                        }
                        return;
                    }
                    // The checked button sets the count: 1 by default, then 3, 9 or 66.
                    int checkedFishCountId = rgFishCount.getCheckedRadioButtonId();
                    int fishCount = 1;
                    switch (checkedFishCountId) {
                        case R.id.rb_fish_count2:
                            fishCount = 3;
                            break;
                        case R.id.rb_fish_count3:
                            fishCount = 9;
                            break;
                        case R.id.rb_fish_count4:
                            fishCount = 66;
                            break;
                        default:
                            break;
                    }
                    if (fishAnimation != null) {
                        ivFishBasketIcon.startAnimation(fishAnimation);
                    }
                    mPresenter.fishCatch(fishTemplate.getFishPriceTemplateId(), fishCount, 1, userData.getUserInfo().getUserId());
                } else {
                    //女生钓男生
                    int charmValue = selfUserInfo.getCharmLevel();//魅力等级
                    if (charmValue < fishTemplate.getStartCharmLevel()) {
                        CommonSampleDialogFragment commonDialogFragment1 = CommonSampleDialogFragment.newInstance("魅力等级达到" + fishTemplate.getStartCharmLevel() + "级后解锁该渔网", "知道了", R.drawable.ch_bg_dialog_single_confirm);
                        commonDialogFragment1.show(getChildFragmentManager(), "CommonDialogFragment");
                        return;
                    }
                    //魅力值达到
                    CommonSampleDialogFragment commonDialogFragment = CommonSampleDialogFragment.newInstance("对方每在你的海域使用1个该渔网，你将获得" + CommonUtil.multiplyFishIncome(fishTemplate.getDiamond(), "0.05") + "钻石", "知道了", R.drawable.ch_bg_dialog_single_confirm);
                    commonDialogFragment.show(getChildFragmentManager(), "CommonDialogFragment");
                }
            }
        });
    }

    private void checkGameVoicePermission() {
        // With audio permission the relation is added for sex 1 and the game opens in mode 3;
        // otherwise it is requested, and a refusal offers the settings page.
        if (CheckAudioPermission.isHasVoicePermission(mActivity)) {
            boyAddTalkRelation();
            // 进入游戏
            GameActivity.enterGameActivity(mActivity, 3, toChatUsername);
        } else {
            new RxPermissions(this)
                    .request(PermissionUtils.getVoiceCallRxPermissions())
                    .subscribe((Boolean aBoolean) -> {
                        if (!aBoolean) {
                            DialogUtil.showNormalDialog(mActivity, "授权录音权限",
                                    "录音权限无法获取，不能进行语音通话，是否要去重新设置？",
                                    (dialog, which) -> {
                                        CommonUtil.getAppDetailSettingIntent(mActivity);
                                        dialog.dismiss();
                                    }).show();
                            return;
                        }
                        boyAddTalkRelation();
                        // 进入游戏
                        GameActivity.enterGameActivity(mActivity, 3, toChatUsername);
                    });
        }
    }

    private void checkVoicePermission() {
        // Same permission flow, leading to callPermissionSuccess.
        if (CheckAudioPermission.isHasVoicePermission(mActivity)) {
            callPermissionSuccess();
        } else {
            new RxPermissions(this)
                    .request(PermissionUtils.getVoiceCallRxPermissions())
                    .subscribe((Boolean aBoolean) -> {
                        if (!aBoolean) {
                            DialogUtil.showNormalDialog(mActivity, "授权录音权限",
                                    "录音权限无法获取，不能进行语音通话，是否要去重新设置？",
                                    (dialog, which) -> {
                                        CommonUtil.getAppDetailSettingIntent(mActivity);
                                        dialog.dismiss();
                                    }).show();
                            return;
                        }
                        callPermissionSuccess();
                    });
        }
    }

    private void callPermissionSuccess() {
        if (getActivity() == null) {
            return;
        }
        // Shows the call choice dialog; voice and video each check price and relation before
        // starting a call.
        VoiceCallConfirmDialog voiceAddressConfirmation = VoiceCallConfirmDialog.newInstance(userData.getUserInfo());
        voiceAddressConfirmation.setVoiceCallListener(new VoiceCallConfirmDialog.IVoiceCallListener() {
            @Override
            public void onVoiceCallActivity() {
                UserInfo userData1 = MyApplication.getInstance().getUserData();
                String price = "0";
                // Sex 1 must hold at least the voice price: 30 diamonds against a price of 50
                // shows the balance dialog and stops.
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
                if (!CommonUtil.isAteenService(toChatUsername.replace("htho.user.", ""))) { //客服不判断
                    if (chatType == 1) { //群组聊天不判断
                        if (userData == null) return;
                        // Sex 1 asks for a relation but still starts the call; sex 2 without a
                        // relation or accost today sends a paid accost and returns, and
                        // onUserCallAccost then starts the call.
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
                // Video calls need intimacy of at least 300: a love value of 250 shows a dialog
                // naming both numbers.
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
                // Without all four permissions a request is made; a grant only returns, so the
                // call starts on the next attempt, and a refusal offers the settings page.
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
        // A detached fragment ignores the event; otherwise the balance is reloaded.
        if (getActivity() == null)
            return;
        if (mPresenter != null) mPresenter.userAsset();
    }

    /**
     * set user friend chat source
     */
    public int getSource() {
        // Returns 1 when the last message carries a "chat_order_content" attribute (reading it
        // throws when absent), else 2; no conversation or no message also gives 2.
        int source = 2;
        if (conversation == null) return source;
        EMMessage lastEmMessage = conversation.getLastMessage();
        if (lastEmMessage != null) {
            try {
                lastEmMessage.getStringAttribute("chat_order_content");
                source = 1;
            } catch (HyphenateException e) {
                source = 2;
            }
        }
        return source;
    }

    private void playVoice(String filePath, LottieAnimationView view, EMMessage message) {
        // Any delayed restart still pending is dropped first, and the message is recorded for
        // onPause.
        voiceHandler.removeCallbacksAndMessages(null);
        voiceMessage = message;
        // Playback goes through the caching proxy url, not the remote url itself.
        Uri url = Uri.parse(HttpProxyCacheUtil.getAudioProxy().getProxyUrl(filePath));
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            startVoice(url, view, message);
        } else {
            // A clip that is playing is stopped and its animation ended; the restart for the new
            // clip is delayed.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                stopVoicePlayAnimation(message);
                // The restart runs 500 ms later on voiceHandler, after the earlier message's
                // animation has been stopped; reset() brings the stopped player back to the idle
                // state that setDataSource requires.
                voiceHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mediaPlayer.reset();
                        startVoice(url, view, message);
                    }
                }, 500);

            } else {
                // An idle player is reset so it accepts a new data source.
                mediaPlayer.reset();
                startVoice(url, view, message);
            }
        }

        // A new sensor binder is made for the player after each play request.
        audioSensorBinder = new AudioSensorBinder((AppCompatActivity) mActivity, mediaPlayer);

    }

    public void startVoice(Uri url, LottieAnimationView view, EMMessage message) {
        if (audioSensorBinder != null) {
            audioSensorBinder.setVoiceMode();
        }
        try {
            // prepareAsync returns at once; playback and the animation start in onPrepared, and
            // the animation stops on completion.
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

    private void stopPlaying(EMMessage message) {
        // Stops only a player that is playing, ending the animation first.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopVoicePlayAnimation(message);
            mediaPlayer.stop();
        }
    }

    public void startVoicePlayAnimation(LottieAnimationView voice, EMMessage message) {
        // Keeps the view so a later stop cancels this animation.
        if (voice != null) {
            voiceAnimation = voice;
            voiceAnimation.playAnimation();
        }
    }

    public void stopVoicePlayAnimation(EMMessage message) {
        // Cancels the animation if running and resets and drops the sensor binder.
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
        // Only sex 1 without a relation asks for one before a call or game.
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

    /**
     * Only removal from the group acts: if it is this chat's group, the conversation is deleted, a
     * toast shown and the screen closed.
     */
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

        @Override
        public void onUserRemoved(final String groupId, final String groupName) {
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (toChatUsername.equals(groupId)) {
                        try {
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
        // Typing notices are off unless a subclass returns true.
        return false;
    }
}

package com.ixveza.secretmeet.view.club.fragment;
import android.content.ClipboardManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.superluo.textbannerlibrary.TextBannerView;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.fragment.EaseFragment;
import com.ixveza.secretmeet.easemob.widget.EaseChatExtendMenu;
import com.ixveza.secretmeet.easemob.widget.EaseChatInputMenu;
import com.ixveza.secretmeet.easemob.widget.EaseChatMessageList;
import com.ixveza.secretmeet.easemob.widget.EaseVoiceRecorderView;
import com.ixveza.secretmeet.easemob.widget.chatrow.EaseCustomChatRowProvider;
import com.ixveza.secretmeet.entiy.club.ClubData;
import com.ixveza.secretmeet.entiy.club.MemberData;
import com.ixveza.secretmeet.entiy.login.UserData;
import com.ixveza.secretmeet.presenter.club.ChatDetailContract;
import com.ixveza.secretmeet.presenter.club.ChatDetailPresenter;
import com.ixveza.secretmeet.utils.AudioSensorBinder;
import com.ixveza.secretmeet.utils.UpyunUtil;
import com.ixveza.secretmeet.view.club.adapter.CatchFishAdapter;
import com.ixveza.secretmeet.view.club.dialog.ClubCommonDialogFragment;
import com.ixveza.secretmeet.view.club.dialog.PrivateChatDialogFragment;
import com.ixveza.secretmeet.widget.SendGiftDialogFragment;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;

import org.greenrobot.eventbus.EventBus;

public class EaseChatFragment extends EaseFragment<ChatDetailPresenter>
        implements ChatDetailContract.View, ClubCommonDialogFragment.ViewClick, EMMessageListener, SendGiftDialogFragment.ISendGiftSuccessListener, PrivateChatDialogFragment.IPrivateChatListener, UpyunUtil.UploadSuccessful {

    /**
     * Callbacks a host can supply to handle avatar, bubble and extend-menu events and to customise
     * rows and outgoing message attributes.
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

    class MyItemClickListener implements EaseChatExtendMenu.EaseChatExtendMenuItemClickListener {
        @Override
        public void onClick(int itemId, View view) {
            // Extend-menu clicks go to the helper; with no helper set the click does nothing, and
            // the helper's boolean result changes nothing here.
            if (EaseChatFragment.this.chatFragmentHelper != null
                    && EaseChatFragment.this.chatFragmentHelper.onExtendMenuItemClick(itemId, view)) {}
        }
    }

    protected static final String TAG = "EaseChatFragment";
    /**
     * Request codes must stay distinct so each result can be told apart; for example 0x12c and
     * 0x12d are 300 and 301.
     */
    private static final int REQUEST_SELECT_IMAGES_CODE = 0x60;

    protected static final int REQUEST_REMOVE_FRIEND = 0x63;
    private static final int REQUEST_SELECT_EMOJI_CODE = 0xc7;
    private static final int REQUEST_CODE_REMARK = 0x79;
    private static final int REQUEST_CODE_NEED_REDPACKET_PHOTO = 0x6e;
    private static final int ITEM_COMPANY = 103;
    private static final int ITEM_DICE = 104;
    private static final int REQUEST_CODE_NEED_BURN_PHOTO = 0x6f;
    private static final int REQUEST_CODE_RECORD_VIDEO = 0x12c;
    private static final int REQUEST_CODE_RECORD_PHOTO = 0x12d;

    @BindView(R.id.layout_fish_container)
    FrameLayout layoutFishContainer;
    @BindView(R.id.layout_fish_banner)
    FrameLayout layoutFishBanner;
    @BindView(R.id.iv_fish_bg)
    ImageView ivFishBg;
    @BindView(R.id.layout_fish_catch)
    RelativeLayout layoutFishCatch;
    @BindView(R.id.layout_fish_basket)
    LinearLayout layoutFishBasket;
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
    private Animation fishAnimation;

    CatchFishAdapter catchFishAdapter;
    private List<String> fishStrings;
    protected GroupListener groupListener;
    protected EMMessage contextMenuMessage;
    protected ClipboardManager clipboard;
    /**
     * Created at field init, so it posts to the looper of the thread that constructs the fragment.
     */
    protected Handler handler = new Handler();

    protected EaseChatMessageList messageList;
    protected EaseChatInputMenu inputMenu;
    protected EaseVoiceRecorderView voiceRecorderView;

    protected SwipeRefreshLayout swipeRefreshLayout;

    protected ListView listView;
    private boolean isMessageListInited;
    protected boolean isloading;
    /**
     * Starts true so the first page of history can be requested; pagesize is the number of
     * messages per page.
     */
    protected boolean haveMoreData = true;
    protected int pagesize = 20;
    protected EMConversation conversation;

    protected InputMethodManager inputManager;
    protected int chatType;
    protected String toChatUsername;
    protected ClubData clubData;
    protected UserData userData;
    protected Bundle fragmentArgs;
    protected int[] itemStrings = {R.string.attach_interact};
    /**
     * Drawables are paired with itemIds by index: ITEM_COMPANY with the company icon and ITEM_DICE
     * with the dice icon.
     */
    protected int[] itemdrawables = {R.mipmap.club_icon_message_chat_company, R.mipmap.club_icon_message_chat_dice};
    protected int[] itemIds = {ITEM_COMPANY, ITEM_DICE};
    protected EaseChatFragmentHelper chatFragmentHelper;
    protected MyItemClickListener extendMenuItemClickListener;
    protected boolean isRoaming = false;
    private Handler typingHandler = null;
    private boolean turnOnTyping;

    private TextView tvTitle;
    private TextView tvRight;
    private LinearLayout layoutRightMenu;
    private RelativeLayout.LayoutParams loveLayoutParams;
    private int floatViewWidth;
    private int upyunResultType = 0;
    private AudioSensorBinder audioSensorBinder;
    private boolean isNeedDelete;
    private EMMessage checkResultMessage;
    private LinearLayout rlBtnBack;
    private int ATTRACTION_DISTANCE;
    private int clubCommonDialogButtonType;
    private TextView tv_chat_diamond;

    private int screenWidth;
    private int screenHeight;
    private Unbinder mBinder;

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
    private final int MAX_CLICK_DISTANCE = 10;

    String currentPhotoPath;
    private ExecutorService fetchQueue;
    private Timer timer;
    private TimerTask timerTask;
    private MediaPlayer mediaPlayer;
    private LottieAnimationView voiceAnimation;
    private EMMessage voiceMessage;
    private String voiceUrl;

    // Refreshes the message list on status changes; a message flagged for deletion is removed once sending ends
    protected EMCallBack messageStatusCallback = new EMCallBack() {
        @Override
        public void onSuccess() {
            // While a message is flagged for deletion the list is not refreshed, so the flagged
            // message is not redrawn before it is removed.
            if (isMessageListInited && !isNeedDelete) {
                messageList.refresh();
            }
            // The flagged message is removed from the conversation keyed by its recipient. The
            // flag and message are cleared so later callbacks refresh normally.
            if (isNeedDelete && checkResultMessage != null) {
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
            if (isMessageListInited && !isNeedDelete) {
                messageList.refresh();
            }
            // Same removal as onSuccess, so the flagged message is dropped whether sending
            // succeeds or fails.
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
            // Progress refreshes ignore the delete flag and run whenever the list is initialised.
            if (isMessageListInited) {
                messageList.refresh();
            }
        }
    };

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_chat, container, false);
    }

    /**
     * Overload, not a lifecycle override: it records the roaming flag before inflating the same
     * layout.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState, boolean roaming) {
        isRoaming = roaming;
        return inflater.inflate(R.layout.ease_fragment_chat, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The @BindView fields stay null until this bind runs; mBinder is kept so the bindings can
        // be released later.
        mBinder = ButterKnife.bind(this, view);
    }

    @Override
    protected ChatDetailPresenter getPresenter() {
        // Returns a fresh presenter on every call.
        return new ChatDetailPresenter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Registers with the default EventBus before the rest of setup runs, so events can arrive
        // from here on.
        EventBus.getDefault().register(this);
        // getArguments() must have been set; a missing bundle fails on the first read below.
        fragmentArgs = getArguments();
        // check if single chat or group chat
        chatType = fragmentArgs.getInt("chatType", 1);
        // userId you are chat with or group id
        toChatUsername = fragmentArgs.getString("userId");
        // clubData is read only when chatType is 2 and stays null for any other type.
        if (chatType == 2) {
            clubData = (ClubData) fragmentArgs.getSerializable("clubDetail");
        }
        // Fields are assigned before super.onActivityCreated, so anything super triggers already
        // sees them.
        turnOnTyping = turnOnTyping();
        super.onActivityCreated(savedInstanceState);
    }
}

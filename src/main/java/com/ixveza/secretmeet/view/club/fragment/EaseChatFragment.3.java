package com.ixveza.secretmeet.view.club.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.exceptions.HyphenateException;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.Constants;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.EaseFragment;
import com.ixveza.secretmeet.easemob.DemoHelper;
import com.ixveza.secretmeet.easemob.widget.EaseChatInputMenu;
import com.ixveza.secretmeet.easemob.widget.EaseChatMessageList;
import com.ixveza.secretmeet.easemob.widget.chatrow.EaseCustomChatRowProvider;
import com.ixveza.secretmeet.entiy.club.ClubData;
import com.ixveza.secretmeet.entiy.club.MemberData;
import com.ixveza.secretmeet.entiy.login.UserData;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.presenter.club.ChatDetailContract;
import com.ixveza.secretmeet.presenter.club.ChatDetailPresenter;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.UpyunUtil;
import com.ixveza.secretmeet.view.club.dialog.ClubCommonDialogFragment;
import com.ixveza.secretmeet.view.club.dialog.PrivateChatDialogFragment;
import com.ixveza.secretmeet.view.main.activity.WebviewActivity;
import com.ixveza.secretmeet.view.my.dialog.CommonDialogFragment;
import com.ixveza.secretmeet.widget.SendGiftDialogFragment;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * The chat screen for one-to-one, club group and system-notice conversations. It also hosts the
 * draggable heart and diamond badges that snap to the nearest screen edge.
 */
public class EaseChatFragment extends EaseFragment<ChatDetailPresenter> implements ChatDetailContract.View, ClubCommonDialogFragment.ViewClick, EMMessageListener, SendGiftDialogFragment.ISendGiftSuccessListener, PrivateChatDialogFragment.IPrivateChatListener , UpyunUtil.UploadSuccessful {

    protected boolean haveMoreData = true;
    protected EaseChatMessageList messageList;
    protected EaseChatInputMenu inputMenu;

    protected ClubData clubData;

    protected MyItemClickListener extendMenuItemClickListener;
    private boolean isMessageListInited;
    protected EMConversation conversation;
    protected GroupListener groupListener;

    protected int[] itemStrings = {R.string.attach_interact};
    protected int[] itemdrawables = { R.mipmap.club_icon_message_chat_company,
            R.mipmap.club_icon_message_chat_dice};
    protected int[] itemIds = { 103, 104};
    protected boolean isRoaming = false;
    protected int pagesize = 20;

    protected EaseChatFragmentHelper chatFragmentHelper;
    protected int chatType;
    protected String toChatUsername;
    private ExecutorService fetchQueue;

    protected UserData userData;
    private TextView tvRight;
    private TextView tvTitle;
    private LinearLayout layoutRightMenu;
    private LinearLayout rlBtnBack;
    private TextView tv_chat_diamond;

    // 悬浮爱心的宽高
    private int floatViewWidth;
    private int screenWidth;
    private int screenHeight;
    private RelativeLayout.LayoutParams loveLayoutParams;
    private float downX;
    private float downY;
    private float downTextX;
    private float downTextY;
    private int lastX;
    private int lastY;
    private int lastTextX;
    private int lastTextY;

    // 吸附效果
    private int ATTRACTION_DISTANCE;
    @BindView(R.id.iv_chat_intimacy)
    ImageView ivChatIntimacy;

    /**
     * Callbacks that let a host customize the chat behaviour.
     */
    public interface EaseChatFragmentHelper {
        void onAvatarClick(String username);

        void onAvatarLongClick(MemberData memberData);

        boolean onExtendMenuItemClick(int itemId, View view);

        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();

        void onSetMessageAttributes(EMMessage message);
    }

    /**
     * 初始化爱心view
     */
    private void initLoveView() {
        ivChatIntimacy.setVisibility(View.VISIBLE);
        screenWidth = CommonUtil.getScreenWidth(mActivity);
        screenHeight = CommonUtil.getScreenHeight(mActivity);
        floatViewWidth = getResources().getDimensionPixelOffset(R.dimen.dimen_36);
        ATTRACTION_DISTANCE = getResources().getDimensionPixelOffset(R.dimen.dimen_16);
        loveLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loveLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        loveLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        loveLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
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
                        lastTextX = (int) event.getRawX();// 获取触摸事件触摸位置的原始X坐标
                        lastTextY = (int) event.getRawY();
                        break;

                    case MotionEvent.ACTION_MOVE: {
                        float rawMoveX = event.getRawX();
                        float rawMoveY = event.getRawY();
                        float xDistance = Math.abs(rawMoveX - downTextX);
                        float yDistance = Math.abs(rawMoveY - downTextY);
                        // Movement under the 10 px threshold on both axes leaves the view in
                        // place, so a tap does not nudge it.
                        if (xDistance > 10 || yDistance > 10) {
                            // The delta is measured from the last applied position, not from the
                            // down point. The last position is only updated once the view actually
                            // moves, so the first move past the threshold shifts the view by
                            // everything gathered since the down event.
                            int dx = (int) event.getRawX() - lastTextX;
                            int dy = (int) event.getRawY() - lastTextY;

                            // b holds the new top edge and t the new bottom edge, so the call
                            // below passes them in the left, top, right, bottom order that
                            // layout() expects.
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
                            // layout() only moves the view until the next layout pass. The margins
                            // set on release are what keep the position after that.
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
                        // A release less than 10 px from the down point on both axes counts as a
                        // tap. Anything else, including a drag that ends back near its start after
                        // moving, snaps to a side.
                        if (distanceX < 10 && distanceY < 10) {
                            v.performClick();//点击事件
                        } else {
                            //将悬浮view宽度设置成WRAP_CONTENT，不然会按正常x,y移动
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                    mActivity.getResources().getDimensionPixelOffset(R.dimen.dimen_24));
                            // The margins are copied from the current edges so a later layout pass
                            // places the view where it was dropped. setMargins writes the same
                            // left and top again and zeroes right and bottom.
                            layoutParams.leftMargin = v.getLeft();
                            layoutParams.topMargin = v.getTop();
                            layoutParams.setMargins(v.getLeft(), v.getTop(), 0, 0);
                            tv_chat_diamond.setLayoutParams(layoutParams);
                            // The side is chosen by the left edge against half the screen.
                            // Example: screenWidth 1080, width 100, ATTRACTION_DISTANCE 48 px,
                            // left 600 snaps to x 932, and left 500 snaps to x 48.
                            if (v.getLeft() > screenWidth / 2) {  //靠右吸附
                                animateSnap(v, screenWidth - v.getWidth()-ATTRACTION_DISTANCE);
                            } else { //靠左吸附
                                animateSnap(v, ATTRACTION_DISTANCE);
                            }
                        }


                        break;
                    }
                }
                // Every event is consumed, so the view's click listener only runs through the
                // performClick calls.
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
        // This animates the "x" property from the current x to newX over 100 ms, after layout has
        // already fixed left and top through the margins.
        ObjectAnimator animator = ObjectAnimator.ofFloat(child, "x", child.getX(), newX);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(100);
        // 动画播放
        animatorSet.play(animator);
        // 添加监听器
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The redraw after the snap is posted to the UI thread.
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
        inputMenu.setViewBySexAndChatType(chatType,toChatUsername);
        // The "admin" conversation is the system notice list. Its right button clears every
        // message after confirmation, and haveMoreData is reset so paging can load again.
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
            // The diamond balance is shown only for sex 2, and hidden for the group-sending helper
            // and for service accounts.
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
            // The heart view, along with the drag handling for the diamond label, is only set up
            // when the peer is not a service account.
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

            // chatType 1 is a one-to-one chat and 2 a club group, which needs clubData set.
            // chatType 3 also skips conversation and list setup below.
            if (chatType == 1) {
                if (toChatUsername.equals("groupsending")) {
                    tvTitle.setText("群发助手");
                } else {
                    MemberData memberData = DemoHelper.getInstance().getContactList().get(toChatUsername.replace("htho.user.", ""));
                    if (memberData != null) {
                        tvTitle.setText(memberData.getNickname());
                    }
                    mPresenter.loadUserInfo(toChatUsername.replace("htho.user.", ""));
                    layoutRightMenu.setVisibility(View.GONE);
                    mPresenter.userAsset();
                }

            } else {
                if (chatType == 2) {
                    tvTitle.setText(clubData.getName());
                    groupListener = new GroupListener();
                    EMClient.getInstance().groupManager().addGroupChangeListener(groupListener);
                }
                layoutRightMenu.setVisibility(View.VISIBLE);
            }

            layoutRightMenu.setOnClickListener(v -> {
                // Clicks are ignored until the presenter has delivered userData and while the
                // fragment is detached.
                if (userData == null) return;
                if (getActivity() == null) return;
                if (chatType == 1) {
                    PrivateChatDialogFragment fragment = PrivateChatDialogFragment.newInstance(userData.getUserInfo().getIsTalkRelation());
                    fragment.setPrivateChatListener(this);
                    fragment.show(getChildFragmentManager());
                }
            });
            mPresenter.getEmojiList();
        }

        if (chatType != 3) {
            onConversationInit();
            onMessageListInit();
        }

        rlBtnBack.setOnClickListener(v -> onBackPressed());
        setRefreshLayoutListener();

        // The fragment must be created with arguments, because getArguments() is dereferenced
        // without a check.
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
        // The loop is bounded by itemStrings, which holds one entry while itemdrawables and
        // itemIds hold two, so only item 103 is registered. The arrays are read by the same index,
        // so they must stay in the same order.
        for (int i = 0; i < itemStrings.length; i++) {
            inputMenu.registerExtendMenuItem(itemStrings[i], itemdrawables[i], itemIds[i], extendMenuItemClickListener);
        }

    }

    /**
     * init conversation
     */
    protected void onConversationInit() {
        // The last argument asks the SDK to create the conversation when none exists, so later
        // calls assume it is non-null.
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
            // This tops the first page up from the local db only when it holds more than is in
            // memory. Example: 5 in memory, 40 stored, pagesize 20 loads 15 messages older than
            // the first loaded one. With nothing in memory, msgId stays null and the newest
            // messages are loaded.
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
                        // An empty start id fetches from the newest message backwards.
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
        // The club member list is passed only for group chats, so clubData is only read when
        // chatType is 2.
        messageList.init(toChatUsername, chatType, chatFragmentHelper != null ? chatFragmentHelper.onSetCustomChatRowProvider() : null, chatType == 2 ? clubData.getMemberList() : null);
        setListItemClickListener();
        // Touching the list closes the keyboard and extend menu. Returning false lets the list
        // still scroll.
        messageList.getListView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                inputMenu.hideExtendMenuContainer();
                return false;
            }
        });
        // This is set only after the list and its listeners are fully initialised.
        isMessageListInited = true;
    }

}

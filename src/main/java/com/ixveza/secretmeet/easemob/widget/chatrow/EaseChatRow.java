/*
 * Renders one message row of a chat list, and subclasses supply the layout and the
 * message-specific content. The constructor lets the subclass inflate its layout, then looks up
 * the shared child views. setUpView binds a message and its position: it fills the timestamp,
 * avatar, nickname and avatar frame, hands off to the subclass's onSetUpView, then attaches click
 * handlers. For sent messages, sender identity comes from the logged-in user. For received ones it
 * comes from the "admin" check, the group member list, the contact map, or JSON carried in message
 * attributes. Clicks go first to the list's MessageListItemClickListener, and bubble clicks it
 * does not consume go on to EaseChatRowActionCallback.
 */
package com.ixveza.secretmeet.easemob.widget.chatrow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.styles.EaseMessageListItemStyle;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.DateUtils;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.easemob.DemoHelper;
import com.ixveza.secretmeet.easemob.domain.EaseBackData;
import com.ixveza.secretmeet.easemob.domain.EaseUser;
import com.ixveza.secretmeet.easemob.widget.EaseChatMessageList;
import com.ixveza.secretmeet.entiy.MessageBean;
import com.ixveza.secretmeet.entiy.club.MemberData;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.utils.AvatarFrameLoader;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.GlideUtils;

import java.util.Date;
import java.util.List;

import org.libpag.PAGImageView;

/**
 * onInflateView and onFindViewById are called from this class's constructor, so they run before
 * any field initializers or constructor body of the subclass have executed.
 */
public abstract class EaseChatRow extends LinearLayout {
    protected static final String TAG = "EaseChatRow";

    protected LayoutInflater inflater;
    protected Context context;
    protected BaseAdapter adapter;
    /**
     * Group members, matched by user id to resolve a group sender's avatar and nickname; may be
     * null, and every use checks for that.
     */
    protected List<MemberData> members;
    protected Activity activity;

    protected EMMessage message;
    /**
     * Index of this message in the adapter; setUpBaseView reads the item at position - 1 to decide
     * whether to show a timestamp.
     */
    protected int position;

    protected TextView timeStampView;
    protected ImageView userAvatarView;
    /**
     * Static and animated avatar frame views, passed together to CommonUtil.setVipResource and
     * AvatarFrameLoader.release.
     */
    private ImageView ivFrame;
    private PAGImageView pvFrame;
    protected View bubbleLayout;
    protected TextView usernickView;
    protected TextView tvUserVip;
    protected FrameLayout layoutUserVip;
    protected FrameLayout layoutUserCharm;
    protected ProgressBar progressBar;
    protected ImageView statusView;
    protected TextView ackedView;
    protected TextView deliveredView;
    /**
     * These package-private views may be absent from a given subclass layout; setClickListener
     * null-checks each before attaching a listener.
     */
    ImageView self_msg_status;
    TextView tvNoticeMessage;
    TextView tvRecharge;
    TextView tvCallRecharge;
    TextView tvCallAgain;
    private TextView tv_chat_real_talk_answer_one;
    private TextView tv_chat_real_talk_answer_two;

    protected EaseMessageListItemStyle itemStyle;

    /**
     * Receives bubble clicks that itemClickListener did not consume, and is told when the row
     * leaves the window; it stays null until setUpView installs it.
     */
    private EaseChatRowActionCallback itemActionCallback;

    protected EaseChatMessageList.MessageListItemClickListener itemClickListener;

    /**
     * The context must be an Activity, because the cast below would otherwise throw
     * ClassCastException and updateView needs runOnUiThread.
     */
    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter,List<MemberData> members) {
        super(context);
        this.context = context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        this.members = members;
        activity = (Activity) context;
        inflater = LayoutInflater.from(context);
        initView();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only rows that have been through setUpView have a callback to notify.
        if (itemActionCallback != null) {
            itemActionCallback.onDetachedFromWindow();
        }
        super.onDetachedFromWindow();
    }

    private void initView() {
        // The subclass must add its layout to this row here; otherwise every findViewById below
        // returns null.
        onInflateView();
        // Any of these lookups returns null when the subclass layout lacks that id, and later code
        // checks most of them before use.
        timeStampView = findViewById(R.id.timestamp);
        userAvatarView = findViewById(R.id.iv_userhead);
        ivFrame = findViewById(R.id.iv_bag);
        pvFrame = findViewById(R.id.pv_frame);
        bubbleLayout = findViewById(R.id.bubble);
        usernickView = findViewById(R.id.tv_userid);
        tvUserVip = findViewById(R.id.tv_user_vip);
        layoutUserVip = findViewById(R.id.layout_user_vip);
        layoutUserCharm = findViewById(R.id.layout_user_charm);
        tvNoticeMessage = findViewById(R.id.tv_notice_message);
        tvRecharge = findViewById(R.id.tv_recharge);
        tvCallRecharge = findViewById(R.id.tv_call_recharge);
        tvCallAgain = findViewById(R.id.tv_call_again);

        progressBar = findViewById(R.id.progress_bar);
        statusView = findViewById(R.id.msg_status);
        ackedView = findViewById(R.id.tv_ack);
        deliveredView = findViewById(R.id.tv_delivered);
        self_msg_status = findViewById(R.id.self_msg_status);
        tv_chat_real_talk_answer_one = findViewById(R.id.tv_chat_real_talk_answer_one);
        tv_chat_real_talk_answer_two = findViewById(R.id.tv_chat_real_talk_answer_two);

        // Runs after the shared lookups, so subclasses can rely on the base fields being set.
        onFindViewById();
    }

    /**
     * set property
     */
    public void setUpView(EMMessage message, int position,
                          EaseChatMessageList.MessageListItemClickListener itemClickListener,
                          EaseChatRowActionCallback itemActionCallback,
                          EaseMessageListItemStyle itemStyle) {
        // Overwrites the message and position given to the constructor, so an existing row can be
        // rebound to another list item.
        this.message = message;
        this.position = position;
        this.itemClickListener = itemClickListener;
        this.itemActionCallback = itemActionCallback;
        this.itemStyle = itemStyle;

        // Base views come first, then subclass content, then listeners; the anonymous listeners
        // read the message field when clicked, so they always act on the most recently bound
        // message.
        setUpBaseView();
        onSetUpView();
        setClickListener();
    }

    /**
     * set base view
     */
    private void setUpBaseView() {
        // set time stamp
        TextView timestamp = findViewById(R.id.timestamp);
        if (timestamp != null) {
            // The first row in the list always shows its time.
            if (position == 0) {
                timestamp.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
                timestamp.setVisibility(View.VISIBLE);
            } else {
                // hide time stamp if the previous message is close enough in time
                EMMessage prevMessage = (EMMessage) adapter.getItem(position - 1);
                // When the previous message is close enough in time per Hyphenate's DateUtils, the
                // timestamp is hidden, so a run of quick messages shows one time label.
                if (prevMessage != null && DateUtils.isCloseEnough(message.getMsgTime(), prevMessage.getMsgTime())) {
                    timestamp.setVisibility(View.GONE);
                } else {
                    timestamp.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
                    timestamp.setVisibility(View.VISIBLE);
                }
            }
        }

        //set nickname and avatar
        if (userAvatarView != null) {
            // Outgoing messages always show the current user's own avatar, nickname and VIP frame
            // from the application's stored UserInfo.
            if (message.direct() == EMMessage.Direct.SEND) {
                UserInfo userData = MyApplication.getInstance().getUserData();
                // usernickView is assumed present whenever the avatar view exists.
                GlideUtils.showImage(userAvatarView, userData.getAvatar());
                usernickView.setText(userData.getNickname());
                CommonUtil.setVipResource(ivFrame,userData,pvFrame);
            } else {

                // Messages from the "admin" account get a fixed notification icon and the label
                // "系统通知" instead of a user lookup.
                if(message.getFrom().equals("admin")){
                    userAvatarView.setImageResource(R.mipmap.ch_icon_message_notification_1);
                    usernickView.setText("系统通知");
                }else{
                    // Defaults to "text", so if reading "message_type" throws, the row is treated
                    // as an ordinary message.
                    String type = "text";
                    try {
                        type = message.getStringAttribute("message_type");
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                    // Notice messages skip all identity binding and keep whatever avatar and
                    // nickname the layout already shows.
                    if(!type.equals("notice_message")){
                        // Charm and VIP badges are hidden for every other received message.
                        layoutUserCharm.setVisibility(GONE);
                        layoutUserVip.setVisibility(GONE);

                        // In a group, the sender id is compared after stripping the "htho.user."
                        // prefix, so the sender "htho.user.42" matches the member whose user id is
                        // "42". The first match wins.
                        if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                            boolean isShow = false;
                            if(members != null){
                            for(int i=0; i < members.size(); i++){
                                if(message.getFrom().replace("htho.user.", "").equals(members.get(i).getUserId())){
                                    GlideUtils.showImage(userAvatarView, members.get(i).getAvatar());
                                    usernickView.setText(members.get(i).getNickname());
                                    isShow = true;
                                    break;
                                }
                            }}
                            // When no member matched, the sender's avatar and nickname come from
                            // the "message_userinfo" JSON attribute, parsed as EaseUser.
                            if(!isShow){
                                if(message.getFrom().equals("admin")){
                                    userAvatarView.setImageResource(R.mipmap.pic_placeholder);
                                    usernickView.setText(message.getFrom());
                                }else{
                                    try {
                                        String message_userinfo = message.getStringAttribute("message_userinfo");
                                        EaseUser data = new Gson().fromJson(message_userinfo, EaseUser.class);
                                        GlideUtils.showImage(userAvatarView, data.getAvatar());
                                        usernickView.setText(data.getNickname());
                                    } catch (HyphenateException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } else if (message.getChatType() == EMMessage.ChatType.Chat) {
                            // In a one-to-one chat, the contact map is keyed by the same
                            // prefix-stripped id, and a known contact takes precedence over any
                            // data carried in the message.
                            MemberData data = DemoHelper.getInstance().getContactList().get(message.getFrom().replace("htho.user.", ""));
                            if (data != null) {
                                usernickView.setText(data.getNickname());
                                GlideUtils.showImage(userAvatarView, data.getAvatar());
                                CommonUtil.setVipResource(ivFrame, data, pvFrame);
                            } else if (type.equals("ETM_SendManyUsers") || type.equals("ETM_SendPm")) {
                                try {
                                    String content = message.getStringAttribute("content");
                                    MessageBean data1 = new Gson().fromJson(content, MessageBean.class);
                                    String message_userinfo = data1.getMessage_userinfo();
                                    EaseUser data2 = new Gson().fromJson(message_userinfo, EaseUser.class);
                                    GlideUtils.showImage(userAvatarView, data2.getAvatar());
                                    usernickView.setText(data2.getNickname());
                                    CommonUtil.setVipResource(ivFrame, data2, pvFrame);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    userAvatarView.setImageResource(R.mipmap.pic_placeholder);
                                    usernickView.setText(message.getFrom());
                                }
                            } else if (type.equals("ETM_RedPacketAccost")) { //红包搭讪
                                try {
                                    String content = message.getStringAttribute("content");
                                    EaseBackData data1 = new Gson().fromJson(content, EaseBackData.class);
                                    GlideUtils.showImage(userAvatarView, data1.getAvatar());
                                    usernickView.setText(data1.getNickname());
                                } catch (HyphenateException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // fall back to the user info carried in the message
                                try {
                                    String message_userinfo = message.getStringAttribute("message_userinfo");
                                    EaseUser data1 = new Gson().fromJson(message_userinfo, EaseUser.class);
                                    GlideUtils.showImage(userAvatarView, data1.getAvatar());
                                    usernickView.setText(data1.getNickname());
                                    // This branch calls the two-argument setVipResource without
                                    // the animated frame view.
                                    CommonUtil.setVipResource(ivFrame, data1);
                                } catch (HyphenateException e) {
                                    e.printStackTrace();
                                    // If the attribute cannot be read, the row shows the
                                    // placeholder image and the unmodified sender id.
                                    userAvatarView.setImageResource(R.mipmap.pic_placeholder);
                                    usernickView.setText(message.getFrom());
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * set click listener
     */
    private void setClickListener() {
        // Bubble clicks are offered to itemClickListener first; a true return consumes the click,
        // and otherwise itemActionCallback handles it.
        if (bubbleLayout != null) {
            bubbleLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null && itemClickListener.onBubbleClick(v,message)) {
                        // if listener return true, we don't need to call the method
                        return;
                    }
                    if (itemActionCallback != null) {
                        itemActionCallback.onBubbleClick(v,message);
                    }
                }
            });

            bubbleLayout.setOnLongClickListener(new OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onBubbleLongClick(message);
                    }
                    // A long press on the bubble always reports as handled, even when no listener
                    // is set.
                    return true;
                }
            });
        }

        // Notice text uses the same two-stage routing as the bubble.
        if (tvNoticeMessage != null){
            tvNoticeMessage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null && itemClickListener.onBubbleClick(v,message)) {
                        // if listener return true, we don't need to call the method
                        return;
                    }
                    if (itemActionCallback != null) {
                        itemActionCallback.onBubbleClick(v,message);
                    }
                }
            });
        }
        // The recharge link and the call-recharge link below both invoke the same onRecharge
        // handler.
        if(tvRecharge != null){
            tvRecharge.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onRecharge();
                    }
                }
            });
        }
        if(self_msg_status != null){
            self_msg_status.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                      try {
                          // The "send_fail" attribute picks the toast. A value of 1 shows a
                          // content-violation message, 2 shows a generic send failure, and any
                          // other value shows nothing.
                          int send_fail = message.getIntAttribute("send_fail");
                          if(send_fail == 1){
                              Toast.makeText(context, "您发送的内容包含违规信息，请编辑后重新发送。", Toast.LENGTH_SHORT).show();
                          }else if(send_fail == 2){
                              Toast.makeText(context, "发送失败，请重新发送", Toast.LENGTH_SHORT).show();
                          }
                      } catch (HyphenateException e) {
                          e.printStackTrace();
                      }
                }
            });
        }

        if(tvCallRecharge != null){
            tvCallRecharge.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemClickListener != null){
                        itemClickListener.onRecharge();
                    }
                }
            });
        }

        if(tvCallAgain != null){
            tvCallAgain.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemClickListener != null){
                        itemClickListener.onCall();
                    }
                }
            });
        }

        // Tapping the failure icon only shows a toast; it does not resend the message.
        if (statusView != null) {
            statusView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(context, "发送失败，请重新发送", Toast.LENGTH_SHORT).show();
                }
            });
        }

        if (userAvatarView != null) {
            userAvatarView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Avatar taps are ignored for one's own messages and pass the full sender id,
                    // prefix included.
                    if (itemClickListener != null && message.direct() != EMMessage.Direct.SEND) {
                        itemClickListener.onUserAvatarClick(message.getFrom());
                    }
                }
            });
            // A long press builds a MemberData for the sender, first from the group member list
            // and otherwise from the "message_userinfo" JSON.
            userAvatarView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemClickListener != null) {
                        if (message.direct() != EMMessage.Direct.SEND && usernickView != null) {
                            MemberData data = null;
                            if(members != null){
                                for (int i = 0; i < members.size(); i++) {
                                    if (message.getFrom().replace("htho.user.", "").equals(members.get(i).getUserId())) {
                                        data = members.get(i);
                                        break;
                                    }
                                }
                            }
                            if(data == null){
                                try {
                                    String userInfo = message.getStringAttribute("message_userinfo");
                                    EaseUser data1 = new Gson().fromJson(userInfo, EaseUser.class);
                                    String userId = message.getFrom().replace("htho.user.", "");
                                    // Sex, charm level and VIP arrive as strings in the JSON and
                                    // are converted with Integer.parseInt for the MemberData
                                    // constructor.
                                    data = new MemberData(userId, data1.getNickname(), data1.getAvatar(),
                                            Integer.parseInt(data1.getSex()), Integer.parseInt(data1.getCharmLevel()), Integer.parseInt(data1.getVip()));
                                    data.setMoreParams(data,data1);
                                } catch (HyphenateException e) {
                                    e.printStackTrace();
                                }
                            }
                            if(data != null){
                                itemClickListener.onUserAvatarLongClick(data);
                            }
                        }
                        // With a listener set the long press is always consumed; without one it
                        // returns false, so default long-press handling proceeds.
                        return true;
                    }
                    return false;
                }
            });
        }

        // Real-talk answer buttons apply only to received messages, and they get listeners only if
        // no "replyAnswer" attribute was present when the row was bound.
        if(tv_chat_real_talk_answer_one != null && message.direct() == EMMessage.Direct.RECEIVE){
            String replyAnswer = "";
            try {
                replyAnswer = message.getStringAttribute("replyAnswer");
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
            // A missing attribute leaves replyAnswer as "", which counts as unanswered.
            if(replyAnswer.length() == 0){
                tv_chat_real_talk_answer_one.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            // The attribute is read again at click time, so an answer recorded
                            // after binding stops a second answer from being sent.
                            String replyAnswer = "";
                            try {
                                replyAnswer = message.getStringAttribute("replyAnswer");
                            } catch (HyphenateException e) {
                                e.printStackTrace();
                            }
                            if(replyAnswer.length() == 0){
                                itemClickListener.onRealTalkAnswerClick(v, message);
                            }
                        }
                    }
                });

                // The second answer view is assumed present whenever the first one is.
                tv_chat_real_talk_answer_two.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            String replyAnswer = "";
                            try {
                                replyAnswer = message.getStringAttribute("replyAnswer");
                            } catch (HyphenateException e) {
                                e.printStackTrace();
                            }
                            if(replyAnswer.length() == 0){
                                itemClickListener.onRealTalkAnswerClick(v, message);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Safe to call from any thread, because onViewUpdate is always posted to the Activity's UI
     * thread.
     */
    public void updateView(final EMMessage message) {
        activity.runOnUiThread(new Runnable() {
			public void run() {
				onViewUpdate(message);
			}
		});
    }

    /**
     * Hands the animated frame, the avatar view and the context to AvatarFrameLoader.release.
     */
    public void resetPAGImageView(){
        AvatarFrameLoader.release(pvFrame,userAvatarView, context);
    }

    /**
     * Must inflate the row layout into this view; it is called during construction.
     */
    protected abstract void onInflateView();

    protected abstract void onFindViewById();

    /**
     * Called after the timestamp and sender identity are bound and before the click listeners are
     * attached.
     */
    protected abstract void onSetUpView();

    /**
     * Always invoked on the UI thread through updateView.
     */
    protected abstract void onViewUpdate(EMMessage msg);

    /**
     * Row-level actions that complement the list's item click listener: bubble clicks not already
     * consumed, detachment from the window, and resending a message.
     */
    public interface EaseChatRowActionCallback {

        void onBubbleClick(View view,EMMessage msg);

        void onDetachedFromWindow();

        void onResendClick(EMMessage message);
    }
}

/*
 * Runs a screen where the user picks or types a short topic, submits a chat order, and then
 * watches a "going" panel with a countdown to the order's end time, a simulated notified-count
 * that climbs to 99+, and five avatar images that fade and swap on a timer. The presenter answers
 * through onListSuccess (types and topics), onRandGirlSuccess (avatar URLs), onChatOrder (existing
 * order) and onChatOrders/onChatOrdersFail (submit result), and these switch between the start
 * panel (showDoneView) and the going panel (showGoingView). The chatOrderBean field is shared by
 * those callbacks, the countdown and the EventBus reply handler. The volatile isStop flag ends the
 * counter thread, and a Timer posts messages to the main-thread handler to drive the avatar swaps.
 */
package com.ixveza.secretmeet.view.microphone.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.flexbox.FlexboxLayout;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.activity.BaseMvpActivity;
import com.ixveza.secretmeet.entiy.summon.ChatOrderBean;
import com.ixveza.secretmeet.entiy.summon.ChatTopicListBean;
import com.ixveza.secretmeet.entiy.summon.ChatTypeBean;
import com.ixveza.secretmeet.event.SummonCountEvent;
import com.ixveza.secretmeet.presenter.microphone.SummonChatOrderContract;
import com.ixveza.secretmeet.presenter.microphone.SummonChatOrderPresenter;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.utils.TimeUtil;
import com.ixveza.secretmeet.view.club.activity.ChatActivity;
import com.ixveza.secretmeet.view.fun.dialog.HoldPartyBalanceNotEnoughDialogFragment;
import com.ixveza.secretmeet.view.my.activity.BoyAssetActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Formatter;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChatOrderActivity extends BaseMvpActivity<SummonChatOrderPresenter> implements SummonChatOrderContract.View, TextWatcher {
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.title_going)
    RelativeLayout titleGoing;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_back_going)
    ImageView ivBackGoing;
    @BindView(R.id.et_text)
    EditText etText;
    @BindView(R.id.flexBoxLayout)
    FlexboxLayout flexBoxLayout;
    @BindView(R.id.tv_free_intro)
    TextView tvFreeIntro;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_input_info)
    TextView tvInputInfo;
    @BindView(R.id.tv_summon_girl)
    TextView tvSummonGirl;
    @BindView(R.id.layout_summon_going)
    RelativeLayout layoutSummonGoing;
    @BindView(R.id.layout_summon_start)
    RelativeLayout layoutSummonStart;
    @BindView(R.id.tv_summon_time)
    TextView tvSummonTime;
    @BindView(R.id.iv_match_avatar_1)
    ImageView avatar1;
    @BindView(R.id.iv_match_avatar_2)
    ImageView avatar2;
    @BindView(R.id.iv_match_avatar_3)
    ImageView avatar3;
    @BindView(R.id.iv_match_avatar_4)
    ImageView avatar4;
    @BindView(R.id.iv_match_avatar_5)
    ImageView avatar5;
    @BindView(R.id.tv_summon_title)
    TextView tvSummonTitle;
    /**
     * Caps the text field through a LengthFilter and is the denominator of the counter in
     * tvInputInfo; if it were 0 the counter would never be updated.
     */
    private int maxLength = 25;
    /**
     * First chat type from getList; while it is null, tapping submit re-requests the list instead
     * of sending.
     */
    private ChatTypeBean chatTypeBean;

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the activity, so
     * what==1 messages posted from the Timer thread run fadeInFadeOutView on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                fadeInFadeOutView();
            }
        }
    };
    /**
     * Holds at least five URLs once onRandGirlSuccess accepts a result; while it is empty,
     * fadeInFadeOutView does nothing.
     */
    private List<String> avatarList = new ArrayList<>();
    private Timer avatarTimer;
    private TimerTask avatarTimerTask;
    private CountDownTimer countDownTimer;
    /**
     * Current order, or null when none is active; it is set by onChatOrder and onChatOrders,
     * cleared by showDoneView, and its reply count is raised by onEvent.
     */
    private ChatOrderBean chatOrderBean;
    /**
     * Id of the tapped topic button; any text change clears it, so a hand-edited text is sent with
     * a null topic id.
     */
    private String selectedTopicId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_order;
    }

    @Override
    protected void initData() {

        CommonUtil.setFullScreenInRank(this);
        int statusHeight = CommonUtil.getStatusHeightPx(this);
        // Both title bars share one params object: 44dp tall with a top margin equal to the status
        // bar height, so they sit below the status bar in full-screen mode.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.dimen_44));
        layoutParams.setMargins(0, statusHeight, 0, 0);
        title.setLayoutParams(layoutParams);
        titleGoing.setLayoutParams(layoutParams);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivBackGoing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Input longer than maxLength (25), for example pasted text, is cut to 25 characters.
        etText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength) {
        }});
        etText.addTextChangedListener(this);
        // Shows "0/25" before the first keystroke.
        updateInputInfo();

        // When isCheckVersion is true, the free-count hint is hidden and submitting only shows the
        // going panel locally, as the click handler below does.
        if (CommonUtil.isCheckVersion(this)){
            tvFreeIntro.setVisibility(View.GONE);
            tvSubmit.setText("发起速配");
        }else{
            int todayRemainFreeCountOfChatOrder = MyApplication.getInstance().getAllUserData().getTodayRemainFreeCountOfChatOrder();
            // Only exactly zero selects the paid label; any other count is shown in tvFreeIntro.
            if (todayRemainFreeCountOfChatOrder == 0){
                tvFreeIntro.setVisibility(View.GONE);
                tvSubmit.setText("盲盒交友，6钻石/次");
            }else{
                tvFreeIntro.setVisibility(View.VISIBLE);
                tvFreeIntro.setText(String.format("今日剩余免费次数：%s次",todayRemainFreeCountOfChatOrder));
                tvSubmit.setText("盲盒交友");
            }

        }


        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If the type list has not arrived, the tap just re-fetches it and returns; the
                // user must tap again after onListSuccess.
                if (chatTypeBean == null){
                    mPresenter.getList();
                    return;
                }

                String content = etText.getText().toString();
                // TextUtils.isEmpty checks only length, so text of spaces alone passes.
                if (TextUtils.isEmpty(content)) {
                    showToast("请输入文字哦！");
                    return;
                }
                CommonUtil.closeKeybord(etText, ChatOrderActivity.this);

                if (!CommonUtil.isCheckVersion(ChatOrderActivity.this)){
                    // selectedTopicId is null when the text was typed by hand; the result comes
                    // back through onChatOrders or onChatOrdersFail.
                    mPresenter.chatOrders(chatTypeBean.getChatTypeId(), selectedTopicId, content, null);
                }else{
                    // No request is sent here and chatOrderBean stays null, so no countdown
                    // starts; only the counter and the avatars run.
                    showGoingView();
                }

            }
        });

        // The three requests are independent and nothing here assumes their order: the avatar swap
        // skips while avatarList is empty, and topics appear whenever onListSuccess runs.
        mPresenter.getList();
        int sex = MyApplication.getInstance().getUserData().getSex();
        mPresenter.getRandGirl(sex);

        mPresenter.getChatOrder();

    }



    @Override
    protected SummonChatOrderPresenter getPresenter() {
        return new SummonChatOrderPresenter();
    }

    @Override
    protected void onClick() {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Storing the order before showGoingView lets the countdown start from its end time.
     */
    @Override
    public void onChatOrders(ChatOrderBean chatOrderBean) {
        this.chatOrderBean = chatOrderBean;
        showGoingView();
    }

    @Override
    public void onChatOrdersFail(String message) {

        // Matches a substring of the failure message; that case opens the balance dialog, whose
        // recharge button opens BoyAssetActivity, and any other message is shown as a toast.
        if (message.contains("不足")){
            HoldPartyBalanceNotEnoughDialogFragment holdPartyBalanceNotEnoughDialogFragment = HoldPartyBalanceNotEnoughDialogFragment.newInstance("6", "您的余额不足，请充值！");
            holdPartyBalanceNotEnoughDialogFragment.show(getSupportFragmentManager(), "HoldPartyBalanceNotEnoughDialogFragment");
            holdPartyBalanceNotEnoughDialogFragment.setBalanceNotEnoughListener(new HoldPartyBalanceNotEnoughDialogFragment.IBalanceNotEnoughListener() {
                @Override
                public void onRechargeBalanceNotEnough() {
                    startActivity(new Intent(ChatOrderActivity.this, BoyAssetActivity.class));
                }
            });
        }else{
            showToast(message);
        }
    }

    @Override
    public void onChatOrder(ChatOrderBean chatOrderBean) {

        // A null or expired order shows the start panel; otherwise the going panel resumes with
        // the remaining time.
        this.chatOrderBean = chatOrderBean;
        if (this.chatOrderBean != null) {
            if (TimeUtil.isExpired(this.chatOrderBean.getEndTime())) {
                showDoneView();
            } else {
                showGoingView();
            }
        } else {
            showDoneView();
        }
    }

    @Override
    public void onListSuccess(List<ChatTypeBean> chatTypeBeans) {
        // Only the first chat type is used; a null or empty list leaves chatTypeBean null.
        if (chatTypeBeans != null && chatTypeBeans.size() > 0) {
            this.chatTypeBean =  chatTypeBeans.get(0);
            initItems(pickRandom4(chatTypeBean.getChatTopicList()));

        }

    }

    /**
     * Returns a new list of at most four topics: empty for null or empty input, a copy in original
     * order for up to four, and four distinct random entries for more, so six topics give four of
     * them in random order; the input list is not changed.
     */
    public static  List<ChatTopicListBean> pickRandom4(List<ChatTopicListBean> list) {
        if (list == null || list.isEmpty()) {
            return new ArrayList<>();
        }
        if (list.size() <= 4) {
            return new ArrayList<>(list); // 不足4个直接返回
        }

        List<ChatTopicListBean> copy = new ArrayList<>(list); // 避免影响原集合
        Collections.shuffle(copy);                  // 随机打乱
        // subList is a view over copy, so wrapping it in a new ArrayList gives an independent
        // list.
        return new ArrayList<>(copy.subList(0, 4)); // 取前4个
    }

    @Override
    public void onRandGirlSuccess(List<String> result) {


        if (result == null || result.isEmpty()) {
            return;
        }
        // With fewer than five URLs the avatars stay hidden and avatarList keeps its old value, so
        // the swap stays idle.
        if (result.size() < 5) {
            return;
        }

        // The list reference is kept, not copied, and later swaps may pick any index in it,
        // including ones past the first five.
        avatarList = result;
        for (int i = 0; i < 5; i++) {
            if (i == 0) {
                avatar1.setVisibility(View.VISIBLE);
                GlideUtils.showImage(avatar1, result.get(i));
            } else if (i == 1) {
                avatar2.setVisibility(View.VISIBLE);
                GlideUtils.showImage(avatar2, result.get(i));
            } else if (i == 2) {
                avatar3.setVisibility(View.VISIBLE);
                GlideUtils.showImage(avatar3, result.get(i));
            } else if (i == 3) {
                avatar4.setVisibility(View.VISIBLE);
                GlideUtils.showImage(avatar4, result.get(i));
            } else if (i == 4) {
                avatar5.setVisibility(View.VISIBLE);
                GlideUtils.showImage(avatar5, result.get(i));
            }
        }

    }


    /**
     * On each timer tick this fades one random slot (1–5) and loads a random URL into a second
     * random slot. If the second draw equals the first, slot 1 is used instead; for example, draws
     * of 3 and 3 fade slot 3 and reload slot 1.
     */
    private void fadeInFadeOutView() {

        if (avatarList == null) return;
        if (avatarList.size() == 0)return;
        Random random = new Random();
        int index = random.nextInt(5) + 1;

        switch (index) {
            case 1:
                CommonUtil.fadeOut(avatar1);
                break;
            case 2:
                CommonUtil.fadeOut(avatar2);
                break;
            case 3:
                CommonUtil.fadeOut(avatar3);
                break;
            case 4:
                CommonUtil.fadeOut(avatar4);
                break;
            case 5:
                CommonUtil.fadeOut(avatar5);
                break;
        }
        int index2 = random.nextInt(5) + 1;
        index2 = index2 == index ? 1 : index2;
        // The index ranges over the whole list, so the same URL can appear again.
        int avatarIndex = random.nextInt(avatarList.size());
        switch (index2) {
            case 1:
                GlideUtils.showImage(avatar1, avatarList.get(avatarIndex));
                break;
            case 2:
                GlideUtils.showImage(avatar2, avatarList.get(avatarIndex));
                break;
            case 3:
                GlideUtils.showImage(avatar3, avatarList.get(avatarIndex));
                break;
            case 4:
                GlideUtils.showImage(avatar4, avatarList.get(avatarIndex));
                break;
            case 5:
                GlideUtils.showImage(avatar5, avatarList.get(avatarIndex));
                break;
        }

    }

    /**
     * The null check stops repeated showGoingView calls from stacking timers; the first tick fires
     * at once and then every 4000 ms, on the Timer thread, which is why it only posts a message.
     */
    private void startAvatarAnimation() {
        if (avatarTimer == null) {
            avatarTimer = new Timer();
            avatarTimerTask = new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(1);
                }
            };
            avatarTimer.schedule(avatarTimerTask, 0, 4000);
        }


    }


    /**
     * A cancelled Timer cannot be rescheduled, so both fields are nulled and startAvatarAnimation
     * can build new ones.
     */
    private void stopAvatarAnimation() {
        if (avatarTimer != null) {

            avatarTimerTask.cancel();
            avatarTimer.cancel();
            avatarTimer.purge();
            avatarTimerTask = null;
            avatarTimer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Only the avatar timer and pending handler messages are stopped here; the countdown and
        // the counter thread keep running.
        stopAvatarAnimation();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Clearing chatOrderBean makes later reply events do nothing; stopCount also sets isStop so
     * the counter thread ends.
     */
    private void showDoneView() {

        layoutSummonGoing.setVisibility(View.GONE);
        layoutSummonStart.setVisibility(View.VISIBLE);

        chatOrderBean = null;
        stopCount();
        stopAvatarAnimation();

    }

    /**
     * The countdown and the topic title need an order, but the counter thread and the avatar
     * animation start either way.
     */
    private void showGoingView() {

        layoutSummonGoing.setVisibility(View.VISIBLE);
        layoutSummonStart.setVisibility(View.GONE);

        if (chatOrderBean != null) {
            // The returned difference is used as milliseconds by CountDownTimer and stringForTime.
            startCount(TimeUtil.getDifferenceTime(chatOrderBean.getEndTime()));
            tvSummonTitle.setText(String.format("#%s#", chatOrderBean.getChatTopicName()));
        }

        startCountTask();
        startAvatarAnimation();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit refreshes the counter and drops any topic selection.
        updateInputInfo();

    }

    /**
     * For 7 characters the counter shows "7/25". If a topic was selected, its id is cleared and
     * every button is deselected.
     */
    private void updateInputInfo() {
        if (maxLength != 0) {
            int length = etText.getText().toString().length();
            tvInputInfo.setText(String.format("%d/%d", length, maxLength));

        }

        if (selectedTopicId != null) {
            selectedTopicId = null;
            for (int i = 0; i < flexBoxLayout.getChildCount(); i++) {
                View childView = flexBoxLayout.getChildAt(i);
                childView.setSelected(false);
            }

        }

    }



    /**
     * Rebuilds the topic buttons; each one carries its topic id under R.id.topic_tag_1 and shares
     * itemOnClick.
     */
    private void initItems(List<ChatTopicListBean> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        flexBoxLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            ChatTopicListBean labsBean = list.get(i);
            TextView button = (TextView) LayoutInflater.from(this).inflate(R.layout.item_dynamic_topic, flexBoxLayout, false);
            button.setText(labsBean.getName());
            button.setTag(R.id.topic_tag_1, labsBean.getChatTopicId());
            button.setOnClickListener(itemOnClick);
            flexBoxLayout.addView(button);
        }
    }

    /**
     * Copies the tapped button's text into etText and leaves only that button selected.
     */
    private View.OnClickListener itemOnClick = (v) -> {
        for (int i = 0; i < flexBoxLayout.getChildCount(); i++) {
            View childAt = flexBoxLayout.getChildAt(i);
            if (childAt == v) {
                // setText fires afterTextChanged, which clears the old selectedTopicId and
                // deselects all buttons, so the new id must be assigned after this call to
                // survive.
                etText.setText(((TextView) childAt).getText());

                if (v.getTag(R.id.topic_tag_1) != null) {
                    selectedTopicId = (String) v.getTag(R.id.topic_tag_1);
                }
            }
            // Runs after the reset caused by setText, so the tapped button ends up selected again.
            childAt.setSelected(childAt == v);
        }
    };

    /**
     * 有人抢单
     * @param event
     */
    @Subscribe
    public void onEvent(SummonCountEvent event) {


        // EventBus's default mode delivers on the posting thread, so the order and view work is
        // moved to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (chatOrderBean!=null){
                    int replyCount = chatOrderBean.getReplyCount();
                    replyCount++;

                    chatOrderBean.setReplyCount(replyCount);
                    // Only the first reply opens ChatActivity with the event's id, and only when
                    // isCheckVersion is false; later replies just add to the count.
                    if (chatOrderBean.getReplyCount() == 1){
                        if (!CommonUtil.isCheckVersion(ChatOrderActivity.this)){
                            ChatActivity.enterChatActivity(ChatOrderActivity.this, event.getEasemobId());
                        }

                    }
                }


            }
        });




    }

    /**
     * Ticks once per second to update tvSummonTime and returns to the start panel when time runs
     * out; the null check covers views cleared by unbind.
     */
    public void startCount(long mils) {

        countDownTimer = new CountDownTimer(mils, 1 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                if (tvSummonTime != null) {
                    tvSummonTime.setText(String.format("恋人匹配中...%s", stringForTime(millisUntilFinished)));
                }

            }

            @Override
            public void onFinish() {
                showDoneView();
            }
        };
        countDownTimer.start();
    }


    /**
     * Hours are dropped and minutes wrap at 60: 125000 ms gives 125 s, shown as "02 分 05 秒", and
     * 3725000 ms gives 3725 s, which also shows 02 and 05.
     */
    public static String stringForTime(long mils) {

        long seconds = mils / 1000L;
        long sec = seconds % 60;
        long minute = seconds / 60 % 60;
        Formatter mFormatter = new Formatter();

        return mFormatter.format("%02d 分 %02d 秒", minute, sec).toString();
    }

    public void stopCount() {
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // The counter thread sees this at its next loop check, within about one second.
        isStop = true;
    }

    @Override
    public void onDestroy() {
        // Unregisters only if registered, then stops the countdown and the counter before the base
        // teardown.
        if (EventBus.getDefault().isRegistered(this)){

            EventBus.getDefault().unregister(this);
        }

        stopCount();
        isStop = true;
        super.onDestroy();

    }

    /**
     * A background thread starts the simulated count at 1 and adds 1–3 each second, posting every
     * value to the UI, for example 1, 3, 4, 7. It ends at 99+ or when isStop is set, and because
     * it resets isStop to false at start, an earlier stop does not block a new run.
     */
    private void startCountTask() {

        new Thread(() -> {
            Random random = new Random();
            isStop = false;
            AtomicInteger value = new AtomicInteger(1);
            runOnUiThread(() -> {
                tvSummonGirl.setText(CommonUtil.htmlToCharSequence(String.format("正在为你召唤小姐姐<br>已通知<font color=\"#FE6C7D\">%s</font>位",value.get())));
            });

            while (value.get() < 100 && !isStop) {
                // 每秒自增1-3
                value.addAndGet(random.nextInt(3) + 1);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the UI thread and reads the latest value, which may have grown
                        // since the post; at 99 or more it shows 99+ and stops the loop.
                        if (value.get() >= 99) {
                            isStop = true;
                            tvSummonGirl.setText(CommonUtil.htmlToCharSequence("正在为你召唤小姐姐<br>已通知<font color=\"#FE6C7D\">99+</font>位"));
                        }else{
                            tvSummonGirl.setText(CommonUtil.htmlToCharSequence(String.format("正在为你召唤小姐姐<br>已通知<font color=\"#FE6C7D\">%s</font>位",value.get())));
                        }

                    }
                });

                // An interrupt ends the loop instead of continuing to count.
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;

                }
            }
        }).start();
    }

    /**
     * Written by the UI thread and the counter thread and read in the loop, so volatile makes each
     * write visible across threads.
     */
    volatile boolean isStop = false;
}

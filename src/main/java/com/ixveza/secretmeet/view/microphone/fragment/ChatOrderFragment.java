/*
 * Runs the chat-order screen: loadData asks the presenter for the chat types and the user's
 * current order, and the replies arrive in onListSuccess and onChatOrder. chatOrderBean is the
 * shared state that decides most behaviour. While it is non-null an order is running, a countdown
 * shows its remaining time, and taps on the summon areas are ignored. When it is null those taps
 * open ChatOrderActivity-style ordering with the first chat type, and the result comes back
 * through onActivityResult. Separately, a Handler starts a looping pulse animation on the wave
 * image three seconds after the screen becomes visible. EventBus events refresh the free-count tip
 * and count replies to the running order.
 */
package com.ixveza.secretmeet.view.microphone.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.BaseMvpFragment;
import com.ixveza.secretmeet.entiy.summon.ChatOrderBean;
import com.ixveza.secretmeet.entiy.summon.ChatTypeBean;
import com.ixveza.secretmeet.event.SummonCountEvent;
import com.ixveza.secretmeet.event.SummonFreeCountEvent;
import com.ixveza.secretmeet.presenter.microphone.SummonChatListContract;
import com.ixveza.secretmeet.presenter.microphone.SummonChatListPresenter;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.LogUtil;
import com.ixveza.secretmeet.utils.SPUtil;
import com.ixveza.secretmeet.utils.TimeUtil;
import com.ixveza.secretmeet.view.MainActivity;
import com.ixveza.secretmeet.view.club.activity.ChatActivity;
import com.ixveza.secretmeet.view.community.activity.IncomeRankActivity;
import com.ixveza.secretmeet.view.microphone.FreeChatDialogFragment;
import com.ixveza.secretmeet.view.microphone.activity.CallOrderActivity;
import com.ixveza.secretmeet.view.microphone.activity.ChatOrderOldActivity;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChatOrderFragment extends BaseMvpFragment<SummonChatListPresenter> implements SummonChatListContract.View {

    @BindView(R.id.iv_wave_1)
    ImageView ivWave1;

    @BindView(R.id.iv_rank)
    ImageView ivRank;
    @BindView(R.id.layout_summon_header)
    LinearLayout layoutSummonHeader;
    @BindView(R.id.layout_summon_default)
    FrameLayout layoutSummonDefault;
    @BindView(R.id.tv_summon_time)
    TextView tvSummonTime;
    @BindView(R.id.layout_summon_girl)
    FrameLayout layoutSummonGirl;
    @BindView(R.id.layout_voice_match)
    FrameLayout layoutVoiceMatch;
    @BindView(R.id.layout_chat)
    FrameLayout layoutChat;
    @BindView(R.id.tv_chat_tip)
    TextView tvChatTip;
    @BindView(R.id.tv_open_match)
    TextView tvOpenMatch;
    /**
     * First entry of the loaded chat-type list, set by initList. It stays null until the list
     * arrives, and onChooseSummon ignores null, so taps before then do nothing.
     */
    private ChatTypeBean firstChatType;
    /**
     * The order in progress. Non-null blocks new orders from the click handlers, and showDoneView
     * sets it back to null.
     */
    private ChatOrderBean chatOrderBean;
    private List<String> avatarList = new ArrayList<>();
    /**
     * Kept so stopCount can cancel the running countdown.
     */
    private CountDownTimer countDownTimer;


    /**
     * time is the remaining duration in milliseconds. The timer ticks once per second, and each
     * tick rewrites the status text.
     */
    public void startCount(long time) {
        countDownTimer = new CountDownTimer(time, 1000) {

            public void onTick(long millisUntilFinished) {
                // The bound view becomes null once the bindings are unbound, so a tick arriving
                // afterwards is skipped.
                if (tvSummonTime != null) {
                    tvSummonTime.setText(String.format("恋人匹配中...%s", stringForTime(millisUntilFinished)));// 设置倒计时时间
                }
            }

            // On expiry, showDoneView hides the status and clears the order, which lets the user
            // place a new one.
            public void onFinish() {
                showDoneView();
            }
        };
        countDownTimer.start();// 开始计时
    }

    /**
     * 将long转换为 分 秒形式
     */
    public static String stringForTime(long timeMs) {
        // Hours are dropped by the modulo. For example, 125000 ms gives 125 s, which is 2 minutes
        // and 5 seconds, and prints as "02 分 05 秒". 3725000 ms gives 62 minutes, which wraps to 2,
        // so it prints the same string.
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;

        Formatter formatter = new Formatter();

        return formatter.format("%02d 分 %02d 秒", minutes, seconds).toString();
    }

    /**
     * Safe to call repeatedly; after the first call the field is null and nothing happens.
     */
    public void stopCount() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Subscribe
    public void onEvent(SummonFreeCountEvent event) {
        setTvFreeSummonCount();
    }

    /**
     * Each reply to the running order bumps its count on the UI thread. Only the step to exactly
     * 1, the first reply, opens ChatActivity for the event's user id, unless
     * CommonUtil.isCheckVersion returns true. With no running order the event is ignored.
     */
    @Subscribe
    public void onEvent(final SummonCountEvent event) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (chatOrderBean != null) {
                    int count = chatOrderBean.getReplyCount();
                    chatOrderBean.setReplyCount(count + 1);
                    if (chatOrderBean.getReplyCount() == 1) {
                        if (CommonUtil.isCheckVersion(mActivity))
                            return;
                        ChatActivity.enterChatActivity(mActivity, event.getEasemobId());
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // The pulse is started only when the host is MainActivity showing index 0.
        if (getActivity() != null && getActivity() instanceof MainActivity && ((MainActivity) getActivity()).getCurrentIndex() == 0) {
            LogUtil.e("开始动画2");
            startCircleAnimation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.e("停止动画2");
        stopCircleAnimation();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            LogUtil.e("停止动画1");
            stopCircleAnimation();
        } else {
            LogUtil.e("开始动画1");
            startCircleAnimation();
        }
    }

    public void startCircleAnimation() {
        // The hasMessages check keeps resume and unhide from queuing a second start. The delayed
        // message with what 0 reaches the handler, which calls setAnim1 three seconds later.
        if (!handler.hasMessages(0)) {
            LogUtil.e("正式开始了");
            handler.sendEmptyMessageDelayed(0, 3000);
        }
    }

    /**
     * Clears the running pulse and also removes any pending start message, so a stop within the 3
     * s delay cancels the start.
     */
    public void stopCircleAnimation() {
        if (ivWave1.getAnimation() != null) {
            ivWave1.clearAnimation();
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Drops the EventBus subscription registered in initView, the countdown and queued handler
     * messages, so none of them touch this fragment after it is destroyed.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        stopCount();
        handler.removeCallbacksAndMessages(null);
        if (ivWave1 != null && ivWave1.getAnimation() != null) {
            ivWave1.clearAnimation();
        }
        super.onDestroy();
    }


    /**
     * Setting the order to null re-enables the summon taps and makes later SummonCountEvents do
     * nothing.
     */
    private void showDoneView() {
        tvSummonTime.setVisibility(View.GONE);
        chatOrderBean = null;
    }


    /**
     * Needs a non-null chatOrderBean. The countdown length is the time from now until the order's
     * end time, as computed by TimeUtil.getDifferenceTime.
     */
    private void showGoingView() {
        tvSummonTime.setVisibility(View.VISIBLE);
        startCount(TimeUtil.getDifferenceTime(chatOrderBean.getEndTime()));
    }


    @Override
    protected SummonChatListPresenter getPresenter() {
        return new SummonChatListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_order;
    }

    @Override
    protected void initView() {
        super.initView();
        // Paired with the guarded unregister in onDestroy.
        EventBus.getDefault().register(this);
        ivRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), IncomeRankActivity.class));
            }
        });

        layoutSummonGirl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while an order is running does nothing.
                if (chatOrderBean != null)
                    return;
                onChooseSummon(firstChatType);
            }
        });

        setTvFreeSummonCount();

        layoutVoiceMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CallOrderActivity.class));
            }
        });


        layoutChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as the girl layout: a running order blocks a new one.
                if (chatOrderBean != null) {
                    return;
                }
                onChooseSummon(firstChatType);
            }
        });

        tvOpenMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CallOrderActivity.class));
            }
        });


    }


    /**
     * Handles only message 0, which triggers the pulse.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                setAnim1();
            }
        }
    };

    /**
     * Scales the wave from 1x to 1.8x around its centre while fading it from opaque to clear. Both
     * parts repeat forever (-1), and the set's 2000 ms duration applies to both.
     */
    private void setAnim1() {
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1.8f, 1f, 1.8f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);


        scaleAnimation.setDuration(2000);
        scaleAnimation.setRepeatCount(-1);

        alphaAnimation.setRepeatCount(-1);

        animationSet.setDuration(2000);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);

        ivWave1.startAnimation(animationSet);
    }

    private void showFirstDialog() {
        // The stored flag is set to false before showing, so the dialog appears once. Closing it
        // opens the summon flow with the first chat type.
        if (SPUtil.getBoolean("man_first_guide_show")) {
            SPUtil.saveboolean("man_first_guide_show", false);
            FreeChatDialogFragment freeChatDialogFragment = new FreeChatDialogFragment();
            freeChatDialogFragment.setHideSuccessListener(new FreeChatDialogFragment.HideSuccessListener() {
                @Override
                public void onHide() {
                    onChooseSummon(firstChatType);
                }
            });
            freeChatDialogFragment.show(getChildFragmentManager(), "FreeChatDialogFragment");
        }
    }


    /**
     * Fires two independent requests. Their replies may come back in either order, through
     * onListSuccess and onChatOrder.
     */
    @Override
    protected void loadData() {
        mPresenter.getList();
        mPresenter.getChatOrder();
    }

    @Override
    public void onListSuccess(List<ChatTypeBean> chatTypeBeans) {
        //初始化召唤列表
        initList(chatTypeBeans);
    }

    @Override
    public void onRandGirlSuccess(List<String> avatarList) {
        this.avatarList = avatarList;
        avatarList.size();
    }

    @Override
    public void onChatOrder(ChatOrderBean chatOrderBean) {
        this.chatOrderBean = chatOrderBean;

        if (chatOrderBean != null) {
            // An order counts as running only with at most 4 replies and an end time not yet
            // passed. For example, 5 replies shows the done view even if time remains.
            if (chatOrderBean.getReplyCount() <= 4 && !TimeUtil.isExpired(chatOrderBean.getEndTime())) {
                showGoingView();
            } else {
                //已结束
                showDoneView();
            }
        } else {
            showDoneView();
        }
    }

    private void initList(List<ChatTypeBean> chatTypeBeans) {
        // A null or empty list leaves firstChatType unchanged.
        if (chatTypeBeans == null || chatTypeBeans.size() == 0)
            return;
        firstChatType = chatTypeBeans.get(0);
    }

    /**
     * 选择召唤的条目
     */
    private void onChooseSummon(ChatTypeBean chatTypeBean) {
        if (chatTypeBean == null) {
            return;
        }

        // Request code 100 is the one onActivityResult checks.
        startActivityForResult(new Intent(getActivity(), ChatOrderOldActivity.class).putExtra("chatTypeBean", chatTypeBean), 100);
    }


    public void setTvFreeSummonCount() {
        int count = MyApplication.getInstance().getAllUserData().getTodayRemainFreeCountOfChatOrder();

        // For example, a count of 3 shows "今日免费剩余3次". Only exactly 0 switches to the used-up text.
        if (count != 0) {
            tvChatTip.setText(String.format("今日免费剩余%s次", count));
        } else {
            tvChatTip.setText("今日免费已用完");
        }
    }

    /**
     * 召唤结果回调，成功后展示最新的召唤订单
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the summon request updates the screen. The returned order
        // replaces the current one, starts its countdown and refreshes the free-count tip.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            //将最新的chatorder获取后，展示
            chatOrderBean = (ChatOrderBean) data.getSerializableExtra("chatOrder");
            showGoingView();
            setTvFreeSummonCount();
        }

    }
}

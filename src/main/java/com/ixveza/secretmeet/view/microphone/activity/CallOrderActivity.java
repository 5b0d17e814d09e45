/*
 * Runs a timed voice-matching screen with two roles, chosen by the user's sex value. For sex 1, a
 * tap fetches a candidate list through the presenter, and onListSuccess then starts a one-second
 * counter. It sends a voiceMatching command to one candidate at a time, moves on after a timeout
 * or a refuse/busy event, and opens a voice call when the current candidate accepts. For other
 * users, the button toggles a published match state through the presenter's add and delete calls.
 * The type field, the handler's messages and stopCount tie these flows together, and onPause ends
 * the sex-1 flow.
 */
package com.ixveza.secretmeet.view.microphone.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hyphenate.easecallkit.EaseCallKit;
import com.hyphenate.easecallkit.base.EaseCallType;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.activity.BaseMvpActivity;
import com.ixveza.secretmeet.easemob.utils.MessageUtil;
import com.ixveza.secretmeet.entiy.VersionData;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.entiy.summon.CallMatchBean;
import com.ixveza.secretmeet.event.VoiceMatchEvent;
import com.ixveza.secretmeet.presenter.microphone.CallOrderContract;
import com.ixveza.secretmeet.presenter.microphone.CallOrderPresenter;
import com.ixveza.secretmeet.utils.CheckAudioPermission;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.DialogUtil;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.utils.LogUtil;
import com.ixveza.secretmeet.utils.PermissionUtils;
import com.ixveza.secretmeet.view.club.activity.VideoCallActivity;
import com.ixveza.secretmeet.view.microphone.CallOrderDialogFragment;
import com.ixveza.secretmeet.view.my.activity.BoyAssetActivity;
import com.ixveza.secretmeet.view.my.dialog.CommonDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements CallOrderContract.View, so the presenter's results arrive through the on*Success,
 * on*Fail and on*Status callbacks below.
 */
public class CallOrderActivity extends BaseMvpActivity<CallOrderPresenter> implements CallOrderContract.View {

    private static final String TAG = "CallOrderActivity";

    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.tv_match_button)
    TextView tvMatchButton;
    @BindView(R.id.avatar1)
    ImageView avatar1;
    @BindView(R.id.avatar2)
    ImageView avatar2;
    @BindView(R.id.avatar3)
    ImageView avatar3;
    @BindView(R.id.avatar4)
    ImageView avatar4;
    @BindView(R.id.avatar5)
    ImageView avatar5;
    @BindView(R.id.tv_summon_time)
    TextView tvSummonTime;

    /**
     * The sex-1 branch starts at 0 in initData, while other users stay at -1 until a presenter
     * callback sets it. The handler's message 1, onEvent, onPause and both click handlers branch
     * on this value.
     */
    private int type = -1;//-1 未知  0 可以点击  1 正在速配中

    private Timer timer;//定时器
    private TimerTask timerTask;//定时任务
    private Timer avatarTimer;//头像动画定时器
    private TimerTask avatarTimerTask;//头像动画定时任务
    /**
     * Holds the number of message-0 ticks since startCount. The tick at second n sees the value n,
     * so with the default 120 the session ends about 120 seconds after startCount.
     */
    private int voiceMatchWaitTime;//记录等待时间
    /**
     * This default is replaced in initData when the server sends a non-zero voice match time.
     */
    private int maxVoiceMatchWaitTime = 120;//最大等待时间
    /**
     * Sets how many seconds one candidate gets before the next is contacted.
     */
    private int maxGirlVoiceMatchWaitTime = 10;//最大女生端等待时间
    private CallMatchBean callMatchData;
    /**
     * Counts the seconds waited on the current candidate. sendMatchToGirl resets it to 0, and a
     * refuse or busy event jumps it to the maximum.
     */
    private int girlWaitTime = 0;
    /**
     * Indexes the next candidate to contact, and wraps to 0 at the end of the list.
     */
    private int girlIndex;
    /**
     * Holds the full id of the candidate contacted last. onEvent ignores events from any other id,
     * and onPause sends the cancel command to this id.
     */
    private String girlEasemobId;
    /**
     * Created on the main thread, so the Timer threads post here instead of touching views.
     * Message 0 is the overall wait tick, 1 the per-candidate poll, and 2 one avatar animation
     * step.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    // Once the limit is reached, the match button returns, the countdown view
                    // hides and stopCount ends both timers.
                    if (voiceMatchWaitTime >= maxVoiceMatchWaitTime) {
                        tvMatchButton.setVisibility(View.VISIBLE);
                        tvSummonTime.setVisibility(View.GONE);
                        type = 0;
                        stopCount();
                    }
                    // Increments even on the stopping tick, which is harmless because startCount
                    // resets the counter.
                    voiceMatchWaitTime++;
                    break;
                case 1:
                    // The poll chain only continues while type is 1, so setting type to 0 ends it
                    // at the next poll.
                    if (type == 1) {
                        if (girlWaitTime >= maxGirlVoiceMatchWaitTime) {
                            // sendMatchToGirl posts message 1 again at once, so the chain restarts
                            // for the next candidate. With a limit of 10, the polls see 0 through
                            // 10 one second apart, so each candidate waits about 10 seconds.
                            sendMatchToGirl();
                        } else {
                            girlWaitTime++;
                            sendEmptyMessageDelayed(1, 1000);
                        }
                    }
                    break;
                case 2:
                    try {
                        // An exception from one animation step is printed and swallowed, so later
                        // steps from the repeating avatar timer still run.
                        fadeInFadeOutView();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Resets the counter and the candidate index on every call, but schedules a timer only when
     * none is running, so repeated calls never stack timers. Ticks start immediately and repeat
     * every 1000 ms on the Timer thread.
     */
    public void startCount() {
        voiceMatchWaitTime = 0;
        girlIndex = 0;
        if (timer == null) {
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(0);
                }
            };
            timer.schedule(timerTask, 0, 1000);
        }
    }

    /**
     * Both fields are nulled after cancel because a cancelled java.util.Timer cannot be scheduled
     * again, and startCount creates a new one only when the field is null.
     */
    public void stopCount() {
        if (timer != null) {
            timerTask.cancel();
            timer.cancel();
            timer.purge();

            timerTask = null;
            timer = null;
        }
        // Clears the whole handler queue, including pending candidate polls and animation steps,
        // but only when a tick message is pending.
        if (handler != null && handler.hasMessages(0)) {
            handler.removeCallbacksAndMessages(null);
        }
        // Stopping the count always stops the avatar animation as well.
        stopAvatarAnimation();
    }

    private void sendMatchToGirl() {
        // Does nothing when there is no list or the list is empty, so no poll chain starts.
        if (callMatchData == null || callMatchData.getMatchingGirlList() == null || callMatchData.getMatchingGirlList().size() <= 0) {
            return;
        }
        // Wraps around the list, so candidates are retried in order. For example, with 3
        // candidates, index 3 becomes 0.
        if (girlIndex >= callMatchData.getMatchingGirlList().size()) {
            girlIndex = 0;
        }
        // Builds the id by prefixing the user id with "htho.user.". onEvent compares events
        // against this full form, and talkRelation later strips the prefix again.
        String girlEasemobId = "htho.user." + callMatchData.getMatchingGirlList().get(girlIndex).getUserId();
        this.girlEasemobId = girlEasemobId;
        MessageUtil.sendVoiceCmdMessage(girlEasemobId, "voiceMatching");
        girlIndex++;
        // Resetting the wait gives the new candidate the full window before the poll advances
        // again.
        girlWaitTime = 0;
        handler.sendEmptyMessage(1);//每秒检测女生是否回复，超时则发给下一个女生
    }

    /**
     * Receives match replies through EventBus, which this activity registers in initData. With the
     * default posting mode the method runs on the poster's thread, which is why view changes below
     * go through runOnUiThread.
     */
    @Subscribe
    public void onEvent(VoiceMatchEvent voiceMatchEvent) {
        LogUtil.e(TAG, voiceMatchEvent.getAction());
        // Events are dropped while a voice call is active, while not matching, or when they come
        // from an id other than the last contacted one.
        if (MyApplication.getInstance().isInVoice) {
            return;
        }
        if (type == 0) {//不是发布状态时中断
            return;
        }
        if (girlEasemobId == null || !girlEasemobId.equals(voiceMatchEvent.getEasemobId())) {
            return;
        }
        switch (voiceMatchEvent.getAction()) {
            case "voiceMatchAccept":
                LogUtil.e(TAG, "接受");
                // Passes the bare user id to talkRelation by stripping the prefix that
                // sendMatchToGirl added.
                mPresenter.talkRelation(girlEasemobId.replace("htho.user.", ""));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvMatchButton.setVisibility(View.VISIBLE);
                        tvSummonTime.setVisibility(View.GONE);
                        type = 0;
                        // Setting type to 0 and stopping the timers before the call starts keeps
                        // the poll chain from contacting further candidates.
                        stopCount();
                        EaseCallKit.getInstance().startSingleCall(EaseCallType.SINGLE_VOICE_CALL, girlEasemobId, null,
                                VideoCallActivity.class, 2, null);
                    }
                });
                break;
            case "voiceMatchRefuse":
            case "voiceInBusy":
                // Jumping to the limit makes the next message-1 poll, within a second, contact the
                // next candidate instead of waiting out the window.
                girlWaitTime = maxGirlVoiceMatchWaitTime;//直接跳到下一个发送
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_call_order;
    }

    @Override
    protected void initData() {
        // Registers before anything can send a command, so replies reach onEvent. onDestroy
        // unregisters.
        EventBus.getDefault().register(this);

        CommonUtil.setFullScreenInRank(this);
        int statusBarHeight = CommonUtil.getStatusHeightPx(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.dimen_44));
        // The title bar is pushed down by the status bar height because the screen is laid out
        // full screen.
        params.setMargins(0, statusBarHeight, 0, 0);
        title.setLayoutParams(params);
        VersionData versionData = MyApplication.getInstance().getVersionData();
        // Both limits come from the server only when the voice match time is non-zero, and the
        // girl wait time only when it is positive.
        if (versionData != null && versionData.getVoiceMatchTime() != 0) {
            maxVoiceMatchWaitTime = versionData.getVoiceMatchTime();
            if (versionData.getGirlVoiceMatchWaitTime() > 0) {
                maxGirlVoiceMatchWaitTime = versionData.getGirlVoiceMatchWaitTime();
            }
        }

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallOrderDialogFragment callOrderFragment = new CallOrderDialogFragment();
                callOrderFragment.show(getSupportFragmentManager(), "CallOrderDialogFragment");
            }
        });

        UserInfo userInfo = MyApplication.getInstance().getUserData();
        // Sex value 1 gets the caller flow below. Any other value gets the publish/cancel flow in
        // the else branch.
        if (userInfo.getSex() == 1) {//男性用户
            tvMatchButton.setVisibility(View.VISIBLE);
            type = 0;
            CallOrderDialogFragment callOrderFragment = new CallOrderDialogFragment();
            callOrderFragment.show(getSupportFragmentManager(), "CallOrderDialogFragment");
            // The dialog's start callback follows the button's path, without the diamond balance
            // check.
            callOrderFragment.setClickInterface(new CallOrderDialogFragment.ClickInterface() {
                @Override
                public void onClicked() {
                    if (MyApplication.getInstance().isInVoice) {
                        return;
                    }
                    // With microphone permission, type is set to 1 before the fetch. onListFail
                    // sets it back to 0.
                    if (CheckAudioPermission.isHasVoicePermission(CallOrderActivity.this)) {
                        type = 1;
                        mPresenter.getCallMatchList();
                    } else {
                        CommonDialogFragment confirmFragment = CommonDialogFragment.newInstance("语音通话功能需要授权麦克风权限？", "确定", R.drawable.pink_button_gradient_shape_bg);
                        confirmFragment.show(getSupportFragmentManager(), "ClubCommonDialogFragment");
                        confirmFragment.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                            @Override
                            public void onConfirm() {
                                // Requests the permissions. A denial offers a route to the app
                                // settings, and a grant continues exactly like the path that
                                // already had permission.
                                new RxPermissions(CallOrderActivity.this).request(PermissionUtils.getVoiceCallRxPermissions()).subscribe(granted -> {
                                    if (!granted) {
                                        DialogUtil.showNormalDialog(CallOrderActivity.this, "授权录音权限", "录音权限无法获取，不能进行语音通话，是否要去重新设置？",
                                                (dialogInterface, i) -> {
                                                    CommonUtil.getAppDetailSettingIntent(CallOrderActivity.this);
                                                    dialogInterface.dismiss();
                                                }).show();
                                    } else {
                                        type = 1;
                                        mPresenter.getCallMatchList();
                                    }
                                });
                            }
                        });
                    }
                }

                @Override
                public void onRecharge() {
                    CommonDialogFragment confirmFragment = CommonDialogFragment.newInstance("您的余额不足，请前往充值", "充值", R.drawable.ch_bg_dialog_single_confirm);
                    confirmFragment.show(getSupportFragmentManager(), "CommonDialogFragment1");
                    confirmFragment.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                        @Override
                        public void onConfirm() {
                            startActivity(new Intent(CallOrderActivity.this, BoyAssetActivity.class));
                        }
                    });
                }
            });

            tvMatchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Parses the diamond balance string. For example, "9.5" opens the recharge
                    // prompt and stops here, while "10" continues.
                    if (Double.parseDouble(userInfo.getAssetDiamond()) < 10) {
                        CommonDialogFragment confirmFragment = CommonDialogFragment.newInstance("您的余额不足，请前往充值", "充值", R.drawable.ch_bg_dialog_single_confirm);
                        confirmFragment.show(getSupportFragmentManager(), "CommonDialogFragment1");
                        confirmFragment.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                            @Override
                            public void onConfirm() {
                                startActivity(new Intent(CallOrderActivity.this, BoyAssetActivity.class));
                            }
                        });
                        return;
                    }
                    // A new match cannot start while a voice call is already active.
                    if (MyApplication.getInstance().isInVoice) {
                        showToast("正在通话中");
                        return;
                    }
                    if (CheckAudioPermission.isHasVoicePermission(CallOrderActivity.this)) {
                        type = 1;
                        mPresenter.getCallMatchList();
                    } else {
                        CommonDialogFragment confirmFragment = CommonDialogFragment.newInstance("语音通话功能需要授权麦克风权限？", "确定", R.drawable.pink_button_gradient_shape_bg);
                        confirmFragment.show(getSupportFragmentManager(), "ClubCommonDialogFragment");
                        confirmFragment.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                            @Override
                            public void onConfirm() {
                                new RxPermissions(CallOrderActivity.this).request(PermissionUtils.getVoiceCallRxPermissions()).subscribe(granted -> {
                                    if (!granted) {
                                        DialogUtil.showNormalDialog(CallOrderActivity.this, "授权录音权限", "录音权限无法获取，不能进行语音通话，是否要去重新设置？",
                                                (dialogInterface, i) -> {
                                                    CommonUtil.getAppDetailSettingIntent(CallOrderActivity.this);
                                                    dialogInterface.dismiss();
                                                }).show();
                                    } else {
                                        type = 1;
                                        mPresenter.getCallMatchList();
                                    }
                                });
                            }
                        });
                    }
                }
            });
        } else {
            tvMatchButton.setVisibility(View.VISIBLE);
            // The status request decides the first state. Until a callback sets type, clicks are
            // ignored.
            mPresenter.getCallMatchStatus();
            tvMatchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type == -1) {
                        return;
                    }
                    if (type == 1) {//已经开启速配，取消速配
                        mPresenter.deleteCallMatch();
                    } else {//发布速配
                        mPresenter.addCallMatch();
                    }
                }
            });
        }
        // Avatars for the animation are requested for both roles, and the result arrives in
        // onRandGirlSuccess.
        int sex = MyApplication.getInstance().getUserData().getSex();
        mPresenter.getRandGirl(sex);//获取随机女生头像列表
    }

    @Override
    protected void onClick() {

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (MyApplication.getInstance().getUserData().getSex() == 1) {//如果男性
            if (type == 1) {//等待中取消匹配
                MessageUtil.sendVoiceCmdMessage(girlEasemobId, "voiceMatchCancel");
                showToast("已取消语音速配");
            }
            tvMatchButton.setVisibility(View.VISIBLE);
            tvSummonTime.setVisibility(View.GONE);
            type = 0;
            stopCount();
        } else {
            stopAvatarAnimation();
        }
    }

    @Override
    protected void onDestroy() {
        // Checks first, so the subscriber is never unregistered twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected CallOrderPresenter getPresenter() {
        return new CallOrderPresenter();
    }

    @Override
    public void onListSuccess(CallMatchBean callMatchData) {
        this.callMatchData = callMatchData;
        tvMatchButton.setVisibility(View.GONE);
        tvSummonTime.setVisibility(View.VISIBLE);
        startCount();
        if (!CommonUtil.isCheckVersion(this)) {
            sendMatchToGirl();
        }
        startAvatarAnimation();
    }

    @Override
    public void onListFail() {
        type = 0;
    }


    @Override
    public void onOpenMatchStatus(boolean open) {
        if (open) {
            type = 1;
            setMatchButton();
            startAvatarAnimation();
        } else {
            type = 0;
            setMatchButton();
            stopAvatarAnimation();
        }
    }

    @Override
    public void onMatchStatus(boolean open) {
        if (open) {
            mPresenter.addCallMatch();
        } else {
            type = 0;
            setMatchButton();
        }
    }

    @Override
    public void onRandGirlSuccess(List<String> avatars) {
        // Needs at least five avatars. With fewer, the image views keep their layout visibility
        // and avatarList stays as it was, so animation steps on an empty list return early.
        if (avatars == null || avatars.isEmpty() || avatars.size() < 5) {
            return;
        }
        avatarList = avatars;
        for (int i = 0; i < 5; i++) {
            if (i == 0) {
                avatar1.setVisibility(View.VISIBLE);
                GlideUtils.showImage(avatar1, avatars.get(i));
            } else if (i == 1) {
                avatar2.setVisibility(View.VISIBLE);
                GlideUtils.showImage(avatar2, avatars.get(i));
            } else if (i == 2) {
                avatar3.setVisibility(View.VISIBLE);
                GlideUtils.showImage(avatar3, avatars.get(i));
            } else if (i == 3) {
                avatar4.setVisibility(View.VISIBLE);
                GlideUtils.showImage(avatar4, avatars.get(i));
            } else {
                avatar5.setVisibility(View.VISIBLE);
                GlideUtils.showImage(avatar5, avatars.get(i));
            }
        }
    }

    /**
     * Holds the pool that animation steps draw from. It starts empty and is replaced only by a
     * list of five or more.
     */
    private List<String> avatarList = new ArrayList<>();

    /**
     * Fades out one random slot from 1 to 5 and loads a random pool image into a second random
     * slot. A repeat draw maps to slot 1; for example, out 3 and in 3 loads into slot 1.
     */
    private void fadeInFadeOutView() {
        if (avatarList == null) {
            return;
        }
        if (avatarList.size() == 0) {
            return;
        }
        Random random = new Random();
        int fadeOutNumber = random.nextInt(5) + 1;
        switch (fadeOutNumber) {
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
        int fadeInNumber = random.nextInt(5) + 1;
        if (fadeInNumber == fadeOutNumber) {
            fadeInNumber = 1;
        }
        // Draws uniformly over the whole pool, so an image already on screen can appear again.
        int headNumber = random.nextInt(avatarList.size());
        switch (fadeInNumber) {
            case 1:
                GlideUtils.showImage(avatar1, avatarList.get(headNumber));
                break;
            case 2:
                GlideUtils.showImage(avatar2, avatarList.get(headNumber));
                break;
            case 3:
                GlideUtils.showImage(avatar3, avatarList.get(headNumber));
                break;
            case 4:
                GlideUtils.showImage(avatar4, avatarList.get(headNumber));
                break;
            case 5:
                GlideUtils.showImage(avatar5, avatarList.get(headNumber));
                break;
        }
    }

    /**
     * Runs one step immediately, then every 4000 ms. The null check keeps it to a single animation
     * timer.
     */
    private void startAvatarAnimation() {
        if (avatarTimer == null) {
            avatarTimer = new Timer();
            avatarTimerTask = new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(2);
                }
            };
            avatarTimer.schedule(avatarTimerTask, 0, 4000);
        }
    }

    /**
     * Nulled after cancel so startAvatarAnimation can create a fresh timer later.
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

    /**
     * Any type other than 1, including -1, shows the start label and style.
     */
    public void setMatchButton() {
        if (type != 1) {
            tvMatchButton.setBackgroundResource(R.drawable.ch_bg_login_button);
            tvMatchButton.setText("开启速配");
        } else {
            tvMatchButton.setBackgroundResource(R.drawable.tgx_call_order_button_white);
            tvMatchButton.setText("取消速配");
        }
    }
}

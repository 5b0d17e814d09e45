/*
 * Runs a voice-chat matching screen whose behavior splits on the user's sex field: for value 1 it
 * fetches a list of candidate girls, sends each in turn a command message carrying the game JSON,
 * waits a per-girl window, and starts a voice call when the current girl accepts; for any other
 * value it toggles the user's own open-for-matching status through the presenter. A main-thread
 * Handler is the hub: one Timer posts message 0 every second for the overall timeout, another
 * posts message 2 every 4 s to swap avatars, and message 1 re-posts itself to pace the per-girl
 * wait. The shared type field gates all of this: start requests set it to 1, and timeout,
 * acceptance, list failure and onPause set it back to 0. Replies arrive as EventBus events, so
 * registering in initData is paired with unregistering in onDestroy.
 */
package com.ixveza.secretmeet.view.microphone.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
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
import com.ixveza.secretmeet.view.microphone.GameOrderDialogFragment;
import com.ixveza.secretmeet.view.my.activity.BoyAssetActivity;
import com.ixveza.secretmeet.view.my.dialog.CommonDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CallGameActivity extends BaseMvpActivity<CallOrderPresenter> implements CallOrderContract.View {

    private static final String TAG = "CallOrderActivity";
    /**
     * For a male user 1 means invitations are cycling; for a female user 1 means the server
     * reports her as open for matching; -1 lasts only until the female status reply arrives.
     */
    private int type = -1;//-1 状态未知  0 未匹配  1 匹配中
    /**
     * Filled by onListSuccess; sendMatchToGirl cycles through its girl list.
     */
    private CallMatchBean callMatchData;//当前匹配列表

    /**
     * Set by sendMatchToGirl; onEvent accepts replies only from this id, and onPause sends the
     * cancel command to it.
     */
    private String girlEasemobId;//正在给谁发送信息

    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.tv_match_button)
    TextView tvMatchButton;
    @BindView(R.id.tv_summon_time)
    TextView tvSummonTime;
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

    /**
     * Seconds elapsed in the whole search, counted by message 0 and reset by startCount.
     */
    private int voiceMatchWaitTime;//等待女生响应时间
    private int maxVoiceMatchWaitTime = 120;//最大等待女生响应时间，单位秒
    /**
     * Both limits can be replaced from VersionData in initData; the per-girl value is taken only
     * when it is positive, otherwise this default stays.
     */
    private int maxGirlVoiceMatchWaitTime = 10;//单个女生最大响应等待时间，单位秒

    /**
     * Seconds spent on the current girl; zeroed on each invitation and forced to the limit by a
     * busy or refuse reply.
     */
    private int girlWaitTime = 0;//单个女生等待响应时间记录

    /**
     * Position of the next girl to invite; startCount resets it to 0.
     */
    private int girlIndex;//遍历女生

    /**
     * Drives the once-per-second timeout tick (message 0); null whenever no search is running.
     */
    private Timer timer;//定时器
    private TimerTask timerTask;//任务

    /**
     * Separate timer for the avatar swap (message 2), so it can run for a female user without the
     * timeout tick.
     */
    private Timer avatarTimer;//定时器
    private TimerTask avatarTimerTask;//任务

    /**
     * Starts empty, so avatar swapping does nothing until onRandGirlSuccess stores at least five
     * URLs.
     */
    private List<String> avatarList = new ArrayList<>();

    /**
     * 启动页面
     *
     * @param mContext
     */
    public static void enterCallGameActivity(Context mContext, int gender, String gameJsonString) {

        Intent intent = new Intent(mContext, CallGameActivity.class);
        // The two extras are read back by key; initData reads only "gameJsonString", and takes the
        // sex from the stored user data.
        intent.putExtra("voiceType", gender);
        intent.putExtra("gameJsonString", gameJsonString);
        mContext.startActivity(intent);
    }


    /**
     * Read from the launching intent in initData and sent as the payload of every invitation.
     */
    String gameJsonString;

    /**
     * 开始计时
     */
    public void startCount() {
        //定时器开始计时
        voiceMatchWaitTime = 0;
        girlIndex = 0;//重置列表
        // Counters reset on every call, but a timer is created only when none runs, so a repeated
        // call never doubles the tick rate.
        if (null == timer) {
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(0);//发送显示消息的通知
                }
            };
            // First tick at once, then every 1000 ms; TimerTask runs on a background thread, so it
            // only posts message 0 and the handler does the view work on the main thread.
            timer.schedule(timerTask, 0, 1000);
        }
    }

    /**
     * Cancels the tick timer and nulls both fields so startCount can build a fresh one, clears
     * queued messages and also ends the avatar animation; used on timeout, on acceptance and in
     * onPause.
     */
    public void stopCount() {
        //删除定时器信息
        if (null != timer) {
            timerTask.cancel();
            timer.cancel();
            timer.purge();
            timerTask = null;
            timer = null;
        }
        if (handler != null) {
            // The queue is cleared only while a tick is still pending, and then every message
            // goes, including the per-girl wait (1) and avatar (2) messages.
            if (handler.hasMessages(0)) handler.removeCallbacksAndMessages(null);
        }
        stopAvatarAnimation();
    }


    /**
     * 向下一个女生发送匹配消息
     */
    private void sendMatchToGirl() {
        // Does nothing without a non-empty list, so an empty match list leaves only the countdown
        // running.
        if (callMatchData == null) return;
        if (callMatchData.getMatchingGirlList() == null || callMatchData.getMatchingGirlList().size() <= 0)
            return;
        // Wraps around: with 3 girls, after inviting indexes 0, 1 and 2 the index is 3 and resets
        // to 0, so the list is invited again in the same order.
        if (girlIndex >= callMatchData.getMatchingGirlList().size()) {
            girlIndex = 0;
        }

        // The id is the girl's user id with a fixed prefix; onEvent compares against this full
        // string and talkRelation strips the prefix again.
        girlEasemobId = "htho.user." + callMatchData.getMatchingGirlList().get(girlIndex).getUserId();
        MessageUtil.sendVoiceCmdMessage(girlEasemobId, "voiceMatching", gameJsonString);
        girlIndex++;
        girlWaitTime = 0;
        // Starts the per-girl wait loop; with girlWaitTime just zeroed, the next girl is tried
        // after maxGirlVoiceMatchWaitTime passes unless a busy or refuse reply cuts it short.
        handler.sendEmptyMessage(1);
    }

    /**
     * Created on the main thread while the activity is built, so every message is handled there: 0
     * is the overall timeout tick, 1 the per-girl wait, 2 an avatar swap.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0://计时
                    // The check runs before the increment: with the default 120 the tick that sees
                    // 120 stops the search, about 120 s after the first tick at time zero.
                    if (voiceMatchWaitTime >= maxVoiceMatchWaitTime) {//超过等待时间
                        tvMatchButton.setVisibility(View.VISIBLE);
                        tvSummonTime.setVisibility(View.GONE);
                        type = 0;
                        stopCount();
                    }
                    voiceMatchWaitTime++;
                    break;
                case 1:
                    // Once type is no longer 1 the message is not re-posted, which ends the cycle
                    // without any explicit cancel.
                    if (type == 1) {//开启邀约
                        //循环匹配
                        if (girlWaitTime >= maxGirlVoiceMatchWaitTime) {
                            // Wait used up, or forced to the limit by a refusal: invite the next
                            // girl, which posts message 1 again itself.
                            sendMatchToGirl();
                        } else {
                            girlWaitTime++;

                            // One pass per second: with the default limit 10, girlWaitTime climbs
                            // 0 to 10 and the next girl is invited after about 10 s.
                            sendEmptyMessageDelayed(1, 1000);
                        }
                    }
                    break;
                case 2:
                    // Animation or image errors are printed and swallowed so the handler keeps
                    // serving the timer messages.
                    try {
                        fadeInFadeOutView();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    //透明度渐变
    private void fadeInFadeOutView() {
        if (null == avatarList) {
            return;
        }
        if (avatarList.size() == 0) {
            return;
        }

        Random random = new Random();
        // nextInt(5) gives 0 to 4, so i1 is 1 to 5 and picks one of the five avatar slots to fade
        // out.
        int i1 = random.nextInt(5) + 1;
        switch (i1) {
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

        int i2 = random.nextInt(5) + 1;
        // When both draws hit the same slot, the new image goes to slot 1 instead.
        if (i2 == i1) {
            i2 = 1;
        }

        // Drawn from the whole list, not just the first five: with 8 URLs any of indexes 0 to 7
        // can appear.
        int index = random.nextInt(avatarList.size());
        switch (i2) {
            case 1:
                GlideUtils.showImage(avatar1, avatarList.get(index));
                break;
            case 2:
                GlideUtils.showImage(avatar2, avatarList.get(index));
                break;
            case 3:
                GlideUtils.showImage(avatar3, avatarList.get(index));
                break;
            case 4:
                GlideUtils.showImage(avatar4, avatarList.get(index));
                break;
            case 5:
                GlideUtils.showImage(avatar5, avatarList.get(index));
                break;
        }

    }

    private void startAvatarAnimation() {
        //定时器开始计时
        if (null == avatarTimer) {
            avatarTimer = new Timer();
            avatarTimerTask = new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(2);//发送显示消息的通知
                }
            };
            // First swap posts at once, then every 4000 ms.
            avatarTimer.schedule(avatarTimerTask, 0, 4000);
        }
    }

    private void stopAvatarAnimation() {
        //删除定时器信息
        if (null != avatarTimer) {
            avatarTimerTask.cancel();
            avatarTimer.cancel();
            avatarTimer.purge();
            avatarTimerTask = null;
            avatarTimer = null;
        }
    }

    //接收响应通知
    @Subscribe
    public void onEvent(VoiceMatchEvent voiceMatchEvent) {
        LogUtil.e(TAG, voiceMatchEvent.getAction());
        // Replies are ignored while the user is already in a call or while not matching (type 0);
        // types -1 and 1 pass through.
        if (MyApplication.getInstance().isInVoice) {//自己在语音中
            return;
        }

        if (type == 0) {
            return;
        }
        // Only the girl invited most recently counts: once sendMatchToGirl has moved on, a late
        // reply from an earlier girl fails this comparison.
        if (girlEasemobId != null && girlEasemobId.equals(voiceMatchEvent.getEasemobId())) {
            switch (voiceMatchEvent.getAction()) {
                case "voiceMatchAccept"://女生接受 需要发起语音
                    LogUtil.e(TAG, "接受");
                    // The presenter gets the bare user id, with the prefix added in
                    // sendMatchToGirl removed.
                    mPresenter.talkRelation(girlEasemobId.replace("htho.user.", ""));
                    // EventBus delivers on the posting thread by default, so view changes,
                    // stopping the timers and starting the call are moved to the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvMatchButton.setVisibility(View.VISIBLE);
                            tvSummonTime.setVisibility(View.GONE);
                            type = 0;
                            stopCount();

                            //发起语音通话
                            EaseCallKit.getInstance().startSingleCall(EaseCallType.SINGLE_VOICE_CALL, girlEasemobId, null, VideoCallActivity.class, 4, voiceMatchEvent.getGameJsonString());
                        }
                    });

                    break;
                case "voiceInBusy"://繁忙
                case "voiceMatchRefuse"://拒绝 需要发新消息
                    // Forces the counter to the limit so the next message-1 pass, within about a
                    // second, invites the next girl instead of waiting out the window.
                    girlWaitTime = maxGirlVoiceMatchWaitTime;
                    break;
            }
        }
    }

    @Override
    protected void initData() {
        // Paired with the unregister in onDestroy; replies from invited girls reach onEvent
        // through this registration.
        EventBus.getDefault().register(this);

        CommonUtil.setFullScreenInRank(this);

        gameJsonString = getIntent().getStringExtra("gameJsonString");

        // With the full-screen layout the title bar would sit under the status bar, so it keeps
        // its fixed height and is pushed down by the status bar height.
        int statusBarHeight = CommonUtil.getStatusHeightPx(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.dimen_44));
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        title.setLayoutParams(layoutParams);

        //获取匹配时间配置
        VersionData versionData = MyApplication.getInstance().getVersionData();
        // Only a non-zero total time triggers the override, and then the per-girl limit is taken
        // only when it is positive.
        if (versionData != null && versionData.getVoiceMatchTime() != 0) {
            // Example: a configured total of 60 with a per-girl value of 0 gives a 60 s window and
            // keeps the 10 s per-girl default.
            maxVoiceMatchWaitTime = versionData.getVoiceMatchTime();
            if (versionData.getGirlVoiceMatchWaitTime() > 0) {
                maxGirlVoiceMatchWaitTime = versionData.getGirlVoiceMatchWaitTime();
            }
        }

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving calls onPause, which cancels any running search.
                finish();
            }
        });

        tvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameOrderDialogFragment dialogFragment = new GameOrderDialogFragment();
                dialogFragment.show(getSupportFragmentManager(), "GameOrderDialogFragment");
            }
        });


        UserInfo userInfo = MyApplication.getInstance().getUserData();
        // Value 1 takes the search-and-call path; every other value takes the open-for-matching
        // toggle path.
        if (userInfo.getSex() == 1) {//男生

            tvMatchButton.setVisibility(View.VISIBLE);
            type = 0;

            // Shown as soon as the screen opens; confirming it starts matching directly, with the
            // same in-call and microphone checks as the button below.
            GameOrderDialogFragment dialogFragment = new GameOrderDialogFragment();
            dialogFragment.show(getSupportFragmentManager(), "GameOrderDialogFragment");

            dialogFragment.setClickInterface(new GameOrderDialogFragment.ClickInterface() {
                @Override
                public void onClicked() {
                    //直接开启邀约
                    if (MyApplication.getInstance().isInVoice) {
                        return;
                    }
                    boolean hasVoicePermission = CheckAudioPermission.isHasVoicePermission(CallGameActivity.this);
                    if (hasVoicePermission) {
                        // type is set before the request so a later onListFail can put it back to
                        // 0.
                        type = 1;
                        mPresenter.getGameMatchList();
                    } else {
                        CommonDialogFragment fragment = CommonDialogFragment.newInstance("语音通话功能需要授权麦克风权限？", "确定", R.drawable.pink_button_gradient_shape_bg);
                        fragment.show(getSupportFragmentManager(), "ClubCommonDialogFragment");
                        fragment.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                            @Override
                            public void onConfirm() {
                                //权限请求
                                RxPermissions rxPermission = new RxPermissions(CallGameActivity.this);
                                // For RxPermissions request, granted is true only when every
                                // requested permission was granted.
                                rxPermission.request(PermissionUtils.getVoiceCallRxPermissions()).subscribe(granted -> {
                                    if (!granted) {//权限被拒绝
                                        // On denial the user is offered the app's system settings
                                        // page instead of a retry.
                                        DialogUtil.showNormalDialog(CallGameActivity.this, "授权录音权限", "录音权限无法获取，不能进行语音通话，是否要去重新设置？", (dialog, which) -> {
                                            CommonUtil.getAppDetailSettingIntent(CallGameActivity.this);
                                            dialog.dismiss();
                                        }).show();
                                    } else {
                                        type = 1;
                                        mPresenter.getGameMatchList();
                                    }
                                });
                            }
                        });
                    }
                }

                @Override
                public void onRecharge() {
                    CommonDialogFragment fragment = CommonDialogFragment.newInstance("您的余额不足，请前往充值", "充值", R.drawable.ch_bg_dialog_single_confirm);
                    fragment.show(getSupportFragmentManager(), "CommonDialogFragment1");
                    fragment.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                        @Override
                        public void onConfirm() {
                            //跳转到资产界面
                            startActivity(new Intent(CallGameActivity.this, BoyAssetActivity.class));
                        }
                    });
                }
            });

            tvMatchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //判断余额够不够 够的话开启匹配 不够的话 显示余额不足界面
                    int broadGate = 15;
                    // Threshold defaults to 15 and is replaced by the type-7 config string when
                    // one exists.
                    String broadGateString = MyApplication.getInstance().getTargetContentByType(7);
                    if (broadGateString != null) {
                        broadGate = Integer.parseInt(broadGateString);
                    }

                    // The check is strict: a balance of "14.5" against 15 opens the recharge
                    // dialog, while exactly "15" goes on to start matching.
                    if (Double.parseDouble(userInfo.getAssetDiamond()) < broadGate) {
                        CommonDialogFragment fragment = CommonDialogFragment.newInstance("您的余额不足，请前往充值", "充值", R.drawable.ch_bg_dialog_single_confirm);
                        fragment.show(getSupportFragmentManager(), "CommonDialogFragment1");
                        fragment.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                            @Override
                            public void onConfirm() {
                                //跳转到资产界面
                                startActivity(new Intent(CallGameActivity.this, BoyAssetActivity.class));
                            }
                        });
                    } else {
                        // A user already in a call gets a toast and no search.
                        if (MyApplication.getInstance().isInVoice) {
                            showToast("正在通话中");
                            return;
                        }
                        boolean hasVoicePermission = CheckAudioPermission.isHasVoicePermission(CallGameActivity.this);
                        if (hasVoicePermission) {
                            // Success arrives in onListSuccess, which starts the timers and the
                            // first invitation.
                            type = 1;
                            mPresenter.getGameMatchList();
                        } else {
                            CommonDialogFragment fragment = CommonDialogFragment.newInstance("语音通话功能需要授权麦克风权限？", "确定", R.drawable.pink_button_gradient_shape_bg);
                            fragment.show(getSupportFragmentManager(), "ClubCommonDialogFragment");
                            fragment.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                                @Override
                                public void onConfirm() {
                                    //权限请求
                                    RxPermissions rxPermission = new RxPermissions(CallGameActivity.this);
                                    rxPermission.request(PermissionUtils.getVoiceCallRxPermissions()).subscribe(granted -> {
                                        if (!granted) {//权限被拒绝
                                            DialogUtil.showNormalDialog(CallGameActivity.this, "授权录音权限", "录音权限无法获取，不能进行语音通话，是否要去重新设置？", (dialog, which) -> {
                                                CommonUtil.getAppDetailSettingIntent(CallGameActivity.this);
                                                dialog.dismiss();
                                            }).show();
                                        } else {
                                            type = 1;
                                            mPresenter.getGameMatchList();
                                        }
                                    });
                                }
                            });
                        }
                    }
                }
            });
        } else {//女
            // The button text is set only after getGameMatchStatus answers through
            // onOpenMatchStatus.
            tvMatchButton.setVisibility(View.VISIBLE);
            //判断当前的状态
            mPresenter.getGameMatchStatus();

            tvMatchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored while the status is still unknown (-1).
                    if (type == -1) return;
                    // Toggles by server state: 1 removes the user from matching, 0 adds her; the
                    // result comes back through the presenter callbacks.
                    if (type == 1) {//删除匹配
                        mPresenter.deleteGameMatch();
                    } else {//添加匹配
                        mPresenter.addGameMatch();
                    }
                }
            });
        }
        int sex = MyApplication.getInstance().getUserData().getSex();
        // Both paths load the avatar URLs that fill the five image slots.
        mPresenter.getRandGirl(sex);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_call_game;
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
        if (MyApplication.getInstance().getUserData().getSex() == 1) {//男生
            // A male user leaving the screen always ends the search; while matching, the girl
            // invited last first gets a cancel command.
            if (type == 1) {
                //发送取消匹配
                MessageUtil.sendVoiceCmdMessage(girlEasemobId, "voiceMatchCancel");
                showToast("已取消游戏速配");
            }
            tvMatchButton.setVisibility(View.VISIBLE);
            tvSummonTime.setVisibility(View.GONE);
            type = 0;
            stopCount();
        } else {
            // A female user's server-side matching status is left as it is; only the local avatar
            // animation stops.
            stopAvatarAnimation();
        }

    }

    @Override
    protected void onDestroy() {
        // The guard makes unregistering a no-op when registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    @Override
    protected CallOrderPresenter getPresenter() {
        return new CallOrderPresenter();
    }

    /**
     * 当前请求列表
     */
    @Override
    public void onListSuccess(CallMatchBean callMatchData) {
        // Reached after a start request set type to 1; the stored list is what sendMatchToGirl
        // cycles through.
        this.callMatchData = callMatchData;
        tvMatchButton.setVisibility(View.GONE);
        tvSummonTime.setVisibility(View.VISIBLE);
        // startCount resets girlIndex, so the first invitation goes to the first girl in the list.
        startCount();
        //获取第一个女生
        if (!CommonUtil.isCheckVersion(this)) {//没有审核
            // When isCheckVersion returns true no invitation is sent and only the countdown and
            // avatar animation run.
            sendMatchToGirl();
        }

        startAvatarAnimation();
    }

    @Override
    public void onListFail() {
        // Back to idle; the button stays visible because it is hidden only on success, so the user
        // can try again.
        type = 0;
    }

    /**
     * 获取当前状态
     *
     * @param matchStatus
     */
    @Override
    public void onOpenMatchStatus(boolean matchStatus) {
        // Mirrors the server state into type, the button text and the avatar animation.
        if (matchStatus) {
            type = 1;
            setMatchButton();
            startAvatarAnimation();
        } else {
            type = 0;
            setMatchButton();
            stopAvatarAnimation();
        }
    }

    /**
     * 修改当前状态
     */

    @Override
    public void onMatchStatus(boolean matchStatus) {
        // true leads straight to addGameMatch; false returns the screen to the idle state and
        // button text.
        if (matchStatus) {
            //发起匹配
            mPresenter.addGameMatch();
        } else {
            type = 0;
            setMatchButton();
        }
    }

    /**
     * 获取随机女生头像
     *
     * @param girlList
     */
    @Override
    public void onRandGirlSuccess(List<String> girlList) {
        // Fewer than five URLs leaves the previous list in place, so avatar swapping stays idle if
        // nothing was stored yet.
        if (null == girlList) return;
        if (girlList.isEmpty()) return;
        if (girlList.size() < 5) return;

        this.avatarList = girlList;

        // The first five URLs fill the five slots in order and make them visible; later ones
        // appear only through random swaps.
        for (int i = 0; i < 5; i++) {
            if (i == 0) {
                avatar1.setVisibility(View.VISIBLE);
                GlideUtils.showImage(avatar1, girlList.get(i));
            } else if (i == 1) {
                avatar2.setVisibility(View.VISIBLE);
                GlideUtils.showImage(avatar2, girlList.get(i));
            } else if (i == 2) {
                avatar3.setVisibility(View.VISIBLE);
                GlideUtils.showImage(avatar3, girlList.get(i));
            } else if (i == 3) {
                avatar4.setVisibility(View.VISIBLE);
                GlideUtils.showImage(avatar4, girlList.get(i));
            } else {
                avatar5.setVisibility(View.VISIBLE);
                GlideUtils.showImage(avatar5, girlList.get(i));
            }
        }
    }


    public void setMatchButton() {
        // Any value other than 1, including the unknown -1, shows the start label.
        if (type != 1) {
            tvMatchButton.setBackgroundResource(R.drawable.ch_bg_login_button);
            tvMatchButton.setText("开启游戏速配");
        } else {
            tvMatchButton.setBackgroundResource(R.drawable.tgx_call_order_button_white);
            tvMatchButton.setText("取消游戏速配");
        }
    }

}

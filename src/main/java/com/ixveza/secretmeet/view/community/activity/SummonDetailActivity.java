/*
 * Shows one summon passed in through the intent, in one of two states: a waiting state with a
 * Lottie animation and a counter that rises once a second, or a done state that lists the replies
 * in a RecyclerView. A Hyphenate command message of type summon_voice_comment makes the presenter
 * reload the data, and onSummonDetailSuccess switches to the done state when needed. A delayed
 * runnable fires just after the expiry time and either hides the time note or restarts the summon
 * flow. Voice replies play through one shared MediaPlayer, with one AudioSensorBinder and one
 * row's animation tracked at a time.
 */
package com.ixveza.secretmeet.view.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.activity.BaseMvpActivity;
import com.ixveza.secretmeet.entiy.community.SummonData;
import com.ixveza.secretmeet.entiy.community.SummonListData;
import com.ixveza.secretmeet.presenter.community.SummonDetailContract;
import com.ixveza.secretmeet.presenter.community.SummonDetailPresenter;
import com.ixveza.secretmeet.utils.AudioSensorBinder;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.HttpProxyCacheUtil;
import com.ixveza.secretmeet.utils.SPUtil;
import com.ixveza.secretmeet.utils.TimeUtil;
import com.ixveza.secretmeet.view.club.activity.ChatActivity;
import com.ixveza.secretmeet.view.club.dialog.ClubCommonDialogFragment;
import com.ixveza.secretmeet.view.community.adapter.SummonAdapter;
import com.ixveza.secretmeet.view.my.activity.UserHomepageActivity;

import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements the contract's view callback, the dialog's button callback and the adapter's
 * child-click callback, so the presenter, the re-summon dialog and the list rows all call back
 * into this one activity.
 */
public class SummonDetailActivity extends BaseMvpActivity<SummonDetailPresenter> implements SummonDetailContract.View, ClubCommonDialogFragment.ViewClick, BaseQuickAdapter.OnItemChildClickListener {
    private static final String TAG = "SummonDetailActivity";
    @BindView(R.id.iv_summon_animation)
    LottieAnimationView ivSummonAnimation;
    @BindView(R.id.tv_girl_count)
    TextView tvGirlCount;
    @BindView(R.id.tv_summon_content)
    TextView tvSummonContent;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.layout_summon_going)
    RelativeLayout layoutSummonGoing;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.layout_summon_done)
    RelativeLayout layoutSummonDone;
    @BindView(R.id.tv_done_time_desc)
    TextView tvDoneTimeDesc;

    /**
     * Set from the intent in initData and replaced on each presenter reload; the expiry runnable
     * and the dialog callback read whichever value is current.
     */
    private SummonData summonData;
    private ClubCommonDialogFragment clubCommonDialogFragment;

    /**
     * Stays null while the waiting state is shown; onSummonDetailSuccess uses that null to know it
     * must switch to the done state.
     */
    private SummonAdapter adapter;

    /**
     * Set only in showGoingView, so the summon animation is cancelled only when this activity
     * started it.
     */
    private boolean isAnimation;

    public static void enterSummonDetailActivity(Fragment fragment, SummonData summonData) {
        Intent intent = new Intent(fragment.getActivity(), SummonDetailActivity.class);
        intent.putExtra("summonData", summonData);
        fragment.startActivity(intent);
    }

    /**
     * Unlike the Fragment overload, this one also applies the dialog_center transition, which must
     * come right after startActivity.
     */
    public static void enterSummonDetailActivity(Activity activity, SummonData summonData) {
        Intent intent = new Intent(activity, SummonDetailActivity.class);
        intent.putExtra("summonData", summonData);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.dialog_center_in, R.anim.dialog_center_out);
    }

    @Override
    protected SummonDetailPresenter getPresenter() {
        return new SummonDetailPresenter();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_summon_detail;
    }

    @Override
    protected void initView() {
        super.initView();

    }

    @Override
    protected void initData() {
        summonData = (SummonData) getIntent().getSerializableExtra("summonData");
        if (summonData != null) {
            tvSummonContent.setText(String.format("# %s", summonData.getSummon().getContent()));
            // Any reply already present means the summon has been answered, so the list and the
            // done state are shown; otherwise the waiting state starts.
            if (summonData.getCommentList().size() > 0) {
                adapter = new SummonAdapter();
                recycleView.setLayoutManager(new LinearLayoutManager(this));
                recycleView.setAdapter(adapter);
                adapter.setNewData(summonData.getCommentList());
                adapter.setOnItemChildClickListener(this);
                showDoneView();
            } else {
                tvRight.setVisibility(View.GONE);
                layoutSummonGoing.setVisibility(View.VISIBLE);
                layoutSummonDone.setVisibility(View.GONE);
                showGoingView();
            }
            // The difference goes straight to postDelayed, so it is used as milliseconds until
            // expiry; below zero the summon has expired and only the time note is hidden. Example:
            // 60000 left posts the runnable for 65000 ms, 5 s past expiry.
            long diffTime = TimeUtil.getDifferenceTime(summonData.getSummon().getExpireTime());
            if (diffTime < 0) {
                tvDoneTimeDesc.setVisibility(View.GONE);

            } else {
                handler.postDelayed(runnable, diffTime + 5 * 1000);

            }
        }
    }

    // Runs after the summon expires: re-opens the summon screen if nobody has answered
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (summonData == null) {
                return;
            }
            // Reads the comment count from the latest data, which a reload may have replaced; a
            // topic id of "0" is passed on as null.
            if (summonData.getSummon().getCommentCount() > 0) {
                tvDoneTimeDesc.setVisibility(View.GONE);
            } else {
                SummonActivity.enterSummonActivity(SummonDetailActivity.this, summonData.getFreeCount(), "0".equals(summonData.getSummon().getTopicId()) ? null : summonData.getSummon().getTopicId(), summonData.getSummon().getContent());
                finish();
            }
        }
    };
    /**
     * Loaded from SPUtil when the waiting state starts and saved back in onDestroy, so the shown
     * count goes on rising across visits.
     */
    int girlCount = 0;

    @Override
    protected void onClick() {
    }

    Timer timer;
    TimerTask timerTask;

    /**
     * Does nothing while a timer exists, so repeat calls never stack timers. The first tick comes
     * at once, then every 1000 ms on the Timer's own thread, which only sends message 0 so the
     * text is changed on the handler's thread.
     */
    public void startCount() {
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
     * Clears both references after cancelling, so a later startCount can build a fresh timer; with
     * no timer it does nothing.
     */
    public void stopCount() {
        if (timer != null) {
            timerTask.cancel();
            timer.cancel();
            timer.purge();
            timerTask = null;
            timer = null;
        }
    }

    /**
     * Created as a field while the activity is built, so it is tied to the main thread's looper
     * and may touch views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                Random random = new Random();
                // Adds 1 to 3 per tick. Example: at 97 a step of 3 gives 100, which is over 99, so
                // the timer stops and the text shows 99+ instead of a number.
                int count = random.nextInt(3) + 1;
                girlCount = girlCount + count;
                if (girlCount > 99) {
                    stopCount();
                    tvGirlCount.setText(CommonUtil.htmlToCharSequence(String.format("已通知<font color=\"#FF3377\">%s</font>位", "99+")));
                } else {
                    tvGirlCount.setText(CommonUtil.htmlToCharSequence(String.format("已通知<font color=\"#FF3377\">%s</font>位", String.valueOf(girlCount))));
                }

            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is registered only between onResume and onPause, so command messages that
        // arrive while paused cause no reload.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        // Going through stopPlaying also resets the row icon and the sensor binder.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopPlaying();
        }
    }

    EMMessageListener messageListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messageList) {
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messageList) {
            // Each matching message triggers its own reload; a HyphenateException from reading the
            // attribute is only printed and the loop goes on with the next message.
            for (EMMessage e : messageList) {
                try {
                    String message_type = e.getStringAttribute("message_type");
                    if ("summon_voice_comment".equals(message_type)) {
                        mPresenter.getSummonData();
                    }
                } catch (HyphenateException ex) {
                    ex.printStackTrace();
                }
            }
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {

        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {

        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {

        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {

        }
    };

    @Override
    protected void onDestroy() {
        // Drops any pending delayed voice start before the player is released below, and the
        // expiry runnable is removed so it cannot open another screen once this one is gone.
        voiceHandler.removeCallbacksAndMessages(null);
        stopCount();
        // Read back by showGoingView the next time a waiting state opens.
        SPUtil.saveInt("summonGirlCount", girlCount);
        if (isAnimation && ivSummonAnimation.isAnimating()) {
            ivSummonAnimation.cancelAnimation();
        }
        handler.removeCallbacks(runnable);
        if (audioSensorBinder != null) {
            audioSensorBinder.reset();
            audioSensorBinder = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.rl_btn_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // The dialog's button comes back to onDialogButtonClick.
                clubCommonDialogFragment = ClubCommonDialogFragment.newInstance("重新召唤将清空本次召唤，\n是否重新召唤？", "确定", R.drawable.ch_bg_dialog_single_confirm);
                clubCommonDialogFragment.show(getSupportFragmentManager(), "ClubCommonDialogFragment");
                break;
            case R.id.rl_btn_back:
                finish();
                break;
        }
    }

    @Override
    public void onDialogButtonClick() {
        clubCommonDialogFragment.dismiss();
        // Starts a new summon with only the free count, without the topic and content that the
        // expiry runnable passes on.
        SummonActivity.enterSummonActivity(this, summonData.getFreeCount());
        finish();
    }

    @Override
    public void onSummonDetailSuccess(SummonData summonData) {
        this.summonData = summonData;
        if (adapter != null) {
            adapter.setNewData(summonData.getCommentList());
        } else {
            // A null adapter means the waiting state is on screen, so the done state is shown
            // first, which also stops the counter and the animation.
            showDoneView();
            adapter = new SummonAdapter();
            recycleView.setLayoutManager(new LinearLayoutManager(this));
            recycleView.setAdapter(adapter);
            adapter.setOnItemChildClickListener(this);
            adapter.setNewData(summonData.getCommentList());
        }
    }

    /**
     * Reached from initData when replies exist and from the first reload that finds the adapter
     * unset.
     */
    public void showDoneView() {
        tvRight.setVisibility(View.VISIBLE);
        layoutSummonGoing.setVisibility(View.GONE);
        layoutSummonDone.setVisibility(View.VISIBLE);
        stopCount();
        if (isAnimation && ivSummonAnimation.isAnimating()) {
            ivSummonAnimation.cancelAnimation();
        }
    }

    public void showGoingView() {
        tvRight.setVisibility(View.GONE);
        layoutSummonGoing.setVisibility(View.VISIBLE);
        layoutSummonDone.setVisibility(View.GONE);
        // Resumes from the count saved in onDestroy instead of starting again from zero.
        girlCount = SPUtil.getInt("summonGirlCount");
        startCount();
        isAnimation = true;
        // The summon animation starts 1000 ms after the waiting layout becomes visible.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ivSummonAnimation.playAnimation();
            }
        }, 1000);
    }

    private AudioSensorBinder audioSensorBinder;

    private MediaPlayer mediaPlayer;
    private final Handler voiceHandler = new Handler();

    private ImageView playingImageView;

    /**
     * Adapter position of the last row asked to play; starts at 0 and is compared with the tapped
     * position to tell a stop tap from a switch.
     */
    private int playingIndex;

    private LottieAnimationView voiceAnimation;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        SummonListData data = (SummonListData) adapter.getItem(position);
        if (data == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.layout_avatar:
                UserHomepageActivity.enterUserHomepageActivity(this, data.getUserId());
                break;
            case R.id.tv_chat:
                ChatActivity.enterChatActivity(this, "htho.user." + data.getUserId());
                break;
            case R.id.layout_voice:
                LottieAnimationView animationView = view.findViewById(R.id.iv_voice);
                ImageView imageView = view.findViewById(R.id.iv_voice_control);
                // A tap on the row that is playing stops it; any other tap, including the same row
                // after its voice finished, plays that row's voice.
                if (mediaPlayer != null && playingIndex == position && mediaPlayer.isPlaying()) {
                    stopPlaying();
                } else {
                    playingIndex = position;
                    playVoice(data.getContent(), animationView, imageView);
                }
                break;
        }
    }

    private void playVoice(String voiceUrl, LottieAnimationView animationView, ImageView imageView) {
        // Clears a pending delayed start, so with quick taps only the latest row's voice gets
        // started.
        voiceHandler.removeCallbacksAndMessages(null);
        // The player is given the URL returned by HttpProxyCacheUtil's audio proxy rather than the
        // raw voice URL.
        final Uri uri = Uri.parse(HttpProxyCacheUtil.getAudioProxy().getProxyUrl(voiceUrl));
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            startVoice(uri, animationView, imageView);
        } else if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            stopVoicePlayAnimation();
            // The reset and start happen 500 ms after the stop; the null check covers a player
            // released before the post runs.
            voiceHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mediaPlayer == null) {
                        return;
                    }
                    mediaPlayer.reset();
                    startVoice(uri, animationView, imageView);
                }
            }, 500);
        } else {
            // A player that is stopped, finished or never started is reset to idle so
            // setDataSource can be called again.
            mediaPlayer.reset();
            startVoice(uri, animationView, imageView);
        }
    }


    /**
     * Expects the player in idle state. Preparation is asynchronous: playback and the row
     * animation begin only in onPrepared, and completion resets the icon and binder. Any exception
     * is printed and nothing plays.
     */
    public void startVoice(Uri uri, LottieAnimationView animationView, ImageView imageView) {
        // A new binder is made on every play and replaces the earlier one.
        audioSensorBinder = new AudioSensorBinder(this, mediaPlayer);
        audioSensorBinder.setVoiceMode();
        try {
            mediaPlayer.setDataSource(this, uri);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    mediaPlayer.start();
                    startVoicePlayAnimation(animationView, imageView);
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    stopVoicePlayAnimation();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing unless a voice is playing.
     */
    private void stopPlaying() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopVoicePlayAnimation();
            mediaPlayer.stop();
        }
    }

    /**
     * Keeps the row views so a later stop can reset this row even after another row has been
     * tapped.
     */
    public void startVoicePlayAnimation(LottieAnimationView voiceAnimation, ImageView playingImageView) {
        this.playingImageView = playingImageView;
        this.voiceAnimation = voiceAnimation;
        this.voiceAnimation.playAnimation();
        this.playingImageView.setImageResource(R.mipmap.club_icon_my_dynamic_voice_suspend);
    }

    /**
     * Called on a stop, a switch and a completion; it also resets and drops the sensor binder made
     * in startVoice.
     */
    public void stopVoicePlayAnimation() {
        if (this.voiceAnimation != null && this.voiceAnimation.isAnimating()) {
            this.voiceAnimation.cancelAnimation();
        }
        // playingImageView is only assigned in startVoicePlayAnimation, so it may still be unset.
        if (playingImageView != null) {
            playingImageView.setImageResource(R.mipmap.club_icon_my_dynamic_voice_play);
        }
        if (audioSensorBinder != null) {
            audioSensorBinder.reset();
            audioSensorBinder = null;
        }
    }
}

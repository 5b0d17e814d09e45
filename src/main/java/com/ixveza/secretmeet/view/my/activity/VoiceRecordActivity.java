/*
 * Records a voice clip of up to 60 seconds from the microphone, lets the user replay it, uploads
 * the file through UpyunUtil, then passes the uploaded URL with its duration to the presenter and
 * returns it to the caller. A single center icon drives the flow. isRunning marks an active
 * recording and isRecordOk marks a finished one, and clicks switch between start, stop, play and
 * stop-play based on those two flags. One Handler runnable ticks once a second, counting recording
 * seconds up or playback seconds down, and every stop path must remove it. The presenter also
 * supplies script templates, and one is picked at random for display.
 */
package com.ixveza.secretmeet.view.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.Constants;
import com.ixveza.secretmeet.base.activity.BaseMvpActivity;
import com.ixveza.secretmeet.entiy.my.AccostTemplateListBean;
import com.ixveza.secretmeet.event.MainUserEvent;
import com.ixveza.secretmeet.presenter.my.UserInfoVoiceContract;
import com.ixveza.secretmeet.presenter.my.UserInfoVoicePresenter;
import com.ixveza.secretmeet.utils.AudioSensorBinder;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.DialogUtil;
import com.ixveza.secretmeet.utils.FileUtils;
import com.ixveza.secretmeet.utils.PermissionUtils;
import com.ixveza.secretmeet.utils.TitleBar;
import com.ixveza.secretmeet.utils.UpyunUtil;
import com.ixveza.secretmeet.view.my.dialog.CommonDialogFragment;

import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves both as the presenter's view, receiving template and submit results, and as the upload
 * listener registered on the UpyunUtil singleton.
 */
public class VoiceRecordActivity extends BaseMvpActivity<UserInfoVoicePresenter> implements UserInfoVoiceContract.View, UpyunUtil.UploadSuccessful {

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_voice_duration)
    TextView tvVoiceDuration;
    @BindView(R.id.iv_center_icon)
    ImageView ivCenterIcon;
    @BindView(R.id.iv_cancel_record)
    ImageView ivCancelRecord;
    @BindView(R.id.iv_send_voice)
    ImageView ivSendVoice;
    @BindView(R.id.tv_change)
    TextView tvChange;

    /**
     * Set only in startRecord and cleared by resetVoiceView. Send checks for a non-null value to
     * decide a clip exists. It always names the same fixed file, so each recording overwrites the
     * previous one.
     */
    public String voicePath = null;//声音文件保存的地址
    private Handler handler = new Handler();
    private MediaRecorder mMediaRecorder = null;
    private MediaPlayer mPlayer = null;
    private AudioSensorBinder audioSensorBinder = null;


    /**
     * Seconds counted by the tick while recording. Send compares it with minVoiceDuration, and
     * starPlaying copies it into playTime.
     */
    private int voiceTime = 0;//记录录音的时长
    private int uploadVoiceTime = 0;//上传时的录音时长
    private int playTime = 0;//播放剩余的时长
    private int type;
    /**
     * Together these flags give three states: both false means idle, isRunning means recording,
     * and isRecordOk means a clip is ready to play or send.
     */
    private boolean isRunning = false;//是否正在录音
    private boolean isRecordOk = false;//是否录制成功
    /**
     * Upper bound in seconds; the tick calls stopRecord once voiceTime reaches it.
     */
    private static final int MAX_TIME = 60;//录制时长
    private int minVoiceDuration;//最小录音时长
    private List<AccostTemplateListBean> templateListBeans;
    private AnimationDrawable animationDrawable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_record;
    }


    @Override
    protected UserInfoVoicePresenter getPresenter() {
        return new UserInfoVoicePresenter();
    }

    @Override
    protected void onClick() {

    }

    @Override
    protected void initData() {
        new TitleBar(this).setTitle("声音名片");
        // Defaults to 0 when the launcher passed no extra.
        type = getIntent().getIntExtra("type", 0);
        minVoiceDuration=5;
        // Templates load asynchronously and arrive in onTemplateList. Until then, the change
        // button retries the request instead of picking one.
        mPresenter.getVoiceTemplateList();
    }

    @OnClick({R.id.tv_change, R.id.iv_center_icon, R.id.iv_cancel_record, R.id.iv_send_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_change:
                // Null means the first load has not returned yet, so this click asks again instead
                // of choosing.
                if (templateListBeans==null){
                    mPresenter.getVoiceTemplateList();
                    return;
                }
                if (templateListBeans.size()>0){
                    Random random = new Random();
                    // nextInt(n) returns 0 to n-1, so with 3 templates the index is 0, 1 or 2. The
                    // size check above avoids nextInt(0), which throws.
                    int nextInt = random.nextInt(templateListBeans.size());
                    tvContent.setText(templateListBeans.get(nextInt).getContent());
                }
                break;
            case R.id.iv_center_icon:
                // With no finished clip, a click starts or stops recording. Once a clip exists, it
                // toggles playback instead.
                if (!isRecordOk) {
                    if (!isRunning) {
                        startRecord();
                    } else {
                        stopRecord();
                    }
                } else {
                    try {
                        if (mPlayer != null && mPlayer.isPlaying()) {
                            stopPlaying();
                        } else {
                            starPlaying();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.iv_cancel_record:
                resetVoiceView();
                break;
            case R.id.iv_send_voice:
                if (voicePath != null) {
                    // Example: a 4-second clip is refused with the toast, and a 5-second one is
                    // accepted.
                    if (voiceTime < minVoiceDuration) {
                        showToast("语音不能小于" + minVoiceDuration + "秒");
                        return;
                    }
                    try {
                        if (mPlayer != null && mPlayer.isPlaying()) {
                            stopPlaying();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    showProgress("处理中，请稍后");
                    // Snapshot of the duration, because resetVoiceView, for example from onPause,
                    // zeroes voiceTime before the upload callback may arrive.
                    uploadVoiceTime = voiceTime;
                    // The result comes back later through onUploadSuccessful or onUploadFail on
                    // this activity.
                    UpyunUtil.getInstance().formUpload("voice-verification",voicePath);
                    UpyunUtil.getInstance().setUploadSuccessfulListener(this);
                } else {
                    showToast("请先录音");
                }
                break;
        }
    }

    @Override
    public void onUserInfoVoiceSuccess() {
        EventBus.getDefault().post(new MainUserEvent("", 7));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onUpdateSkillStatusSuccess(String postPath) {

        /**审核申请声音提交成功*/
        showToast("提交审核成功");
        Intent intent = new Intent();
        intent.putExtra("voiceUrl",postPath);
        setResult(RESULT_OK,intent);
        finish();

    }

    @Override
    public void onTemplateList(List<AccostTemplateListBean> templateListBeans) {
        this.templateListBeans=templateListBeans;
        if (templateListBeans.size()>0){
            Random random = new Random();
            int nextInt = random.nextInt(this.templateListBeans.size());
            tvContent.setText(this.templateListBeans.get(nextInt).getContent());
        }
    }

    @Override
    public void onUploadSuccessful(final String returnUrl) {
        // Runs on the UI thread so the presenter call, and any view updates it causes, happen
        // there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Example: returnUrl plus "?duration=12" for a 12-second clip.
                String postPath=returnUrl+
                        "?duration="+uploadVoiceTime;
                    mPresenter.updateSkillStatus(postPath);


            }
        });

    }

    @Override
    public void onUploadFail(String message) {
        // Clears the progress dialog so the user can tap send again. The recorded file and the
        // state stay intact.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgress();
                showToast("上传失败，请重试");
            }
        });
    }

    /**
     * 点击录制按钮后开始处理录音相关事件,文件的录制
     */
    private void startRecord() {
        tvVoiceDuration.setText("00s");
        ivCenterIcon.setImageResource(R.mipmap.ch_voice_record_click_stop); //改变录制按钮图标
        // The first tick is scheduled before the recorder is built, and the catch block removes it
        // again if setup fails.
        handler.postDelayed(runnable, 1000);//开始计时
        mMediaRecorder = null;
        if (mMediaRecorder == null) {
            mMediaRecorder = new MediaRecorder();

            try {
                //这里可以设置录制哪中声源
                mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                //这里设置录制后文件的格式
                mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                // The setters follow the order MediaRecorder requires: source, then format, then
                // encoder and its parameters, then output file, prepare and start. Calling them
                // out of order throws IllegalStateException.
                mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                mMediaRecorder.setAudioChannels(1);
                mMediaRecorder.setAudioEncodingBitRate(160000); //设置编码比特率
                mMediaRecorder.setAudioSamplingRate(44100); //设置采样频率
                voicePath = FileUtils.getFilePath(this, Constants.VIDEO_PATH) + "/heart_Audio.mp3";
                mMediaRecorder.setOutputFile(voicePath);
                mMediaRecorder.prepare();
                mMediaRecorder.start();
                isRunning = true;
                startVoicePlayAnimation();//开始动画
            } catch (Exception e) {
                e.printStackTrace();
                isRunning = false;
                stopVoicePlayAnimation();
                voiceTime=0;
                handler.removeCallbacks(runnable);//重置录音
                resetVoiceView();
                CommonDialogFragment mCommonDialogFragment = CommonDialogFragment.newInstance("录制声音名片需要授权读取、存储和麦克风权限？", "确定", R.drawable.pink_button_gradient_shape_bg);
                mCommonDialogFragment.show(getSupportFragmentManager(), "ClubCommonDialogFragment");
                mCommonDialogFragment.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                    @Override
                    public void onConfirm() {
                        RxPermissions rxPermissions = new RxPermissions(VoiceRecordActivity.this);
                        rxPermissions.request(PermissionUtils.getVoiceRxPermissions()).subscribe(aBoolean -> {
                                    // If the user denies, a second dialog offers to open the app's
                                    // system settings page.
                                    if (!aBoolean) {
                                        DialogUtil.showNormalDialog(VoiceRecordActivity.this, "去申请麦克风权限", "录制声音名片需要授权读取、存储和麦克风权限，是否要去重新设置？", (dialog, which) -> {
                                                    CommonUtil.getAppDetailSettingIntent(VoiceRecordActivity.this);
                                                    dialog.dismiss();
                                                }
                                        ).show();
                                    }
                                }
                        );
                    }
                });
            }
        }
    }

    /**
     * 点击录制按钮后停止并处理录音事件
     */
    private void stopRecord() {
        // stop is attempted only when a recording actually started. MediaRecorder.stop throws
        // RuntimeException when no valid audio was captured; that is caught, so the UI still moves
        // to the finished state.
        if (isRunning) {
            try {
                mMediaRecorder.stop();
                mMediaRecorder.release();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        handler.removeCallbacks(runnable);
        ivCenterIcon.setImageResource(R.mipmap.ch_voice_record_click_play);
        // Marks the clip as ready even if stop threw. From now on the center icon toggles
        // playback, and the cancel and send buttons appear.
        isRecordOk = true;
        isRunning = false;
        stopVoicePlayAnimation();
        ivCancelRecord.setVisibility(View.VISIBLE);
        ivSendVoice.setVisibility(View.VISIBLE);
    }

    /**
     * 播放音频文件
     */
    private void starPlaying() {
        if (voicePath == null) {
            showToast("出错，请重新录制");
            resetVoiceView();
            return;
        }
        // playTime starts at the recorded length so the tick can count it down during playback.
        playTime = voiceTime;
        ivCenterIcon.setImageResource(R.mipmap.ch_voice_record_click_play);
        mPlayer = null;
        audioSensorBinder = null;

        mPlayer = new MediaPlayer();
        //绑定手机距离感应器，达到听筒播放的效果
        audioSensorBinder = new AudioSensorBinder(this, mPlayer);
        audioSensorBinder.setVoiceMode();
        try {
            // The completion listener calls stopPlaying, so the tick and the sensor binding end
            // when the clip finishes on its own.
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlaying();
                }
            });
            mPlayer.setDataSource(voicePath);
            mPlayer.prepare();
            mPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            mPlayer.release();
            mPlayer = null;
        }
        // Starts the tick for playback; in this mode the tick decrements playTime instead of
        // counting up.
        handler.postDelayed(runnable, 1000);
    }


    @Override
    public void onPause() {
        super.onPause();
        // An active recording has its tick, animation and recorder stopped here. resetVoiceView then
        // clears voicePath and state, so the recording in progress is discarded.
        if (isRunning){
            stopVoicePlayAnimation();
            handler.removeCallbacks(runnable);
            try {
                mMediaRecorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            mMediaRecorder.release();
            mMediaRecorder = null;
            isRunning = false;
        }
        resetVoiceView();
    }

    /**
     * Stops the tick and the player and unbinds the sensor helper. starPlaying creates a fresh
     * MediaPlayer on every play.
     */
    private void stopPlaying() {
        ivCenterIcon.setImageResource(R.mipmap.ch_voice_record_click_play);
        handler.removeCallbacks(runnable);
        if (mPlayer == null) {
            showToast("您还没播放任何音频");
        } else {
            mPlayer.stop();
        }
        if (audioSensorBinder != null) {
            audioSensorBinder.reset();
            audioSensorBinder = null;
        }
    }

    /**
     * 重置录制部分状态
     */
    private void resetVoiceView() {
        // Playback is stopped first because voicePath is about to be cleared.
        try {
            if (mPlayer != null && mPlayer.isPlaying()) {
                stopPlaying();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns every flag, counter and button to idle. The file on disk stays and is
        // overwritten by the next recording.
        ivCenterIcon.setImageResource(R.mipmap.ch_voice_record_click_record);
        voicePath = null;
        isRecordOk = false;
        voiceTime = 0;
        tvVoiceDuration.setText("点击录音");
        ivCancelRecord.setVisibility(View.GONE);
        ivSendVoice.setVisibility(View.GONE);
    }

    /**
     * Reschedules itself first, so it fires every second until removeCallbacks. While recording it
     * counts up and pads to two digits (7 shows 07s, 12 shows 12s) and stops at MAX_TIME. During
     * playback it counts playTime down.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, 1000);
            if (!isRecordOk) {
                voiceTime += 1;
                tvVoiceDuration.setText(voiceTime < 10 ? "0" + voiceTime + "s" : voiceTime + "s");
                if (voiceTime >= MAX_TIME) {
                    stopRecord();
                }
            } else {
                if (playTime < 0) {
                    stopRecord();
                }
                playTime -= 1;
            }
        }
    };


    @Override
    public void onDestroy() {
        // Releases the player, the sensor binding and the recorder, then clears the listener on
        // the UpyunUtil singleton so a late upload callback does not reach this finished activity.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }

        if (audioSensorBinder != null) {
            audioSensorBinder.reset();
            audioSensorBinder = null;
        }

        if (mMediaRecorder != null) {
            mMediaRecorder.release();
            mMediaRecorder = null;
        }

        UpyunUtil.getInstance().setUploadSuccessfulListener(null);

        super.onDestroy();
    }

    public static void enterVoiceRecordActivity(Activity context, int type) {
        Intent intent = new Intent(context, VoiceRecordActivity.class);
        intent.putExtra("type", type);
        // Uses request code 120 when type is 1 and 121 otherwise, so the caller's onActivityResult
        // can tell the two uses apart.
        context.startActivityForResult(intent,type==1?120:121);
    }

    public static void enterVoiceRecordActivity(Fragment fragment, int type) {
        Intent intent = new Intent(fragment.getActivity(), VoiceRecordActivity.class);
        intent.putExtra("type", type);
        // Fragment launches always use request code 120 whatever the type, and the result is
        // delivered to the fragment.
        fragment.startActivityForResult(intent,120);
    }

    /**
     * Hooks called when recording starts and stops; both bodies are empty, so these calls do
     * nothing.
     */
    public void startVoicePlayAnimation() {
    }

    public void stopVoicePlayAnimation() {

    }
}

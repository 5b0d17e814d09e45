/*
 * Records a microphone clip of 3 to 30 seconds, lets the user play it back or discard it, and
 * uploads it, passing the resulting URL with its duration to a DialogVoiceConfirmCallBack. The
 * centre icon runs a two-phase state: isRunning marks an active recording, and once isRecordOk is
 * set the same icon toggles playback instead. One Runnable on a Handler ticks every second,
 * counting voiceTime up while recording and stopping at MAX_TIME, and counting playTime down
 * during playback. onPause discards the clip, onDestroyView releases the player, sensor binder and
 * recorder, and onDestroy clears the upload listener.
 */
package com.ixveza.secretmeet.view.my.dialog;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.Constants;
import com.ixveza.secretmeet.base.fragment.BaseDialogFragment;
import com.ixveza.secretmeet.utils.AudioSensorBinder;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.DialogUtil;
import com.ixveza.secretmeet.utils.FileUtils;
import com.ixveza.secretmeet.utils.PermissionUtils;
import com.ixveza.secretmeet.utils.UpyunUtil;

import java.io.File;
import java.util.Objects;

public class UserInfoVoiceDialogFragment extends BaseDialogFragment implements UpyunUtil.UploadSuccessful {
    /**
     * Recording limit in seconds; the tick stops recording when voiceTime reaches it.
     */
    private static final int MAX_TIME = 30;

    @BindView(R.id.iv_cancel_record)
    ImageView ivCancelRecord;
    @BindView(R.id.iv_center_icon)
    ImageView ivCenterIcon;
    @BindView(R.id.iv_send_voice)
    ImageView ivSendVoice;
    @BindView(R.id.tv_voice_duration)
    TextView tvVoiceDuration;
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The runnable reposts itself first, so ticks continue every 1000 ms until
            // removeCallbacks runs in stopRecord, stopPlaying, onPause or the start failure path.
            handler.postDelayed(this, 1000);
            // In the playback phase the countdown ends through stopRecord once playTime is below
            // zero; for a 5 s clip playTime falls 5, 4, 3, 2, 1, 0, -1, and the seventh tick
            // triggers the stop.
            if (isRecordOk) {
                if (playTime < 0) {
                    stopRecord();
                }
                playTime--;

            } else {
                //录入时
                voiceTime++;
                // Single digits are zero-padded, so 7 shows "07s" and 12 shows "12s".
                tvVoiceDuration.setText((voiceTime < 10 ? "0" : "") + voiceTime + "s");
                // Because voiceTime counts whole ticks, recording stops on the thirtieth tick.
                if (voiceTime >= MAX_TIME) {
                    stopRecord();
                }
            }

        }
    };
    private Handler handler = new Handler();
    private MediaRecorder mMediaRecorder = null;
    private MediaPlayer mPlayer = null;
    private AudioSensorBinder audioSensorBinder = null;
    private AnimationDrawable animationDrawable;
    /**
     * A null path means no clip is available; sending checks this and resetVoiceView sets it back
     * to null.
     */
    public String voicePath = null;//路径
    private int voiceTime = 0;// 时长
    private int playTime = 0;// 播放时长
    private boolean isRunning = false;// 录音是否在进行
    private boolean isRecordOk = false;//录音是否结束
    private DialogVoiceConfirmCallBack dialogVoiceConfirmCallBack;

    public void setDialogVoiceConfirmCallBack(DialogVoiceConfirmCallBack dialogVoiceConfirmCallBack) {
        this.dialogVoiceConfirmCallBack = dialogVoiceConfirmCallBack;
    }

    @Override
    public void onUploadSuccessful(String url) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int userProfileDuration = voiceTime;
            }
        });
    }

    @Override
    public void onUploadFail(String message) {
        // The progress indicator and toast are handled on the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgress();
                showToast("上传失败，请重新上传");
            }
        });
    }

    @OnClick({R.id.iv_cancel_record, R.id.iv_center_icon, R.id.iv_send_voice, 2131297012})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_center_icon:
                // While no finished clip exists the icon starts or stops recording; after that it
                // starts or stops playback.
                if (!isRecordOk) {//录音
                    if (!isRunning) {
                        startRecord();
                    } else {
                        stopRecord();
                    }
                } else {//播放
                    // MediaPlayer.isPlaying can throw IllegalStateException for a player in an
                    // invalid state, so the check is wrapped and any failure is only logged.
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
                if (voicePath == null) {
                    showToast("请先录音");
                } else {
                    // voiceTime counts completed seconds, so a clip stopped after 2.9 s counts as
                    // 2 and is rejected.
                    if (voiceTime < 3) {
                        showToast("快捷语音不能少于3秒");
                        return;
                    }
                    try {
                        // Any playback in progress is stopped before the upload starts.
                        if (mPlayer != null && mPlayer.isPlaying()) {
                            stopPlaying();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    showProgress("处理中，请稍后");
                    UpyunUtil.getInstance().formUpload("voice-accost", voicePath);
                    // The listener is registered on the UpyunUtil singleton, and onDestroy sets it
                    // back to null.
                    UpyunUtil.getInstance().setUploadSuccessfulListener(new UpyunUtil.UploadSuccessful() {
                        @Override
                        public void onUploadSuccessful(String url) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (dialogVoiceConfirmCallBack != null) {
                                        // The duration is appended as a query parameter, so a URL
                                        // ".../a.mp3" with voiceTime 12 becomes
                                        // ".../a.mp3?duration=12".
                                        String url_duration = url + "?duration=" + voiceTime;
                                        // A local copy is saved under AccostVoice, named from the
                                        // uploaded file's name plus ".mp3", but only when a
                                        // callback is set.
                                        String localVoicePath = FileUtils.getFilePath(getActivity(), "/AccostVoice") + "/" + FileUtils.getFileName(url) + ".mp3";
                                        FileUtils.copyfile(new File(voicePath), new File(localVoicePath));

                                        dialogVoiceConfirmCallBack.onUserVoiceSuccess(url_duration);
                                    }
                                    // The progress indicator and the dialog are closed whether or
                                    // not a callback is set.
                                    dismissProgress();
                                    dismiss();
                                }
                            });
                        }

                        @Override
                        public void onUploadFail(String error) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissProgress();
                                    showToast("上传失败，请重试");
                                }
                            });
                        }
                    });

                }

                break;
        }
    }

    public void startVoicePlayAnimation() {
    }

    public void stopVoicePlayAnimation() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root is not attached to any container.
        return inflater.inflate(R.layout.dialog_fragment_comment_voice, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((TextView) view.findViewById(R.id.tv_voice_title)).setText("请录制快捷语音");
        ((TextView) view.findViewById(R.id.tv_voice_content)).setText("请录制3s-30s的语音\n例如小哥哥你好呀");
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setWindowAnimations(R.style.CenterDialog);
        // The window gets a transparent background and is widened to the full display width.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(lp);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the listener stops the upload singleton from holding the anonymous listener,
        // which references this fragment, after destruction.
        UpyunUtil.getInstance().setUploadSuccessfulListener(null);
    }

    private void startRecord() {
        tvVoiceDuration.setText("00s");
        ivCenterIcon.setImageResource(R.mipmap.ch_voice_record_click_stop);
        // The tick is scheduled before the recorder is prepared, and the failure path below
        // removes it again.
        handler.postDelayed(runnable, 1000);
        // Clearing the reference first means the null check always passes, so each recording
        // builds a new MediaRecorder.
        mMediaRecorder = null;
        if (mMediaRecorder == null) {
            mMediaRecorder = new MediaRecorder();
            try {
                // The setters follow the order MediaRecorder requires: source, output format,
                // encoder settings, output file, then prepare and start.
                mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);//aac格式
                mMediaRecorder.setAudioChannels(1);
                mMediaRecorder.setAudioEncodingBitRate(160000);
                mMediaRecorder.setAudioSamplingRate(44100);
                // Every recording is written to the same fixed file name under VOICE_PATH,
                // overwriting the previous clip.
                voicePath = FileUtils.getFilePath(getActivity(), Constants.VOICE_PATH) + "/Tangexin_accost_Audio.mp3";
                mMediaRecorder.setOutputFile(voicePath);
                mMediaRecorder.prepare();//准备
                mMediaRecorder.start();//开始录制
                isRunning = true;//开始录制标识

                startVoicePlayAnimation();

            } catch (Exception e) {
                e.printStackTrace();
                // Any failure is treated as missing microphone permission: the state and view are
                // reset, the permission is requested again, and if it is refused a dialog offers
                // to open the app's settings.
                isRunning = false;
                stopVoicePlayAnimation();
                voiceTime = 0;
                handler.removeCallbacks(runnable);
                resetVoiceView();
                showToast("请先开通录音权限");

                RxPermissions rxPermissions = new RxPermissions(getActivity());
                rxPermissions.request(PermissionUtils.getVoiceRxPermissions()).subscribe(aBoolean -> {
                    if (!aBoolean) {
                        DialogUtil.showNormalDialog(getActivity(),
                                "去申请录音权限",
                                "录音权限被你禁止了，是否要去重新设置？",
                                (dialog, which) -> {
                                    CommonUtil.getAppDetailSettingIntent(getActivity());
                                    dialog.dismiss();
                                }).show();

                    }
                });

            }

        }

    }

    private void stopRecord() {
        // The recorder is stopped only during an active recording; MediaRecorder.stop throws a
        // RuntimeException when no valid audio was captured, for example when stopped right after
        // starting, and that exception is caught here.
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
        // From here the centre icon controls playback, and the cancel and send buttons become
        // visible.
        isRecordOk = true;
        isRunning = false;
        stopVoicePlayAnimation();

        ivCancelRecord.setVisibility(View.VISIBLE);
        ivSendVoice.setVisibility(View.VISIBLE);
    }

    private void starPlaying() {
        // Playback counts down from the recorded length, and each tick decrements it.
        playTime = voiceTime;
        ivCenterIcon.setImageResource(R.mipmap.ch_voice_record_click_play);
        mPlayer = null;
        audioSensorBinder = null;
        mPlayer = new MediaPlayer();

        audioSensorBinder = new AudioSensorBinder((AppCompatActivity) getActivity(), mPlayer);
        audioSensorBinder.setVoiceMode();
        try {
            // The completion listener is set before start, so when the clip ends naturally
            // stopPlaying runs.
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
            // On failure the player is released and cleared, and the tick is still scheduled
            // below.
            mPlayer.release();
            mPlayer = null;
        }
        handler.postDelayed(runnable, 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // An active recording is finalised first, then resetVoiceView discards any clip, finished
        // or not, so returning to the dialog always starts from the record state.
        if (isRunning) {
            stopVoicePlayAnimation();
            handler.removeCallbacks(runnable);
            stopRecord();
        }
        resetVoiceView();
    }

    private void stopPlaying() {
        ivCenterIcon.setImageResource(R.mipmap.ch_voice_record_click_play);
        handler.removeCallbacks(runnable);
        // Without a player only a toast is shown; the player is stopped but not released here, and
        // onDestroyView releases it.
        if (mPlayer == null) {
            showToast("您还没播放任何音频");
        } else {
            mPlayer.stop();
        }
    }

    private void resetVoiceView() {
        try {
            if (mPlayer != null && mPlayer.isPlaying()) {
                stopPlaying();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ivCenterIcon.setImageResource(R.mipmap.ch_voice_record_click_record);
        // With voicePath cleared, send refuses until a new recording exists, and the icon returns
        // to record mode.
        voicePath = null;
        isRecordOk = false;
        voiceTime = 0;
        tvVoiceDuration.setText("点击录音");
        ivCancelRecord.setVisibility(View.GONE);
        ivSendVoice.setVisibility(View.GONE);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each resource is released and its field set to null, so a repeated teardown skips what
        // is already gone.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }

        if (audioSensorBinder != null) {
            audioSensorBinder.reset();
            audioSensorBinder = null;
        }


        if (mMediaRecorder != null) {
            mMediaRecorder.release();// 释放资源
            mMediaRecorder = null;
        }

    }

    public interface DialogVoiceConfirmCallBack {
        void onUserVoiceSuccess(String url_duration);
    }
}

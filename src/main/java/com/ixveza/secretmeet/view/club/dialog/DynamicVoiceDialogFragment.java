/*
 * Records a microphone clip of up to 60 seconds, plays it back on demand, and uploads it. The
 * uploaded URL, with the counted duration appended, goes to the registered
 * DialogVoiceConfirmCallBack. A single Handler runnable ticks once a second. While recording it
 * counts voiceTime up and stops at MAX_TIME; once a clip exists it counts playTime down during
 * playback. The flags isRunning (recorder active) and isRecordOk (a clip is ready) decide what a
 * tap on the centre icon does. setDialogVoiceConfirmCallBack must be called before an upload can
 * succeed, because onUploadSuccessful uses the callback without a null check.
 */
package com.ixveza.secretmeet.view.club.dialog;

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
import com.ixveza.secretmeet.view.my.dialog.CommonDialogFragment;

import java.util.Objects;

/**
 * 录制动态语音
 */

public class DynamicVoiceDialogFragment extends BaseDialogFragment implements UpyunUtil.UploadSuccessful {

    @BindView(R.id.tv_voice_duration)
    TextView tvVoiceDuration;
    @BindView(R.id.iv_center_icon)
    ImageView ivCenterIcon;
    @BindView(R.id.iv_cancel_record)
    ImageView ivCancelRecord;
    @BindView(R.id.iv_send_voice)
    ImageView ivSendVoice;
    /**
     * The runnable re-posts itself before doing any work. That way a removeCallbacks call from
     * stopRecord cancels the post just made and ends the loop. While recording, voiceTime is shown
     * as two digits: 7 gives "07s" and 12 gives "12s". When recording is finished, playTime counts
     * down. For a 5-second clip it goes 5, 4, 3, 2, 1, 0, -1, so stopRecord runs on the seventh
     * tick. With isRunning false, stopRecord only removes the tick and resets the icon and
     * buttons.
     */
    private Runnable runnable = new Runnable() {
        public void run() {
            handler.postDelayed(this, 1000);
            if (!isRecordOk) {
                voiceTime++;
                tvVoiceDuration.setText((voiceTime < 10 ? "0" : "") + voiceTime + "s");
                if (voiceTime >= MAX_TIME) {
                    stopRecord();
                }
            } else {
                if (playTime < 0) {
                    stopRecord();
                }
                playTime--;
            }
        }
    };
    /**
     * Created with no Looper argument, so it posts to the looper of the thread that builds the
     * fragment. The runnable updates views on that thread.
     */
    private Handler handler = new Handler();
    private MediaRecorder mMediaRecorder = null;
    private MediaPlayer mPlayer = null;
    private AnimationDrawable animationDrawable;
    private AudioSensorBinder audioSensorBinder = null;
    /**
     * Limit in seconds. The recording tick stops the recorder when voiceTime reaches this value.
     */
    private static final int MAX_TIME = 60;
    /**
     * A null value means there is no clip. startRecord sets it, resetVoiceView clears it, and the
     * send button checks it before uploading.
     */
    public String voicePath = null;
    /**
     * Whole seconds counted by the tick while recording. The send check and the duration query on
     * the uploaded URL both use it.
     */
    private int voiceTime = 0;
    /**
     * Countdown seeded from voiceTime when playback starts. Only the tick reads it.
     */
    private int playTime = 0;
    private boolean isRunning = false;
    private boolean isRecordOk = false;
    private DialogVoiceConfirmCallBack dialogVoiceConfirmCallBack;

    public void setDialogVoiceConfirmCallBack(DialogVoiceConfirmCallBack dialogVoiceConfirmCallBack) {
        this.dialogVoiceConfirmCallBack = dialogVoiceConfirmCallBack;
    }

    @Override
    public void onUploadSuccessful(final String returnUrl) {
        // The upload result is handed to the UI thread because the work touches the callback, the
        // progress view and the dialog itself. getActivity() must still be non-null when the
        // result arrives.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // For example, voiceTime 12 gives returnUrl followed by "?duration=12".
                String url = returnUrl + "?duration=" + voiceTime;
                dialogVoiceConfirmCallBack.onVoiceSuccess(url);
                dismissProgress();
                dismiss();
            }
        });
    }

    @Override
    public void onUploadFail(String returnUrl) {
        // Only the progress view and a toast are handled here. voicePath and the clip are kept, so
        // tapping send again retries the upload.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgress();
                showToast("上传失败，请重新上传");
            }
        });
    }

    public interface DialogVoiceConfirmCallBack {
        void onVoiceSuccess(String url);
    }

    /**
     * A tap on layout_container is caught and ignored. The other three ids drive the record, play,
     * cancel and send flow.
     */
    @OnClick({R.id.iv_send_voice, R.id.iv_center_icon, R.id.iv_cancel_record, R.id.layout_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_send_voice:
                if (voicePath != null) {
                    // voiceTime counts whole ticks, so a recording stopped at 2.9 seconds counts
                    // as 2 and is rejected.
                    if (voiceTime < 3) {
                        showToast("语音不能小于3秒");
                    } else {
                        try {
                            // Playback is stopped before uploading. An exception from isPlaying on
                            // a player in a bad state is only logged.
                            if (mPlayer != null && mPlayer.isPlaying()) {
                                stopPlaying();
                            }
                        } catch (Exception e) {
                            // 没有播放不做处理
                            e.printStackTrace();
                        }
                        showProgress("处理中，请稍后");
                        UpyunUtil.getInstance().formUpload("voice-verification", voicePath);
                        // Registers this fragment with the shared UpyunUtil instance. onDestroy
                        // clears the registration again.
                        UpyunUtil.getInstance().setUploadSuccessfulListener(this);
                    }
                } else {
                    showToast("请先录音");
                }
                break;
            case R.id.iv_center_icon:
                // The centre icon works as a three-way toggle. With no clip and no recorder
                // running it starts recording. While recording it stops. Once a clip exists it
                // switches playback on or off.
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
                        // 没有播放不做处理
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.iv_cancel_record:
                // Discards the clip and returns to the initial "tap to record" state.
                resetVoiceView();
                break;
            case R.id.layout_container:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are not applied. onStart sets the
        // window width instead.
        return inflater.inflate(R.layout.dialog_fragment_comment_voice, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvVoiceTitle = view.findViewById(R.id.tv_voice_title);
        // The title and prompt are set here at runtime, replacing whatever text the layout holds.
        tvVoiceTitle.setText("请录制你的语音瞬间");
        TextView tvVoiceContent = view.findViewById(R.id.tv_voice_content);
        tvVoiceContent.setText("请录制超过3s的语音\n你可以读一个故事、唱首歌\n优质的语音内容更容易得到大家的青睐");
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists only once the dialog has been created. requireNonNull throws if
        // getDialog() returns null.
        Window contentWindow = Objects.requireNonNull(getDialog()).getWindow();
        contentWindow.setWindowAnimations(R.style.CenterDialog);
        // A transparent window background lets the layout's own background show. The width is set
        // to the full screen width.
        contentWindow.setBackgroundDrawableResource(android.R.color.transparent);
        contentWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager.LayoutParams params = contentWindow.getAttributes();
        params.width = getResources().getDisplayMetrics().widthPixels;
        contentWindow.setAttributes(params);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Prevents a late upload result from reaching this fragment after it is destroyed.
        UpyunUtil.getInstance().setUploadSuccessfulListener(null);
    }

    private void startRecord() {
        // The display resets to "00s" and the tick is posted before the recorder is configured.
        // Every failure path below removes the tick again.
        tvVoiceDuration.setText("00s");
        ivCenterIcon.setImageResource(R.mipmap.ch_voice_record_click_stop);
        handler.postDelayed(runnable, 1000);
        mMediaRecorder = null;
        if (mMediaRecorder == null) {
            // A new recorder is built for every recording.
            mMediaRecorder = new MediaRecorder();
            try {
                // MediaRecorder expects this order: audio source, output format, encoder settings,
                // output file, prepare, start. Calling them out of order throws
                // IllegalStateException. The settings here are mono AAC at 44.1 kHz and 160 kbps.
                mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4 );
                mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                mMediaRecorder.setAudioChannels(1);
                mMediaRecorder.setAudioEncodingBitRate(160000);
                mMediaRecorder.setAudioSamplingRate(44100);
                String recordpath = FileUtils.getFilePath(getActivity(), Constants.VIDEO_PATH);
                // The file name is fixed, so each new recording overwrites the previous one in the
                // same directory.
                voicePath = recordpath + "/Tangexin_Audio.mp3";
                mMediaRecorder.setOutputFile(voicePath);
                mMediaRecorder.prepare();
                mMediaRecorder.start();
                isRunning = true;
                startVoicePlayAnimation();
            } catch (Exception e) {
                e.printStackTrace();
                isRunning = false;
                stopVoicePlayAnimation();
                voiceTime = 0;
                handler.removeCallbacks(runnable);
                resetVoiceView();
                CommonDialogFragment commonDialogFragment = CommonDialogFragment.newInstance("录制语音动态需要授权读取、存储和麦克风权限？", "确定", R.drawable.pink_button_gradient_shape_bg);
                commonDialogFragment.show(getChildFragmentManager(), "ClubCommonDialogFragment");
                commonDialogFragment.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                    @Override
                    public void onConfirm() {
                        new RxPermissions(getActivity()).request(PermissionUtils.getVoiceRxPermissions()).
                                subscribe(granted -> {
                                    if (!granted) {
                                        DialogUtil.showNormalDialog(getActivity(), "去申请麦克风权限", "录制语音动态需要授权读取、存储和麦克风权限，是否要去重新设置？", (dialog, which) -> {
                                            CommonUtil.getAppDetailSettingIntent(getActivity());
                                            dialog.dismiss();
                                        }).show();
                                    }
                                });
                    }
                });
            }
        }
    }

    private void stopRecord() {
        // The recorder is stopped and released only while it is running. A RuntimeException from
        // stop, which MediaRecorder throws when no valid audio was captured, is logged. Either way
        // the method still marks the clip ready and shows the cancel and send buttons.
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
        isRecordOk = true;
        isRunning = false;
        stopVoicePlayAnimation();
        ivCancelRecord.setVisibility(View.VISIBLE);
        ivSendVoice.setVisibility(View.VISIBLE);
    }

    public void startVoicePlayAnimation() {
    }

    public void stopVoicePlayAnimation() {
    }

    private void starPlaying() {
        // playTime is seeded from the recorded length so the tick can count playback down.
        playTime = voiceTime;
        ivCenterIcon.setImageResource(R.mipmap.ch_voice_record_click_play);
        mPlayer = null;
        audioSensorBinder = null;
        // A new player and a new AudioSensorBinder are created on each play. The binder receives
        // the player before setVoiceMode is called.
        mPlayer = new MediaPlayer();
        audioSensorBinder = new AudioSensorBinder((AppCompatActivity) getActivity(), mPlayer);
        audioSensorBinder.setVoiceMode();
        try {
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // On natural completion the icon resets and the tick is removed.
                    stopPlaying();
                }
            });
            mPlayer.setDataSource(voicePath);
            mPlayer.prepare();
            mPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            // If setup fails, the player is released and nulled. The tick below is still posted,
            // and its countdown later calls stopRecord.
            mPlayer.release();
            mPlayer = null;
        }
        handler.postDelayed(runnable, 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 离开页面时停止计时并重置录音界面
        if (isRunning) {
            stopRecord();
        }
        resetVoiceView();
    }

    private void stopPlaying() {
        // The player is stopped but not released. starPlaying builds a new one, and onDestroyView
        // releases the last one.
        ivCenterIcon.setImageResource(R.mipmap.ch_voice_record_click_play);
        handler.removeCallbacks(runnable);
        if (mPlayer == null) {
            showToast("您还没播放任何音频");
        } else {
            mPlayer.stop();
        }
    }

    private void resetVoiceView() {
        // This method does not stop a recorder or remove the tick itself. A caller that may be
        // recording must call stopRecord first, as onPause does.
        try {
            if (mPlayer != null && mPlayer.isPlaying()) {
                stopPlaying();
            }
        } catch (Exception e) {
            // 没有播放不做处理
            e.printStackTrace();
        }
        ivCenterIcon.setImageResource(R.mipmap.ch_voice_record_click_record);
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
        // Each media object is released and then nulled, so a second pass through this method
        // skips it.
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
    }
}

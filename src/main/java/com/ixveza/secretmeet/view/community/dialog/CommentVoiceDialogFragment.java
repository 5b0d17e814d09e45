/*
 * Records a voice reply of up to 60 seconds, plays it back on request, and posts it as a comment
 * by uploading the file and then calling the comment presenter with the returned URL. One Runnable
 * on a shared Handler fires once a second: while recording it counts voiceTime up and stops at
 * MAX_TIME, and after recording it counts playTime down. The flags isRunning and isRecordOk decide
 * what the centre icon does: start or stop recording, or start or stop playback. Sending needs a
 * recorded path and at least 5 seconds, and onCommentSuccess hands the result to the registered
 * callback and closes the dialog. onPause discards the current take, and onDestroyView releases
 * the player, sensor binder and recorder.
 */
package com.ixveza.secretmeet.view.community.dialog;

import android.app.Dialog;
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
import com.ixveza.secretmeet.base.fragment.BaseMvpDialogFragment;
import com.ixveza.secretmeet.entiy.club.GrabData;
import com.ixveza.secretmeet.presenter.community.CommentContract;
import com.ixveza.secretmeet.presenter.community.CommentPresenter;
import com.ixveza.secretmeet.utils.AudioSensorBinder;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.DialogUtil;
import com.ixveza.secretmeet.utils.FileUtils;
import com.ixveza.secretmeet.utils.PermissionUtils;
import com.ixveza.secretmeet.utils.UpyunUtil;
import com.ixveza.secretmeet.utils.Utils;
import com.ixveza.secretmeet.view.my.dialog.CommonDialogFragment;

import java.util.Objects;

public class CommentVoiceDialogFragment extends BaseMvpDialogFragment<CommentPresenter> implements CommentContract.View, UpyunUtil.UploadSuccessful {

    /**
     * Upper limit in seconds for a recording; the tick that brings voiceTime to 60 calls
     * stopRecord.
     */
    private static final int MAX_TIME = 60;

    @BindView(R.id.tv_voice_duration) TextView tvVoiceDuration;
    @BindView(R.id.iv_center_icon) ImageView ivCenterIcon;
    @BindView(R.id.iv_cancel_record) ImageView ivCancelRecord;
    @BindView(R.id.iv_send_voice) ImageView ivSendVoice;

    private AnimationDrawable animationDrawable;

    /**
     * Filled from the arguments in onViewCreated. targetId, type, userId, contentType and sex go
     * into the comment request, and contentType also selects the prompt texts.
     */
    private String targetId;
    private int type;
    private String targetName;
    private String userId;
    private int contentType;
    private int isOrder;
    private int sex;
    private String dynamicDetailId;
    /**
     * Must be set before a send can complete, because onCommentSuccess calls it directly.
     */
    private DialogVoiceConfirmCallBack dialogVoiceConfirmCallBack;

    public void setDialogVoiceConfirmCallBack(DialogVoiceConfirmCallBack dialogVoiceConfirmCallBack) {
        this.dialogVoiceConfirmCallBack = dialogVoiceConfirmCallBack;
    }

    /**
     * Reposts itself first, so it keeps firing every 1000 ms until some path calls
     * handler.removeCallbacks(runnable).
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, 1000);
            if (!isRecordOk) {
                voiceTime++;
                // Pads single digits, so 7 shows as 07s and 12 as 12s.
                tvVoiceDuration.setText(voiceTime < 10 ? "0" + voiceTime + "s" : voiceTime + "s");
                //限制录音时间
                if (voiceTime >= MAX_TIME) {
                    stopRecord();
                }
            } else {
                // Counts down from the value starPlaying copied from voiceTime. Once playTime is
                // below zero, stopRecord runs, which removes this Runnable and restores the
                // finished-take controls.
                if (playTime < 0) {
                    stopRecord();
                }
                playTime--;
            }
        }
    };

    /**
     * Built with the no-argument constructor, so it is bound to the Looper of the thread that
     * creates the fragment.
     */
    private Handler handler = new Handler();
    private MediaRecorder mMediaRecorder = null;
    private MediaPlayer mPlayer = null;
    private AudioSensorBinder audioSensorBinder = null;

    /**
     * Arguments go into a Bundle so they survive fragment re-creation. onViewCreated reads them
     * back, with 0 as the default for the int values.
     */
    public static CommentVoiceDialogFragment newInstance(String targetId, int type,
                                                   String targetName, String userId,
                                                   int contentType, int sex) {
        Bundle args = new Bundle();
        args.putString("targetId", targetId);
        args.putInt("type", type);
        args.putString("targetName", targetName);
        args.putString("userId", userId);
        args.putInt("contentType", contentType);
        args.putInt("sex", sex);
        CommentVoiceDialogFragment fragment = new CommentVoiceDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onUploadSuccessful(final String returnUrl) {
        // The presenter call runs on the UI thread. The duration in seconds is appended as a query
        // parameter, so a 12-second clip is sent as the URL followed by ?duration=12.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String voiceUrl = returnUrl + "?duration=" + voiceTime;
                mPresenter.commentDynamic(2, targetId, type, voiceUrl, null, userId, contentType, sex);
            }
        });
    }

    @Override
    public void onUploadFail(String errorReason) {
        // Hides the progress shown at send time and shows a retry toast. voicePath is kept, so the
        // user can tap send again.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgress();
                showToast("上传失败，请重试");
            }
        });
    }

    @Override
    public void onCommentSuccess(GrabData data) {
        dialogVoiceConfirmCallBack.onCommentVoiceSuccess(data);
        dismiss();
    }

    @Override
    protected CommentPresenter getPresenter() {
        return new CommentPresenter();
    }

    public interface DialogVoiceConfirmCallBack {
        void onCommentVoiceSuccess(GrabData grabData);
    }

    /**
     * The centre icon covers four states: not recorded and idle starts recording, recording stops
     * it, recorded and not playing plays, and playing stops. layout_container is bound here but
     * has no case, so its clicks do nothing.
     */
    @OnClick({R.id.iv_center_icon, R.id.iv_cancel_record, R.id.iv_send_voice, R.id.layout_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_center_icon:
                if (!isRecordOk) {
                    if (!isRunning) {
                        this.startRecord();
                    } else {
                        this.stopRecord();
                    }
                } else {
                    try {
                        if (mPlayer == null || !mPlayer.isPlaying()) {
                            this.starPlaying();
                        } else {
                            this.stopPlaying();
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
                // A false result from Utils.isFastClick drops this click.
                if (!Utils.isFastClick()) {
                    return;
                }
                if (voicePath != null) {
                    // voiceTime counts whole ticks, so a take stopped after 4 ticks is refused
                    // even if it ran slightly longer in real time.
                    if (voiceTime < 5) {
                        showToast("语音不能小于5秒");
                        return;
                    }
                    try {
                        if (mPlayer != null && mPlayer.isPlaying()) {
                            stopPlaying();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    showProgress("发送中");
                    // Registers this fragment as the listener on the shared UpyunUtil instance;
                    // onDestroy clears it again.
                    UpyunUtil.getInstance().formUpload("voice-verification", voicePath);
                    UpyunUtil.getInstance().setUploadSuccessfulListener(this);
                } else {
                    showToast("请先录音");
                }
                break;
        }
    }

    /**
     * voiceTime is the number of seconds recorded and is also sent as the duration. playTime is
     * the playback countdown. isRunning means the recorder is active, and isRecordOk means a take
     * is finished and the centre icon now controls playback. voicePath stays null until
     * startRecord sets it, and resetVoiceView sets it back to null.
     */
    private int voiceTime = 0;
    private int playTime = 0;
    private boolean isRunning = false;
    private boolean isRecordOk = false;
    public String voicePath = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_comment_voice, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments there is nothing to comment on, so the dialog closes at once.
        if (getArguments() == null) {
            dismiss();
            return;
        }
        targetId = getArguments().getString("targetId");
        type = getArguments().getInt("type", 0);
        targetName = getArguments().getString("targetName");
        userId = getArguments().getString("userId");
        contentType = getArguments().getInt("contentType", 0);
        sex = getArguments().getInt("sex", 0);

        TextView tvVoiceTitle = view.findViewById(R.id.tv_voice_title);
        TextView tvVoiceContent = view.findViewById(R.id.tv_voice_content);
        // contentType 1 selects one pair of prompt texts and any other value selects the other.
        // Both prompts ask for more than 5 seconds, which matches the send check.
        if (contentType == 1) {
            tvVoiceTitle.setText("请通过语音回复匹配");
            tvVoiceContent.setText("请录制超过5s的语音\n根据匹配内容进行回复，优质的回复可提升回复率哦");
        } else {
            tvVoiceTitle.setText("请根据瞬间内容来回复");
            tvVoiceContent.setText("请录制超过5s的语音\n优质的回复更容易获得小哥哥的青睐");
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs once the dialog exists, so its window can be styled: transparent background, resize
        // when the soft keyboard opens, and full screen width.
        Dialog dialog = getDialog();
        Window window = Objects.requireNonNull(dialog).getWindow();

        window.setWindowAnimations(R.style.CenterDialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the shared uploader so that a result arriving after destruction is not
        // delivered to this fragment.
        UpyunUtil.getInstance().setUploadSuccessfulListener(null);
    }

    /**
     * Posts the first tick 1 s ahead, then sets up a mono AAC recorder in an MPEG-4 container at
     * 44.1 kHz and 160 kbit/s, writing to a fixed file name inside the directory that FileUtils
     * returns.
     */
    private void startRecord() {
        tvVoiceDuration.setText("00s");
        ivCenterIcon.setImageResource(R.mipmap.ch_voice_record_click_stop);
        handler.postDelayed(runnable, 1000);

        mMediaRecorder = null;
        if (mMediaRecorder == null) {
            mMediaRecorder = new MediaRecorder();
            try {
                mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                mMediaRecorder.setAudioChannels(1);//设置只录制1条声道
                mMediaRecorder.setAudioEncodingBitRate(160000);  //设置编码比特率
                mMediaRecorder.setAudioSamplingRate(44100);
                voicePath = FileUtils.getFilePath(mActivity, Constants.VIDEO_PATH) + "/Ateen_Audio.mp3";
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
                CommonDialogFragment dialog = CommonDialogFragment.newInstance("录制语音评论需要授权读取、存储和麦克风权限？",
                        "确定", R.drawable.pink_button_gradient_shape_bg);
                dialog.show(getChildFragmentManager(), "ClubCommonDialogFragment");
                dialog.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                    @Override
                    public void onConfirm() {
                        RxPermissions rxPermissions = new RxPermissions(getActivity());
                        rxPermissions.request(PermissionUtils.getVoiceRxPermissions())
                                .subscribe(aBoolean -> {
                                    if (!aBoolean) {
                                        DialogUtil.showNormalDialog(getActivity(), "去申请麦克风权限",
                                                "录制语音评论需要授权读取、存储和麦克风权限，是否要去重新设置？",
                                                (dialog, which) -> {
                                                    // 启动应用设置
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

    /**
     * Stops and releases the recorder only while one is running, and catches the RuntimeException
     * that MediaRecorder.stop throws when no valid audio was captured. Every call ends the tick
     * and moves to the finished state with cancel and send visible. It is also reached from
     * runnable at MAX_TIME and at the end of the playback countdown.
     */
    private void stopRecord() {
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

    /**
     * Needs a finished take; with no path it closes the dialog. Each call creates a fresh
     * MediaPlayer and AudioSensorBinder, copies voiceTime into playTime for the countdown, and
     * relies on the completion listener to call stopPlaying.
     */
    private void starPlaying() {
        if (voicePath == null) {
            showToast("出错，请重新录制");
            dismiss();
            return;
        }
        playTime = voiceTime;
        ivCenterIcon.setImageResource(R.mipmap.ch_voice_record_click_play);

        mPlayer = null;
        if (audioSensorBinder != null) {
            audioSensorBinder = null;
        }
        mPlayer = new MediaPlayer();
        // The cast requires mActivity to be an AppCompatActivity; anything else throws
        // ClassCastException here.
        audioSensorBinder = new AudioSensorBinder((AppCompatActivity) mActivity, mPlayer);
        audioSensorBinder.setVoiceMode();
        try {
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
            // On failure the player is released and the field is cleared.
            mPlayer.release();
            mPlayer = null;
        }

        // Starts the countdown tick, and because isRecordOk is true, runnable takes the playTime
        // branch.
        handler.postDelayed(runnable, 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isRunning) {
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
     * Stops without releasing, so the same MediaPlayer stays in its stopped state until
     * starPlaying replaces it or onDestroyView releases it.
     */
    private void stopPlaying() {
        ivCenterIcon.setImageResource(R.mipmap.ch_voice_record_click_play);
        handler.removeCallbacks(runnable);

        if (mPlayer == null) {
            showToast("您还没播放任何音频");
            return;
        }
        mPlayer.stop();
    }

    /**
     * Returns to the initial record state: stops playback, clears the path and duration, and hides
     * cancel and send. It does not stop the recorder or the tick, so onPause and the startRecord
     * failure path handle those first.
     */
    private void resetVoiceView() {
        try {
            if (mPlayer != null && mPlayer.isPlaying()) {
                stopPlaying();
            }
        } catch (Exception e) {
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
        // Each resource is set to null after it is released, so later lifecycle calls find nothing
        // left to release.
        if (mPlayer != null) mPlayer.release();
        mPlayer = null;

        if (audioSensorBinder != null) audioSensorBinder.reset();
        audioSensorBinder = null;

        if (mMediaRecorder != null) mMediaRecorder.release();
        mMediaRecorder = null;
        super.onDestroyView();
    }
}

/*
 * Records a short microphone clip inside a full-width dialog, lets the user play it back, discard
 * it or upload it, and returns the uploaded URL through DialogVoiceConfirmCallBack. The center
 * icon drives the flow: with no finished clip it starts or stops a MediaRecorder, and once
 * stopRecord sets isRecordOk it starts or stops MediaPlayer playback instead. One Handler runnable
 * ticks every second for both modes, counting voiceTime up while recording and playTime down while
 * playing. Send requires a clip of at least 3 seconds, uploads it through UpyunUtil and registers
 * this fragment as listener, whose success callback appends the duration, calls back and
 * dismisses. The position argument chooses between a tag picker (-1) and a reply header.
 */
package com.ixveza.secretmeet.view.square;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.Constants;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.BaseDialogFragment;
import com.ixveza.secretmeet.entiy.square.SquareTagBean;
import com.ixveza.secretmeet.utils.AudioSensorBinder;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.DialogUtil;
import com.ixveza.secretmeet.utils.FileUtils;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.utils.PermissionUtils;
import com.ixveza.secretmeet.utils.UpyunUtil;
import com.ixveza.secretmeet.view.my.dialog.CommonDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SquareVoiceDialogFragment extends BaseDialogFragment implements UpyunUtil.UploadSuccessful {

    @BindView(R.id.tv_voice_duration)
    TextView tvVoiceDuration;
    @BindView(R.id.iv_center_icon)
    ImageView ivCenterIcon;
    @BindView(R.id.iv_cancel_record)
    ImageView ivCancelRecord;
    @BindView(R.id.iv_send_voice)
    ImageView ivSendVoice;
    @BindView(R.id.labelFlexLayout)
    FlexboxLayout labelFlexLayout;
    @BindView(R.id.layout_reply)
    LinearLayout layoutReply;
    @BindView(R.id.layout_label)
    LinearLayout layoutLabel;
    @BindView(R.id.iv_reply_avatar)
    ImageView ivReplyAvatar;
    @BindView(R.id.tv_reply_name)
    TextView tvReplyName;

    private String targetSquareId;
    /**
     * Null means no tag; the "无" item resets it to null and a tag item sets it from its
     * topic_tag_1 tag.
     */
    private String selectedTagId = null;
    private String avatar;
    private String name;

    /**
     * Shared by every tag item built in initItems: the clicked child is selected and all others
     * cleared, so one label shows selected; a tag view whose topic_tag_1 is null keeps the
     * previous selectedTagId.
     */
    private View.OnClickListener itemOnClick = view -> {
        for (int i = 0; i < labelFlexLayout.getChildCount(); i++) {
            View viewLabel = labelFlexLayout.getChildAt(i);
            if (viewLabel == view) {
                if (view.getTag(R.id.topic_tag_1) != null) {
                    selectedTagId = (String) view.getTag(R.id.topic_tag_1);
                }
                viewLabel.setSelected(true);
            } else {
                viewLabel.setSelected(false);
            }
        }
    };
    /**
     * -1 means a new post with tag selection; any other value shows the reply header and is passed
     * back unchanged in onVoiceSuccess.
     */
    private int position = -1;

    /**
     * Must be set before an upload succeeds, because onUploadSuccessful calls it directly.
     */
    public void setDialogVoiceConfirmCallBack(DialogVoiceConfirmCallBack dialogVoiceConfirmCallBack) {
        this.dialogVoiceConfirmCallBack = dialogVoiceConfirmCallBack;
    }

    private DialogVoiceConfirmCallBack dialogVoiceConfirmCallBack;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_square_voice, null);
    }

    /**
     * Keys here must match those read in onViewCreated; position -1 creates a post, any other
     * position a reply whose avatar and name fill the header.
     */
    public static SquareVoiceDialogFragment newInstance(String targetSquareId, int position, String avatar, String name) {
        Bundle args = new Bundle();
        SquareVoiceDialogFragment fragment = new SquareVoiceDialogFragment();
        args.putString("squareId", targetSquareId);
        args.putInt("position", position);
        args.putString("avatar", avatar);
        args.putString("name", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            targetSquareId = getArguments().getString("squareId");
            position = getArguments().getInt("position", -1);
            name = getArguments().getString("name");
            avatar = getArguments().getString("avatar");
        }
        TextView tvContent = view.findViewById(R.id.tv_voice_content);
        tvContent.setText("请录制超过3s的语音\n你可以读一个故事、唱首歌\n发布违规内容（广告/色情/联系方式等）永久封禁");
        // The tag list comes from the application-wide cache; a null list yields only the "无"
        // item.
        initItems(MyApplication.getInstance().getSquareTagBeans());
        if (position == -1) {
            layoutLabel.setVisibility(View.VISIBLE);
            layoutReply.setVisibility(View.GONE);
        } else {
            layoutLabel.setVisibility(View.GONE);
            layoutReply.setVisibility(View.VISIBLE);
            GlideUtils.showImage(ivReplyAvatar,avatar);
            tvReplyName.setText(name);
        }

    }

    /**
     * Builds the tag row: a leading "无" item, selected at start and tagged null, then one item per
     * SquareTagBean carrying its template id under topic_tag_1; with three beans the layout holds
     * four children and selectedTagId stays null until a tag is tapped.
     */
    private void initItems(List<SquareTagBean> sqList) {
        List<SquareTagBean> topics = sqList;
        if (topics == null) {
            topics = new ArrayList<>();
        }
        final TextView emptyItem = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_square_tag, labelFlexLayout, false);
        emptyItem.setText("无");
        emptyItem.setTag(R.id.topic_tag_1, null);
        // Clears every child, itself included, then reselects itself, matching how itemOnClick
        // treats the other items.
        emptyItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedTagId = null;
                for (int i = 0; i < labelFlexLayout.getChildCount(); i++) {
                    View viewLabel = labelFlexLayout.getChildAt(i);
                    viewLabel.setSelected(false);
                }
                emptyItem.setSelected(true);
            }
        });
        emptyItem.setSelected(true);
        labelFlexLayout.addView(emptyItem);

        for (int i = 0; i < topics.size(); i++) {
            SquareTagBean bean = topics.get(i);
            TextView textView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_square_tag, labelFlexLayout, false);
            textView.setText(bean.getName());
            textView.setTag(R.id.topic_tag_1, bean.getSquareTagTemplateId());
            textView.setOnClickListener(itemOnClick);
            labelFlexLayout.addView(textView);
        }
    }

    /**
     * The dialog window exists only once the dialog is created, so its animation, transparent
     * background and full screen-pixel width are applied here; requireNonNull throws if the
     * fragment has no dialog.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setWindowAnimations(R.style.CenterDialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        params.width = dm.widthPixels;
        window.setAttributes(params);
    }

    /**
     * Unregisters this fragment from the shared UpyunUtil instance, which holds it as listener
     * from the send click onward.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();
        UpyunUtil.getInstance().setUploadSuccessfulListener(null);
    }

    @OnClick({2131296762, 2131296763, 2131296916, 2131297012})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel_record:
                resetVoiceView();
                break;
            case R.id.iv_center_icon:
                // isRecordOk becomes true only in stopRecord and false only in resetVoiceView, so
                // the same icon switches from record/stop to play/stop.
                if (!isRecordOk) {
                    if (!isRunning) {
                        startRecord();
                    } else {
                        stopRecord();
                    }
                } else {
                    // MediaPlayer calls can throw when the player is in an invalid state; the
                    // exception is only logged.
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
            case R.id.iv_send_voice:
                if (voicePath != null) {
                    // voiceTime counts whole runnable ticks, so a clip stopped after two ticks has
                    // voiceTime 2 and is rejected.
                    if (voiceTime < 3) {
                        showToast("语音不能小于3秒");
                        return;
                    }
                    try {
                        if (mPlayer != null && mPlayer.isPlaying()) {
                            stopPlaying();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Progress stays up until onUploadFail or onUploadSuccessful dismisses it.
                    showProgress("处理中，请稍后");
                    UpyunUtil.getInstance().formUpload("voice-square", voicePath);
                    UpyunUtil.getInstance().setUploadSuccessfulListener(this);
                } else {
                    showToast("请先录音");
                }
                break;
        }
    }

    /**
     * Recording limit in seconds; the runnable stops recording when voiceTime reaches it.
     */
    private static final int MAX_TIME = 60;
    private Handler handler = new Handler();
    private MediaRecorder mMediaRecorder = null;
    private MediaPlayer mPlayer = null;
    private AudioSensorBinder audioSensorBinder = null;
    /**
     * Set when recording starts and cleared by resetVoiceView; send treats null as nothing
     * recorded.
     */
    public String voicePath = null;
    /**
     * voiceTime is the recorded length in seconds and goes into the upload URL; playTime is a
     * countdown copied from it when playback starts.
     */
    private int voiceTime = 0, playTime = 0;
    private boolean isRunning = false;
    private boolean isRecordOk = false;
    private AnimationDrawable animationDrawable;

    /**
     * Reschedules itself first, so it ticks every second until removeCallbacks; recording shows
     * voiceTime padded to two digits (7 gives "07s", 12 gives "12s"). In playback, with voiceTime
     * 5, playTime falls to -1 after six ticks and the seventh calls stopRecord, which with
     * isRunning false only removes the ticker and refreshes the icons.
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
     * The work runs through runOnUiThread; the URL gets the duration as a query, so a 12-second
     * clip yields returnUrl + "?duration=12", and squareId, selectedTagId and position are passed
     * through before progress and dialog are dismissed.
     */
    @Override
    public void onUploadSuccessful(String returnUrl) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String url = returnUrl + "?duration=" + voiceTime;
                dialogVoiceConfirmCallBack.onVoiceSuccess(url, targetSquareId, selectedTagId, position);
                dismissProgress();
                dismiss();
            }
        });
    }

    /**
     * The recording is kept, so the user can press send again; reason is not shown.
     */
    @Override
    public void onUploadFail(String reason) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgress();
                showToast("上传失败，请重新上传");
            }
        });
    }

    /**
     * Receives the clip URL with its duration, the square id, the chosen tag id (null for none)
     * and the position given to newInstance.
     */
    public interface DialogVoiceConfirmCallBack {
        void onVoiceSuccess(String content, String squareId, String tagId, int position);
    }

    /**
     * Posts the ticker before preparing the recorder, then records mono AAC in an MPEG-4 container
     * at 44100 Hz and 160000 bps to a fixed file, so each recording overwrites the last. Any setup
     * exception resets state and ticker and opens a dialog that requests permissions, pointing to
     * app settings if they are denied.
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
                mMediaRecorder.setAudioChannels(1);
                mMediaRecorder.setAudioEncodingBitRate(160000);
                mMediaRecorder.setAudioSamplingRate(44100);
                // The .mp3 name does not change the MPEG-4 output format set above.
                voicePath = FileUtils.getFilePath(getActivity(), Constants.VOICE_PATH) + "/Demoapp_Audio.mp3";
                mMediaRecorder.setOutputFile(voicePath);
                mMediaRecorder.prepare();
                mMediaRecorder.start();
                // Set only after start succeeds, so stopRecord and onPause skip stop on a recorder
                // that never started.
                isRunning = true;
                startVoicePlayAnimation();
            } catch (Exception ex) {
                ex.printStackTrace();
                /**
                 弹框提示
                 */
                isRunning = false;
                stopVoicePlayAnimation();
                voiceTime = 0;
                // The ticker was posted at the top of this method and would keep counting if not
                // removed.
                handler.removeCallbacks(runnable);
                resetVoiceView();

                CommonDialogFragment dialogFragment = CommonDialogFragment.newInstance("录制声音需要授权读取、存储和麦克风权限？", "确定", R.drawable.pink_button_gradient_shape_bg);
                dialogFragment.show(getChildFragmentManager(), "ClubCommonDialogFragment");
                dialogFragment.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                    @Override
                    public void onConfirm() {
                        // Only a denial leads to the settings dialog; a grant does nothing more,
                        // and the user taps record again.
                        new RxPermissions(getActivity()).request(PermissionUtils.getVoiceRxPermissions()).subscribe(granted -> {
                            if (!granted) { // 未获取权限
                                DialogUtil.showNormalDialog(getActivity(), "去申请麦克风权限", "录制声音需要授权读取、存储和麦克风权限，是否要去重新设置？", (dialog, which) -> {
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
     * Also reached from the runnable at MAX_TIME and at the end of the playback countdown, where
     * isRunning is false and only ticker and UI change. MediaRecorder.stop throws RuntimeException
     * when no valid audio was captured, which is logged.
     */
    private void stopRecord() {
        if (isRunning) {
            try {
                mMediaRecorder.stop();
                mMediaRecorder.release();
            } catch (RuntimeException ex) {
                ex.printStackTrace();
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

    /**
     * Copies voiceTime into playTime for the countdown, builds a new player tied to an
     * AudioSensorBinder in voice mode, and prepares voicePath synchronously; completion calls
     * stopPlaying. The ticker is posted even if setup failed, so the countdown still ends in
     * stopRecord.
     */
    private void starPlaying() {
        playTime = voiceTime;
        ivCenterIcon.setImageResource(R.mipmap.ch_voice_record_click_play);
        mPlayer = null;
        audioSensorBinder = null;
        mPlayer = new MediaPlayer();

        audioSensorBinder = new AudioSensorBinder((AppCompatActivity) getActivity(), mPlayer);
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
            // When setup fails, the player is released and the field is cleared.
            mPlayer.release();
            mPlayer = null;
        }
        handler.postDelayed(runnable, 1000);
    }

    public void startVoicePlayAnimation() {

    }

    public void stopVoicePlayAnimation() {
    }

    /**
     * A recording in progress is stopped and released, then resetVoiceView clears voicePath, so
     * pausing loses both an ongoing and a finished clip.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (isRunning) {
            try {
                mMediaRecorder.stop();
            } catch (RuntimeException ex) {
                ex.printStackTrace();
            }
            mMediaRecorder.release();
            mMediaRecorder = null;
            isRunning = false;
            stopVoicePlayAnimation();
            handler.removeCallbacks(runnable);
        }

        resetVoiceView();
    }

    /**
     * Removing the ticker halts the playback countdown; the player is stopped, not released, and
     * starPlaying builds a fresh one next time.
     */
    private void stopPlaying() {
        ivCenterIcon.setImageResource(R.mipmap.ch_voice_record_click_play);
        handler.removeCallbacks(runnable);
        if (mPlayer == null) {
            showToast("您还没播放任何音频");
        } else {
            mPlayer.stop();
        }
    }

    /**
     * Returns to idle: stops playback, clears voicePath, isRecordOk and voiceTime, hides cancel
     * and send; recorder and ticker are left alone, so callers that may be recording stop those
     * first.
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

    /**
     * Each resource is nulled after release so a later pass skips it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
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

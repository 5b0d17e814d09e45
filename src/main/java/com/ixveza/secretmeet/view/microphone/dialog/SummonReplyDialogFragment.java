/*
 * Lets the user answer a chat order with typed text, optionally with one uploaded photo, or with a
 * voice clip of up to 60 seconds. Photos and voice files go through UpyunUtil, and the returned
 * URL is passed to the presenter's chatOrderReply, with type 1 for text and 2 for voice. The
 * presenter answers through onChatOrderReplySuccess or onChatOrderReplyFail, and each of these
 * notifies the optional callback and then dismisses. Recording and playback share one
 * Handler-driven runnable and the isRunning and isRecordOk flags, which decide which phase the
 * center button acts on.
 */
package com.ixveza.secretmeet.view.microphone.dialog;

import android.app.Activity;
import android.content.Intent;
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.lcw.library.imagepicker.ImagePicker;
import com.lcw.library.imagepicker.data.MediaFile;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.Constants;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.BaseMvpDialogFragment;
import com.ixveza.secretmeet.easemob.utils.MessageUtil;
import com.ixveza.secretmeet.entiy.login.UserData;
import com.ixveza.secretmeet.entiy.summon.ChatOrderBean;
import com.ixveza.secretmeet.presenter.microphone.SummonReplyContract;
import com.ixveza.secretmeet.presenter.microphone.SummonReplyPresenter;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.DialogUtil;
import com.ixveza.secretmeet.utils.FileUtils;
import com.ixveza.secretmeet.utils.GlideLoader;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.utils.PermissionUtils;
import com.ixveza.secretmeet.utils.UpyunUtil;
import com.ixveza.secretmeet.widget.RoundRectImageView;

import java.util.List;
import java.util.Objects;

public class SummonReplyDialogFragment extends BaseMvpDialogFragment<SummonReplyPresenter> implements SummonReplyContract.View {

    /**
     * Passed to the image picker and checked again in onActivityResult to recognise the picker's
     * result.
     */
    private static final int REQUEST_SELECT_IMAGES_CODE = 1;

    @BindView(R.id.layout_photo)
    FrameLayout layoutPhoto;
    @BindView(R.id.iv_photo)
    RoundRectImageView ivPhoto;
    @BindView(R.id.iv_choose_photo)
    ImageView ivChoosePhoto;
    @BindView(R.id.iv_choose_voice)
    ImageView ivChooseVoice;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.layout_input)
    LinearLayout layoutInput;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.iv_cancel_record)
    ImageView ivCancelRecord;
    @BindView(R.id.iv_center_icon)
    ImageView ivCenterIcon;
    @BindView(R.id.tv_voice_duration)
    TextView tvVoiceDuration;
    @BindView(R.id.iv_send_voice)
    ImageView ivSendVoice;
    @BindView(R.id.layout_voice)
    LinearLayout layoutVoice;

    //最大录制时长s
    private static final int MAX_TIME = 60;
    private AnimationDrawable animationDrawable;
    /**
     * Remote URL of the uploaded photo, set only after a successful upload and cleared by the
     * delete button; it is passed with both text and voice replies, and when non-empty it triggers
     * an extra image message on success.
     */
    private String photoUrl;
    /**
     * Local file the recorder writes to; it is set when recording starts and nulled by
     * resetVoiceView, and the voice send button refuses to upload while it is null.
     */
    public String voicePath = null;
    //录音时长
    private int voiceTime = 0;
    //录制播播放时长
    private int playTime = 0;
    //是否正在录制播放
    private boolean isRunning = false;
    //是否录制完
    private boolean isRecordOk = false;
    //录音对象
    private MediaRecorder mMediaRecorder = null;
    //录音播放对象
    private MediaPlayer mPlayer = null;
    private DialogConfirmCallBack dialogConfirmCallBack;

    /**
     * Bound to the Looper of the thread that constructs the fragment; the runnable posted here
     * updates views directly.
     */
    private Handler handler = new Handler();
    private ChatOrderBean chatOrderBean;
    /**
     * One-second tick shared by recording and playback. While recording it increments voiceTime
     * and shows it padded to two digits, so 7 shows "07s" and 12 shows "12s". At MAX_TIME it ends
     * the recording after 60 ticks. Once isRecordOk is true it counts playTime down instead.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The next tick is queued before the work runs, so ticking only ends when stopRecord
            // or stopPlaying calls removeCallbacks.
            handler.postDelayed(this, 1000);
            if (!isRecordOk) {
                voiceTime++;
                tvVoiceDuration.setText((voiceTime < 10 ? "0" : "") + voiceTime + "s");
                if (voiceTime >= MAX_TIME) {
                    stopRecord();
                }
            } else {
                //录音播放
                if (playTime < 0) {
                    stopRecord();
                }
                playTime--;
            }
        }
    };

    /**
     * 回复结果回调
     */
    public interface DialogConfirmCallBack {
        void onCommentSuccess();

        void onCommentFail();
    }

    /**
     * Optional; when it is null, a result is seen only as the dialog closing.
     */
    public void setDialogConfirmCallBack(DialogConfirmCallBack dialogRechargeCallBack) {
        this.dialogConfirmCallBack = dialogRechargeCallBack;
    }

    /**
     * The order travels as a Serializable argument under "chatOrderBean", and onViewCreated reads
     * it back under the same key.
     */
    public static SummonReplyDialogFragment newInstance(ChatOrderBean chatOrderBean) {
        Bundle args = new Bundle();
        args.putSerializable("chatOrderBean", chatOrderBean);
        SummonReplyDialogFragment fragment = new SummonReplyDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the width is set on the dialog window in onStart.
        return inflater.inflate(R.layout.dialog_fragment_summon_reply, null);
    }

    @Override
    protected SummonReplyPresenter getPresenter() {
        return new SummonReplyPresenter();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments there is no order to reply to, so the dialog closes at once.
        if (getArguments() == null) {
            dismiss();
            return;
        }
        chatOrderBean = (ChatOrderBean) getArguments().getSerializable("chatOrderBean");
        // Text mode is the starting state, so the keyboard opens on the input field.
        CommonUtil.showKeyboard(etContent, getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        // requireNonNull throws NullPointerException when the fragment has no dialog. The window
        // gets full screen width, a transparent background and adjust-resize input mode, so the
        // input row is resized above the soft keyboard.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setWindowAnimations(R.style.CenterDialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(params);
    }

    /**
     * Photo and voice exclude each other: choosing a photo is ignored while the voice panel shows,
     * and the voice toggle is ignored while a photo preview shows.
     */
    @OnClick({R.id.layout_container, R.id.iv_cancel_record, R.id.tv_send, R.id.iv_choose_photo, R.id.iv_choose_voice,
            R.id.iv_center_icon, R.id.iv_send_voice, R.id.delete_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.delete_photo:
                // With photoUrl cleared, later replies carry no image and no image message is sent
                // on success; both chooser icons go back to their normal resources.
                photoUrl = null;
                ivPhoto.setImageResource(R.mipmap.pic_placeholder);
                ivChoosePhoto.setImageResource(R.mipmap.ch_icon_world_picture);
                ivChooseVoice.setImageResource(R.mipmap.ch_icon_world_vioce);
                layoutPhoto.setVisibility(View.GONE);
                break;
            case R.id.layout_container:
                dismiss();
                break;
            case R.id.iv_choose_photo:
                if (layoutVoice.getVisibility() == View.VISIBLE) {
                    return;
                }
                // Single-type picker with the camera entry, images on, video off and GIFs filtered
                // out; the choice comes back in onActivityResult under REQUEST_SELECT_IMAGES_CODE.
                ImagePicker.getInstance()
                        .setTitle("返回")
                        .showCamera(true)
                        .showImage(true)
                        .showVideo(false)
                        .filterGif(true)
                        .setSingleType(true)
                        .setImageLoader(new GlideLoader())
                        .start(this, REQUEST_SELECT_IMAGES_CODE);
                break;
            case R.id.iv_choose_voice:
                if (layoutPhoto.getVisibility() == View.VISIBLE) {
                    return;
                }
                // Switches between voice and text mode by swapping the visibility of the voice
                // panel, the input field and the send button, changing the icons, and closing or
                // reopening the keyboard.
                if (layoutVoice.getVisibility() == View.GONE) {
                    ivChoosePhoto.setImageResource(R.mipmap.ch_icon_world_picture_no);
                    layoutVoice.setVisibility(View.VISIBLE);
                    etContent.setVisibility(View.GONE);
                    tvSend.setVisibility(View.GONE);
                    ivChooseVoice.setImageResource(R.mipmap.ch_icon_chat_keyboard);
                    CommonUtil.closeKeybord(etContent, mActivity);
                } else {
                    ivChoosePhoto.setImageResource(R.mipmap.ch_icon_world_picture);
                    layoutVoice.setVisibility(View.GONE);
                    etContent.setVisibility(View.VISIBLE);
                    tvSend.setVisibility(View.VISIBLE);
                    ivChooseVoice.setImageResource(R.mipmap.ch_icon_world_vioce);
                    CommonUtil.showKeyboard(etContent, mActivity);
                }
                break;
            case R.id.tv_send:
                if (chatOrderBean == null) {
                    dismiss();
                    return;
                }
                // Whitespace-only input is rejected, but the untrimmed text is sent, so "  hi "
                // goes out with its spaces.
                if (etContent.getText().toString().trim().length() == 0) {
                    showToast("请输入评论内容");
                    return;
                }
                String content = etContent.getText().toString();
                showProgress("发送中");
                // Type 1 marks a text reply; photoUrl is null when no photo is attached.
                mPresenter.chatOrderReply(chatOrderBean.getChatOrderId(), content, 1,photoUrl);
                break;
            case R.id.iv_cancel_record:
                resetVoiceView();
                break;
            case R.id.iv_center_icon:
                // Before a recording is finished the button starts or stops it; afterwards it
                // toggles playback. isPlaying can throw IllegalStateException, hence the try.
                if (!isRecordOk) {
                    if (!isRunning) {
                        startRecord();
                    } else {
                        stopRecord();
                    }
                } else {
                    //点击播放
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
                    // voiceTime counts whole runnable ticks, so a recording stopped at 2.9 seconds
                    // counts as 2 and is rejected.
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
                    showProgress("发送中");
                    UpyunUtil.getInstance().formUpload("voice-pm", voicePath);
                    // Upload results are posted to the UI thread before the presenter or views are
                    // touched.
                    UpyunUtil.getInstance().setUploadSuccessfulListener(new UpyunUtil.UploadSuccessful() {
                        @Override
                        public void onUploadSuccessful(String returnUrl) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The duration goes into the URL as a query parameter, so a
                                    // 12-second clip uploaded as ".../a.m4a" is sent as
                                    // ".../a.m4a?duration=12"; type 2 marks a voice reply.
                                    String url = String.format("%s?duration=%s", returnUrl, voiceTime);
                                    mPresenter.chatOrderReply(chatOrderBean.getChatOrderId(), url, 2,photoUrl);
                                }
                            });
                        }

                        @Override
                        public void onUploadFail(String result) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // On failure the progress is hidden and the upload's message
                                    // shown; the recording is kept, so sending can be tried again.
                                    dismissProgress();
                                    showToast(result);
                                }
                            });
                        }
                    });

                } else {
                    showToast("请先录音");
                }
                break;
        }
    }

    @Override
    public void onChatOrderReplySuccess(int chatReplyId, String chatText) {

        // The topic name gets a '#' prefix, so topic "Music" becomes "#Music", and is passed with
        // the reply message.
        String startMsg = String.format("#%s", chatOrderBean.getChatTopicName());
        // The image message goes out before the text reply, to the same recipient id built from
        // the order's user id.
        if (photoUrl != null && photoUrl.length() > 0) {
            sendImageAndVideoMessage();
        }
        MessageUtil.sendSummonReplyText(chatReplyId, chatText, "htho.user." + chatOrderBean.getUserId(), startMsg, chatOrderBean.getChatTypeId());

        // The cached count of replies left today is lowered by one and saved; there is no lower
        // bound here, so 0 becomes -1.
        UserData userData = MyApplication.getInstance().getAllUserData();
        int remainReplyCount = userData.getTodayRemainReplyChatOrderCount() - 1;
        userData.setTodayRemainReplyChatOrderCount(remainReplyCount);
        MyApplication.getInstance().saveUserData(userData);
        if (dialogConfirmCallBack != null) {
            dialogConfirmCallBack.onCommentSuccess();
        }
        dismiss();
    }

    @Override
    public void onChatOrderReplyFail() {
        // No retry; the caller is told and the dialog closes.
        if (dialogConfirmCallBack != null) {
            dialogConfirmCallBack.onCommentFail();
        }
        dismiss();
    }

    private void deleteConversation(String name) {
        try {
            // Exceptions from the chat SDK are printed and swallowed.
            EMClient.getInstance().chatManager().deleteConversation(name, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first selected item is used and videos are ignored; the preview appears only
        // after the upload succeeds, showing the remote URL.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_SELECT_IMAGES_CODE) {
            List<MediaFile> mMediaFiles = data.getParcelableArrayListExtra("selectMedias");
            if (mMediaFiles != null && mMediaFiles.size() > 0) {
                MediaFile mediaFile = mMediaFiles.get(0);
                if (!mediaFile.isVideo()) {
                    showProgress("处理中");
                    UpyunUtil.getInstance().setUploadSuccessfulListener(new UpyunUtil.UploadSuccessful() {
                        @Override
                        public void onUploadSuccessful(String returnUrl) {
                            // Stored on the callback's thread before the UI work is posted, so a
                            // send pressed in between already carries the URL.
                            photoUrl = returnUrl;
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissProgress();
                                    layoutPhoto.setVisibility(View.VISIBLE);
                                    ivChooseVoice.setImageResource(R.mipmap.ch_icon_world_vioce_no);
                                    GlideUtils.showImage(ivPhoto, returnUrl,R.mipmap.pic_placeholder);
                                }
                            });
                        }

                        @Override
                        public void onUploadFail(String reason) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissProgress();
                                    showToast("上传失败，请重试");
                                }
                            });
                        }
                    });
                    UpyunUtil.getInstance().formUpload("pm/images",mediaFile.getPath(), false);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Clears the upload listener so a late upload result does not reach this fragment's views
        // after it is destroyed.
        UpyunUtil.getInstance().setUploadSuccessfulListener(null);
        super.onDestroy();
    }

    /**
     * 开始录音
     */
    private void startRecord() {
        // The ticker is posted before the recorder is set up; if setup throws, the catch removes
        // it again and resets the voice view.
        tvVoiceDuration.setText("00s");
        ivCenterIcon.setImageResource(R.mipmap.ch_voice_record_click_stop);
        handler.postDelayed(runnable, 1000);
        mMediaRecorder = null;
        if (mMediaRecorder == null) {
            mMediaRecorder = new MediaRecorder();
            try {
                mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                // Mono AAC in an MPEG-4 container at 44.1 kHz and 160 kbps; each recording
                // overwrites the same file name.
                mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                mMediaRecorder.setAudioChannels(1);
                mMediaRecorder.setAudioEncodingBitRate(160000);
                mMediaRecorder.setAudioSamplingRate(44100);
                voicePath = FileUtils.getFilePath(mActivity, Constants.VIDEO_PATH) + "/heart_Audio.mp3";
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
                showToast("请先开通录音权限");
                RxPermissions rxPermissions = new RxPermissions(getActivity());
                rxPermissions.request(PermissionUtils.getVoiceRxPermissions()).subscribe(granted -> {
                    if (!granted) {
                        DialogUtil.showNormalDialog(getActivity(), "去申请录音权限", "录音权限被你禁止了，是否要去重新设置？", (dialog, which) -> {
                            CommonUtil.getAppDetailSettingIntent(getActivity());
                            dialog.dismiss();
                        }).show();
                    }
                });
            }
        }
    }

    /**
     * 停止录音
     */
    private void stopRecord() {
        // The recorder is stopped only if it really started. MediaRecorder.stop throws
        // RuntimeException when no valid audio was captured, for example when it is stopped right
        // after starting, and that is caught here.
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
        // From here the center button and the runnable work in playback mode, and the cancel and
        // send buttons appear.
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
        // With no recorded file there is nothing to play, so the dialog shows a toast and closes.
        if (voicePath == null) {
            showToast("出错，请重新录制");
            dismiss();
            return;
        }
        // Seeds the countdown the runnable uses during playback.
        playTime = voiceTime;
        ivCenterIcon.setImageResource(R.mipmap.ch_voice_record_click_play);
        mPlayer = null;
        if (mPlayer == null) {
            // A new player is made for each playback; its completion listener resets the icon and
            // stops the ticker.
            mPlayer = new MediaPlayer();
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
                // If setup fails, the player is released and nulled, so later isPlaying checks see
                // null; the ticker is still posted below and stops itself once playTime goes
                // negative.
                e.printStackTrace();
                mPlayer.release();
                mPlayer = null;
            }
            handler.postDelayed(runnable, 1000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // An active recording is stopped so the file is finished when the fragment pauses; during
        // playback the player is stopped instead.
        if (!isRecordOk) {
            if (isRunning) {
                stopRecord();
            }
        } else {
            try {
                if (mPlayer != null && mPlayer.isPlaying()) {
                    stopPlaying();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void stopPlaying() {
        ivCenterIcon.setImageResource(R.mipmap.ch_voice_record_click_play);
        // Removing the runnable stops the playback countdown; the player object is kept, so later
        // isPlaying checks still work on it.
        handler.removeCallbacks(runnable);
        if (mPlayer == null) {
            showToast("您还没播放任何音频");
        } else {
            mPlayer.stop(); // 停止播放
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
        // Returns the panel to its first state: the path is nulled so sending needs a new
        // recording, and isRecordOk false sends the center button back to recording.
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
        // The player and recorder are released when the view goes and their references cleared, so
        // no later call reuses a released object.
        if (mPlayer != null) {
            mPlayer.release();
        }
        mPlayer = null;
        if (mMediaRecorder != null) {
            mMediaRecorder.release();
        }
        mMediaRecorder = null;
        super.onDestroyView();
    }

    protected void sendMessage(EMMessage message) {
        // Hands a prepared message to the chat SDK for sending.
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    private void sendImageAndVideoMessage() {
        // The image goes as a text message whose attributes carry a type string with fixed 140x140
        // size and the photo URL; MessageUtil adds the sender's user info before sending.
        EMMessage message = EMMessage.createTxtSendMessage("图片", "htho.user." + chatOrderBean.getUserId());
        message.setAttribute("message_type", "image?width=140&height=140");
        message.setAttribute("message_content", photoUrl);
        message.setAttribute("online", "0");
        MessageUtil.messageUserInfo(message, "图片");
        sendMessage(message);
    }
}

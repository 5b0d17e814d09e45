/*
 * Shows a voice-call invitation card for one user: avatar, nickname with a charm badge, per-minute
 * price, a row of album photos and, when the user has a voice introduction, a playable clip with
 * its length. The UserInfo travels in the argument bundle and is read in onViewCreated. Tapping
 * the clip row toggles playback through playVoice, startVoice and stopPlaying, which share one
 * MediaPlayer, a Lottie animation and an AudioSensorBinder. onPause stops playback and onDestroy
 * releases the player. The invite button passes the user to the callback and closes the dialog.
 */
package com.ixveza.secretmeet.view.home.dialog;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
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

import com.airbnb.lottie.LottieAnimationView;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.fragment.BaseDialogFragment;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.utils.AudioSensorBinder;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.utils.HttpProxyCacheUtil;
import com.ixveza.secretmeet.widget.RoundImageView;

import java.util.Objects;

/**
 * @Description 描述：语音邀请弹窗
 */
public class VoiceInviteDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_voice_invite_avatar)
    RoundImageView tvVoiceInviteAvatar;
    @BindView(R.id.tv_voice_invite_price)
    TextView tvVoiceInvitePrice;
    @BindView(R.id.tv_voice_invite_name)
    TextView tvVoiceInviteName;
    @BindView(R.id.iv_voice)
    LottieAnimationView ivVoice;
    @BindView(R.id.iv_voice_control)
    ImageView ivVoiceControl;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.layout_voice)
    LinearLayout layoutVoice;
    @BindView(R.id.layout_voice_invite_photo)
    LinearLayout layoutVoiceInvitePhoto;

    /**
     * Created on the first play and reused afterwards; it is reset before each new source and
     * released only in onDestroy.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Tied to the looper of the thread that creates the fragment; it carries only the delayed
     * restart from playVoice, so clearing it cancels a pending restart.
     */
    private final Handler voiceHandler = new Handler();
    /**
     * The animation view now playing, remembered so stopVoicePlayAnimation can cancel it.
     */
    private LottieAnimationView voiceAnimation;
    private DialogConfirmCallBack dialogConfirmCallBack;
    private UserInfo userInfo;
    /**
     * Replaced on every playVoice and then reset and dropped by stopVoicePlayAnimation, so each
     * playback builds a fresh one.
     */
    private AudioSensorBinder audioSensorBinder;

    public static VoiceInviteDialogFragment newInstance(UserInfo userInfo) {
        Bundle args = new Bundle();
        args.putSerializable("userInfo",userInfo);
        VoiceInviteDialogFragment fragment = new VoiceInviteDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.iv_voice_invite_button, R.id.layout_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The callback receives the user before the dialog is dismissed.
            case R.id.iv_voice_invite_button:
                if (dialogConfirmCallBack != null)
                    dialogConfirmCallBack.onConfirm(userInfo);
                dismiss();
                break;
            case R.id.layout_voice:
                // Both a real null and the literal text "null" count as no voice introduction, the
                // same test onViewCreated uses to show the row. If the clip is playing this tap
                // stops it; otherwise the clip starts from the beginning.
                if (userInfo.getVoiceIntroduce() != null && !"null".equals(userInfo.getVoiceIntroduce())) {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        stopPlaying();
                    } else {
                        playVoice(userInfo.getVoiceIntroduce(), ivVoice);
                    }
                }
                break;
        }
    }

    public void setDialogConfirmCallBack(DialogConfirmCallBack dialogConfirmCallBack) {
        this.dialogConfirmCallBack = dialogConfirmCallBack;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_voice_invite, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The UserInfo saved by newInstance is kept in a field for the click handlers.
        userInfo = (UserInfo)getArguments().getSerializable("userInfo");
        GlideUtils.showImage(tvVoiceInviteAvatar, userInfo.getAvatar());
        // The string from getIntMoney goes in front of the fixed unit suffix in the format.
        tvVoiceInvitePrice.setText(String.format("%s钻/分钟", CommonUtil.getIntMoney(userInfo.getVoicePrice())));
        tvVoiceInviteName.setText(userInfo.getNickname());
        // Only the end drawable is set: the charm level picks the badge resource, and the zeros
        // leave the other three sides empty.
        tvVoiceInviteName.setCompoundDrawablesWithIntrinsicBounds(0,0,CommonUtil.getCharmListResource(null,userInfo.getCharmLevel()),0);

        // The album is a comma-separated list, e.g. "a.jpg,b.jpg" yields two photo views. Old
        // children are removed first, so the row does not repeat if this runs again.
        if (userInfo.getPhotoAlbum() != null && !"null".equals(userInfo.getPhotoAlbum())) {
            layoutVoiceInvitePhoto.removeAllViews();
            for (String image : userInfo.getPhotoAlbum().split(",")) {
                @SuppressLint("InflateParams") ImageView imageView = (ImageView) LayoutInflater.from(getActivity()).inflate(R.layout.item_chat_invite_photo, layoutVoiceInvitePhoto, false);
                GlideUtils.showImage(imageView, image);
                layoutVoiceInvitePhoto.addView(imageView);
            }
        }
        if (userInfo.getVoiceIntroduce() != null && !"null".equals(userInfo.getVoiceIntroduce())) {
            // The clip length comes from the URL's duration query parameter, e.g. duration=15 is
            // shown as 15 followed by two apostrophes.
            String duration = Uri.parse(userInfo.getVoiceIntroduce()).getQueryParameter("duration");
            tvDuration.setText(String.format("%s''", duration));
            // Only this branch makes the voice row visible.
            layoutVoice.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        // 动画
        window.setWindowAnimations(R.style.CenterDialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = (int) getResources().getDimension(R.dimen.dimen_280);
        window.setAttributes(layoutParams);
    }

    public interface DialogConfirmCallBack {
        void onConfirm(UserInfo userInfo);
    }


    private void playVoice(String url, final LottieAnimationView view) {
        // Drops any restart still waiting from an earlier call, so two quick calls cannot both
        // start the player.
        voiceHandler.removeCallbacksAndMessages(null);
        // Playback uses the audio proxy's URL for the clip rather than the clip URL itself.
        final Uri uri = Uri.parse(HttpProxyCacheUtil.getAudioProxy().getProxyUrl(url));
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            startVoice(uri, view);
        } else {
            // While the player is playing, it is stopped and the animation is cancelled, and the
            // reset and restart wait 500 ms on the handler. An idle player is reset at once,
            // because MediaPlayer accepts a new data source only after a reset.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                stopVoicePlayAnimation();
                voiceHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mediaPlayer.reset();
                        startVoice(uri, view);
                    }
                }, 500);
            } else {
                mediaPlayer.reset();
                startVoice(uri, view);
            }
        }
        // The binder is built after the immediate branches have already called startVoice, so
        // there setVoiceMode acts on whatever binder was held before, which is null after any stop
        // or completion. After the 500 ms delay it acts on this new binder.
        this.audioSensorBinder = new AudioSensorBinder((AppCompatActivity) getActivity(), mediaPlayer);
    }

    /**
     * Expects mediaPlayer to be newly created or just reset.
     */
    public void startVoice(final Uri uri, final LottieAnimationView view) {
        if (audioSensorBinder != null) {
            audioSensorBinder.setVoiceMode();
        }
        try {
            mediaPlayer.setDataSource(getActivity(), uri);
            // Preparation is asynchronous; the player starts in onPrepared, so this call returns
            // before any sound plays.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                    // The animation is started through runOnUiThread, since view calls must run on
                    // the main thread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            startVoicePlayAnimation(view);
                        }
                    });
                }
            });
            // When the clip ends on its own, the animation stops and the sensor binder is reset.
            // The player stays in the completed state until the next playVoice resets it.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopVoicePlayAnimation();
                }
            });
        } catch (Exception e) {
            // A failure is only printed: no animation starts, and the player waits for the next
            // playVoice to reset it.
            e.printStackTrace();
        }
    }


    /**
     * Stops only an active player and cancels the animation first; the stopped player needs the
     * reset in playVoice before it can play again.
     */
    private void stopPlaying() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                stopVoicePlayAnimation();
                mediaPlayer.stop();
            }
        }
    }

    public void startVoicePlayAnimation(LottieAnimationView lottieAnimationView) {
        if (lottieAnimationView != null) {
            this.voiceAnimation = lottieAnimationView;
            voiceAnimation.playAnimation();
        }
    }

    /**
     * Also resets and drops the sensor binder, so any stop or completion ends its work for the
     * current clip.
     */
    public void stopVoicePlayAnimation() {
        if (voiceAnimation != null) {
            if (voiceAnimation.isAnimating())
                voiceAnimation.cancelAnimation();
        }
        if (this.audioSensorBinder != null) {
            this.audioSensorBinder.reset();
            this.audioSensorBinder = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the foreground stops the clip but keeps the player for reuse.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                stopPlaying();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pending restart is cancelled first, so it cannot touch the player after it is
        // released.
        voiceHandler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


}

/*
 * Detail-screen video player that keeps a cover thumbnail visible until real frames arrive, and
 * keeps the bottom control bar shown while preparing, buffering and playing. init shows the cover
 * for idle and error states. Only direct setVisibility calls in the surface callbacks hide it,
 * because setViewShowState refuses any request from the base player's UI changes to hide it.
 * updateStartImage swaps the start button icon by state, and each changeUi override runs the base
 * UI update and then forces the bottom container visible.
 */
package com.ixveza.secretmeet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.ixveza.secretmeet.R;

/**
 * Video播放器
 */
public class DetailControlVideo extends StandardGSYVideoPlayer {

    ImageView mCoverImage;

    protected boolean byStartedClick=true;

    public DetailControlVideo(Context context) {
        super(context);
    }

    public DetailControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mCoverImage = findViewById(R.id.thumbImage);
        // A state of -1 is treated like normal or error, so the cover shows before the player has
        // any real state.
        if(mThumbImageViewLayout != null && (mCurrentState == -1
                || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void updateStartImage() {
        // Only an ImageView start button gets icons; other button types are left unchanged.
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            // The playing state gets the play icon; error and every other state share the suspend
            // icon.
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.mipmap.club_icon_main_dynamic_video_detail_play);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.mipmap.club_icon_main_dynamic_video_detail_suspend);
            } else {
                imageView.setImageResource(R.mipmap.club_icon_main_dynamic_video_detail_suspend);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.detail_control_video;
    }

    public ImageView getmCoverImage() {
        return mCoverImage;
    }

    /**
     * 真正播放开始后隐藏封面
     */
    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        // Blocks requests from base UI transitions to hide the cover, so only the surface
        // callbacks here can hide it; requests to show it still pass through.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        // With texture rendering the cover stays until onSurfaceUpdated reports a drawn frame;
        // other render types hide it as soon as the surface exists.
        if (GSYVideoType.getRenderType() != GSYVideoType.TEXTURE) {
            if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
                mThumbImageViewLayout.setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        byStartedClick=true;
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        Debuger.printfLog("Sample changeUiToPreparingShow");
        // Applied after super so the bottom bar is visible even if the base transition hid it.
        setViewShowState(mBottomContainer, VISIBLE);
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        Debuger.printfLog("Sample changeUiToPlayingBufferingShow");
        setViewShowState(mBottomContainer, VISIBLE);
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        Debuger.printfLog("Sample changeUiToPlayingShow");
        setViewShowState(mBottomContainer,VISIBLE);
    }

    @Override
    public void startAfterPrepared() {
        super.startAfterPrepared();
        Debuger.printfLog("Sample startAfterPrepared");
        setViewShowState(mBottomContainer,VISIBLE);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Set before super so the flag is already true when the base seek handling runs.
        byStartedClick = true;
        super.onStartTrackingTouch(seekBar);
    }
}

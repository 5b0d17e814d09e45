/*
 * Muted, non-interactive preview player. setUp loads a thumbnail from the video URL before the
 * base setup, onPrepared turns on mute, and dispatchTouchEvent returning false lets no touch reach
 * the player or its controls. Only the XML constructor clips the view to an outline built from the
 * dimen_8 size.
 */
package com.ixveza.secretmeet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.utils.GlideUtils;

import java.io.File;

/**
 * 自定义播放器
 */
public class EmptyControlVideo extends StandardGSYVideoPlayer {

    private static final String TAG = "EmptyControlVideo";

    public EmptyControlVideo(Context context) {
        super(context);
    }

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The one-argument constructor skips this, so instances created in code are not clipped.
        setOutlineProvider(new TextureVideoViewOutlineProvider(getResources().getDimensionPixelSize(R.dimen.dimen_8)));
        setClipToOutline(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        //不给触摸快进，如果需要，屏蔽下方代码即可
        mChangePosition = false;

        //不给触摸音量，如果需要，屏蔽下方代码即可
        mChangeVolume = false;

        //不给触摸亮度，如果需要，屏蔽下方代码即可
        mBrightness = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.empty_control_video;
    }

    @Override
    protected boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title, boolean changeState) {
        ImageView ivThumb = findViewById(R.id.iv_thumb);
        Log.d(TAG, "loadThumb");
        // The thumbnail is requested on every setUp call, before the base class decides whether
        // setup succeeds.
        GlideUtils.showVideoToImage(ivThumb, url);
        return super.setUp(url, cacheWithPlay, cachePath, title, changeState);
    }

    @Override
    public void setThumbImageView(View view) {
        super.setThumbImageView(view);
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // 静音播放
        getGSYVideoManager().getPlayer().setNeedMute(true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false rejects the whole gesture, so the base class's touch seeking and control
        // toggling never run, and touches go to parent views instead.
        return false;
    }
}

/*
 * Shows one URL from the "videoUrl" extra either as a looping video in the VideoView or as a large
 * image through GlideUtils, and hides the other view; the "type" extra picks which. A tap on the
 * visible view finishes the screen.
 */
package com.ixveza.secretmeet.view.main.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.activity.BaseActivity;
import com.ixveza.secretmeet.utils.GlideUtils;

/**
 * Full-screen viewer for one photo or one video (type 1, played in a loop). A tap closes it.
 */
public class VideoActivity extends BaseActivity {

    private ImageView ivPhoto;
    private VideoView videoView;

    public static void enterVideoActivity(Context context, String url) {
        // The type defaults to 0, so these callers get the image view.
        enterVideoActivity(context, url, 0);
    }

    public static void enterVideoActivity(Context context, String url, int type) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("videoUrl", url);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    protected void initView() {
        ivPhoto = findViewById(R.id.iv_photo);
        videoView = findViewById(R.id.video_view);
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("videoUrl");
        // Only 1 selects video; any other value, including a missing extra that reads as 0, shows
        // the image.
        if (getIntent().getIntExtra("type", 0) == 1) {
            ivPhoto.setVisibility(View.GONE);
            // Looping is set in the prepared callback because the MediaPlayer is only handed over
            // there.
            videoView.setOnPreparedListener(mediaPlayer -> mediaPlayer.setLooping(true));
            videoView.setVideoURI(Uri.parse(url));
            videoView.start();
        } else {
            videoView.setVisibility(View.GONE);
            GlideUtils.showBigImage(ivPhoto, url);
        }
    }

    @Override
    protected void onClick() {
        ivPhoto.setOnClickListener(v -> finish());
        videoView.setOnClickListener(v -> finish());
    }
}

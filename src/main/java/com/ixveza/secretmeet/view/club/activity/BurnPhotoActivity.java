/*
 * Shows a single image from a chat message. The launcher passes the message and the image URL as
 * extras, and initData chooses the behaviour by the message's direction. For a received message,
 * Glide loads the image into a custom target. Once it is ready, the target posts
 * TypePhotoHandleEvent, shows the image, and starts a once-per-second countdown that closes the
 * screen, with a circular progress animation over the same ten seconds. A sent message just shows
 * the image with no countdown. Unless the user's type is 2, the window is flagged secure.
 */
package com.ixveza.secretmeet.view.club.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hyphenate.chat.EMMessage;
import com.lcw.library.imagepicker.view.PinchImageView;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.activity.BaseActivity;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.event.TypePhotoHandleEvent;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.utils.TitleBar;
import com.ixveza.secretmeet.widget.CircularProgressView;

import org.greenrobot.eventbus.EventBus;

public class BurnPhotoActivity extends BaseActivity {

    @BindView(R.id.imageView)
    PinchImageView imageView;
    @BindView(R.id.layout_count)
    FrameLayout layoutCount;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.progress)
    CircularProgressView progress;

    private String url;
    private EMMessage message;

    private Handler handler = new Handler();
    /**
     * Seconds left; shown in tvCount and decremented once per tick.
     */
    private int time = 10;
    /**
     * Each run posts the current time to tvCount, schedules itself one second later, then
     * decrements. When time reaches 0 it finishes and removes every pending callback, so the run
     * just scheduled never fires. Trace: the first tick shows 10, and the tenth shows 1 and drops
     * time to 0.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            tvCount.post(new Runnable() {
                @Override
                public void run() {
                    // tvCount is null once the views are unbound; closing and stopping the handler
                    // here avoids a NullPointerException on a late tick.
                    if (tvCount == null) {
                        finish();
                        handler.removeCallbacksAndMessages(null);
                        return;
                    }
                    tvCount.setText(String.valueOf(time));
                }
            });

            handler.postDelayed(this, 1000);
            time--;
            if (time == 0) {
                finish();
                handler.removeCallbacksAndMessages(null);
            }
        }
    };

    public static void enterBurnPhotoActivity(Activity activity, EMMessage message, String url) {
        Intent intent = new Intent(activity, BurnPhotoActivity.class);
        // The message goes in as a Parcelable extra and is read back with getParcelable in
        // initData.
        intent.putExtra("message", message);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_burn_photo;
    }

    @Override
    protected void initView() {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        //防止截屏
        if (userInfo.getType()!=2) {
            // FLAG_SECURE stops screenshots and keeps the window content off non-secure displays.
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("");
    }

    @Override
    protected void initData() {
        // Without an intent or extras nothing is loaded and the screen stays empty.
        if (getIntent() == null) {
            return;
        }
        if (getIntent().getExtras() == null) {
            return;
        }

        message = getIntent().getExtras().getParcelable("message");
        url = getIntent().getExtras().getString("url");

        if (message.direct() == EMMessage.Direct.RECEIVE) {
            layoutCount.setVisibility(View.VISIBLE);
            //接收方的阅后即焚
            Glide.with(this).load(url).into(new ImageViewTarget<Drawable>(imageView) {
                @Override
                public void onLoadStarted(Drawable placeholder) {
                    super.onLoadStarted(placeholder);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                }

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    super.onResourceReady(resource, transition);
                    // The event is posted only after the image has loaded successfully, not when
                    // loading starts or fails.
                    EventBus.getDefault().post(new TypePhotoHandleEvent(message));
                    imageView.setImageDrawable(resource);

                    // The first tick comes one second after the image appears.
                    handler.postDelayed(runnable, 1000);
                    // Progress runs to 100 over 10000 ms, matching the ten one-second ticks of the
                    // countdown.
                    progress.setProgress(100, 10000);
                }

                @Override
                protected void setResource(Drawable resource) {

                }
            });
        } else {
            layoutCount.setVisibility(View.GONE);
            // The sender's copy has no countdown and triggers no event.
            GlideUtils.showPhotoView(imageView, url);
        }
    }

    @Override
    protected void onClick() {

    }

}

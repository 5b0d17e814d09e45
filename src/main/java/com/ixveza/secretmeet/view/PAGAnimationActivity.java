/*
 * Shows a gift animation full screen and closes itself when it ends. start launches the activity
 * with the gift image URL and the animation URL. initView hides the root view, wires tap-to-close,
 * picks a renderer in doGiftAnimation and schedules a fade-in. A URL containing ".gif" plays
 * through Glide, one containing ".pag" is downloaded and played in the PAGView, and anything else
 * shows the gift image with a scale animation. Taps, the back key, playback end and load failures
 * all exit through finishWithAnimation, which the isFinishing flag limits to one run.
 */
package com.ixveza.secretmeet.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.activity.BaseActivity;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.utils.PAGPlayerHelper;

import org.libpag.PAGView;

/**
 * 处理礼物PAG/GIF动画的全屏Activity
 */
public class PAGAnimationActivity extends BaseActivity {
    private static final String TAG = "PAGAnimationActivity";
    
    /**
     * Main-thread handler for the delayed fade-in and the delayed close; onDestroy removes every
     * callback posted to it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Loaded from resources on first use and reused afterwards, so its listener is attached only
     * once.
     */
    private Animation giftAnimation;
    /**
     * Set by the first finishWithAnimation call and never reset, so later taps, back presses or
     * playback callbacks return at once and the fade-out runs only once.
     */
    private boolean isFinishing = false;

    @BindView(R.id.root_view)
    FrameLayout rootView;
    @BindView(R.id.iv_full_gift)
    ImageView ivFullGift;
    @BindView(R.id.pagView)
    PAGView pagView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pag_animation;
    }

    @Override
    protected void initData() {

    }

    /**
     * The root view starts at alpha 0 and stays invisible until the posted fade-in raises it to 1
     * over 400 ms.
     */
    @Override
    protected void initView() {
        // 初始化时设置透明
        rootView.setAlpha(0f);
        
        // 设置点击事件
        setupListeners();
        
        String giftLogo = getIntent().getStringExtra("giftLogo");
        String cartoonUrl = getIntent().getStringExtra("cartoonUrl");
        // With no animation URL extra, doGiftAnimation is skipped and nothing is loaded, but a tap
        // or the back key still closes the screen.
        if (cartoonUrl != null) {
            doGiftAnimation(giftLogo, cartoonUrl);
        }
        
        // 延迟播放入场动画
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Posted through the handler 50 ms later, so onDestroy can cancel the fade-in if
                // the activity is destroyed first.
                playEnterAnimation();
            }
        }, 50);
    }
    
    private void setupListeners() {
        // 根视图点击事件 - 关闭动画
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithAnimation();
            }
        });
        
        // GIF图片点击事件 - 关闭动画
        ivFullGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithAnimation();
            }
        });
        
        // PAG动画点击事件 - 关闭动画
        pagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithAnimation();
            }
        });
    }
    
    private void playEnterAnimation() {
        // 播放淡入动画
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(rootView, "alpha", 0f, 1f);
        fadeIn.setDuration(400);
        fadeIn.setInterpolator(new AccelerateDecelerateInterpolator());
        fadeIn.start();
    }
    
    private void finishWithAnimation() {
        // Returns at once after the first call; see isFinishing.
        if (isFinishing) {
            return;
        }
        isFinishing = true;
        
        // 停止并释放PAG动画
        if (pagView != null) {
            // pagView is set to null in onDestroy, hence the null check above.
            pagView.stop();
            pagView.freeCache();
        }
        
        // 播放淡出动画
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(rootView, "alpha", 1f, 0f);
        fadeOut.setDuration(300);
        fadeOut.setInterpolator(new AccelerateDecelerateInterpolator());
        // finish is deferred until the 300 ms fade-out ends, and the zero transition keeps the
        // system's exit animation from playing on top of it.
        fadeOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finish();
                overridePendingTransition(0, 0);
            }
        });
        
        fadeOut.start();
    }
    
    /**
     * Does not call super, so the back key never finishes the activity directly; it fades out
     * first, like every other exit path.
     */
    @Override
    public void onBackPressed() {
        // 返回键也要播放动画
        finishWithAnimation();
    }

    @Override
    protected void onClick() {

    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 清理资源
        if (handler != null) {
            // Removes the pending fade-in and the 700 ms close so neither runs against a destroyed
            // activity.
            handler.removeCallbacksAndMessages(null);
        }
        if (pagView != null) {
            pagView.freeCache();
            pagView = null;
        }
    }

    private void doGiftAnimation(String giftUrl, String cartoonUrl) {
        // 如果礼物URL为空，直接关闭
        if (giftUrl == null || "null".equals(giftUrl)) {
            // The literal string "null" counts the same as a null reference, here and for
            // cartoonUrl below, and a missing gift URL closes the activity without showing
            // anything.
            finishWithAnimation();
            return;
        }
        
        if (rootView == null) {
            finishWithAnimation();
            return;
        }
        
        // 没有动画地址时按普通图片处理
        boolean hasCartoon = cartoonUrl != null && !"null".equals(cartoonUrl);
        
        // 如果是gif动画
        if (hasCartoon && cartoonUrl.contains(".gif")) {
            // Chosen when ".gif" appears anywhere in cartoonUrl, and it is tested before ".pag". A
            // cartoonUrl of "null", or one containing neither, falls to the last branch, which
            // shows giftUrl as a still image.
            ivFullGift.setVisibility(View.VISIBLE);
            pagView.setVisibility(View.GONE);
            GlideUtils.loadGifWithCallback(this, cartoonUrl, ivFullGift, new GlideUtils.GifCallback() {
                @Override
                public void onLoaded(GifDrawable drawable) {
                }

                @Override
                public void onLoadFailed() {
                    // GIF 加载失败时关闭动画
                    finishWithAnimation();
                }

                @Override
                public void onAnimationEnd() {
                    // GIF 播放完成后关闭
                    finishWithAnimation();
                }
            });
        }
        // 如果是pag动画
        else if (hasCartoon && cartoonUrl.contains(".pag")) {
            ivFullGift.setVisibility(View.GONE);
            pagView.setScaleMode(3);
            pagView.setVisibility(View.VISIBLE);

            // 使用PAGPlayerHelper加载和播放PAG文件
            PAGPlayerHelper.loadPAGFile(
                    PAGAnimationActivity.this,
                    cartoonUrl,
                    new PAGPlayerHelper.PAGLoadCallback() {
                        @Override
                        public void onSuccess(byte[] bytes) {
                            // Playback and the end listener are set up only after the bytes
                            // arrive, so a failed load goes straight to onFailure and closes.
                            PAGPlayerHelper.playPAG(pagView, bytes);
                            PAGPlayerHelper.setupPAGListener(
                                    PAGAnimationActivity.this,
                                    pagView,
                                    new PAGPlayerHelper.PAGAnimationListener() {
                                        @Override
                                        public void onAnimationEnd() {
                                            // PAG 播放完成后关闭
                                            finishWithAnimation();
                                        }
                                    }
                            );
                        }

                        @Override
                        public void onFailure(String error) {
                            // PAG 加载失败时关闭
                            finishWithAnimation();
                        }
                    }
            );
        }
        // 其他图片资源
        else {
            ivFullGift.setVisibility(View.VISIBLE);
            pagView.setVisibility(View.GONE);
            GlideUtils.showBigImage(ivFullGift, giftUrl);
            
            // 播放礼物动画
            if (giftAnimation == null) {
                giftAnimation = AnimationUtils.loadAnimation(this, R.anim.gift_animation);
                giftAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    // After the scale animation ends, the image stays on screen for 700 ms before
                    // the fade-out begins.
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // 动画结束后延迟关闭
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finishWithAnimation();
                            }
                        }, 700);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
            ivFullGift.startAnimation(giftAnimation);
        }
    }
    
    /**
     * 启动方法 - 无动画启动，动画由Activity内部处理
     */
    public static void start(Context context, String giftLogo, String cartoonUrl) {
        Intent intent = new Intent(context, PAGAnimationActivity.class);
        intent.putExtra("giftLogo", giftLogo);
        intent.putExtra("cartoonUrl", cartoonUrl);
        // FLAG_ACTIVITY_NEW_TASK lets this be called from a non-activity context; the zero pending
        // transition is applied only when the caller is an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        
        // 禁用启动动画，由Activity内部处理
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }
}

/*
 * Stand-in for libpag's PAGView: libpag renders PAG animations in a native library. Plain view
 * that draws nothing; play runs a fixed-length cycle and reports start, repeat, end and cancel.
 */
package org.libpag;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PAGView extends View {

    public interface PAGViewListener {
        void onAnimationStart(PAGView view);

        void onAnimationEnd(PAGView view);

        void onAnimationCancel(PAGView view);

        void onAnimationRepeat(PAGView view);

        /**
         * This stub never calls it, since it renders no frames; libpag calls it as each frame is
         * drawn.
         */
        void onAnimationUpdate(PAGView view);
    }

    // The file is not decoded, so every cycle lasts this long.
    private static final long CYCLE_MS = 2000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<PAGViewListener> mListeners = new ArrayList<>();
    private PAGFile mComposition;
    private int mRepeatCount = 1;
    private int mPlayedCycles;
    private boolean mPlaying;

    private final Runnable mCycleEnd = new Runnable() {
        @Override
        public void run() {
            mPlayedCycles++;
            // 0 or less repeats without end.
            if (mRepeatCount > 0 && mPlayedCycles >= mRepeatCount) {
                mPlaying = false;
                for (PAGViewListener listener : new ArrayList<>(mListeners)) {
                    listener.onAnimationEnd(PAGView.this);
                }
                return;
            }
            for (PAGViewListener listener : new ArrayList<>(mListeners)) {
                listener.onAnimationRepeat(PAGView.this);
            }
            mHandler.postDelayed(this, CYCLE_MS);
        }
    };

    public PAGView(Context context) {
        super(context);
    }

    public PAGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setComposition(PAGFile file) {
        mComposition = file;
    }

    public void setRepeatCount(int repeatCount) {
        mRepeatCount = repeatCount;
    }

    /**
     * This is ignored because nothing is drawn, whereas libpag uses the mode to fit the animation
     * into the view.
     */
    public void setScaleMode(int scaleMode) {
    }

    public void addListener(PAGViewListener listener) {
        mListeners.add(listener);
    }

    public void play() {
        if (mPlaying || mComposition == null) {
            return;
        }
        mPlaying = true;
        mPlayedCycles = 0;
        for (PAGViewListener listener : new ArrayList<>(mListeners)) {
            listener.onAnimationStart(this);
        }
        mHandler.postDelayed(mCycleEnd, CYCLE_MS);
    }

    public void stop() {
        if (!mPlaying) {
            return;
        }
        mPlaying = false;
        mHandler.removeCallbacks(mCycleEnd);
        for (PAGViewListener listener : new ArrayList<>(mListeners)) {
            listener.onAnimationCancel(this);
        }
    }

    public void freeCache() {
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}

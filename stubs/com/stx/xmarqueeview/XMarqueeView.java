/*
 * Replacement for XMarqueeView (not served by any registry): a flipper that shows the adapter's
 * items one after another, switching every few seconds.
 */
package com.stx.xmarqueeview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

public class XMarqueeView extends ViewFlipper {

    private static final long INTERVAL_MS = 3000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            showNext();
            mHandler.postDelayed(this, INTERVAL_MS);
        }
    };

    public XMarqueeView(Context context) {
        this(context, null);
    }

    public XMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(XMarqueeViewAdapter<?> adapter) {
        mHandler.removeCallbacks(mNext);
        removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            View view = adapter.onCreateView(this);
            adapter.onBindView(this, view, i);
            addView(view);
        }
        if (getChildCount() > 1) {
            mHandler.postDelayed(mNext, INTERVAL_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }
}

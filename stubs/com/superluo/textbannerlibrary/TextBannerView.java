/*
 * Replacement for TextBannerView (not served by any registry): shows the texts given one after
 * another, switching every few seconds.
 */
package com.superluo.textbannerlibrary;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TextBannerView extends FrameLayout {

    private static final long INTERVAL_MS = 3000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final TextView mTextView;
    private final List<String> mDatas = new ArrayList<>();
    private int mPosition;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            mPosition = (mPosition + 1) % mDatas.size();
            mTextView.setText(mDatas.get(mPosition));
            mHandler.postDelayed(this, INTERVAL_MS);
        }
    };

    public TextBannerView(Context context) {
        this(context, null);
    }

    /**
     * The layout attributes TextBannerView reads, such as its interval, text colour, size and
     * gravity, are ignored here. The text keeps TextView defaults on one vertically centred line
     * and switches every three seconds without animation.
     */
    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextView = new TextView(context);
        mTextView.setSingleLine(true);
        mTextView.setGravity(Gravity.CENTER_VERTICAL);
        addView(mTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the first text and, with more than one, starts switching. */
    public void setDatas(List<String> datas) {
        mHandler.removeCallbacks(mNext);
        mDatas.clear();
        mDatas.addAll(datas);
        mPosition = 0;
        mTextView.setText(mDatas.isEmpty() ? null : mDatas.get(0));
        if (mDatas.size() > 1) {
            mHandler.postDelayed(mNext, INTERVAL_MS);
        }
    }

    /** Stops switching; the current text stays. */
    public void stopViewAnimator() {
        mHandler.removeCallbacks(mNext);
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }
}

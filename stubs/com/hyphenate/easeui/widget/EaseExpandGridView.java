/*
 * Stand-in for EaseIMKit's EaseExpandGridView (EaseIMKit comes with the Hyphenate IM SDK, whose
 * native core the JVM cannot load). A GridView as tall as all its rows, for use inside scrolling
 * lists, that reports taps between items.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class EaseExpandGridView extends GridView {

    public interface OnTouchInvalidPositionListener {
        void onTouchInvalidPosition();
    }

    private OnTouchInvalidPositionListener onTouchInvalidPositionListener;

    public EaseExpandGridView(Context context) {
        super(context);
    }

    public EaseExpandGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchInvalidPositionListener(OnTouchInvalidPositionListener listener) {
        onTouchInvalidPositionListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // As tall as the rows need, however little room the parent offers.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onTouchInvalidPositionListener != null && event.getActionMasked() == MotionEvent.ACTION_UP
                && pointToPosition((int) event.getX(), (int) event.getY()) == INVALID_POSITION) {
            onTouchInvalidPositionListener.onTouchInvalidPosition();
            return true;
        }
        return super.onTouchEvent(event);
    }
}

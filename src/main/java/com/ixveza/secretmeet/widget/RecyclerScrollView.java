/*
 * A ScrollView that takes a vertical drag away from its children once the finger has moved more
 * than the system touch slop from where it went down.
 */
package com.ixveza.secretmeet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class RecyclerScrollView extends ScrollView {

    /**
     * slop is the movement threshold in pixels, and touch is the raw Y of the last ACTION_DOWN.
     */
    private int slop, touch;

    public RecyclerScrollView(Context context) {
        super(context);
        setSlop(context);
    }

    public RecyclerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSlop(context);
    }

    public RecyclerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSlop(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw Y is in screen coordinates, so the start point is not shifted by this view's
                // own scrolling.
                touch = (int) ev.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                int yDistance = (int) ev.getRawY() - touch;
                // With a slop of 16, a finger that goes down at 500 and moves to 520 gives 20 >
                // 16, so the gesture is intercepted. Horizontal movement is never checked.
                if (Math.abs(yDistance) > slop) {
                    return true;
                }
        }
        return super.onInterceptTouchEvent(ev);
    }

    private void setSlop(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // The slop is scaled for screen density.
        slop = configuration.getScaledTouchSlop();
    }

}

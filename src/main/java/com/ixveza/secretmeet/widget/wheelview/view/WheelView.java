/*
 * Draws a fixed selection band and the adapter's items stacked around selectedItem, shifted by a
 * pixel offset that touch drags change. On release, settle animates the offset to the nearest
 * whole row. It then folds that row count into selectedItem, zeroes the offset and reports the
 * index. A new touch cancels a running settle before it commits.
 */
package com.ixveza.secretmeet.widget.wheelview.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.ixveza.secretmeet.widget.pickview.adapter.ArrayWheelAdapter;
import com.ixveza.secretmeet.widget.wheelview.listener.OnItemSelectedListener;

/**
 * A vertical picker wheel: seven rows visible, the middle one selected between two divider
 * lines. Dragging scrolls it; on release it settles on the nearest row and tells the listener.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 7;

    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint();
    private final float itemHeight;
    private ArrayWheelAdapter<?> adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean cyclic;
    private int selectedItem;
    /** How far the rows are dragged from the selected one, in pixels (down is negative). */
    private float offset;
    private float lastY;
    private ValueAnimator settleAnimator;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        // Row height is 2.2 times an 18sp text size. For example, 36px text at density 2 gives
        // 79.2px rows and a default height of about 554px for seven rows.
        itemHeight = textSize * 2.2f;
        paintOuter.setTextSize(textSize);
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintOuter.setColor(Color.GRAY);
        paintCenter.setTextSize(textSize);
        paintCenter.setTextAlign(Paint.Align.CENTER);
        paintCenter.setColor(Color.BLACK);
        paintDivider.setColor(Color.LTGRAY);
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setInitPosition(int position) {
        selectedItem = position;
        offset = 0;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void setDividerColor(int color) {
        paintDivider.setColor(color);
    }

    public void setTextColorOut(int color) {
        paintOuter.setColor(color);
    }

    public void setTextColorCenter(int color) {
        paintCenter.setColor(color);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        // The band is drawn before the empty check, so a wheel with no items still shows it.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paintDivider);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paintDivider);
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        // Splits the offset into whole rows and a remainder. For example, an offset of 100 with
        // 80px rows gives shift 1 and rest 20, so rows are drawn 20px above their slots.
        int shift = Math.round(offset / itemHeight);
        float rest = offset - shift * itemHeight;
        // Draws nine rows, one beyond each visible edge, so a row sliding in is drawn before it is
        // fully inside.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = indexOf(selectedItem + shift + i);
            if (index < 0) {
                continue;
            }
            float y = centerY + i * itemHeight - rest;
            // Only the row whose centre lies within half a row of the middle gets the centre
            // colour.
            Paint paint = Math.abs(y - centerY) < itemHeight / 2 ? paintCenter : paintOuter;
            // Shifting by half of ascent plus descent centres the glyphs vertically on y.
            float baseline = y - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(String.valueOf(adapter.getItem(index)), getWidth() / 2f, baseline, paint);
        }
    }

    /** The item at a row position: wrapped around when cyclic, else -1 past either end. */
    private int indexOf(int position) {
        int count = adapter.getItemsCount();
        if (cyclic) {
            // The double modulo keeps negative positions in range: position -1 with five items
            // gives 4.
            return ((position % count) + count) % count;
        }
        return position < 0 || position >= count ? -1 : position;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Cancelling makes the settle's end listener skip its commit, since cancel also
                // ends the animator.
                if (settleAnimator != null) {
                    settleAnimator.cancel();
                }
                lastY = event.getY();
                // Stops scrolling parents from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up lowers y and raises the offset, bringing later items toward
                // the middle.
                offset += lastY - event.getY();
                lastY = event.getY();
                if (!cyclic) {
                    // Not past the first or the last item.
                    float min = -selectedItem * itemHeight;
                    float max = (adapter.getItemsCount() - 1 - selectedItem) * itemHeight;
                    // For example, selectedItem 2 of ten items with 80px rows keeps the offset
                    // within -160 to 560.
                    offset = Math.max(min, Math.min(max, offset));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                break;
        }
        // Claiming the gesture from ACTION_DOWN onward keeps the following events coming here.
        return true;
    }

    private void settle() {
        // Rounds to the nearest row, so releasing more than half a row past the middle moves on to
        // that row.
        final int shift = Math.round(offset / itemHeight);
        settleAnimator = ValueAnimator.ofFloat(offset, shift * itemHeight);
        settleAnimator.setDuration(150);
        settleAnimator.addUpdateListener(animation -> {
            offset = (float) animation.getAnimatedValue();
            invalidate();
        });
        settleAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (canceled) {
                    return;
                }
                // Moving selectedItem by shift while zeroing the offset leaves every row where it
                // was drawn. The listener hears the index even when shift is 0.
                selectedItem = indexOf(selectedItem + shift);
                offset = 0;
                invalidate();
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(selectedItem);
                }
            }
        });
        settleAnimator.start();
    }
}

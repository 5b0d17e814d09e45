/*
 * Draws a pill-shaped track, coloured by the checked state, and a white thumb at one end. A tap
 * goes through performClick into setChecked, the single place that changes the state, redraws and
 * notifies.
 */
package com.ixveza.secretmeet.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch drawn as a rounded track with a round thumb. A tap toggles it when enabled;
 * every change of state, by tap or by setChecked, is reported to the listener.
 */
public class SwitchButton extends View {
    private static final int COLOR_ON = Color.parseColor("#FF5A8C");
    private static final int COLOR_OFF = Color.parseColor("#DDDDDD");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;
    private OnCheckedChangeListener onCheckedChangeListener;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable, so a tap reaches performClick.
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        // Only reached when enabled: a disabled view ignores taps.
        setChecked(!checked);
        // The state flips before super.performClick runs any click listener, so that listener
        // already sees the new state.
        return super.performClick();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        // Setting the current state again neither redraws nor calls the listener.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Defaults to 48 by 28dp. resolveSize keeps an exact size given by the layout and caps the
        // default at an at-most limit.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        track.set(0, 0, w, h);
        paint.setColor(checked ? COLOR_ON : COLOR_OFF);
        if (!isEnabled()) {
            // Dims only the track, since setColor(Color.WHITE) below also sets the alpha back to
            // opaque for the thumb.
            paint.setAlpha(160);
        }
        canvas.drawRoundRect(track, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        // The thumb is inset by h/14: for example, h = 56px gives a radius of 28 - 4 = 24px. It is
        // centred on the circle of the track's rounded end.
        float radius = h / 2 - h / 14;
        canvas.drawCircle(checked ? w - h / 2 : h / 2, h / 2, radius, paint);
    }
}

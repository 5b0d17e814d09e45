/*
 * Both paints share the same stroke width. A faint white full circle serves as the track, and a
 * solid white round-capped arc shows the progress. setProgress animates the progress field
 * linearly, and every animation frame calls invalidate. onDraw then turns progress into a sweep
 * angle. Detaching from the window cancels any running animation.
 */
package com.ixveza.secretmeet.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A ring that fills clockwise from the top, from 0 to 100.
 */
public class CircularProgressView extends View {
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Read by onDraw as a percentage: 25 gives a 90 degree sweep.
     */
    private float progress;
    private ValueAnimator animator;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Three density-independent pixels converted to pixels, so a density of 3 gives a 9px
        // stroke.
        float width = 3 * getResources().getDisplayMetrics().density;
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(width);
        backPaint.setColor(0x33FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(width);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.WHITE);
    }

    /**
     * Fills from the current value to progress over animTime milliseconds, e.g. (100, 10000)
     * fills the ring in ten seconds.
     */
    public void setProgress(int progress, long animTime) {
        if (animator != null) {
            // Cancelling the old animator first keeps two animators from writing progress at once.
            // The new one starts from wherever the old one stopped.
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(this.progress, progress);
        animator.setDuration(animTime);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            this.progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A stroke is drawn centred on the arc's edge, so insetting by half the stroke keeps the
        // whole ring inside the view.
        float inset = backPaint.getStrokeWidth() / 2;
        rect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(rect, 0, 360, false, backPaint);
        // The arc starts at -90 degrees, which is the top, and sweeps clockwise by 3.6 degrees per
        // unit. So 50 draws half the ring, down to the bottom.
        canvas.drawArc(rect, -90, 360 * progress / 100, false, progressPaint);
    }
}

/*
 * Draws the image clipped to the largest circle that fits the view. When a ring colour is set, it
 * then strokes a ring just inside that circle. Both setters only change state and invalidate;
 * onDraw does all the drawing.
 */
package com.ixveza.secretmeet.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A round image (avatars) with an optional coloured ring around it.
 */
public class RoundImageView extends AppCompatImageView {
    private final Path clipPath = new Path();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float borderWidth;
    private boolean hasBorder;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderWidth = 2 * getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
    }

    /**
     * Rings the image in a colour like "#FF5A8C". An empty colour draws no ring.
     */
    public void setBorderOutsideColor(String color) {
        // A null or empty colour turns the ring off. Color.parseColor throws
        // IllegalArgumentException for a string it cannot read.
        hasBorder = !TextUtils.isEmpty(color);
        if (hasBorder) {
            borderPaint.setColor(Color.parseColor(color));
        }
        invalidate();
    }

    /** Removes the ring (an avatar frame is drawn instead). */
    public void resetBorderOutsideColor() {
        hasBorder = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        clipPath.reset();
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
        if (hasBorder) {
            // The stroke is centred on its path, so drawing at the radius minus half the width
            // keeps the whole ring inside the circle. With a 30px radius and a 4px stroke (2dp at
            // density 2), the ring spans 26 to 30px.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2, borderPaint);
        }
    }
}

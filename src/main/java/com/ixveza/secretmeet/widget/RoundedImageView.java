/*
 * An image view that clips its drawing to a rounded rectangle whose corner radii depend on
 * message_type. That value comes from the first attribute of the RoundedImageView styleable. A
 * value of 0 selects sendRids and 1 selects receiveRids; any other value selects avatarRids. The
 * clip path is rebuilt from the view's current size on each draw.
 */
package com.ixveza.secretmeet.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixveza.secretmeet.R;

public class RoundedImageView extends AppCompatImageView {

    /**
     * addRoundRect reads eight values as x/y radius pairs for top-left, top-right, bottom-right
     * and bottom-left. Here top-right uses dimen_2 and the other corners use dimen_16.
     */
    private float[] sendRids = {
            getResources().getDimension(R.dimen.dimen_16),
            getResources().getDimension(R.dimen.dimen_16),
            getResources().getDimension(R.dimen.dimen_2),
            getResources().getDimension(R.dimen.dimen_2),
            getResources().getDimension(R.dimen.dimen_16),
            getResources().getDimension(R.dimen.dimen_16),
            getResources().getDimension(R.dimen.dimen_16),
            getResources().getDimension(R.dimen.dimen_16)
    };

    /**
     * This is the same layout with the small dimen_2 corner moved to top-left.
     */
    private float[] receiveRids = {
            getResources().getDimension(R.dimen.dimen_2),
            getResources().getDimension(R.dimen.dimen_2),
            getResources().getDimension(R.dimen.dimen_16),
            getResources().getDimension(R.dimen.dimen_16),
            getResources().getDimension(R.dimen.dimen_16),
            getResources().getDimension(R.dimen.dimen_16),
            getResources().getDimension(R.dimen.dimen_16),
            getResources().getDimension(R.dimen.dimen_16)
    };

    /**
     * Only the two top corners are rounded, and the zeros leave the bottom corners square.
     */
    private float[] avatarRids = {
            getResources().getDimension(R.dimen.dimen_9),
            getResources().getDimension(R.dimen.dimen_9),
            getResources().getDimension(R.dimen.dimen_9),
            getResources().getDimension(R.dimen.dimen_9),
            0,
            0,
            0,
            0
    };

    /**
     * This stays 0 when the view is built with the one-argument constructor, so that path draws
     * with sendRids.
     */
    private int message_type;

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView);
        // This reads index 0 of the styleable, and it falls back to 0 when the attribute is not
        // set in XML.
        message_type = typedArray.getInteger(0, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        int width = this.getWidth();
        int height = this.getHeight();
        if (message_type == 0) {
            // The rect spans the whole view and ignores padding.
            path.addRoundRect(new RectF(0, 0, width, height), sendRids, Path.Direction.CW);
        } else if (message_type == 1) {
            path.addRoundRect(new RectF(0, 0, width, height), receiveRids, Path.Direction.CW);
        }else {
            path.addRoundRect(new RectF(0, 0, width, height), avatarRids, Path.Direction.CW);
        }

        // Save and restore limit the clip to this view's own image drawing, so later drawing on
        // the shared canvas is not clipped.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}

/*
 * Makes the height follow the width by measuring with the width's spec for both sizes.
 */
package com.ixveza.secretmeet.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view as tall as it is wide.
 */
public class WEqualsHImageView extends AppCompatImageView {

    public WEqualsHImageView(Context context) {
        super(context);
    }

    public WEqualsHImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, an exact width of 120px measures as 120 by 120.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}

package com.ixveza.secretmeet.widget;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Rounds the corners of a video view to the given radius in pixels.
 */
public class TextureVideoViewOutlineProvider extends ViewOutlineProvider {
    private final float mRadius;

    public TextureVideoViewOutlineProvider(float radius) {
        mRadius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // The size is read on each call, so invalidateOutline after a resize picks up the new
        // bounds. The corners are clipped only when the view also has setClipToOutline(true).
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), mRadius);
    }
}

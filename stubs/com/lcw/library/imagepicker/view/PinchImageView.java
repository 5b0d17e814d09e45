// Replacement for the ImagePicker library's PinchImageView (not served by any registry): an
// ImageView fitted to its bounds that zooms by pinch and double tap and pans while zoomed.
package com.lcw.library.imagepicker.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PinchImageView extends ImageView {

    private static final float MAX_SCALE = 4f;

    /** The user's zoom and pan, applied after fitting the image. */
    private Matrix outerMatrix;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outerMatrix = new Matrix();
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getOuterScale() * factor;
                factor = scale > MAX_SCALE ? MAX_SCALE / getOuterScale() : scale < 1f ? 1f / getOuterScale() : factor;
                outerMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                outerMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (getOuterScale() > 1f) {
                    // Double tap jumps at once between the fitted image and a twofold zoom at the
                    // tapped point, and a drag stops when the finger lifts; the library's
                    // PinchImageView animates the double-tap zoom and keeps scrolling after a
                    // fling.
                    outerMatrix.reset();
                } else {
                    outerMatrix.postScale(2f, 2f, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }
        });
    }

    /** Back to the fitted, unzoomed image. */
    public void reset() {
        outerMatrix.reset();
        applyMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's constructor may set a drawable before outerMatrix exists.
        if (outerMatrix != null) {
            reset();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed or pinched, the pager must not take the gesture.
        getParent().requestDisallowInterceptTouchEvent(getOuterScale() > 1f || event.getPointerCount() > 1);
        return true;
    }

    private float getOuterScale() {
        float[] values = new float[9];
        outerMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Fits the image centred in the view, applies the user's matrix, and keeps the image covering or centred. */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        int width = getWidth();
        int height = getHeight();
        if (drawable == null || width == 0 || height == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
        matrix.postConcat(outerMatrix);
        RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(bounds);
        float dx = bounds.width() <= width ? (width - bounds.width()) / 2 - bounds.left
                : bounds.left > 0 ? -bounds.left : bounds.right < width ? width - bounds.right : 0;
        float dy = bounds.height() <= height ? (height - bounds.height()) / 2 - bounds.top
                : bounds.top > 0 ? -bounds.top : bounds.bottom < height ? height - bounds.bottom : 0;
        outerMatrix.postTranslate(dx, dy);
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }
}

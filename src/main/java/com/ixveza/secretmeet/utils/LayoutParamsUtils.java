package com.ixveza.secretmeet.utils;

import android.view.View;
import android.view.ViewGroup;

public class LayoutParamsUtils {

    /** Sets the view's width and height in pixels, keeping the rest of its layout params. */
    public static void setViewParamsUtils(View view, int width, int height) {
        // Throws when the view has no layout params yet, e.g. before it is added to a parent.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }
}

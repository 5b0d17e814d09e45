/*
 * Converts between dp and pixels using the display density, and reads the screen size in pixels
 * from the window manager's default display.
 */
package com.ixveza.secretmeet.utils.aliqin;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class AppUtils {
    /**
     * dp转换像素
     */
    public static int dp2px(Context context, float dpValue) {
        float scale;
        try {
            scale = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return (int) dpValue;
        }

        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, which truncates to 28 px. If the density can't be read, the input is
        // returned unconverted.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dp(Context context, float pxValue) {
        float scale;
        try {
            scale = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return (int) pxValue;
        }
        // Same rounding in reverse: 28 px at density 2.75 gives about 10.18 + 0.5, which truncates
        // to 10 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 获取屏幕 宽
     */
    public static int getPhoneWidthPixels(Context context) {
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // Without a window manager, the new DisplayMetrics keeps its zero fields, so the method
        // returns 0.
        if (null != windowManager) {
            windowManager.getDefaultDisplay().getMetrics(dm);
        }
        return dm.widthPixels;
    }

    /**
     * 获取屏幕 高
     */
    public static int getPhoneHeightPixels(Context context) {
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (null != windowManager) {
            // As in the width method, a missing window manager makes this return 0.
            windowManager.getDefaultDisplay().getMetrics(dm);
        }
        return dm.heightPixels;
    }
}

package com.ixveza.secretmeet.utils;

/**
 * Guards against double taps: a second tap on the same view within the interval is fast.
 */
public class ButtonUtils {
    private static final long INTERVAL = 1000;
    private static long lastClickTime;
    private static int lastViewId = -1;

    public static boolean isFastDoubleClick(int viewId) {
        long now = System.currentTimeMillis();
        // A tap on another view is never fast, and every call restarts the interval, fast or not.
        boolean fast = viewId == lastViewId && now - lastClickTime < INTERVAL;
        lastViewId = viewId;
        lastClickTime = now;
        return fast;
    }
}

package com.ixveza.secretmeet.utils;

/**
 * Tap throttle shared by the whole app.
 */
public class Utils {
    private static final long MIN_CLICK_DELAY = 1000;
    private static long lastClickTime;

    /**
     * True when the tap may go ahead, that is when at least a second has passed since the last
     * accepted tap.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_CLICK_DELAY) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}

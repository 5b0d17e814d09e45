/*
 * Joins manufacturer, model and Android release into one space-separated string.
 */
package com.ixveza.secretmeet.utils;

import android.os.Build;

/**
 * 设备信息
 */
public class EquipmentUtil {

    /**
     * 厂商、型号和系统版本，如 "Google Pixel 8 Android 14"
     */
    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }
}

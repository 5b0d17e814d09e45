/*
 * Reads the device's Settings.Secure ANDROID_ID and returns it, or null when it is empty, matches
 * a rejected pattern or cannot be read.
 */
package com.ixveza.secretmeet.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * ---Android获取设备唯一标识 /android_id
 *
 */
public class AndroidIdUtils {

    public static String getAndroidId(Context mContext) {
        String androidID = null;
        try {
            androidID = Settings.Secure.getString(mContext.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            LogUtil.e("androidID", androidID);

            if (TextUtils.isEmpty(androidID)) {
                return null;
            }

            // One fixed value and any ID containing eight zeros in a row are handled like a
            // missing ID and give null.
            if ("9774d56d682e549c".equals(androidID) || androidID.contains("00000000")) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return androidID;
    }
}

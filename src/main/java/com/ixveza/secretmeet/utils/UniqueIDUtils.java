/*
 * Builds the device-identity data the app sends, and keeps a random identifier in preferences for
 * devices without one.
 */
package com.ixveza.secretmeet.utils;

import android.content.Context;

import com.ixveza.secretmeet.entiy.login.DeviceData;

import java.util.UUID;

/**
 * 设备标识
 */
public class UniqueIDUtils {

    /**
     * 设备的广告标识；取不到时类型为 "NULL"、标识为 "0"，调用方改用 {@link #getUniqueID()}
     */
    public static DeviceData getOAID(Context context) {
        String androidId = AndroidIdUtils.getAndroidId(context);
        // Whatever AndroidIdUtils returns is wrapped as type "ANDROID_ID". Only a null result
        // gives the "NULL"/"0" fallback.
        return androidId == null ? new DeviceData("NULL", "0") : new DeviceData("ANDROID_ID", androidId);
    }

    /**
     * 本机生成的唯一标识，首次生成后保存
     */
    public static String getUniqueID() {
        String uniqueId = SPUtil.getString("uniqueId");
        // getString returns "" for a missing key, so the first call generates a UUID and saves it.
        // Later calls return that same value until the app data is cleared.
        if (uniqueId == null || uniqueId.isEmpty()) {
            uniqueId = UUID.randomUUID().toString();
            SPUtil.saveString("uniqueId", uniqueId);
        }
        return uniqueId;
    }
}

/*
 * Stand-in for ByteDance's Hume channel reader: it reads a channel written into the signed APK.
 * Plain: no channel is written, so it answers null and the app keeps its own channel name.
 */
package com.bytedance.ads.convert.hume.readapk;

import android.content.Context;

public class HumeSDK {

    public static String getChannel(Context context) {
        return null;
    }
}

/*
 * Stand-in for GSYVideoPlayer's logger (the player decodes video in native code). Plain: logs.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {

    /**
     * Logs every call; GSY's logs only after Debuger.enable().
     */
    public static void printfLog(String log) {
        Log.d("GSYVideoPlayer", log);
    }
}

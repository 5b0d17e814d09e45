/*
 * Stand-in for EaseCallKit's EaseCallFloatWindow: the real kit rides on the Hyphenate IM SDK, whose
 * native core the JVM cannot load, and its window shows the Agora video. Plain: keeps whether it is
 * "showing" and what the call screen hands it, and draws nothing.
 */
package com.hyphenate.easecallkit.base;

import android.content.Context;
import android.os.SystemClock;

public class EaseCallFloatWindow {

    public static class SingleCallInfo {
        public int remoteUid;
        public boolean changeFlag;
        public boolean isCameraFront = true;
    }

    private static final EaseCallFloatWindow INSTANCE = new EaseCallFloatWindow();

    private final SingleCallInfo singleCallInfo = new SingleCallInfo();
    private volatile boolean showing;
    private EaseCallType callType;
    private long costSeconds;
    private long base;

    public static EaseCallFloatWindow getInstance() {
        return INSTANCE;
    }

    public static EaseCallFloatWindow getInstance(Context context) {
        return INSTANCE;
    }

    public void setCallType(EaseCallType callType) {
        this.callType = callType;
    }

    // Nothing to render into: the window shows no video.
    public void setRtcEngine(Context context) {
    }

    public void show(int voiceOrderType) {
        showing = true;
    }

    public void dismiss() {
        showing = false;
    }

    public boolean isShowing() {
        return showing;
    }

    public void update(boolean changeFlag, int localUid, int remoteUid, boolean connected) {
        singleCallInfo.changeFlag = changeFlag;
        singleCallInfo.remoteUid = remoteUid;
    }

    public void setCameraDirection(boolean isCameraFront, boolean changeFlag) {
        singleCallInfo.isCameraFront = isCameraFront;
        singleCallInfo.changeFlag = changeFlag;
    }

    public SingleCallInfo getSingleCallInfo() {
        return singleCallInfo;
    }

    // base is the call's start in elapsedRealtime; 0 when it has not started.
    public void setCostSeconds(long costSeconds, long base) {
        this.costSeconds = costSeconds;
        this.base = base;
    }

    public long getTotalCostSeconds() {
        return base > 0 ? (SystemClock.elapsedRealtime() - base) / 1000 : costSeconds;
    }
}

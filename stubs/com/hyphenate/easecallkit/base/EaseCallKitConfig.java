/*
 * Stand-in for EaseCallKit's EaseCallKitConfig: the real kit rides on the Hyphenate IM SDK, whose
 * native core the JVM cannot load. Plain settings; the call screen times out after callTimeOut ms
 * (a multiple of 1000).
 */
package com.hyphenate.easecallkit.base;

import java.util.HashMap;
import java.util.Map;

public class EaseCallKitConfig {

    private String agoraAppId;
    private long callTimeOut = 30 * 1000;
    private boolean enableRTCToken;
    private final Map<String, EaseCallUserInfo> userInfoMap = new HashMap<>();

    public String getAgoraAppId() {
        return agoraAppId;
    }

    public void setAgoraAppId(String agoraAppId) {
        this.agoraAppId = agoraAppId;
    }

    public long getCallTimeOut() {
        return callTimeOut;
    }

    public void setCallTimeOut(long callTimeOut) {
        this.callTimeOut = callTimeOut;
    }

    // The call screen joins the channel only when this is on and a listener supplies a token.
    public boolean isEnableRTCToken() {
        return enableRTCToken;
    }

    public void setEnableRTCToken(boolean enableRTCToken) {
        this.enableRTCToken = enableRTCToken;
    }

    public void setUserInfo(String userName, EaseCallUserInfo userInfo) {
        userInfoMap.put(userName, userInfo);
    }
}

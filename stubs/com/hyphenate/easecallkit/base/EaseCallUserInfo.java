/*
 * Stand-in for EaseCallKit's EaseCallUserInfo: the real kit rides on the Hyphenate IM SDK, whose
 * native core the JVM cannot load.
 */
package com.hyphenate.easecallkit.base;

public class EaseCallUserInfo {

    private final String userId;

    public EaseCallUserInfo(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}

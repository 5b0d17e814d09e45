/*
 * Stand-in for EaseCallKit's EaseCallKitTokenCallback: the real kit rides on the Hyphenate IM SDK,
 * whose native core the JVM cannot load.
 */
package com.hyphenate.easecallkit.base;

public interface EaseCallKitTokenCallback {

    void onSetToken(String token, int uid);

    void onGetTokenError(int error, String errorMsg);
}

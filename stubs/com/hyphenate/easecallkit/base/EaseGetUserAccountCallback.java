/*
 * Stand-in for EaseCallKit's EaseGetUserAccountCallback: the real kit rides on the Hyphenate IM
 * SDK, whose native core the JVM cannot load.
 */
package com.hyphenate.easecallkit.base;

import java.util.List;

public interface EaseGetUserAccountCallback {

    void onUserAccount(List<EaseUserAccount> accounts);

    void onSetUserAccountError(int error, String errorMsg);
}

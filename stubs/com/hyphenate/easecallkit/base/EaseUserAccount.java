/*
 * Stand-in for EaseCallKit's EaseUserAccount: the real kit rides on the Hyphenate IM SDK, whose
 * native core the JVM cannot load. Pairs a channel uid with an IM user.
 */
package com.hyphenate.easecallkit.base;

public class EaseUserAccount {

    private final int uid;
    private final String userName;

    public EaseUserAccount(int uid, String userName) {
        this.uid = uid;
        this.userName = userName;
    }

    public int getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }
}

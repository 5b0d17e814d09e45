/*
 * Stand-in for the Hyphenate IM SDK's EMCmdMessageBody: the real SDK's core is a native library
 * the JVM cannot load. Holds the command's action.
 */
package com.hyphenate.chat;

public class EMCmdMessageBody extends EMMessageBody {

    private final String action;

    public EMCmdMessageBody(String action) {
        this.action = action;
    }

    public String action() {
        return action;
    }

    // Commands are handed over in-process at once, so online-only delivery changes nothing.
    public void deliverOnlineOnly(boolean onlineOnly) {
    }
}

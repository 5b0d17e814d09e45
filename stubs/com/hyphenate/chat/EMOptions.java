/*
 * Stand-in for the Hyphenate IM SDK's EMOptions: the real SDK's core is a native library the JVM
 * cannot load. The in-process stand-in has no acks or invitations, so the settings are not used.
 */
package com.hyphenate.chat;

public class EMOptions {

    public void setAcceptInvitationAlways(boolean value) {
    }

    public void setRequireAck(boolean value) {
    }

    public void setRequireDeliveryAck(boolean value) {
    }

    // No app key: nothing signs in to Hyphenate.
    public String getAppKey() {
        return "";
    }
}

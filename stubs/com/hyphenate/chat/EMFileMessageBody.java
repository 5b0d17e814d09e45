/*
 * Stand-in for the Hyphenate IM SDK's file message body (voice, video, file): the real SDK's core
 * is a native library the JVM cannot load, and it uploads files to Hyphenate's servers. Keeps the
 * local path only.
 */
package com.hyphenate.chat;

public class EMFileMessageBody extends EMMessageBody {

    private final String localUrl;

    EMFileMessageBody(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }
}

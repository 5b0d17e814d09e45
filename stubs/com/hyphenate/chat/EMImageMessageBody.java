/*
 * Stand-in for the Hyphenate IM SDK's EMImageMessageBody: the real SDK's core is a native library
 * the JVM cannot load, and it uploads images to Hyphenate's servers. Keeps the local path only.
 */
package com.hyphenate.chat;

public class EMImageMessageBody extends EMFileMessageBody {

    EMImageMessageBody(String localUrl) {
        super(localUrl);
    }

    // No thumbnail is made: the image itself stands for it.
    public String thumbnailLocalPath() {
        return getLocalUrl();
    }
}

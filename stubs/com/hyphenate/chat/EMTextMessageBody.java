/*
 * Stand-in for the Hyphenate IM SDK's EMTextMessageBody: the real SDK's core is a native library
 * the JVM cannot load. Holds the text.
 */
package com.hyphenate.chat;

public class EMTextMessageBody extends EMMessageBody {

    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

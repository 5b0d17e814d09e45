/*
 * Stand-in for the Hyphenate IM SDK's EMGroupReadAck: the real SDK's core is a native library the
 * JVM cannot load. Group read acks never arrive in-process; the app only names the type.
 */
package com.hyphenate.chat;

public class EMGroupReadAck {

    EMGroupReadAck() {
    }
}

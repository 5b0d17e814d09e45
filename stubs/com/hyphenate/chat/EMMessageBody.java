/*
 * Stand-in for the Hyphenate IM SDK's EMMessageBody: the real SDK's core is a native library the
 * JVM cannot load. Common supertype of the message bodies, which callers cast to the kind they expect.
 */
package com.hyphenate.chat;

public abstract class EMMessageBody {
}

/*
 * Stand-in for the Hyphenate IM SDK's EMGroup: the real SDK's core is a native library the JVM
 * cannot load, and it syncs groups from Hyphenate's servers. The app only checks that one exists.
 */
package com.hyphenate.chat;

public class EMGroup {

    EMGroup() {
    }
}

/*
 * Stand-in for EaseCallKit's EaseCallState: the real kit rides on the Hyphenate IM SDK, whose
 * native core the JVM cannot load.
 */
package com.hyphenate.easecallkit.utils;

public enum EaseCallState {
    CALL_IDLE,
    CALL_OUTGOING,
    CALL_ANSWERED
}

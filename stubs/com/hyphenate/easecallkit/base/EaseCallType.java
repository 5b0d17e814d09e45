/*
 * Stand-in for EaseCallKit's EaseCallType: the real kit rides on the Hyphenate IM SDK, whose native
 * core the JVM cannot load. code is what call signalling carries.
 */
package com.hyphenate.easecallkit.base;

public enum EaseCallType {
    SINGLE_VOICE_CALL(0),
    SINGLE_VIDEO_CALL(1),
    CONFERENCE_CALL(2);

    public final int code;

    EaseCallType(int code) {
        this.code = code;
    }
}

/*
 * Stand-in for EaseCallKit's EaseCallAction: the real kit rides on the Hyphenate IM SDK, whose
 * native core the JVM cannot load. state is what call signalling carries.
 */
package com.hyphenate.easecallkit.utils;

public enum EaseCallAction {
    CALL_INVITE("invite"),
    CALL_ALERT("alert"),
    CALL_CONFIRM_RING("confirmRing"),
    CALL_CANCEL("cancel"),
    CALL_ANSWER("answer"),
    CALL_CONFIRM_CALLEE("confirmCallee"),
    CALL_VIDEO_TO_VOICE("videoToVoice");

    public final String state;

    EaseCallAction(String state) {
        this.state = state;
    }
}

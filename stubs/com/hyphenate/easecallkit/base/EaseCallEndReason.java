/*
 * Stand-in for EaseCallKit's EaseCallEndReason: the real kit rides on the Hyphenate IM SDK, whose
 * native core the JVM cannot load.
 */
package com.hyphenate.easecallkit.base;

public enum EaseCallEndReason {
    EaseCallEndReasonHangup,
    EaseCallEndReasonCancel,
    EaseCallEndReasonRemoteCancel,
    EaseCallEndReasonRefuse,
    EaseCallEndReasonMyRefuse,
    EaseCallEndReasonBusy,
    EaseCallEndReasonRemoteNoResponse,
    EaseCallEndReasonHandleOnOtherDevice
}

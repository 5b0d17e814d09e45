/*
 * Stand-in for EaseCallKit's CallCancelEvent: the real kit rides on the Hyphenate IM SDK, whose
 * native core the JVM cannot load. The caller hangs up before an answer.
 */
package com.hyphenate.easecallkit.event;

import com.hyphenate.easecallkit.utils.EaseCallAction;

public class CallCancelEvent extends BaseEvent {

    // false when the caller gives up because nobody answered in time
    public boolean cancel = true;
    public boolean remoteTimeout;

    public CallCancelEvent() {
        callAction = EaseCallAction.CALL_CANCEL;
    }
}

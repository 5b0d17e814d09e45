/*
 * Stand-in for EaseCallKit's ConfirmRingEvent: the real kit rides on the Hyphenate IM SDK, whose
 * native core the JVM cannot load. The caller confirms that a ringing device is still wanted.
 */
package com.hyphenate.easecallkit.event;

import com.hyphenate.easecallkit.utils.EaseCallAction;

public class ConfirmRingEvent extends BaseEvent {

    public boolean valid;

    public ConfirmRingEvent() {
        callAction = EaseCallAction.CALL_CONFIRM_RING;
    }
}

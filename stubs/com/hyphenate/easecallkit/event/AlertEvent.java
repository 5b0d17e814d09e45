/*
 * Stand-in for EaseCallKit's AlertEvent: the real kit rides on the Hyphenate IM SDK, whose native
 * core the JVM cannot load. The callee's device is ringing.
 */
package com.hyphenate.easecallkit.event;

import com.hyphenate.easecallkit.utils.EaseCallAction;

public class AlertEvent extends BaseEvent {

    public AlertEvent() {
        callAction = EaseCallAction.CALL_ALERT;
    }
}

/*
 * Stand-in for EaseCallKit's ConfirmCallEvent: the real kit rides on the Hyphenate IM SDK, whose
 * native core the JVM cannot load. The caller confirms the callee's answer.
 */
package com.hyphenate.easecallkit.event;

import com.hyphenate.easecallkit.utils.EaseCallAction;

public class ConfirmCallEvent extends BaseEvent {

    public String result;

    public ConfirmCallEvent() {
        callAction = EaseCallAction.CALL_CONFIRM_CALLEE;
    }
}

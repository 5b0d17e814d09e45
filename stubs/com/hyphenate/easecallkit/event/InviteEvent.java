/*
 * Stand-in for EaseCallKit's InviteEvent: the real kit rides on the Hyphenate IM SDK, whose native
 * core the JVM cannot load. A call invitation.
 */
package com.hyphenate.easecallkit.event;

import com.hyphenate.easecallkit.base.EaseCallType;
import com.hyphenate.easecallkit.utils.EaseCallAction;

public class InviteEvent extends BaseEvent {

    public EaseCallType type;

    public InviteEvent() {
        callAction = EaseCallAction.CALL_INVITE;
    }
}

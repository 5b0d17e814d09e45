/*
 * Stand-in for EaseCallKit's BaseEvent: the real kit rides on the Hyphenate IM SDK, whose native
 * core the JVM cannot load. One call signal; the subclasses set the action.
 */
package com.hyphenate.easecallkit.event;

import com.hyphenate.easecallkit.utils.EaseCallAction;

public class BaseEvent {

    public EaseCallAction callAction;
    public String callId;
    public String callerDevId;
    public String calleeDevId;
}

/*
 * Stand-in for EaseCallKit's AnswerEvent: the real kit rides on the Hyphenate IM SDK, whose native
 * core the JVM cannot load. The callee's answer (accept, refuse, busy).
 */
package com.hyphenate.easecallkit.event;

import com.hyphenate.easecallkit.utils.EaseCallAction;

public class AnswerEvent extends BaseEvent {

    public String result;
    public boolean transVoice;

    public AnswerEvent() {
        callAction = EaseCallAction.CALL_ANSWER;
    }
}

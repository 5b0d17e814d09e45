/*
 * Wraps the EMMessage of a dice message so it can be passed on as an event; it is fixed at
 * construction.
 */
package com.ixveza.secretmeet.event;

import com.hyphenate.chat.EMMessage;

/**
 * 骰子消息
 */
public class DiceEvent {
    private EMMessage message;

    public DiceEvent(EMMessage message) {
        this.message = message;
    }

    public EMMessage getMessage() {
        return message;
    }
}

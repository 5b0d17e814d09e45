/*
 * Stand-in for EaseIMKit's EaseDingMessageHelper (EaseIMKit comes with the Hyphenate IM SDK, whose
 * native core the JVM cannot load). Group read acks never arrive in-process, so no message is a
 * ding message and no listener is ever told of readers.
 */
package com.hyphenate.easeui.model;

import com.hyphenate.chat.EMGroupReadAck;
import com.hyphenate.chat.EMMessage;

import java.util.List;

public class EaseDingMessageHelper {

    public interface IAckUserUpdateListener {
        void onUpdate(List<String> list);
    }

    private static final EaseDingMessageHelper INSTANCE = new EaseDingMessageHelper();

    public static EaseDingMessageHelper get() {
        return INSTANCE;
    }

    public boolean isDingMessage(EMMessage message) {
        return false;
    }

    public void handleGroupReadAck(EMGroupReadAck ack) {
    }

    public void setUserUpdateListener(EMMessage message, IAckUserUpdateListener listener) {
    }
}

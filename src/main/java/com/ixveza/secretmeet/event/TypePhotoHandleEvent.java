/*
 * Wraps the EMMessage of a burn-after-reading picture that has been viewed, so listeners get that
 * exact message.
 */
package com.ixveza.secretmeet.event;

import com.hyphenate.chat.EMMessage;

/**
 * 阅后即焚图片已看
 */
public class TypePhotoHandleEvent {
    private EMMessage message;

    public TypePhotoHandleEvent(EMMessage message) {
        this.message = message;
    }

    public EMMessage getMessage() {
        return message;
    }
}

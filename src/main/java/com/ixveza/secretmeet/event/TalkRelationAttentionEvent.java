/*
 * Carries the user id of the chat relation that is being followed, fixed at construction.
 */
package com.ixveza.secretmeet.event;

/**
 * 聊天关系关注
 */
public class TalkRelationAttentionEvent {
    private String userId;

    public TalkRelationAttentionEvent(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}

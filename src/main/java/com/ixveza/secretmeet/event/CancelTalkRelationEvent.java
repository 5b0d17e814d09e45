/*
 * Carries the user id of the cancelled relation, fixed at construction.
 */
package com.ixveza.secretmeet.event;

/**
 * 取消聊天关系
 */
public class CancelTalkRelationEvent {
    private String userId;

    public CancelTalkRelationEvent(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}

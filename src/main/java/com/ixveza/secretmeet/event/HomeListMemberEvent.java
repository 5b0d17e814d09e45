/*
 * Holds a user id and an integer type, both set only in the constructor.
 */
package com.ixveza.secretmeet.event;

/**
 * 首页列表成员变化
 */
public class HomeListMemberEvent {
    private String userId;
    private int type;

    public HomeListMemberEvent(String userId, int type) {
        this.userId = userId;
        this.type = type;
    }
}

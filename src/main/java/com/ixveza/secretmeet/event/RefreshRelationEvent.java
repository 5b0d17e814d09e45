/*
 * The type is fixed at construction, a message can be attached later through setMsg, and chatCount
 * is read-only.
 */
package com.ixveza.secretmeet.event;

/**
 * 刷新聊天关系
 */
public class RefreshRelationEvent {
    private int type;
    private int chatCount;
    private String msg;

    public RefreshRelationEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getChatCount() {
        return chatCount;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

/*
 * Carries a content string and an integer type; the no-argument constructor leaves content null
 * and type zero.
 */
package com.ixveza.secretmeet.event;

/**
 * 用户信息变化
 */
public class MainUserEvent {
    private String content;
    private int type;

    public MainUserEvent() {
    }

    public MainUserEvent(String content, int type) {
        this.content = content;
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }
}

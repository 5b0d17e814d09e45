package com.ixveza.secretmeet.event;

/**
 * 白名单成员变化
 */
public class WhiteMemberListEvent {
    /**
     * No constructor or setters, so both values stay 0 unless set reflectively.
     */
    private int position;
    private int status;

    public int getPosition() {
        return position;
    }

    public int getStatus() {
        return status;
    }
}

/*
 * Holds a club id and two long times, ready and end. It is Serializable and read-only through its
 * getters.
 */
package com.ixveza.secretmeet.entiy.club;

import java.io.Serializable;

/**
 * 开放时间
 */
public class OpenData implements Serializable {
    private int clubId;
    private long endTime;
    private long readyTime;

    public int getClubId() {
        return clubId;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getReadyTime() {
        return readyTime;
    }
}

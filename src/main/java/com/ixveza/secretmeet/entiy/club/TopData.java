/*
 * Holds one ranking entry's content, expiry time and id. It is Serializable and read-only through
 * its getters.
 */
package com.ixveza.secretmeet.entiy.club;

import java.io.Serializable;

/**
 * 排名
 */
public class TopData implements Serializable {
    private String content;
    private long expireTime;
    private String topId;

    public String getContent() {
        return content;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getTopId() {
        return topId;
    }
}

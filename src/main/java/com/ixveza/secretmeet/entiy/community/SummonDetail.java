/*
 * Holds a summon's content, topic id, comment count and long expiry time. It is Serializable and
 * read-only through its getters.
 */
package com.ixveza.secretmeet.entiy.community;

import java.io.Serializable;

/**
 * 召唤详情
 */
public class SummonDetail implements Serializable {
    private int commentCount;
    private String content;
    private long expireTime;
    private String topicId;

    public int getCommentCount() {
        return commentCount;
    }

    public String getContent() {
        return content;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getTopicId() {
        return topicId;
    }
}

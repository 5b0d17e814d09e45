/*
 * Serializable chat order with the ids of the order, topic, type and owner, start and end times as
 * longs, and the owner's profile as a nested UserInfo. Only the reply count can change after
 * loading, through its setter, so a holder can update that count in place.
 */
package com.ixveza.secretmeet.entiy.summon;

import com.ixveza.secretmeet.entiy.login.UserInfo;
import java.io.Serializable;

/**
 * 聊天召唤单
 */
public class ChatOrderBean implements Serializable {
    private String chatOrderId;
    private String chatTopicName;
    private String chatTypeId;
    private long endTime;
    private int replyCount;
    private long startTime;
    private UserInfo userBox;
    private String userId;

    public String getChatOrderId() {
        return chatOrderId;
    }

    public String getChatTopicName() {
        return chatTopicName;
    }

    public String getChatTypeId() {
        return chatTypeId;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public long getStartTime() {
        return startTime;
    }

    public UserInfo getUserBox() {
        return userBox;
    }

    public String getUserId() {
        return userId;
    }
}

/*
 * A Serializable pair of a chat topic id and its name, both strings, which are read and written
 * through plain accessors with no checks.
 */
package com.ixveza.secretmeet.entiy.summon;

import java.io.Serializable;

public class ChatTopicListBean implements Serializable {

    private String chatTopicId; // 话题ID
    private String name; // 话题名称

    public String getChatTopicId() {
        return chatTopicId;
    }

    public void setChatTopicId(String chatTopicId) {
        this.chatTopicId = chatTopicId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

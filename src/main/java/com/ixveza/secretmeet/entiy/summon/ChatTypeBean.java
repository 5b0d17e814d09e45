/*
 * Serializable chat type with its id and the list of topics under it, both read-only.
 */
package com.ixveza.secretmeet.entiy.summon;

import java.io.Serializable;
import java.util.List;

/**
 * 聊天类型
 */
public class ChatTypeBean implements Serializable {
    /**
     * No code here sets the list; it stays null unless a deserializer fills it.
     */
    private List<ChatTopicListBean> chatTopicList;
    private String chatTypeId;

    public List<ChatTopicListBean> getChatTopicList() {
        return chatTopicList;
    }

    public String getChatTypeId() {
        return chatTypeId;
    }
}

/*
 * Holds a topic set once through its constructor. It is Serializable, and only id, title and
 * summonType have getters.
 */
package com.ixveza.secretmeet.entiy.community;

import java.io.Serializable;

/**
 * 话题
 */
public class TopicData implements Serializable {
    private String topicId;
    private String title;
    private String content;
    private String summonType;

    public TopicData(String topicId, String title, String content, String summonType) {
        this.topicId = topicId;
        this.title = title;
        this.content = content;
        // summonType is stored as a String, not an integer code.
        this.summonType = summonType;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTitle() {
        return title;
    }

    public String getSummonType() {
        return summonType;
    }
}

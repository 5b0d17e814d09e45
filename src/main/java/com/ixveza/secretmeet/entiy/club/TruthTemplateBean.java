/*
 * Holds a template with a long id, a title and an answer. All three are set once in the
 * constructor and cannot change afterwards, since no setters exist.
 */
package com.ixveza.secretmeet.entiy.club;

/**
 * 真心话模板
 */
public class TruthTemplateBean {
    private long truthTemplateId;
    private String title;
    private String answer;

    public TruthTemplateBean(long truthTemplateId, String title, String answer) {
        this.truthTemplateId = truthTemplateId;
        this.title = title;
        this.answer = answer;
    }

    public long getTruthTemplateId() {
        return truthTemplateId;
    }

    public String getTitle() {
        return title;
    }

    public String getAnswer() {
        return answer;
    }
}

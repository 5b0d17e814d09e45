/*
 * Holds one message as seven independent String properties, each with a plain getter and setter
 * and no checks or conversion. The class declares no constructor, so Java gives it an implicit
 * no-argument one and every field starts as null until its setter runs.
 */
package com.ixveza.secretmeet.entiy;

public class MessageBean {
    /**
     * The type is kept as free text, so any value a caller sets is stored and returned unchanged.
     */
    private String message_type;
    private String message_content;
    private String message_userinfo;
    /**
     * Online state is held as a String rather than a boolean, so null, empty and any other text
     * all pass through as they are.
     */
    private String online;
   private String answer;
    private String truthTemplate;
    /**
     * The last three properties are only stored and returned; nothing in this class links them to
     * the message fields above.
     */
    private String realTalkMsgId;

    public String getRealTalkMsgId() {
        return realTalkMsgId;
    }

    public void setRealTalkMsgId(String realTalkMsgId) {
        this.realTalkMsgId = realTalkMsgId;
    }

    public String getTruthTemplate() {
        return truthTemplate;
    }

    public void setTruthTemplate(String truthTemplate) {
        this.truthTemplate = truthTemplate;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getMessage_type() {
        return message_type;
    }

    public void setMessage_type(String message_type) {
        this.message_type = message_type;
    }

    public String getMessage_content() {
        return message_content;
    }

    public void setMessage_content(String message_content) {
        this.message_content = message_content;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getMessage_userinfo() {
        return message_userinfo;
    }

    public void setMessage_userinfo(String message_userinfo) {
        this.message_userinfo = message_userinfo;
    }
}

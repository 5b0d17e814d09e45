/*
 * Wraps one msgId string that, per its sample, joins several ids with commas.
 */
package com.ixveza.secretmeet.entiy.club;

public class MessageIdBean {

    /**
     * msgId : 27,28,33,47
     */

    String msgId;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
}

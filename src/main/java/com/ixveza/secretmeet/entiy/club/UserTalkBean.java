/*
 * Pairs a userId with a talkCount, both stored as Strings, so a count must be parsed before it can
 * be compared or added. Only the two-argument constructor is declared, so there is no no-arg
 * constructor.
 */
package com.ixveza.secretmeet.entiy.club;

public class UserTalkBean {

    /**
     * userId : QW0008
     * talkCount : 2
     */

    private String userId;
    private String talkCount;

    public UserTalkBean(String userId, String talkCount) {
        this.userId = userId;
        this.talkCount = talkCount;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTalkCount() {
        return talkCount;
    }

    public void setTalkCount(String talkCount) {
        this.talkCount = talkCount;
    }
}

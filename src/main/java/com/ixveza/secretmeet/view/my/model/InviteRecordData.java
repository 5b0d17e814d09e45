/*
 * Read-only record of avatar, nickname, certified time and status, with getters only. Nothing in
 * the class sets the fields, so they keep their defaults (null or 0) unless they are filled from
 * outside.
 */
package com.ixveza.secretmeet.view.my.model;

/**
 * 邀请记录
 */
public class InviteRecordData {
    private String avatar;
    private long certifiedTime;
    private String nickname;
    private int status;

    public String getAvatar() {
        return avatar;
    }

    public long getCertifiedTime() {
        return certifiedTime;
    }

    public String getNickname() {
        return nickname;
    }

    public int getStatus() {
        return status;
    }
}

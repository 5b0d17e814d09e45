/*
 * Holds one application with the applicant's profile fields, its content, gift name, price, times,
 * and integer status and type codes. It is Serializable, and status is its only field with a
 * setter.
 */
package com.ixveza.secretmeet.entiy.club;

import java.io.Serializable;

/**
 * 申请
 */
public class ApplyData implements Serializable {
    private int applyId;
    private String avatar;
    private int charmValue;
    private String content;
    /**
     * Price is kept as text, so arithmetic needs parsing first.
     */
    private String diamond;
    private long expireTime;
    private String giftTemplateName;
    /**
     * Creation time is kept as text, while expireTime is a long.
     */
    private String gmtCreate;
    private String nickname;
    private String photo;
    private int sex;
    private int status;
    private int type;
    private String userId;
    private int vip;

    public int getApplyId() {
        return applyId;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getCharmValue() {
        return charmValue;
    }

    public String getContent() {
        return content;
    }

    public String getDiamond() {
        return diamond;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getGiftTemplateName() {
        return giftTemplateName;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public int getSex() {
        return sex;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Changes only this object; nothing here sends the new value anywhere.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public int getVip() {
        return vip;
    }
}

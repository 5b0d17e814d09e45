/*
 * Holds one interaction record that ties selfId and targetId to a post through dynamicId and
 * dynamicDetailId. It also keeps the acting user's id and profile box, a remark, a creation time
 * as text and an integer type code. Every field is read-only.
 */
package com.ixveza.secretmeet.entiy.community;

import com.ixveza.secretmeet.entiy.login.UserInfo;

/**
 * 互动
 */
public class InteractData {
    private String dynamicDetailId;
    private String dynamicId;
    private String gmtCreate;
    private String remark;
    private String selfId;
    private String targetId;
    private int type;
    private UserInfo userBox;
    private String userId;

    public String getDynamicDetailId() {
        return dynamicDetailId;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getRemark() {
        return remark;
    }

    public String getSelfId() {
        return selfId;
    }

    public String getTargetId() {
        return targetId;
    }

    public int getType() {
        return type;
    }

    public UserInfo getUserBox() {
        return userBox;
    }

    public String getUserId() {
        return userId;
    }
}

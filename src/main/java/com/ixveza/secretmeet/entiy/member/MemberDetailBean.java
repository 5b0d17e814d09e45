/*
 * Carries a member's detail settings: an expiry time as a long, a user id as an int, and six hide
 * flags kept as strings. Every accessor reads or writes its field directly, with no validation or
 * conversion, so callers must interpret the flag strings themselves. Because it is Serializable
 * with the default serial version, adding, removing or retyping a field changes its serialized
 * form.
 */
package com.ixveza.secretmeet.entiy.member;

import java.io.Serializable;

public class MemberDetailBean implements Serializable {
    /**
     * No unit is fixed here, and the value is returned exactly as set. It is 0 until set.
     */
    private long expireTime;
    /**
     * The six hide flags are strings, not booleans, so any value, including null, passes through
     * unchanged.
     */
    private String isHideOnline;
    private String isHideVisitor;
    private String isHideRank;
    private String isHideWall;
    private String isHideLevel;
    private String isHideIp;
    /**
     * Starts at 0 because it is a primitive int.
     */
    private int userId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getIsHideOnline() {
        return isHideOnline;
    }

    public void setIsHideOnline(String isHideOnline) {
        this.isHideOnline = isHideOnline;
    }

    public String getIsHideVisitor() {
        return isHideVisitor;
    }

    public void setIsHideVisitor(String isHideVisitor) {
        this.isHideVisitor = isHideVisitor;
    }

    public String getIsHideRank() {
        return isHideRank;
    }

    public void setIsHideRank(String isHideRank) {
        this.isHideRank = isHideRank;
    }

    public String getIsHideWall() {
        return isHideWall;
    }

    public void setIsHideWall(String isHideWall) {
        this.isHideWall = isHideWall;
    }

    public String getIsHideLevel() {
        return isHideLevel;
    }

    public void setIsHideLevel(String isHideLevel) {
        this.isHideLevel = isHideLevel;
    }

    public String getIsHideIp() {
        return isHideIp;
    }

    public void setIsHideIp(String isHideIp) {
        this.isHideIp = isHideIp;
    }
}

/*
 * Describes one voice record with a creation time, min and minDiamond as strings, start and
 * settlement times as longs, two user ids as strings, an int type code and a nested UserInfo. All
 * accessors read and write their fields directly. Nothing here derives a duration from the two
 * times or checks that settlementTime is not before startTime.
 */
package com.ixveza.secretmeet.entiy.my;

import com.ixveza.secretmeet.entiy.login.UserInfo;

public class VoiceListBean {

    /**
     * Kept as raw text. No date parsing happens here.
     */
    private String gmtCreate;
    private String min;
    /**
     * This and startTime are 0 until set, and no unit or relation between them is enforced.
     */
    private long settlementTime;
    private long startTime;
    private String targetUserId;
    /**
     * Holds the UserInfo object by reference. It is null until set, and the getter returns that
     * same object.
     */
    private UserInfo userBox;
    private String userId;
    private String voiceId;
    /**
     * An int code stored as given. The class defines no meaning for its values.
     */
    private int voiceType;
    /**
     * Text that is not computed from min or checked against it here.
     */
    private String minDiamond;

    public String getVoiceId() {
        return voiceId;
    }

    public void setVoiceId(String voiceId) {
        this.voiceId = voiceId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public UserInfo getUserBox() {
        return userBox;
    }

    public void setUserBox(UserInfo userBox) {
        this.userBox = userBox;
    }

    public long getSettlementTime() {
        return settlementTime;
    }

    public void setSettlementTime(long settlementTime) {
        this.settlementTime = settlementTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getVoiceType() {
        return voiceType;
    }

    public void setVoiceType(int voiceType) {
        this.voiceType = voiceType;
    }

    public String getMinDiamond() {
        return minDiamond;
    }

    public void setMinDiamond(String minDiamond) {
        this.minDiamond = minDiamond;
    }
}

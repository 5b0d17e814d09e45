/*
 * Holds the fields of one message payload as plain strings, plus an int red-packet id and an
 * avatar-frame object, for other code to read and write through getters and setters. The
 * constructor fills only the user id, accost id, diamond value and target user id. Every other
 * field stays null, or 0 for the red-packet id, until a setter runs. No method checks, parses or
 * converts a value, and getVip is the only accessor that supplies a default. Instances are mutable
 * and unsynchronized, so sharing one across threads needs outside coordination.
 */
package com.ixveza.secretmeet.easemob.domain;

import com.ixveza.secretmeet.entiy.my.AvatarFrameBean;

public class EaseBackData {
    private String userId;
    private String nickname;
    private String accostId;
    /**
     * Amounts such as diamond, refundDiamond and withdrawMoney are kept as text exactly as set, so
     * any arithmetic on them needs the caller to parse them and to handle null or non-numeric
     * values.
     */
    private String diamond;
    private String targetUserId;
    private String vip;
    private String createdDate;
    private String sendDate;
    private String systemMessage;
    private String msgContent;
    private String asset;
    private String channelName;
    private String activityUrl;

    /**
     * These fields have no constructor parameter, so they are null on a fresh instance and callers
     * must null-check what they read back.
     */
    private String dayTask;
    private String refundDiamond;
    private String easemobGroupId;
    private String clubName;
    private String withdrawMoney;
    private String nicknames;
    private String redpacketType;
    private String dynamicContent;
    private String avatar;
    private String dynamicId;
    private String punishmentContent;
    /**
     * This is a primitive int, so an unset red-packet id reads back as 0 rather than null, and
     * callers cannot tell an unset id from an id of 0.
     */
    private int redpacketId;

    /**
     * The frame object is held by reference: the setter stores the given instance and the getter
     * returns that same instance, so changes made through either side are visible to the other.
     */
    private AvatarFrameBean giveFrame;
    private String ownerSquareId;

    public String getOwnerSquareId() {
        return ownerSquareId;
    }

    public void setOwnerSquareId(String ownerSquareId) {
        this.ownerSquareId = ownerSquareId;
    }

    public AvatarFrameBean getGiveFrame() {
        return giveFrame;
    }

    public void setGiveFrame(AvatarFrameBean giveFrame) {
        this.giveFrame = giveFrame;
    }

    /**
     * This constructor sets only these four fields and checks none of them, so any of them may be
     * null. There is no no-argument constructor, so every instance starts from these values.
     */
    public EaseBackData(String userId, String accostId, String diamond, String targetUserId) {
        this.userId = userId;
        this.accostId = accostId;
        this.diamond = diamond;
        this.targetUserId = targetUserId;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public int getRedpacketId() {
        return redpacketId;
    }

    public void setRedpacketId(int redpacketId) {
        this.redpacketId = redpacketId;
    }

    public String getDayTask() {
        return dayTask;
    }

    public void setDayTask(String dayTask) {
        this.dayTask = dayTask;
    }

    public String getRefundDiamond() {
        return refundDiamond;
    }

    public void setRefundDiamond(String refundDiamond) {
        this.refundDiamond = refundDiamond;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getEasemobGroupId() {
        return easemobGroupId;
    }

    public void setEasemobGroupId(String easemobGroupId) {
        this.easemobGroupId = easemobGroupId;
    }

    public String getClubName() {
        return clubName;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }

    public String getWithdrawMoney() {
        return withdrawMoney;
    }

    public void setWithdrawMoney(String withdrawMoney) {
        this.withdrawMoney = withdrawMoney;
    }

    public String getNicknames() {
        return nicknames;
    }

    public void setNicknames(String nicknames) {
        this.nicknames = nicknames;
    }

    public String getRedpacketType() {
        return redpacketType;
    }

    public void setRedpacketType(String redpacketType) {
        this.redpacketType = redpacketType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDynamicContent() {
        return dynamicContent;
    }

    public void setDynamicContent(String dynamicContent) {
        this.dynamicContent = dynamicContent;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPunishmentContent() {
        return punishmentContent;
    }

    public void setPunishmentContent(String punishmentContent) {
        this.punishmentContent = punishmentContent;
    }

    public String getAccostId() {
        return accostId;
    }

    public void setAccostId(String accostId) {
        this.accostId = accostId;
    }

    public String getDiamond() {
        return diamond;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public String getVip() {
        // A null vip, whether never set or set to null, is reported as "0". So setVip(null)
        // restores the default and this getter never returns null, while any non-null text, even
        // an empty string, passes through unchanged.
        if(vip==null){
            return "0";
        }
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public String getSendDate() {
        return sendDate;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    public String getSystemMessage() {
        return systemMessage;
    }

    public void setSystemMessage(String systemMessage) {
        this.systemMessage = systemMessage;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getAsset() {
        return asset;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }
}

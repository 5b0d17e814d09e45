/*
 * Describes one gift wall entry: the gift's logo, animation address and name, and the sender and
 * receiver as both ids and embedded UserInfo profiles. It also holds count, diamond and award
 * values and a timestamp. It is a plain data holder whose accessors store and return values
 * unchanged.
 */
package com.ixveza.secretmeet.entiy.summon;

import com.ixveza.secretmeet.entiy.login.UserInfo;

import java.io.Serializable;

/**
 * Serializable, so both embedded UserInfo values must be serializable as well, or writing the bean
 * throws NotSerializableException.
 */
public class GiftWallBean implements Serializable {

    private String giftWallId; // 礼物墙ID
    /**
     * isHide is an int flag with no named constants here, and it reads 0 until set.
     */
    private int isHide; // 是否隐藏
    private String logo; // 礼物logo
    private String cartoonUrl; // 礼物动画地址
    private String giftName; // 礼物名称
    private UserInfo userBox; // 送礼人资料
    private String userId; // 送礼人Id
    /**
     * Nothing here keeps userId in step with userBox, or targetUserId in step with targetUserBox.
     * Each field changes only through its own setter.
     */
    private UserInfo targetUserBox; // 收礼人资料
    private String targetUserId; // 收礼人Id
    /**
     * diamond and award are strings while count is an int, so a total such as count times diamond
     * needs the caller to parse diamond first.
     */
    private String diamond;
    private String award;
    private int count;
    /**
     * timestamp is a long here, unlike the string timestamps in SquareVoiceBean, and it reads 0
     * when unset.
     */
    private long timestamp;

    public String getCartoonUrl() {
        return cartoonUrl;
    }

    public void setCartoonUrl(String cartoonUrl) {
        this.cartoonUrl = cartoonUrl;
    }

    public String getGiftWallId() {
        return giftWallId;
    }

    public void setGiftWallId(String giftWallId) {
        this.giftWallId = giftWallId;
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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public UserInfo getUserBox() {
        return userBox;
    }

    public void setUserBox(UserInfo userBox) {
        this.userBox = userBox;
    }

    public UserInfo getTargetUserBox() {
        return targetUserBox;
    }

    public void setTargetUserBox(UserInfo targetUserBox) {
        this.targetUserBox = targetUserBox;
    }

    public String getDiamond() {
        return diamond;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public String getAward() {
        return award;
    }

    public void setAward(String award) {
        this.award = award;
    }

    public int getIsHide() {
        return isHide;
    }

    public void setIsHide(int isHide) {
        this.isHide = isHide;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}

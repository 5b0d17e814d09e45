/*
 * A serializable row for one user in an income ranking: identity and profile display fields,
 * income figures kept as text, level values, frame decoration data and two boolean flags. Every
 * accessor passes its field through unchanged, except getRemark, which replaces a missing remark
 * with text. An instance holds only what was set on it; nothing here sorts, ranks or checks
 * values.
 */
package com.ixveza.secretmeet.entiy.community;

import java.io.Serializable;

public class YesterdayIncomeRankBean implements Serializable {
    /**
     * A String that is not checked for null or emptiness.
     */
    private String userId; // 用户id
    private String remark; // 备注
    /**
     * Both income values are Strings, so ordering or summing them needs parsing first, and null
     * stays null.
     */
    private String todayIncome;
    private String income;
    private String nickname; // 昵称
    /**
     * An int code with no range check; it reads 0 until set.
     */
    private int sex; // 性别
    private String avatar; // 头像
    private String cityCode; // 城市代码
    private String cityName; // 城市名称
    private int isAvmi;
    private int isIdCardCertification; // 是否实名认证
    private int isVoiceOpen; // 是否开启
    private int charmLevel;
    private int frameTemplateId;
    /**
     * A raw long kept as given. This class never compares it with the current time, so any expiry
     * check belongs to callers.
     */
    private long frameExpireTime;
    private boolean isSuperVip;
    /**
     * JavaBeans-style tools that read the accessors below see properties named superVip and hide,
     * not isSuperVip and isHide.
     */
    private boolean isHide;
    private int richLevel;
    private String frameLogo;

    public int getCharmLevel() {
        return charmLevel;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns the literal four-character string "null" instead of a null reference, so callers
     * never receive null. An unset remark and a remark whose text is exactly "null" read back the
     * same.
     */
    public String getRemark() {
        if(remark == null) {
            return "null";
        } else {
            return remark;
        }
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getIsIdCardCertification() {
        return isIdCardCertification;
    }

    public void setIsIdCardCertification(int isIdCardCertification) {
        this.isIdCardCertification = isIdCardCertification;
    }

    public int getIsAvmi() {
        return isAvmi;
    }

    public void setIsAvmi(int isAvmi) {
        this.isAvmi = isAvmi;
    }

    public int getIsVoiceOpen() {
        return isVoiceOpen;
    }

    public void setIsVoiceOpen(int isVoiceOpen) {
        this.isVoiceOpen = isVoiceOpen;
    }

    public String getTodayIncome() {
        return todayIncome;
    }

    public void setTodayIncome(String todayIncome) {
        this.todayIncome = todayIncome;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }


    public int getFrameTemplateId() {
        return frameTemplateId;
    }

    public void setFrameTemplateId(int frameTemplateId) {
        this.frameTemplateId = frameTemplateId;
    }

    public String getFrameLogo() {
        return frameLogo;
    }

    public void setFrameLogo(String frameLogo) {
        this.frameLogo = frameLogo;
    }

    public long getFrameExpireTime() {
        return frameExpireTime;
    }

    public void setFrameExpireTime(long frameExpireTime) {
        this.frameExpireTime = frameExpireTime;
    }

    public boolean isSuperVip() {
        return isSuperVip;
    }

    public void setSuperVip(boolean superVip) {
        isSuperVip = superVip;
    }

    public boolean isHide() {
        return isHide;
    }

    public void setHide(boolean hide) {
        isHide = hide;
    }

    public int getRichLevel() {
        return richLevel;
    }

    public void setRichLevel(int richLevel) {
        this.richLevel = richLevel;
    }
}

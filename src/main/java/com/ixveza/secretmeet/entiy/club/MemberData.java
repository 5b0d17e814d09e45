/*
 * Carries one member's profile, ranking and decoration data, and can be written to a stream
 * through Serializable. The setMoreParams overloads copy avatar-frame, chat-frame, super-VIP and,
 * in two of them, rich-level values from another user model onto a given MemberData; the EaseUser
 * overload converts them from strings. compareTo orders members by sortLetters so that a sorted
 * list groups by that key with the "#" bucket at the end. A null sortLetters makes compareTo throw
 * NullPointerException unless one side holds "#".
 */
package com.ixveza.secretmeet.entiy.club;

import com.ixveza.secretmeet.easemob.domain.EaseUser;
import com.ixveza.secretmeet.entiy.community.YesterdayIncomeRankBean;
import com.ixveza.secretmeet.entiy.login.UserInfo;

import java.io.Serializable;

/**
 * Natural ordering looks only at sortLetters, so two members with different userIds but equal
 * letters compare as 0.
 */
public class MemberData implements Serializable, Comparable<MemberData> {


    /**
     * userId : TS0000
     * nickname :
     * avatar :
     * sex : 0
     * charmValue : 0
     * vip : 0
     */

    private String userId;
    private String targetUserId;
    private int type;//1：座机，2：客服，3：游客；4：搜索用户;5 关注的人；
    private String gmtCreate;
    private String nickname;
    private String avatar;
    private int sex;
    private int isWhite;
    private int charmValue;//魅力值
    private int charmLevel;//魅力等级
    private int isBeautyCertification;//是否真人认证。1是 2-否
    private int vip;
    private int richLevel;
    private long timestamp;
    private String loveValue;//爱情值. 神秘人时返回
    private String sign;//个性签名
    private String profession;//职业
    private String inputCityName;//用户填写的城市名
    private int age;
    private UserInfo userBox;
    /**
     * compareTo needs this to be non-null whenever neither side holds "#"; a null here with a
     * non-"#" partner throws NullPointerException from String.compareTo.
     */
    private String sortLetters;//显示数据拼音的首字母
    private String frameLogo;
    private int frameTemplateId;
    private long frameExpireTime;
    private boolean isSuperVip;
    private String chatFrameLogo;//服饰框
    private int chatFrameTemplateId;//服饰框id
    private long chatFrameExpireTime;

    /**
     * Sets only the six listed fields; every other field keeps its Java default (null, 0 or false)
     * until a setter or setMoreParams fills it.
     */
    public MemberData(String userId, String nickname, String avatar, int sex, int charmValue, int vip) {
        this.userId = userId;
        this.nickname = nickname;
        this.avatar = avatar;
        this.sex = sex;
        this.charmValue = charmValue;
        this.vip = vip;
    }

    /**
     * Writes to the memberData argument, not to this instance, so any MemberData can serve as the
     * receiver. Each numeric string from EaseUser goes through Integer.parseInt or Long.parseLong.
     * A null or non-numeric value throws NumberFormatException and stops the copy partway, so
     * fields set before the failing line keep their new values. For example, a frameTemplateId of
     * "7" becomes 7, but "7a" throws after frameLogo has already been replaced.
     */
    public void setMoreParams(MemberData memberData,EaseUser easeUser){
        memberData.setFrameLogo(easeUser.getFrameLogo());
        memberData.setFrameTemplateId(Integer.parseInt(easeUser.getFrameTemplateId()));
        memberData.setFrameExpireTime(Long.parseLong(easeUser.getFrameExpireTime()));
        memberData.setSuperVip(easeUser.isSuperVip());
        memberData.setRichLevel(Integer.parseInt(easeUser.getRichLevel()));
        memberData.setChatFrameLogo(easeUser.getChatFrameLogo());
        memberData.setChatFrameTemplateId(Integer.parseInt(easeUser.getChatFrameTemplateId()));
        memberData.setChatFrameExpireTime(Long.parseLong(easeUser.getChatFrameExpireTime()));
    }

    /**
     * Copies the same eight fields as the EaseUser overload, but UserInfo supplies numeric values,
     * so no parsing happens. Like the other overloads, it changes the memberData argument rather
     * than this.
     */
    public void setMoreParams(MemberData memberData,UserInfo userInfo){
        memberData.setFrameLogo(userInfo.getFrameLogo());
        memberData.setFrameTemplateId(userInfo.getFrameTemplateId());
        memberData.setFrameExpireTime(userInfo.getFrameExpireTime());
        memberData.setSuperVip(userInfo.isSuperVip());
        memberData.setRichLevel(userInfo.getRichLevel());
        memberData.setChatFrameLogo(userInfo.getChatFrameLogo());
        memberData.setChatFrameTemplateId(userInfo.getChatFrameTemplateId());
        memberData.setChatFrameExpireTime(userInfo.getChatFrameExpireTime());
    }

    /**
     * Copies only the avatar-frame fields and the super-VIP flag; richLevel and all chat-frame
     * fields on memberData are left as they were.
     */
    public void setMoreParams(MemberData memberData,YesterdayIncomeRankBean bean){
        memberData.setFrameLogo(bean.getFrameLogo());
        memberData.setFrameTemplateId(bean.getFrameTemplateId());
        memberData.setFrameExpireTime(bean.getFrameExpireTime());
        memberData.setSuperVip(bean.isSuperVip());
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getLoveValue() {
        return loveValue;
    }

    public void setLoveValue(String loveValue) {
        this.loveValue = loveValue;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getRichLevel() {
        return richLevel;
    }

    public void setRichLevel(int richLevel) {
        this.richLevel = richLevel;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getIsWhite() {
        return isWhite;
    }

    public void setIsWhite(int isWhite) {
        this.isWhite = isWhite;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public int getCharmValue() {
        return charmValue;
    }

    public void setCharmValue(int charmValue) {
        this.charmValue = charmValue;
    }

    public int getIsBeautyCertification() {
        return isBeautyCertification;
    }

    public void setIsBeautyCertification(int isBeautyCertification) {
        this.isBeautyCertification = isBeautyCertification;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getInputCityName() {
        return inputCityName;
    }

    public void setInputCityName(String inputCityName) {
        this.inputCityName = inputCityName;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public UserInfo getUserBox() {
        return userBox;
    }

    public void setUserBox(UserInfo userBox) {
        this.userBox = userBox;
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

    public int getChatFrameTemplateId() {
        return chatFrameTemplateId;
    }

    public void setChatFrameTemplateId(int chatFrameTemplateId) {
        this.chatFrameTemplateId = chatFrameTemplateId;
    }

    public String getChatFrameLogo() {
        return chatFrameLogo;
    }

    public void setChatFrameLogo(String chatFrameLogo) {
        this.chatFrameLogo = chatFrameLogo;
    }

    public long getChatFrameExpireTime() {
        return chatFrameExpireTime;
    }

    public void setChatFrameExpireTime(long chatFrameExpireTime) {
        this.chatFrameExpireTime = chatFrameExpireTime;
    }

    public boolean isSuperVip() {
        return isSuperVip;
    }

    public void setSuperVip(boolean superVip) {
        isSuperVip = superVip;
    }

    /**
     * "#" ranks last, and two "#" rows compare as equal. Other values compare as plain String
     * order, which is case-sensitive.
     */
    @Override
    public int compareTo(MemberData another) {
        // The other side is tested first so that two "#" values return 0; testing this side first
        // would return 1 even when both are "#".
        if ("#".equals(another.getSortLetters())) {
            // Any non-"#" value here, null included, returns -1, so it sorts ahead of the "#"
            // bucket without throwing.
            return "#".equals(sortLetters) ? 0 : -1;
        } else if ("#".equals(sortLetters)) {
            return 1;
        } else {
            // Compares UTF-16 code units. "Apple" vs "banana" is negative, but "Zed" vs "apple" is
            // also negative, because 'Z' (90) is below 'a' (97).
            return sortLetters.compareTo(another.getSortLetters());
        }
    }




}

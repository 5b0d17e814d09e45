/*
 * Holds a user's display profile as strings: id, nickname, sex, avatar, vip, charm level and
 * secrecy flag. It also holds avatar-frame, chat-frame, rich-level and super-vip data. Several
 * getters replace a null field with a default, "0" for the level, vip, id and expiry values and
 * "1" for sex, so readers never get null from them. setMoreParams copies frame and level data from
 * a login user info and a member detail object, and applies a hide-level rule that zeroes some
 * levels.
 */
package com.ixveza.secretmeet.easemob.domain;

import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.entiy.member.MemberDetailBean;

public class EaseUser {

    private String userId;
    private String nickname;
    private String sex;
    private String avatar;
    private String vip;
    private String charmLevel;
    private String is_secret;

    private String frameTemplateId;// 头像框模板ID
    private String frameLogo;// 头像框地址
    private String frameExpireTime;// 头像框过期时间
    private boolean isSuperVip; // 是否是SVIP(false是正常用户，true是SVIP)
    private String chatFrameTemplateId;// 聊天框模板ID
    private String chatFrameLogo;// 聊天框地址

    private String chatFrameExpireTime;// 聊天框过期时间

    private String richLevel;// 财富等级

    /**
     * Null reads back as "0". setMoreParams writes a rich level only when the user's sex code is
     * 1, so other users keep whatever was set before.
     */
    public String getRichLevel() {
        if(richLevel==null){
            return "0";
        }
        return richLevel;
    }

    public void setRichLevel(String richLevel) {
        this.richLevel = richLevel;
    }

    public EaseUser(String userId, String nickname, String sex, String avatar, String vip, String charmLevel, String is_secret) {
        this.userId = userId;
        this.nickname = nickname;
        this.sex = sex;
        this.avatar = avatar;
        this.vip = vip;
        this.charmLevel = charmLevel;
        this.is_secret = is_secret;
    }

    /**
     * Updates the data argument, which need not be this instance, and needs both userInfo and
     * memberDetailBean to be non-null. With isHideLevel "1" and sex 1, rich level and vip become
     * "0". With isHideLevel "1" and any other sex, charm level becomes "0". With any other
     * isHideLevel and sex 1, the user's rich level is copied. Otherwise no level is touched.
     */
    public void setMoreParams(EaseUser data, UserInfo userInfo, MemberDetailBean memberDetailBean) {
        data.setFrameLogo(userInfo.getFrameLogo());
        // String.valueOf always yields a non-null string, so after this call these two getters
        // return that text rather than their "0" default.
        data.setFrameTemplateId(String.valueOf(userInfo.getFrameTemplateId()));
        data.setFrameExpireTime(String.valueOf(userInfo.getFrameExpireTime()));
        data.setSuperVip(userInfo.isSuperVip());

        // Calling equals on the literal "1" means a null isHideLevel falls into the else branch
        // instead of throwing.
        if("1".equals(memberDetailBean.getIsHideLevel())){
            if(userInfo.getSex()==1){
                data.setRichLevel("0");
                data.setVip("0");
            }else{
                data.setCharmLevel("0");
            }
        }else{
            if(userInfo.getSex()==1){
                data.setRichLevel(String.valueOf(userInfo.getRichLevel()));
            }
        }
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        // A null sex reads back as "1"; any other text, including an empty string, is returned
        // unchanged.
        if(sex==null){
            return "1";
        }
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getVip() {
        if (vip==null){
            return "0";
        }
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getCharmLevel() {
        if (charmLevel == null){
            return "0";
        }
        return charmLevel;
    }

    public void setCharmLevel(String charmLevel) {
        this.charmLevel = charmLevel;
    }

    public String getIs_secret() {
        return is_secret;
    }

    public void setIs_secret(String is_secret) {
        this.is_secret = is_secret;
    }

    /**
     * Like vip and charm level, the frame and chat-frame id and expiry getters report null as "0".
     * The two logo getters have no default and may return null.
     */
    public String getFrameTemplateId() {
        if(frameTemplateId==null){
            return "0";
        }
        return frameTemplateId;
    }

    public void setFrameTemplateId(String frameTemplateId) {
        this.frameTemplateId = frameTemplateId;
    }

    public String getFrameLogo() {
        return frameLogo;
    }

    public void setFrameLogo(String frameLogo) {
        this.frameLogo = frameLogo;
    }

    public String getFrameExpireTime() {
        if(frameExpireTime==null){
            return "0";
        }
        return frameExpireTime;
    }

    public void setFrameExpireTime(String frameExpireTime) {
        this.frameExpireTime = frameExpireTime;
    }

    public String getChatFrameTemplateId() {
        if(chatFrameTemplateId==null){
            return "0";
        }
        return chatFrameTemplateId;
    }

    public void setChatFrameTemplateId(String chatFrameTemplateId) {
        this.chatFrameTemplateId = chatFrameTemplateId;
    }

    public String getChatFrameLogo() {
        return chatFrameLogo;
    }

    public void setChatFrameLogo(String chatFrameLogo) {
        this.chatFrameLogo = chatFrameLogo;
    }

    public String getChatFrameExpireTime() {
        if(chatFrameExpireTime==null){
            return "0";
        }
        return chatFrameExpireTime;
    }

    public void setChatFrameExpireTime(String chatFrameExpireTime) {
        this.chatFrameExpireTime = chatFrameExpireTime;
    }

    /**
     * The field is a primitive boolean, so it is false until a setter or setMoreParams sets it.
     */
    public boolean isSuperVip() {
        return isSuperVip;
    }

    public void setSuperVip(boolean superVip) {
        isSuperVip = superVip;
    }
}

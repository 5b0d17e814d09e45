/*
 * Gathers one user's account state in a single Serializable object: a UserInfo, nested club, face,
 * skill, certification and super-vip objects, a list of DynamicData, many int flags and daily
 * counters, and openid, mobile and capCode strings. Each accessor only reads or writes its own
 * field, so no method checks ranges or keeps related counts in step. Unset ints read 0 and unset
 * references read null.
 */
package com.ixveza.secretmeet.entiy.login;

import com.ixveza.secretmeet.entiy.club.ClubData;
import com.ixveza.secretmeet.entiy.community.SkillStatus;
import com.ixveza.secretmeet.entiy.dynamic.DynamicData;
import com.ixveza.secretmeet.entiy.face.FaceData;
import com.ixveza.secretmeet.entiy.member.MemberDetailBean;
import com.ixveza.secretmeet.entiy.my.CertificationData;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-transient field, including userInfo, club, dynamicList,
 * face, skillCheck, certification and mySuperVip. Any object held in those fields must therefore
 * be serializable at run time, or writeObject throws NotSerializableException.
 */
public class UserData implements Serializable {

    private UserInfo userInfo;

    /*俱乐部相关信息*/
    private ClubData club;

    private int isSucPay;

    private int isSucBeauty;

    private int lastBeauty;

    /**
     * Unlike the int flags around it, isUserExist is a String, so callers compare text rather than
     * a number, and it reads null when never set.
     */
    private String isUserExist;

    /*当前邀请有效认证的用户个数*/
    private int inviteCertifiedUserCount;

    private int todayHasAccosted;

    private int hasSendToTarget;
    /*今天剩余回复聊天订单个数*/
    private int todayRemainReplyChatOrderCount;

    private int isFirstWithdraw;

    private int isBindingWechat;

    /**
     * todayRemainAccostCount, todayTotalAccostCount, todayAccostCount and todayHasAccosted are
     * four independent ints, and nothing here derives one from another. For example,
     * setTodayTotalAccostCount(10) leaves the remaining count at whatever was last set, or 0.
     */
    private int todayRemainAccostCount;

     private int todayTotalAccostCount;

    /**
     * Pairs with todayRemainReplyChatOrderCount, but no code keeps the remaining count at or below
     * the total; a caller that changes one must adjust the other itself.
     */
    private int todayTotalReplyChatOrderCount;

    /*今天剩余可用找女神次数*/
    private int todayAccostCount;

    private int hasChatAwardOfTwentyFive;

    /*用户动态列表*/
    private List<DynamicData> dynamicList;

    /*颜值状态*/
    private FaceData face;

    /*  技能*/
    private SkillStatus skillCheck;

    /*  认证状态*/
    private CertificationData certification;

    private String openid;

    /**
     * These two free counts are separate from the accost and reply counters above, and like them
     * they change only when a caller sets them.
     */
    private int todayRemainFreeCountOfChatOrder;
    private int todayRemainFreeCountOfDynamic;

    /**
     * A plain int that reads 0 until set; no setter here restricts it to particular values.
     */
    private int hasNowUnHandleLogoffApply;

    private MemberDetailBean mySuperVip;

    private String mobile;

    private String capCode;

    private int noAccostStatus;

    public int getIsBindingWechat() {
        return isBindingWechat;
    }

    public void setIsBindingWechat(int isBindingWechat) {
        this.isBindingWechat = isBindingWechat;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public ClubData getClub() {
        return club;
    }

    public void setClub(ClubData club) {
        this.club = club;
    }

    public int getIsSucPay() {
        return isSucPay;
    }

    public void setIsSucPay(int isSucPay) {
        this.isSucPay = isSucPay;
    }

    public int getIsSucBeauty() {
        return isSucBeauty;
    }

    public void setIsSucBeauty(int isSucBeauty) {
        this.isSucBeauty = isSucBeauty;
    }

    public int getLastBeauty() {
        return lastBeauty;
    }

    public void setLastBeauty(int lastBeauty) {
        this.lastBeauty = lastBeauty;
    }

    public int getInviteCertifiedUserCount() {
        return inviteCertifiedUserCount;
    }

    public void setInviteCertifiedUserCount(int inviteCertifiedUserCount) {
        this.inviteCertifiedUserCount = inviteCertifiedUserCount;
    }

    public String getIsUserExist() {
        return isUserExist;
    }

    public void setIsUserExist(String isUserExist) {
        this.isUserExist = isUserExist;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through the
     * result changes this object's list. It is null until setDynamicList runs.
     */
    public List<DynamicData> getDynamicList() {
        return dynamicList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through getDynamicList.
     */
    public void setDynamicList(List<DynamicData> dynamicList) {
        this.dynamicList = dynamicList;
    }

    /**
     * The accessor pair is named FaceData while the field is face. Bean-style tools that read
     * properties from getters see faceData, while tools that read fields directly see face. The
     * same object that was set is returned.
     */
    public FaceData getFaceData() {
        return face;
    }

    /**
     * Stores the given object in face with no check, so passing null clears it.
     */
    public void setFaceData(FaceData faceData) {
        this.face = faceData;
    }

    public SkillStatus getSkillCheck() {
        return skillCheck;
    }

    public void setSkillCheck(SkillStatus skillCheck) {
        this.skillCheck = skillCheck;
    }

    public int getTodayHasAccosted() {
        return todayHasAccosted;
    }

    public void setTodayHasAccosted(int todayHasAccosted) {
        this.todayHasAccosted = todayHasAccosted;
    }

    public int getTodayAccostCount() {
        return todayAccostCount;
    }

    public void setTodayAccostCount(int todayAccostCount) {
        this.todayAccostCount = todayAccostCount;
    }

    public int getHasSendToTarget() {
        return hasSendToTarget;
    }

    public void setHasSendToTarget(int hasSendToTarget) {
        this.hasSendToTarget = hasSendToTarget;
    }

    public int getTodayRemainReplyChatOrderCount() {
        return todayRemainReplyChatOrderCount;
    }

    public void setTodayRemainReplyChatOrderCount(int todayRemainReplyChatOrderCount) {
        this.todayRemainReplyChatOrderCount = todayRemainReplyChatOrderCount;
    }

    public int getIsFirstWithdraw() {
        return isFirstWithdraw;
    }

    public void setIsFirstWithdraw(int isFirstWithdraw) {
        this.isFirstWithdraw = isFirstWithdraw;
    }

    public int getTodayRemainAccostCount() {
        return todayRemainAccostCount;
    }

    /**
     * Accepts any int, including negatives; no lower bound or link to the total is applied.
     */
    public void setTodayRemainAccostCount(int todayRemainAccostCount) {
        this.todayRemainAccostCount = todayRemainAccostCount;
    }

    public int getHasChatAwardOfTwentyFive() {
        return hasChatAwardOfTwentyFive;
    }

    public void setHasChatAwardOfTwentyFive(int hasChatAwardOfTwentyFive) {
        this.hasChatAwardOfTwentyFive = hasChatAwardOfTwentyFive;
    }

    public int getTodayTotalAccostCount() {
        return todayTotalAccostCount;
    }

    public void setTodayTotalAccostCount(int todayTotalAccostCount) {
        this.todayTotalAccostCount = todayTotalAccostCount;
    }

    public int getTodayTotalReplyChatOrderCount() {
        return todayTotalReplyChatOrderCount;
    }

    public void setTodayTotalReplyChatOrderCount(int todayTotalReplyChatOrderCount) {
        this.todayTotalReplyChatOrderCount = todayTotalReplyChatOrderCount;
    }

    public CertificationData getCertification() {
        return certification;
    }

    public void setCertification(CertificationData certification) {
        this.certification = certification;
    }

    public int getTodayRemainFreeCountOfChatOrder() {
        return todayRemainFreeCountOfChatOrder;
    }

    public void setTodayRemainFreeCountOfChatOrder(int todayRemainFreeCountOfChatOrder) {
        this.todayRemainFreeCountOfChatOrder = todayRemainFreeCountOfChatOrder;
    }

    public int getTodayRemainFreeCountOfDynamic() {
        return todayRemainFreeCountOfDynamic;
    }

    public void setTodayRemainFreeCountOfDynamic(int todayRemainFreeCountOfDynamic) {
        this.todayRemainFreeCountOfDynamic = todayRemainFreeCountOfDynamic;
    }

    public int getHasNowUnHandleLogoffApply() {
        return hasNowUnHandleLogoffApply;
    }

    public void setHasNowUnHandleLogoffApply(int hasNowUnHandleLogoffApply) {
        this.hasNowUnHandleLogoffApply = hasNowUnHandleLogoffApply;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    /**
     * Reads null until setMySuperVip runs, so callers should check before using the nested object.
     */
    public MemberDetailBean getMySuperVip() {
        return mySuperVip;
    }

    public void setMySuperVip(MemberDetailBean mySuperVip) {
        this.mySuperVip = mySuperVip;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Returned exactly as stored, with no trimming or validation, and null if never set.
     */
    public String getCapCode() {
        return capCode;
    }

    public void setCapCode(String capCode) {
        this.capCode = capCode;
    }

    /**
     * A plain int that reads 0 until set, like the other flags in this class.
     */
    public int getNoAccostStatus() {
        return noAccostStatus;
    }

    public void setNoAccostStatus(int noAccostStatus) {
        this.noAccostStatus = noAccostStatus;
    }
}

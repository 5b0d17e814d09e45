/*
 * Serializable data holder for one video entry. It carries uploader identity, like and purchase
 * flags, a club id, red-packet references and a type code. There is no logic: values are stored
 * and returned unchanged through getters and setters, and none of the flag or type codes is
 * checked.
 */
package com.ixveza.secretmeet.entiy.club;

import java.io.Serializable;

public class VideoData implements Serializable {

    private String userId;//上传人的id
    private String video;
    private String nickname;
    private String avatar;
    private String punishmentContent;
    private int likeCount;//点赞数
    /**
     * Uses 1 and 2 for no and yes rather than 0 and 1, so an unset field (0) matches neither.
     */
    private int isLike;//是否点赞；1否  2是
    /**
     * Same 1/2 scheme as isLike; a default 0 means neither bought nor not bought.
     */
    private int isBuy;//是否购买。1否  2是
    private String clubId;//卧室id
    /**
     * Stored as a String, so it must be parsed before use as a number.
     */
    private String redDiamond;//红包钻石个数
    private String redpacketId;//红包id
    /**
     * Defaults to 0 when unset, which is none of the listed codes 1 to 5.
     */
    private int type;//1:互动对象语录；2：真心话小视频；3：大冒险小视频；4：对象给红包,点播放时需要调钻石购买接口；5：红包绑定id用来领取红包的
    private String starterId;//发起人的id
    private String taskSubmitId;//任务提交视频id
    /**
     * No code values are given here, so it cannot be assumed to follow the 1/2 scheme of isLike
     * and isBuy.
     */
    private int isHot;//是否热门
    private String redpacketAssignId;//关联红包分配id的接口

    public String getRedpacketId() {
        return redpacketId;
    }

    public void setRedpacketId(String redpacketId) {
        this.redpacketId = redpacketId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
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

    public String getPunishmentContent() {
        return punishmentContent;
    }

    public void setPunishmentContent(String punishmentContent) {
        this.punishmentContent = punishmentContent;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public String getClubId() {
        return clubId;
    }

    public void setClubId(String clubId) {
        this.clubId = clubId;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getRedDiamond() {
        return redDiamond;
    }

    public void setRedDiamond(String redDiamond) {
        this.redDiamond = redDiamond;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStarterId() {
        return starterId;
    }

    public void setStarterId(String starterId) {
        this.starterId = starterId;
    }

    public String getTaskSubmitId() {
        return taskSubmitId;
    }

    public void setTaskSubmitId(String taskSubmitId) {
        this.taskSubmitId = taskSubmitId;
    }

    public int getIsHot() {
        return isHot;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public String getRedpacketAssignId() {
        return redpacketAssignId;
    }

    public void setRedpacketAssignId(String redpacketAssignId) {
        this.redpacketAssignId = redpacketAssignId;
    }
}

/*
 * Holds one post with its author box, text, media path, counters and flags, and a list of its
 * comments as CommentData. The like flag, the like and comment counts, and the gift and reward
 * fields have setters, so callers can update a loaded post in place.
 */
package com.ixveza.secretmeet.entiy.dynamic;

import com.ixveza.secretmeet.entiy.community.CommentData;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import java.util.List;

/**
 * 动态
 */
public class DynamicData {
    private int commentCount;
    /**
     * Null unless filled from outside; nothing here creates the list.
     */
    private List<CommentData> commentList;
    private String content;
    private int contentType;
    private String dynamicId;
    private int isLike;
    private int isSendGift;
    private int isReward;
    private int likeCount;
    private String photo;
    private String receiveDiamond;
    private int rewardCount;
    /**
     * Kept as text and not parsed here.
     */
    private String selectedTimestamp;
    private UserInfo userBox;
    private String userId;

    /**
     * The only constructor takes just the id, so a post built here has zero counts and null
     * strings and lists until it is filled.
     */
    public DynamicData(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * Returns the stored list, not a copy.
     */
    public List<CommentData> getCommentList() {
        return commentList;
    }

    public String getContent() {
        return content;
    }

    public int getContentType() {
        return contentType;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getIsSendGift() {
        return isSendGift;
    }

    public void setIsSendGift(int isSendGift) {
        this.isSendGift = isSendGift;
    }

    public void setIsReward(int isReward) {
        this.isReward = isReward;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getPhoto() {
        return photo;
    }

    public String getReceiveDiamond() {
        return receiveDiamond;
    }

    public void setReceiveDiamond(String receiveDiamond) {
        this.receiveDiamond = receiveDiamond;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    public String getSelectedTimestamp() {
        return selectedTimestamp;
    }

    public UserInfo getUserBox() {
        return userBox;
    }

    public String getUserId() {
        return userId;
    }
}

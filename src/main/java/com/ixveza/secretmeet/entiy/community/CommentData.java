/*
 * Holds one comment with its author box, counts and reward figures, and, in secondCommentList, the
 * replies under it. The replies are CommentData too, so they nest by type. Counts, the reward and
 * gift fields, the target nickname and the reply-paging fields have setters, so callers can update
 * a loaded comment in place.
 */
package com.ixveza.secretmeet.entiy.community;

import com.ixveza.secretmeet.entiy.login.UserInfo;
import java.util.List;

/**
 * 评论
 */
public class CommentData {
    private int commentCount;
    private String commentId;
    private int commentType;
    private String content;
    private int contentType;
    private int isHideIdentity;
    private int isSendGift;
    private int isReward;
    private String photo;
    /**
     * The received amount is kept as text, not a number.
     */
    private String receiveDiamond;
    private int rewardCount;
    /**
     * Null until set, since nothing here creates a list.
     */
    private List<CommentData> secondCommentList;
    /**
     * Together with noMore, tracks reply paging; this class only stores both values and leaves
     * updating them to callers.
     */
    private int secondCommentPage;
    private String targetNickname;
    private UserInfo userBox;
    private String userId;
    /**
     * Defaults to false, so a new comment counts as having more replies until a caller sets it.
     */
    private boolean noMore;

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getCommentId() {
        return commentId;
    }

    public int getCommentType() {
        return commentType;
    }

    public String getContent() {
        return content;
    }

    public int getContentType() {
        return contentType;
    }

    public int getIsHideIdentity() {
        return isHideIdentity;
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

    /**
     * Returns the stored list itself, so changes made through it change this comment.
     */
    public List<CommentData> getSecondCommentList() {
        return secondCommentList;
    }

    public void setSecondCommentList(List<CommentData> secondCommentList) {
        this.secondCommentList = secondCommentList;
    }

    public int getSecondCommentPage() {
        return secondCommentPage;
    }

    public void setSecondCommentPage(int secondCommentPage) {
        this.secondCommentPage = secondCommentPage;
    }

    public String getTargetNickname() {
        return targetNickname;
    }

    public void setTargetNickname(String targetNickname) {
        this.targetNickname = targetNickname;
    }

    public UserInfo getUserBox() {
        return userBox;
    }

    public void setUserBox(UserInfo userBox) {
        this.userBox = userBox;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isNoMore() {
        return noMore;
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
    }
}

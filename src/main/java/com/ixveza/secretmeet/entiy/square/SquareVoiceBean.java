/*
 * Represents one square post or a reply to one. It carries the ids of the post and its author, an
 * optional reply target, tag data, timestamps and content. The bean refers to its own type through
 * interactiveContentList, so one instance can hold a tree of replies. It also embeds UserInfo
 * objects for both the author and the reply target. Every member is a plain getter or setter with
 * no derived values.
 */
package com.ixveza.secretmeet.entiy.square;

import com.ixveza.secretmeet.entiy.login.UserInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so the nested list and both UserInfo values must also be serializable at runtime,
 * or writing the object throws NotSerializableException.
 */
public class SquareVoiceBean implements Serializable {

    private String ownerSquareId; // 朋友圈id（被回复）
    private String targetSquareId; // 朋友圈id（回复）
    private String targetUserId; // userId（被回复）
    /**
     * type, sex and isDeleted are raw ints with no named constants here, so their meaning comes
     * from whoever fills the bean. Each reads 0 until set.
     */
    private int type;
    private String squareId; // 朋友圈Id
    private String squareTagTemplateId; // 话题id
    private String squareTagName; // 话题名称
    private String userId; // userId（回复）
    private int sex;
    /**
     * Both gmt fields and timestamp are kept as strings, so any ordering or date math needs the
     * caller to parse them first.
     */
    private String gmtCreate;
    private String gmtModified;
    private int isDeleted;
    /**
     * userBox pairs with userId and targetUserBox with targetUserId. Nothing here keeps an id and
     * its profile in step, so setting one leaves the other as it was.
     */
    private UserInfo userBox;
    private UserInfo targetUserBox;
    /**
     * Each element is another SquareVoiceBean, so nesting can go to any depth. The list is null
     * until set.
     */
    private List<SquareVoiceBean> interactiveContentList;
    private String content;
    private String timestamp;

    public String getSquareId() {
        return squareId;
    }

    public void setSquareId(String squareId) {
        this.squareId = squareId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSquareTagTemplateId() {
        return squareTagTemplateId;
    }

    public void setSquareTagTemplateId(String squareTagTemplateId) {
        this.squareTagTemplateId = squareTagTemplateId;
    }

    public String getSquareTagName() {
        return squareTagName;
    }

    public void setSquareTagName(String squareTagName) {
        this.squareTagName = squareTagName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOwnerSquareId() {
        return ownerSquareId;
    }

    public void setOwnerSquareId(String ownerSquareId) {
        this.ownerSquareId = ownerSquareId;
    }

    public String getTargetSquareId() {
        return targetSquareId;
    }

    public void setTargetSquareId(String targetSquareId) {
        this.targetSquareId = targetSquareId;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public UserInfo getUserBox() {
        return userBox;
    }

    public void setUserBox(UserInfo userBox) {
        this.userBox = userBox;
    }

    /**
     * Returns the stored list reference itself, so a caller that adds to or removes from it
     * changes this bean's replies.
     */
    public List<SquareVoiceBean> getInteractiveContentList() {
        return interactiveContentList;
    }

    public void setInteractiveContentList(List<SquareVoiceBean> interactiveContentList) {
        this.interactiveContentList = interactiveContentList;
    }

    public UserInfo getTargetUserBox() {
        return targetUserBox;
    }

    public void setTargetUserBox(UserInfo targetUserBox) {
        this.targetUserBox = targetUserBox;
    }
}

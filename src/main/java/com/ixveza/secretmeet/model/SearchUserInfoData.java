/*
 * Holds the result of a user search as a mutable bean: an int flag for whether a user exists, plus
 * a nested record of that user's profile and relationship fields. Each field is read and written
 * only through its getter and setter, with no validation or derived values, so callers must check
 * the values themselves.
 */
package com.ixveza.secretmeet.model;

public class SearchUserInfoData {


    /**
     * Stays null until setUserInfo is called, so readers must handle a missing user record.
     */
    private UserInfoBean userInfo;
    /**
     * Stored as an int rather than a boolean, and the class gives no meaning to any value; it
     * reads 0 until set.
     */
    private int isUserExist;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public int getIsUserExist() {
        return isUserExist;
    }

    public void setIsUserExist(int isUserExist) {
        this.isUserExist = isUserExist;
    }

    /**
     * Static nested class, so it can be created without an enclosing SearchUserInfoData instance.
     */
    public static class UserInfoBean {

        /**
         * userId is a String while uniqueCode is an int; the two are stored separately and never
         * converted into one another here.
         */
        private String userId;
        private int uniqueCode;
        private String nickname;
        private int sex;
        private String avatar;
        private int isBeautyCertification;
        private int vip;
        private int charmValue;
        /**
         * These flag fields are ints with no range checks, and each reads 0 until its setter runs.
         */
        private int isFriend;
        private int isApply;
        private int isInvite;
        /**
         * Nothing here keeps applyId and friendInviteId consistent with isApply and isInvite;
         * callers set each one independently.
         */
        private int applyId;
        private int friendInviteId;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getUniqueCode() {
            return uniqueCode;
        }

        public void setUniqueCode(int uniqueCode) {
            this.uniqueCode = uniqueCode;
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

        public int getCharmValue() {
            return charmValue;
        }

        public void setCharmValue(int charmValue) {
            this.charmValue = charmValue;
        }

        public int getIsFriend() {
            return isFriend;
        }

        public void setIsFriend(int isFriend) {
            this.isFriend = isFriend;
        }

        public int getIsApply() {
            return isApply;
        }

        public void setIsApply(int isApply) {
            this.isApply = isApply;
        }

        public int getIsInvite() {
            return isInvite;
        }

        public void setIsInvite(int isInvite) {
            this.isInvite = isInvite;
        }

        public int getApplyId() {
            return applyId;
        }

        public void setApplyId(int applyId) {
            this.applyId = applyId;
        }

        public int getFriendInviteId() {
            return friendInviteId;
        }

        public void setFriendInviteId(int friendInviteId) {
            this.friendInviteId = friendInviteId;
        }
    }

}

/*
 * Carries one club record as a mutable bean: ids and a name, diamond counters, int flags,
 * timestamps, a nested ClubUserBean, and lists of members, users, videos and games in progress.
 * Every field is private and reached only through a getter and a setter that store or return the
 * value as given, with no validation, copying or derived values. Unset primitives read 0, and
 * unset objects and lists read null, so consumers must treat null as absent. Both the class and
 * ClubUserBean implement Serializable, so an instance can be written with Java object
 * serialization together with what it references.
 */
package com.ixveza.secretmeet.entiy.club;

import com.ixveza.secretmeet.entiy.login.UserInfo;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing or
 * retyping a field changes that value, and bytes written under the old shape then fail to read
 * back with InvalidClassException.
 */
public class ClubData implements Serializable {

    /**
     * clubId is an int, but userId just below is a String. ClubUserBean keeps both of its ids as
     * ints, so matching this userId against that one needs a conversion.
     */
    private int clubId;
    private String userId;
    private String name;
    private String cityCode;
    /**
     * Flags such as isHideIdentity, isHide, isRealphoto, isApply, isJoin, isInvite and
     * isFirstJoinClub are ints, not booleans. An unset flag reads 0, and any other int value is
     * stored unchanged.
     */
    private int isHideIdentity;
    /**
     * loginTimestamp and lastSendDayRedPacketTimestamp are longs, whereas banTalkEndTimestamp is a
     * String, so comparing them needs parsing first.
     */
    private long loginTimestamp;
    /**
     * totalDiamond and dayDiamond are ints while incomeDiamond is a String. Nothing here keeps
     * them consistent or derives one from another.
     */
    private int totalDiamond;
    private int dayDiamond;
    /**
     * This value is stored as given; no range such as 0 to 23 is enforced.
     */
    private int diamondSendHour;
    private String incomeDiamond;
    private String introduce;
    private int isHide;
    private int isRealphoto;
    private String easemobGroupId;
    private int memberCount;
    private String todayTask;
    /**
     * This nested record carries its own clubId, and nothing ties it to the outer clubId, so the
     * two can differ when set separately.
     */
    private ClubUserBean clubUser;
    private int vip;
    private String avatar;
    private int applyId;
    private long lastSendDayRedPacketTimestamp;
    private int isApply;
    /**
     * punishmentInProgress and dayTaskInProgress are single GameStatus slots, while
     * myPunishmentListInProgress holds a list of the same type. All three are set independently,
     * and none is derived from the others.
     */
    private GameStatus punishmentInProgress;
    private GameStatus dayTaskInProgress;
    private int isJoin;
    private int clubInviteId;
    private int isInvite;
    private int clubUserType;
    /**
     * Java serialization of a ClubData also writes this field and every other non-null,
     * non-transient reference, including the lists below. Each referenced object must itself be
     * serializable, or writeObject throws NotSerializableException.
     */
    private OpenData open;
    /**
     * Each list setter keeps the reference it receives, and the getter returns that same
     * reference. A change a caller makes to a returned list is therefore seen by this object as
     * well.
     */
    private List<MemberData> memberList;
    private int isFirstJoinClub;
    /**
     * UserInfo is imported from the login package; every other element type used here comes from
     * this package.
     */
    private List<UserInfo> randGirlList;
    private List<VideoData> randVideoList;
    private List<VideoData> randHotVideoList;
    private ApplyData apply;
    private String banTalkEndTimestamp;
    private TopData nowTop;//当前看到的人在该群的排名
    private List<GameStatus> myPunishmentListInProgress;//我的惩罚列表

    public int getIsHideIdentity() {
        return isHideIdentity;
    }

    public void setIsHideIdentity(int isHideIdentity) {
        this.isHideIdentity = isHideIdentity;
    }

    public int getClubId() {
        return clubId;
    }

    public void setClubId(int clubId) {
        this.clubId = clubId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public long getLoginTimestamp() {
        return loginTimestamp;
    }

    public void setLoginTimestamp(long loginTimestamp) {
        this.loginTimestamp = loginTimestamp;
    }

    public int getTotalDiamond() {
        return totalDiamond;
    }

    public void setTotalDiamond(int totalDiamond) {
        this.totalDiamond = totalDiamond;
    }

    public int getDayDiamond() {
        return dayDiamond;
    }

    public void setDayDiamond(int dayDiamond) {
        this.dayDiamond = dayDiamond;
    }

    public int getDiamondSendHour() {
        return diamondSendHour;
    }

    public void setDiamondSendHour(int diamondSendHour) {
        this.diamondSendHour = diamondSendHour;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public int getIsHide() {
        return isHide;
    }

    public void setIsHide(int isHide) {
        this.isHide = isHide;
    }

    public int getIsRealphoto() {
        return isRealphoto;
    }

    public void setIsRealphoto(int isRealphoto) {
        this.isRealphoto = isRealphoto;
    }

    public String getEasemobGroupId() {
        return easemobGroupId;
    }

    public void setEasemobGroupId(String easemobGroupId) {
        this.easemobGroupId = easemobGroupId;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public String getTodayTask() {
        return todayTask;
    }

    public void setTodayTask(String todayTask) {
        this.todayTask = todayTask;
    }

    public ClubUserBean getClubUser() {
        return clubUser;
    }

    public void setClubUser(ClubUserBean clubUser) {
        this.clubUser = clubUser;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * This returns null, not an empty list, when setMemberList was never called, so check for null
     * before iterating.
     */
    public List<MemberData> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<MemberData> memberList) {
        this.memberList = memberList;
    }

    public int getIsApply() {
        return isApply;
    }

    public void setIsApply(int isApply) {
        this.isApply = isApply;
    }

    public int getIsJoin() {
        return isJoin;
    }

    public void setIsJoin(int isJoin) {
        this.isJoin = isJoin;
    }

    public int getIsInvite() {
        return isInvite;
    }

    public void setIsInvite(int isInvite) {
        this.isInvite = isInvite;
    }

    public int getClubInviteId() {
        return clubInviteId;
    }

    public void setClubInviteId(int clubInviteId) {
        this.clubInviteId = clubInviteId;
    }

    public int getApplyId() {
        return applyId;
    }

    public void setApplyId(int applyId) {
        this.applyId = applyId;
    }

    public long getLastSendDayRedPacketTimestamp() {
        return lastSendDayRedPacketTimestamp;
    }

    public void setLastSendDayRedPacketTimestamp(long lastSendDayRedPacketTimestamp) {
        this.lastSendDayRedPacketTimestamp = lastSendDayRedPacketTimestamp;
    }

    public GameStatus getDayTaskInProgress() {
        return dayTaskInProgress;
    }

    public void setDayTaskInProgress(GameStatus dayTaskInProgress) {
        this.dayTaskInProgress = dayTaskInProgress;
    }

    public GameStatus getPunishmentInProgress() {
        return punishmentInProgress;
    }

    public void setPunishmentInProgress(GameStatus punishmentInProgress) {
        this.punishmentInProgress = punishmentInProgress;
    }

    public String getIncomeDiamond() {
        return incomeDiamond;
    }

    public void setIncomeDiamond(String incomeDiamond) {
        this.incomeDiamond = incomeDiamond;
    }

    public int getClubUserType() {
        return clubUserType;
    }

    public void setClubUserType(int clubUserType) {
        this.clubUserType = clubUserType;
    }

    public OpenData getOpen() {
        return open;
    }

    public void setOpen(OpenData open) {
        this.open = open;
    }

    public List<UserInfo> getRandGirlList() {
        return randGirlList;
    }

    public void setRandGirlList(List<UserInfo> randGirlList) {
        this.randGirlList = randGirlList;
    }

    public int getIsFirstJoinClub() {
        return isFirstJoinClub;
    }

    public void setIsFirstJoinClub(int isFirstJoinClub) {
        this.isFirstJoinClub = isFirstJoinClub;
    }

    public List<VideoData> getRandVideoList() {
        return randVideoList;
    }

    public void setRandVideoList(List<VideoData> randVideoList) {
        this.randVideoList = randVideoList;
    }

    public List<VideoData> getRandHotVideoList() {
        return randHotVideoList;
    }

    public void setRandHotVideoList(List<VideoData> randHotVideoList) {
        this.randHotVideoList = randHotVideoList;
    }

    public ApplyData getApply() {
        return apply;
    }

    public void setApply(ApplyData apply) {
        this.apply = apply;
    }

    public String getBanTalkEndTimestamp() {
        return banTalkEndTimestamp;
    }

    public void setBanTalkEndTimestamp(String banTalkEndTimestamp) {
        this.banTalkEndTimestamp = banTalkEndTimestamp;
    }

    public TopData getNowTop() {
        return nowTop;
    }

    public void setNowTop(TopData nowTop) {
        this.nowTop = nowTop;
    }

    public List<GameStatus> getMyPunishmentListInProgress() {
        return myPunishmentListInProgress;
    }

    public void setMyPunishmentListInProgress(List<GameStatus> myPunishmentListInProgress) {
        this.myPunishmentListInProgress = myPunishmentListInProgress;
    }

    /**
     * As a static nested class, it can be created and serialized without an enclosing ClubData. It
     * also declares no serialVersionUID, so the same shape rule applies.
     */
    public static class ClubUserBean implements Serializable {

        private int clubUserId;
        private int clubId;
        private int userId;
        /**
         * type and isWhite are raw ints that are stored unchanged and read 0 when unset.
         */
        private int type;
        private int isWhite;
        /**
         * gmtCreate is kept as a String, so any date parsing is left to callers.
         */
        private String gmtCreate;

        public int getClubUserId() {
            return clubUserId;
        }

        public void setClubUserId(int clubUserId) {
            this.clubUserId = clubUserId;
        }

        public int getClubId() {
            return clubId;
        }

        public void setClubId(int clubId) {
            this.clubId = clubId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getIsWhite() {
            return isWhite;
        }

        public void setIsWhite(int isWhite) {
            this.isWhite = isWhite;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public void setGmtCreate(String gmtCreate) {
            this.gmtCreate = gmtCreate;
        }
    }
}

/*
 * Holds one user's profile, settings and relationship state as a mutable, serializable bean, made
 * of private fields reached through getters and setters. Identity rests on userId alone: equals
 * and hashCode read only that field, so two instances whose nicknames or counters differ still
 * compare equal when their userId matches. Three getters shape their result: getRemark turns a
 * null remark into the text "null", and the two tag list getters turn a null list into a fresh
 * empty ArrayList. Several amounts are kept as String and most flags as int codes, whose unset
 * default is 0. Java serialization also writes the referenced ClubData, PhotoData and LabelData
 * objects, so writeObject succeeds only if they are serializable too.
 */
package com.ixveza.secretmeet.entiy.login;

import com.ixveza.secretmeet.entiy.club.ClubData;
import com.ixveza.secretmeet.entiy.my.LabelData;
import com.ixveza.secretmeet.entiy.my.PhotoData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Because equality depends only on userId, collections such as HashSet or list.contains treat any
 * two instances with the same userId as duplicates, whatever their other fields hold.
 */
public class UserInfo implements Serializable {
    /**
     * Every int field starts at 0 until a setter or deserialization fills it, so for the
     * code-valued flags below, 0 is both the unset state and the first listed code.
     */
    private int applyId;
    private int age;

    /**
     * The only field equals and hashCode read. Changing it while the instance sits in a HashSet or
     * is a HashMap key changes its hash, and later lookups miss the entry.
     */
    private String userId;
    /**
     * [注意] 开发优化用的字段,非接口字段，不要参与任何业务
     */
    private boolean isCheck = true;
    private int type;
    private long uniqueCode;
    private String mobile;
    private String nickname;
    private int sex;

    /**
     * This amount is a String, like totalDiamond, diamond, totalConsumeDiamond and totalPayMoney,
     * so arithmetic or comparison needs parsing first, and a null or non-numeric value makes
     * Integer.parseInt or new BigDecimal throw.
     */
    private String assetDiamond;
    private String avatar;
    private String remark;   //备注
    private String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    private String sign;
    private String cityCode;
    private String cityName;

    private long loginTimestamp;
    /**
     * Longitude and latitude are kept as text. Distance math needs Double.parseDouble, which
     * throws on null or on a string that is not a number.
     */
    private String lng;
    private String lat;

    private int isBeautyCertification;
    private int isIdCardCertification;
    private int isCommunityCertification;
    private String beautyVideo;
    private String beautyCover;
    private int vip;
    private int charmValue;
    private String totalDiamond;
    private String alipayRealname;
    private String alipayAccount;
    private int isHidePush;   //新消息通知：0-都提示，1-不显示消息详情，2-都不提示，3-清除动态/清除消息通知数据
    private int isHidePosition;   //出现在同城列表：0-不显示，1-都显示
    private int isHideOnline;   //显示在线状态：0-不显示，1-显示
    private int isHideIdentity;  //展示身份：0-不展示，1-男生展示，2-女生展示，3-全部展示
    private int isHideBeauty;   //仙女：0-不展示，1-展示
    private int isAgvi;   //年费Vip：0-否，1-是
    private int lockedGiftCount;  // 可展示礼物的数量（0=不展示，大于0=展示）
    private int totalGiftCount;  // 累计礼物数
    private int giftReceivedCount;  // 累计收到礼物数
    private int giftGivenCount;  // 累计送出礼物数

    private String clubTag; //俱乐部标签值，逗号分隔
    private String musicTag;
    private String voiceTag;
    private String clubLife; // json格式 [{"type":1,"url":"xxx"}]
    private String height;
    private String weight;
    private String measurement;
    private String profession;
    private String ipAddress;
    private String gmtCreate;

    private String token;

    private int locationBarId;
    private String locationBarName;
    private int isFriend;
    private int isApply;
    private int isInvite;
    private int friendInviteId;  //邀请者的好友邀请id

    private int nextVipNeedMoney;
    private int nextVipNeedDiamond;
    private int isJoinClub; // 是否已加入圈子：0=否，1=是
    private int isApplyClub; // 我是否申请加入圈子；0=未申请，1=已申请；
    private int isInviteClub; // 我是否邀请加入圈子：0=未申请，1=已申请
    private int clubApplyId; //申请圈子的id
    private ClubData joinOpenClub;// 已开通或申请开通的圈子信息；

    /**
     * Unlike the two tag list getters, getPhotoList returns this field as it is, so callers must
     * handle null before iterating.
     */
    private List<PhotoData> photoList;
    /**
     * 相册保护状态: 0=全部公开, 1=有头像,2=女生,无其他人,3=无人
     */
    private int photoUnlockStatus;

    private int isTalkRelation; // 我和当前用户是否已经建立聊天关系:0-未关注，1-没关注但已聊过，2-已关注已聊过，
    // 3-单向关注(他关注我),4-单向关注(我关注他),5-相互关注
    private String talkCount; // 双方聊天记录条数大于0则显示在线
    private int isOrder; // 是否可送花:0-否，1-是
    private int count; // 相册数量，用于隐藏相册条目时判断
    private int isHideOrder;  //可送花：0-不展示，1-展示
    private int isAvi;   //视频vip：0-否，1-是

    private String inputCityName;

    public int getIsIdCardCertification() {
        return isIdCardCertification;
    }

    public void setIsIdCardCertification(int isIdCardCertification) {
        this.isIdCardCertification = isIdCardCertification;
    }

    private String sourceFor;
    private int isAvdoi;   //直播vip：0-否，1-是
    private String totalConsumeDiamond;  // 累计消费数
    private String totalPayMoney;  // 累计充值数
    private String background;
    private int status;   //用户状态：0-zhengc，1-禁用，2-zhuxiao

    public String getFatherId() {
        return fatherId;
    }

    public void setFatherId(String fatherId) {
        this.fatherId = fatherId;
    }

    private String fatherId;
    private int isTargetInMyBlacklist;   //目标是否在我的黑名单：0-否，1-是
    private int isMeInTargetBlacklist;   //我是否在目标黑名单：0-否，1-是
    private int frameTemplateId;    //头像框ID：0-不显示
    private String frameLogo;   //头像框
    /**
     * This value is in seconds while System.currentTimeMillis() is in milliseconds. Divide the
     * millis by 1000 before comparing: 5,000 ms becomes 5 s.
     */
    private long frameExpireTime;  //头像框到期时间&用户VIP到期时间，单位：s
    private int chatFrameTemplateId;    //聊天框ID：0-不显示
    private String chatFrameLogo;   //聊天框
    /**
     * Also in seconds, so it needs the same millisecond-to-second conversion as frameExpireTime
     * before any expiry check.
     */
    private long chatFrameExpireTime;  //聊天框到期时间，单位：秒
    private int isChatOrder;   //语音标签：0-未开启，1-已开启
    private int isOpenLivePhoto;   //实况照片：0-未开启，1-已开启
    private int canInviteJoinClub; // 是否可以邀请加入俱乐部：0=否，1=是
    private String voiceIntroduce;// 语音介绍
    private int isVoiceOpen;// 语音时长：0-无语音，1-有语音
    private String voicePrice; // 实时语音价格
    private long loveValue;     // 爱意值

    /**
     * This value is a String, while charmValue above is an int. The two are separate fields and
     * are set by separate setters.
     */
    private String newCharmValue; // 新魅力值数量
    private int charmLevel;    // 魅力等级

    private String diamond;   // 钻石数
    private String selfTagIds;   //自身标签IDs
    private String interestTagIds; // 兴趣标签IDs
    private List<LabelData> selfTagList; // 自身标签
    private List<LabelData> interestTagList;  // 兴趣标签

    private int sendFlowerRemainTime; // 可发送送花的次数
    private int freeTalkCardCount;            //免费聊天卡数量
    private int sendtoRelationCount;          //可申请异地好友数量

    private String teenModePassword; // 青少年模式的密码
    private String inviteCode;// 邀请码

    private int isAvmi;   //交友vip：0-否，1-是
    /**
     * The codes arrive as text, so they are compared as strings, for example
     * "1".equals(photoAlbum). Comparing with == against a literal is not reliable for strings
     * built at runtime.
     */
    private String photoAlbum;  //相册接口中取方式，0-后台，1-缓存
    private String visitorTimestamp;

    public long getLoveValue() {
        return loveValue;
    }

    public void setLoveValue(long loveValue) {
        this.loveValue = loveValue;
    }

    public String getVisitorTimestamp() {
        return visitorTimestamp;
    }

    public void setVisitorTimestamp(String visitorTimestamp) {
        this.visitorTimestamp = visitorTimestamp;
    }

    /**
     * The accessor pair is isSuperVip/setSuperVip, following the JavaBean boolean pattern rather
     * than a getIsSuperVip pattern used by the int flags.
     */
    private boolean isSuperVip;
    private String videoPrice;
    private int richLevel;
    /**
     * This field is public and has getIsBeCollected and setIsBeCollected further down. Direct
     * writes and setter writes reach the same field.
     */
    public int isBeCollected; // 主播是否被收藏：0-否，1-是
    private int todayHasAccosted;   //是否打过招呼：0-否，1-是

    public boolean isSuperVip() {
        return isSuperVip;
    }

    public void setSuperVip(boolean superVip) {
        isSuperVip = superVip;
    }

    public String getVideoPrice() {
        return videoPrice;
    }

    public void setVideoPrice(String videoPrice) {
        this.videoPrice = videoPrice;
    }


    /**
     * Leaves every reference null, every number 0 and isCheck true. Such an instance has a null
     * userId and therefore hashes to 0.
     */
    public UserInfo() {

    }

    /**
     * An instance built with only an id is enough for identity lookups. For example, new
     * UserInfo("42") equals any fully filled UserInfo whose userId is "42", so list.indexOf or
     * list.remove can find that entry with it.
     */
    public UserInfo(String userId) {
        this.userId = userId;
    }

    public String getSourceFor() {
        return sourceFor;
    }

    public void setSourceFor(String sourceFor) {
        this.sourceFor = sourceFor;
    }

    public int getIsAvdoi() {
        return isAvdoi;
    }

    public void setIsAvdoi(int isAvdoi) {
        this.isAvdoi = isAvdoi;
    }

    public String getTotalConsumeDiamond() {
        return totalConsumeDiamond;
    }

    public void setTotalConsumeDiamond(String totalConsumeDiamond) {
        this.totalConsumeDiamond = totalConsumeDiamond;
    }

    public String getTotalPayMoney() {
        return totalPayMoney;
    }

    public void setTotalPayMoney(String totalPayMoney) {
        this.totalPayMoney = totalPayMoney;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUniqueCode() {
        return uniqueCode;
    }

    public void setUniqueCode(long uniqueCode) {
        this.uniqueCode = uniqueCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public String getAssetDiamond() {
        return assetDiamond;
    }

    public void setAssetDiamond(String assetDiamond) {
        this.assetDiamond = assetDiamond;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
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

    public long getLoginTimestamp() {
        return loginTimestamp;
    }

    public void setLoginTimestamp(long loginTimestamp) {
        this.loginTimestamp = loginTimestamp;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public int getIsBeautyCertification() {
        return isBeautyCertification;
    }

    public void setIsBeautyCertification(int isBeautyCertification) {
        this.isBeautyCertification = isBeautyCertification;
    }

    public int getIsCommunityCertification() {
        return isCommunityCertification;
    }

    public void setIsCommunityCertification(int isCommunityCertification) {
        this.isCommunityCertification = isCommunityCertification;
    }

    public String getBeautyVideo() {
        return beautyVideo;
    }

    public void setBeautyVideo(String beautyVideo) {
        this.beautyVideo = beautyVideo;
    }

    public String getBeautyCover() {
        return beautyCover;
    }

    public void setBeautyCover(String beautyCover) {
        this.beautyCover = beautyCover;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getCharmValue() {
        return charmLevel;
    }

    public void setCharmValue(int charmValue) {
        this.charmValue = charmValue;
    }

    public String getTotalDiamond() {
        return totalDiamond;
    }

    public void setTotalDiamond(String totalDiamond) {
        this.totalDiamond = totalDiamond;
    }

    public String getAlipayRealname() {
        return alipayRealname;
    }

    public void setAlipayRealname(String alipayRealname) {
        this.alipayRealname = alipayRealname;
    }

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public int getIsHidePush() {
        return isHidePush;
    }

    public void setIsHidePush(int isHidePush) {
        this.isHidePush = isHidePush;
    }

    public int getIsHidePosition() {
        return isHidePosition;
    }

    public void setIsHidePosition(int isHidePosition) {
        this.isHidePosition = isHidePosition;
    }

    public int getIsHideOnline() {
        return isHideOnline;
    }

    public void setIsHideOnline(int isHideOnline) {
        this.isHideOnline = isHideOnline;
    }

    public int getIsHideIdentity() {
        return isHideIdentity;
    }

    public void setIsHideIdentity(int isHideIdentity) {
        this.isHideIdentity = isHideIdentity;
    }

    public int getIsHideBeauty() {
        return isHideBeauty;
    }

    public void setIsHideBeauty(int isHideBeauty) {
        this.isHideBeauty = isHideBeauty;
    }

    public String getClubTag() {
        return clubTag;
    }

    public void setClubTag(String clubTag) {
        this.clubTag = clubTag;
    }

    public String getMusicTag() {
        return musicTag;
    }

    public void setMusicTag(String musicTag) {
        this.musicTag = musicTag;
    }

    public String getClubLife() {
        return clubLife;
    }

    public void setClubLife(String clubLife) {
        this.clubLife = clubLife;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getMeasurement() {
        return measurement;
    }

    public void setMeasurement(String measurement) {
        this.measurement = measurement;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getLocationBarId() {
        return locationBarId;
    }

    public void setLocationBarId(int locationBarId) {
        this.locationBarId = locationBarId;
    }

    public String getLocationBarName() {
        return locationBarName;
    }

    public void setLocationBarName(String locationBarName) {
        this.locationBarName = locationBarName;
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

    public int getFriendInviteId() {
        return friendInviteId;
    }

    public void setFriendInviteId(int friendInviteId) {
        this.friendInviteId = friendInviteId;
    }

    public int getApplyId() {
        return applyId;
    }

    public void setApplyId(int applyId) {
        this.applyId = applyId;
    }

    public int getNextVipNeedMoney() {
        return nextVipNeedMoney;
    }

    public void setNextVipNeedMoney(int nextVipNeedMoney) {
        this.nextVipNeedMoney = nextVipNeedMoney;
    }

    public int getNextVipNeedDiamond() {
        return nextVipNeedDiamond;
    }

    public void setNextVipNeedDiamond(int nextVipNeedDiamond) {
        this.nextVipNeedDiamond = nextVipNeedDiamond;
    }

    public int getIsJoinClub() {
        return isJoinClub;
    }

    public void setIsJoinClub(int isJoinClub) {
        this.isJoinClub = isJoinClub;
    }

    public int getIsApplyClub() {
        return isApplyClub;
    }

    public void setIsApplyClub(int isApplyClub) {
        this.isApplyClub = isApplyClub;
    }

    public int getIsInviteClub() {
        return isInviteClub;
    }

    public void setIsInviteClub(int isInviteClub) {
        this.isInviteClub = isInviteClub;
    }

    public int getClubApplyId() {
        return clubApplyId;
    }

    public void setClubApplyId(int clubApplyId) {
        this.clubApplyId = clubApplyId;
    }

    public int getIsTalkRelation() {
        return isTalkRelation;
    }

    public void setIsTalkRelation(int isTalkRelation) {
        this.isTalkRelation = isTalkRelation;
    }

    public String getTalkCount() {
        return talkCount;
    }

    public void setTalkCount(String talkCount) {
        this.talkCount = talkCount;
    }

    public int getIsOrder() {
        return isOrder;
    }

    public void setIsOrder(int isOrder) {
        this.isOrder = isOrder;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getIsHideOrder() {
        return isHideOrder;
    }

    public void setIsHideOrder(int isHideOrder) {
        this.isHideOrder = isHideOrder;
    }

    public int getIsAvi() {
        return isAvi;
    }

    public void setIsAvi(int isAvi) {
        this.isAvi = isAvi;
    }

    /**
     * Never returns null. An unset or null remark comes back as the four-character text "null", so
     * a caller testing for null sees a non-null string and would display that word unless it
     * checks for "null" itself.
     */
    public String getRemark() {
        return remark == null ? "null" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getInputCityName() {
        return inputCityName;
    }

    public void setInputCityName(String inputCityName) {
        this.inputCityName = inputCityName;
    }

    public ClubData getJoinOpenClub() {
        return joinOpenClub;
    }

    public void setJoinOpenClub(ClubData joinOpenClub) {
        this.joinOpenClub = joinOpenClub;
    }

    public List<PhotoData> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<PhotoData> photoList) {
        this.photoList = photoList;
    }

    public int getPhotoUnlockStatus() {
        return photoUnlockStatus;
    }

    public void setPhotoUnlockStatus(int photoUnlockStatus) {
        this.photoUnlockStatus = photoUnlockStatus;
    }

    public int getCanInviteJoinClub() {
        return canInviteJoinClub;
    }

    public void setCanInviteJoinClub(int canInviteJoinClub) {
        this.canInviteJoinClub = canInviteJoinClub;
    }

    public String getVoiceIntroduce() {
        return voiceIntroduce;
    }

    public void setVoiceIntroduce(String voiceIntroduce) {
        this.voiceIntroduce = voiceIntroduce;
    }

    public int getIsVoiceOpen() {
        return isVoiceOpen;
    }

    public void setIsVoiceOpen(int isVoiceOpen) {
        this.isVoiceOpen = isVoiceOpen;
    }

    public String getVoicePrice() {
        return voicePrice;
    }

    public void setVoicePrice(String voicePrice) {
        this.voicePrice = voicePrice;
    }

    public String getNewCharmValue() {
        return newCharmValue;
    }

    public void setNewCharmValue(String newCharmValue) {
        this.newCharmValue = newCharmValue;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public String getDiamond() {
        return diamond;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public String getSelfTagIds() {
        return selfTagIds;
    }

    public void setSelfTagIds(String selfTagIds) {
        this.selfTagIds = selfTagIds;
    }

    public String getInterestTagIds() {
        return interestTagIds;
    }

    public void setInterestTagIds(String interestTagIds) {
        this.interestTagIds = interestTagIds;
    }

    /**
     * When the field is null, each call builds a new empty ArrayList and does not store it. Items
     * added to that returned list are lost, and the next call returns another empty list. To keep
     * tags, build a list and pass it to setSelfTagList.
     */
    public List<LabelData> getSelfTagList() {
        return selfTagList == null ? new ArrayList<LabelData>() : selfTagList;
    }

    public void setSelfTagList(List<LabelData> selfTagList) {
        this.selfTagList = selfTagList;
    }

    /**
     * Same null handling as getSelfTagList: a null field yields a new, unstored empty list on
     * every call, so additions must go through setInterestTagList.
     */
    public List<LabelData> getInterestTagList() {
        return interestTagList == null ? new ArrayList<LabelData>() : interestTagList;
    }

    public void setInterestTagList(List<LabelData> interestTagList) {
        this.interestTagList = interestTagList;
    }

    public int getSendFlowerRemainTime() {
        return sendFlowerRemainTime;
    }

    public void setSendFlowerRemainTime(int sendFlowerRemainTime) {
        this.sendFlowerRemainTime = sendFlowerRemainTime;
    }

    public int getFreeTalkCardCount() {
        return freeTalkCardCount;
    }

    public void setFreeTalkCardCount(int freeTalkCardCount) {
        this.freeTalkCardCount = freeTalkCardCount;
    }

    public int getSendtoRelationCount() {
        return sendtoRelationCount;
    }

    public void setSendtoRelationCount(int sendtoRelationCount) {
        this.sendtoRelationCount = sendtoRelationCount;
    }

    public String getTeenModePassword() {
        return teenModePassword;
    }

    public void setTeenModePassword(String teenModePassword) {
        this.teenModePassword = teenModePassword;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public int getIsAvmi() {
        return isAvmi;
    }

    public void setIsAvmi(int isAvmi) {
        this.isAvmi = isAvmi;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsTargetInMyBlacklist() {
        return isTargetInMyBlacklist;
    }

    public void setIsTargetInMyBlacklist(int isTargetInMyBlacklist) {
        this.isTargetInMyBlacklist = isTargetInMyBlacklist;
    }

    public int getIsMeInTargetBlacklist() {
        return isMeInTargetBlacklist;
    }

    public void setIsMeInTargetBlacklist(int isMeInTargetBlacklist) {
        this.isMeInTargetBlacklist = isMeInTargetBlacklist;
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

    public int getIsChatOrder() {
        return isChatOrder;
    }

    public void setIsChatOrder(int isChatOrder) {
        this.isChatOrder = isChatOrder;
    }

    public int getIsOpenLivePhoto() {
        return isOpenLivePhoto;
    }

    public void setIsOpenLivePhoto(int isOpenLivePhoto) {
        this.isOpenLivePhoto = isOpenLivePhoto;
    }

    /**
     * Follows the JavaBean boolean naming, so the field isCheck is exposed as isCheck() and
     * setCheck(boolean).
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * Reads isOnLine, which is declared further down. Java resolves fields by name regardless of
     * where they are declared in the class.
     */
    public int getIsOnLine() {
        return isOnLine;
    }

    public void setIsOnLine(int isOnLine) {
        this.isOnLine = isOnLine;
    }

    public String getVoiceTag() {
        return voiceTag;
    }

    public void setVoiceTag(String voiceTag) {
        this.voiceTag = voiceTag;
    }

    /**
     * Declared after its accessors and starts at 0, the not-online code, until set.
     */
    private int isOnLine;    // 1=在线，0=不在线

    /**
     * Hashes only userId so that it agrees with equals: instances equal under equals get the same
     * hash. For example, two with userId "42" both return "42".hashCode(), and a null userId gives
     * 0.
     */
    @Override
    public int hashCode() {
        if (userId != null) {
            return userId.hashCode();
        } else {
            return 0;
        }
    }

    /**
     * Compares only userId, using Objects.equals, which treats two null ids as equal. So two
     * instances that both lack a userId compare equal, and both hash to 0.
     */
    @Override
    public boolean equals(Object obj) {
        // Requires the exact runtime class UserInfo rather than instanceof. A subclass instance is
        // never equal to a UserInfo, even with the same userId.
        if (obj != null && obj.getClass() == UserInfo.class) {
            UserInfo bean = (UserInfo) obj;
            // This is the single comparison that decides equality. Every other field, including
            // nickname, counters and lists, is ignored.
            if (Objects.equals(this.getUserId(), bean.getUserId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the same public field that other code may also read or write directly.
     */
    public int getIsBeCollected() {
        return isBeCollected;
    }

    public void setIsBeCollected(int isBeCollected) {
        this.isBeCollected = isBeCollected;
    }

    public int getRichLevel() {
        return richLevel;
    }

    public void setRichLevel(int richLevel) {
        this.richLevel = richLevel;
    }

    public int getTodayHasAccosted() {
        return todayHasAccosted;
    }

    public void setTodayHasAccosted(int todayHasAccosted) {
        this.todayHasAccosted = todayHasAccosted;
    }

    /**
     * The gift counters hold whatever the setters were given. No code here keeps them in step, so
     * receivedCount plus givenCount need not match totalGiftCount.
     */
    public int getTotalGiftCount() {
        return totalGiftCount;
    }

    public void setTotalGiftCount(int totalGiftCount) {
        this.totalGiftCount = totalGiftCount;
    }

    /**
     * Per the field's rule, callers decide whether gifts are shown by testing this count for a
     * value above 0, so 0 hides them.
     */
    public int getLockedGiftCount() {
        return lockedGiftCount;
    }

    public void setLockedGiftCount(int lockedGiftCount) {
        this.lockedGiftCount = lockedGiftCount;
    }

    public int getGiftReceivedCount() {
        return giftReceivedCount;
    }

    public void setGiftReceivedCount(int giftReceivedCount) {
        this.giftReceivedCount = giftReceivedCount;
    }

    public int getGiftGivenCount() {
        return giftGivenCount;
    }

    public void setGiftGivenCount(int giftGivenCount) {
        this.giftGivenCount = giftGivenCount;
    }

    public int getIsAgvi() {
        return isAgvi;
    }

    public void setIsAgvi(int isAgvi) {
        this.isAgvi = isAgvi;
    }

    /**
     * Returns the raw text code. A null here is distinct from both "0" and "1", and callers must
     * decide which source it falls back to.
     */
    public String getPhotoAlbum() {
        return photoAlbum;
    }

    public void setPhotoAlbum(String photoAlbum) {
        this.photoAlbum = photoAlbum;
    }


}

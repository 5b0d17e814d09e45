/*
 * Holds a remote configuration record of app versions, feature switches, reward texts and time
 * windows as plain fields with getters and setters, and also serves as the update description that
 * LibraryUpdateEntity callers read. Most accessors return the stored field unchanged, but the
 * three storage credential getters pass their field through CommonUtil.decrypt on every call. The
 * update methods treat androidAllCheckVersion as a JSON string, parse it into PlatformData with a
 * fresh Gson on each call, and pull out one value each. Three of those four methods fall back to a
 * fixed default when parsing fails. No state is shared beyond the fields, so the setters or
 * whatever fills the object must run before the getters are read.
 */
package com.ixveza.secretmeet.entiy;

import com.cretin.www.cretinautoupdatelibrary.model.LibraryUpdateEntity;
import com.google.gson.Gson;
import com.ixveza.secretmeet.utils.CommonUtil;

/**
 * No setter validates or converts its input. A 0/1 flag can hold any int, and counts or amounts
 * stored as String are never parsed in this class.
 */
public class VersionData implements LibraryUpdateEntity {

    /**
     * This field and the next two are kept in the form passed to their setters. Their getters
     * decrypt on the way out, and no accessor returns the stored form.
     */
    private String accessKeyId;
    private String accessKeySecret;
    private String bucketName;
    private String iosCheckVersion;
    private String iosLatestVersion;
    /**
     * getAppVersionName returns this field directly as the update's display name.
     */
    private String androidCheckVersion;
    private String androidLatestVersion;
    /**
     * getAppUpdateLog returns this field directly, null included.
     */
    private String androidUpdateContent;
    /**
     * getAppApkUrls does not read this field; it takes the URL from the JSON in
     * androidAllCheckVersion.
     */
    private String androidDownloadUrl;
    /**
     * Holds JSON text that the update methods parse into PlatformData. The getter returns it
     * unparsed.
     */
    private String androidAllCheckVersion;
    private String isHideWechat;//值为0/1，1表示隐藏
    private String wechat;
    private String indexTitleButton;
    /**
     * getAppHasAffectCodes ignores this field and reads the matching value from the JSON instead.
     */
    private String androidForceVersion;
    private String tag;
    /**
     * forceAppUpdateFlag does not read this int; its result comes from the JSON in
     * androidAllCheckVersion.
     */
    private int androidIsForce;
    private int isHideParty;
    /**
     * Open and close hours here and in the other pairs are plain ints with no range check. Nothing
     * in this class compares them or requires the open hour to come before the close hour.
     */
    private int ksOpenHour;
    private int ksCloseHour;
    private int bdOpenHour;
    private int bdCloseHour;
    private int ucOpenHour;
    private int ucCloseHour;
    /**
     * Stored as a plain int; this class does no arithmetic with it.
     */
    private int withdrawRate;
    private String payBackground;
    private String introductionVideoUrl;
    private String introductionVideoCover;
    private String voiceIntroduce;
    private String dayAwardDes;//每日收益说明
    private String registerGivingTalkCardCount;//注册赠送聊一聊次数
    private String registerGivingChatOrderCardCount;
    private String vipEverydayGivingChatOrderCardCount;
    private String vipEverydayGivingDynamicCardCount;
    private String chatAwardDiamond;
    private String systemNotificationBarContent;
    private int isDayVoiceRewardOpen;
    private String dayVoiceAward;
    private String dayVoiceAwardDes;
    private int isDayTalkRewardOpen;
    private String dayTalkAward;
    private String dayTalkAwardDes;
    private int isDayGiftRewardOpen;
    private String dayGiftAward;
    private String dayGiftAwardDes;
    private int isGameOpen;
    private String gameDes;
    private String gameTitle;
    private String gameBackgroudUrl;
    private long gameStartTime;
    private long gameEndTime;
    private int gameAwardUserCount;
    private int voiceMatchTime;
    private int girlVoiceMatchWaitTime;
    private int isRankOpen;
    private int isTurntableOpen;
    private String turntableUrl;
    private String turntableIconUrl;
    private String fraudHintKeyword;
    private String dayNewAward;
    private String dayNewAwardDes;
    private int isDayNewRewardOpen;
    private String voiceMatchMinPrice;
    private int isDayTaskAwardOpen;
    private String dayTaskAwardDiamond;
    private int isIndexDisplayChatOrderPage;
    private int isOpenSkynet;
    private int dkOpenHour;
    private int dkCloseHour;
    private String weekAwardDes;   //周收益说明


    public int getKsOpenHour() {
        return ksOpenHour;
    }

    public void setKsOpenHour(int ksOpenHour) {
        this.ksOpenHour = ksOpenHour;
    }

    public int getKsCloseHour() {
        return ksCloseHour;
    }

    public void setKsCloseHour(int ksCloseHour) {
        this.ksCloseHour = ksCloseHour;
    }

    public int getBdOpenHour() {
        return bdOpenHour;
    }

    public void setBdOpenHour(int bdOpenHour) {
        this.bdOpenHour = bdOpenHour;
    }

    public int getBdCloseHour() {
        return bdCloseHour;
    }

    public void setBdCloseHour(int bdCloseHour) {
        this.bdCloseHour = bdCloseHour;
    }

    public int getUcOpenHour() {
        return ucOpenHour;
    }

    public void setUcOpenHour(int ucOpenHour) {
        this.ucOpenHour = ucOpenHour;
    }

    public int getUcCloseHour() {
        return ucCloseHour;
    }

    public void setUcCloseHour(int ucCloseHour) {
        this.ucCloseHour = ucCloseHour;
    }

    public int getWithdrawRate() {
        return withdrawRate;
    }

    public void setWithdrawRate(int withdrawRate) {
        this.withdrawRate = withdrawRate;
    }

    public String getAndroidUpdateContent() {
        return androidUpdateContent;
    }

    public void setAndroidUpdateContent(String androidUpdateContent) {
        this.androidUpdateContent = androidUpdateContent;
    }
    /**
     * The iOS values are only stored and returned. None of the LibraryUpdateEntity methods read
     * them.
     */
    public String getIosCheckVersion() {
        return iosCheckVersion;
    }

    public void setIosCheckVersion(String iosCheckVersion) {
        this.iosCheckVersion = iosCheckVersion;
    }

    public String getIosLatestVersion() {
        return iosLatestVersion;
    }

    public void setIosLatestVersion(String iosLatestVersion) {
        this.iosLatestVersion = iosLatestVersion;
    }

    public String getAndroidCheckVersion() {
        return androidCheckVersion;
    }

    public void setAndroidCheckVersion(String androidCheckVersion) {
        this.androidCheckVersion = androidCheckVersion;
    }

    public String getAndroidLatestVersion() {
        return androidLatestVersion;
    }

    public void setAndroidLatestVersion(String androidLatestVersion) {
        this.androidLatestVersion = androidLatestVersion;
    }

    public String getIsHideWechat() {
        return isHideWechat;
    }

    public void setIsHideWechat(String isHideWechat) {
        this.isHideWechat = isHideWechat;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getIndexTitleButton() {
        return indexTitleButton;
    }

    public void setIndexTitleButton(String indexTitleButton) {
        this.indexTitleButton = indexTitleButton;
    }

    public String getAndroidDownloadUrl() {
        return androidDownloadUrl;
    }

    public void setAndroidDownloadUrl(String androidDownloadUrl) {
        this.androidDownloadUrl = androidDownloadUrl;
    }

    public int getAndroidIsForce() {
        return androidIsForce;
    }

    public void setAndroidIsForce(int androidIsForce) {
        this.androidIsForce = androidIsForce;
    }

    public String getAndroidForceVersion() {
        return androidForceVersion;
    }

    public void setAndroidForceVersion(String androidForceVersion) {
        this.androidForceVersion = androidForceVersion;
    }

    public String getPayBackground() {
        return payBackground;
    }

    public void setPayBackground(String payBackground) {
        this.payBackground = payBackground;
    }

    public int getIsHideParty() {
        return isHideParty;
    }

    public void setIsHideParty(int isHideParty) {
        this.isHideParty = isHideParty;
    }

    /**
     * All four parsing update methods call this getter rather than reading the field. Overriding
     * it in a subclass would therefore change what they parse.
     */
    public String getAndroidAllCheckVersion() {
        return androidAllCheckVersion;
    }

    public void setAndroidAllCheckVersion(String androidAllCheckVersion) {
        this.androidAllCheckVersion = androidAllCheckVersion;
    }

    public String getIntroductionVideoUrl() {
        return introductionVideoUrl;
    }

    public void setIntroductionVideoUrl(String introductionVideoUrl) {
        this.introductionVideoUrl = introductionVideoUrl;
    }
    public String getIntroductionVideoCover() {
        return introductionVideoCover;
    }

    public void setIntroductionVideoCover(String introductionVideoCover) {
        this.introductionVideoCover = introductionVideoCover;
    }
    public String getVoiceIntroduce() {
        return voiceIntroduce;
    }

    public void setVoiceIntroduce(String voiceIntroduce) {
        this.voiceIntroduce = voiceIntroduce;
    }
    public String getDayAwardDes() {
        return dayAwardDes;
    }

    public void setDayAwardDes(String dayAwardDes) {
        this.dayAwardDes = dayAwardDes;
    }

    public String getRegisterGivingTalkCardCount() {
        return registerGivingTalkCardCount;
    }

    public void setRegisterGivingTalkCardCount(String registerGivingTalkCardCount) {
        this.registerGivingTalkCardCount = registerGivingTalkCardCount;
    }

    public String getRegisterGivingChatOrderCardCount() {
        return registerGivingChatOrderCardCount;
    }

    public void setRegisterGivingChatOrderCardCount(String registerGivingChatOrderCardCount) {
        this.registerGivingChatOrderCardCount = registerGivingChatOrderCardCount;
    }

    public String getVipEverydayGivingChatOrderCardCount() {
        return vipEverydayGivingChatOrderCardCount;
    }

    public void setVipEverydayGivingChatOrderCardCount(String vipEverydayGivingChatOrderCardCount) {
        this.vipEverydayGivingChatOrderCardCount = vipEverydayGivingChatOrderCardCount;
    }

    public String getVipEverydayGivingDynamicCardCount() {
        return vipEverydayGivingDynamicCardCount;
    }

    public void setVipEverydayGivingDynamicCardCount(String vipEverydayGivingDynamicCardCount) {
        this.vipEverydayGivingDynamicCardCount = vipEverydayGivingDynamicCardCount;
    }

    public String getChatAwardDiamond() {
        return chatAwardDiamond;
    }

    public void setChatAwardDiamond(String chatAwardDiamond) {
        this.chatAwardDiamond = chatAwardDiamond;
    }

    public String getSystemNotificationBarContent() {
        return systemNotificationBarContent;
    }

    public void setSystemNotificationBarContent(String systemNotificationBarContent) {
        this.systemNotificationBarContent = systemNotificationBarContent;
    }
    /**
     * Decrypts on every read rather than once when the value is set. Repeated calls repeat the
     * work, and the field itself never holds the decrypted result.
     */
    public String getAccessKeyId() {
        return CommonUtil.decrypt(accessKeyId);
    }

    /**
     * Stores the argument unchanged, so pass the form that CommonUtil.decrypt expects, because
     * getAccessKeyId decrypts it when read.
     */
    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return CommonUtil.decrypt(accessKeySecret);
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    /**
     * Uses the same read-time decryption as the two credential getters above.
     */
    public String getBucketName() {
        return CommonUtil.decrypt(bucketName);
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    /**
     * Parses androidAllCheckVersion and converts the value from getMyLatestVersion with
     * Integer.parseInt. Any exception returns 1. A null or empty JSON string makes Gson return
     * null, so the chained call throws; a value such as "1.2" makes parseInt throw
     * NumberFormatException. Example: a version value of "57" yields 57.
     */
    @Override
    public int getAppVersionCode() {
        try {
            // A new Gson instance is built on each call and nothing is cached. A later
            // setAndroidAllCheckVersion therefore takes effect on the next call.
            return Integer.parseInt(new Gson().fromJson(getAndroidAllCheckVersion(), PlatformData.class).getMyLatestVersion());
        } catch (Exception e) {
            return 1;
        }
    }

    /**
     * Returns the int from getMyIsForce in the parsed JSON. It returns 0 when parsing or the
     * chained call throws, so a missing or malformed JSON string reads as not forced.
     */
    @Override
    public int forceAppUpdateFlag() {//是否强制升级   0为否  1为是
        try {
            return new Gson().fromJson(getAndroidAllCheckVersion(), PlatformData.class).getMyIsForce();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Reads the field directly with no JSON parsing. The name shown can therefore disagree with
     * the code from getAppVersionCode when the two sources differ.
     */
    @Override
    public String getAppVersionName() {//版本名字 人看的
        return androidCheckVersion;
    }

    /**
     * Unlike its three parsing neighbours, this method has no try/catch. A null, empty or
     * malformed androidAllCheckVersion reaches the caller as an exception instead of a default.
     */
    @Override
    public String getAppApkUrls() {//更新地址
        return new Gson().fromJson(getAndroidAllCheckVersion(), PlatformData.class).getMyAndroidUrl();
    }

    /**
     * Returns androidUpdateContent exactly as set; no default applies when it is null.
     */
    @Override
    public String getAppUpdateLog() {//更新内容
        return androidUpdateContent;
    }

    /**
     * Returns the string from getMyForceVersion, or an empty string when parsing or the chained
     * call throws. A null JSON string ends in the empty string because Gson yields null and the
     * chained call fails inside the try.
     */
    @Override
    public String getAppHasAffectCodes() {//更新code大于或等于 这些版本的时候提示去下载下载APK
        try {
            return new Gson().fromJson(getAndroidAllCheckVersion(), PlatformData.class).getMyForceVersion();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns a constant string regardless of any field. No value from the JSON or the setters
     * reaches this method.
     */
    @Override
    public String getAppApkSize() {//下载包的大小（不用也可以）
        return "33030144";
    }

    /**
     * Also a constant, independent of every field.
     */
    @Override
    public String getFileMd5Check() {//文件的md5（不用也可以）
        return "1";
    }

    /**
     * In this reward group and the ones below, award amounts are Strings and the matching
     * is...Open switches are ints. Both are returned as stored, and parsing and flag checks are
     * left to callers.
     */
    public String getDayVoiceAward() {
        return dayVoiceAward;
    }

    public void setDayVoiceAward(String dayVoiceAward) {
        this.dayVoiceAward = dayVoiceAward;
    }

    public String getDayVoiceAwardDes() {
        return dayVoiceAwardDes;
    }

    public void setDayVoiceAwardDes(String dayVoiceAwardDes) {
        this.dayVoiceAwardDes = dayVoiceAwardDes;
    }

    /**
     * Any int set here comes back unchanged; nothing limits it to 0 or 1.
     */
    public int getIsDayVoiceRewardOpen() {
        return isDayVoiceRewardOpen;
    }

    public void setIsDayVoiceRewardOpen(int isDayVoiceRewardOpen) {
        this.isDayVoiceRewardOpen = isDayVoiceRewardOpen;
    }

    public String getDayTalkAward() {
        return dayTalkAward;
    }

    public void setDayTalkAward(String dayTalkAward) {
        this.dayTalkAward = dayTalkAward;
    }

    public String getDayTalkAwardDes() {
        return dayTalkAwardDes;
    }

    public void setDayTalkAwardDes(String dayTalkAwardDes) {
        this.dayTalkAwardDes = dayTalkAwardDes;
    }

    public int getIsDayTalkRewardOpen() {
        return isDayTalkRewardOpen;
    }

    public void setIsDayTalkRewardOpen(int isDayTalkRewardOpen) {
        this.isDayTalkRewardOpen = isDayTalkRewardOpen;
    }

    public String getDayGiftAward() {
        return dayGiftAward;
    }

    public void setDayGiftAward(String dayGiftAward) {
        this.dayGiftAward = dayGiftAward;
    }

    public String getDayGiftAwardDes() {
        return dayGiftAwardDes;
    }

    public void setDayGiftAwardDes(String dayGiftAwardDes) {
        this.dayGiftAwardDes = dayGiftAwardDes;
    }

    public int getIsDayGiftRewardOpen() {
        return isDayGiftRewardOpen;
    }

    public void setIsDayGiftRewardOpen(int isDayGiftRewardOpen) {
        this.isDayGiftRewardOpen = isDayGiftRewardOpen;
    }

    public int getIsGameOpen() {
        return isGameOpen;
    }

    public void setIsGameOpen(int isGameOpen) {
        this.isGameOpen = isGameOpen;
    }

    public String getGameDes() {
        return gameDes;
    }

    public void setGameDes(String gameDes) {
        this.gameDes = gameDes;
    }

    public String getGameTitle() {
        return gameTitle;
    }

    public void setGameTitle(String gameTitle) {
        this.gameTitle = gameTitle;
    }

    /**
     * Returned as the raw long that was set. This class applies no unit or time zone conversion to
     * it or to gameEndTime.
     */
    public long getGameStartTime() {
        return gameStartTime;
    }

    public void setGameStartTime(long gameStartTime) {
        this.gameStartTime = gameStartTime;
    }

    public long getGameEndTime() {
        return gameEndTime;
    }

    public void setGameEndTime(long gameEndTime) {
        this.gameEndTime = gameEndTime;
    }

    public String getGameBackgroudUrl() {
        return gameBackgroudUrl;
    }

    public void setGameBackgroudUrl(String gameBackgroudUrl) {
        this.gameBackgroudUrl = gameBackgroudUrl;
    }

    /**
     * Kept as an int without a lower bound, so zero or negative counts pass through as set.
     */
    public int getGameAwardUserCount() {
        return gameAwardUserCount;
    }

    public void setGameAwardUserCount(int gameAwardUserCount) {
        this.gameAwardUserCount = gameAwardUserCount;
    }

    /**
     * The match time and wait time are ints returned as set. Their unit is not fixed by this
     * class.
     */
    public int getVoiceMatchTime() {
        return voiceMatchTime;
    }

    public void setVoiceMatchTime(int voiceMatchTime) {
        this.voiceMatchTime = voiceMatchTime;
    }

    public int getGirlVoiceMatchWaitTime() {
        return girlVoiceMatchWaitTime;
    }

    public void setGirlVoiceMatchWaitTime(int girlVoiceMatchWaitTime) {
        this.girlVoiceMatchWaitTime = girlVoiceMatchWaitTime;
    }

    public int getIsRankOpen() {
        return isRankOpen;
    }

    public void setIsRankOpen(int isRankOpen) {
        this.isRankOpen = isRankOpen;
    }

    public int getIsTurntableOpen() {
        return isTurntableOpen;
    }

    public void setIsTurntableOpen(int isTurntableOpen) {
        this.isTurntableOpen = isTurntableOpen;
    }

    public String getTurntableUrl() {
        return turntableUrl;
    }

    public void setTurntableUrl(String turntableUrl) {
        this.turntableUrl = turntableUrl;
    }

    public String getTurntableIconUrl() {
        return turntableIconUrl;
    }

    public void setTurntableIconUrl(String turntableIconUrl) {
        this.turntableIconUrl = turntableIconUrl;
    }

    /**
     * Returned as a single String. Any splitting into separate keywords is left to callers.
     */
    public String getFraudHintKeyword() {
        return fraudHintKeyword;
    }

    public void setFraudHintKeyword(String fraudHintKeyword) {
        this.fraudHintKeyword = fraudHintKeyword;
    }

    public String getDayNewAward() {
        return dayNewAward;
    }

    public void setDayNewAward(String dayNewAward) {
        this.dayNewAward = dayNewAward;
    }

    public String getDayNewAwardDes() {
        return dayNewAwardDes;
    }

    public void setDayNewAwardDes(String dayNewAwardDes) {
        this.dayNewAwardDes = dayNewAwardDes;
    }

    public int getIsDayNewRewardOpen() {
        return isDayNewRewardOpen;
    }

    public void setIsDayNewRewardOpen(int isDayNewRewardOpen) {
        this.isDayNewRewardOpen = isDayNewRewardOpen;
    }
    /**
     * Kept as a String with no numeric parsing here, so callers that compare prices must convert
     * it themselves.
     */
    public String getVoiceMatchMinPrice() {
        return voiceMatchMinPrice;
    }

    public void setVoiceMatchMinPrice(String voiceMatchMinPrice) {
        this.voiceMatchMinPrice = voiceMatchMinPrice;
    }

    public int getIsDayTaskAwardOpen() {
        return isDayTaskAwardOpen;
    }

    public void setIsDayTaskAwardOpen(int isDayTaskAwardOpen) {
        this.isDayTaskAwardOpen = isDayTaskAwardOpen;
    }

    /**
     * The diamond amount is a String like the other award values. Its paired switch is
     * isDayTaskAwardOpen, an int.
     */
    public String getDayTaskAwardDiamond() {
        return dayTaskAwardDiamond;
    }

    public void setDayTaskAwardDiamond(String dayTaskAwardDiamond) {
        this.dayTaskAwardDiamond = dayTaskAwardDiamond;
    }

    public int getIsIndexDisplayChatOrderPage() {
        return isIndexDisplayChatOrderPage;
    }

    public void setIsIndexDisplayChatOrderPage(int isIndexDisplayChatOrderPage) {
        this.isIndexDisplayChatOrderPage = isIndexDisplayChatOrderPage;
    }

    public int getIsOpenSkynet() {
        return isOpenSkynet;
    }

    public void setIsOpenSkynet(int isOpenSkynet) {
        this.isOpenSkynet = isOpenSkynet;
    }

    /**
     * Returned without range or order checks, like the other open and close hour pairs.
     */
    public int getDkOpenHour() {
        return dkOpenHour;
    }

    public void setDkOpenHour(int dkOpenHour) {
        this.dkOpenHour = dkOpenHour;
    }

    public int getDkCloseHour() {
        return dkCloseHour;
    }

    public void setDkCloseHour(int dkCloseHour) {
        this.dkCloseHour = dkCloseHour;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Returns the text as set, with no default when it is null.
     */
    public String getWeekAwardDes() {
        return weekAwardDes;
    }

    public void setWeekAwardDes(String weekAwardDes) {
        this.weekAwardDes = weekAwardDes;
    }
}

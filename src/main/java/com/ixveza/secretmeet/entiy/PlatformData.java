/*
 * Carries a large set of platform settings: version strings, URLs, identifiers, pay settings and
 * several int settings, each reached through its own getter and setter. Its only constructor takes
 * five version strings, so every instance starts with those five set and all other fields at their
 * Java defaults (null for Strings, 0 for ints). Several accessor pairs share storage: getWxAppId,
 * getWxPartnerId and getPayType read the same my-prefixed fields as getMyWxAppId, getMyWxPartnerId
 * and getMyPayType. A value set through either name is therefore seen through both. No setter
 * checks or converts its input.
 */
package com.ixveza.secretmeet.entiy;

public class PlatformData {

    /**
     * This field and the next four are the only ones the constructor fills; each can still be
     * replaced later through its setter.
     */
    private String yingyongbaoVersion;

    private String huaweiVersion;

    private String xiaomiVersion;

    private String oppoVersion;

    private String vivoVersion;
    /**
     * From here on, every String field stays null until its setter is called, because the
     * constructor does not touch it.
     */
    private String dy2Version;
    private String girlDownloadUrl;
    private String sanxingVersion;
    private String ks5Version;
    private String wbVersion;
    private String dyVersion;
    private String ksVersion;
    private String rongyaoVersion;
    private String antiFraudUrl;
    private String internetCleanUrl;
    private String myYyb1Version;
    private String myDyVersion;
    private String myKsKVersion;
    private String myKsVersion;
    /**
     * Backing store for both getWxAppId/setWxAppId and getMyWxAppId/setMyWxAppId, so those two
     * pairs always read and write the same value.
     */
    private String myWxAppId;
    private String myWxPartnerId;
    /**
     * Shared the same way: getPayType and getMyPayType both return this field.
     */
    private String myPayType;
    private String myAndroidUrl;
    /**
     * The int settings start at 0 when built through the constructor; the class places no limit on
     * which ints can be stored.
     */
    private int isAppLog;
    private int isAppStoreLog;
    /**
     * Versions are kept as Strings, so nothing here compares or orders them numerically.
     */
    private String myLatestVersion;
    private String myForceVersion;
    /**
     * Held as an int next to the String myForceVersion; the two are set independently and are not
     * checked against each other.
     */
    private int myIsForce ;

    private String ksbVersion;
    private String kscVersion;
    private String tengxun1Version;
    private String bdaVersion;
    private String xhsVersion;
    /**
     * These three fields have no accessors of their own in this class; the getters and setters
     * with matching names go to the my-prefixed fields instead.
     */
    private String wxAppId;
    private String wxPartnerId;
    private String payType;

    /**
     * An int with a default of 0 until setIsDySdk is called.
     */
    private int isDySdk;

    /**
     * Like isDySdk, this int stays at 0 unless its setter is called.
     */
    private int isGirlVoiceFree;

    public String getMyYyb1Version() {
        return myYyb1Version;
    }

    public void setMyYyb1Version(String myYyb1Version) {
        this.myYyb1Version = myYyb1Version;
    }

    /**
     * The only constructor, so there is no no-argument way to create an instance; callers must
     * supply these five versions, and null is accepted for any of them.
     */
    public PlatformData(String yingyongbaoVersion, String huaweiVersion, String xiaomiVersion, String oppoVersion, String vivoVersion) {
        this.yingyongbaoVersion = yingyongbaoVersion;
        this.huaweiVersion = huaweiVersion;
        this.xiaomiVersion = xiaomiVersion;
        this.oppoVersion = oppoVersion;
        this.vivoVersion = vivoVersion;
    }

    public String getSanxingVersion() {
        return sanxingVersion;
    }

    public void setSanxingVersion(String sanxingVersion) {
        this.sanxingVersion = sanxingVersion;
    }

    public String getGirlDownloadUrl() {
        return girlDownloadUrl;
    }

    public void setGirlDownloadUrl(String girlDownloadUrl) {
        this.girlDownloadUrl = girlDownloadUrl;
    }

    public String getYingyongbaoVersion() {
        return yingyongbaoVersion;
    }

    public void setYingyongbaoVersion(String yingyongbaoVersion) {
        this.yingyongbaoVersion = yingyongbaoVersion;
    }

    public String getHuaweiVersion() {
        return huaweiVersion;
    }

    public void setHuaweiVersion(String huaweiVersion) {
        this.huaweiVersion = huaweiVersion;
    }

    public String getXiaomiVersion() {
        return xiaomiVersion;
    }

    public void setXiaomiVersion(String xiaomiVersion) {
        this.xiaomiVersion = xiaomiVersion;
    }

    public String getOppoVersion() {
        return oppoVersion;
    }

    public void setOppoVersion(String oppoVersion) {
        this.oppoVersion = oppoVersion;
    }

    public String getVivoVersion() {
        return vivoVersion;
    }

    public void setVivoVersion(String vivoVersion) {
        this.vivoVersion = vivoVersion;
    }

    public String getDy2Version() {
        return dy2Version;
    }

    public void setDy2Version(String dy2Version) {
        this.dy2Version = dy2Version;
    }

    /**
     * The matching setter appears further down, after the ks version accessors.
     */
    public String getKs5Version() {
        return ks5Version;
    }

    public String getWbVersion() {
        return wbVersion;
    }

    public void setWbVersion(String wbVersion) {
        this.wbVersion = wbVersion;
    }

    public String getDyVersion() {
        return dyVersion;
    }

    public void setDyVersion(String dyVersion) {
        this.dyVersion = dyVersion;
    }

    public String getKsVersion() {
        return ksVersion;
    }

    public void setKsVersion(String ksVersion) {
        this.ksVersion = ksVersion;
    }

    public void setKs5Version(String ks5Version) {
        this.ks5Version = ks5Version;
    }

    public String getInternetCleanUrl() {
        return internetCleanUrl;
    }

    public void setInternetCleanUrl(String internetCleanUrl) {
        this.internetCleanUrl = internetCleanUrl;
    }

    public String getAntiFraudUrl() {
        return antiFraudUrl;
    }

    public void setAntiFraudUrl(String antiFraudUrl) {
        this.antiFraudUrl = antiFraudUrl;
    }

    public String getRongyaoVersion() {
        return rongyaoVersion;
    }

    public void setRongyaoVersion(String rongyaoVersion) {
        this.rongyaoVersion = rongyaoVersion;
    }

    public String getKsbVersion() {
        return ksbVersion;
    }

    public void setKsbVersion(String ksbVersion) {
        this.ksbVersion = ksbVersion;
    }

    /**
     * Returns myWxAppId, not wxAppId; for example, after setMyWxAppId("a") this returns "a".
     */
    public String getWxAppId() {
        return myWxAppId;
    }

    /**
     * Writes myWxAppId, so it also changes what getMyWxAppId returns.
     */
    public void setWxAppId(String myWxAppId) {
        this.myWxAppId = myWxAppId;
    }

    /**
     * Reads myPayType, the same field that getMyPayType returns.
     */
    public String getPayType() {
        return myPayType;
    }

    public void setPayType(String myPayType) {
        this.myPayType = myPayType;
    }

    /**
     * Reads myWxPartnerId, which setMyWxPartnerId also writes.
     */
    public String getWxPartnerId() {
        return myWxPartnerId;
    }

    public void setWxPartnerId(String myWxPartnerId) {
        this.myWxPartnerId = myWxPartnerId;
    }

    public String getKscVersion() {
        return kscVersion;
    }

    public void setKscVersion(String kscVersion) {
        this.kscVersion = kscVersion;
    }

    public String getTengxun1Version() {
        return tengxun1Version;
    }

    public void setTengxun1Version(String tengxun1Version) {
        this.tengxun1Version = tengxun1Version;
    }

    public String getBdaVersion() {
        return bdaVersion;
    }

    public void setBdaVersion(String bdaVersion) {
        this.bdaVersion = bdaVersion;
    }

    public int getIsDySdk() {
        return isDySdk;
    }

    public void setIsDySdk(int isDySdk) {
        this.isDySdk = isDySdk;
    }

    public String getXhsVersion() {
        return xhsVersion;
    }

    public void setXhsVersion(String xhsVersion) {
        this.xhsVersion = xhsVersion;
    }

    public int getIsGirlVoiceFree() {
        return isGirlVoiceFree;
    }

    public void setIsGirlVoiceFree(int isGirlVoiceFree) {
        this.isGirlVoiceFree = isGirlVoiceFree;
    }

    public String getMyDyVersion() {
        return myDyVersion;
    }

    public void setMyDyVersion(String myDyVersion) {
        this.myDyVersion = myDyVersion;
    }

    public String getMyKsVersion() {
        return myKsVersion;
    }

    public void setMyKsVersion(String myKsVersion) {
        this.myKsVersion = myKsVersion;
    }

    public String getMyKsKVersion() {
        return myKsKVersion;
    }

    public void setMyKsKVersion(String myKsKVersion) {
        this.myKsKVersion = myKsKVersion;
    }

    public String getMyAndroidUrl() {
        return myAndroidUrl;
    }

    public void setMyAndroidUrl(String myAndroidUrl) {
        this.myAndroidUrl = myAndroidUrl;
    }

    /**
     * Shares its field with getWxAppId, so each of the two getters returns whatever was last set
     * through either setter.
     */
    public String getMyWxAppId() {
        return myWxAppId;
    }

    public void setMyWxAppId(String myWxAppId) {
        this.myWxAppId = myWxAppId;
    }

    /**
     * Same storage as getPayType/setPayType.
     */
    public String getMyPayType() {
        return myPayType;
    }

    public void setMyPayType(String myPayType) {
        this.myPayType = myPayType;
    }

    public String getMyWxPartnerId() {
        return myWxPartnerId;
    }

    public void setMyWxPartnerId(String myWxPartnerId) {
        this.myWxPartnerId = myWxPartnerId;
    }

    /**
     * Returns the stored int as it is, 0 if it was never set.
     */
    public int getIsAppLog() {
        return isAppLog;
    }

    public void setIsAppLog(int isAppLog) {
        this.isAppLog = isAppLog;
    }

    public int getIsAppStoreLog() {
        return isAppStoreLog;
    }

    public void setIsAppStoreLog(int isAppStoreLog) {
        this.isAppStoreLog = isAppStoreLog;
    }

    public String getMyLatestVersion() {
        return myLatestVersion;
    }

    public void setMyLatestVersion(String myLatestVersion) {
        this.myLatestVersion = myLatestVersion;
    }

    /**
     * Returns 0 when never set, which cannot be told apart from an explicit setMyIsForce(0).
     */
    public int getMyIsForce() {
        return myIsForce;
    }

    public void setMyIsForce(int myIsForce) {
        this.myIsForce = myIsForce;
    }

    /**
     * Returns null until setMyForceVersion is called.
     */
    public String getMyForceVersion() {
        return myForceVersion;
    }

    public void setMyForceVersion(String myForceVersion) {
        this.myForceVersion = myForceVersion;
    }
}

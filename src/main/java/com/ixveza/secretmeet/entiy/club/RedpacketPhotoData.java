/*
 * Plain data holder for one photo record. It links a userId and a targetUserId with a diamond
 * price, a full image URL and a mosaic image URL, several timestamps and two status codes. It has
 * no logic. Each private field is reached only through its getter and setter, and nothing checks
 * or converts the values.
 */
package com.ixveza.secretmeet.entiy.club;

public class RedpacketPhotoData {

    /**
     * livePhotoId : LP0000
     * userId : TS0000
     * targetUserId : TS0000
     * diamond : 12
     * liveUrl : ttp://aa.co.jgpg
     * mosaicUrl :
     * timestamp : 0
     * expireTimestamp : 0
     * status : 0
     * unlockTimestamp : 0
     * ossStatus : 1
     */

    private String livePhotoId;
    private String userId;
    private String targetUserId;
    /**
     * Kept as a String even though the sample value is numeric, so callers must parse it before
     * doing arithmetic.
     */
    private String diamond;
    private String liveUrl;
    private String mosaicUrl;
    /**
     * timestamp, expireTimestamp and unlockTimestamp are longs that stay 0 until set, matching the
     * 0 shown in the sample.
     */
    private long timestamp;
    private long expireTimestamp;
    /**
     * This class defines none of its codes; the sample shows 0.
     */
    private int status;
    private long unlockTimestamp;
    private int ossStatus;//1：开启；2：关闭

    public String getLivePhotoId() {
        return livePhotoId;
    }

    public void setLivePhotoId(String livePhotoId) {
        this.livePhotoId = livePhotoId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public String getDiamond() {
        return diamond;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public String getMosaicUrl() {
        return mosaicUrl;
    }

    public void setMosaicUrl(String mosaicUrl) {
        this.mosaicUrl = mosaicUrl;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public void setExpireTimestamp(long expireTimestamp) {
        this.expireTimestamp = expireTimestamp;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getUnlockTimestamp() {
        return unlockTimestamp;
    }

    public void setUnlockTimestamp(long unlockTimestamp) {
        this.unlockTimestamp = unlockTimestamp;
    }

    public int getOssStatus() {
        return ossStatus;
    }

    public void setOssStatus(int ossStatus) {
        this.ossStatus = ossStatus;
    }
}

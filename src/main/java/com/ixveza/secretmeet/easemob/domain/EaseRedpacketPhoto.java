/*
 * Holds six strings describing a red-packet photo, all given to the one constructor: a live URL
 * and id, a diamond value, a mosaic URL, an expiry timestamp and a duration. It is Serializable,
 * and since every field is a String it serializes without extra handling.
 */
package com.ixveza.secretmeet.easemob.domain;

import java.io.Serializable;

public class EaseRedpacketPhoto implements Serializable {
    private String liveUrl;
    private String livePhotoId;
    private String diamond;
    private String mosaicUrl;
    /**
     * The timestamp and duration stay text. To compare them with the current time, the caller must
     * parse them and know their unit, which this class does not record.
     */
    private String expireTimestamp;
    private String duration;

    public EaseRedpacketPhoto(String liveUrl, String livePhotoId, String diamond, String mosaicUrl, String expireTimestamp, String duration) {
        this.liveUrl = liveUrl;
        this.livePhotoId = livePhotoId;
        this.diamond = diamond;
        this.mosaicUrl = mosaicUrl;
        this.expireTimestamp = expireTimestamp;
        this.duration = duration;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public String getLivePhotoId() {
        return livePhotoId;
    }

    public void setLivePhotoId(String livePhotoId) {
        this.livePhotoId = livePhotoId;
    }

    public String getDiamond() {
        return diamond;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public String getMosaicUrl() {
        return mosaicUrl;
    }

    public void setMosaicUrl(String mosaicUrl) {
        this.mosaicUrl = mosaicUrl;
    }

    public String getExpireTimestamp() {
        return expireTimestamp;
    }

    public void setExpireTimestamp(String expireTimestamp) {
        this.expireTimestamp = expireTimestamp;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}

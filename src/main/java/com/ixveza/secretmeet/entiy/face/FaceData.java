/*
 * Holds faceUrl, beautyCover and beautyVideo strings, an int status and a failReason string, each
 * behind a plain getter and setter with no checks. It implements Serializable, and UserData keeps
 * one in its face field.
 */
package com.ixveza.secretmeet.entiy.face;

import java.io.Serializable;

public class FaceData implements Serializable {


    private String faceUrl;

    private String beautyCover;

    /*审核状态*/
    private int status;

    /*审核结果*/
    private String failReason;

    private String beautyVideo;

    /**
     * This is the only constructor, so every instance gets a status when it is created, and the
     * four String fields stay null until their setters run. The class has no no-argument
     * constructor.
     */
    public FaceData(int status) {
        this.status = status;
    }


    public String getBeautyVideo() {
        return beautyVideo;
    }

    public void setBeautyVideo(String beautyVideo) {
        this.beautyVideo = beautyVideo;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBeautyCover() {
        return beautyCover;
    }

    public void setBeautyCover(String beautyCover) {
        this.beautyCover = beautyCover;
    }


    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }
}

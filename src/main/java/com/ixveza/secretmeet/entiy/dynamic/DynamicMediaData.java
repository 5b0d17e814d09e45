package com.ixveza.secretmeet.entiy.dynamic;

/**
 * 动态图片或视频
 */
public class DynamicMediaData {
    private int isHide;
    private String path;
    private String photoId;
    private String url;
    private boolean live;
    private boolean video;
    private long duration;
    private int height;
    private int width;

    public DynamicMediaData() {
    }

    public int getIsHide() {
        return isHide;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPhotoId() {
        return photoId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}

/*
 * Holds one picture or video of a post and travels between components as a Parcelable. The Parcel
 * constructor and writeToParcel must handle the same fields in the same order with matching types,
 * since a Parcel stores no field names. A change on one side alone shifts every later value.
 */
package com.ixveza.secretmeet.entiy.dynamic;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 动态图片或视频，可在页面间传递
 */
public class DynamicMediaData implements Parcelable {
    private int isHide;
    private String path;
    private String photoId;
    private String url;
    /**
     * live and video are set by callers; nothing here derives them from path or url.
     */
    private boolean live;
    private boolean video;
    private long duration;
    private int height;
    private int width;

    public DynamicMediaData() {
    }

    protected DynamicMediaData(Parcel in) {
        isHide = in.readInt();
        path = in.readString();
        photoId = in.readString();
        url = in.readString();
        // Each boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        live = in.readByte() != 0;
        video = in.readByte() != 0;
        duration = in.readLong();
        height = in.readInt();
        width = in.readInt();
    }

    /**
     * Android rebuilds instances through this public static CREATOR field; newArray sizes typed
     * arrays.
     */
    public static final Creator<DynamicMediaData> CREATOR = new Creator<DynamicMediaData>() {
        @Override
        public DynamicMediaData createFromParcel(Parcel in) {
            return new DynamicMediaData(in);
        }

        @Override
        public DynamicMediaData[] newArray(int size) {
            return new DynamicMediaData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isHide);
        dest.writeString(path);
        dest.writeString(photoId);
        dest.writeString(url);
        dest.writeByte((byte) (live ? 1 : 0));
        dest.writeByte((byte) (video ? 1 : 0));
        dest.writeLong(duration);
        dest.writeInt(height);
        dest.writeInt(width);
    }

    @Override
    public int describeContents() {
        // 0 means the written data holds no file descriptors.
        return 0;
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

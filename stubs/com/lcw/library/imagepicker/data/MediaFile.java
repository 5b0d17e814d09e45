// Replacement for the ImagePicker library's MediaFile (not served by any registry):
// one picked image or video, returned in the result extra "selectMedias".
package com.lcw.library.imagepicker.data;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaFile implements Parcelable {

    private final String path;
    private final String mime;
    private final int width;
    private final int height;
    private final long duration;

    public MediaFile(String path, String mime, int width, int height, long duration) {
        this.path = path;
        this.mime = mime;
        this.width = width;
        this.height = height;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Milliseconds; 0 for images. */
    public long getDuration() {
        return duration;
    }

    public boolean isVideo() {
        return mime != null && mime.startsWith("video/");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(mime);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(duration);
    }

    public static final Creator<MediaFile> CREATOR = new Creator<MediaFile>() {
        @Override
        public MediaFile createFromParcel(Parcel in) {
            return new MediaFile(in.readString(), in.readString(), in.readInt(), in.readInt(), in.readLong());
        }

        @Override
        public MediaFile[] newArray(int size) {
            return new MediaFile[size];
        }
    };
}

/*
 * Serializable holder of one photo URL, read-only.
 */
package com.ixveza.secretmeet.entiy.my;

import java.io.Serializable;

/**
 * 相册照片
 */
public class PhotoData implements Serializable {
    private String photoUrl;

    public String getPhotoUrl() {
        return photoUrl;
    }
}

/*
 * Holds one bag item with its frame template, long expiry time and type code, and is Serializable.
 * isInUse alone has a setter, so a caller can change which item is marked in use without
 * reloading.
 */
package com.ixveza.secretmeet.entiy.my;

import java.io.Serializable;

/**
 * 背包里的头像框或聊天框
 */
public class AvatarBagBean implements Serializable {
    private String bagId;
    private long expireTime;
    private AvatarFrameBean frameTemplate;
    private int isInUse;
    private int type;

    public String getBagId() {
        return bagId;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public AvatarFrameBean getFrameTemplate() {
        return frameTemplate;
    }

    public int getIsInUse() {
        return isInUse;
    }

    public void setIsInUse(int isInUse) {
        this.isInUse = isInUse;
    }

    public int getType() {
        return type;
    }
}

/*
 * Groups two lists of AvatarBagBean, one for chat frames and one for avatar frames. Each setter
 * stores the given list reference itself and each getter returns it, with no copying or null
 * checks.
 */
package com.ixveza.secretmeet.entiy.my;

import java.io.Serializable;
import java.util.List;

public class BagMapBean implements Serializable {
    private List<AvatarBagBean> chatFrameList;
    private List<AvatarBagBean> avatarFrameList;

    public List<AvatarBagBean> getChatFrameList() {
        return chatFrameList;
    }

    public void setChatFrameList(List<AvatarBagBean> chatFrameList) {
        this.chatFrameList = chatFrameList;
    }

    public List<AvatarBagBean> getAvatarFrameList() {
        return avatarFrameList;
    }

    public void setAvatarFrameList(List<AvatarBagBean> avatarFrameList) {
        this.avatarFrameList = avatarFrameList;
    }
}

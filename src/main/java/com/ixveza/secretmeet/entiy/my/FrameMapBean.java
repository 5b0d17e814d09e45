/*
 * Pairs two lists of AvatarFrameBean templates, one for frames and one for chat frames. The
 * setters store the list itself and the getters return it, so any change a caller makes to a list
 * is seen through this bean. Either list is null until set.
 */
package com.ixveza.secretmeet.entiy.my;

import java.io.Serializable;
import java.util.List;

public class FrameMapBean implements Serializable {
    private List<AvatarFrameBean> frameTemplateList;
    private List<AvatarFrameBean> chatFrameTemplateList;

    public List<AvatarFrameBean> getFrameTemplateList() {
        return frameTemplateList;
    }

    public void setFrameTemplateList(List<AvatarFrameBean> frameTemplateList) {
        this.frameTemplateList = frameTemplateList;
    }

    public List<AvatarFrameBean> getChatFrameTemplateList() {
        return chatFrameTemplateList;
    }

    public void setChatFrameTemplateList(List<AvatarFrameBean> chatFrameTemplateList) {
        this.chatFrameTemplateList = chatFrameTemplateList;
    }
}

/*
 * Groups four separate lists of GiftTemplateData, each set and returned as given and null until
 * set.
 */
package com.ixveza.secretmeet.entiy.club;

import java.util.List;

public class GiftTemplateMap {
    /**
     * Nothing checks that items carry the matching int flag, such as isTalk for this list or
     * isBlind for blindGiftTempList. One template may also appear in several lists.
     */
    private List<GiftTemplateData> talkGiftTempList;
    private List<GiftTemplateData> dynamicGiftTempList;
    private List<GiftTemplateData> blindGiftTempList;
    /**
     * Unlike GiftTemplateData, this class does not implement Serializable, so Java object
     * serialization cannot write it as it stands.
     */
    private List<GiftTemplateData> accostGiftTempList;

    public List<GiftTemplateData> getTalkGiftTempList() {
        return talkGiftTempList;
    }

    public void setTalkGiftTempList(List<GiftTemplateData> talkGiftTempList) {
        this.talkGiftTempList = talkGiftTempList;
    }

    public List<GiftTemplateData> getDynamicGiftTempList() {
        return dynamicGiftTempList;
    }

    public void setDynamicGiftTempList(List<GiftTemplateData> dynamicGiftTempList) {
        this.dynamicGiftTempList = dynamicGiftTempList;
    }

    public List<GiftTemplateData> getBlindGiftTempList() {
        return blindGiftTempList;
    }

    public void setBlindGiftTempList(List<GiftTemplateData> blindGiftTempList) {
        this.blindGiftTempList = blindGiftTempList;
    }

    public List<GiftTemplateData> getAccostGiftTempList() {
        return accostGiftTempList;
    }

    public void setAccostGiftTempList(List<GiftTemplateData> accostGiftTempList) {
        this.accostGiftTempList = accostGiftTempList;
    }
}

/*
 * Holds one entry of a catch result's lottery list: a fishAwardTemplateId string, a giftTemplateId
 * string and a GiftTemplateData object, each with a plain getter and setter.
 */
package com.ixveza.secretmeet.entiy.fish;

import com.ixveza.secretmeet.entiy.club.GiftTemplateData;

public class FishLotteryBean {

    private String fishAwardTemplateId;
    /**
     * The id and the nested giftTemplate are stored independently, so setting one neither updates
     * nor checks the other.
     */
    private String giftTemplateId;
    private GiftTemplateData giftTemplate;

    public String getFishAwardTemplateId() {
        return fishAwardTemplateId;
    }

    public void setFishAwardTemplateId(String fishAwardTemplateId) {
        this.fishAwardTemplateId = fishAwardTemplateId;
    }

    public String getGiftTemplateId() {
        return giftTemplateId;
    }

    public void setGiftTemplateId(String giftTemplateId) {
        this.giftTemplateId = giftTemplateId;
    }

    public GiftTemplateData getGiftTemplate() {
        return giftTemplate;
    }

    public void setGiftTemplate(GiftTemplateData giftTemplate) {
        this.giftTemplate = giftTemplate;
    }
}

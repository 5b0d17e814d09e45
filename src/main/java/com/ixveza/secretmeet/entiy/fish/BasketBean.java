/*
 * Holds one basket entry: string ids for the basket, the user and a gift template, a giftDiamond
 * string, int count and isSend values, and a GiftTemplateData object, each behind a plain getter
 * and setter.
 */
package com.ixveza.secretmeet.entiy.fish;

import com.ixveza.secretmeet.entiy.club.GiftTemplateData;

public class BasketBean {
    private String basketId;
    private String userId;
    /**
     * giftTemplateId and giftTemplate are set separately, so nothing ties the id to the nested
     * object; a caller that changes one must update the other itself.
     */
    private String giftTemplateId;
    /**
     * Held as text, so it must be parsed before any arithmetic, and it reads null if never set.
     */
    private String giftDiamond;
    /**
     * count and isSend read 0 until set, and setCount accepts any int, negatives included.
     */
    private int count;
    private int isSend;
    private GiftTemplateData giftTemplate;

    public String getBasketId() {
        return basketId;
    }

    public void setBasketId(String basketId) {
        this.basketId = basketId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGiftTemplateId() {
        return giftTemplateId;
    }

    public void setGiftTemplateId(String giftTemplateId) {
        this.giftTemplateId = giftTemplateId;
    }

    public String getGiftDiamond() {
        return giftDiamond;
    }

    public void setGiftDiamond(String giftDiamond) {
        this.giftDiamond = giftDiamond;
    }

    public int getIsSend() {
        return isSend;
    }

    public void setIsSend(int isSend) {
        this.isSend = isSend;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public GiftTemplateData getGiftTemplate() {
        return giftTemplate;
    }

    public void setGiftTemplate(GiftTemplateData giftTemplate) {
        this.giftTemplate = giftTemplate;
    }
}

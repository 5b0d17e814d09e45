/*
 * Wraps a single GiftTemplateData, which stays null until setGiftTemplate is called.
 */
package com.ixveza.secretmeet.entiy.club;

public class GiftSendActivityData {
    GiftTemplateData giftTemplate;

    public GiftTemplateData getGiftTemplate() {
        return giftTemplate;
    }

    public void setGiftTemplate(GiftTemplateData giftTemplate) {
        this.giftTemplate = giftTemplate;
    }
}

/*
 * Groups a list of GiftTemplateData under a collection id and name, all stored and returned as
 * given.
 */
package com.ixveza.secretmeet.entiy.club;

import java.util.List;

public class GiftCollectionBean {
    /**
     * These fields are package-private, so other classes in this package can read or change them
     * directly without going through the setters.
     */
    int giftCollectionId;
    String collectionName;
    List<GiftTemplateData> giftTemplateList;

    public int getGiftCollectionId() {
        return giftCollectionId;
    }

    public void setGiftCollectionId(int giftCollectionId) {
        this.giftCollectionId = giftCollectionId;
    }

    public String getCollectionName() {
        return collectionName;
    }

    public void setCollectionName(String collectionName) {
        this.collectionName = collectionName;
    }

    public List<GiftTemplateData> getGiftTemplateList() {
        return giftTemplateList;
    }

    public void setGiftTemplateList(List<GiftTemplateData> giftTemplateList) {
        this.giftTemplateList = giftTemplateList;
    }
}

/*
 * Holds a collection name, two gift counts, and separate locked and unlocked lists of
 * GiftTemplateData. The fields are package-private, so classes in the same package can also set
 * them directly.
 */
package com.ixveza.secretmeet.entiy.club;

import java.io.Serializable;
import java.util.List;

public class GiftCollectionDetailBean implements Serializable {

    String collectionName;
    /**
     * The counts are stored apart from the lists and never computed from them. For example,
     * lockedGiftCount can be 3 while lockedList holds 2 items, or is null, and nothing here flags
     * the mismatch.
     */
    int totalGiftCount;
    int lockedGiftCount;
    List<GiftTemplateData> lockedList;
    List<GiftTemplateData> unlockedList;

    public String getCollectionName() {
        return collectionName;
    }

    public void setCollectionName(String collectionName) {
        this.collectionName = collectionName;
    }

    public int getTotalGiftCount() {
        return totalGiftCount;
    }

    public void setTotalGiftCount(int totalGiftCount) {
        this.totalGiftCount = totalGiftCount;
    }

    public int getLockedGiftCount() {
        return lockedGiftCount;
    }

    public void setLockedGiftCount(int lockedGiftCount) {
        this.lockedGiftCount = lockedGiftCount;
    }

    public List<GiftTemplateData> getLockedList() {
        return lockedList;
    }

    public void setLockedList(List<GiftTemplateData> lockedList) {
        this.lockedList = lockedList;
    }

    public List<GiftTemplateData> getUnlockedList() {
        return unlockedList;
    }

    public void setUnlockedList(List<GiftTemplateData> unlockedList) {
        this.unlockedList = unlockedList;
    }
}

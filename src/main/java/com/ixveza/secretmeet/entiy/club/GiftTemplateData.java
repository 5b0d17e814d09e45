/*
 * Describes one gift template: an id, names, a diamond amount, logo and URL strings, int flags,
 * two counts and a selection marker. The no-argument constructor leaves every field at its
 * default, while the four-argument one fills only the id, name, diamond and logo. All accessors
 * store and return values as given. The class implements Serializable without declaring a
 * serialVersionUID.
 */
package com.ixveza.secretmeet.entiy.club;

import java.io.Serializable;

public class GiftTemplateData implements Serializable {

    private int giftTemplateId;
    /**
     * name and giftName are separate fields, and so are logo and giftLogo. Nothing copies one to
     * the other, so after the four-argument constructor, giftName and giftLogo are still null.
     */
    private String name;
    private int diamond;
    private String logo;
    private String cartoonUrl;
    private String labelUrl;
    private String giftName;
    private String giftLogo;
    private String shadowLogo;
    /**
     * giftCount is a String while count below is an int. The two are independent, and neither is
     * derived from the other.
     */
    private String giftCount;
    /**
     * The int flags, such as isLuck, isTalk, isDynamic and isBlind, read 0 when unset and store
     * any value unchanged.
     */
    private int isLuck;
    private int isTalk;
    private int isDynamic;
    private int isBlind;
    private int isLimit;
    private int isWall;
    private int isActivity;
    private String introUrl;
    private String introPic;
    private String accostWords;
    private String originalDynamicGiftName;
    private int isLock;
    private int count;
    /**
     * The boolean field is named isChoose, but its accessors are isChoose() and setChoose, so bean
     * tools see a property called choose. It is not transient, so Java serialization keeps it.
     */
    private boolean isChoose;

    public String getShadowLogo() {
        return shadowLogo;
    }

    public void setShadowLogo(String shadowLogo) {
        this.shadowLogo = shadowLogo;
    }

    /**
     * Leaves ints at 0, strings null and isChoose false, for callers that fill the fields through
     * setters.
     */
    public GiftTemplateData() {

    }

    /**
     * Sets only these four fields. For example, new GiftTemplateData(5, "Rose", 100, "r.png")
     * yields diamond 100, with every flag 0, count 0 and isChoose false.
     */
    public GiftTemplateData(int giftTemplateId, String name, int diamond, String logo) {
        this.giftTemplateId = giftTemplateId;
        this.name = name;
        this.diamond = diamond;
        this.logo = logo;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public int getGiftTemplateId() {
        return giftTemplateId;
    }

    public void setGiftTemplateId(int giftTemplateId) {
        this.giftTemplateId = giftTemplateId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDiamond() {
        return diamond;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCartoonUrl() {
        return cartoonUrl;
    }

    public void setCartoonUrl(String cartoonUrl) {
        this.cartoonUrl = cartoonUrl;
    }

    public String getLabelUrl() {
        return labelUrl;
    }

    public void setLabelUrl(String labelUrl) {
        this.labelUrl = labelUrl;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftLogo() {
        return giftLogo;
    }

    public void setGiftLogo(String giftLogo) {
        this.giftLogo = giftLogo;
    }

    public String getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(String giftCount) {
        this.giftCount = giftCount;
    }

    public int getIsLuck() {
        return isLuck;
    }

    public void setIsLuck(int isLuck) {
        this.isLuck = isLuck;
    }

    public int getIsTalk() {
        return isTalk;
    }

    public void setIsTalk(int isTalk) {
        this.isTalk = isTalk;
    }

    public int getIsDynamic() {
        return isDynamic;
    }

    public void setIsDynamic(int isDynamic) {
        this.isDynamic = isDynamic;
    }

    public int getIsBlind() {
        return isBlind;
    }

    public void setIsBlind(int isBlind) {
        this.isBlind = isBlind;
    }

    public int getIsLimit() {
        return isLimit;
    }

    public void setIsLimit(int isLimit) {
        this.isLimit = isLimit;
    }

    public int getIsWall() {
        return isWall;
    }

    public void setIsWall(int isWall) {
        this.isWall = isWall;
    }

    public String getIntroUrl() {
        return introUrl;
    }

    public void setIntroUrl(String introUrl) {
        this.introUrl = introUrl;
    }

    public String getIntroPic() {
        return introPic;
    }

    public void setIntroPic(String introPic) {
        this.introPic = introPic;
    }

    public String getAccostWords() {
        return accostWords;
    }

    public void setAccostWords(String accostWords) {
        this.accostWords = accostWords;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getIsActivity() {
        return isActivity;
    }

    public void setIsActivity(int isActivity) {
        this.isActivity = isActivity;
    }

    public String getOriginalDynamicGiftName() {
        return originalDynamicGiftName;
    }

    public void setOriginalDynamicGiftName(String originalDynamicGiftName) {
        this.originalDynamicGiftName = originalDynamicGiftName;
    }

    /**
     * isLock is independent of which list in GiftCollectionDetailBean holds the item, and nothing
     * here keeps the two in step.
     */
    public int getIsLock() {
        return isLock;
    }

    public void setIsLock(int isLock) {
        this.isLock = isLock;
    }
}

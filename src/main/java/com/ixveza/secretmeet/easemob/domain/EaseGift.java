/*
 * Carries a gift's image URL, name and diamond value as strings, with an optional animation URL,
 * count, type and label URL. Three constructors take longer and longer argument lists. Only the
 * five-argument one also sets type to "gift", so a gift built through the shorter ones reports a
 * null type until setType is called.
 */
package com.ixveza.secretmeet.easemob.domain;

public class EaseGift {
    private String gift_url;
    private String gift_name;
    private String gift_diamond;
    private String cartoonUrl;
    private String count;
    private String type;
    private String labelUrl;// 礼物标签

    /**
     * Leaves cartoonUrl, count, type and labelUrl null.
     */
    public EaseGift(String gift_url, String gift_name, String gift_diamond) {
        this.gift_url = gift_url;
        this.gift_name = gift_name;
        this.gift_diamond = gift_diamond;
    }

    public EaseGift(String gift_url, String gift_name, String gift_diamond, String cartoonUrl) {
        this.gift_url = gift_url;
        this.gift_name = gift_name;
        this.gift_diamond = gift_diamond;
        this.cartoonUrl = cartoonUrl;
    }

    /**
     * Also fixes type to "gift". Count is taken as a string, so any numeric handling is left to
     * the caller.
     */
    public EaseGift(String gift_url, String gift_name, String gift_diamond, String cartoonUrl, String count) {
        this.gift_url = gift_url;
        this.gift_name = gift_name;
        this.gift_diamond = gift_diamond;
        this.cartoonUrl = cartoonUrl;
        this.count = count;
        type = "gift";
    }

    public String getType() {
        return type;
    }

    /**
     * Overrides the "gift" value that the five-argument constructor writes.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getLabelUrl() {
        return labelUrl;
    }

    public void setLabelUrl(String labelUrl) {
        this.labelUrl = labelUrl;
    }

    public String getGift_url() {
        return gift_url;
    }

    public void setGift_url(String gift_url) {
        this.gift_url = gift_url;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public String getGift_diamond() {
        return gift_diamond;
    }

    public void setGift_diamond(String gift_diamond) {
        this.gift_diamond = gift_diamond;
    }

    public String getCartoonUrl() {
        return cartoonUrl;
    }

    public void setCartoonUrl(String cartoonUrl) {
        this.cartoonUrl = cartoonUrl;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}

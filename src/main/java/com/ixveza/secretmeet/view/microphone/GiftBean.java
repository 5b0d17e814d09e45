/*
 * Holds one gift's data: a template id given at construction, plus name, diamond price as text,
 * logo and animation URL set through setters, each null until set.
 */
package com.ixveza.secretmeet.view.microphone;

public class GiftBean {
    public GiftBean(int giftTemplateId) {
        this.giftTemplateId = giftTemplateId;
    }

    private int giftTemplateId;
    private String name;
    private String diamond;
    private String logo;
    private String cartoonUrl;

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

    public String getDiamond() {
        return diamond;
    }

    public void setDiamond(String diamond) {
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
}

/*
 * Holds one price template: its id, a price as text, a logo and the starting charm level, all
 * read-only.
 */
package com.ixveza.secretmeet.entiy.fish;

/**
 * 钓鱼价格模板
 */
public class FishTemplate {
    private String diamond;
    private String fishPriceTemplateId;
    private String logo;
    private int startCharmLevel;

    public String getDiamond() {
        return diamond;
    }

    public String getFishPriceTemplateId() {
        return fishPriceTemplateId;
    }

    public String getLogo() {
        return logo;
    }

    public int getStartCharmLevel() {
        return startCharmLevel;
    }
}

/*
 * Holds two groups of notification settings, dynamic and pm, each made of an int open setting, a
 * title and a URL, with a plain getter and setter for each. The class declares no constructor, so
 * a new instance starts with both ints at 0 and all four Strings null.
 */
package com.ixveza.secretmeet.entiy;

public class SystemBarData {
    /**
     * Kept as an int, not a boolean; any int value can be stored, and it is 0 until set.
     */
    private int isDynamicSystemNotificationOpen ;
    private String dynamicSystemNotificationTitle ;
    /**
     * Stored independently of the open setting and the title, so a URL can be set while the open
     * value is still 0.
     */
    private String dynamicSystemNotificationUrl ;
    /**
     * The pm group mirrors the dynamic group field for field, and the two groups are read and
     * written separately.
     */
    private int isPmSystemNotificationOpen ;
    private String pmSystemNotificationTitle ;
    /**
     * Like every String field here, it stays null until its setter is called.
     */
    private String pmSystemNotificationUrl ;

    /**
     * Returns 0 for an instance whose setter was never called.
     */
    public int getIsDynamicSystemNotificationOpen() {
        return isDynamicSystemNotificationOpen;
    }

    public void setIsDynamicSystemNotificationOpen(int isDynamicSystemNotificationOpen) {
        this.isDynamicSystemNotificationOpen = isDynamicSystemNotificationOpen;
    }

    public String getDynamicSystemNotificationTitle() {
        return dynamicSystemNotificationTitle;
    }

    public void setDynamicSystemNotificationTitle(String dynamicSystemNotificationTitle) {
        this.dynamicSystemNotificationTitle = dynamicSystemNotificationTitle;
    }

    public String getDynamicSystemNotificationUrl() {
        return dynamicSystemNotificationUrl;
    }

    public void setDynamicSystemNotificationUrl(String dynamicSystemNotificationUrl) {
        this.dynamicSystemNotificationUrl = dynamicSystemNotificationUrl;
    }

    /**
     * Independent of the dynamic setting; changing one never changes the other.
     */
    public int getIsPmSystemNotificationOpen() {
        return isPmSystemNotificationOpen;
    }

    public void setIsPmSystemNotificationOpen(int isPmSystemNotificationOpen) {
        this.isPmSystemNotificationOpen = isPmSystemNotificationOpen;
    }

    public String getPmSystemNotificationTitle() {
        return pmSystemNotificationTitle;
    }

    public void setPmSystemNotificationTitle(String pmSystemNotificationTitle) {
        this.pmSystemNotificationTitle = pmSystemNotificationTitle;
    }

    public String getPmSystemNotificationUrl() {
        return pmSystemNotificationUrl;
    }

    public void setPmSystemNotificationUrl(String pmSystemNotificationUrl) {
        this.pmSystemNotificationUrl = pmSystemNotificationUrl;
    }
}

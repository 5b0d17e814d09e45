/*
 * Describes a frame template with display text, image and link strings, a diamond price as text, a
 * day count, a weight, and two int codes, type and getType. Alongside these it keeps an isSelected
 * flag that starts false and changes only through setSelected, so a list of these beans can mark
 * which entry is chosen. Every other accessor passes its field through unchanged.
 */
package com.ixveza.secretmeet.entiy.my;

import java.io.Serializable;

public class AvatarFrameBean implements Serializable {
    private String frameTemplateId;
    private int type;
    /**
     * The field named getType has the accessors getGetType and setGetType. These stay apart from
     * getType and setType, which belong to the type field.
     */
    private int getType;
    private String diamond;
    /**
     * Held as an int and 0 until set. Nothing here checks that it is positive.
     */
    private int validDay;
    private String name;
    private String logo;
    private String introduceUrl;
    private String intro;
    private String labelUrl;
    /**
     * Stored as given. Nothing in this class orders or compares beans by it.
     */
    private int weightValue;
    /**
     * The getter is isSelected() and the setter is setSelected(), so the bean property is named
     * "selected", not "isSelected".
     */
    private boolean isSelected;

    public String getFrameTemplateId() {
        return frameTemplateId;
    }

    public void setFrameTemplateId(String frameTemplateId) {
        this.frameTemplateId = frameTemplateId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getGetType() {
        return getType;
    }

    public void setGetType(int getType) {
        this.getType = getType;
    }

    public String getDiamond() {
        return diamond;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public int getValidDay() {
        return validDay;
    }

    public void setValidDay(int validDay) {
        this.validDay = validDay;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getIntroduceUrl() {
        return introduceUrl;
    }

    public void setIntroduceUrl(String introduceUrl) {
        this.introduceUrl = introduceUrl;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getLabelUrl() {
        return labelUrl;
    }

    public void setLabelUrl(String labelUrl) {
        this.labelUrl = labelUrl;
    }

    public int getWeightValue() {
        return weightValue;
    }

    public void setWeightValue(int weightValue) {
        this.weightValue = weightValue;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}

/*
 * Represents a selectable label with a name, an optional tag template id and logo, and a chosen
 * flag that starts false. One constructor sets both id and name. The other sets only the name,
 * which leaves tagTemplateId at 0 and logo null until their setters are called.
 */
package com.ixveza.secretmeet.entiy.my;

import java.io.Serializable;

public class LabelData implements Serializable {
    private String name;
    /**
     * Changes only through setChoose. Neither constructor sets it.
     */
    private boolean isChoose = false;
    private int tagTemplateId;
    private String logo;

    public LabelData(int tagTemplateId, String name) {
        this.tagTemplateId = tagTemplateId;
        this.name = name;
    }

    public LabelData(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTagTemplateId() {
        return tagTemplateId;
    }

    public void setTagTemplateId(int tagTemplateId) {
        this.tagTemplateId = tagTemplateId;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}

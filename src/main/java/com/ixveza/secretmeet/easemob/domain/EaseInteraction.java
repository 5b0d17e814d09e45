/*
 * Holds four strings that its one constructor sets together: a name, a diamond value, a unit and a
 * summon type. Nothing is validated or parsed, and every field can be replaced later through its
 * setter, so null or non-numeric values pass through unchanged.
 */
package com.ixveza.secretmeet.easemob.domain;

public class EaseInteraction {
    private String name;
    private String diamond;
    private String unit;
    private String summonType;

    public EaseInteraction( String name, String diamond, String unit, String summonType) {
        this.name = name;
        this.diamond = diamond;
        this.unit = unit;
        this.summonType = summonType;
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

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getSummonType() {
        return summonType;
    }

    public void setSummonType(String summonType) {
        this.summonType = summonType;
    }
}

/*
 * Holds a skill template whose eight String values are set once through the constructor; only
 * title and name have getters.
 */
package com.ixveza.secretmeet.entiy.community;

/**
 * 技能模板
 */
public class SkillTemplateData {
    private String skillTemplateId;
    private String chatTypeId;
    private String icon;
    private String background;
    private String title;
    private String name;
    private String diamond;
    private String remark;

    /**
     * All eight arguments are Strings in field order, so a swapped argument still compiles and
     * goes unnoticed.
     */
    public SkillTemplateData(String skillTemplateId, String chatTypeId, String icon, String background, String title, String name, String diamond, String remark) {
        this.skillTemplateId = skillTemplateId;
        this.chatTypeId = chatTypeId;
        this.icon = icon;
        this.background = background;
        this.title = title;
        this.name = name;
        this.diamond = diamond;
        this.remark = remark;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }
}

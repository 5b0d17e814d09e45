/*
 * Describes one day's check-in reward as public fields that mirror the JSON keys in the comment
 * below, each with a matching getter and setter and no validation. CheckInBean holds a list of
 * these. Int fields start at 0 and String fields at null until they are set.
 */
package com.ixveza.secretmeet.entiy.task;

public class CheckInTemplateBean {
    /**"checkinTemplateId":0,"day":0,"diamond":"0","awardType":0 ----  diamond 钻石 ,tempId ,remark  extension 扩展字段"
     *   "isFinal":0,//:0代表不是最后一天  1代表最后一天
     "validDay":0,//:有效期
     "logo":""//代表 正常天数的logo图标
     "labelUrl":""//代表当前奖励是否可以获得背景图
     */
    public int checkinTemplateId;
    public int day;
    /**
     * The amount is kept as a String, so a caller must parse it before doing arithmetic, and a
     * non-numeric value is stored without complaint.
     */
    public String diamond;
    public int awardType;
    public int tempId;
    public String remark;
    /**
     * The setter accepts any int, though the comment above lists only 0 and 1.
     */
    public int isFinal;
    /**
     * Plain int with no unit or bound enforced here.
     */
    public int validDay;
    public String logo;
    /**
     * Stored as given; an empty or null value is kept and returned unchanged.
     */
    public String labelUrl;


    public int getCheckinTemplateId() {
        return checkinTemplateId;
    }

    public void setCheckinTemplateId(int checkinTemplateId) {
        this.checkinTemplateId = checkinTemplateId;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getDiamond() {
        return diamond;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public int getAwardType() {
        return awardType;
    }

    public void setAwardType(int awardType) {
        this.awardType = awardType;
    }

    public int getTempId() {
        return tempId;
    }

    public void setTempId(int tempId) {
        this.tempId = tempId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getIsFinal() {
        return isFinal;
    }

    public void setIsFinal(int isFinal) {
        this.isFinal = isFinal;
    }

    public int getValidDay() {
        return validDay;
    }

    public void setValidDay(int validDay) {
        this.validDay = validDay;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLabelUrl() {
        return labelUrl;
    }

    public void setLabelUrl(String labelUrl) {
        this.labelUrl = labelUrl;
    }
}

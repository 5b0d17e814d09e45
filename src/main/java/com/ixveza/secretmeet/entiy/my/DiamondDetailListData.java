/*
 * Read-only record of one diamond movement with no constructor or setters, so its values come from
 * a deserializer; the amount and the creation time stay strings.
 */
package com.ixveza.secretmeet.entiy.my;

/**
 * 钻石明细
 */
public class DiamondDetailListData {
    private String avatar;
    private String diamond;
    private String gmtCreate;
    private String remark;
    private int status;
    private int type;

    public String getAvatar() {
        return avatar;
    }

    public String getDiamond() {
        return diamond;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }
}

/*
 * Describes one recharge option with an id, diamond counts and per-channel prices. An instance is
 * built through a single four-argument constructor and then adjusted through setters. Prices stay
 * as strings and counts as ints, so no arithmetic happens here.
 */
package com.ixveza.secretmeet.entiy.recharge;

import java.io.Serializable;

public class RechargeTemplate implements Serializable {

    /**
     * 充值模板ID
     */
    private String payTemplateId;

    /**
     * 是否为首充
     */
    private int isFirst;

    /**
     * 充值价格
     */
    private String money;

    /**
     * 充值钻石数
     */
    private int diamond;

    /**
     * 赠送钻石数
     */
    private int plusDiamond;

    /**
     * 支付宝价格
     */
    private String alipayMoney;

    /**
     * 微信价格
     */
    private String wechatMoney;

    /**
     * This is the only constructor, so every instance must be given an id, a diamond count and
     * both prices.
     */
    public RechargeTemplate(String payTemplateId, int diamond, String alipayMoney, String wechatMoney) {
        this.payTemplateId = payTemplateId;
        this.diamond = diamond;
        this.alipayMoney = alipayMoney;
        this.wechatMoney = wechatMoney;
        // isFirst and plusDiamond start at 0 and change only through their setters.
        this.isFirst = 0;
        this.plusDiamond = 0;
        // money takes the alipayMoney value, so a template built as ("x", 60, "6.00", "6.50")
        // reports money "6.00". A later setAlipayMoney call does not update money.
        this.money = alipayMoney;
    }

    public String getPayTemplateId() {
        return payTemplateId;
    }

    public void setPayTemplateId(String payTemplateId) {
        this.payTemplateId = payTemplateId;
    }

    public int getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(int isFirst) {
        this.isFirst = isFirst;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getDiamond() {
        return diamond;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public int getPlusDiamond() {
        return plusDiamond;
    }

    public void setPlusDiamond(int plusDiamond) {
        this.plusDiamond = plusDiamond;
    }

    public String getAlipayMoney() {
        return alipayMoney;
    }

    public void setAlipayMoney(String alipayMoney) {
        this.alipayMoney = alipayMoney;
    }

    public String getWechatMoney() {
        return wechatMoney;
    }

    public void setWechatMoney(String wechatMoney) {
        this.wechatMoney = wechatMoney;
    }
}

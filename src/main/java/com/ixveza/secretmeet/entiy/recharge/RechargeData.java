/*
 * Server reply for a new recharge order, with no setters. It holds the order number and the data
 * for two ways to pay: one ready-made order string, or the prepay id, nonce, timestamp and
 * signature.
 */
package com.ixveza.secretmeet.entiy.recharge;

/**
 * 充值订单
 */
public class RechargeData {
    private String aliPayOrderStr;
    private String noncestr;
    private String orderNo;
    private String prepayid;
    private String sign;
    /**
     * The timestamp is a string here, unlike the long times in the summon beans.
     */
    private String timestamp;

    public String getAliPayOrderStr() {
        return aliPayOrderStr;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }
}

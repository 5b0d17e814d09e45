/*
 * Holds only an order number string, which is read-only.
 */
package com.ixveza.secretmeet.entiy.summon;

/**
 * 语音订单
 */
public class VoiceOrderBean {
    private String orderNum;

    public String getOrderNum() {
        return orderNum;
    }
}

/*
 * Holds a call order's asset, order number and error message. The no-argument constructor lets a
 * caller build one and set orderNum or errorMsg itself.
 */
package com.ixveza.secretmeet.entiy.community;

/**
 * 语音通话订单
 */
public class VoiceData {
    private String asset;
    private String errorMsg;
    private String orderNum;

    public VoiceData() {
    }

    public String getAsset() {
        return asset;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }
}

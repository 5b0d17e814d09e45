/*
 * Holds a card number and a real name for a certification. Both are set once in the constructor
 * and only read afterwards, and the object can be serialized.
 */
package com.ixveza.secretmeet.entiy.my;

import java.io.Serializable;

/**
 * 实名信息
 */
public class CertificationData implements Serializable {
    private String cardNo;
    private String realName;

    public CertificationData(String cardNo, String realName) {
        this.cardNo = cardNo;
        this.realName = realName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getRealName() {
        return realName;
    }
}

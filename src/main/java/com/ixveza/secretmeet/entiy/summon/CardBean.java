/*
 * One card with a string id, an integer type and an expiry time held as a long timestamp.
 */
package com.ixveza.secretmeet.entiy.summon;

/**
 * 卡券
 */
public class CardBean {
    private String cardId;
    private long expireTimestamp;
    private int type;

    public String getCardId() {
        return cardId;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public int getType() {
        return type;
    }
}

/*
 * Carries one action string for a recharge result, fixed at construction.
 */
package com.ixveza.secretmeet.event;

/**
 * 充值结果
 */
public class RechargeEvent {
    private String action;

    public RechargeEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}

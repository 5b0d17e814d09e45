/*
 * Result of a check: a pass flag and a reason string, both read-only here.
 */
package com.ixveza.secretmeet.entiy.my;

/**
 * 实名认证结果
 */
public class IdCardBean {
    private boolean isok;
    private String reason;

    public boolean isIsok() {
        return isok;
    }

    public String getReason() {
        return reason;
    }
}

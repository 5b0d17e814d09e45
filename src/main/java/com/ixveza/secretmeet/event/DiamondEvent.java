/*
 * Pairs an integer type with a diamond amount kept as a string; both are fixed at construction.
 */
package com.ixveza.secretmeet.event;

/**
 * 钻石变化
 */
public class DiamondEvent {
    private int type;
    private String diamond;

    public DiamondEvent(int type, String diamond) {
        this.type = type;
        this.diamond = diamond;
    }

    public int getType() {
        return type;
    }

    public String getDiamond() {
        return diamond;
    }
}

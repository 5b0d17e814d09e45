/*
 * Holds one reward's display text, readable only.
 */
package com.ixveza.secretmeet.entiy.fish;

/**
 * 钓鱼奖励
 */
public class FishAwardBean {
    private String displayContent;

    public String getDisplayContent() {
        return displayContent;
    }
}

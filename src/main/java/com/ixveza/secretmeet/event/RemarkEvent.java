/*
 * Carries one show-or-hide flag for remarks, fixed at construction.
 */
package com.ixveza.secretmeet.event;

/**
 * 备注显示
 */
public class RemarkEvent {
    private boolean show;

    public RemarkEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}

/*
 * Event carrying the new theme mode, true for dark, set in the constructor.
 */
package com.ixveza.secretmeet.event;

/**
 * 昼夜模式切换
 */
public class DarkThemeEvent {
    boolean isDark;

    public DarkThemeEvent(boolean dark) {
        isDark = dark;
    }

    public boolean isDark() {
        return isDark;
    }

    public void setDark(boolean dark) {
        isDark = dark;
    }
}

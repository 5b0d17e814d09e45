/*
 * Carries one list position, which is set in the constructor and then stays fixed.
 */
package com.ixveza.secretmeet.event;

/**
 * 搭讪列表变化
 */
public class AccostListChangeEvent {
    private int position;

    public AccostListChangeEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}

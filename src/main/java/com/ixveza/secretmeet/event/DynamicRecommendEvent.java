/*
 * Event carrying a single hide flag, set by the constructor and changeable afterwards through
 * setHide.
 */
package com.ixveza.secretmeet.event;

//动态广场的推荐Event
public class DynamicRecommendEvent {
    private boolean isHide;

    public DynamicRecommendEvent(boolean isHide) {
        this.isHide = isHide;
    }

    public boolean isHide() {
        return isHide;
    }

    public void setHide(boolean hide) {
        isHide = hide;
    }
}

/*
 * Event pairing a SquareVoiceBean with an int position, both given to the constructor and both
 * replaceable through setters.
 */
package com.ixveza.secretmeet.event;

import com.ixveza.secretmeet.entiy.square.SquareVoiceBean;

//广场刷新
public class SquareRefreshEvent {
    SquareVoiceBean squareVoiceBean;
    /**
     * Stored as given; nothing checks it against any list size, so a receiver must bound it before
     * using it as an index.
     */
    int position;

    public SquareRefreshEvent(SquareVoiceBean squareVoiceBean, int position) {
        this.squareVoiceBean = squareVoiceBean;
        this.position = position;
    }

    public SquareVoiceBean getSquareVoiceBean() {
        return squareVoiceBean;
    }

    public void setSquareVoiceBean(SquareVoiceBean squareVoiceBean) {
        this.squareVoiceBean = squareVoiceBean;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}

/*
 * Holds nine string values for rank awards, grouped as diamonds and frames for voice, gift, chat
 * and week, plus one extra week value for frame logos. Each value has a plain getter and setter
 * that store and return it unchanged, with no checks or conversion.
 */
package com.ixveza.secretmeet.entiy.rank;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the runtime derives one from the class shape,
 * and adding or removing a field changes it.
 */
public class RankAwardBean implements Serializable {

    /**
     * Every field is a String rather than a number, so callers that need an amount must parse it
     * and handle null or non-numeric text.
     */
    private String voiceAwardDiamonds;
    private String voiceAwardFrames;
    private String giftAwardDiamonds;
    private String giftAwardFrames;
    private String chatAwardDiamonds;
    private String chatAwardFrames;
    private String weekAwardDiamonds;
    private String weekAwardFrames;
    /**
     * This is the only field without a voice, gift or chat counterpart, so it belongs to the week
     * group alone.
     */
    private String weekAwardFrameLogos;

    public String getVoiceAwardDiamonds() {
        return voiceAwardDiamonds;
    }

    public void setVoiceAwardDiamonds(String voiceAwardDiamonds) {
        this.voiceAwardDiamonds = voiceAwardDiamonds;
    }

    public String getVoiceAwardFrames() {
        return voiceAwardFrames;
    }

    public void setVoiceAwardFrames(String voiceAwardFrames) {
        this.voiceAwardFrames = voiceAwardFrames;
    }

    public String getGiftAwardDiamonds() {
        return giftAwardDiamonds;
    }

    public void setGiftAwardDiamonds(String giftAwardDiamonds) {
        this.giftAwardDiamonds = giftAwardDiamonds;
    }

    public String getGiftAwardFrames() {
        return giftAwardFrames;
    }

    public void setGiftAwardFrames(String giftAwardFrames) {
        this.giftAwardFrames = giftAwardFrames;
    }

    public String getChatAwardDiamonds() {
        return chatAwardDiamonds;
    }

    public void setChatAwardDiamonds(String chatAwardDiamonds) {
        this.chatAwardDiamonds = chatAwardDiamonds;
    }

    public String getChatAwardFrames() {
        return chatAwardFrames;
    }

    public void setChatAwardFrames(String chatAwardFrames) {
        this.chatAwardFrames = chatAwardFrames;
    }

    public String getWeekAwardDiamonds() {
        return weekAwardDiamonds;
    }

    public void setWeekAwardDiamonds(String weekAwardDiamonds) {
        this.weekAwardDiamonds = weekAwardDiamonds;
    }

    public String getWeekAwardFrames() {
        return weekAwardFrames;
    }

    public void setWeekAwardFrames(String weekAwardFrames) {
        this.weekAwardFrames = weekAwardFrames;
    }

    public String getWeekAwardFrameLogos() {
        return weekAwardFrameLogos;
    }

    public void setWeekAwardFrameLogos(String weekAwardFrameLogos) {
        this.weekAwardFrameLogos = weekAwardFrameLogos;
    }
}

/*
 * Wraps a single VoiceOrderBean in one field with a plain getter and setter, and the field is null
 * until set.
 */
package com.ixveza.secretmeet.entiy.summon;

public class VoiceOrderData {

    private VoiceOrderBean voiceOrder;

    public VoiceOrderBean getVoiceOrder() {
        return voiceOrder;
    }

    public void setVoiceOrder(VoiceOrderBean voiceOrder) {
        this.voiceOrder = voiceOrder;
    }
}

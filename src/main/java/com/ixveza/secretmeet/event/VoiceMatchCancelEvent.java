/*
 * Event carrying the targetEasemobId of the match being cancelled, set in the constructor.
 */
package com.ixveza.secretmeet.event;

/**
 * 取消语音匹配
 */
public class VoiceMatchCancelEvent {
    /**
     * Stored without checks, so a null or empty id is kept and returned as is.
     */
    private String targetEasemobId;

    public VoiceMatchCancelEvent(String targetEasemobId) {
        this.targetEasemobId = targetEasemobId;
    }

    public String getTargetEasemobId() {
        return targetEasemobId;
    }

    public void setTargetEasemobId(String targetEasemobId) {
        this.targetEasemobId = targetEasemobId;
    }

}

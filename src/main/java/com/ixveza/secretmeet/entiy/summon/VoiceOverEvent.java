/*
 * Carries the name of the channel whose call ended.
 */
package com.ixveza.secretmeet.entiy.summon;

/**
 * 语音通话结束
 */
public class VoiceOverEvent {
    private String channelName;

    public String getChannelName() {
        return channelName;
    }
}

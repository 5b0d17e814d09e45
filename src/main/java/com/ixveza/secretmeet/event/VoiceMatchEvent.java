/*
 * A voice match event holds an action string, the peer's Easemob id and the game data as a raw,
 * unparsed JSON string. All three are fixed at construction.
 */
package com.ixveza.secretmeet.event;

/**
 * 语音匹配
 */
public class VoiceMatchEvent {
    private String action;
    private String easemobId;
    private String gameJsonString;

    public VoiceMatchEvent(String action, String easemobId, String gameJsonString) {
        this.action = action;
        this.easemobId = easemobId;
        this.gameJsonString = gameJsonString;
    }

    public String getAction() {
        return action;
    }

    public String getEasemobId() {
        return easemobId;
    }

    public String getGameJsonString() {
        return gameJsonString;
    }
}

/*
 * Describes one mini-game entry with its price, ids, name and icon. roomId alone is writable, so a
 * room can be attached after the entry is loaded.
 */
package com.ixveza.secretmeet.entiy.club;

/**
 * 小游戏
 */
public class GameBean {
    /**
     * Price is kept as text, not a number.
     */
    private String diamond;
    private String gameMiniId;
    private String gameName;
    private String icon;
    private String mgid;
    private String roomId;

    public String getDiamond() {
        return diamond;
    }

    public String getGameMiniId() {
        return gameMiniId;
    }

    public String getGameName() {
        return gameName;
    }

    public String getIcon() {
        return icon;
    }

    public String getMgid() {
        return mgid;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}

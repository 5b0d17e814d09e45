/*
 * Holds an int type, a red packet id, a count, a punishment text and a diamond total kept as a
 * String. Each private field is read and written only through its own getter and setter, and
 * nothing is checked.
 */
package com.ixveza.secretmeet.entiy.club;

public class CheckGameData {

    /**
     * This is a plain int, so it reads 0 until setType is called.
     */
    private int type;
    private String totalDiamond;
    private String redpacketId;
    private int count;
    private String punishmentContent;

    public String getRedpacketId() {
        return redpacketId;
    }

    public void setRedpacketId(String redpacketId) {
        this.redpacketId = redpacketId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTotalDiamond() {
        return totalDiamond;
    }

    public void setTotalDiamond(String totalDiamond) {
        this.totalDiamond = totalDiamond;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getPunishmentContent() {
        return punishmentContent;
    }

    public void setPunishmentContent(String punishmentContent) {
        this.punishmentContent = punishmentContent;
    }
}

/*
 * One day in a weekly sign-in list: its day number, its diamond reward as a String, and an int
 * check-in flag.
 */
package com.ixveza.secretmeet.entiy.task;

public class SignWeekBean {
    private int day;
    private String diamond;
    /**
     * Stored as an int, unlike the boolean today flag in SignWeekResponse.
     */
    private int isCheckin;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getDiamond() {
        return diamond;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public int getIsCheckin() {
        return isCheckin;
    }

    public void setIsCheckin(int isCheckin) {
        this.isCheckin = isCheckin;
    }
}

/*
 * Groups a week's SignWeekBean entries with a boolean that says whether today is checked in.
 */
package com.ixveza.secretmeet.entiy.task;

import java.util.List;

public class SignWeekResponse {
    private List<SignWeekBean> weekCheckinList;
    private boolean isTodayCheckin;

    public List<SignWeekBean> getWeekCheckinList() {
        return weekCheckinList;
    }

    public void setWeekCheckinList(List<SignWeekBean> weekCheckinList) {
        this.weekCheckinList = weekCheckinList;
    }

    public boolean isTodayCheckin() {
        return isTodayCheckin;
    }

    /**
     * Under JavaBean naming, the is-prefixed getter and this setter expose the property as
     * todayCheckin, not isTodayCheckin.
     */
    public void setTodayCheckin(boolean todayCheckin) {
        isTodayCheckin = todayCheckin;
    }
}

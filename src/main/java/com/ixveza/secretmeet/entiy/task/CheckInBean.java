/*
 * Plain data holder for check-in status: a consecutive-day count, an int flag for today, and the
 * list of reward templates, each read and written through a getter and setter with no checks.
 */
package com.ixveza.secretmeet.entiy.task;

import java.util.List;

public class CheckInBean{
    private int continueCount;
    /**
     * Kept as an int, not a boolean, and the setter stores any value without a range check.
     */
    private int isTodayCheckin;
    private List<CheckInTemplateBean> allCheckinTemplateList;

    public int getContinueCount() {
        return continueCount;
    }

    public void setContinueCount(int continueCount) {
        this.continueCount = continueCount;
    }

    public int getIsTodayCheckin() {
        return isTodayCheckin;
    }

    public void setIsTodayCheckin(int isTodayCheckin) {
        this.isTodayCheckin = isTodayCheckin;
    }

    public List<CheckInTemplateBean> getAllCheckinTemplateList() {
        return allCheckinTemplateList;
    }

    public void setAllCheckinTemplateList(List<CheckInTemplateBean> allCheckinTemplateList) {
        this.allCheckinTemplateList = allCheckinTemplateList;
    }
}

/*
 * Holds what one order response carries: how many orders remain today and the attached
 * DynamicData. Both are plain mutable fields with no checks, and start as 0 and null.
 */
package com.ixveza.secretmeet.entiy.community;

import com.ixveza.secretmeet.entiy.dynamic.DynamicData;

public class OrderData {
    private int todayRemainOrderCount;
    private DynamicData dynamic;

    public int getTodayRemainOrderCount() {
        return todayRemainOrderCount;
    }

    public void setTodayRemainOrderCount(int todayRemainOrderCount) {
        this.todayRemainOrderCount = todayRemainOrderCount;
    }

    public DynamicData getDynamic() {
        return dynamic;
    }

    public void setDynamic(DynamicData dynamic) {
        this.dynamic = dynamic;
    }
}

/*
 * Holds one last-month income amount as a string, null until its setter runs.
 */
package com.ixveza.secretmeet.easemob.order;

public class LastIncomeBean {

    private String lastMonthIncome;

    public String getLastMonthIncome() {
        return lastMonthIncome;
    }

    public void setLastMonthIncome(String lastMonthIncome) {
        this.lastMonthIncome = lastMonthIncome;
    }
}

/*
 * One check-in reward entry: its creation time and remark, both read-only strings.
 */
package com.ixveza.secretmeet.entiy.task;

/**
 * 签到奖励记录
 */
public class CheckInAwardBean {
    private String gmtCreate;
    private String remark;

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getRemark() {
        return remark;
    }
}

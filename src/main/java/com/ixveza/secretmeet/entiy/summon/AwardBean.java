/*
 * Holds the state of one task award for a user: its task, whether it has been claimed, its expiry,
 * a diamond reward and progress counters. No member computes anything, so checks such as progress
 * against goal or expiry against the clock are left to callers.
 */
package com.ixveza.secretmeet.entiy.summon;

public class AwardBean {

    private String userId; // 用户id
    private String taskTemplateId; // 任务模板id
    /**
     * isGet and status are ints with no named constants here, and both read 0 on a new bean.
     */
    private int isGet; // 是否已领取
    private String taskAwardId; // 任务奖励id
    /**
     * expireTime is a string, so it must be parsed before it can be compared with a time.
     */
    private String expireTime; // 过期时间
    private int status; // 状态
    private String name; // 任务名称
    private String remark; // 任务说明
    /**
     * diamond is a string while the counts below are ints, so combining them needs an explicit
     * parse.
     */
    private String diamond; // 奖励钻石数量
    /**
     * Nothing bounds nowCount by goalCount. With nowCount 7 and goalCount 5, both values are
     * stored as given.
     */
    private int nowCount; // 目前数量
    private int goalCount; // 目标数量

    public String getTaskAwardId() {
        return taskAwardId;
    }

    public void setTaskAwardId(String taskAwardId) {
        this.taskAwardId = taskAwardId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getIsGet() {
        return isGet;
    }

    public void setIsGet(int isGet) {
        this.isGet = isGet;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDiamond() {
        return diamond;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public int getNowCount() {
        return nowCount;
    }

    public void setNowCount(int nowCount) {
        this.nowCount = nowCount;
    }

    public int getGoalCount() {
        return goalCount;
    }

    public void setGoalCount(int goalCount) {
        this.goalCount = goalCount;
    }

    public String getTaskTemplateId() {
        return taskTemplateId;
    }

    public void setTaskTemplateId(String taskTemplateId) {
        this.taskTemplateId = taskTemplateId;
    }
}

/*
 * Summarizes one task with its name, goal and current counts and diamond reward. It also nests an
 * AwardBean that repeats several of the same fields. Nothing copies values between the outer bean
 * and the nested one, so the two sets can disagree.
 */
package com.ixveza.secretmeet.entiy.summon;

public class TaskAwardBean {

    private String taskTemplateId; // 任务模板id
    private String name; // 任务名称
    private int goalCount; // 目标数量
    private String diamond; // 奖励钻石数量
    private int nowCount; // 目前数量
    /**
     * taskAward is null until set, so reading through it needs a null check.
     */
    private AwardBean taskAward; // 奖励
    private String unit;

    public String getTaskTemplateId() {
        return taskTemplateId;
    }

    public void setTaskTemplateId(String taskTemplateId) {
        this.taskTemplateId = taskTemplateId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGoalCount() {
        return goalCount;
    }

    public void setGoalCount(int goalCount) {
        this.goalCount = goalCount;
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

    public AwardBean getTaskAward() {
        return taskAward;
    }

    public void setTaskAward(AwardBean taskAward) {
        this.taskAward = taskAward;
    }
}

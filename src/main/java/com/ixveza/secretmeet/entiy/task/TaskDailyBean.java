/*
 * Holds the daily task list together with two int flags, one for whether the award has been taken
 * and one for whether the day's tasks are achieved. Each task is a nested static DayTaskListBean
 * that pairs a goalCount with a nowCount. No accessor checks its value, so the flags and counts
 * are kept exactly as set.
 */
package com.ixveza.secretmeet.entiy.task;

import java.util.List;

public class TaskDailyBean {

    private int isGetAward;
    private int isAchieveDayTask;
    private List<DayTaskListBean> dayTaskList;

    public int getIsGetAward() {
        return isGetAward;
    }

    public void setIsGetAward(int isGetAward) {
        this.isGetAward = isGetAward;
    }

    public List<DayTaskListBean> getDayTaskList() {
        return dayTaskList;
    }

    public void setDayTaskList(List<DayTaskListBean> dayTaskList) {
        this.dayTaskList = dayTaskList;
    }

    public int getIsAchieveDayTask() {
        return isAchieveDayTask;
    }

    public void setIsAchieveDayTask(int isAchieveDayTask) {
        this.isAchieveDayTask = isAchieveDayTask;
    }

    /**
     * A static nested class, so instances can be built without a TaskDailyBean; its template id is
     * a String, unlike the int ids in the check-in beans.
     */
    public static class DayTaskListBean {

        private String taskTemplateId;
        private String name;
        /**
         * Neither count is bounded, so nowCount can exceed goalCount or be negative because the
         * setters store any int.
         */
        private int goalCount;
        private String remark;
        private int nowCount;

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

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getNowCount() {
            return nowCount;
        }

        public void setNowCount(int nowCount) {
            this.nowCount = nowCount;
        }
    }
}

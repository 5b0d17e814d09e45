/*
 * The check-in and task-reward screen talks to the presenter through these two interfaces. The
 * view asks for the week's check-ins, a check-in, the award detail or claiming the award.
 * TaskPresenter answers each request through one matching View callback.
 */
package com.ixveza.secretmeet.presenter.task;

import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;
import com.ixveza.secretmeet.entiy.task.SignBean;
import com.ixveza.secretmeet.entiy.task.SignWeekResponse;
import com.ixveza.secretmeet.entiy.task.TaskDailyBean;

/**
 * The weekly check-in and today's task reward. Views: TaskDailyActivity.
 */
public interface TaskContract {
    interface View extends BaseView {
        void setTaskAwardDetail(TaskDailyBean data);
        void onReceiveSuccess(SignBean data);
        void onSignInSuccess(SignBean data);
        void onSignWeekData(SignWeekResponse response);
    }

    interface Presenter extends IPresenter<View> {
        void getCheckInWeek();
        void checkIn();
        void getTaskAwardDetail();
        void receiveTaskAward();
    }
}

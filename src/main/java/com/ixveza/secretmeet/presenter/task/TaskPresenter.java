/*
 * Each of the four calls sends the model's request of the same name. The reply's getData() goes to
 * one view callback: getCheckInWeek to onSignWeekData, checkIn to onSignInSuccess,
 * getTaskAwardDetail to setTaskAwardDetail and receiveTaskAward to onReceiveSuccess.
 */
package com.ixveza.secretmeet.presenter.task;

import com.ixveza.secretmeet.base.presenter.BasePresenter;

/**
 * The weekly check-in and today's task reward.
 */
public class TaskPresenter extends BasePresenter<TaskContract.View> implements TaskContract.Presenter {

    @Override
    public void getCheckInWeek() {
        request(mModel.getCheckInWeek(), d -> mView.onSignWeekData(d.getData()), null);
    }

    @Override
    public void checkIn() {
        request(mModel.checkIn(), d -> mView.onSignInSuccess(d.getData()), null);
    }

    @Override
    public void getTaskAwardDetail() {
        request(mModel.getTaskAwardDetail(), d -> mView.setTaskAwardDetail(d.getData()), null);
    }

    @Override
    public void receiveTaskAward() {
        request(mModel.receiveTaskAward(), d -> mView.onReceiveSuccess(d.getData()), null);
    }
}

/*
 * Loads today's task list and claims a task's reward, passing each result to the view.
 */
package com.ixveza.secretmeet.presenter.home;

import android.widget.TextView;

import com.ixveza.secretmeet.base.presenter.BasePresenter;

/**
 * Today's tasks and their rewards.
 */
public class TaskListPresenter extends BasePresenter<TaskListContract.View> implements TaskListContract.Presenter {

    @Override
    public void getGirlTask() {
        request(mModel.getGirlTask(), d -> mView.onGirlTaskList(d.getData()), null);
    }

    @Override
    public void girlTaskReceive(String taskAwardId, TextView view) {
        // The TextView is held by the callback until the reply and handed back as it was, so the
        // view knows which button's reward was received.
        request(mModel.girlTaskReceive(taskAwardId), d -> mView.onGirlTaskReceiveSuccess(view), null);
    }
}

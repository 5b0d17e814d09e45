/*
 * Sends each check-in request through mModel and passes the response's data to the matching view
 * callback.
 */
package com.ixveza.secretmeet.presenter.home;

import com.ixveza.secretmeet.base.presenter.BasePresenter;

/**
 * The daily check-in: the week's rewards, checking in and the reward record.
 */
public class CheckInPresenter extends BasePresenter<CheckInContract.View> implements CheckInContract.Presenter {

    @Override
    public void getDayCheckinMap() {
        request(mModel.getDayCheckinMap(), d -> mView.onCheckInMapSuccess(d.getData()), null);
    }

    @Override
    public void dayCheckIn() {
        // A failed check-in shows its message, then calls onCheckInFail; the map and record
        // requests have no failure handler here.
        request(mModel.dayCheckIn(), d -> mView.onCheckInSuccess(d.getData()), msg -> {
            mView.showToast(msg);
            mView.onCheckInFail();
        });
    }

    @Override
    public void getDayCheckinRecord() {
        request(mModel.getDayCheckinRecord(), d -> mView.onCheckInRecordSuccess(d.getData()), null);
    }
}

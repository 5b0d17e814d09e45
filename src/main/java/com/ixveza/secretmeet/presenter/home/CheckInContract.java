/*
 * Declares the check-in dialogs' contract: the presenter loads the week's reward map, performs
 * today's check-in and loads the reward record, and the view receives each result in its own
 * callback. onCheckInFail is the only failure callback and belongs to the check-in itself.
 */
package com.ixveza.secretmeet.presenter.home;

import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;
import com.ixveza.secretmeet.entiy.task.CheckInAwardBean;
import com.ixveza.secretmeet.entiy.task.CheckInBean;
import com.ixveza.secretmeet.entiy.task.CheckInResponseBean;
import java.util.List;

/**
 * The daily check-in: the week's rewards, checking in and the reward record. Views:
 * CheckInAwardDetailDialogFragment, CheckInDialogFragment.
 */
public interface CheckInContract {
    interface View extends BaseView {
        void onCheckInSuccess(CheckInResponseBean checkInResponseBean);
        void onCheckInRecordSuccess(List<CheckInAwardBean> awardRecord);
        void onCheckInFail();
        void onCheckInMapSuccess(CheckInBean checkInBean);
    }

    interface Presenter extends IPresenter<View> {
        void getDayCheckinMap();
        void dayCheckIn();
        void getDayCheckinRecord();
    }
}

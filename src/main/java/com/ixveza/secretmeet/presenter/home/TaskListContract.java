package com.ixveza.secretmeet.presenter.home;

import android.widget.TextView;
import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;
import com.ixveza.secretmeet.entiy.summon.AwardBean;
import java.util.List;

/**
 * Today's tasks and their rewards. Views: TaskListActivity.
 */
public interface TaskListContract {
    interface View extends BaseView {
        void onGirlTaskList(List<AwardBean> list);
        /**
         * Receives the same TextView that was passed to girlTaskReceive, so the view knows which
         * button to update.
         */
        void onGirlTaskReceiveSuccess(TextView view);
    }

    interface Presenter extends IPresenter<View> {
        void getGirlTask();
        /**
         * The button is handed back to the view when the reward is received.
         */
        void girlTaskReceive(String taskAwardId, TextView view);
    }
}

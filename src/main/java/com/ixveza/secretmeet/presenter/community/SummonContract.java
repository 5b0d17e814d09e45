package com.ixveza.secretmeet.presenter.community;

import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;
import com.ixveza.secretmeet.entiy.community.SummonDetail;

/**
 * Publishes a summon: a post that asks nearby girls to answer. Views: SummonActivity.
 */
public interface SummonContract {
    interface View extends BaseView {
        void onSummonSuccess(SummonDetail detail);
        /**
         * Gets the server's message when publishing fails; the presenter shows nothing itself.
         */
        void onSummonFail(String errMsg);
    }

    interface Presenter extends IPresenter<View> {
        void summonDynamics(String content, String topicId);
    }
}

/*
 * Pairs a view that shows a SummonData with a presenter whose single call, getSummonData, fetches
 * the user's summon and delivers it to onSummonDetailSuccess.
 */
package com.ixveza.secretmeet.presenter.community;

import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;
import com.ixveza.secretmeet.entiy.community.SummonData;

/**
 * The user's current summon with its answers. Views: SummonDetailActivity.
 */
public interface SummonDetailContract {
    interface View extends BaseView {
        void onSummonDetailSuccess(SummonData summonData);
    }

    interface Presenter extends IPresenter<View> {
        void getSummonData();
    }
}

/*
 * Declares the ranking screens' contract: the presenter asks for the total ranking, and the view
 * receives it as a YesterdayRankData through onList.
 */
package com.ixveza.secretmeet.presenter.community;

import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;
import com.ixveza.secretmeet.easemob.order.IncomeBean;
import com.ixveza.secretmeet.entiy.community.YesterdayRankData;

/**
 * The income ranking lists. Views: GirlRankActivity, IncomeRankActivity, IncomeRankFragment.
 */
public interface IncomeRankContract {
    interface View extends BaseView {
        void onList(YesterdayRankData data);
        void onIncomeSuccess(IncomeBean data);
    }

    interface Presenter extends IPresenter<View> {
        void getTotalRank();
    }
}

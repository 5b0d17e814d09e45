/*
 * Pairs the income detail screen with a presenter whose getGirlIncome call delivers a list of
 * IncomeTypeBean entries to onIncomeSuccess.
 */
package com.ixveza.secretmeet.presenter.home;

import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;
import com.ixveza.secretmeet.easemob.order.IncomeTypeBean;
import java.util.List;

/**
 * The user's income, by kind. Views: IncomeDetailActivity.
 */
public interface IncomeDetailContract {
    interface View extends BaseView {
        void onIncomeSuccess(List<IncomeTypeBean> list);
    }

    interface Presenter extends IPresenter<View> {
        void getGirlIncome();
    }
}

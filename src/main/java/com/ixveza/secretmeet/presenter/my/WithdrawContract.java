package com.ixveza.secretmeet.presenter.my;

import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;
import com.ixveza.secretmeet.entiy.my.WithdrawData;
import java.util.List;

/**
 * The user's withdrawals, page by page. Views: WithdrawFragment.
 */
public interface WithdrawContract {
    interface View extends BaseView {
        void onListSuccess(List<WithdrawData> list);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * setPageIndex(1) restarts the list; the next getList then asks for page 1.
         */
        void setPageIndex(int pageIndex);
        /**
         * The page of the list last delivered (1 = the first page).
         */
        int getPageIndex();
        void getList();
    }
}

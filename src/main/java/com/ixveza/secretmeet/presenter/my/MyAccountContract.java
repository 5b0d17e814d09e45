package com.ixveza.secretmeet.presenter.my;

import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;
import com.ixveza.secretmeet.entiy.my.DiamondDetailListData;
import java.util.List;

/**
 * The diamond statement, page by page. Views: AssetFragment, MyAccountActivity.
 */
public interface MyAccountContract {
    interface View extends BaseView {
        void onLoadDiamondDetailListSuccess(List<DiamondDetailListData> data);
        void onLoadDiamondDetailListFailed(String msg);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * setPageIndex(1) starts the list over; the next getDiamondDetailList then asks for page
         * 1.
         */
        void setPageIndex(int pageIndex);
        /**
         * The page of the list last delivered (1 = the first page).
         */
        int getPageIndex();
        void getDiamondDetailList();
    }
}

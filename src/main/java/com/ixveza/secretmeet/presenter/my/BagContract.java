package com.ixveza.secretmeet.presenter.my;

import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;
import com.ixveza.secretmeet.entiy.my.BagMapBean;

/**
 * The backpack of avatar frames. Views: BagActivity, BagFragment.
 */
public interface BagContract {
    interface View extends BaseView {
        void onBagList(BagMapBean bagMapBean);
        /**
         * Gets back the position given to useBag, once the server accepts the change.
         */
        void onUserSuccess(int position);
    }

    interface Presenter extends IPresenter<View> {
        void getBagList();
        /**
         * type: "1" to use the item, "2" to stop using it; position goes back to the view.
         */
        void useBag(String bagId, String type, int position);
    }
}

package com.ixveza.secretmeet.presenter.my;

import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;
import com.ixveza.secretmeet.entiy.my.FrameMapBean;

/**
 * The avatar frame shop. Views: FrameActivity, FrameFragment.
 */
public interface FrameContract {
    interface View extends BaseView {
        void onFrameList(FrameMapBean frameMapBean);
        void onRecharge();
        /**
         * targetUserId is the one given to buyFrame, so null means the frame went to the user's
         * own backpack.
         */
        void onBuyFrameSuccess(String targetUserId);
    }

    interface Presenter extends IPresenter<View> {
        void getFrameList();
        /**
         * A null targetUserId buys the frame for the user's own backpack.
         */
        void buyFrame(String targetUserId, String frameTemplateId);
    }
}

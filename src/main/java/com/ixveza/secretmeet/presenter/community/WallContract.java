package com.ixveza.secretmeet.presenter.community;

import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;
import com.ixveza.secretmeet.entiy.summon.GiftWallBean;
import java.util.List;

/**
 * The gift wall: every recent gift, or only the gifts put on the wall. Views: GiftWallActivity,
 * WallFragment.
 */
public interface WallContract {
    interface View extends BaseView {
        /**
         * Both lists arrive through this one callback, so the view has to remember which list it
         * asked for.
         */
        void onList(List<GiftWallBean> list);
    }

    interface Presenter extends IPresenter<View> {
        void getListAll();
        void getListGift();
    }
}

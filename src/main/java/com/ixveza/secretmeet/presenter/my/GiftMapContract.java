/*
 * Declares two reads for a target user: the received-gift map and the gift collection details.
 * Each read is answered by its own view callback.
 */
package com.ixveza.secretmeet.presenter.my;

import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;
import com.ixveza.secretmeet.entiy.club.GiftCollectionDetailBean;
import com.ixveza.secretmeet.entiy.my.GiftListBean;
import java.util.List;

/**
 * The gifts a user has received, and their gift collections. Views: GiftBookActivity,
 * UserDataFragment.
 */
public interface GiftMapContract {
    interface View extends BaseView {
        void onGiftMapSuccess(GiftListBean giftListBean);
        void onGiftCollectionSuccess(List<GiftCollectionDetailBean> dataList);
    }

    interface Presenter extends IPresenter<View> {
        void giftMap(String targetUserId);
        /**
         * Answered through onGiftCollectionSuccess with a list of collection details.
         */
        void getGiftDetailCollection(String targetUserId);
    }
}

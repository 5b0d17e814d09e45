/*
 * Forwards the target user id to the matching model call and passes the response data to the
 * matching view callback; the two requests are independent of each other.
 */
package com.ixveza.secretmeet.presenter.my;

import com.ixveza.secretmeet.base.presenter.BasePresenter;

/**
 * The gifts a user has received, and their gift collections.
 */
public class GiftMapPresenter extends BasePresenter<GiftMapContract.View> implements GiftMapContract.Presenter {

    @Override
    public void giftMap(String targetUserId) {
        request(mModel.giftDetails(targetUserId), d -> mView.onGiftMapSuccess(d.getData()), null);
    }

    @Override
    public void getGiftDetailCollection(String targetUserId) {
        request(mModel.getGiftDetailCollection(targetUserId), d -> mView.onGiftCollectionSuccess(d.getData()), null);
    }
}

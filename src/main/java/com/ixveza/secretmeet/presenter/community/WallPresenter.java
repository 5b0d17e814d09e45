package com.ixveza.secretmeet.presenter.community;

import com.ixveza.secretmeet.base.presenter.BasePresenter;

/**
 * The gift wall: every recent gift, or only the gifts put on the wall.
 */
public class WallPresenter extends BasePresenter<WallContract.View> implements WallContract.Presenter {

    /**
     * Both lists report to the same onList, so the view cannot tell which list an answer belongs
     * to.
     */
    @Override
    public void getListAll() {
        request(mModel.getGiftWallsAll(), d -> mView.onList(d.getData()), null);
    }

    @Override
    public void getListGift() {
        request(mModel.getGiftWallsGift(), d -> mView.onList(d.getData()), null);
    }
}

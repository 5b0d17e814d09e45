/*
 * Two single requests: a page of applications goes to setList and a confirmation goes to
 * confirmSuccess. Neither request passes a failure callback.
 */
package com.ixveza.secretmeet.presenter.club;

import com.ixveza.secretmeet.base.presenter.BasePresenter;

/**
 * Friend and club applications addressed to the user.
 */
public class ApplyPresenter extends BasePresenter<ApplyContract.View> implements ApplyContract.Presenter {

    @Override
    public void getApplyList(String userId, String token, int page) {
        request(mModel.getApplyList(userId, token, page), d -> mView.setList(d.getData()), null);
    }

    @Override
    public void confirmApply(int applyId) {
        // The view does not get the id back, so it has to remember which application it confirmed.
        request(mModel.confirmApply(applyId), d -> mView.confirmSuccess(), null);
    }
}

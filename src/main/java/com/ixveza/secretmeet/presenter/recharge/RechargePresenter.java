/*
 * Fetches recharge templates for the view and places recharge orders with the caller's
 * credentials. It passes the order data to rechargeSuccess or the failure message to rechargeFail.
 */
package com.ixveza.secretmeet.presenter.recharge;

import com.ixveza.secretmeet.base.presenter.BasePresenter;

/**
 * Buying diamonds: the price list and the payment order.
 */
public class RechargePresenter extends BasePresenter<RechargeContract.View> implements RechargeContract.Presenter {

    @Override
    public void getRechargeTemplateList() {
        request(mModel.getRechargeTemplateList(), d -> mView.setTemplateList(d.getData()), null);
    }

    @Override
    public void recharge(String userId, String token, String payTemplateId, String payType, String inviterId) {
        request(mModel.recharge(userId, token, payTemplateId, payType, inviterId),
                d -> mView.rechargeSuccess(d.getData()), msg -> mView.rechargeFail(msg));
    }
}

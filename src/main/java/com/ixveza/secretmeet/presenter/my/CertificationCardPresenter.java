/*
 * Sends the ID card number and real name to the model's checkIdCard call, then passes the response
 * data to the view's onCallBack.
 */
package com.ixveza.secretmeet.presenter.my;

import com.ixveza.secretmeet.base.presenter.BasePresenter;

/**
 * Real-name certification with an ID card.
 */
public class CertificationCardPresenter extends BasePresenter<CertificationCardContract.View> implements CertificationCardContract.Presenter {

    @Override
    public void checkIdCard(String cardNo, String realName) {
        request(mModel.checkIdCard(cardNo, realName), d -> mView.onCallBack(d.getData()), null);
    }
}

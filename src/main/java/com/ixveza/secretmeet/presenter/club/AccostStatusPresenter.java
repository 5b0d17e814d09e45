package com.ixveza.secretmeet.presenter.club;

import com.ixveza.secretmeet.base.presenter.BasePresenter;

/**
 * Switches the "no greetings today" setting.
 */
public class AccostStatusPresenter extends BasePresenter<AccostStatusContract.View> implements AccostStatusContract.Presenter {

    /**
     * Each call switches the setting; the view learns the outcome only through setSuccess.
     */
    @Override
    public void boyAccostNo() {
        // The answer is the new setting: 1 means greetings are turned off.
        request(mModel.boyAccostNo(), d -> mView.setSuccess(d.getData()), null);
    }
}

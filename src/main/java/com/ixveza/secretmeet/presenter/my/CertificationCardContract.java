/*
 * Contract for checking an ID card number against a real name; the view receives the result as an
 * IdCardBean.
 */
package com.ixveza.secretmeet.presenter.my;

import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;
import com.ixveza.secretmeet.entiy.my.IdCardBean;

/**
 * Real-name certification with an ID card. Views: CertificationCardActivity.
 */
public interface CertificationCardContract {
    interface View extends BaseView {
        void onCallBack(IdCardBean data);
    }

    interface Presenter extends IPresenter<View> {
        void checkIdCard(String cardNo, String realName);
    }
}

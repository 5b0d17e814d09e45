/*
 * Declares loading the recharge templates and placing a recharge order. The order has separate
 * success and failure callbacks, and the template list has one of its own.
 */
package com.ixveza.secretmeet.presenter.recharge;

import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;
import com.ixveza.secretmeet.entiy.recharge.RechargeData;
import com.ixveza.secretmeet.entiy.recharge.RechargeTemplate;
import java.util.List;

/**
 * Buying diamonds: the price list and the payment order. Views: BoyAssetActivity,
 * ChoosePayDialogFragment, FirstRechargeDialogFragment, RechargeDialogFragment.
 */
public interface RechargeContract {
    interface View extends BaseView {
        /**
         * Receives the order data that the server returns.
         */
        void rechargeSuccess(RechargeData rechargeData);
        void rechargeFail(String failMsg);
        void setTemplateList(List<RechargeTemplate> templateList);
    }

    interface Presenter extends IPresenter<View> {
        void getRechargeTemplateList();
        /**
         * The caller supplies the user id and token along with the chosen template, payment type
         * and an inviter id.
         */
        void recharge(String userId, String token, String payTemplateId, String payType, String inviterId);
    }
}

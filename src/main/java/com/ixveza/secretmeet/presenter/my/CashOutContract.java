package com.ixveza.secretmeet.presenter.my;

import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;
import com.ixveza.secretmeet.entiy.login.UserData;

/**
 * The Alipay account that withdrawals are paid to. Views: BindAlipayActivity, CashOutActivity.
 */
public interface CashOutContract {
    interface View extends BaseView {
        void onCashOutSuccess();
        /**
         * Gets the failure message of cashOut.
         */
        void onCashOutFailed(String error);
        void onLoadUserInfo(UserData userData);
        /**
         * Gets back the account that was bound.
         */
        void onBindAliPaySuccess(String aliPayAccount);
        void onBindWechatSuccess(String wechatId);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * Fetches the signed-in user's own detail, with their id given as both requester and
         * target.
         */
        void loadUserInfo();
        /**
         * Checks that both entries match, then binds the account under the certified real name.
         */
        void bindAliPay(String aliPayAccount, String aliPayAccountAgain);
        /**
         * Withdraws the given number of diamonds to the bound Alipay account.
         */
        void cashOut(int diamond);
    }
}

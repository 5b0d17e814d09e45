/*
 * Loads the user's details, binds an Alipay account after checking the two entries, and withdraws
 * diamonds. Binding errors, whether local or from the server, go through failed, while withdrawal
 * errors go to onCashOutFailed.
 */
package com.ixveza.secretmeet.presenter.my;

import android.text.TextUtils;

import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.presenter.BasePresenter;
import com.ixveza.secretmeet.entiy.login.UserData;
import com.ixveza.secretmeet.entiy.login.UserInfo;

/**
 * Withdrawals, and the Alipay account they are paid to.
 */
public class CashOutPresenter extends BasePresenter<CashOutContract.View> implements CashOutContract.Presenter {
    /** Withdrawals are paid to Alipay. */
    private static final int TYPE_ALIPAY = 1;

    @Override
    public void loadUserInfo() {
        UserInfo me = MyApplication.getInstance().getUserData();
        request(mModel.getUserDetail(me.getUserId(), me.getToken(), me.getUserId()), d -> mView.onLoadUserInfo(d.getData()), null);
    }

    @Override
    public void bindAliPay(String aliPayAccount, String aliPayAccountAgain) {
        // A blank entry stops here: "  " trims to empty, so no request is made.
        if (TextUtils.isEmpty(aliPayAccount.trim())) {
            failed("请输入支付宝账号");
            return;
        }
        // The comparison uses the untrimmed text, so "abc" and "abc " count as different.
        if (!aliPayAccount.equals(aliPayAccountAgain)) {
            failed("两次输入的支付宝账号不一致");
            return;
        }
        UserData userData = MyApplication.getInstance().getAllUserData();
        UserInfo me = userData.getUserInfo();
        // Without a certification record, the real name is sent as null.
        String realName = userData.getCertification() == null ? null : userData.getCertification().getRealName();
        request(mModel.bindAliPay(me.getUserId(), me.getToken(), realName, aliPayAccount),
                d -> mView.onBindAliPaySuccess(aliPayAccount), this::failed);
    }

    private void failed(String msg) {
        // Ends the view's progress and then shows the message; this serves both the local checks
        // and the server failures.
        mView.dismissProgress();
        mView.showToast(msg);
    }

    @Override
    public void cashOut(int diamond) {
        request(mModel.widthDraws(TYPE_ALIPAY, diamond), d -> mView.onCashOutSuccess(), msg -> mView.onCashOutFailed(msg));
    }
}

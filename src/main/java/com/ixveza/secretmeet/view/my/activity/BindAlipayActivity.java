/*
 * Lets the user type an Alipay account twice, next to their certified real name, and passes both
 * entries to CashOutPresenter.bindAliPay when the right-hand title button is tapped. On success
 * the presenter calls onBindAliPaySuccess, which returns the account to the caller as a result and
 * closes the screen. The remaining cash-out, user-info and WeChat callbacks of the contract are
 * empty here.
 */
package com.ixveza.secretmeet.view.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.activity.BaseMvpActivity;
import com.ixveza.secretmeet.entiy.login.UserData;
import com.ixveza.secretmeet.entiy.my.CertificationData;
import com.ixveza.secretmeet.presenter.my.CashOutContract;
import com.ixveza.secretmeet.presenter.my.CashOutPresenter;

public class BindAlipayActivity extends BaseMvpActivity<CashOutPresenter> implements CashOutContract.View {

    @BindView(R.id.rl_btn_back)
    LinearLayout rlBtnBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_ali_pay_account)
    EditText etAliPayAccount;
    @BindView(R.id.et_ali_pay_account_again)
    EditText etAliPayAccountAgain;
    @BindView(R.id.tv_realname)
    TextView tv_realname;

    @Override
    public void onCashOutSuccess() {

    }

    @Override
    public void onCashOutFailed(String error) {

    }

    @Override
    public void onLoadUserInfo(UserData userData) {

    }

    @Override
    protected CashOutPresenter getPresenter() {
        return new CashOutPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_alipay;
    }

    @Override
    protected void onClick() {

    }

    @Override
    protected void initData() {
        // With no certification record, the real-name label keeps the text set in the layout.
        CertificationData empiricalData = MyApplication.getInstance().getAllUserData().getCertification();
        if (empiricalData != null) {
            tv_realname.setText(empiricalData.getRealName());
        }
        rlBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both entries go to the presenter as typed, with no check in this class.
                mPresenter.bindAliPay(etAliPayAccount.getText().toString(), etAliPayAccountAgain.getText().toString());
            }
        });
    }

    /**
     * The caller reads the bound account from the alipay_account extra under RESULT_OK. Leaving
     * through rlBtnBack finishes without setting a result.
     */
    @Override
    public void onBindAliPaySuccess(String aliPayAccount) {
        Intent intent = new Intent();
        intent.putExtra("alipay_account", aliPayAccount);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void onBindWechatSuccess(String wechatId) {

    }
}

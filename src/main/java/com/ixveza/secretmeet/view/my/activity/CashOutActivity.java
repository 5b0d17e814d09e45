/*
 * User data is requested in initData and arrives in onLoadUserInfo. That method shows the diamond
 * balance and the first-withdrawal notice, plus either the Alipay entry fields or the bound
 * account. Typing a diamond count updates the diamond and money labels live through
 * CommonUtil.changeDiamondToMoney. Confirm takes one of two paths depending on which Alipay panel
 * is visible: it goes straight to cashOut, or it goes to bindAliPay, whose success shows the bound
 * account and then calls cashOut. A successful withdrawal clears the count and reloads user data.
 * Failures arrive in onCashOutFailed.
 */
package com.ixveza.secretmeet.view.my.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.activity.BaseMvpActivity;
import com.ixveza.secretmeet.entiy.login.UserData;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.presenter.my.CashOutContract;
import com.ixveza.secretmeet.presenter.my.CashOutPresenter;
import com.ixveza.secretmeet.utils.CommonUtil;

/**
 * Withdraws diamonds to the user's Alipay account (12 diamonds make 1 yuan). Without a bound
 * account the account is typed twice here and bound before the withdrawal.
 */
public class CashOutActivity extends BaseMvpActivity<CashOutPresenter> implements CashOutContract.View {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rl_btn_back)
    LinearLayout rlBtnBack;
    @BindView(R.id.tv_asset_diamond)
    TextView tvAssetDiamond;
    @BindView(R.id.edit_cash_count)
    EditText editCashCount;
    @BindView(R.id.et_ali_pay_account)
    EditText etAliPayAccount;
    @BindView(R.id.et_ali_pay_account_again)
    EditText etAliPayAccountAgain;
    @BindView(R.id.tv_ali_pay_account)
    TextView tvAliPayAccount;
    @BindView(R.id.ll_ali_pay_edit)
    LinearLayout llAliPayEdit;
    @BindView(R.id.ll_ali_pay_info)
    RelativeLayout llAliPayInfo;
    @BindView(R.id.tv_diamond_number)
    TextView tvDiamondNumber;
    @BindView(R.id.tv_money_number)
    TextView tvMoneyNumber;
    @BindView(R.id.tv_diamond_rate)
    TextView tv_diamond_rate;
    @BindView(R.id.tv_first_withdraw)
    TextView tv_first_withdraw;
    @BindView(R.id.tv_wecaht_account)
    TextView tvWechatAccount;
    @BindView(R.id.ll_wechat_info)
    RelativeLayout llWechatInfo;

    /**
     * Null until onLoadUserInfo runs. The "cash all" button checks for this and does nothing
     * before the data arrives.
     */
    private UserInfo userInfo;

    @Override
    protected CashOutPresenter getPresenter() {
        return new CashOutPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_out;
    }

    @Override
    protected void initData() {
        tv_diamond_rate.setText("12钻石=1元");
        // The WeChat account panel stays hidden on this screen, and onBindWechatSuccess is empty,
        // so only the Alipay path is used.
        llWechatInfo.setVisibility(View.GONE);
        mPresenter.loadUserInfo();
    }

    @Override
    protected void onClick() {
        rlBtnBack.setOnClickListener(v -> finish());
        editCashCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field shows as 0 instead of a blank. For example, deleting the last
                // digit sets both labels from "0".
                String diamond = s.length() == 0 ? "0" : s.toString();
                tvDiamondNumber.setText(diamond);
                tvMoneyNumber.setText(CommonUtil.changeDiamondToMoney(diamond));
            }
        });
    }

    @OnClick({R.id.tv_cash_all, R.id.tv_confirm_cash_out, R.id.tv_asset})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cash_all:
                if (userInfo != null) {
                    // Fills the field with the balance passed through
                    // CommonUtil.getDiamondInteger. Setting the text also fires the watcher above,
                    // so the diamond and money labels update too.
                    editCashCount.setText(CommonUtil.getDiamondInteger(userInfo.getAssetDiamond()));
                }
                break;
            case R.id.tv_confirm_cash_out:
                // Only an empty field is caught here. The parseInt calls that follow rely on the
                // field holding a plain integer.
                if (editCashCount.getText().length() == 0) {
                    showToast("请输入提现钻石数");
                    return;
                }
                showProgress("");
                // The entry panel's visibility, set in onLoadUserInfo, is what marks the account
                // as not yet bound.
                if (llAliPayEdit.getVisibility() == View.VISIBLE) {
                    // The account is bound first; the withdrawal follows in onBindAliPaySuccess.
                    mPresenter.bindAliPay(etAliPayAccount.getText().toString(), etAliPayAccountAgain.getText().toString());
                } else {
                    mPresenter.cashOut(Integer.parseInt(editCashCount.getText().toString()));
                }
                break;
            case R.id.tv_asset:
                startActivity(new Intent(this, AssetRecordActivity.class));
                break;
        }
    }

    @Override
    public void onLoadUserInfo(UserData userData) {
        userInfo = userData.getUserInfo();
        tvAssetDiamond.setText(userInfo.getAssetDiamond());
        // The first-withdrawal notice is shown only when the flag is exactly 1.
        tv_first_withdraw.setVisibility(userData.getIsFirstWithdraw() == 1 ? View.VISIBLE : View.GONE);
        // A null or empty Alipay account counts as unbound and shows the two entry fields.
        // Otherwise the bound account is shown read-only.
        boolean bound = !TextUtils.isEmpty(userInfo.getAlipayAccount());
        llAliPayEdit.setVisibility(bound ? View.GONE : View.VISIBLE);
        llAliPayInfo.setVisibility(bound ? View.VISIBLE : View.GONE);
        tvAliPayAccount.setText(userInfo.getAlipayAccount());
    }

    @Override
    public void onBindAliPaySuccess(String aliPayAccount) {
        // Switching panels here means a later confirm goes straight to cashOut instead of binding
        // again.
        llAliPayEdit.setVisibility(View.GONE);
        llAliPayInfo.setVisibility(View.VISIBLE);
        tvAliPayAccount.setText(aliPayAccount);
        // The count is read from the field again here, so the value withdrawn is whatever the
        // field holds when the bind succeeds.
        mPresenter.cashOut(Integer.parseInt(editCashCount.getText().toString()));
    }

    @Override
    public void onCashOutSuccess() {
        dismissProgress();
        showToast("提现申请已提交");
        // Clearing the field fires the watcher, which resets both labels to 0. The reload then
        // refreshes the balance and the first-withdrawal notice.
        editCashCount.setText("");
        mPresenter.loadUserInfo();
    }

    @Override
    public void onCashOutFailed(String error) {
        // Ends the progress dialog shown on confirm and shows the presenter's message.
        dismissProgress();
        showToast(error);
    }

    @Override
    public void onBindWechatSuccess(String wechatId) {
    }
}

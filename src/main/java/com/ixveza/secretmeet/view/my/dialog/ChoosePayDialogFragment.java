/*
 * newInstance stores the template in the arguments. onViewCreated reads it back and shows the
 * diamond total built from the template's base and bonus values, along with the price. Tapping a
 * payment row sets payType and asks RechargePresenter.recharge to create an order with the
 * signed-in user's id and token. rechargeSuccess then starts Alipay with the returned order
 * string, or WeChat pay, and closes the sheet. A failed order only shows the message, leaving the
 * sheet open for another try.
 */
package com.ixveza.secretmeet.view.my.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.BaseMvpDialogFragment;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.entiy.recharge.RechargeData;
import com.ixveza.secretmeet.entiy.recharge.RechargeTemplate;
import com.ixveza.secretmeet.presenter.recharge.RechargeContract;
import com.ixveza.secretmeet.presenter.recharge.RechargePresenter;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.payment.alipay.AliPayUtil;
import com.ixveza.secretmeet.utils.payment.wxpay.WxPay;

import java.util.List;

/**
 * Bottom sheet that pays one recharge template: tapping WeChat or Alipay creates the order and
 * starts that payment. The result arrives as a RechargeEvent, which the host screen handles.
 */
public class ChoosePayDialogFragment extends BaseMvpDialogFragment<RechargePresenter>
        implements RechargeContract.View, View.OnClickListener {

    /**
     * "1" is Alipay and "2" is WeChat, as in the other recharge dialogs.
     */
    private String payType = "1";
    /**
     * Set in onViewCreated. onClick needs it for the template id.
     */
    private RechargeTemplate template;

    public static ChoosePayDialogFragment newInstance(RechargeTemplate template) {
        Bundle args = new Bundle();
        ChoosePayDialogFragment fragment = new ChoosePayDialogFragment();
        // The template travels in the Bundle, so it must be Serializable.
        args.putSerializable("template", template);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected RechargePresenter getPresenter() {
        return new RechargePresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_choose_pay, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The template comes only from the arguments, so the fragment must be created through
        // newInstance.
        template = (RechargeTemplate) getArguments().getSerializable("template");
        ((TextView) view.findViewById(R.id.tv_diamond_number)).setText(String.format("%s钻石", template.getDiamond() + template.getPlusDiamond()));
        ((TextView) view.findViewById(R.id.tv_money_number)).setText(String.format("￥ %s", template.getMoney()));
        view.findViewById(R.id.wechat_pay_container).setOnClickListener(this);
        view.findViewById(R.id.ali_pay_container).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            dismiss();
            return;
        }
        // Any tap other than cancel and the WeChat row counts as Alipay. Only the three listeners
        // set in onViewCreated reach this method, so that means the Alipay row.
        payType = v.getId() == R.id.wechat_pay_container ? "2" : "1";
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        // payType is stored in the field before the request, so that rechargeSuccess can pick the
        // matching payment path.
        mPresenter.recharge(userInfo.getUserId(), userInfo.getToken(), template.getPayTemplateId(), payType, null);
    }

    @Override
    public void rechargeSuccess(RechargeData rechargeData) {
        // The payment path is chosen by the payType kept from the tap, not by anything in
        // rechargeData.
        if ("1".equals(payType)) {
            AliPayUtil.pay(mActivity, rechargeData.getAliPayOrderStr());
        } else if (CommonUtil.isAvilible(mActivity, "com.tencent.mm")) {
            WxPay.wspay(mActivity, rechargeData);
        } else {
            showToast("未安装微信");
        }
        // The sheet closes in all three cases, including when WeChat is missing.
        dismiss();
    }

    @Override
    public void rechargeFail(String failMsg) {
        // The sheet is not dismissed here, so the user can tap a payment row again.
        showToast(failMsg);
    }

    /**
     * Unused by this sheet, because its template arrives through newInstance.
     */
    @Override
    public void setTemplateList(List<RechargeTemplate> templateList) {
    }
}

/*
 * First-recharge offer dialog that lets the user pick a recharge item and a payment method, then
 * asks the recharge presenter to create an order. The click handlers update the chosen item index
 * and payType, and the pay button reads them. rechargeSuccess hands the order to the Alipay or
 * WeChat helper. The final result arrives as a RechargeEvent over EventBus, which is registered in
 * onViewCreated and unregistered in onDestroy. The pay button stays disabled from the request
 * until success, failure or that event.
 */
package com.ixveza.secretmeet.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.Constants;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.BaseMvpDialogFragment;
import com.ixveza.secretmeet.entiy.VersionData;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.entiy.recharge.RechargeData;
import com.ixveza.secretmeet.entiy.recharge.RechargeTemplate;
import com.ixveza.secretmeet.event.ClubListEvent;
import com.ixveza.secretmeet.event.RechargeEvent;
import com.ixveza.secretmeet.presenter.recharge.RechargeContract;
import com.ixveza.secretmeet.presenter.recharge.RechargePresenter;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.utils.payment.alipay.AliPayUtil;
import com.ixveza.secretmeet.utils.payment.wxpay.WxPay;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首次充值提示弹窗
 */
public class FirstRechargeDialogFragment extends BaseMvpDialogFragment<RechargePresenter> implements RechargeContract.View, View.OnClickListener {

    @BindView(R.id.ali_pay_container)
    RelativeLayout aliPayContainer;
    @BindView(R.id.wechat_pay_container)
    RelativeLayout wechatPayContainer;
    @BindView(R.id.tv_pay_forward)
    TextView tvPayForward;
    @BindView(R.id.ll_recharge_item_container)
    LinearLayout llRechargeItemContainer;
    @BindView(R.id.iv_first_recharge_top_icon)
    ImageView tvFirstRechargeTopIcon;

    /**
     * Read once when the fragment is created, so later changes to the stored user are not seen
     * here.
     */
    private UserInfo userInfo = MyApplication.getInstance().getUserData();

    /**
     * "1" selects Alipay and any other value the WeChat path, as branched in rechargeSuccess.
     */
    private String payType = "1";

    /**
     * Index into both payTemplateIds and the item container; the default of 1 matches the item
     * preselected in onViewCreated.
     */
    private int position = 1;
    private String[] payTemplateIds = new String[]{  "1", "2" };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_first_recharge, null);
    }

    @Override
    @OnClick({R.id.ali_pay_container, R.id.wechat_pay_container, R.id.tv_pay_forward})
    public void onClick(View v) {
        int id = v.getId();
        // Payment method taps only change payType and highlight one of the two containers, then
        // return before the pay branch.
        if (id == R.id.ali_pay_container || id == R.id.wechat_pay_container) {
            if (v == aliPayContainer) {
                payType = "1";
            } else if (v == wechatPayContainer) {
                payType = "2";
            }
            aliPayContainer.setSelected(v == aliPayContainer);
            wechatPayContainer.setSelected(v == wechatPayContainer);
            return;
        }
        if (id == R.id.tv_pay_forward) {

            // Disabled so repeated taps cannot send duplicate orders while the request is in
            // flight.
            tvPayForward.setEnabled(false);
            // With no taps on the items or methods, this sends template "2" with pay type "1".
            mPresenter.recharge(userInfo.getUserId(), userInfo.getToken(), payTemplateIds[position], payType, null);
        }
    }

    private View.OnClickListener rechargeItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Marks the tapped child selected, clears the others and stores its index. Because
            // position indexes payTemplateIds, the container may hold at most two items.
            for (int i = 0; i < llRechargeItemContainer.getChildCount(); i++) {
                View childAt = llRechargeItemContainer.getChildAt(i);
                childAt.setSelected(v == childAt);
                if (v == childAt) {
                    position = i;
                }
            }
        }
    };

    @Override
    protected RechargePresenter getPresenter() {
        return new RechargePresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (int i = 0; i < llRechargeItemContainer.getChildCount(); i++) {
            View childAt = llRechargeItemContainer.getChildAt(i);
            childAt.setOnClickListener(rechargeItemClick);
        }
        // The preselection mirrors the field defaults, position 1 and Alipay, since no click has
        // happened yet.
        llRechargeItemContainer.getChildAt(1).setSelected(true);
        aliPayContainer.setSelected(true);

        EventBus.getDefault().register(this);
        VersionData versionData = MyApplication.getInstance().getVersionData();
        // The image loads only when the URL contains "image." followed by the app domain;
        // getPayBackground must not return null here.
        if (versionData != null && versionData.getPayBackground().contains("image." + Constants.domain)) {
            GlideUtils.showPayImage(tvFirstRechargeTopIcon, versionData.getPayBackground());
        }
    }

    @Override
    public void rechargeSuccess(RechargeData data) {
        tvPayForward.setEnabled(true);

        if ("1".equals(payType)) {
            AliPayUtil.pay(mActivity, data.getAliPayOrderStr());
        } else {
            // Checks that the WeChat package is installed before launching its payment.
            boolean avilible = CommonUtil.isAvilible(mActivity, "com.tencent.mm");
            // 判断 无微信
            if (avilible) {
                WxPay.wspay(mActivity, data);
            } else {
                showToast("未安装微信");
            }
        }
    }

    @Override
    public void rechargeFail(String errorMsg) {
        tvPayForward.setEnabled(true);
        // Closes the dialog when the error text says the first-recharge offer was already used;
        // other errors leave it open for another try. errorMsg must not be null.
        if (errorMsg.contains("享受过首充")) {
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void setTemplateList(List<RechargeTemplate> templates) {

    }

    @Subscribe
    public void onEvent(RechargeEvent event) {
        tvPayForward.setEnabled(true);
        // Other actions only re-enable the button and leave the dialog open.
        if ("ACTION_PAY_RESULT_BROADCAST_SUCCESS".equals(event.getAction())) {
            // 刷新俱乐部列表
            EventBus.getDefault().post(new ClubListEvent());
            showToast("充值成功");
            dismiss();
        } else if ("ACTION_PAY_RESULT_BROADCAST_FAIL".equals(event.getAction())) {
            showToast("充值取消");
            dismiss();
        }
    }
}

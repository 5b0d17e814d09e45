/*
 * Recharge sheet that lists purchase templates, lets the user pick one and a payment method, and
 * starts the payment. onViewCreated asks the presenter for templates, and setTemplateList filters
 * them and builds one grid cell per template. A cell tap stores its index in position, which
 * indexes the same filtered list. The pay button requires the agreement checkbox and opens
 * ChoosePayDialogFragment for the chosen template. rechargeSuccess launches Alipay or WeChat Pay
 * according to payType, and the outcome arrives as a RechargeEvent on EventBus, which is
 * registered in onViewCreated and unregistered in onDestroy.
 */
package com.ixveza.secretmeet.widget;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.Constants;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.BaseMvpDialogFragment;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.entiy.recharge.RechargeData;
import com.ixveza.secretmeet.entiy.recharge.RechargeTemplate;
import com.ixveza.secretmeet.event.RechargeEvent;
import com.ixveza.secretmeet.presenter.recharge.RechargeContract;
import com.ixveza.secretmeet.presenter.recharge.RechargePresenter;
import com.ixveza.secretmeet.utils.payment.alipay.AliPayUtil;
import com.ixveza.secretmeet.utils.payment.wxpay.WxPay;
import com.ixveza.secretmeet.view.club.activity.MyAccountActivity;
import com.ixveza.secretmeet.view.main.activity.WebviewActivity;
import com.ixveza.secretmeet.view.my.dialog.ChoosePayDialogFragment;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RechargeDialogFragment extends BaseMvpDialogFragment<RechargePresenter>
        implements RechargeContract.View, View.OnClickListener {

    @BindView(R.id.grid_layout_recharge)
    GridLayout gridLayoutRecharge;

    @BindView(R.id.tv_asset)
    TextView tvAsset;

    @BindView(R.id.wechat_pay_container)
    RelativeLayout wechatPayContainer;

    @BindView(R.id.ali_pay_container)
    RelativeLayout aliPayContainer;

    @BindView(R.id.checkbox)
    CheckBox checkBox;

    @BindView(R.id.tv_pay_forward)
    TextView tvPayForward;

    @BindView(R.id.tv_user_agreement)
    TextView tvUserAgreement;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_subheading)
    TextView tvSubheading;

    @BindView(R.id.ll_asset)
    LinearLayout llAsset;

    private UserInfo userInfo = MyApplication.getInstance().getUserData();
    /**
     * The same list object passed to setTemplateList, after first-recharge entries were removed;
     * null until the presenter delivers it.
     */
    private List<RechargeTemplate> templates;
    /**
     * "1" means Alipay and "2" WeChat Pay; it starts as "1" to match the Alipay row that
     * setTemplateList selects.
     */
    private String payType = "1";
    /**
     * Index of the selected grid cell and of the matching template; 0 agrees with the first cell
     * being selected by default.
     */
    private int position = 0;
    /**
     * One listener shared by every grid cell; the clicked view tells which cell was tapped.
     */
    private View.OnClickListener rechargeItemOnClick = this::performSelectRechargeItem;
    /**
     * Holds "-1" until rechargeSuccess stores the new order number.
     */
    String orderNo = "-1";
    private String remainingTime;

    /**
     * The string is stored under "time" and read back in onViewCreated, where an empty or "0"
     * value leaves the default title.
     */
    public static RechargeDialogFragment newInstance(String remainingTime) {
        Bundle args = new Bundle();
        RechargeDialogFragment fragment = new RechargeDialogFragment();
        args.putString("time", remainingTime);
        fragment.setArguments(args);

        return fragment;
    }

    @OnClick({R.id.ali_pay_container,
            R.id.wechat_pay_container,
            R.id.tv_asset_record,
            R.id.tv_pay_forward,
            R.id.tv_user_agreement,
            2131297745})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ali_pay_container:
            case R.id.wechat_pay_container:
                // Both pay rows share this branch; identity comparison against the bound views
                // picks the type and leaves exactly one row selected.
                if (view == aliPayContainer) {
                    payType = "1";
                } else if (view == wechatPayContainer) {
                    payType = "2";
                }
                aliPayContainer.setSelected(view == aliPayContainer);
                wechatPayContainer.setSelected(view == wechatPayContainer);
                break;
            case R.id.tv_asset_record:
                startActivity(new Intent(getActivity(), MyAccountActivity.class));
                dismiss();
                break;
            case R.id.tv_pay_forward:
                // The agreement must be accepted first; with templates not loaded or empty, the
                // tap then does nothing.
                if (!checkBox.isChecked()) {
                    showToast("请先同意用户充值协议");
                    return;
                }
                if(templates == null) {
                    return;
                }

                if(templates.size() == 0) {
                    return;
                }
                // position indexes the grid cells, which setTemplateList built one per template in
                // list order.
                ChoosePayDialogFragment.newInstance(templates.get(position))
                        .show(getChildFragmentManager(), "ChoosePayDialogFragment");
                break;
            case R.id.tv_user_agreement:
                WebviewActivity.enterWebViewActivity(mActivity, Constants.USER_RECHARGE_AGREEMENT_URL);
                break;
            default:
        }
    }

    private void performSelectRechargeItem(View view) {
        // Every child is deselected except the tapped one, whose index becomes position; a view
        // that isn't a child leaves position unchanged.
        for (int i = 0; i < gridLayoutRecharge.getChildCount(); i++) {
            View v = gridLayoutRecharge.getChildAt(i);
            v.setSelected(view == v);
            if (view == v) {
                position = i;
            }
        }
    }

    @Subscribe
    public void onEvent(RechargeEvent event) {
        // Any result re-enables the pay button; success also closes the dialog, cancellation shows
        // a toast, and other actions change nothing else.
        tvPayForward.setEnabled(true);
        if ("ACTION_PAY_RESULT_BROADCAST_SUCCESS".equals(event.getAction())) {
            showToast("充值成功");
            dismiss();
        } else if ("ACTION_PAY_RESULT_BROADCAST_FAIL".equals(event.getAction())) {
            showToast("充值取消");
        }
    }

    @Override
    public void setTemplateList(List<RechargeTemplate> templateList) {
        // templates and this loop share one list, so the removals below also apply to what the pay
        // button reads.
        templates = templateList;
        removeFirstTemplate(templateList);
        for (RechargeTemplate template : templateList) {
            RechargeItemBean bean = new RechargeItemBean();
            // Summed diamonds, e.g. 100 base plus 20 bonus gives 120; the cell itself shows the
            // base 100 and a separate "赠 20" label.
            bean.diamondNumber = template.getDiamond() + template.getPlusDiamond();
            bean.moneyNumber = template.getMoney();

            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_recharge, gridLayoutRecharge, false);

            TextView tvDiamondNumber = view.findViewById(R.id.tv_diamond_number);
            TextView tvMoneyNumber = view.findViewById(R.id.tv_money_number);
            TextView tvPlusLabel = view.findViewById(R.id.tv_plus_label);
            TextView tvFirstPay = view.findViewById(R.id.tv_first_pay);
            TextView tvRechargeVip = view.findViewById(R.id.tv_recharge_vip);

            tvDiamondNumber.setText(String.valueOf(template.getDiamond()));
            if (template.getPlusDiamond() > 0) {
                tvPlusLabel.setVisibility(View.VISIBLE);
                tvPlusLabel.setText(String.format("赠 %s", template.getPlusDiamond()));
            } else {
                tvPlusLabel.setVisibility(View.GONE);
            }

            tvMoneyNumber.setText(String.format("￥ %s", template.getMoney()));
            // A getIsFirst() of 1 marks a first-recharge offer and shows both of its labels.
            if (template.getIsFirst() == 1) {
                tvFirstPay.setVisibility(View.VISIBLE);
                tvRechargeVip.setVisibility(View.VISIBLE);
            } else {
                tvFirstPay.setVisibility(View.GONE);
                tvRechargeVip.setVisibility(View.GONE);
            }

            gridLayoutRecharge.addView(view);
            view.setOnClickListener(rechargeItemOnClick);
        }
        // Pre-selects the first cell to agree with position's starting value of 0.
        if (gridLayoutRecharge.getChildCount() > 0) {
            gridLayoutRecharge.getChildAt(0).setSelected(true);
        }
        aliPayContainer.setSelected(true);
    }

    // First-recharge offers are dropped once the user has already paid
    private void removeFirstTemplate(List<RechargeTemplate> templates) {
        // A getIsSucPay() of 0 keeps the list intact; otherwise every entry with getIsFirst() of 1
        // is removed, e.g. [first, B, C] becomes [B, C].
        if(MyApplication.getInstance().getAllUserData().getIsSucPay() == 0) {
            return;
        }
        RechargeTemplate template;
        // Removing through the iterator lets entries be dropped mid-loop without a
        // ConcurrentModificationException.
        Iterator<RechargeTemplate> iterator = templates.iterator();
        while (iterator.hasNext()) {
            template = iterator.next();
            if (1 == template.getIsFirst()) {
                iterator.remove();
            }
        }
    }

    @Override
    public void rechargeSuccess(RechargeData rechargeData) {
        // Re-enables the pay button before handing off to the payment SDK.
        tvPayForward.setEnabled(true);
        // Only "1" goes to Alipay with the server's order string; any other value goes to WeChat
        // Pay with the whole recharge data.
        if ("1".equals(payType)) {
            AliPayUtil.pay(mActivity, rechargeData.getAliPayOrderStr());
        } else {
            WxPay.wspay(mActivity, rechargeData);
        }
        orderNo = rechargeData.getOrderNo();
    }

    @Override
    public void rechargeFail(String msg) {
        // A failed order request only re-enables the button; no message is shown here.
        tvPayForward.setEnabled(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_recharge, null);
    }

    @Override
    protected RechargePresenter getPresenter() {
        return new RechargePresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When getSex() returns 2 the dialog closes at once, before registering with EventBus or
        // loading templates.
        if (MyApplication.getInstance().getUserData().getSex() == 2) {
            dismiss();
            return;
        }

        EventBus.getDefault().register(this);
        // Templates arrive later through setTemplateList.
        mPresenter.getRechargeTemplateList();
        tvAsset.setText(MyApplication.getInstance().getUserData().getAssetDiamond());

        if (getArguments() != null) {
            remainingTime = getArguments().getString("time");
            // Only a non-empty value other than "0" shows the subheading with the value inserted
            // into its text, along with the HTML-coloured title and extra top padding on the asset
            // row.
            if (!TextUtils.isEmpty(remainingTime) && !"0".equals(remainingTime)) {
                tvSubheading.setVisibility(View.VISIBLE);
                tvTitle.setText(Html.fromHtml("余额还可通话<font color=\"#FF335E\">2</font>分钟"));
                llAsset.setPadding(0, (int) mActivity.getResources().getDimension(R.dimen.dimen_17), 0, 0);
                tvSubheading.setText(String.format("（续上缘份继续畅聊，当前通话 %s 钻石/分钟）", remainingTime));
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because the early return in onViewCreated can skip registration.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Per-cell totals built in setTemplateList: summed diamonds and the price string.
     */
    private static class RechargeItemBean {
        int diamondNumber;
        String moneyNumber;
    }
}

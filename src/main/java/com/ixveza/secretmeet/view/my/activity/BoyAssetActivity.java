/*
 * Recharge screen that shows the diamond balance and a grid of recharge packages. Packages come
 * from a fixed local list under one condition and from the presenter otherwise, and
 * setTemplateList drops first-purchase offers once the user has paid, then inflates one cell per
 * package. A tap marks a cell and records its index in position. The pay button opens a payment
 * dialog for that package once the agreement box is ticked. Payment results arrive as EventBus
 * RechargeEvents, which add the package's diamonds to the shown balance. The activity registers on
 * the bus in initView and unregisters in onDestroy.
 */
package com.ixveza.secretmeet.view.my.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.flexbox.FlexboxLayout;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.Constants;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.activity.BaseMvpActivity;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.entiy.recharge.RechargeData;
import com.ixveza.secretmeet.entiy.recharge.RechargeTemplate;
import com.ixveza.secretmeet.event.RechargeEvent;
import com.ixveza.secretmeet.presenter.recharge.RechargeContract;
import com.ixveza.secretmeet.presenter.recharge.RechargePresenter;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.LayoutParamsUtils;
import com.ixveza.secretmeet.view.club.activity.MyAccountActivity;
import com.ixveza.secretmeet.view.main.activity.WebviewActivity;
import com.ixveza.secretmeet.view.my.dialog.ChoosePayDialogFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BoyAssetActivity extends BaseMvpActivity<RechargePresenter> implements RechargeContract.View {

    @BindView(R.id.grid_layout_recharge)
    FlexboxLayout gridLayoutRecharge;
    @BindView(R.id.tv_pay_forward)
    TextView tvPayForward;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    @BindView(R.id.tv_user_agreement)
    TextView tvUserAgreement;
    @BindView(R.id.tv_boy_asset)
    TextView tvBoyAsset;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_btn_back)
    LinearLayout rlBtnBack;

    /**
     * Null until setTemplateList runs, and it is the same list object that removeFirstTemplate
     * filters. This keeps its indices in line with the grid's child views.
     */
    private List<RechargeTemplate> templates;
    /**
     * Index of the selected package, shared by the templates list and the grid's children; 0
     * matches the first cell being preselected.
     */
    private int position = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_boy_asset;
    }

    @Override
    protected void initView() {
        super.initView();
        // Registration is needed for onEvent to receive payment results; onDestroy undoes it.
        EventBus.getDefault().register(this);

        CommonUtil.setFullScreen(this, true);
        //补充空间
        int statusHeightPx = CommonUtil.getStatusHeightPx(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.dimen_44));
        lp.setMargins(0, statusHeightPx, 0, 0);
        rlTitle.setLayoutParams(lp);

        rlBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BoyAssetActivity.this, MyAccountActivity.class));
            }
        });

        UserInfo userData = MyApplication.getInstance().getUserData();
        tvBoyAsset.setText(userData.getAssetDiamond());
        tvPayForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: agreement ticked, then packages loaded, then at least
                // one package left after filtering.
                if (!checkBox.isChecked()) {
                    showToast("请先同意用户充值协议");
                    return;
                }

                if (templates == null) {
                    return;
                }
                if (templates.size() == 0) {
                    return;
                }
                // The dialog gets the template at the selected index, not the view.
                ChoosePayDialogFragment chooseGiftSecondDialogFragment = ChoosePayDialogFragment.newInstance(templates.get(position));
                chooseGiftSecondDialogFragment.show(getSupportFragmentManager(), "ChoosePayDialogFragment");
            }
        });

        tvUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebviewActivity.enterWebViewActivity(BoyAssetActivity.this, Constants.USER_RECHARGE_AGREEMENT_URL);
            }
        });

        String cnName = CommonUtil.getChannelName();
        // The fixed list is used only when the user's sex is 2, the channel name contains the
        // checked text and isCheckVersion is true; any other case asks the presenter.
        if (userData.getSex() == 2 && cnName.contains("vivo") && CommonUtil.isCheckVersion(this)) {
            List<RechargeTemplate> list = new ArrayList<>();
            list.add(new RechargeTemplate("100", 880, "88", "90"));
            list.add(new RechargeTemplate("101", 1280, "128", "130"));
            list.add(new RechargeTemplate("102", 1680, "168", "170"));
            list.add(new RechargeTemplate("103", 1880, "188", "190"));
            list.add(new RechargeTemplate("104", 2880, "288", "290"));
            list.add(new RechargeTemplate("105", 3280, "328", "330"));
            setTemplateList(list);
        } else {
            //查询充值面额
            mPresenter.getRechargeTemplateList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard avoids unregistering a subscriber that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected RechargePresenter getPresenter() {
        return new RechargePresenter();
    }

    @Override
    protected void onClick() {

    }

    @Override
    public void rechargeSuccess(RechargeData rechargeData) {

    }

    @Override
    public void rechargeFail(String failMsg) {

    }

    @Override
    public void setTemplateList(List<RechargeTemplate> templateList) {
        // The reference is stored before filtering, and the filter then removes items from this
        // same list, so templates matches the cells built below.
        this.templates = templateList;
        removeFirstTemplate(templateList);
        int margin = getResources().getDimensionPixelOffset(R.dimen.dimen_48);
        // Three cells share the width left after the margin, and the height keeps a 109:72 ratio.
        // For example, a 1080 px screen with a 144 px margin gives 936 / 3 = 312 px wide and 72 *
        // 312 / 109 = 206 px high, using integer division.
        int itemWidth = (CommonUtil.getScreenWidth(this) - margin) / 3;
        int itemHeight = 72 * itemWidth / 109;
        for (RechargeTemplate template : templateList) {
            //实例化数据
            RechargeItemBean rechargeItemBean = new RechargeItemBean();
            rechargeItemBean.diamondNumber = template.getDiamond() + template.getPlusDiamond();
            rechargeItemBean.moneyNumber = template.getMoney();
            //开始绑定数据
            View rechargeItem = LayoutInflater.from(this).inflate(R.layout.item_recharge, gridLayoutRecharge, false);
            TextView diamondNumber = rechargeItem.findViewById(R.id.tv_diamond_number);
            TextView moneyNumber = rechargeItem.findViewById(R.id.tv_money_number);
            TextView tv_plus_label = rechargeItem.findViewById(R.id.tv_plus_label);
            TextView tv_first_pay = rechargeItem.findViewById(R.id.tv_first_pay);
            TextView tv_recharge_vip = rechargeItem.findViewById(R.id.tv_recharge_vip);

            // The main number is the base diamonds only; the bonus shows in its own label, and
            // only when it is above 0.
            diamondNumber.setText(String.valueOf(template.getDiamond()));
            if (template.getPlusDiamond() > 0) {
                tv_plus_label.setVisibility(View.VISIBLE);
                tv_plus_label.setText(String.format("赠 %s", template.getPlusDiamond()));
            } else {
                tv_plus_label.setVisibility(View.GONE);
            }
            moneyNumber.setText(String.format("￥ %s", template.getMoney()));
            // An isFirst of 1 marks a first-purchase package and shows both of its badges.
            if (template.getIsFirst() == 1) {
                tv_first_pay.setVisibility(View.VISIBLE);
                tv_recharge_vip.setVisibility(View.VISIBLE);
            } else {
                tv_first_pay.setVisibility(View.GONE);
                tv_recharge_vip.setVisibility(View.GONE);
            }
            LayoutParamsUtils.setViewParamsUtils(rechargeItem, itemWidth, itemHeight);
            gridLayoutRecharge.addView(rechargeItem);
            // Every cell shares one listener, which finds the tapped cell by its index among the
            // grid's children.
            rechargeItem.setOnClickListener(rechargeItemOnClick);
        }
        // no item to preselect when every template was filtered out
        if (gridLayoutRecharge.getChildCount() > 0) {
            gridLayoutRecharge.getChildAt(0).findViewById(R.id.iv_recharge_hover).setVisibility(View.VISIBLE);
        }
    }

    private View.OnClickListener rechargeItemOnClick = this::performSelectRechargeItem;

    private void removeFirstTemplate(List<RechargeTemplate> templateList) {
        // A value of 0 keeps every template; any other value drops every template whose isFirst is
        // 1, so [1, 0, 0] leaves two.
        if (MyApplication.getInstance().getAllUserData().getIsSucPay() == 0) {
            return;
        }
        Iterator<RechargeTemplate> it = templateList.iterator();
        while (it.hasNext()) {
            RechargeTemplate template = it.next();
            int isFirst = template.getIsFirst();
            if (1 == isFirst) {
                // Removing through the iterator avoids the ConcurrentModificationException that
                // list.remove would cause during this loop.
                it.remove();
            }
        }
    }

    @Subscribe
    public void onEvent(RechargeEvent rechargeEvent) {
        // The pay button is re-enabled on every result, success or not.
        tvPayForward.setEnabled(true);
        if ("ACTION_PAY_RESULT_BROADCAST_SUCCESS".equals(rechargeEvent.getAction())) {//支付成功
            // Adds base plus bonus diamonds of the selected package to the shown balance text; a
            // package of 88 plus 2 adds 90.
            int totalDiamond = templates.get(position).getDiamond() + templates.get(position).getPlusDiamond();
            String s = CommonUtil.getTotalDiamondAdd(tvBoyAsset.getText().toString(), String.valueOf(totalDiamond));
            tvBoyAsset.setText(s);
            showToast("充值成功");
        } else if ("ACTION_PAY_RESULT_BROADCAST_FAIL".equals(rechargeEvent.getAction())) {//支付失败
            showToast("充值取消");
        }
    }

    private static class RechargeItemBean {
        int diamondNumber;
        String moneyNumber;
    }

    /**
     * Compares each child by identity with the tapped view, stores its index in position and shows
     * the highlight on that cell only, so exactly one cell is marked.
     */
    private void performSelectRechargeItem(View v) {
        for (int i = 0; i < gridLayoutRecharge.getChildCount(); i++) {
            View childAt = gridLayoutRecharge.getChildAt(i);
            if (v == childAt) {
                position = i;
                //选中item
                childAt.findViewById(R.id.iv_recharge_hover).setVisibility(View.VISIBLE);
            } else {
                childAt.findViewById(R.id.iv_recharge_hover).setVisibility(View.GONE);
            }
        }
    }
}

/*
 * Binds the cash-out screen's views and clicks onto a CashOutActivity instance for ButterKnife.
 * The constructor finds each view by id under `source` and assigns it to the activity's fields. It
 * then gives three clickable views debounced listeners that all forward to the activity's single
 * onClick(View), which must tell them apart by the view passed in. unbind() reverses this once: it
 * clears the fields, detaches the listeners and drops its own references.
 */
package com.ixveza.secretmeet.view.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class CashOutActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; unbind sets it to null, which also marks the binding as used so a second
   * unbind fails.
   */
  private CashOutActivity target;

  /**
   * These three View fields keep the click targets only so unbind can remove their listeners,
   * since the activity holds no field for them.
   */
  private View viewCashAll;

  private View viewConfirmCashOut;

  private View viewAsset;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set on the
   * activity or every required lookup fails.
   */
  public CashOutActivity_ViewBinding(CashOutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CashOutActivity_ViewBinding(final CashOutActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is not the given type; the
    // quoted text names the field in that error.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rlBtnBack = Utils.findRequiredViewAsType(source, R.id.rl_btn_back, "field 'rlBtnBack'", LinearLayout.class);
    target.tvAssetDiamond = Utils.findRequiredViewAsType(source, R.id.tv_asset_diamond, "field 'tvAssetDiamond'", TextView.class);
    target.editCashCount = Utils.findRequiredViewAsType(source, R.id.edit_cash_count, "field 'editCashCount'", EditText.class);
    target.etAliPayAccount = Utils.findRequiredViewAsType(source, R.id.et_ali_pay_account, "field 'etAliPayAccount'", EditText.class);
    target.etAliPayAccountAgain = Utils.findRequiredViewAsType(source, R.id.et_ali_pay_account_again, "field 'etAliPayAccountAgain'", EditText.class);
    target.tvAliPayAccount = Utils.findRequiredViewAsType(source, R.id.tv_ali_pay_account, "field 'tvAliPayAccount'", TextView.class);
    target.llAliPayEdit = Utils.findRequiredViewAsType(source, R.id.ll_ali_pay_edit, "field 'llAliPayEdit'", LinearLayout.class);
    target.llAliPayInfo = Utils.findRequiredViewAsType(source, R.id.ll_ali_pay_info, "field 'llAliPayInfo'", RelativeLayout.class);
    target.tvDiamondNumber = Utils.findRequiredViewAsType(source, R.id.tv_diamond_number, "field 'tvDiamondNumber'", TextView.class);
    target.tvMoneyNumber = Utils.findRequiredViewAsType(source, R.id.tv_money_number, "field 'tvMoneyNumber'", TextView.class);
    target.tv_diamond_rate = Utils.findRequiredViewAsType(source, R.id.tv_diamond_rate, "field 'tv_diamond_rate'", TextView.class);
    target.tv_first_withdraw = Utils.findRequiredViewAsType(source, R.id.tv_first_withdraw, "field 'tv_first_withdraw'", TextView.class);
    target.tvWechatAccount = Utils.findRequiredViewAsType(source, R.id.tv_wecaht_account, "field 'tvWechatAccount'", TextView.class);
    target.llWechatInfo = Utils.findRequiredViewAsType(source, R.id.ll_wechat_info, "field 'llWechatInfo'", RelativeLayout.class);
    // Found as a plain View because only its click is bound; the description string is what
    // appears if the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_cash_all, "method 'onClick'");
    viewCashAll = view;
    // ButterKnife's debouncing listener drops clicks that arrive before its posted re-enable runs,
    // and that gate is shared by every such listener, so a quick second tap on any of these three
    // views is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_cash_out, "method 'onClick'");
    viewConfirmCashOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_asset, "method 'onClick'");
    viewAsset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CashOutActivity target = this.target;
    // Guards against double unbind: after the first call, target is null and this throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.rlBtnBack = null;
    target.tvAssetDiamond = null;
    target.editCashCount = null;
    target.etAliPayAccount = null;
    target.etAliPayAccountAgain = null;
    target.tvAliPayAccount = null;
    target.llAliPayEdit = null;
    target.llAliPayInfo = null;
    target.tvDiamondNumber = null;
    target.tvMoneyNumber = null;
    target.tv_diamond_rate = null;
    target.tv_first_withdraw = null;
    target.tvWechatAccount = null;
    target.llWechatInfo = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the old activity.
    viewCashAll.setOnClickListener(null);
    viewCashAll = null;
    viewConfirmCashOut.setOnClickListener(null);
    viewConfirmCashOut = null;
    viewAsset.setOnClickListener(null);
    viewAsset = null;
  }
}

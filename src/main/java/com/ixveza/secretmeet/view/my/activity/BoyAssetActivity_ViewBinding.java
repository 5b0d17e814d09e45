/*
 * Butter Knife view binding for BoyAssetActivity. The constructor resolves eight views by id from
 * the given root and assigns them to the activity's fields. unbind nulls the same fields and may
 * run only once.
 */
package com.ixveza.secretmeet.view.my.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.ixveza.secretmeet.R;

public class BoyAssetActivity_ViewBinding implements Unbinder {
  private BoyAssetActivity target;

  public BoyAssetActivity_ViewBinding(BoyAssetActivity target) {
    // With no root given, the lookup searches the activity window's decor view, which covers the
    // whole inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup below throws if its id is absent from the layout or has another view type. A
   * renamed id or changed widget class therefore fails when the activity is bound, not later on
   * first use.
   */
  public BoyAssetActivity_ViewBinding(BoyAssetActivity target, View source) {
    this.target = target;

    // The grid container must be a FlexboxLayout, because setTemplateList adds the recharge cells
    // to it and performSelectRechargeItem reads them back by index.
    target.gridLayoutRecharge = Utils.findRequiredViewAsType(source, R.id.grid_layout_recharge, "field 'gridLayoutRecharge'", FlexboxLayout.class);
    target.tvPayForward = Utils.findRequiredViewAsType(source, R.id.tv_pay_forward, "field 'tvPayForward'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.tvUserAgreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
    target.tvBoyAsset = Utils.findRequiredViewAsType(source, R.id.tv_boy_asset, "field 'tvBoyAsset'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlBtnBack = Utils.findRequiredViewAsType(source, R.id.rl_btn_back, "field 'rlBtnBack'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BoyAssetActivity target = this.target;
    // A second unbind call throws rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is cleared before the fields are, so a repeated call finds null and
    // takes the throwing branch above.
    this.target = null;

    target.gridLayoutRecharge = null;
    target.tvPayForward = null;
    target.rlTitle = null;
    target.checkBox = null;
    target.tvUserAgreement = null;
    target.tvBoyAsset = null;
    target.tvRight = null;
    target.rlBtnBack = null;
  }
}

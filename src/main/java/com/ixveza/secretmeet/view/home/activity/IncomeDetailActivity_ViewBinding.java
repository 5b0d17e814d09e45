/*
 * Binds the three views that IncomeDetailActivity declares with @BindView. The one-argument
 * constructor looks them up in the activity's decor view, and the two-argument one looks in a
 * given root. unbind nulls the fields again.
 */
package com.ixveza.secretmeet.view.home.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class IncomeDetailActivity_ViewBinding implements Unbinder {
  private IncomeDetailActivity target;

  public IncomeDetailActivity_ViewBinding(IncomeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IncomeDetailActivity_ViewBinding(IncomeDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // rather than leaving the field null.
    target.rlBtnBack = Utils.findRequiredViewAsType(source, R.id.rl_btn_back, "field 'rlBtnBack'", LinearLayout.class);
    target.tvIncomeDetailAsset = Utils.findRequiredViewAsType(source, R.id.tv_income_detail_asset, "field 'tvIncomeDetailAsset'", TextView.class);
    target.layoutIncomeList = Utils.findRequiredViewAsType(source, R.id.layout_income_list, "field 'layoutIncomeList'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IncomeDetailActivity target = this.target;
    // Nulling target first makes a second unbind call fail here instead of silently clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBtnBack = null;
    target.tvIncomeDetailAsset = null;
    target.layoutIncomeList = null;
  }
}

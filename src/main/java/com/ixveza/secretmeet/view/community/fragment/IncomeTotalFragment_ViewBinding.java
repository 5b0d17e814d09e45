/*
 * Binds the tab texts, the pager and the summary views of an IncomeTotalFragment layout into its
 * fields, and unbind clears them again. The binding has to be created after the layout is
 * inflated, and unbind may run only once.
 */
package com.ixveza.secretmeet.view.community.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.widget.NoScrollViewPager;

public class IncomeTotalFragment_ViewBinding implements Unbinder {
  private IncomeTotalFragment target;

  public IncomeTotalFragment_ViewBinding(IncomeTotalFragment target, View source) {
    this.target = target;

    // If a view is missing or has another class, the lookup throws an IllegalStateException naming
    // the quoted field.
    target.tvYesterday = Utils.findRequiredViewAsType(source, R.id.tv_yesterday, "field 'tvYesterday'", TextView.class);
    target.tvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToday'", TextView.class);
    target.layoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layoutTab'", LinearLayout.class);
    // The pager is bound as NoScrollViewPager, so the layout must declare that class for this id.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.tvTodayDiff = Utils.findRequiredViewAsType(source, R.id.tv_today_diff, "field 'tvTodayDiff'", TextView.class);
    target.tvTodayIncome = Utils.findRequiredViewAsType(source, R.id.tv_today_income, "field 'tvTodayIncome'", TextView.class);
    target.layoutIncome = Utils.findRequiredViewAsType(source, R.id.layout_income, "field 'layoutIncome'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    IncomeTotalFragment target = this.target;
    // A second unbind throws here, because the target field was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor is cleared here, and the two lists must stay in step.
    target.tvYesterday = null;
    target.tvToday = null;
    target.layoutTab = null;
    target.viewPager = null;
    target.tvTodayDiff = null;
    target.tvTodayIncome = null;
    target.layoutIncome = null;
  }
}

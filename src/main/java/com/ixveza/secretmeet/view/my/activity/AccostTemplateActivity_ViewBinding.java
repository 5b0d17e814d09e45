/*
 * Connects AccostTemplateActivity's three tab TextViews and its NoScrollViewPager by id with
 * ButterKnife, and unbind clears those four fields. No click listeners are attached here, because
 * the activity sets its own tab listeners in initData.
 */
package com.ixveza.secretmeet.view.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.widget.NoScrollViewPager;

public class AccostTemplateActivity_ViewBinding implements Unbinder {
  private AccostTemplateActivity target;

  public AccostTemplateActivity_ViewBinding(AccostTemplateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccostTemplateActivity_ViewBinding(AccostTemplateActivity target, View source) {
    this.target = target;

    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    target.tvPhoto = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'tvPhoto'", TextView.class);
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    AccostTemplateActivity target = this.target;
    // target is set to null before the fields are cleared, so calling unbind a second time throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRecommend = null;
    target.tvPhoto = null;
    target.tvNew = null;
    target.viewPager = null;
  }
}

/*
 * Binds the charm screen's nickname text, level text, remaining-points text and progress bar onto
 * a CharmLevelActivity for ButterKnife. It binds fields only, with no listeners, and unbind()
 * clears them once.
 */
package com.ixveza.secretmeet.view.my.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class CharmLevelActivity_ViewBinding implements Unbinder {
  private CharmLevelActivity target;

  public CharmLevelActivity_ViewBinding(CharmLevelActivity target) {
    // Uses the window's decor view, which must already contain the layout.
    this(target, target.getWindow().getDecorView());
  }

  public CharmLevelActivity_ViewBinding(CharmLevelActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the type differs.
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvCharmLevel = Utils.findRequiredViewAsType(source, R.id.tv_charm_level, "field 'tvCharmLevel'", TextView.class);
    target.tvNextLevelRemain = Utils.findRequiredViewAsType(source, R.id.tv_next_level_remain, "field 'tvNextLevelRemain'", TextView.class);
    target.progressBarCrowdFund = Utils.findRequiredViewAsType(source, R.id.progress_bar_crowd_fund, "field 'progressBarCrowdFund'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CharmLevelActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNickname = null;
    target.tvCharmLevel = null;
    target.tvNextLevelRemain = null;
    target.progressBarCrowdFund = null;
  }
}

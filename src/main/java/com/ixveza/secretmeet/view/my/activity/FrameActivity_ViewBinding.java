/*
 * Binds FrameActivity's five annotated fields to views in its window, throwing if an id is missing
 * or has the wrong type. unbind nulls those fields again and is allowed only once per binding. No
 * click listeners are attached here; the activity sets its own in initData.
 */
package com.ixveza.secretmeet.view.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.widget.NoScrollViewPager;

public class FrameActivity_ViewBinding implements Unbinder {
  private FrameActivity target;

  public FrameActivity_ViewBinding(FrameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FrameActivity_ViewBinding(FrameActivity target, View source) {
    this.target = target;

    target.loginTitle = Utils.findRequiredViewAsType(source, R.id.login_title, "field 'loginTitle'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.tvFrame = Utils.findRequiredViewAsType(source, R.id.tv_frame, "field 'tvFrame'", TextView.class);
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
  }

  @Override
  public void unbind() {
    FrameActivity target = this.target;
    // Because target is cleared first, a second unbind throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginTitle = null;
    target.rlTitle = null;
    target.viewPager = null;
    target.tvFrame = null;
    target.tvChat = null;
  }
}

/*
 * Binds BagActivity's view pager and its two tab text views by id and releases them, acting as
 * ButterKnife's Unbinder. A missing view or one of the wrong type makes the lookup fail, and
 * unbind clears the fields and throws if called a second time.
 */
package com.ixveza.secretmeet.view.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.widget.NoScrollViewPager;

public class BagActivity_ViewBinding implements Unbinder {
  private BagActivity target;

  public BagActivity_ViewBinding(BagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BagActivity_ViewBinding(BagActivity target, View source) {
    this.target = target;

    // The pager is looked up as NoScrollViewPager, so the view_pager view in the layout must be of
    // that class.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.tvFrame = Utils.findRequiredViewAsType(source, R.id.tv_frame, "field 'tvFrame'", TextView.class);
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
  }

  @Override
  public void unbind() {
    BagActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvFrame = null;
    target.tvChat = null;
  }
}

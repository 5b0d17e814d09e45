/*
 * Binds the screen's ten views by id into the activity's fields and clears them again on unbind,
 * so the activity's view fields are usable only between the constructor and unbind().
 */
package com.ixveza.secretmeet.view.microphone.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class CallGameActivity_ViewBinding implements Unbinder {
  private CallGameActivity target;

  public CallGameActivity_ViewBinding(CallGameActivity target) {
    // Uses the window's decor view as the root, so the lookup covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public CallGameActivity_ViewBinding(CallGameActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing or the view has
    // another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    target.tvMatchButton = Utils.findRequiredViewAsType(source, R.id.tv_match_button, "field 'tvMatchButton'", TextView.class);
    target.avatar1 = Utils.findRequiredViewAsType(source, R.id.avatar1, "field 'avatar1'", ImageView.class);
    target.avatar2 = Utils.findRequiredViewAsType(source, R.id.avatar2, "field 'avatar2'", ImageView.class);
    target.avatar3 = Utils.findRequiredViewAsType(source, R.id.avatar3, "field 'avatar3'", ImageView.class);
    target.avatar4 = Utils.findRequiredViewAsType(source, R.id.avatar4, "field 'avatar4'", ImageView.class);
    target.avatar5 = Utils.findRequiredViewAsType(source, R.id.avatar5, "field 'avatar5'", ImageView.class);
    target.tvSummonTime = Utils.findRequiredViewAsType(source, R.id.tv_summon_time, "field 'tvSummonTime'", TextView.class);
  }

  @Override
  public void unbind() {
    CallGameActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views.
    target.title = null;
    target.ivBack = null;
    target.tvRule = null;
    target.tvMatchButton = null;
    target.avatar1 = null;
    target.avatar2 = null;
    target.avatar3 = null;
    target.avatar4 = null;
    target.avatar5 = null;
    target.tvSummonTime = null;
  }
}

/*
 * Connects a SexDialogFragment to its view by looking up six views by id and storing them in the
 * fragment's fields; unbind clears them again. No click listeners are attached here, since the
 * fragment sets its own in onViewCreated.
 */
package com.ixveza.secretmeet.view.login.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.widget.RoundImageView;

public class SexDialogFragment_ViewBinding implements Unbinder {
  private SexDialogFragment target;

  @UiThread
  public SexDialogFragment_ViewBinding(SexDialogFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, so a missing view
    // fails at bind time rather than at first use.
    target.ivLoginBoy = Utils.findRequiredViewAsType(source, R.id.iv_login_boy, "field 'ivLoginBoy'", RoundImageView.class);
    target.layoutLoginBoy = Utils.findRequiredViewAsType(source, R.id.layout_login_boy, "field 'layoutLoginBoy'", LinearLayout.class);
    target.ivLoginGirl = Utils.findRequiredViewAsType(source, R.id.iv_login_girl, "field 'ivLoginGirl'", RoundImageView.class);
    target.layoutLoginGirl = Utils.findRequiredViewAsType(source, R.id.layout_login_girl, "field 'layoutLoginGirl'", LinearLayout.class);
    target.tvLoginBoy = Utils.findRequiredViewAsType(source, R.id.tv_login_boy, "field 'tvLoginBoy'", TextView.class);
    target.tvLoginGirl = Utils.findRequiredViewAsType(source, R.id.tv_login_girl, "field 'tvLoginGirl'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SexDialogFragment target = this.target;
    // target is cleared before the fields, so calling unbind twice throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the view hierarchy it no longer owns.
    target.ivLoginBoy = null;
    target.layoutLoginBoy = null;
    target.ivLoginGirl = null;
    target.layoutLoginGirl = null;
    target.tvLoginBoy = null;
    target.tvLoginGirl = null;
  }
}

/*
 * Binds the single tv_confirm text view onto a ConfirmCancelActivity; the activity attaches its
 * click listener itself.
 */
package com.ixveza.secretmeet.view.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class ConfirmCancelActivity_ViewBinding implements Unbinder {
  private ConfirmCancelActivity target;

  public ConfirmCancelActivity_ViewBinding(ConfirmCancelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmCancelActivity_ViewBinding(ConfirmCancelActivity target, View source) {
    this.target = target;

    // Throws, naming tvConfirm, if the view is absent or not a TextView.
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    ConfirmCancelActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConfirm = null;
  }
}

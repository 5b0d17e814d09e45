/*
 * Connects BdsmDialogFragment's three view fields to views in the inflated layout and clears them
 * again on unbind. The constructor looks up each id in source and fails if a view is missing or
 * has another type. unbind nulls the fields, and a second call to it throws IllegalStateException.
 */
package com.ixveza.secretmeet.view.my.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.ixveza.secretmeet.R;

public class BdsmDialogFragment_ViewBinding implements Unbinder {
  private BdsmDialogFragment target;

  public BdsmDialogFragment_ViewBinding(BdsmDialogFragment target, View source) {
    this.target = target;

    target.flexBoxLayout1 = Utils.findRequiredViewAsType(source, R.id.flexBoxLayout1, "field 'flexBoxLayout1'", FlexboxLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    BdsmDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flexBoxLayout1 = null;
    target.tvCancel = null;
    target.tvSubmit = null;
  }
}

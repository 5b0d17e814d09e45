/*
 * Wires NewGuideDialogFragment's tv_button and tv_close clicks to onViewClicked with debouncing
 * listeners. No fields are bound, so unbind only removes those listeners.
 */
package com.ixveza.secretmeet.view.community.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class NewGuideDialogFragment_ViewBinding implements Unbinder {
  private NewGuideDialogFragment target;

  private View viewButton;

  private View viewClose;

  /**
   * findRequiredView throws if either id is missing from source.
   */
  public NewGuideDialogFragment_ViewBinding(final NewGuideDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_button, "method 'onViewClicked'");
    viewButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewGuideDialogFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewButton.setOnClickListener(null);
    viewButton = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}

/*
 * Attaches a debounced click listener to the dialog's image button that forwards to onViewClicked,
 * and detaches it in unbind. No view fields are assigned; only the click is wired, so the layout
 * must contain that button id or binding throws.
 */
package com.ixveza.secretmeet.view.home.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class BoyFirstInDialogFragment_ViewBinding implements Unbinder {
  private BoyFirstInDialogFragment target;

  private View viewIvDialogButton;

  public BoyFirstInDialogFragment_ViewBinding(final BoyFirstInDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_dialog_button, "method 'onViewClicked'");
    viewIvDialogButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, so the binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewIvDialogButton.setOnClickListener(null);
    viewIvDialogButton = null;
  }
}

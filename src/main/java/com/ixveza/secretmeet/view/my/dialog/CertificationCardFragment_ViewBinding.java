/*
 * Wires button1 and button2 of the certification dialog to onViewClicked through debounced click
 * listeners and removes them on unbind. The target has no view fields, so unbind clears only
 * target and the two stored views. A second call to unbind throws IllegalStateException.
 */
package com.ixveza.secretmeet.view.my.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class CertificationCardFragment_ViewBinding implements Unbinder {
  private CertificationCardFragment target;

  private View button1View;

  private View button2View;

  public CertificationCardFragment_ViewBinding(final CertificationCardFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button1, "method 'onViewClicked'");
    button1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button2, "method 'onViewClicked'");
    button2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listeners stops the views from holding the fragment through their anonymous
    // click handlers.
    button1View.setOnClickListener(null);
    button1View = null;
    button2View.setOnClickListener(null);
    button2View = null;
  }
}

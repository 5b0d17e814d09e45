/*
 * Wires the fragment's two buttons to its single click handler and removes that wiring again. The
 * constructor finds each button in the source view, keeps it in a field and installs a debouncing
 * listener. unbind may run only once; it drops the target and detaches both listeners.
 */
package com.ixveza.secretmeet.view.microphone.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class RechargeNoticeFragment_ViewBinding implements Unbinder {
  private RechargeNoticeFragment target;

  private View viewButton1;

  private View viewButton2;

  public RechargeNoticeFragment_ViewBinding(final RechargeNoticeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button1, "method 'onViewClicked'");
    viewButton1 = view;
    // Both buttons share onViewClicked, which receives the clicked view so it can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button2, "method 'onViewClicked'");
    viewButton2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The anonymous listeners capture the fragment, so detaching them releases it from the
    // buttons.
    viewButton1.setOnClickListener(null);
    viewButton1 = null;
    viewButton2.setOnClickListener(null);
    viewButton2 = null;
  }
}

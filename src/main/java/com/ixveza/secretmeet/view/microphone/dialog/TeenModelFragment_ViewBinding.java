/*
 * Routes clicks on the cancel and confirm views of a TeenModelFragment to its onViewClicked
 * method. It keeps both views so that unbind can detach their listeners. unbind must be called at
 * most once.
 */
package com.ixveza.secretmeet.view.microphone.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class TeenModelFragment_ViewBinding implements Unbinder {
  private TeenModelFragment target;

  private View cancelView;

  private View confirmView;

  public TeenModelFragment_ViewBinding(final TeenModelFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no tv_cancel; the quoted text names only the method, because the
    // fragment has no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    confirmView = view;
    // Both views share one handler, which decides by view id whether confirm or cancel was
    // pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TeenModelFragment target = this.target;
    // A second unbind throws instead of dereferencing the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}

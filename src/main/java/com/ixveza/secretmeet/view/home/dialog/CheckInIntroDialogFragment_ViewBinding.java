/*
 * Binds CheckInIntroDialogFragment to its layout. The constructor sets the rule text field and
 * puts a debounced listener on the close button that calls onViewClicked. unbind clears the field
 * and the listener and may be called only once.
 */
package com.ixveza.secretmeet.view.home.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class CheckInIntroDialogFragment_ViewBinding implements Unbinder {
  private CheckInIntroDialogFragment target;

  private View view;

  public CheckInIntroDialogFragment_ViewBinding(final CheckInIntroDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this view, so the layout and the fragment must keep the same ids.
    target.tvCheckInRule = Utils.findRequiredViewAsType(source, R.id.tv_check_in_rule, "field 'tvCheckInRule'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_check_in_rule_button, "method 'onViewClicked'");
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CheckInIntroDialogFragment target = this.target;
    // A second unbind call fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCheckInRule = null;

    // Detaching the listener means the button no longer references the fragment.
    view.setOnClickListener(null);
    view = null;
  }
}

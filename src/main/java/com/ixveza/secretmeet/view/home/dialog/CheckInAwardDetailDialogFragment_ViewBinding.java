/*
 * Binds the award container to the dialog's field and sends clicks on the hover image to
 * onViewClicked through a debounced listener. unbind clears both and can be called once. A layout
 * missing either id makes binding throw with the quoted field name.
 */
package com.ixveza.secretmeet.view.home.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class CheckInAwardDetailDialogFragment_ViewBinding implements Unbinder {
  private CheckInAwardDetailDialogFragment target;

  private View viewIvCheckInAwardDetailHover;

  public CheckInAwardDetailDialogFragment_ViewBinding(
      final CheckInAwardDetailDialogFragment target, View source) {
    this.target = target;

    View view;
    // The container must be a LinearLayout, since the dialog adds rows to it directly.
    target.layoutAwardDetail = Utils.findRequiredViewAsType(source, R.id.layout_award_detail, "field 'layoutAwardDetail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_check_in_award_detail_hover, "method 'onViewClicked'");
    viewIvCheckInAwardDetailHover = view;
    // Debouncing suppresses rapid repeat taps, so a double tap does not dismiss twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CheckInAwardDetailDialogFragment target = this.target;
    // A second unbind throws, so the binding can only be cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutAwardDetail = null;

    // Detaching the listener stops the hover image from holding a reference back to the fragment.
    viewIvCheckInAwardDetailHover.setOnClickListener(null);
    viewIvCheckInAwardDetailHover = null;
  }
}

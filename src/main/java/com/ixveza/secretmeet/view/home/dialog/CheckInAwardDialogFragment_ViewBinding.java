/*
 * Connects CheckInAwardDialogFragment to its inflated layout. The constructor looks up the three
 * display views and attaches a debounced click listener to the award button that forwards to
 * onViewClicked; unbind clears those references. The constructor needs the inflated view, and
 * unbind may run only once.
 */
package com.ixveza.secretmeet.view.home.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class CheckInAwardDialogFragment_ViewBinding implements Unbinder {
  private CheckInAwardDialogFragment target;

  private View view;

  public CheckInAwardDialogFragment_ViewBinding(final CheckInAwardDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has another type, so the layout
    // and the fragment must keep matching ids.
    target.ivCheckInAwardIcon = Utils.findRequiredViewAsType(source, R.id.iv_check_in_award_icon, "field 'ivCheckInAwardIcon'", ImageView.class);
    target.tvCheckInAwardName = Utils.findRequiredViewAsType(source, R.id.tv_check_in_award_name, "field 'tvCheckInAwardName'", TextView.class);
    target.tvCheckInAwardDayCount = Utils.findRequiredViewAsType(source, R.id.tv_check_in_award_day_count, "field 'tvCheckInAwardDayCount'", TextView.class);
    // The button is kept in a field so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_check_in_award_hover, "method 'onViewClicked'");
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
    CheckInAwardDialogFragment target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCheckInAwardIcon = null;
    target.tvCheckInAwardName = null;
    target.tvCheckInAwardDayCount = null;

    // Removing the listener means the button no longer holds the fragment through it.
    view.setOnClickListener(null);
    view = null;
  }
}

/*
 * Wires CheckInDialogFragment to its layout. The constructor fills five view fields and attaches a
 * debounced click listener to each of four clickable views: the rule text, the check-in button,
 * the my-award text and the close button. Every listener forwards to onViewClicked, which tells
 * them apart by id. Each clickable view is kept in its own field so that unbind can detach its
 * listener, and unbind also nulls the fragment's view fields.
 */
package com.ixveza.secretmeet.view.home.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.ixveza.secretmeet.R;

public class CheckInDialogFragment_ViewBinding implements Unbinder {
  private CheckInDialogFragment target;

  /**
   * The field names do not follow binding order: view is the rule text, view2 the check-in button,
   * view4 the my-award text and view3 the close button.
   */
  private View view;

  private View view2;

  private View view4;

  private View view3;

  public CheckInDialogFragment_ViewBinding(final CheckInDialogFragment target, View source) {
    this.target = target;

    View view;
    target.tvCheckInDay = Utils.findRequiredViewAsType(source, R.id.tv_check_in_day, "field 'tvCheckInDay'", TextView.class);
    // A view that is both a field and a click target is looked up once and then cast. A wrong view
    // type fails with the field's description.
    view = Utils.findRequiredView(source, R.id.tv_check_in_rule, "field 'tvCheckInRule' and method 'onViewClicked'");
    target.tvCheckInRule = Utils.castView(view, R.id.tv_check_in_rule, "field 'tvCheckInRule'", TextView.class);
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutCheckInAward = Utils.findRequiredViewAsType(source, R.id.layout_check_in_award, "field 'layoutCheckInAward'", FlexboxLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_check_in_hover, "field 'ivCheckInHover' and method 'onViewClicked'");
    target.ivCheckInHover = Utils.castView(view, R.id.iv_check_in_hover, "field 'ivCheckInHover'", ImageView.class);
    this.view2 = view;
    // The debouncing listener ignores a click that arrives while an earlier click is still being
    // handled, which adds to the check-in flag in keeping to one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_in_my_award, "field 'tvCheckInMyAward' and method 'onViewClicked'");
    target.tvCheckInMyAward = Utils.castView(view, R.id.tv_check_in_my_award, "field 'tvCheckInMyAward'", TextView.class);
    this.view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The close button has no field in the fragment, only a listener.
    view = Utils.findRequiredView(source, R.id.iv_check_in_close, "method 'onViewClicked'");
    this.view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CheckInDialogFragment target = this.target;
    // Throws if unbind is called twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCheckInDay = null;
    target.tvCheckInRule = null;
    target.layoutCheckInAward = null;
    target.ivCheckInHover = null;
    target.tvCheckInMyAward = null;

    // Each listener is removed before its reference is dropped, so the views stop holding the
    // fragment through their listeners.
    view.setOnClickListener(null);
    view = null;
    view2.setOnClickListener(null);
    view2 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view3.setOnClickListener(null);
    view3 = null;
  }
}

/*
 * Wires the three views of ReportMissAppointmentDialog to its fields and sends each tap to its
 * single onClick, which tells them apart by id; unbind clears the fields and listeners.
 */
package com.ixveza.secretmeet.view.club.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class ReportMissAppointmentDialog_ViewBinding implements Unbinder {
  private ReportMissAppointmentDialog target;

  private View viewClose;

  private View viewCancel;

  private View viewReport;

  public ReportMissAppointmentDialog_ViewBinding(final ReportMissAppointmentDialog target,
      View source) {
    this.target = target;

    View view;
    // Each view is looked up once, cast to the field's type, kept for unbind and given a
    // debouncing click listener. A missing id or a view of the wrong class fails here, with the
    // quoted description in the error.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'tvReport' and method 'onClick'");
    target.tvReport = Utils.castView(view, R.id.tv_report, "field 'tvReport'", TextView.class);
    viewReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ReportMissAppointmentDialog target = this.target;
    // A second unbind throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvReport = null;
    target.tvCancel = null;

    // Removing the listeners keeps the views from holding the dialog after unbinding.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewReport.setOnClickListener(null);
    viewReport = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}

/*
 * Binds CommonSampleDialogFragment's title, content and confirm views from a view tree and routes
 * confirm taps to onViewClicked through a debouncing listener. unbind sets those fields back to
 * null, detaches the listener and refuses a second call.
 */
package com.ixveza.secretmeet.view.club.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class CommonSampleDialogFragment_ViewBinding implements Unbinder {
  private CommonSampleDialogFragment target;

  private View viewTvConfirm;

  public CommonSampleDialogFragment_ViewBinding(final CommonSampleDialogFragment target,
      View source) {
    this.target = target;

    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
    target.tvDialogContent = Utils.findRequiredViewAsType(source, R.id.tv_dialog_content, "field 'tvDialogContent'", TextView.class);
    View view;
    // The confirm view is looked up once, then assigned to the fragment field and also kept in
    // viewTvConfirm so that unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CommonSampleDialogFragment target = this.target;
    // The target is cleared before the fields, so a repeated call is caught by this null check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogTitle = null;
    target.tvDialogContent = null;
    target.tvConfirm = null;

    // Detaching the listener drops the anonymous listener's hold on the fragment.
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}

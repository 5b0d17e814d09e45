/*
 * Connects ClubCommonDialogFragment's Butter Knife fields and click handler to a view tree and can
 * undo that. The constructor looks up the message, cancel and confirm views in source, stores them
 * on the target, and routes both buttons to onViewClicked through debouncing listeners. unbind
 * clears those fields and listeners and works only once per binding.
 */
package com.ixveza.secretmeet.view.club.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class ClubCommonDialogFragment_ViewBinding implements Unbinder {
  private ClubCommonDialogFragment target;

  private View viewTvCancel;

  private View viewTvConfirm;

  /**
   * The Utils lookups throw when an id is missing or has the wrong view type, and the quoted field
   * text names the culprit in the message.
   */
  public ClubCommonDialogFragment_ViewBinding(final ClubCommonDialogFragment target,
      View source) {
    this.target = target;

    target.tvDialogContent = Utils.findRequiredViewAsType(source, R.id.tv_dialog_content, "field 'tvDialogContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    // The cancel view is kept separately so that unbind can detach its listener even after the
    // fragment field is cleared.
    viewTvCancel = view;
    // The debouncing listener ignores a rapid repeat tap, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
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
    ClubCommonDialogFragment target = this.target;
    // A second unbind throws, because the first call has already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogContent = null;
    target.tvCancel = null;
    target.tvConfirm = null;

    // Removing the listeners drops the anonymous listeners' captured reference to the fragment.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}

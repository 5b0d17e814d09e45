/*
 * Wires the dialog's view fields to views in the inflated layout and sends clicks on both buttons
 * to onViewClicked, then reverses all of it in unbind. Each lookup fails with an exception naming
 * the quoted field when the id is absent or the view has the wrong type, so a layout missing any
 * of these ids cannot open the dialog.
 */
package com.ixveza.secretmeet.view.home.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class AuthenticationDialogFragment_ViewBinding implements Unbinder {
  private AuthenticationDialogFragment target;

  /**
   * Kept so unbind can still reach the buttons and detach their listeners after the target's
   * fields are cleared.
   */
  private View viewTvButtonFirst;

  private View viewTvButtonSecond;

  public AuthenticationDialogFragment_ViewBinding(final AuthenticationDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
    target.tvDialogContent = Utils.findRequiredViewAsType(source, R.id.tv_dialog_content, "field 'tvDialogContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_button_first, "field 'tvButtonFirst' and method 'onViewClicked'");
    target.tvButtonFirst = Utils.castView(view, R.id.tv_button_first, "field 'tvButtonFirst'", TextView.class);
    viewTvButtonFirst = view;
    // The debouncing listener suppresses rapid repeat taps, so one double tap does not route and
    // dismiss twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_button_second, "field 'tvButtonSecond' and method 'onViewClicked'");
    target.tvButtonSecond = Utils.castView(view, R.id.tv_button_second, "field 'tvButtonSecond'", TextView.class);
    viewTvButtonSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPhotoDesc = Utils.findRequiredViewAsType(source, R.id.tv_photo_desc, "field 'tvPhotoDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    AuthenticationDialogFragment target = this.target;
    // Unbinding is single-use; a second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogTitle = null;
    target.tvDialogContent = null;
    target.tvButtonFirst = null;
    target.tvButtonSecond = null;
    target.tvPhotoDesc = null;

    // Removing the listeners drops the references they hold to the fragment, letting it be
    // collected after its views are gone.
    viewTvButtonFirst.setOnClickListener(null);
    viewTvButtonFirst = null;
    viewTvButtonSecond.setOnClickListener(null);
    viewTvButtonSecond = null;
  }
}

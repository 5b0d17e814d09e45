/*
 * Connects a PersonalDialogFragment to its inflated view: the constructor looks up the content
 * text view and the two buttons by id, and unbind undoes all of it. Both buttons call
 * onViewClicked through DebouncingOnClickListener, which drops clicks that arrive right after one
 * it has just passed on.
 */
package com.ixveza.secretmeet.view.login.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class PersonalDialogFragment_ViewBinding implements Unbinder {
  private PersonalDialogFragment target;

  /**
   * Cancel button, kept so unbind can remove its listener.
   */
  private View view7f090601;

  /**
   * Confirm button, kept for the same reason.
   */
  private View view7f09063d;

  @UiThread
  public PersonalDialogFragment_ViewBinding(final PersonalDialogFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or the view has another
    // type, so a layout change fails here at bind time.
    target.tvDialogContent = Utils.findRequiredViewAsType(source, R.id.tv_dialog_content, "field 'tvDialogContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view7f090601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    view7f09063d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalDialogFragment target = this.target;
    // Clearing target first makes a second unbind fail fast; removing the listeners stops the
    // buttons from pointing back at the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogContent = null;

    view7f090601.setOnClickListener(null);
    view7f090601 = null;
    view7f09063d.setOnClickListener(null);
    view7f09063d = null;
  }
}

/*
 * Connects MessageMenuDialogFragment's fields and click handler to views found in an inflated
 * layout. The constructor looks up the recall, copy and cancel views and stores the first two in
 * the fragment's fields. It also gives each view a debouncing listener that passes the tapped view
 * to onViewClicked. unbind undoes all of this and may succeed only once.
 */
package com.ixveza.secretmeet.view.club.dialog;

import com.ixveza.secretmeet.R;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class MessageMenuDialogFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null here means the bindings are already gone.
   */
  private MessageMenuDialogFragment target;

  /**
   * Each view is kept here as well so unbind can remove its listener, including the cancel view,
   * which has no field in the fragment.
   */
  private View viewRecall;

  private View viewCopy;

  private View viewCancel;

  public MessageMenuDialogFragment_ViewBinding(final MessageMenuDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source lacks the id, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_recall, "field 'tvRecall' and method 'onViewClicked'");
    target.tvRecall = Utils.castView(view, R.id.tv_recall, "field 'tvRecall'", TextView.class);
    viewRecall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    viewCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cancel is only looked up for its click listener, with no cast or field assignment, because
    // the fragment keeps no reference to it.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageMenuDialogFragment target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRecall = null;
    target.tvCopy = null;

    viewRecall.setOnClickListener(null);
    viewRecall = null;
    viewCopy.setOnClickListener(null);
    viewCopy = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}

/*
 * Assigns the popup's title and content fields from the inflated layout by id, throwing if either
 * view is missing or is not a TextView. unbind nulls both fields and may run only once.
 */
package com.ixveza.secretmeet.view.microphone.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class SummonIntroDialogFragment_ViewBinding implements Unbinder {
  private SummonIntroDialogFragment target;

  public SummonIntroDialogFragment_ViewBinding(SummonIntroDialogFragment target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    SummonIntroDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.title = null;
  }
}

/*
 * Wires FunTagDialogFragment's eight view fields to the views in its inflated layout, and clears
 * them again on unbind.
 */
package com.ixveza.secretmeet.view.my.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.ixveza.secretmeet.R;

public class FunTagDialogFragment_ViewBinding implements Unbinder {
  private FunTagDialogFragment target;

  /**
   * Each lookup uses Utils.findRequiredViewAsType, which throws an exception naming the field when
   * the id is missing or the view has another type, so the layout must contain all eight ids.
   */
  public FunTagDialogFragment_ViewBinding(FunTagDialogFragment target, View source) {
    this.target = target;

    target.flexBoxLayout1 = Utils.findRequiredViewAsType(source, R.id.flexBoxLayout1, "field 'flexBoxLayout1'", FlexboxLayout.class);
    target.flexBoxLayout2 = Utils.findRequiredViewAsType(source, R.id.flexBoxLayout2, "field 'flexBoxLayout2'", FlexboxLayout.class);
    target.tvTag1 = Utils.findRequiredViewAsType(source, R.id.tv_tag_1, "field 'tvTag1'", TextView.class);
    target.tvTag2 = Utils.findRequiredViewAsType(source, R.id.tv_tag_2, "field 'tvTag2'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvRandom1 = Utils.findRequiredViewAsType(source, R.id.tv_random_1, "field 'tvRandom1'", TextView.class);
    target.tvRandom2 = Utils.findRequiredViewAsType(source, R.id.tv_random_2, "field 'tvRandom2'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target reference is cleared first, so a second unbind throws instead of running again.
    // Afterwards the fragment's view fields are null and must not be used until a new binding is
    // made.
    FunTagDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flexBoxLayout1 = null;
    target.flexBoxLayout2 = null;
    target.tvTag1 = null;
    target.tvTag2 = null;
    target.tvCancel = null;
    target.tvSubmit = null;
    target.tvRandom1 = null;
    target.tvRandom2 = null;
  }
}

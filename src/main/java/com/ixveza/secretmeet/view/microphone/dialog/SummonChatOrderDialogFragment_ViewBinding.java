/*
 * Fills the dialog's five view fields from the inflated layout and clears them again. The
 * constructor assigns each field by id with a type check and throws if a view is missing or has
 * the wrong type. unbind may run only once and nulls every field, so the fragment holds no views
 * afterwards.
 */
package com.ixveza.secretmeet.view.microphone.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.ixveza.secretmeet.R;

public class SummonChatOrderDialogFragment_ViewBinding implements Unbinder {
  private SummonChatOrderDialogFragment target;

  public SummonChatOrderDialogFragment_ViewBinding(SummonChatOrderDialogFragment target,
      View source) {
    this.target = target;

    target.etText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", EditText.class);
    target.flexBoxLayout = Utils.findRequiredViewAsType(source, R.id.flexBoxLayout, "field 'flexBoxLayout'", FlexboxLayout.class);
    target.tvFreeIntro = Utils.findRequiredViewAsType(source, R.id.tv_free_intro, "field 'tvFreeIntro'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvInputInfo = Utils.findRequiredViewAsType(source, R.id.tv_input_info, "field 'tvInputInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    SummonChatOrderDialogFragment target = this.target;
    // A second unbind throws. The local copy keeps the fragment reachable so its fields can be
    // cleared after this.target is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etText = null;
    target.flexBoxLayout = null;
    target.tvFreeIntro = null;
    target.tvSubmit = null;
    target.tvInputInfo = null;
  }
}

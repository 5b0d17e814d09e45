/*
 * ButterKnife-style binder for ChatOrderOldActivity. The constructor finds each required view by
 * id in the given root, or in the window's decor view when no root is passed, and writes it into
 * the activity's fields. unbind nulls those fields and drops the target, so a second unbind call
 * throws IllegalStateException. findRequiredViewAsType fails if a view id is missing or has the
 * wrong type.
 */
package com.ixveza.secretmeet.view.microphone.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.ixveza.secretmeet.R;

public class ChatOrderOldActivity_ViewBinding implements Unbinder {
  private ChatOrderOldActivity target;

  public ChatOrderOldActivity_ViewBinding(ChatOrderOldActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatOrderOldActivity_ViewBinding(ChatOrderOldActivity target, View source) {
    this.target = target;

    target.etText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", EditText.class);
    target.flexBoxLayout = Utils.findRequiredViewAsType(source, R.id.flexBoxLayout, "field 'flexBoxLayout'", FlexboxLayout.class);
    target.tvFreeIntro = Utils.findRequiredViewAsType(source, R.id.tv_free_intro, "field 'tvFreeIntro'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvInputInfo = Utils.findRequiredViewAsType(source, R.id.tv_input_info, "field 'tvInputInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatOrderOldActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etText = null;
    target.flexBoxLayout = null;
    target.tvFreeIntro = null;
    target.tvSubmit = null;
    target.tvInputInfo = null;
  }
}

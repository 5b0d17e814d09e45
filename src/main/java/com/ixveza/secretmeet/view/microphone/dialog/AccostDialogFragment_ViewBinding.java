/*
 * Butter Knife binder for AccostDialogFragment: the constructor looks up six views by id in the
 * inflated layout and assigns them to the fragment's fields, and unbind clears those fields again.
 */
package com.ixveza.secretmeet.view.microphone.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class AccostDialogFragment_ViewBinding implements Unbinder {
  private AccostDialogFragment target;

  public AccostDialogFragment_ViewBinding(AccostDialogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.ivAccostAvatar = Utils.findRequiredViewAsType(source, R.id.iv_accost_avatar, "field 'ivAccostAvatar'", ImageView.class);
    target.tvAccostName = Utils.findRequiredViewAsType(source, R.id.tv_accost_name, "field 'tvAccostName'", TextView.class);
    target.tvButton = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'tvButton'", TextView.class);
    target.tvVoice = Utils.findRequiredViewAsType(source, R.id.tv_voice, "field 'tvVoice'", TextView.class);
    target.tvImage = Utils.findRequiredViewAsType(source, R.id.tv_image, "field 'tvImage'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
  }

  @Override
  public void unbind() {
    AccostDialogFragment target = this.target;
    // A second unbind call throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAccostAvatar = null;
    target.tvAccostName = null;
    target.tvButton = null;
    target.tvVoice = null;
    target.tvImage = null;
    target.tvText = null;
  }
}

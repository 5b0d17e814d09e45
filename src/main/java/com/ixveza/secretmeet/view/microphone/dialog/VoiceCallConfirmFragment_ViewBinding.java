/*
 * Fills the four view fields of a VoiceCallConfirmFragment from its inflated layout and clears
 * them again in unbind. No click listeners are bound here; the fragment sets its own.
 */
package com.ixveza.secretmeet.view.microphone.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class VoiceCallConfirmFragment_ViewBinding implements Unbinder {
  private VoiceCallConfirmFragment target;

  public VoiceCallConfirmFragment_ViewBinding(VoiceCallConfirmFragment target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or of the wrong type, so the layout must contain
    // all four ids.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvVoicePrice = Utils.findRequiredViewAsType(source, R.id.tv_voice_price, "field 'tvVoicePrice'", TextView.class);
    target.tvAccept = Utils.findRequiredViewAsType(source, R.id.tv_accept, "field 'tvAccept'", TextView.class);
    target.tvRefuse = Utils.findRequiredViewAsType(source, R.id.tv_refuse, "field 'tvRefuse'", TextView.class);
  }

  @Override
  public void unbind() {
    VoiceCallConfirmFragment target = this.target;
    // A second unbind throws; the first one nulls the target reference before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvVoicePrice = null;
    target.tvAccept = null;
    target.tvRefuse = null;
  }
}

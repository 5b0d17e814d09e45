/*
 * Binds the VoiceMatchFragment's avatar, name, accept, refuse and voice-name views by id from a
 * source view, and clears those same fields again in unbind. The constructor does the binding, and
 * unbind can run only once for each binding instance.
 */
package com.ixveza.secretmeet.view.microphone.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class VoiceMatchFragment_ViewBinding implements Unbinder {
  private VoiceMatchFragment target;

  public VoiceMatchFragment_ViewBinding(VoiceMatchFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; tvAccept and tvRefuse
    // are looked up as ImageView.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAccept = Utils.findRequiredViewAsType(source, R.id.tv_accept, "field 'tvAccept'", ImageView.class);
    target.tvRefuse = Utils.findRequiredViewAsType(source, R.id.tv_refuse, "field 'tvRefuse'", ImageView.class);
    target.tvVoiceName = Utils.findRequiredViewAsType(source, R.id.tv_voice_name, "field 'tvVoiceName'", TextView.class);
  }

  @Override
  public void unbind() {
    VoiceMatchFragment target = this.target;
    // A second unbind call fails here, so the fields are not cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvAccept = null;
    target.tvRefuse = null;
    target.tvVoiceName = null;
  }
}

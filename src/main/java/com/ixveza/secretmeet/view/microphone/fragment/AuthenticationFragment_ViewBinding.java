/*
 * Attaches the six views AuthenticationFragment marks with @BindView, looking each one up by id in
 * the source view, and releases them in unbind. The constructor binds them, and unbind clears
 * exactly those fields and detaches the target, so a second unbind throws.
 */
package com.ixveza.secretmeet.view.microphone.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.widget.RoundRectImageView;

public class AuthenticationFragment_ViewBinding implements Unbinder {
  private AuthenticationFragment target;

  public AuthenticationFragment_ViewBinding(AuthenticationFragment target, View source) {
    this.target = target;

    target.tvCheckStatus = Utils.findRequiredViewAsType(source, R.id.tv_check_status, "field 'tvCheckStatus'", TextView.class);
    // The avatar must be a RoundRectImageView, which matches the field's declared type.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundRectImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAuthProgress = Utils.findRequiredViewAsType(source, R.id.tv_auth_progress, "field 'tvAuthProgress'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
  }

  @Override
  public void unbind() {
    AuthenticationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind call hit the state check above.
    this.target = null;

    target.tvCheckStatus = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvAuthProgress = null;
    target.tvConfirm = null;
    target.tvIntro = null;
  }
}

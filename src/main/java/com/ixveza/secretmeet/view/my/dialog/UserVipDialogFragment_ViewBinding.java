/*
 * Binds the four views of the VIP dialog into its fields after inflation and clears them on
 * unbind. Every lookup is required, so a missing id or a view of another type makes construction
 * throw, with the quoted field named in the message. No listeners are set here; the dialog wires
 * its clicks itself in onViewCreated through these fields.
 */
package com.ixveza.secretmeet.view.my.dialog;

import com.ixveza.secretmeet.R;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;


public class UserVipDialogFragment_ViewBinding implements Unbinder {
  private UserVipDialogFragment target;

  public UserVipDialogFragment_ViewBinding(UserVipDialogFragment target, View source) {
    this.target = target;

    target.layoutTemplate = Utils.findRequiredViewAsType(source, R.id.layout_template, "field 'layoutTemplate'", LinearLayout.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.tvUserAgreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
  }

  @Override
  public void unbind() {
    UserVipDialogFragment target = this.target;
    // Unbinding twice throws, because the first call sets the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTemplate = null;
    target.tvConfirm = null;
    target.checkBox = null;
    target.tvUserAgreement = null;
  }
}

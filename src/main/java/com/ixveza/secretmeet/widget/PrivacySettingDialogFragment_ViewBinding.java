/*
 * ButterKnife binding for PrivacySettingDialogFragment: the constructor looks up each annotated
 * view id in the given root view and assigns it to the matching field, and unbind clears those
 * fields again. The constructor must run before the fragment touches its switches, and unbind may
 * run only once.
 */
package com.ixveza.secretmeet.widget;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class PrivacySettingDialogFragment_ViewBinding implements Unbinder {
  private PrivacySettingDialogFragment target;

  public PrivacySettingDialogFragment_ViewBinding(PrivacySettingDialogFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view isn't the declared type, and
    // it names the field in its message.
    target.switchHidePushMsg = Utils.findRequiredViewAsType(source, R.id.switch_hide_push_msg, "field 'switchHidePushMsg'", SwitchButton.class);
    target.switchHideLocation = Utils.findRequiredViewAsType(source, R.id.switch_hide_location, "field 'switchHideLocation'", SwitchButton.class);
    target.switchHideOnlineStatus = Utils.findRequiredViewAsType(source, R.id.switch_hide_online_status, "field 'switchHideOnlineStatus'", SwitchButton.class);
    target.switchHideIdentity = Utils.findRequiredViewAsType(source, R.id.switch_hide_identity, "field 'switchHideIdentity'", SwitchButton.class);
    target.switchClosePush = Utils.findRequiredViewAsType(source, R.id.switch_close_push, "field 'switchClosePush'", SwitchButton.class);
    target.layout_close_push = Utils.findRequiredViewAsType(source, R.id.layout_close_push, "field 'layout_close_push'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PrivacySettingDialogFragment target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nulls are what the fragment's checks on switchClosePush and layout_close_push detect
    // after unbinding.
    target.switchHidePushMsg = null;
    target.switchHideLocation = null;
    target.switchHideOnlineStatus = null;
    target.switchHideIdentity = null;
    target.switchClosePush = null;
    target.layout_close_push = null;
  }
}

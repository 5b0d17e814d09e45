/*
 * Attaches a user-info fragment to the views of its inflated layout and detaches it again. The
 * constructor looks up twelve views by resource id and stores each one in a field of the target,
 * and unbind clears those same fields. The constructor needs the layout to exist already, and
 * unbind may run only once per binding.
 */
package com.ixveza.secretmeet.view.my.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.ixveza.secretmeet.R;

public class UserInfoFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the binding as already cleared.
   */
  private UserInfoFragment target;

  public UserInfoFragment_ViewBinding(UserInfoFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name goes into that error message, so a layout without one of these views fails at bind
    // time.
    target.userInfoLabelTitle = Utils.findRequiredViewAsType(source, R.id.user_info_tv_label_title, "field 'userInfoLabelTitle'", TextView.class);
    target.userInfoFlexBox = Utils.findRequiredViewAsType(source, R.id.user_info_flexbox, "field 'userInfoFlexBox'", FlexboxLayout.class);
    target.tvUserBdsm = Utils.findRequiredViewAsType(source, R.id.tv_user_bdsm, "field 'tvUserBdsm'", TextView.class);
    target.tvMyLabel = Utils.findRequiredViewAsType(source, R.id.tv_my_label, "field 'tvMyLabel'", TextView.class);
    target.tvLikeLabel = Utils.findRequiredViewAsType(source, R.id.tv_like_label, "field 'tvLikeLabel'", TextView.class);
    target.userInfoTvRealAuth = Utils.findRequiredViewAsType(source, R.id.user_info_tv_real_auth, "field 'userInfoTvRealAuth'", TextView.class);
    target.userInfoTvNameAuth = Utils.findRequiredViewAsType(source, R.id.user_info_tv_name_auth, "field 'userInfoTvNameAuth'", TextView.class);
    target.userInfoTvVoiceAuth = Utils.findRequiredViewAsType(source, R.id.user_info_tv_voice_auth, "field 'userInfoTvVoiceAuth'", TextView.class);
    target.tvUserInfoHeight = Utils.findRequiredViewAsType(source, R.id.tv_user_info_height, "field 'tvUserInfoHeight'", TextView.class);
    target.tvUserInfoWeight = Utils.findRequiredViewAsType(source, R.id.tv_user_info_weight, "field 'tvUserInfoWeight'", TextView.class);
    target.tvUserInfoJob = Utils.findRequiredViewAsType(source, R.id.tv_user_info_job, "field 'tvUserInfoJob'", TextView.class);
    target.tvUserInfoCity = Utils.findRequiredViewAsType(source, R.id.tv_user_info_city, "field 'tvUserInfoCity'", TextView.class);
  }

  @Override
  public void unbind() {
    UserInfoFragment target = this.target;
    // A second unbind call fails here instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view field lets the fragment outlive its view hierarchy without keeping those
    // views reachable; this list matches the fields set in the constructor.
    target.userInfoLabelTitle = null;
    target.userInfoFlexBox = null;
    target.tvUserBdsm = null;
    target.tvMyLabel = null;
    target.tvLikeLabel = null;
    target.userInfoTvRealAuth = null;
    target.userInfoTvNameAuth = null;
    target.userInfoTvVoiceAuth = null;
    target.tvUserInfoHeight = null;
    target.tvUserInfoWeight = null;
    target.tvUserInfoJob = null;
    target.tvUserInfoCity = null;
  }
}

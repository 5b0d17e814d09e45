/*
 * Fills VipLevelActivity's view fields from its layout by resource id and clears them again in
 * unbind(), implementing ButterKnife's Unbinder. The fields are assigned directly, and one binding
 * object can be unbound only once.
 */
package com.ixveza.secretmeet.view.my.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class VipLevelActivity_ViewBinding implements Unbinder {
  private VipLevelActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be inflated.
   */
  public VipLevelActivity_ViewBinding(VipLevelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipLevelActivity_ViewBinding(VipLevelActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes ButterKnife throw with the quoted field name,
    // so these entries must match the activity's layout.
    target.tvVipLevel = Utils.findRequiredViewAsType(source, R.id.tv_vip_level, "field 'tvVipLevel'", TextView.class);
    target.layoutUserVip = Utils.findRequiredViewAsType(source, R.id.layout_user_vip, "field 'layoutUserVip'", FrameLayout.class);
    target.tvNextLevelRemain = Utils.findRequiredViewAsType(source, R.id.tv_next_level_remain, "field 'tvNextLevelRemain'", TextView.class);
    target.progressBarCrowdFund = Utils.findRequiredViewAsType(source, R.id.progress_bar_crowd_fund, "field 'progressBarCrowdFund'", ProgressBar.class);
    target.llVipLevel = Utils.findRequiredViewAsType(source, R.id.ll_vip_level, "field 'llVipLevel'", LinearLayout.class);
    target.llFriendLimit = Utils.findRequiredViewAsType(source, R.id.ll_friend_limit, "field 'llFriendLimit'", LinearLayout.class);
    target.llUnLockPrivilege = Utils.findRequiredViewAsType(source, R.id.ll_un_lock_privilege, "field 'llUnLockPrivilege'", LinearLayout.class);
    target.llLockedPrivilege = Utils.findRequiredViewAsType(source, R.id.ll_lock_privilege, "field 'llLockedPrivilege'", LinearLayout.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.layoutManPower = Utils.findRequiredViewAsType(source, R.id.layout_man_power, "field 'layoutManPower'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VipLevelActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled so the activity stops holding views after
    // unbinding.
    target.tvVipLevel = null;
    target.layoutUserVip = null;
    target.tvNextLevelRemain = null;
    target.progressBarCrowdFund = null;
    target.llVipLevel = null;
    target.llFriendLimit = null;
    target.llUnLockPrivilege = null;
    target.llLockedPrivilege = null;
    target.tvNickName = null;
    target.layoutManPower = null;
  }
}

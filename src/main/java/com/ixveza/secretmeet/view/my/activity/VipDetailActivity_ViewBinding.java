/*
 * Connects the views of VipDetailActivity's layout to its fields and later clears them,
 * implementing ButterKnife's Unbinder. A constructor looks up each view by resource id in a root
 * view and assigns it straight into the activity's fields, so those fields must not be private.
 * unbind() drops the activity reference and nulls every field the constructor set, and can run
 * only once per binding object.
 */
package com.ixveza.secretmeet.view.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

/**
 * Holds one activity from construction until unbind(); binding the activity again after unbinding
 * needs a new instance.
 */
public class VipDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind() sets it to null and uses that null to detect a second call.
   */
  private VipDetailActivity target;

  /**
   * Binds against the window's decor view, so the activity's content must already be inflated or
   * the required lookups fail.
   */
  public VipDetailActivity_ViewBinding(VipDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root view, so the same fields can be filled from any view tree that contains
   * these ids.
   */
  public VipDetailActivity_ViewBinding(VipDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required: if an id is absent from the source tree, or the view is not of the
    // named class, ButterKnife throws with the quoted field description in its message, so the
    // layout and these types must stay in step.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rlBtnBack = Utils.findRequiredViewAsType(source, R.id.rl_btn_back, "field 'rlBtnBack'", LinearLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivVipDetail = Utils.findRequiredViewAsType(source, R.id.iv_vip_detail, "field 'ivVipDetail'", ImageView.class);
    target.tvButton = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'tvButton'", TextView.class);
    target.tvVipTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_time, "field 'tvVipTime'", TextView.class);
    target.tvNameVip = Utils.findRequiredViewAsType(source, R.id.tv_name_vip, "field 'tvNameVip'", TextView.class);
    target.tvRetractMessage = Utils.findRequiredViewAsType(source, R.id.tv_retract_message, "field 'tvRetractMessage'", TextView.class);
    target.tvHideRank = Utils.findRequiredViewAsType(source, R.id.tv_hide_rank, "field 'tvHideRank'", TextView.class);
    target.tvHideOnline = Utils.findRequiredViewAsType(source, R.id.tv_hide_online, "field 'tvHideOnline'", TextView.class);
    target.tvHideHistory = Utils.findRequiredViewAsType(source, R.id.tv_hide_history, "field 'tvHideHistory'", TextView.class);
    target.tvMoreEmoji = Utils.findRequiredViewAsType(source, R.id.tv_more_emoji, "field 'tvMoreEmoji'", TextView.class);
    target.tvHideGiftWall = Utils.findRequiredViewAsType(source, R.id.tv_hide_gift_wall, "field 'tvHideGiftWall'", TextView.class);
    target.tvHideRich = Utils.findRequiredViewAsType(source, R.id.tv_hide_rich, "field 'tvHideRich'", TextView.class);
    target.tvHideLocation = Utils.findRequiredViewAsType(source, R.id.tv_hide_location, "field 'tvHideLocation'", TextView.class);
    target.layoutNameVip = Utils.findRequiredViewAsType(source, R.id.layout_name_vip, "field 'layoutNameVip'", LinearLayout.class);
    target.layoutRetractMessage = Utils.findRequiredViewAsType(source, R.id.layout_retract_message, "field 'layoutRetractMessage'", LinearLayout.class);
    target.layoutHideRank = Utils.findRequiredViewAsType(source, R.id.layout_hide_rank, "field 'layoutHideRank'", LinearLayout.class);
    target.layoutHideOnline = Utils.findRequiredViewAsType(source, R.id.layout_hide_online, "field 'layoutHideOnline'", LinearLayout.class);
    target.layoutHideHistory = Utils.findRequiredViewAsType(source, R.id.layout_hide_history, "field 'layoutHideHistory'", LinearLayout.class);
    target.layoutMoreEmoji = Utils.findRequiredViewAsType(source, R.id.layout_more_emoji, "field 'layoutMoreEmoji'", LinearLayout.class);
    target.layoutHideGiftWall = Utils.findRequiredViewAsType(source, R.id.layout_hide_gift_wall, "field 'layoutHideGiftWall'", LinearLayout.class);
    target.layoutHideRich = Utils.findRequiredViewAsType(source, R.id.layout_hide_rich, "field 'layoutHideRich'", LinearLayout.class);
    target.ivHideRich = Utils.findRequiredViewAsType(source, R.id.iv_hide_rich, "field 'ivHideRich'", ImageView.class);
    target.layoutHideLocation = Utils.findRequiredViewAsType(source, R.id.layout_hide_location, "field 'layoutHideLocation'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VipDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields means a repeated call hits the guard above
    // rather than running the clearing again.
    this.target = null;

    // Every field assigned in the constructor is nulled here so the activity no longer holds the
    // views; a field added above needs a matching line in this list.
    target.rlTitle = null;
    target.rlBtnBack = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.ivVipDetail = null;
    target.tvButton = null;
    target.tvVipTime = null;
    target.tvNameVip = null;
    target.tvRetractMessage = null;
    target.tvHideRank = null;
    target.tvHideOnline = null;
    target.tvHideHistory = null;
    target.tvMoreEmoji = null;
    target.tvHideGiftWall = null;
    target.tvHideRich = null;
    target.tvHideLocation = null;
    target.layoutNameVip = null;
    target.layoutRetractMessage = null;
    target.layoutHideRank = null;
    target.layoutHideOnline = null;
    target.layoutHideHistory = null;
    target.layoutMoreEmoji = null;
    target.layoutHideGiftWall = null;
    target.layoutHideRich = null;
    target.ivHideRich = null;
    target.layoutHideLocation = null;
  }
}

/*
 * Binds five views from a root view into fields of GiftWallFragment with Butter Knife, and clears
 * them again in unbind.
 */
package com.ixveza.secretmeet.view.community.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class GiftWallFragment_ViewBinding implements Unbinder {
  private GiftWallFragment target;

  /**
   * Each lookup fails at once if the view id is missing or its view is not of the given class; the
   * quoted field name is only used in that error message.
   */
  public GiftWallFragment_ViewBinding(GiftWallFragment target, View source) {
    this.target = target;

    target.tvManIndexGift = Utils.findRequiredViewAsType(source, R.id.tv_man_index_gift, "field 'tvManIndexGift'", TextView.class);
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.iv_man_index_avatar1, "field 'userAvatar'", ImageView.class);
    target.targetAvatar = Utils.findRequiredViewAsType(source, R.id.iv_man_index_avatar2, "field 'targetAvatar'", ImageView.class);
    target.giftCount = Utils.findRequiredViewAsType(source, R.id.tv_man_index_count, "field 'giftCount'", TextView.class);
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_man_index_gift_content, "field 'layoutContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Clearing the held target before nulling the views makes any second unbind call hit the
    // "already cleared" exception.
    GiftWallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvManIndexGift = null;
    target.userAvatar = null;
    target.targetAvatar = null;
    target.giftCount = null;
    target.layoutContainer = null;
  }
}

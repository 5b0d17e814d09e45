/*
 * Looks up the sixteen views that EaseChatFragment binds from its inflated layout, stores them in
 * the fragment's fields, and releases them on unbind. Each lookup uses findRequiredViewAsType, so
 * the source layout must contain every id with a matching view class, including a RecyclerView and
 * a TextBannerView. A missing id or a wrong type stops construction with an exception that names
 * the field. No click listeners are set, so unbind has nothing to detach and only clears the
 * fields. Create the binding after the layout is inflated, and call unbind only once.
 */
package com.ixveza.secretmeet.view.club.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.superluo.textbannerlibrary.TextBannerView;
import com.ixveza.secretmeet.R;

public class EaseChatFragment_ViewBinding implements Unbinder {
  private EaseChatFragment target;

  /**
   * The views are assigned straight into the fragment's fields. Renaming or changing the type of
   * one of those fields needs the same change here.
   */
  public EaseChatFragment_ViewBinding(EaseChatFragment target, View source) {
    this.target = target;

    target.layoutFishContainer = Utils.findRequiredViewAsType(source, R.id.layout_fish_container, "field 'layoutFishContainer'", FrameLayout.class);
    target.tvFishRule = Utils.findRequiredViewAsType(source, R.id.tv_fish_rule, "field 'tvFishRule'", TextView.class);
    target.layoutCloseFish = Utils.findRequiredViewAsType(source, R.id.layout_close_fish, "field 'layoutCloseFish'", FrameLayout.class);
    target.ivFishBg = Utils.findRequiredViewAsType(source, R.id.iv_fish_bg, "field 'ivFishBg'", ImageView.class);
    target.layoutFishBasket = Utils.findRequiredViewAsType(source, R.id.layout_fish_basket, "field 'layoutFishBasket'", LinearLayout.class);
    target.layoutFishCatch = Utils.findRequiredViewAsType(source, R.id.layout_fish_catch, "field 'layoutFishCatch'", RelativeLayout.class);
    target.rbFishCount1 = Utils.findRequiredViewAsType(source, R.id.rb_fish_count1, "field 'rbFishCount1'", RadioButton.class);
    target.rgFishCount = Utils.findRequiredViewAsType(source, R.id.rg_fish_count, "field 'rgFishCount'", RadioGroup.class);
    target.tvFishDesc = Utils.findRequiredViewAsType(source, R.id.tv_fish_desc, "field 'tvFishDesc'", TextView.class);
    target.catchRecyclerView = Utils.findRequiredViewAsType(source, R.id.catch_recyclerView, "field 'catchRecyclerView'", RecyclerView.class);
    target.tvCatchCount = Utils.findRequiredViewAsType(source, R.id.tv_catch_count, "field 'tvCatchCount'", TextView.class);
    target.tvCatchPrice = Utils.findRequiredViewAsType(source, R.id.tv_catch_price, "field 'tvCatchPrice'", TextView.class);
    target.layoutTotalCatch = Utils.findRequiredViewAsType(source, R.id.layout_total_catch, "field 'layoutTotalCatch'", LinearLayout.class);
    target.layoutFishBanner = Utils.findRequiredViewAsType(source, R.id.layout_fish_banner, "field 'layoutFishBanner'", FrameLayout.class);
    target.tvFishBanner = Utils.findRequiredViewAsType(source, R.id.tv_fish_banner, "field 'tvFishBanner'", TextBannerView.class);
    target.ivChatIntimacy = Utils.findRequiredViewAsType(source, R.id.iv_chat_intimacy, "field 'ivChatIntimacy'", ImageView.class);
  }

  @Override
  public void unbind() {
    EaseChatFragment target = this.target;
    // Because the first call set target to null, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment holds no view references after unbinding.
    target.layoutFishContainer = null;
    target.tvFishRule = null;
    target.layoutCloseFish = null;
    target.ivFishBg = null;
    target.layoutFishBasket = null;
    target.layoutFishCatch = null;
    target.rbFishCount1 = null;
    target.rgFishCount = null;
    target.tvFishDesc = null;
    target.catchRecyclerView = null;
    target.tvCatchCount = null;
    target.tvCatchPrice = null;
    target.layoutTotalCatch = null;
    target.layoutFishBanner = null;
    target.tvFishBanner = null;
    target.ivChatIntimacy = null;
  }
}

/*
 * Wires a layout's views into the fields of a GirlIndexFragment and later releases them. The
 * constructor looks up each id under the given root view and stores the result in the matching
 * fragment field. unbind then nulls those fields and drops the fragment reference. The constructor
 * needs a fully inflated view, and unbind may run only once; after it, the fragment holds no view
 * references.
 */
package com.ixveza.secretmeet.view.home.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.widget.NoScrollViewPager;

public class GirlIndexFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; unbind's null check uses it to tell whether the
   * binding has already been released.
   */
  private GirlIndexFragment target;

  /**
   * Each lookup throws if source lacks the id or the view has another type, with the quoted field
   * name in the message, so a layout missing any of these nineteen views fails here, not at first
   * use. Field names do not always match the ids: layoutManIndexRank, for example, takes
   * layout_woman_index_rank.
   */
  public GirlIndexFragment_ViewBinding(GirlIndexFragment target, View source) {
    this.target = target;

    target.layoutIndexTitle = Utils.findRequiredViewAsType(source, R.id.layout_index_title, "field 'layoutIndexTitle'", FrameLayout.class);
    target.ivRankIndex = Utils.findRequiredViewAsType(source, R.id.iv_rank_index, "field 'ivRankIndex'", ImageView.class);
    target.layoutManIndexRank = Utils.findRequiredViewAsType(source, R.id.layout_woman_index_rank, "field 'layoutManIndexRank'", LinearLayout.class);
    target.layoutManIndexVoice = Utils.findRequiredViewAsType(source, R.id.layout_woman_index_voice, "field 'layoutManIndexVoice'", LinearLayout.class);
    target.layoutManIndexGift = Utils.findRequiredViewAsType(source, R.id.layout_woman_index_gift, "field 'layoutManIndexGift'", LinearLayout.class);
    target.tvIndexOnline = Utils.findRequiredViewAsType(source, R.id.tv_index_online, "field 'tvIndexOnline'", TextView.class);
    target.tvIndexNew = Utils.findRequiredViewAsType(source, R.id.tv_index_new, "field 'tvIndexNew'", TextView.class);
    // Looked up as NoScrollViewPager, so the layout must declare that subclass at this id rather
    // than a plain ViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.tvIndexOrderEmpty = Utils.findRequiredViewAsType(source, R.id.tv_index_order_empty, "field 'tvIndexOrderEmpty'", TextView.class);
    target.ivIndexOrderClose = Utils.findRequiredViewAsType(source, R.id.iv_index_order_close, "field 'ivIndexOrderClose'", ImageView.class);
    target.layoutIndexOrderContent = Utils.findRequiredViewAsType(source, R.id.layout_index_order_content, "field 'layoutIndexOrderContent'", RelativeLayout.class);
    target.ivIndexOrderAvatar = Utils.findRequiredViewAsType(source, R.id.iv_index_order_avatar, "field 'ivIndexOrderAvatar'", ImageView.class);
    target.tvIndexOrderName = Utils.findRequiredViewAsType(source, R.id.tv_index_order_name, "field 'tvIndexOrderName'", TextView.class);
    target.tvIndexOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_index_order_time, "field 'tvIndexOrderTime'", TextView.class);
    target.tvIndexOrderContent = Utils.findRequiredViewAsType(source, R.id.tv_index_order_content, "field 'tvIndexOrderContent'", TextView.class);
    target.ivIndexOrderAccept = Utils.findRequiredViewAsType(source, R.id.iv_index_order_accept, "field 'ivIndexOrderAccept'", ImageView.class);
    target.layoutIndexOrder = Utils.findRequiredViewAsType(source, R.id.layout_index_order, "field 'layoutIndexOrder'", RelativeLayout.class);
    target.ivIndexAccost = Utils.findRequiredViewAsType(source, R.id.iv_index_accost, "field 'ivIndexAccost'", ImageView.class);
    target.giftViewpager = Utils.findRequiredViewAsType(source, R.id.giftViewpager, "field 'giftViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // Copying target into a local and nulling the field before clearing the views makes a second
    // call see null and throw, rather than quietly doing nothing.
    GirlIndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the old views be collected once the fragment's view is gone,
    // even while the fragment object itself stays alive.
    target.layoutIndexTitle = null;
    target.ivRankIndex = null;
    target.layoutManIndexRank = null;
    target.layoutManIndexVoice = null;
    target.layoutManIndexGift = null;
    target.tvIndexOnline = null;
    target.tvIndexNew = null;
    target.viewPager = null;
    target.tvIndexOrderEmpty = null;
    target.ivIndexOrderClose = null;
    target.layoutIndexOrderContent = null;
    target.ivIndexOrderAvatar = null;
    target.tvIndexOrderName = null;
    target.tvIndexOrderTime = null;
    target.tvIndexOrderContent = null;
    target.ivIndexOrderAccept = null;
    target.layoutIndexOrder = null;
    target.ivIndexAccost = null;
    target.giftViewpager = null;
  }
}

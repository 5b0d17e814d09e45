/*
 * Connects ClubFragment's annotated view fields to the views in its inflated layout and clears
 * them again later. The constructor looks up each id in source and stores the view in the matching
 * field. unbind first drops the fragment reference and then nulls every field, so the fragment
 * stops holding its views.
 */
package com.ixveza.secretmeet.view.club.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.widget.NoScrollViewPager;
import com.ixveza.secretmeet.widget.SwitchButton;

public class ClubFragment_ViewBinding implements Unbinder {
  private ClubFragment target;

  public ClubFragment_ViewBinding(ClubFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The
    // field-name string goes into that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    target.tvThird = Utils.findRequiredViewAsType(source, R.id.tv_third, "field 'tvThird'", TextView.class);
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewpager'", NoScrollViewPager.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    target.layoutBoyNoAccost = Utils.findRequiredViewAsType(source, R.id.layout_boy_no_accost, "field 'layoutBoyNoAccost'", LinearLayout.class);
    target.switchCloseAccost = Utils.findRequiredViewAsType(source, R.id.switch_close_accost, "field 'switchCloseAccost'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    ClubFragment target = this.target;
    // Because target was set to null by the first call, a second unbind throws here instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvRecommend = null;
    target.tvThird = null;
    target.tvNew = null;
    target.viewpager = null;
    target.ivEdit = null;
    target.layoutBoyNoAccost = null;
    target.switchCloseAccost = null;
  }
}

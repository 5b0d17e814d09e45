/*
 * Looks up each FriendActivity view field by id in a root view, which defaults to the window's
 * decor view, and nulls them all on unbind. findRequiredViewAsType throws if a view is missing or
 * has another type, so the layout must contain every id listed. The tab headers, underlines and
 * pager that FriendActivity restyles all come from here.
 */
package com.ixveza.secretmeet.view.club.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class FriendActivity_ViewBinding implements Unbinder {
  private FriendActivity target;

  public FriendActivity_ViewBinding(FriendActivity target) {
    // Binding against the decor view needs the activity's content view already set, or the lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  public FriendActivity_ViewBinding(FriendActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    // The underline views are bound as TextView; FriendActivity only toggles their visibility.
    target.lineRecommend = Utils.findRequiredViewAsType(source, R.id.line_recommend, "field 'lineRecommend'", TextView.class);
    target.layoutRecommend = Utils.findRequiredViewAsType(source, R.id.layout_recommend, "field 'layoutRecommend'", LinearLayout.class);
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);
    target.lineNew = Utils.findRequiredViewAsType(source, R.id.line_new, "field 'lineNew'", TextView.class);
    target.layoutNew = Utils.findRequiredViewAsType(source, R.id.layout_new, "field 'layoutNew'", LinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    FriendActivity target = this.target;
    // Single use: target is cleared before the fields, so a repeated unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvRecommend = null;
    target.lineRecommend = null;
    target.layoutRecommend = null;
    target.tvNew = null;
    target.lineNew = null;
    target.layoutNew = null;
    target.viewpager = null;
  }
}

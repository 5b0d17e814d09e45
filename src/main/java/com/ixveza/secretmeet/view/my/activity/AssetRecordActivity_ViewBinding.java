/*
 * Assigns AssetRecordActivity's @BindView fields from views found under a root view and clears
 * them again, acting as ButterKnife's Unbinder. Construction looks up each id and fails if a view
 * is missing or of the wrong type. unbind nulls every field and can succeed only once.
 */
package com.ixveza.secretmeet.view.my.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class AssetRecordActivity_ViewBinding implements Unbinder {
  private AssetRecordActivity target;

  public AssetRecordActivity_ViewBinding(AssetRecordActivity target) {
    // Roots the lookup at the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AssetRecordActivity_ViewBinding(AssetRecordActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.include_title, "field 'title'", FrameLayout.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);
    target.tvAssetWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_asset_withdraw, "field 'tvAssetWithdraw'", TextView.class);
    target.vPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'vPager'", ViewPager2.class);
    target.tvGirlAsset = Utils.findRequiredViewAsType(source, R.id.tv_girl_asset, "field 'tvGirlAsset'", TextView.class);
  }

  @Override
  public void unbind() {
    AssetRecordActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvRecommend = null;
    target.tvNew = null;
    target.tvAssetWithdraw = null;
    target.vPager = null;
    target.tvGirlAsset = null;
  }
}

/*
 * Binds CommunityRecommendFragment's recycleView and refreshLayout to views found by id in the
 * inflated layout, failing if either is missing or of the wrong type. unbind sets both back to
 * null.
 */
package com.ixveza.secretmeet.view.community.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class CommunityRecommendFragment_ViewBinding implements Unbinder {
  private CommunityRecommendFragment target;

  public CommunityRecommendFragment_ViewBinding(CommunityRecommendFragment target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CommunityRecommendFragment target = this.target;
    // A second unbind call throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.refreshLayout = null;
  }
}

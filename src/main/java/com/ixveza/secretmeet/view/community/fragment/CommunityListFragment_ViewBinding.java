/*
 * A ButterKnife binder. The constructor finds the fragment's views in the given root by id and
 * assigns them to its fields. unbind, allowed once, sets those fields and its own target to null.
 */
package com.ixveza.secretmeet.view.community.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

/**
 * Binds CommunityListFragment's views by id.
 */
public class CommunityListFragment_ViewBinding implements Unbinder {
  private CommunityListFragment target;

  @UiThread
  public CommunityListFragment_ViewBinding(CommunityListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the quoted field in the message.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityListFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.refreshLayout = null;
  }
}

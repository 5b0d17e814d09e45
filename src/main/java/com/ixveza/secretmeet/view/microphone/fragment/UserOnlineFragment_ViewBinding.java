/*
 * Binds the fragment's refresh layout and list fields to views found by id in the inflated layout,
 * and nulls them again on unbind. A second unbind throws IllegalStateException because the first
 * one clears target.
 */
package com.ixveza.secretmeet.view.microphone.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class UserOnlineFragment_ViewBinding implements Unbinder {
  private UserOnlineFragment target;

  public UserOnlineFragment_ViewBinding(UserOnlineFragment target, View source) {
    this.target = target;

    // Fails with an exception if the id is absent or the view has another type.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swiperLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserOnlineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.recyclerView = null;
  }
}

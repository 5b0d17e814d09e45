/*
 * Connects UserNewFragment to its layout: the constructor finds the swipe layout and the list by
 * id in the given root view and stores them in the fragment's fields, and unbind clears those
 * fields and its own reference.
 */
package com.ixveza.secretmeet.view.microphone.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class UserNewFragment_ViewBinding implements Unbinder {
  private UserNewFragment target;

  public UserNewFragment_ViewBinding(UserNewFragment target, View source) {
    this.target = target;

    // Throws if a view is missing or has another type, naming the field in the message.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swiperLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserNewFragment target = this.target;
    // A second unbind throws, since the first one already cleared the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.recyclerView = null;
  }
}

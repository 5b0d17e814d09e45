/*
 * Wires the fragment's two views by id. The constructor looks up the swipe layout and the recycler
 * view in source and assigns them to the target's fields, failing if either is missing. unbind
 * clears both fields and the target reference, and throws if it is called a second time.
 */
package com.ixveza.secretmeet.view.microphone.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class UserTopFragment_ViewBinding implements Unbinder {
  private UserTopFragment target;

  public UserTopFragment_ViewBinding(UserTopFragment target, View source) {
    this.target = target;

    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swiperLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserTopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.recyclerView = null;
  }
}

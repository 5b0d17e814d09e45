/*
 * Connects BlackFragment's refresh layout, list, side bar and letter label fields to views in its
 * layout by id, and clears them again in unbind. Each lookup throws if the id is missing or the
 * view has the wrong type. unbind drops its fragment reference before clearing the fields, so a
 * second call throws.
 */
package com.ixveza.secretmeet.view.club.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.widget.SideBar;

public class BlackFragment_ViewBinding implements Unbinder {
  private BlackFragment target;

  public BlackFragment_ViewBinding(BlackFragment target, View source) {
    this.target = target;

    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", SideBar.class);
    target.tvCurrentSelectLetter = Utils.findRequiredViewAsType(source, R.id.tv_current_select_letter, "field 'tvCurrentSelectLetter'", TextView.class);
  }

  @Override
  public void unbind() {
    BlackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.recyclerView = null;
    target.sideBar = null;
    target.tvCurrentSelectLetter = null;
  }
}

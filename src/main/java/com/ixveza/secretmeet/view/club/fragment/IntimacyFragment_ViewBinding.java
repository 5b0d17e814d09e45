/*
 * Ties IntimacyFragment's four view fields (list, side bar, letter label and refresh layout) to
 * the views with matching ids in its layout, and clears them on unbind.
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

public class IntimacyFragment_ViewBinding implements Unbinder {
  private IntimacyFragment target;

  public IntimacyFragment_ViewBinding(IntimacyFragment target, View source) {
    this.target = target;

    // An id absent from the layout, or pointing at a view of another type, stops the binding with
    // an exception naming the field.
    target.contactRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_contact, "field 'contactRecycleView'", RecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", SideBar.class);
    target.tvCurrentSelectLetter = Utils.findRequiredViewAsType(source, R.id.tv_current_select_letter, "field 'tvCurrentSelectLetter'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    IntimacyFragment target = this.target;
    // target is cleared first, so calling unbind twice throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views it was bound to.
    target.contactRecycleView = null;
    target.sideBar = null;
    target.tvCurrentSelectLetter = null;
    target.swipeLayout = null;
  }
}

/*
 * Butter Knife view binding for BlackActivity. The constructor looks up four views by id in the
 * given root and writes them into the activity's fields. unbind nulls those fields and works only
 * once.
 */
package com.ixveza.secretmeet.view.my.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.widget.SideBar;

public class BlackActivity_ViewBinding implements Unbinder {
  private BlackActivity target;

  public BlackActivity_ViewBinding(BlackActivity target) {
    // With no root given, the lookup searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BlackActivity_ViewBinding(BlackActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change fails here at binding time.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", SideBar.class);
    target.tvCurrentSelectLetter = Utils.findRequiredViewAsType(source, R.id.tv_current_select_letter, "field 'tvCurrentSelectLetter'", TextView.class);
  }

  @Override
  public void unbind() {
    BlackActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is cleared before the fields are, so later calls see the cleared
    // state.
    this.target = null;

    target.swipeLayout = null;
    target.recyclerView = null;
    target.sideBar = null;
    target.tvCurrentSelectLetter = null;
  }
}

/*
 * Binds the list, side bar, title and cancel views into PickAtUserActivity. Clicks on the cancel
 * and finish title views are routed to onViewClicked, which tells them apart by view id. The
 * listener views are kept in fields so unbind can detach them after nulling the activity's fields.
 */
package com.ixveza.secretmeet.view.club.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.widget.SideBar;

public class PickAtUserActivity_ViewBinding implements Unbinder {
  private PickAtUserActivity target;

  private View tvTitleCancelView;

  private View tvTitleFinishView;

  public PickAtUserActivity_ViewBinding(PickAtUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PickAtUserActivity_ViewBinding(final PickAtUserActivity target, View source) {
    this.target = target;

    View view;
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.sidebar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebar'", SideBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredView throws when the id is absent from the layout, naming the field and method
    // in its message.
    view = Utils.findRequiredView(source, R.id.tv_title_cancel, "field 'tvTitleCancel' and method 'onViewClicked'");
    target.tvTitleCancel = Utils.castView(view, R.id.tv_title_cancel, "field 'tvTitleCancel'", TextView.class);
    tvTitleCancelView = view;
    // DebouncingOnClickListener drops a click that follows too closely on another, so a quick
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The finish view has no activity field; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.tv_title_finish, "method 'onViewClicked'");
    tvTitleFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PickAtUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.sidebar = null;
    target.tvTitle = null;
    target.tvTitleCancel = null;

    tvTitleCancelView.setOnClickListener(null);
    tvTitleCancelView = null;
    tvTitleFinishView.setOnClickListener(null);
    tvTitleFinishView = null;
  }
}

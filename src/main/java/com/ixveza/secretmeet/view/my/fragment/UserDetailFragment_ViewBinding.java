/*
 * Binds UserDetailFragment's views and its one click handler. The constructor assigns ten view
 * fields and attaches a debouncing listener to the publish button, which forwards each click to
 * the fragment's onClick. unbind clears the fields and detaches that listener.
 */
package com.ixveza.secretmeet.view.my.fragment;

import com.ixveza.secretmeet.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class UserDetailFragment_ViewBinding implements Unbinder {
  private UserDetailFragment target;

  /**
   * Kept only so unbind can remove the listener; this view is not a field of the fragment.
   */
  private View viewTvPublishDynamic;

  public UserDetailFragment_ViewBinding(final UserDetailFragment target, View source) {
    this.target = target;

    // toolbar is checked only as a ViewGroup, so any container type under that id passes.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ViewGroup.class);
    target.rvDynamic = Utils.findRequiredViewAsType(source, R.id.rv_dynamic, "field 'rvDynamic'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.layoutParent = Utils.findRequiredViewAsType(source, R.id.layout_parent, "field 'layoutParent'", RelativeLayout.class);
    target.layoutAttention = Utils.findRequiredViewAsType(source, R.id.layout_attention, "field 'layoutAttention'", FrameLayout.class);
    target.layoutChat = Utils.findRequiredViewAsType(source, R.id.layout_chat, "field 'layoutChat'", FrameLayout.class);
    target.layoutLike = Utils.findRequiredViewAsType(source, R.id.layout_like, "field 'layoutLike'", FrameLayout.class);
    target.llInteract = Utils.findRequiredViewAsType(source, R.id.ll_interact, "field 'llInteract'", LinearLayout.class);
    target.ivAvatarContainer = Utils.findRequiredViewAsType(source, R.id.iv_avatar_container, "field 'ivAvatarContainer'", ImageView.class);
    // All eleven views are required; a missing id or a type that does not match stops the binding
    // with an exception.
    target.layoutBlackCover = Utils.findRequiredViewAsType(source, R.id.layout_black_cover, "field 'layoutBlackCover'", FrameLayout.class);
    // This lookup checks only that the view exists, not its class, since it needs nothing more
    // than a click listener.
    View view = Utils.findRequiredView(source, R.id.tv_publish_dynamic, "method 'onClick'");
    viewTvPublishDynamic = view;
    // The debouncing listener ignores a click that arrives right after another one, so rapid taps
    // reach onClick once; p0 is the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvDynamic = null;
    target.refreshLayout = null;
    target.layoutParent = null;
    target.layoutAttention = null;
    target.layoutChat = null;
    target.layoutLike = null;
    target.llInteract = null;
    target.ivAvatarContainer = null;
    target.layoutBlackCover = null;

    // Removing the listener drops the anonymous class's reference to the fragment, so the view no
    // longer holds onto it after unbind.
    viewTvPublishDynamic.setOnClickListener(null);
    viewTvPublishDynamic = null;
  }
}

/*
 * Connects CommunityDetailActivity's views and clicks. The constructor finds the list, refresh
 * layout, back button, right menu, voice icon and input area in the given root and stores them in
 * the activity's fields. Clicks on the four clickable views are routed to target.onViewClicked
 * through debouncing listeners. Those views are also kept in private fields so unbind can detach
 * their listeners later; unbind nulls the activity's fields and may run only once.
 */
package com.ixveza.secretmeet.view.community.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class CommunityDetailActivity_ViewBinding implements Unbinder {
  private CommunityDetailActivity target;

  private View rlBtnBackView;

  private View layoutRightMenuView;

  private View ivVoiceView;

  private View layoutInputView;

  public CommunityDetailActivity_ViewBinding(CommunityDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public CommunityDetailActivity_ViewBinding(final CommunityDetailActivity target, View source) {
    this.target = target;

    View view;
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // Finds the view first so it can serve both the field and the click listener; the description
    // string appears in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.rl_btn_back, "field 'rlBtnBack' and method 'onViewClicked'");
    target.rlBtnBack = Utils.castView(view, R.id.rl_btn_back, "field 'rlBtnBack'", LinearLayout.class);
    rlBtnBackView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_right_menu, "field 'layoutRightMenu' and method 'onViewClicked'");
    target.layoutRightMenu = Utils.castView(view, R.id.layout_right_menu, "field 'layoutRightMenu'", LinearLayout.class);
    layoutRightMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onViewClicked'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    ivVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The input area gets only a click listener and no field in the activity.
    view = Utils.findRequiredView(source, R.id.layout_input, "method 'onViewClicked'");
    layoutInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CommunityDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.refreshLayout = null;
    target.rlBtnBack = null;
    target.layoutRightMenu = null;
    target.ivVoice = null;

    // Listeners are removed so the views stop referring to the activity after unbinding.
    rlBtnBackView.setOnClickListener(null);
    rlBtnBackView = null;
    layoutRightMenuView.setOnClickListener(null);
    layoutRightMenuView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
    layoutInputView.setOnClickListener(null);
    layoutInputView = null;
  }
}

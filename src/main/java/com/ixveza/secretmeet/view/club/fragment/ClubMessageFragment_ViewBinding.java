/*
 * Binds ClubMessageFragment's fields to views in its layout, including the conversation list, and
 * routes clicks to its handler. Two views, the open-notice text and the notice-hide image, also
 * get a DebouncingOnClickListener that forwards to the fragment's single onViewClicked method.
 * That method must tell the two apart by the view it receives. unbind nulls the fields, removes
 * both click listeners and can run only once.
 */
package com.ixveza.secretmeet.view.club.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.easemob.widget.EaseConversationList;

public class ClubMessageFragment_ViewBinding implements Unbinder {
  private ClubMessageFragment target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View tvOpenNoticeView;

  private View imNoticeHideView;

  public ClubMessageFragment_ViewBinding(final ClubMessageFragment target, View source) {
    this.target = target;

    View view;
    // The untyped view is fetched first because it is needed both for the cast into the field and
    // for attaching and keeping the listener.
    view = Utils.findRequiredView(source, R.id.tv_open_notice, "field 'tvOpenNotice' and method 'onViewClicked'");
    target.tvOpenNotice = Utils.castView(view, R.id.tv_open_notice, "field 'tvOpenNotice'", TextView.class);
    tvOpenNoticeView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_notice_hide, "field 'imNoticeHide' and method 'onViewClicked'");
    target.imNoticeHide = Utils.castView(view, R.id.im_notice_hide, "field 'imNoticeHide'", ImageView.class);
    imNoticeHideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutOpenNotice = Utils.findRequiredViewAsType(source, R.id.layout_open_notice, "field 'layoutOpenNotice'", LinearLayout.class);
    target.conversationListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'conversationListView'", EaseConversationList.class);
    target.layoutNetworkAvailable = Utils.findRequiredViewAsType(source, R.id.layout_network_available, "field 'layoutNetworkAvailable'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ClubMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOpenNotice = null;
    target.imNoticeHide = null;
    target.layoutOpenNotice = null;
    target.conversationListView = null;
    target.layoutNetworkAvailable = null;

    // Removing the listeners keeps the views from holding a reference to the fragment after
    // unbinding.
    tvOpenNoticeView.setOnClickListener(null);
    tvOpenNoticeView = null;
    imNoticeHideView.setOnClickListener(null);
    imNoticeHideView = null;
  }
}

/*
 * Connects WXEntryActivity to its layout. The constructor finds each required view under a source
 * view and stores typed ones in the activity's fields. It gives eight views click listeners that
 * all call the activity's onClick. Those clickable views are also kept here so that unbind can
 * clear the activity's fields and detach each listener, and unbind may run only once per binding.
 */
package com.ixveza.secretmeet.wxapi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class WXEntryActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind and also serves as the marker that makes a second unbind fail.
   */
  private WXEntryActivity target;

  /**
   * Clickable views are held here so unbind can remove their listeners. shareFriendView,
   * shareQqView, shareFriendZoneView, downloadPicView, rightView and backView have no field on the
   * activity, so these references are the only way to reach them.
   */
  private View copyInviteCodeView;

  private View shareView;

  private View shareFriendView;

  private View shareQqView;

  private View shareFriendZoneView;

  private View downloadPicView;

  private View rightView;

  private View backView;

  /**
   * Binds against the window's decor view, so the activity must already have set its content view
   * or the required lookups fail.
   */
  public WXEntryActivity_ViewBinding(WXEntryActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public WXEntryActivity_ViewBinding(final WXEntryActivity target, View source) {
    this.target = target;

    View view;
    // Looks the id up under source and casts it to the given class; the quoted text only names the
    // field in the error raised when the view is missing or of another type.
    target.layoutShare = Utils.findRequiredViewAsType(source, R.id.layout_share, "field 'layoutShare'", RelativeLayout.class);
    target.tvWxLogin = Utils.findRequiredViewAsType(source, R.id.tv_wx_login, "field 'tvWxLogin'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // The lookup and the cast are split here so that one reference can be cast into the field,
    // stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_copy_invite_code, "field 'tvCopyInviteCode' and method 'onClick'");
    target.tvCopyInviteCode = Utils.castView(view, R.id.tv_copy_invite_code, "field 'tvCopyInviteCode'", TextView.class);
    copyInviteCodeView = view;
    // The debouncing listener ignores clicks that come in quick succession. Every listener here
    // forwards to the same target.onClick, which must tell the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_share, "field 'viewShare' and method 'onClick'");
    target.viewShare = view;
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.layout_share_container = Utils.findRequiredViewAsType(source, R.id.layout_share_container, "field 'layout_share_container'", LinearLayout.class);
    // This view is only a click target, so nothing is assigned on the activity.
    view = Utils.findRequiredView(source, R.id.tv_share_friend, "method 'onClick'");
    shareFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_qq, "method 'onClick'");
    shareQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_friend_zone, "method 'onClick'");
    shareFriendZoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download_pic, "method 'onClick'");
    downloadPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_btn_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WXEntryActivity target = this.target;
    // A second call throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's references lets the view tree be released once the activity is gone.
    target.layoutShare = null;
    target.tvWxLogin = null;
    target.scrollView = null;
    target.tvInviteCode = null;
    target.rlTitle = null;
    target.tvCopyInviteCode = null;
    target.viewShare = null;
    target.ivQrCode = null;
    target.layout_share_container = null;

    // Each listener captures target, so detaching it before dropping the view reference stops the
    // views from keeping the activity reachable.
    copyInviteCodeView.setOnClickListener(null);
    copyInviteCodeView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    shareFriendView.setOnClickListener(null);
    shareFriendView = null;
    shareQqView.setOnClickListener(null);
    shareQqView = null;
    shareFriendZoneView.setOnClickListener(null);
    shareFriendZoneView = null;
    downloadPicView.setOnClickListener(null);
    downloadPicView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

/*
 * Binds InviteFriendActivity's four TextView fields and routes clicks on three of them to its
 * onClick(View). Each clickable view is kept in its own field, so unbind can remove the listener
 * set on it. unbind clears the activity's fields, detaches the listeners and refuses a second
 * call.
 */
package com.ixveza.secretmeet.view.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class InviteFriendActivity_ViewBinding implements Unbinder {
  private InviteFriendActivity target;

  /**
   * Held only so unbind can detach the click listener set on this view.
   */
  private View viewShareFriend;

  private View viewShareFriendZone;

  private View viewDownloadPic;

  public InviteFriendActivity_ViewBinding(InviteFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteFriendActivity_ViewBinding(final InviteFriendActivity target, View source) {
    this.target = target;

    View view;
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    // The view is looked up once, then cast for the field and given the listener, so a single
    // lookup serves both the field and the click wiring.
    view = Utils.findRequiredView(source, R.id.tv_share_friend, "field 'tvShareFriend' and method 'onClick'");
    target.tvShareFriend = Utils.castView(view, R.id.tv_share_friend, "field 'tvShareFriend'", TextView.class);
    viewShareFriend = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_friend_zone, "field 'tvShareFriendZone' and method 'onClick'");
    target.tvShareFriendZone = Utils.castView(view, R.id.tv_share_friend_zone, "field 'tvShareFriendZone'", TextView.class);
    viewShareFriendZone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download_pic, "field 'tvDownloadPic' and method 'onClick'");
    target.tvDownloadPic = Utils.castView(view, R.id.tv_download_pic, "field 'tvDownloadPic'", TextView.class);
    viewDownloadPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    InviteFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNickName = null;
    target.tvShareFriend = null;
    target.tvShareFriendZone = null;
    target.tvDownloadPic = null;

    // Removing the listeners drops their references to the activity, whose fields were just
    // cleared.
    viewShareFriend.setOnClickListener(null);
    viewShareFriend = null;
    viewShareFriendZone.setOnClickListener(null);
    viewShareFriendZone = null;
    viewDownloadPic.setOnClickListener(null);
    viewDownloadPic = null;
  }
}

/*
 * Connects AddressBookFragment's tab and pager fields to the views in its inflated layout, then
 * releases them. The constructor fills each field from the source view by id. unbind sets the
 * fields back to null so the fragment holds no views after they are gone. unbind may run only
 * once; a second call throws because the fragment reference is dropped on the first.
 */
package com.ixveza.secretmeet.view.club.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.widget.NoScrollViewPager;

public class AddressBookFragment_ViewBinding implements Unbinder {
  private AddressBookFragment target;

  public AddressBookFragment_ViewBinding(AddressBookFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view is not of the
    // requested type.
    target.tvMessageFriend = Utils.findRequiredViewAsType(source, R.id.tv_message_friend, "field 'tvMessageFriend'", TextView.class);
    target.tvMessageLove = Utils.findRequiredViewAsType(source, R.id.tv_message_love, "field 'tvMessageLove'", TextView.class);
    target.tvMessageCall = Utils.findRequiredViewAsType(source, R.id.tv_message_call, "field 'tvMessageCall'", TextView.class);
    target.tvMessageBlack = Utils.findRequiredViewAsType(source, R.id.tv_message_black, "field 'tvMessageBlack'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    AddressBookFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessageFriend = null;
    target.tvMessageLove = null;
    target.tvMessageCall = null;
    target.tvMessageBlack = null;
    target.viewPager = null;
  }
}

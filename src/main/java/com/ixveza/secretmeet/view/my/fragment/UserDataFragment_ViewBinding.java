/*
 * Fills six fields of UserDataFragment from the fragment's root view: the three tab buttons, the
 * group holding them, the gift grid and the gift wall container. unbind nulls them again.
 */
package com.ixveza.secretmeet.view.my.fragment;

import com.ixveza.secretmeet.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;


public class UserDataFragment_ViewBinding implements Unbinder {
  private UserDataFragment target;

  public UserDataFragment_ViewBinding(UserDataFragment target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or the view is not of the given class, so the
    // fragment's layout must contain all six.
    target.rbSend = Utils.findRequiredViewAsType(source, R.id.rb_send, "field 'rbSend'", RadioButton.class);
    target.rbReceive = Utils.findRequiredViewAsType(source, R.id.rb_receive, "field 'rbReceive'", RadioButton.class);
    target.rbGiftList = Utils.findRequiredViewAsType(source, R.id.rb_gift_list, "field 'rbGiftList'", RadioButton.class);
    target.rvGift = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'rvGift'", RecyclerView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.layout_gift_wall = Utils.findRequiredViewAsType(source, R.id.layout_gift_wall, "field 'layout_gift_wall'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so a second unbind throws at the check above.
    this.target = null;

    target.rbSend = null;
    target.rbReceive = null;
    target.rbGiftList = null;
    target.rvGift = null;
    target.radioGroup = null;
    target.layout_gift_wall = null;
  }
}

/*
 * Looks up the invite record list by id in the fragment's root view and assigns it to the
 * fragment; unbind nulls the field and refuses to run twice.
 */
package com.ixveza.secretmeet.view.my.fragment;

import com.ixveza.secretmeet.R;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;


public class InviteRecordFragment_ViewBinding implements Unbinder {
  private InviteRecordFragment target;

  public InviteRecordFragment_ViewBinding(InviteRecordFragment target, View source) {
    this.target = target;

    target.rvInviteRecordList = Utils.findRequiredViewAsType(source, R.id.rv_invite_record_list, "field 'rvInviteRecordList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InviteRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.rvInviteRecordList = null;
  }
}

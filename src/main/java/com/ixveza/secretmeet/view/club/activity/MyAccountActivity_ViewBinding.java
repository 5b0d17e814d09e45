/*
 * Binds the rv_my_account view into MyAccountActivity.rvMyAccount and clears it again on unbind.
 * Without a source view, the lookup is made in the activity's decor view.
 */
package com.ixveza.secretmeet.view.club.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class MyAccountActivity_ViewBinding implements Unbinder {
  private MyAccountActivity target;

  public MyAccountActivity_ViewBinding(MyAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyAccountActivity_ViewBinding(MyAccountActivity target, View source) {
    this.target = target;

    target.rvMyAccount = Utils.findRequiredViewAsType(source, R.id.rv_my_account, "field 'rvMyAccount'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyAccountActivity target = this.target;
    // A second unbind call fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyAccount = null;
  }
}

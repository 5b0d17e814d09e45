/*
 * Binds InviteRecordActivity's two tab rows and its ViewPager2 from the layout by id, and fails at
 * once if any of them is absent or of another type. unbind clears the three fields and throws if
 * it is called a second time.
 */
package com.ixveza.secretmeet.view.my.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class InviteRecordActivity_ViewBinding implements Unbinder {
  private InviteRecordActivity target;

  public InviteRecordActivity_ViewBinding(InviteRecordActivity target) {
    // Uses the activity's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public InviteRecordActivity_ViewBinding(InviteRecordActivity target, View source) {
    this.target = target;

    target.llUnAuth = Utils.findRequiredViewAsType(source, R.id.ll_un_auth, "field 'llUnAuth'", LinearLayout.class);
    target.llAuth = Utils.findRequiredViewAsType(source, R.id.ll_auth, "field 'llAuth'", LinearLayout.class);
    target.vPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'vPager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    InviteRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llUnAuth = null;
    target.llAuth = null;
    target.vPager = null;
  }
}

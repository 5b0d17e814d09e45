/*
 * Binds the view with id recycler_view to the fragment's rvDynamic field on construction and sets
 * that field back to null in unbind.
 */
package com.ixveza.secretmeet.view.my.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class UserDynamicFragment_ViewBinding implements Unbinder {
  private UserDynamicFragment target;

  public UserDynamicFragment_ViewBinding(UserDynamicFragment target, View source) {
    this.target = target;

    target.rvDynamic = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rvDynamic'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserDynamicFragment target = this.target;
    // A second unbind call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDynamic = null;
  }
}

/*
 * Binds ApplyActivity's RecyclerView field by looking up R.id.recycleView in a root view, which
 * defaults to the activity window's decor view, and clears it again on unbind.
 */
package com.ixveza.secretmeet.view.club.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class ApplyActivity_ViewBinding implements Unbinder {
  private ApplyActivity target;

  public ApplyActivity_ViewBinding(ApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyActivity_ViewBinding(ApplyActivity target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ApplyActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
  }
}

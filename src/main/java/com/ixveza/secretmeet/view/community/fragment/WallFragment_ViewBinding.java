/*
 * A ButterKnife binder. The constructor finds the list view in the given root and assigns it to
 * the fragment's field, and unbind, allowed once, clears that field and the target.
 */
package com.ixveza.secretmeet.view.community.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

/**
 * Binds WallFragment's views by id.
 */
public class WallFragment_ViewBinding implements Unbinder {
  private WallFragment target;

  @UiThread
  public WallFragment_ViewBinding(WallFragment target, View source) {
    this.target = target;

    // The field recyclerView is bound to the id recycleView. The quoted name only appears in the
    // exception thrown for a missing or wrongly typed view.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}

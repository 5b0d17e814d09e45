/*
 * Binds the fragment's two RecyclerView fields to views in its layout by ID and clears them on
 * unbind. findRequiredViewAsType fails at binding time if a view is missing or has another type.
 */
package com.ixveza.secretmeet.view.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class GiftCollectionItemFragment_ViewBinding implements Unbinder {
  private GiftCollectionItemFragment target;

  @UiThread
  public GiftCollectionItemFragment_ViewBinding(GiftCollectionItemFragment target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.recyclerViewDot = Utils.findRequiredViewAsType(source, R.id.recycler_view_dot, "field 'recyclerViewDot'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftCollectionItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as used, so the null check above turns a second
    // unbind call into IllegalStateException.
    this.target = null;

    target.recycleView = null;
    target.recyclerViewDot = null;
  }
}

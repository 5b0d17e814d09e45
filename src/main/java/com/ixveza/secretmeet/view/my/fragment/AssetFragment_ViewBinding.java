/*
 * Binds swipeRefreshLayout and recycleView of AssetFragment from the root view by id, throwing if
 * either is missing or of the wrong type. unbind clears both fields and throws
 * IllegalStateException if it is called a second time.
 */
package com.ixveza.secretmeet.view.my.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class AssetFragment_ViewBinding implements Unbinder {
  private AssetFragment target;

  public AssetFragment_ViewBinding(AssetFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AssetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recycleView = null;
  }
}

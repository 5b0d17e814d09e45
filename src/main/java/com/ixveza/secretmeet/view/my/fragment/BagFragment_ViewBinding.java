/*
 * The constructor finds the RecyclerView by id in the source view and assigns it to the fragment's
 * recyclerView field. unbind clears that field and may run only once.
 */
package com.ixveza.secretmeet.view.my.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

/**
 * Binds BagFragment's views by id.
 */
public class BagFragment_ViewBinding implements Unbinder {
  private BagFragment target;

  @UiThread
  public BagFragment_ViewBinding(BagFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BagFragment target = this.target;
    // A second unbind throws, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}

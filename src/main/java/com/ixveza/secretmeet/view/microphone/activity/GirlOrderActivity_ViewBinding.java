/*
 * Binder for GirlOrderActivity. It looks up the refresh layout and the RecyclerView by id, in the
 * decor view or a given root, and assigns them to the activity's fields. unbind nulls both fields
 * and the target, and throws IllegalStateException if it is called a second time.
 */
package com.ixveza.secretmeet.view.microphone.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class GirlOrderActivity_ViewBinding implements Unbinder {
  private GirlOrderActivity target;

  public GirlOrderActivity_ViewBinding(GirlOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GirlOrderActivity_ViewBinding(GirlOrderActivity target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GirlOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}

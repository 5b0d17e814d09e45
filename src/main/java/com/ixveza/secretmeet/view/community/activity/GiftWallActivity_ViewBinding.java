/*
 * Binds GiftWallActivity's recyclerView field to the R.id.recycleView view found under the given
 * root, and clears the field again on unbind. The one-argument constructor uses the window's decor
 * view as that root.
 */
package com.ixveza.secretmeet.view.community.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class GiftWallActivity_ViewBinding implements Unbinder
{
  private GiftWallActivity target;

  public GiftWallActivity_ViewBinding(GiftWallActivity target)
  {
    this(target, target.getWindow().getDecorView());
  }

  public GiftWallActivity_ViewBinding(GiftWallActivity target, View source)
  {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind()
  {
    GiftWallActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}

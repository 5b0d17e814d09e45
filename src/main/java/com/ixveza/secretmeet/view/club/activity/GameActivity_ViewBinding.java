/*
 * Binds GameActivity's back button and grid to their ids in a root view, which defaults to the
 * window's decor view, and nulls both on unbind. findRequiredViewAsType throws if a view is
 * missing or of the wrong type.
 */
package com.ixveza.secretmeet.view.club.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class GameActivity_ViewBinding implements Unbinder {
  private GameActivity target;

  public GameActivity_ViewBinding(GameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GameActivity_ViewBinding(GameActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GameActivity target = this.target;
    // Target is nulled first, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.recyclerView = null;
  }
}

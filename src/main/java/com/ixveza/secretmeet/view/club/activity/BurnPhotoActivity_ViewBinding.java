/*
 * Binds BurnPhotoActivity's four views by id: the pinch-zoom image, the countdown container, the
 * count text and the circular progress. The root view defaults to the activity window's decor
 * view. findRequiredViewAsType fails when a view is missing or has another type. unbind sets all
 * four fields to null and drops its target, so a second unbind throws IllegalStateException. The
 * countdown's null check on tvCount relies on this clearing.
 */
package com.ixveza.secretmeet.view.club.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcw.library.imagepicker.view.PinchImageView;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.widget.CircularProgressView;

public class BurnPhotoActivity_ViewBinding implements Unbinder {
  private BurnPhotoActivity target;

  public BurnPhotoActivity_ViewBinding(BurnPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BurnPhotoActivity_ViewBinding(BurnPhotoActivity target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", PinchImageView.class);
    target.layoutCount = Utils.findRequiredViewAsType(source, R.id.layout_count, "field 'layoutCount'", FrameLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", CircularProgressView.class);
  }

  @Override
  public void unbind() {
    BurnPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.layoutCount = null;
    target.tvCount = null;
    target.progress = null;
  }
}

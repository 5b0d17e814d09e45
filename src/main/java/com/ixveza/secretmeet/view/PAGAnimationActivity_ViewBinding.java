/*
 * Binds PAGAnimationActivity's root FrameLayout, full-screen ImageView and PAGView to its fields
 * by id, and ButterKnife throws if any is missing or has another type. unbind nulls them and
 * clears target, so a second call throws.
 */
package com.ixveza.secretmeet.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

import org.libpag.PAGView;

public class PAGAnimationActivity_ViewBinding implements Unbinder {
  private PAGAnimationActivity target;

  public PAGAnimationActivity_ViewBinding(PAGAnimationActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public PAGAnimationActivity_ViewBinding(PAGAnimationActivity target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", FrameLayout.class);
    target.ivFullGift = Utils.findRequiredViewAsType(source, R.id.iv_full_gift, "field 'ivFullGift'", ImageView.class);
    target.pagView = Utils.findRequiredViewAsType(source, R.id.pagView, "field 'pagView'", PAGView.class);
  }

  @Override
  public void unbind() {
    PAGAnimationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.ivFullGift = null;
    target.pagView = null;
  }
}

/*
 * Connects a UserProfileActivity's seven view fields to the views of its layout, and clears them
 * again on unbind. The constructor looks up each view once under the given root and throws
 * IllegalStateException if an id is missing or has the wrong class. unbind nulls the same fields
 * and can run only once.
 */
package com.ixveza.secretmeet.view.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class UserProfileActivity_ViewBinding implements Unbinder {
  private UserProfileActivity target;

  /**
   * Uses the window decor view as root, so the activity's content must be set before this runs.
   */
  public UserProfileActivity_ViewBinding(UserProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserProfileActivity_ViewBinding(UserProfileActivity target, View source) {
    this.target = target;

    target.recycleUserProfile = Utils.findRequiredViewAsType(source, R.id.recycle_user_profile, "field 'recycleUserProfile'", RecyclerView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.tvInteractName = Utils.findRequiredViewAsType(source, R.id.tv_interact_name, "field 'tvInteractName'", TextView.class);
    target.llInteract = Utils.findRequiredViewAsType(source, R.id.ll_interact, "field 'llInteract'", LinearLayout.class);
    target.llFragment = Utils.findRequiredViewAsType(source, R.id.ll_fragment, "field 'llFragment'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UserProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat call hit the check above and throw.
    this.target = null;

    target.recycleUserProfile = null;
    target.tvBack = null;
    target.ivMore = null;
    target.layoutTitle = null;
    target.tvInteractName = null;
    target.llInteract = null;
    target.llFragment = null;
  }
}

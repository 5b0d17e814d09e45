/*
 * Binds EditAvatarActivity's views. The constructor looks up the three views in the source view,
 * assigns them to the activity's fields, and sends clicks on the back button and change-avatar
 * text to target.onClick. unbind undoes all of this and may run only once.
 */
package com.ixveza.secretmeet.view.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class EditAvatarActivity_ViewBinding implements Unbinder {
  private EditAvatarActivity target;

  private View imageBackView;

  private View tvChangeAvatarView;

  public EditAvatarActivity_ViewBinding(EditAvatarActivity target) {
    // With no explicit source, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public EditAvatarActivity_ViewBinding(final EditAvatarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, using the given description, if the id is absent from the layout,
    // so a renamed id fails at bind time.
    view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onClick'");
    target.imageBack = Utils.castView(view, R.id.image_back, "field 'imageBack'", ImageView.class);
    // Kept so unbind can detach the click listener later.
    imageBackView = view;
    // The debouncing listener filters taps that arrive in quick succession before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_avatar, "field 'tvChangeAvatar' and method 'onClick'");
    target.tvChangeAvatar = Utils.castView(view, R.id.tv_change_avatar, "field 'tvChangeAvatar'", TextView.class);
    tvChangeAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    EditAvatarActivity target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBack = null;
    target.ivAvatar = null;
    target.tvChangeAvatar = null;

    // Removing the listeners stops the views from holding references to the activity.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    tvChangeAvatarView.setOnClickListener(null);
    tvChangeAvatarView = null;
  }
}

/*
 * Looks up PerfectInformationActivity's views by id, writes them into its fields and sends clicks
 * on four views to its onViewClicked; unbind undoes all of it. Binding must run after the
 * activity's layout is set, because every lookup is required and throws when an id is missing or
 * the view has the wrong type. From construction until unbind the activity's fields are non-null.
 * After unbind they are null, and a second unbind throws.
 */
package com.ixveza.secretmeet.view.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.widget.RoundImageView;

/**
 * Binds PerfectInformationActivity's views and click handlers by id.
 */
public class PerfectInformationActivity_ViewBinding implements Unbinder {
  /**
   * Kept for unbind, which clears it to mark the binding as used up.
   */
  private PerfectInformationActivity target;

  /**
   * The four click sources are kept so that unbind can remove their listeners; confirm, sex and
   * random-name have no field in the activity.
   */
  private View viewIvUserAvatar;
  private View viewTvConfirm;
  private View viewLayoutLoginSex;
  private View viewIvLoginNameRandom;

  @UiThread
  public PerfectInformationActivity_ViewBinding(PerfectInformationActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfectInformationActivity_ViewBinding(final PerfectInformationActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description goes into the exception message when a lookup fails or the cast does
    // not match.
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'etNickName'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvErrorName = Utils.findRequiredViewAsType(source, R.id.tv_error_name, "field 'tvErrorName'", TextView.class);
    target.tvErrorSex = Utils.findRequiredViewAsType(source, R.id.tv_error_sex, "field 'tvErrorSex'", TextView.class);
    target.tvErrorAvatar = Utils.findRequiredViewAsType(source, R.id.tv_error_avatar, "field 'tvErrorAvatar'", TextView.class);
    target.layoutUnionCode = Utils.findRequiredViewAsType(source, R.id.layout_union_code, "field 'layoutUnionCode'", LinearLayout.class);
    target.tvErrorCode = Utils.findRequiredViewAsType(source, R.id.tv_error_code, "field 'tvErrorCode'", TextView.class);
    target.loginTitle = Utils.findRequiredViewAsType(source, R.id.login_title, "field 'loginTitle'", ImageView.class);
    // The avatar is both a field and a click source, so it is found once, then cast and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_user_avatar, "field 'ivUserAvatar' and method 'onViewClicked'");
    target.ivUserAvatar = Utils.castView(view, R.id.iv_user_avatar, "field 'ivUserAvatar'", RoundImageView.class);
    viewIvUserAvatar = view;
    // The debouncing listener ignores a second click that arrives before its posted re-enable
    // runs, so a double tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views share onViewClicked, which has to tell them apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_login_sex, "method 'onViewClicked'");
    viewLayoutLoginSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_name_random, "method 'onViewClicked'");
    viewIvLoginNameRandom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PerfectInformationActivity target = this.target;
    // This guard makes unbind work only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled so that the activity no longer keeps references to the views after unbinding.
    target.ivUserAvatar = null;
    target.etNickName = null;
    target.etCode = null;
    target.tvSex = null;
    target.tvErrorName = null;
    target.tvErrorSex = null;
    target.tvErrorAvatar = null;
    target.layoutUnionCode = null;
    target.tvErrorCode = null;
    target.loginTitle = null;

    // Each listener is removed before its view reference is dropped; the view field is still
    // needed to reach it, so this order matters.
    viewIvUserAvatar.setOnClickListener(null);
    viewIvUserAvatar = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewLayoutLoginSex.setOnClickListener(null);
    viewLayoutLoginSex = null;
    viewIvLoginNameRandom.setOnClickListener(null);
    viewIvLoginNameRandom = null;
  }
}

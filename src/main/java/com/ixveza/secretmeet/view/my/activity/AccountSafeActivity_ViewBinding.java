/*
 * Connects AccountSafeActivity to its views with ButterKnife. The status TextView is assigned to
 * its field, and the bind, password and delete rows get debouncing listeners that call the
 * activity's onClick(View). Each row view is kept in a field so unbind can remove its listener.
 */
package com.ixveza.secretmeet.view.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class AccountSafeActivity_ViewBinding implements Unbinder {
  private AccountSafeActivity target;

  private View bindWechatView;
  private View passwordView;
  private View deleteAccountView;

  public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
    // Uses the window's decor view as the root, so every id in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public AccountSafeActivity_ViewBinding(final AccountSafeActivity target, View source) {
    this.target = target;

    target.tvSafeWechatStatus = Utils.findRequiredViewAsType(source, R.id.tv_safe_wechat_status, "field 'tvSafeWechatStatus'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_safe_bind_wechat, "method 'onClick'");
    bindWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the overload that takes a View, not the no-argument onClick that the activity also
        // overrides.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_safe_password, "method 'onClick'");
    passwordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_safe_delete_account, "method 'onClick'");
    deleteAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AccountSafeActivity target = this.target;
    // target is already null after the first unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSafeWechatStatus = null;

    // Listeners are removed before the references are dropped, so the row views stop holding the
    // activity through the anonymous listeners.
    bindWechatView.setOnClickListener(null);
    bindWechatView = null;
    passwordView.setOnClickListener(null);
    passwordView = null;
    deleteAccountView.setOnClickListener(null);
    deleteAccountView = null;
  }
}

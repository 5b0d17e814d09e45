/*
 * The constructor finds five of the dialog's views by id and stores them in the fragment's fields.
 * Three of them, the Alipay container, the WeChat container and the pay-forward text, also get
 * click listeners that forward to the fragment's onClick. Those three views are kept in this class
 * as well, so unbind can remove their listeners. unbind clears the fragment's fields and those
 * listeners, and may be called only once.
 */
package com.ixveza.secretmeet.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

/**
 * Binds FirstRechargeDialogFragment's views and click handlers by id.
 */
public class FirstRechargeDialogFragment_ViewBinding implements Unbinder {
  private FirstRechargeDialogFragment target;

  /**
   * Held only so unbind can detach the listener. The fragment's own field for the same view is
   * nulled separately.
   */
  private View viewAliPayContainer;
  private View viewWechatPayContainer;
  private View viewTvPayForward;

  @UiThread
  public FirstRechargeDialogFragment_ViewBinding(final FirstRechargeDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so the field is never left null.
    target.llRechargeItemContainer = Utils.findRequiredViewAsType(source, R.id.ll_recharge_item_container, "field 'llRechargeItemContainer'", LinearLayout.class);
    target.tvFirstRechargeTopIcon = Utils.findRequiredViewAsType(source, R.id.iv_first_recharge_top_icon, "field 'tvFirstRechargeTopIcon'", ImageView.class);
    // The description names both the field and the method, so an error for a missing view tells
    // which binding needed it.
    view = Utils.findRequiredView(source, R.id.ali_pay_container, "field 'aliPayContainer' and method 'onClick'");
    target.aliPayContainer = Utils.castView(view, R.id.ali_pay_container, "field 'aliPayContainer'", RelativeLayout.class);
    viewAliPayContainer = view;
    // DebouncingOnClickListener ignores a click that comes right after another one, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_pay_container, "field 'wechatPayContainer' and method 'onClick'");
    target.wechatPayContainer = Utils.castView(view, R.id.wechat_pay_container, "field 'wechatPayContainer'", RelativeLayout.class);
    viewWechatPayContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_forward, "field 'tvPayForward' and method 'onClick'");
    target.tvPayForward = Utils.castView(view, R.id.tv_pay_forward, "field 'tvPayForward'", TextView.class);
    viewTvPayForward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstRechargeDialogFragment target = this.target;
    // A second unbind throws, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aliPayContainer = null;
    target.wechatPayContainer = null;
    target.tvPayForward = null;
    target.llRechargeItemContainer = null;
    target.tvFirstRechargeTopIcon = null;

    // The listeners are removed too, so these views stop calling into a fragment whose bindings
    // have been cleared.
    viewAliPayContainer.setOnClickListener(null);
    viewAliPayContainer = null;
    viewWechatPayContainer.setOnClickListener(null);
    viewWechatPayContainer = null;
    viewTvPayForward.setOnClickListener(null);
    viewTvPayForward = null;
  }
}

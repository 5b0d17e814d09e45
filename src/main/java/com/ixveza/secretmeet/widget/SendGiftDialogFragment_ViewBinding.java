/*
 * Attaches SendGiftDialogFragment's annotated view fields to views found by id in the inflated
 * layout. It routes clicks on the privilege, close and recharge views into the fragment's onClick
 * through debouncing listeners. unbind reverses this by nulling the fields and detaching the
 * listeners; it may run only once per binding.
 */
package com.ixveza.secretmeet.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class SendGiftDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private SendGiftDialogFragment target;

  /**
   * The three click views are kept so unbind can detach their listeners.
   */
  private View privilegeView;

  private View closeView;

  private View rechargeView;

  @UiThread
  public SendGiftDialogFragment_ViewBinding(final SendGiftDialogFragment target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field if the layout lacks the id or the view has the
    // wrong type.
    target.tvUserRank = Utils.findRequiredViewAsType(source, R.id.tv_user_vip, "field 'tvUserRank'", TextView.class);
    target.tvVipLevelInfo = Utils.findRequiredViewAsType(source, R.id.tv_vip_level_info, "field 'tvVipLevelInfo'", TextView.class);
    target.progressLevel = Utils.findRequiredViewAsType(source, R.id.progress_level, "field 'progressLevel'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_privilege, "field 'tvPrivilege' and method 'onClick'");
    target.tvPrivilege = Utils.castView(view, R.id.tv_privilege, "field 'tvPrivilege'", TextView.class);
    privilegeView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession before
    // forwarding to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vpGift = Utils.findRequiredViewAsType(source, R.id.vp_gift, "field 'vpGift'", ViewPager2.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onClick'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llIndicatorContainer = Utils.findRequiredViewAsType(source, R.id.ll_indicator_container, "field 'llIndicatorContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendGiftDialogFragment target = this.target;
    // A second call fails here because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserRank = null;
    target.tvVipLevelInfo = null;
    target.progressLevel = null;
    target.tvPrivilege = null;
    target.ivClose = null;
    target.vpGift = null;
    target.tvBalance = null;
    target.tvRecharge = null;
    target.llIndicatorContainer = null;

    // Detaching the listeners keeps the views from holding onto the fragment after unbinding.
    privilegeView.setOnClickListener(null);
    privilegeView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
  }
}

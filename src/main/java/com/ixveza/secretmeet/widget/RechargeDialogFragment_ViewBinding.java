/*
 * Binds the recharge dialog fragment's views to its fields and sends taps on six of them to the
 * fragment's onClick, following ButterKnife's Unbinder contract. The constructor finds each
 * required view in the source hierarchy, casts it and assigns it to the fragment. For each
 * clickable view it keeps a local reference and attaches a debouncing listener. unbind then clears
 * the fragment's fields and detaches those listeners, and it may run only once.
 */
package com.ixveza.secretmeet.widget;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class RechargeDialogFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields are filled in; unbind sets it to null, which marks the
   * bindings as cleared.
   */
  private RechargeDialogFragment target;

  /**
   * The clickable views are kept here so unbind can detach their listeners; tvAssetRecordView is
   * the only reference to its view, because the fragment has no field for it.
   */
  private View aliPayContainerView;

  private View wechatPayContainerView;

  private View tvPayForwardView;

  private View tvTitleView;

  private View tvUserAgreementView;

  private View tvAssetRecordView;

  public RechargeDialogFragment_ViewBinding(final RechargeDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.gridLayoutRecharge = Utils.findRequiredViewAsType(source, R.id.grid_layout_recharge, "field 'gridLayoutRecharge'", GridLayout.class);
    view = Utils.findRequiredView(source, R.id.ali_pay_container, "field 'aliPayContainer' and method 'onClick'");
    target.aliPayContainer = Utils.castView(view, R.id.ali_pay_container, "field 'aliPayContainer'", RelativeLayout.class);
    aliPayContainerView = view;
    // ButterKnife's debouncing listener ignores further clicks until its shared flag is reset, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every handler calls the same onClick and passes the tapped view, so the fragment must
        // tell the six views apart, for example by id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_pay_container, "field 'wechatPayContainer' and method 'onClick'");
    target.wechatPayContainer = Utils.castView(view, R.id.wechat_pay_container, "field 'wechatPayContainer'", RelativeLayout.class);
    wechatPayContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_forward, "field 'tvPayForward' and method 'onClick'");
    target.tvPayForward = Utils.castView(view, R.id.tv_pay_forward, "field 'tvPayForward'", TextView.class);
    tvPayForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These four views are bound without click handlers.
    target.tvSubheading = Utils.findRequiredViewAsType(source, R.id.tv_subheading, "field 'tvSubheading'", TextView.class);
    target.tvAsset = Utils.findRequiredViewAsType(source, R.id.tv_asset, "field 'tvAsset'", TextView.class);
    target.llAsset = Utils.findRequiredViewAsType(source, R.id.ll_asset, "field 'llAsset'", LinearLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'tvUserAgreement' and method 'onClick'");
    target.tvUserAgreement = Utils.castView(view, R.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
    tvUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // This view is bound only for its click, so no fragment field is assigned.
    view = Utils.findRequiredView(source, R.id.tv_asset_record, "method 'onClick'");
    tvAssetRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeDialogFragment target = this.target;
    // The null check makes unbind one-shot, so a second call throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the fragment from holding views after unbind.
    target.gridLayoutRecharge = null;
    target.aliPayContainer = null;
    target.wechatPayContainer = null;
    target.tvPayForward = null;
    target.tvTitle = null;
    target.tvSubheading = null;
    target.tvAsset = null;
    target.llAsset = null;
    target.checkBox = null;
    target.tvUserAgreement = null;

    // Each anonymous listener captures target, so detaching them stops a view that lives on from
    // keeping the fragment reachable or calling its onClick.
    aliPayContainerView.setOnClickListener(null);
    aliPayContainerView = null;
    wechatPayContainerView.setOnClickListener(null);
    wechatPayContainerView = null;
    tvPayForwardView.setOnClickListener(null);
    tvPayForwardView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    tvUserAgreementView.setOnClickListener(null);
    tvUserAgreementView = null;
    tvAssetRecordView.setOnClickListener(null);
    tvAssetRecordView = null;
  }
}

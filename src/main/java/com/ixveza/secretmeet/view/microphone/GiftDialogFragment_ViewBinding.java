/*
 * Binds GiftDialogFragment's views by id into its fields and sends clicks on eight views to its
 * onViewClicked; unbind nulls the fields and removes the listeners. There is only the constructor
 * that takes a source view, so the caller passes the fragment's inflated root, and that root must
 * already hold every id. Each lookup is required: a missing id or a wrong type throws, and the
 * message names the field or method. The fields are set from construction until unbind, and a
 * second unbind throws.
 */
package com.ixveza.secretmeet.view.microphone;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

/**
 * Binds GiftDialogFragment's views and click handlers by id.
 */
public class GiftDialogFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which uses it as the mark that the binding is used up.
   */
  private GiftDialogFragment target;

  /**
   * The eight click sources are kept for listener removal. The gift title, catch send, gift send,
   * hundred and one views are only click sources and have no field in the fragment.
   */
  private View viewBtnRecharge;
  private View viewLayoutGiftTitle;
  private View viewLayoutLuckTitle;
  private View viewTvCatchSend;
  private View viewTvGiftNumber;
  private View viewTvGiftSend;
  private View viewTvHundred;
  private View viewTvOne;

  /**
   * source must be the fragment's inflated root view.
   */
  @UiThread
  public GiftDialogFragment_ViewBinding(final GiftDialogFragment target, View source) {
    this.target = target;

    View view;
    target.ivBoxes = Utils.findRequiredViewAsType(source, R.id.iv_boxes, "field 'ivBoxes'", ImageView.class);
    target.ivEmptyBoxes = Utils.findRequiredViewAsType(source, R.id.iv_empty_boxes, "field 'ivEmptyBoxes'", ImageView.class);
    target.ivLuck = Utils.findRequiredViewAsType(source, R.id.iv_luck, "field 'ivLuck'", ImageView.class);
    target.tvGift = Utils.findRequiredViewAsType(source, R.id.tv_gift, "field 'tvGift'", TextView.class);
    target.tvLuck = Utils.findRequiredViewAsType(source, R.id.tv_luck, "field 'tvLuck'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.catchRecycleView = Utils.findRequiredViewAsType(source, R.id.catch_recycleView, "field 'catchRecycleView'", RecyclerView.class);
    target.recyclerViewNumber = Utils.findRequiredViewAsType(source, R.id.recycler_view_number, "field 'recyclerViewNumber'", RecyclerView.class);
    target.layoutGift = Utils.findRequiredViewAsType(source, R.id.layout_gift, "field 'layoutGift'", LinearLayout.class);
    target.layoutCatch = Utils.findRequiredViewAsType(source, R.id.layout_catch, "field 'layoutCatch'", LinearLayout.class);
    target.layoutLuckGift = Utils.findRequiredViewAsType(source, R.id.layout_luck_gift, "field 'layoutLuckGift'", FrameLayout.class);
    // Bound as an EditText despite the tv prefix; the cast is checked against that type.
    target.tvCatchNumber = Utils.findRequiredViewAsType(source, R.id.tv_catch_number, "field 'tvCatchNumber'", EditText.class);
    target.tvAssetDiamond = Utils.findRequiredViewAsType(source, R.id.tv_asset_diamond, "field 'tvAssetDiamond'", TextView.class);
    target.recyclerViewDot = Utils.findRequiredViewAsType(source, R.id.recycler_view_dot, "field 'recyclerViewDot'", RecyclerView.class);
    target.catchRecyclerViewDot = Utils.findRequiredViewAsType(source, R.id.catch_recycler_view_dot, "field 'catchRecyclerViewDot'", RecyclerView.class);
    target.layoutCheck = Utils.findRequiredViewAsType(source, R.id.layout_check, "field 'layoutCheck'", LinearLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    // The recharge view is found once, cast to TextView for the field and then given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btn_recharge' and method 'onViewClicked'");
    target.btn_recharge = Utils.castView(view, R.id.btn_recharge, "field 'btn_recharge'", TextView.class);
    viewBtnRecharge = view;
    // The debouncing listener drops a second tap that arrives before its posted re-enable runs, so
    // a double tap sends one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight views share onViewClicked, and the fragment has to dispatch on p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_gift_title, "method 'onViewClicked'");
    viewLayoutGiftTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layoutLuckTitle is both a field and a click source, so it gets the same find, cast and
    // listener steps as the recharge view.
    view = Utils.findRequiredView(source, R.id.layout_luck_title, "field 'layoutLuckTitle' and method 'onViewClicked'");
    target.layoutLuckTitle = Utils.castView(view, R.id.layout_luck_title, "field 'layoutLuckTitle'", LinearLayout.class);
    viewLayoutLuckTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_catch_send, "method 'onViewClicked'");
    viewTvCatchSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvGiftNumber is an EditText that is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.tv_gift_number, "field 'tvGiftNumber' and method 'onViewClicked'");
    target.tvGiftNumber = Utils.castView(view, R.id.tv_gift_number, "field 'tvGiftNumber'", EditText.class);
    viewTvGiftNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gift_send, "method 'onViewClicked'");
    viewTvGiftSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hundred, "method 'onViewClicked'");
    viewTvHundred = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_one, "method 'onViewClicked'");
    viewTvOne = view;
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
    GiftDialogFragment target = this.target;
    // This guard makes unbind work only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is nulled, including those that are also click sources; their listeners go
    // through the separate view references below.
    target.ivBoxes = null;
    target.ivEmptyBoxes = null;
    target.ivLuck = null;
    target.tvGiftNumber = null;
    target.tvGift = null;
    target.tvLuck = null;
    target.recycleView = null;
    target.catchRecycleView = null;
    target.recyclerViewNumber = null;
    target.layoutGift = null;
    target.layoutCatch = null;
    target.layoutLuckGift = null;
    target.tvCatchNumber = null;
    target.tvAssetDiamond = null;
    target.recyclerViewDot = null;
    target.catchRecyclerViewDot = null;
    target.layoutCheck = null;
    target.checkBox = null;
    target.btn_recharge = null;
    target.layoutLuckTitle = null;

    // Each listener is removed before its view reference is nulled, because that reference is the
    // only way left to reach it.
    viewBtnRecharge.setOnClickListener(null);
    viewBtnRecharge = null;
    viewLayoutGiftTitle.setOnClickListener(null);
    viewLayoutGiftTitle = null;
    viewLayoutLuckTitle.setOnClickListener(null);
    viewLayoutLuckTitle = null;
    viewTvCatchSend.setOnClickListener(null);
    viewTvCatchSend = null;
    viewTvGiftNumber.setOnClickListener(null);
    viewTvGiftNumber = null;
    viewTvGiftSend.setOnClickListener(null);
    viewTvGiftSend = null;
    viewTvHundred.setOnClickListener(null);
    viewTvHundred = null;
    viewTvOne.setOnClickListener(null);
    viewTvOne = null;
  }
}

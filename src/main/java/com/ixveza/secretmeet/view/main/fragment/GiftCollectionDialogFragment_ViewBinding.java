/*
 * Connects the dialog's annotated fields and click handler to views inside its inflated layout.
 * The constructor looks up each required view by id under the source view and casts it to the
 * field's type. It routes clicks on the recharge and send views through DebouncingOnClickListener
 * to onViewClicked. unbind reverses this by nulling every field and detaching both listeners; a
 * missing view or a wrong type makes the constructor throw.
 */
package com.ixveza.secretmeet.view.main.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.widget.NoScrollViewPager;

public class GiftCollectionDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as already released.
   */
  private GiftCollectionDialogFragment target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View rechargeView;
  private View sendView;

  /**
   * source must be the dialog's root view, since every lookup searches beneath it.
   */
  public GiftCollectionDialogFragment_ViewBinding(GiftCollectionDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvAssetDiamond = Utils.findRequiredViewAsType(source, R.id.tv_asset_diamond, "field 'tvAssetDiamond'", TextView.class);
    target.tvGiftNumber = Utils.findRequiredViewAsType(source, R.id.tv_gift_number, "field 'tvGiftNumber'", EditText.class);
    target.recyclerViewNumber = Utils.findRequiredViewAsType(source, R.id.recycler_view_number, "field 'recyclerViewNumber'", RecyclerView.class);
    // The recharge view is both a field and a click source, so it is looked up once and then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btn_recharge' and method 'onViewClicked'");
    target.btn_recharge = Utils.castView(view, R.id.btn_recharge, "field 'btn_recharge'", TextView.class);
    rechargeView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
    // reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivBoxes = Utils.findRequiredViewAsType(source, R.id.iv_boxes, "field 'ivBoxes'", ImageView.class);
    target.ivEmptyBoxes = Utils.findRequiredViewAsType(source, R.id.iv_empty_boxes, "field 'ivEmptyBoxes'", ImageView.class);
    target.layoutCheck = Utils.findRequiredViewAsType(source, R.id.layout_check, "field 'layoutCheck'", LinearLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.layoutGiftCollection = Utils.findRequiredViewAsType(source, R.id.layout_gift_collection, "field 'layoutGiftCollection'", HorizontalScrollView.class);
    target.layoutGiftCollectionTab = Utils.findRequiredViewAsType(source, R.id.layout_gift_collection_tab, "field 'layoutGiftCollectionTab'", LinearLayout.class);
    // The send button has no field, only the click binding.
    view = Utils.findRequiredView(source, R.id.tv_gift_send, "method 'onViewClicked'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Throws on a second call. Afterwards the dialog's view fields are null, so code that touches
   * them must not run after unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
    GiftCollectionDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAssetDiamond = null;
    target.tvGiftNumber = null;
    target.recyclerViewNumber = null;
    target.btn_recharge = null;
    target.ivBoxes = null;
    target.ivEmptyBoxes = null;
    target.layoutCheck = null;
    target.checkBox = null;
    target.viewPager = null;
    target.layoutGiftCollection = null;
    target.layoutGiftCollectionTab = null;

    // Removing the listeners stops these views from holding a reference back to the dialog.
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}

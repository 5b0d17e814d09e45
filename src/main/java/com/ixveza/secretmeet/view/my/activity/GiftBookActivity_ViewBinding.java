/*
 * Binds GiftBookActivity's view fields to the views of its layout and clears them again. Each
 * field is found by its resource id under a root view and cast to the field's declared type.
 * unbind nulls all nine fields and refuses to run twice.
 */
package com.ixveza.secretmeet.view.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.widget.NoScrollViewPager;

public class GiftBookActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are bound; unbind sets it to null, which marks the binding as cleared.
   */
  private GiftBookActivity target;

  public GiftBookActivity_ViewBinding(GiftBookActivity target) {
    // Uses the window's decor view as the root, so ids are searched in the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public GiftBookActivity_ViewBinding(GiftBookActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field if the id is absent
    // or the view has another type, so a layout change fails here instead of later on a null
    // field.
    target.ivGiftBookAvatar = Utils.findRequiredViewAsType(source, R.id.iv_gift_book_avatar, "field 'ivGiftBookAvatar'", ImageView.class);
    target.tvGiftBookName = Utils.findRequiredViewAsType(source, R.id.tv_gift_book_name, "field 'tvGiftBookName'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rlBtnBack = Utils.findRequiredViewAsType(source, R.id.rl_btn_back, "field 'rlBtnBack'", LinearLayout.class);
    target.layoutGiftBookTab = Utils.findRequiredViewAsType(source, R.id.layout_gift_book_tab, "field 'layoutGiftBookTab'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.tvGiftBookSend = Utils.findRequiredViewAsType(source, R.id.tv_gift_book_send, "field 'tvGiftBookSend'", TextView.class);
    target.tvGiftBookReceive = Utils.findRequiredViewAsType(source, R.id.tv_gift_book_receive, "field 'tvGiftBookReceive'", TextView.class);
    target.tvGiftBookTotal = Utils.findRequiredViewAsType(source, R.id.tv_gift_book_total, "field 'tvGiftBookTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    GiftBookActivity target = this.target;
    // A second unbind call lands here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGiftBookAvatar = null;
    target.tvGiftBookName = null;
    target.rlTitle = null;
    target.rlBtnBack = null;
    target.layoutGiftBookTab = null;
    target.viewPager = null;
    target.tvGiftBookSend = null;
    target.tvGiftBookReceive = null;
    target.tvGiftBookTotal = null;
  }
}

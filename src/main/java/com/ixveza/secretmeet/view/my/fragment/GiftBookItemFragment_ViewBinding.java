/*
 * Binds the three views a GiftBookItemFragment uses, a list and two text labels, by looking each
 * up in the inflated root view and storing it in the fragment's fields; unbind clears those fields
 * again.
 */
package com.ixveza.secretmeet.view.my.fragment;

import com.ixveza.secretmeet.R;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;


public class GiftBookItemFragment_ViewBinding implements Unbinder {
  private GiftBookItemFragment target;

  public GiftBookItemFragment_ViewBinding(GiftBookItemFragment target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.tvGiftBookUnlock = Utils.findRequiredViewAsType(source, R.id.tv_gift_book_unlock, "field 'tvGiftBookUnlock'", TextView.class);
    target.tvGiftBookLock = Utils.findRequiredViewAsType(source, R.id.tv_gift_book_lock, "field 'tvGiftBookLock'", TextView.class);
  }

  @Override
  public void unbind() {
    GiftBookItemFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.tvGiftBookUnlock = null;
    target.tvGiftBookLock = null;
  }
}

/*
 * Attaches BuyFrameDialogFragment's view fields and its two click handlers to the inflated layout,
 * and undoes both on unbind. tv_confirm is both a field and a click target, while tv_cancel is
 * wired only for clicks. Both route to onViewClicked through ButterKnife's
 * DebouncingOnClickListener, which drops repeated clicks that arrive in quick succession. The
 * clicked views are kept in their own fields so unbind can remove their listeners after the
 * target's fields are nulled.
 */
package com.ixveza.secretmeet.view.my.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

import org.libpag.PAGImageView;

public class BuyFrameDialogFragment_ViewBinding implements Unbinder {
  private BuyFrameDialogFragment target;

  private View tvConfirmView;

  private View tvCancelView;

  public BuyFrameDialogFragment_ViewBinding(final BuyFrameDialogFragment target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivBag = Utils.findRequiredViewAsType(source, R.id.iv_bag, "field 'ivBag'", ImageView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // Looked up once with findRequiredView and then cast, so the same view serves as the tvConfirm
    // field and as the confirm click source.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutAvatar = Utils.findRequiredViewAsType(source, R.id.layout_avatar, "field 'layoutAvatar'", FrameLayout.class);
    target.layoutChat = Utils.findRequiredViewAsType(source, R.id.layout_chat, "field 'layoutChat'", FrameLayout.class);
    target.pvFrame = Utils.findRequiredViewAsType(source, R.id.pv_frame, "field 'pvFrame'", PAGImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BuyFrameDialogFragment target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivBag = null;
    target.ivIcon = null;
    target.tvPrice = null;
    target.tvConfirm = null;
    target.layoutAvatar = null;
    target.layoutChat = null;
    target.pvFrame = null;

    // Removing the listeners drops the references they hold to the fragment.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}

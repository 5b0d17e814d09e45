/*
 * Binds RedPacketPhotoDialog's views to its fields, routes taps on the confirm view to its
 * onClick, and undoes both in unbind. Every lookup is required, so the constructor fails if the
 * inflated layout lacks one of the ids or a view has the wrong class.
 */
package com.ixveza.secretmeet.view.club.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class RedPacketPhotoDialog_ViewBinding implements Unbinder {
  private RedPacketPhotoDialog target;

  private View viewConfirm;

  public RedPacketPhotoDialog_ViewBinding(final RedPacketPhotoDialog target, View source) {
    this.target = target;

    View view;
    target.etDiamond = Utils.findRequiredViewAsType(source, R.id.et_diamond, "field 'etDiamond'", EditText.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.ivVideoPlay = Utils.findRequiredViewAsType(source, R.id.iv_video_play, "field 'ivVideoPlay'", ImageView.class);
    target.tvLiveType = Utils.findRequiredViewAsType(source, R.id.tv_live_type, "field 'tvLiveType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    viewConfirm = view;
    // The debouncing listener ignores taps that follow too quickly, so a fast double tap on
    // confirm is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RedPacketPhotoDialog target = this.target;
    // unbind may run only once; a second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDiamond = null;
    target.ivPhoto = null;
    target.ivVideoPlay = null;
    target.tvLiveType = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}

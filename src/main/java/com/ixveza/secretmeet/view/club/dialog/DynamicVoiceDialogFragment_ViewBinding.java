/*
 * Connects DynamicVoiceDialogFragment to its inflated layout. The constructor looks up the
 * duration text and three image views, stores them in the fragment's fields, and sends clicks on
 * those views and the container to onViewClicked. unbind reverses all of this exactly once.
 */
package com.ixveza.secretmeet.view.club.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

/**
 * Keeps each clickable view so unbind can detach its listener.
 */
public class DynamicVoiceDialogFragment_ViewBinding implements Unbinder {
  private DynamicVoiceDialogFragment target;

  private View ivCenterIconView;

  private View ivCancelRecordView;

  private View ivSendVoiceView;

  private View layoutContainerView;

  /**
   * findRequiredView fails with the given description if an id is missing from the layout. A
   * mismatched layout therefore breaks as soon as binding happens, not later on a null field.
   */
  public DynamicVoiceDialogFragment_ViewBinding(final DynamicVoiceDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvVoiceDuration = Utils.findRequiredViewAsType(source, R.id.tv_voice_duration, "field 'tvVoiceDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_center_icon, "field 'ivCenterIcon' and method 'onViewClicked'");
    target.ivCenterIcon = Utils.castView(view, R.id.iv_center_icon, "field 'ivCenterIcon'", ImageView.class);
    ivCenterIconView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched.
    // A quick double tap therefore does not start and stop recording at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel_record, "field 'ivCancelRecord' and method 'onViewClicked'");
    target.ivCancelRecord = Utils.castView(view, R.id.iv_cancel_record, "field 'ivCancelRecord'", ImageView.class);
    ivCancelRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_send_voice, "field 'ivSendVoice' and method 'onViewClicked'");
    target.ivSendVoice = Utils.castView(view, R.id.iv_send_voice, "field 'ivSendVoice'", ImageView.class);
    ivSendVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The container has no field in the fragment. Only its view is kept, so unbind can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.layout_container, "method 'onViewClicked'");
    layoutContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicVoiceDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVoiceDuration = null;
    target.ivCenterIcon = null;
    target.ivCancelRecord = null;
    target.ivSendVoice = null;

    ivCenterIconView.setOnClickListener(null);
    ivCenterIconView = null;
    ivCancelRecordView.setOnClickListener(null);
    ivCancelRecordView = null;
    ivSendVoiceView.setOnClickListener(null);
    ivSendVoiceView = null;
    layoutContainerView.setOnClickListener(null);
    layoutContainerView = null;
  }
}

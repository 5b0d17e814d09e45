/*
 * Attaches SquareVoiceDialogFragment's annotated fields to views found under a given root and
 * routes clicks on the center icon, cancel, send and layout_container views to onViewClicked
 * through DebouncingOnClickListener. Views that get listeners are kept so unbind can detach them;
 * unbind also clears the fragment's fields and throws if called twice.
 */
package com.ixveza.secretmeet.view.square;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.ixveza.secretmeet.R;

public class SquareVoiceDialogFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterward marks the bindings as cleared.
   */
  private SquareVoiceDialogFragment target;

  private View ivCenterIconView;

  private View ivCancelRecordView;

  private View ivSendVoiceView;

  private View layoutContainerView;

  /**
   * Each findRequired call throws when its id is absent from source, naming the field in the
   * message, so a layout missing a view fails here instead of as a later null pointer.
   */
  public SquareVoiceDialogFragment_ViewBinding(SquareVoiceDialogFragment target, View source) {
    this.target = target;

    target.tvVoiceDuration = Utils.findRequiredViewAsType(source, R.id.tv_voice_duration, "field 'tvVoiceDuration'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_center_icon, "field 'ivCenterIcon' and method 'onViewClicked'");
    target.ivCenterIcon = Utils.castView(view, R.id.iv_center_icon, "field 'ivCenterIcon'", ImageView.class);
    ivCenterIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel_record, "field 'ivCancelRecord' and method 'onViewClicked'");
    target.ivCancelRecord = Utils.castView(view, R.id.iv_cancel_record, "field 'ivCancelRecord'", ImageView.class);
    ivCancelRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_send_voice, "field 'ivSendVoice' and method 'onViewClicked'");
    target.ivSendVoice = Utils.castView(view, R.id.iv_send_voice, "field 'ivSendVoice'", ImageView.class);
    ivSendVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.labelFlexLayout = Utils.findRequiredViewAsType(source, R.id.labelFlexLayout, "field 'labelFlexLayout'", FlexboxLayout.class);
    target.layoutReply = Utils.findRequiredViewAsType(source, R.id.layout_reply, "field 'layoutReply'", LinearLayout.class);
    target.layoutLabel = Utils.findRequiredViewAsType(source, R.id.layout_label, "field 'layoutLabel'", LinearLayout.class);
    target.ivReplyAvatar = Utils.findRequiredViewAsType(source, R.id.iv_reply_avatar, "field 'ivReplyAvatar'", ImageView.class);
    target.tvReplyName = Utils.findRequiredViewAsType(source, R.id.tv_reply_name, "field 'tvReplyName'", TextView.class);
    // Bound for clicks only; onViewClicked has no case for this id, so its clicks end without
    // action.
    view = Utils.findRequiredView(source, R.id.layout_container, "method 'onViewClicked'");
    layoutContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SquareVoiceDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVoiceDuration = null;
    target.ivCenterIcon = null;
    target.ivCancelRecord = null;
    target.ivSendVoice = null;
    target.labelFlexLayout = null;
    target.layoutReply = null;
    target.layoutLabel = null;
    target.ivReplyAvatar = null;
    target.tvReplyName = null;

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

/*
 * Connects CommentVoiceDialogFragment's views to its fields and routes their clicks to
 * onViewClicked, in the ButterKnife binding style. The constructor looks up each required view,
 * assigns the four view fields, and installs debouncing click listeners on the centre icon,
 * cancel, send and the container. findRequiredView throws if an id is missing from source. unbind
 * clears those fields and listeners, and a second call throws.
 */
package com.ixveza.secretmeet.view.community.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class CommentVoiceDialogFragment_ViewBinding implements Unbinder {
  private CommentVoiceDialogFragment target;

  /**
   * These views are kept only so that unbind can remove the listeners set on them.
   */
  private View viewCenterIcon;

  private View viewCancelRecord;

  private View viewSendVoice;

  private View viewLayoutContainer;

  public CommentVoiceDialogFragment_ViewBinding(final CommentVoiceDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvVoiceDuration = Utils.findRequiredViewAsType(source, R.id.tv_voice_duration, "field 'tvVoiceDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_center_icon, "field 'ivCenterIcon' and method 'onViewClicked'");
    target.ivCenterIcon = Utils.castView(view, R.id.iv_center_icon, "field 'ivCenterIcon'", ImageView.class);
    viewCenterIcon = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel_record, "field 'ivCancelRecord' and method 'onViewClicked'");
    target.ivCancelRecord = Utils.castView(view, R.id.iv_cancel_record, "field 'ivCancelRecord'", ImageView.class);
    viewCancelRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_send_voice, "field 'ivSendVoice' and method 'onViewClicked'");
    target.ivSendVoice = Utils.castView(view, R.id.iv_send_voice, "field 'ivSendVoice'", ImageView.class);
    viewSendVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // layout_container is bound for clicks only; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.layout_container, "method 'onViewClicked'");
    viewLayoutContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CommentVoiceDialogFragment target = this.target;
    // target also works as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVoiceDuration = null;
    target.ivCenterIcon = null;
    target.ivCancelRecord = null;
    target.ivSendVoice = null;

    viewCenterIcon.setOnClickListener(null);
    viewCenterIcon = null;
    viewCancelRecord.setOnClickListener(null);
    viewCancelRecord = null;
    viewSendVoice.setOnClickListener(null);
    viewSendVoice = null;
    viewLayoutContainer.setOnClickListener(null);
    viewLayoutContainer = null;
  }
}

/*
 * Wires the voice dialog's views into the fragment's fields and sends clicks from four views to
 * the fragment's single onViewClicked handler. The clicked view is passed along so the handler can
 * tell the four apart. The constructor looks up each view by id, stores it and attaches a
 * debouncing listener. unbind reverses this: it clears the fragment's fields and detaches the
 * listeners. The private View fields keep the clicked views so unbind can still reach them after
 * the fragment's own fields are set to null.
 */
package com.ixveza.secretmeet.view.my.dialog;

import com.ixveza.secretmeet.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class UserInfoVoiceDialogFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bound views; unbind sets this to null, which marks the binding as
   * cleared.
   */
  private UserInfoVoiceDialogFragment target;

  private View ivCenterIconView;

  private View ivCancelRecordView;

  private View ivSendVoiceView;

  private View layoutContainerView;

  public UserInfoVoiceDialogFragment_ViewBinding(final UserInfoVoiceDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // The lookup is required, so a missing view or a view of the wrong type makes the library
    // throw, with the quoted field named in the message.
    target.tvVoiceDuration = Utils.findRequiredViewAsType(source, R.id.tv_voice_duration, "field 'tvVoiceDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_center_icon, "field 'ivCenterIcon' and method 'onViewClicked'");
    target.ivCenterIcon = Utils.castView(view, R.id.iv_center_icon, "field 'ivCenterIcon'", ImageView.class);
    ivCenterIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel_record, "field 'ivCancelRecord' and method 'onViewClicked'");
    target.ivCancelRecord = Utils.castView(view, R.id.iv_cancel_record, "field 'ivCancelRecord'", ImageView.class);
    ivCancelRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_send_voice, "field 'ivSendVoice' and method 'onViewClicked'");
    target.ivSendVoice = Utils.castView(view, R.id.iv_send_voice, "field 'ivSendVoice'", ImageView.class);
    ivSendVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The container has only a click handler and no field on the fragment, so it is looked up
    // without a cast.
    view = Utils.findRequiredView(source, R.id.layout_container, "method 'onViewClicked'");
    layoutContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoVoiceDialogFragment target = this.target;
    // A second call to unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVoiceDuration = null;
    target.ivCenterIcon = null;
    target.ivCancelRecord = null;
    target.ivSendVoice = null;

    // The listeners are removed so these views no longer call back into the fragment.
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

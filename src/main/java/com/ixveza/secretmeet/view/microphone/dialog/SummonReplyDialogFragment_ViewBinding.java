/*
 * Connects a SummonReplyDialogFragment's views to its fields and sends clicks on eight views to
 * the fragment's single onViewClicked handler. The constructor looks up each view by id in the
 * given source view and assigns the view-typed fields directly on the fragment. Every clickable
 * view is also kept in a private field here, because unbind needs it again to detach the listener.
 * Construction must come first and unbind may follow only once; a second unbind throws.
 */
package com.ixveza.secretmeet.view.microphone.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.widget.RoundRectImageView;

public class SummonReplyDialogFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; null afterwards marks the bindings as
   * already cleared.
   */
  private SummonReplyDialogFragment target;

  /**
   * This and the other private View fields exist only so that unbind can remove the click
   * listeners; the fragment never sees them.
   */
  private View choosePhotoView;

  private View chooseVoiceView;

  private View sendView;

  private View centerIconView;

  private View cancelRecordView;

  private View sendVoiceView;

  private View deletePhotoView;

  private View containerView;

  public SummonReplyDialogFragment_ViewBinding(final SummonReplyDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // The Butter Knife helper throws if no view with this id exists or if it is not of the given
    // type; the quoted text only names the field in that error message.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", RoundRectImageView.class);
    target.layoutPhoto = Utils.findRequiredViewAsType(source, R.id.layout_photo, "field 'layoutPhoto'", FrameLayout.class);
    // Clickable views are fetched first as plain View and then cast, because the same object both
    // fills the fragment's field and receives a listener.
    view = Utils.findRequiredView(source, R.id.iv_choose_photo, "field 'ivChoosePhoto' and method 'onViewClicked'");
    target.ivChoosePhoto = Utils.castView(view, R.id.iv_choose_photo, "field 'ivChoosePhoto'", ImageView.class);
    choosePhotoView = view;
    // The debouncing listener drops a click that comes in quick succession after another; all
    // eight views call the same handler, so the fragment has to tell them apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.layoutInput = Utils.findRequiredViewAsType(source, R.id.layout_input, "field 'layoutInput'", LinearLayout.class);
    target.layoutVoice = Utils.findRequiredViewAsType(source, R.id.layout_voice, "field 'layoutVoice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_choose_voice, "field 'ivChooseVoice' and method 'onViewClicked'");
    target.ivChooseVoice = Utils.castView(view, R.id.iv_choose_voice, "field 'ivChooseVoice'", ImageView.class);
    chooseVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvVoiceDuration = Utils.findRequiredViewAsType(source, R.id.tv_voice_duration, "field 'tvVoiceDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_center_icon, "field 'ivCenterIcon' and method 'onViewClicked'");
    target.ivCenterIcon = Utils.castView(view, R.id.iv_center_icon, "field 'ivCenterIcon'", ImageView.class);
    centerIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel_record, "field 'ivCancelRecord' and method 'onViewClicked'");
    target.ivCancelRecord = Utils.castView(view, R.id.iv_cancel_record, "field 'ivCancelRecord'", ImageView.class);
    cancelRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_send_voice, "field 'ivSendVoice' and method 'onViewClicked'");
    target.ivSendVoice = Utils.castView(view, R.id.iv_send_voice, "field 'ivSendVoice'", ImageView.class);
    sendVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // delete_photo and layout_container have no field on the fragment; they are bound for clicks
    // only.
    view = Utils.findRequiredView(source, R.id.delete_photo, "method 'onViewClicked'");
    deletePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_container, "method 'onViewClicked'");
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SummonReplyDialogFragment target = this.target;
    // Guards against a second unbind, which would otherwise null already-cleared fields and call
    // methods on the null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the guard trips on any later call, even if a step below fails.
    this.target = null;

    // Nulling the fragment's fields lets the views be released while the fragment object itself
    // lives on.
    target.ivPhoto = null;
    target.layoutPhoto = null;
    target.ivChoosePhoto = null;
    target.etContent = null;
    target.layoutInput = null;
    target.layoutVoice = null;
    target.ivChooseVoice = null;
    target.tvSend = null;
    target.tvVoiceDuration = null;
    target.ivCenterIcon = null;
    target.ivCancelRecord = null;
    target.ivSendVoice = null;

    // Each anonymous listener captures target, so removing it stops the views from keeping the
    // fragment reachable.
    choosePhotoView.setOnClickListener(null);
    choosePhotoView = null;
    chooseVoiceView.setOnClickListener(null);
    chooseVoiceView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    centerIconView.setOnClickListener(null);
    centerIconView = null;
    cancelRecordView.setOnClickListener(null);
    cancelRecordView = null;
    sendVoiceView.setOnClickListener(null);
    sendVoiceView = null;
    deletePhotoView.setOnClickListener(null);
    deletePhotoView = null;
    containerView.setOnClickListener(null);
    containerView = null;
  }
}

/*
 * Binds the eight view fields of VoiceInviteDialogFragment from the inflated layout and routes
 * clicks on the voice row and the invite button to onViewClicked; the invite button gets a
 * listener but no field. The constructor fails fast if any id is missing or has the wrong type.
 * unbind clears the fields and both listeners and may run only once.
 */
package com.ixveza.secretmeet.view.home.dialog;

import com.ixveza.secretmeet.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ixveza.secretmeet.widget.RoundImageView;

/**
 * VoiceInviteDialogFragment's ViewBinding.
 */
public class VoiceInviteDialogFragment_ViewBinding implements Unbinder {
  private VoiceInviteDialogFragment target;

  /**
   * Kept so unbind can remove the listeners; these two are the only views that get one.
   */
  private View layoutVoiceView;
  private View inviteButtonView;

  @UiThread
  public VoiceInviteDialogFragment_ViewBinding(final VoiceInviteDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Typed lookups throw, with the quoted field name in the message, when the id is absent or the
    // view class differs.
    target.tvVoiceInviteAvatar = Utils.findRequiredViewAsType(source, R.id.tv_voice_invite_avatar, "field 'tvVoiceInviteAvatar'", RoundImageView.class);
    target.tvVoiceInvitePrice = Utils.findRequiredViewAsType(source, R.id.tv_voice_invite_price, "field 'tvVoiceInvitePrice'", TextView.class);
    target.tvVoiceInviteName = Utils.findRequiredViewAsType(source, R.id.tv_voice_invite_name, "field 'tvVoiceInviteName'", TextView.class);
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", LottieAnimationView.class);
    target.ivVoiceControl = Utils.findRequiredViewAsType(source, R.id.iv_voice_control, "field 'ivVoiceControl'", ImageView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    // The voice row is both a field and a click target, so it is found once, cast, and then given
    // the listener.
    view = Utils.findRequiredView(source, R.id.layout_voice, "field 'layoutVoice' and method 'onViewClicked'");
    target.layoutVoice = Utils.castView(view, R.id.layout_voice, "field 'layoutVoice'", LinearLayout.class);
    layoutVoiceView = view;
    // Debouncing drops a repeat tap within the same main-thread pass, so a double tap does not
    // start the clip and then stop it at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutVoiceInvitePhoto = Utils.findRequiredViewAsType(source, R.id.layout_voice_invite_photo, "field 'layoutVoiceInvitePhoto'", LinearLayout.class);
    // The invite button is looked up only for its click, so it needs no cast.
    view = Utils.findRequiredView(source, R.id.iv_voice_invite_button, "method 'onViewClicked'");
    inviteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceInviteDialogFragment target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVoiceInviteAvatar = null;
    target.tvVoiceInvitePrice = null;
    target.tvVoiceInviteName = null;
    target.ivVoice = null;
    target.ivVoiceControl = null;
    target.tvDuration = null;
    target.layoutVoice = null;
    target.layoutVoiceInvitePhoto = null;

    // Removing the listeners keeps the detached views from calling onViewClicked on a fragment
    // whose view fields are now null.
    layoutVoiceView.setOnClickListener(null);
    layoutVoiceView = null;
    inviteButtonView.setOnClickListener(null);
    inviteButtonView = null;
  }
}

/*
 * Binds the invitation dialog's avatar, IP, name, photo container and signature views to its
 * fields and sends clicks on the confirm button to onViewClicked through a debounced listener.
 * unbind clears the fields and the listener and may be called only once. A missing id or a view of
 * the wrong type makes binding throw with the quoted field name.
 */
package com.ixveza.secretmeet.view.home.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.widget.RoundImageView;

public class ChatInviteDialogFragment_ViewBinding implements Unbinder {
  private ChatInviteDialogFragment target;

  private View viewIvChatInviteButton;

  public ChatInviteDialogFragment_ViewBinding(final ChatInviteDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // The avatar must be a RoundImageView in the layout; a different view type fails the typed
    // lookup.
    target.tvChatInviteAvatar = Utils.findRequiredViewAsType(source, R.id.tv_chat_invite_avatar, "field 'tvChatInviteAvatar'", RoundImageView.class);
    target.tvChatInviteIp = Utils.findRequiredViewAsType(source, R.id.tv_chat_invite_ip, "field 'tvChatInviteIp'", TextView.class);
    target.tvChatInviteName = Utils.findRequiredViewAsType(source, R.id.tv_chat_invite_name, "field 'tvChatInviteName'", TextView.class);
    target.layoutChatInvitePhoto = Utils.findRequiredViewAsType(source, R.id.layout_chat_invite_photo, "field 'layoutChatInvitePhoto'", LinearLayout.class);
    target.tvChatInviteSign = Utils.findRequiredViewAsType(source, R.id.tv_chat_invite_sign, "field 'tvChatInviteSign'", TextView.class);
    // The confirm button is not stored on the fragment; only this class keeps it, to detach the
    // listener later.
    view = Utils.findRequiredView(source, R.id.iv_chat_invite_button, "method 'onViewClicked'");
    viewIvChatInviteButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChatInviteDialogFragment target = this.target;
    // A second unbind throws instead of clearing already-cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChatInviteAvatar = null;
    target.tvChatInviteIp = null;
    target.tvChatInviteName = null;
    target.layoutChatInvitePhoto = null;
    target.tvChatInviteSign = null;

    // Detaching the listener stops the button from holding a reference back to the fragment.
    viewIvChatInviteButton.setOnClickListener(null);
    viewIvChatInviteButton = null;
  }
}

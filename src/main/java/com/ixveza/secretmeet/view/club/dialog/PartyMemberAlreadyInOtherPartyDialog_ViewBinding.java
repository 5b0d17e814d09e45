/*
 * Binds PartyMemberAlreadyInOtherPartyDialog's confirm and content text views from a layout and
 * sends confirm taps to its no-argument onViewClicked. unbind clears both fields and the confirm
 * listener, and throws if called a second time.
 */
package com.ixveza.secretmeet.view.club.dialog;

import com.ixveza.secretmeet.R;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class PartyMemberAlreadyInOtherPartyDialog_ViewBinding implements Unbinder {
  private PartyMemberAlreadyInOtherPartyDialog target;

  /**
   * Kept so unbind can remove the click listener from the confirm view after the fragment's own
   * field is cleared.
   */
  private View viewConfirm;

  public PartyMemberAlreadyInOtherPartyDialog_ViewBinding(final PartyMemberAlreadyInOtherPartyDialog target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewConfirm = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so rapid double taps
    // reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // content is looked up and cast in one step and gets no listener, so no separate view
    // reference is stored for it.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  public void unbind() {
    PartyMemberAlreadyInOtherPartyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConfirm = null;
    target.content = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}

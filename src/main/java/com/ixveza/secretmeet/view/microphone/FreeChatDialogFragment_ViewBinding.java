/*
 * Binds the two count text views by ID and wires the button to onViewClicked through ButterKnife's
 * DebouncingOnClickListener, which ignores a click that follows another too closely. unbind nulls
 * the fields and removes the click listener. Because target is cleared, unbind can run only once.
 */
package com.ixveza.secretmeet.view.microphone;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class FreeChatDialogFragment_ViewBinding implements Unbinder {
  private FreeChatDialogFragment target;

  /**
   * The button view is kept so that unbind can remove the listener it attached.
   */
  private View viewButton;

  @UiThread
  public FreeChatDialogFragment_ViewBinding(final FreeChatDialogFragment target, View source) {
    this.target = target;

    target.tvFreeChatCount = Utils.findRequiredViewAsType(source, R.id.tv_free_chat_count, "field 'tvFreeChatCount'", TextView.class);
    target.tvFreeSummonCount = Utils.findRequiredViewAsType(source, R.id.tv_free_summon_count, "field 'tvFreeSummonCount'", TextView.class);
    viewButton = Utils.findRequiredView(source, R.id.button, "method 'onViewClicked'");
    viewButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeChatDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFreeChatCount = null;
    target.tvFreeSummonCount = null;

    // Removing the listener stops the button from calling into the fragment after unbinding.
    viewButton.setOnClickListener(null);
    viewButton = null;
  }
}

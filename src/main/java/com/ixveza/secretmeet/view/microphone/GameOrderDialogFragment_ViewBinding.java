/*
 * Wires GameOrderDialogFragment's close icon and content text fields to views found by id in the
 * inflated layout, and clears them again on unbind.
 */
package com.ixveza.secretmeet.view.microphone;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class GameOrderDialogFragment_ViewBinding implements Unbinder {
  private GameOrderDialogFragment target;

  public GameOrderDialogFragment_ViewBinding(GameOrderDialogFragment target, View source) {
    this.target = target;

    // A missing view or wrong type makes this throw, naming the field in the message.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    GameOrderDialogFragment target = this.target;
    // A second unbind call throws, since the target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvContent = null;
  }
}

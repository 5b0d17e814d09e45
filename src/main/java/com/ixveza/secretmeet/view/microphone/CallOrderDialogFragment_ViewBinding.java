/*
 * Binds the close icon and content text fields of CallOrderDialogFragment by ID, failing at
 * binding time if either view is missing or has another type. unbind nulls both fields and clears
 * target, so any later call throws IllegalStateException.
 */
package com.ixveza.secretmeet.view.microphone;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class CallOrderDialogFragment_ViewBinding implements Unbinder {
  private CallOrderDialogFragment target;

  @UiThread
  public CallOrderDialogFragment_ViewBinding(CallOrderDialogFragment target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallOrderDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvContent = null;
  }
}

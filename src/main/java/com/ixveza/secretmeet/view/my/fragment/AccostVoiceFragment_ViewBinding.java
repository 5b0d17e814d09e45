/*
 * Connects and disconnects the four views of AccostVoiceFragment. The constructor looks each view
 * up by id in the given root view and stores it in the matching field, throwing if a view is
 * missing or of another type. unbind nulls those fields and may run only once; a second call
 * throws IllegalStateException.
 */
package com.ixveza.secretmeet.view.my.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.widget.SwitchButton;

public class AccostVoiceFragment_ViewBinding implements Unbinder {
  private AccostVoiceFragment target;

  public AccostVoiceFragment_ViewBinding(AccostVoiceFragment target, View source) {
    this.target = target;

    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_accost_default, "field 'switchButton'", SwitchButton.class);
    target.tvAccostDefaultContent = Utils.findRequiredViewAsType(source, R.id.tv_accost_default_content, "field 'tvAccostDefaultContent'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.tvAccostAdd = Utils.findRequiredViewAsType(source, R.id.tv_accost_add, "field 'tvAccostAdd'", TextView.class);
  }

  @Override
  public void unbind() {
    AccostVoiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchButton = null;
    target.tvAccostDefaultContent = null;
    target.recyclerView = null;
    target.tvAccostAdd = null;
  }
}

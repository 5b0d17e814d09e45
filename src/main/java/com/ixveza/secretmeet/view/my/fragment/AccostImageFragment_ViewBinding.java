/*
 * Connects the four annotated view fields of AccostImageFragment to views found by ID under a root
 * view, and clears them again on unbind. The constructor looks up each view as required with its
 * expected type and assigns it to the fragment's field. unbind nulls the target first, so a second
 * call throws instead of clearing again.
 */
package com.ixveza.secretmeet.view.my.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.widget.SwitchButton;

public class AccostImageFragment_ViewBinding implements Unbinder {
  private AccostImageFragment target;

  /**
   * Each lookup fails with the quoted field name if the ID is missing or the view has the wrong
   * type.
   */
  public AccostImageFragment_ViewBinding(AccostImageFragment target, View source) {
    this.target = target;

    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_accost_default, "field 'switchButton'", SwitchButton.class);
    target.tvAccostDefaultContent = Utils.findRequiredViewAsType(source, R.id.tv_accost_default_content, "field 'tvAccostDefaultContent'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.tvAccostAdd = Utils.findRequiredViewAsType(source, R.id.tv_accost_add, "field 'tvAccostAdd'", TextView.class);
  }

  @Override
  public void unbind() {
    AccostImageFragment target = this.target;
    // The target is null only after an earlier unbind, which is why a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchButton = null;
    target.tvAccostDefaultContent = null;
    target.recyclerView = null;
    target.tvAccostAdd = null;
  }
}

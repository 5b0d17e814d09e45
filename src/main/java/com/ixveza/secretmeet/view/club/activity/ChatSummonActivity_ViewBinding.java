/*
 * Binds the activity's RecyclerView field to its layout view and clears that field again on
 * unbind.
 */
package com.ixveza.secretmeet.view.club.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class ChatSummonActivity_ViewBinding implements Unbinder {
  private ChatSummonActivity target;

  public ChatSummonActivity_ViewBinding(ChatSummonActivity target) {
    // With no view given, the window's decor view is used as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ChatSummonActivity_ViewBinding(ChatSummonActivity target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChatSummonActivity target = this.target;
    // unbind may run only once; the second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
  }
}

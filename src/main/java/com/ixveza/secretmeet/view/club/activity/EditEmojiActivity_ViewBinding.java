/*
 * Binds EditEmojiActivity's recyclerView to the R.id.recycleView view inside a root view, which
 * defaults to the window's decor view, and clears it on unbind.
 */
package com.ixveza.secretmeet.view.club.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class EditEmojiActivity_ViewBinding implements Unbinder {
  private EditEmojiActivity target;

  public EditEmojiActivity_ViewBinding(EditEmojiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditEmojiActivity_ViewBinding(EditEmojiActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EditEmojiActivity target = this.target;
    // unbind works once: target is nulled first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}

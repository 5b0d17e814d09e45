/*
 * Binds the fragment's list and refresh views from the inflated layout into its fields, failing
 * with the quoted field name if either id is missing or has the wrong type. unbind clears both
 * fields and the target, and a second call throws.
 */
package com.ixveza.secretmeet.view.microphone.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class MicrophoneListFragment_ViewBinding implements Unbinder {
  private MicrophoneListFragment target;

  public MicrophoneListFragment_ViewBinding(MicrophoneListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MicrophoneListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeLayout = null;
  }
}

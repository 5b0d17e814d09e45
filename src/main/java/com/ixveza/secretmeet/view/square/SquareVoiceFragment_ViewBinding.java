/*
 * Connects SquareVoiceFragment to its layout: the constructor looks up the refresh layout and list
 * from the root view and routes taps on the publish button to onViewClicked through a debouncing
 * listener. unbind reverses this.
 */
package com.ixveza.secretmeet.view.square;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class SquareVoiceFragment_ViewBinding implements Unbinder {
  private SquareVoiceFragment target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View view7f09072d;

  public SquareVoiceFragment_ViewBinding(final SquareVoiceFragment target, View source) {
    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_publish_voice, "method 'onViewClicked'");
    view7f09072d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SquareVoiceFragment target = this.target;
    // A second unbind throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;

    view7f09072d.setOnClickListener(null);
    view7f09072d = null;
  }
}

/*
 * Wires the three image buttons of CpDialogFragment to its onViewClicked. It writes no view fields
 * into the fragment and keeps its own references to the clicked views, so unbind can detach their
 * listeners; unbind may run once.
 */
package com.ixveza.secretmeet.view.home.dialog;

import com.ixveza.secretmeet.R;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


/**
 * CpDialogFragment's ViewBinding.
 */
public class CpDialogFragment_ViewBinding implements Unbinder {
  private CpDialogFragment target;

  private View voiceView;
  private View gameView;
  private View closeView;

  @UiThread
  public CpDialogFragment_ViewBinding(final CpDialogFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the message names the method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_cp_voice, "method 'onViewClicked'");
    voiceView = view;
    // Debouncing drops a repeat click within the same main-thread pass, so a quick double tap
    // dismisses the dialog and calls the listener only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cp_game, "method 'onViewClicked'");
    gameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cp_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is checked only to detect a second unbind; there are no fragment fields to clear.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    voiceView.setOnClickListener(null);
    voiceView = null;
    gameView.setOnClickListener(null);
    gameView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}

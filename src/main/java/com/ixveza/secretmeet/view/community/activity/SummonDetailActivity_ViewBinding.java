/*
 * Wires the views of SummonDetailActivity from its layout into its fields and connects the back
 * and right title buttons to onViewClicked; unbind clears all of that again. Binding happens once
 * in the constructor, and unbind may run only once after it.
 */
package com.ixveza.secretmeet.view.community.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ixveza.secretmeet.R;

public class SummonDetailActivity_ViewBinding implements Unbinder {
  private SummonDetailActivity target;

  private View rlBtnBackView;

  private View tvRightView;

  /**
   * Searches from the window's decor view, so the activity's content view must be set before this
   * runs.
   */
  public SummonDetailActivity_ViewBinding(SummonDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SummonDetailActivity_ViewBinding(final SummonDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has another type, naming the field in
    // the message.
    target.ivSummonAnimation = Utils.findRequiredViewAsType(source, R.id.iv_summon_animation, "field 'ivSummonAnimation'", LottieAnimationView.class);
    target.tvGirlCount = Utils.findRequiredViewAsType(source, R.id.tv_girl_count, "field 'tvGirlCount'", TextView.class);
    target.tvSummonContent = Utils.findRequiredViewAsType(source, R.id.tv_summon_content, "field 'tvSummonContent'", TextView.class);
    // tv_right is both a field and a click target, so it is looked up once and kept in tvRightView
    // for unbind.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // The debouncing listener ignores repeat clicks until the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.layoutSummonGoing = Utils.findRequiredViewAsType(source, R.id.layout_summon_going, "field 'layoutSummonGoing'", RelativeLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.layoutSummonDone = Utils.findRequiredViewAsType(source, R.id.layout_summon_done, "field 'layoutSummonDone'", RelativeLayout.class);
    target.tvDoneTimeDesc = Utils.findRequiredViewAsType(source, R.id.tv_done_time_desc, "field 'tvDoneTimeDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_btn_back, "method 'onViewClicked'");
    rlBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SummonDetailActivity target = this.target;
    // A second call throws, since the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSummonAnimation = null;
    target.tvGirlCount = null;
    target.tvSummonContent = null;
    target.tvRight = null;
    target.rlTitle = null;
    target.layoutSummonGoing = null;
    target.recycleView = null;
    target.layoutSummonDone = null;
    target.tvDoneTimeDesc = null;

    // Removing the listeners drops their reference to the activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    rlBtnBackView.setOnClickListener(null);
    rlBtnBackView = null;
  }
}

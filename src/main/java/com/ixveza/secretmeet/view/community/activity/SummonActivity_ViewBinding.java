/*
 * Binds SummonActivity's annotated fields to views from its layout and wires the submit area's
 * click to onViewClicked; unbind undoes both. The one-argument constructor uses the window's decor
 * view as the search root, and unbind may run only once per instance.
 */
package com.ixveza.secretmeet.view.community.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.ixveza.secretmeet.R;

public class SummonActivity_ViewBinding implements Unbinder {
  private SummonActivity target;

  private View layoutSummonView;

  public SummonActivity_ViewBinding(SummonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SummonActivity_ViewBinding(final SummonActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, naming the field in
    // the message.
    target.etDynamicContent = Utils.findRequiredViewAsType(source, R.id.et_dynamic_content, "field 'etDynamicContent'", EditText.class);
    target.flexLayoutTopic = Utils.findRequiredViewAsType(source, R.id.flex_layout_topic, "field 'flexLayoutTopic'", FlexboxLayout.class);
    target.ivSummon = Utils.findRequiredViewAsType(source, R.id.iv_summon, "field 'ivSummon'", ImageView.class);
    target.tvSummon = Utils.findRequiredViewAsType(source, R.id.tv_summon, "field 'tvSummon'", TextView.class);
    target.ivFreeNotice = Utils.findRequiredViewAsType(source, R.id.iv_free_notice, "field 'ivFreeNotice'", TextView.class);
    target.tvSummonFree = Utils.findRequiredViewAsType(source, R.id.tv_summon_free, "field 'tvSummonFree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_summon, "method 'onViewClicked'");
    layoutSummonView = view;
    // The debouncing listener drops a click that follows another too quickly, which limits
    // repeated submits from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SummonActivity target = this.target;
    // target is cleared first, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDynamicContent = null;
    target.flexLayoutTopic = null;
    target.ivSummon = null;
    target.tvSummon = null;
    target.ivFreeNotice = null;
    target.tvSummonFree = null;

    // Removing the listener releases the anonymous listener's reference to the activity.
    layoutSummonView.setOnClickListener(null);
    layoutSummonView = null;
  }
}

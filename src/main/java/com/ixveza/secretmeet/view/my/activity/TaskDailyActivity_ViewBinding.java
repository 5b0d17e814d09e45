/*
 * Finds the six views of the daily task screen by id under a root view and assigns them to
 * TaskDailyActivity's fields; no click listeners are set here. The one-argument constructor
 * searches the window's decor view, so the layout must already be set. A missing id or a wrong
 * view type fails the lookup with an exception that names the field. unbind() nulls every field
 * and throws IllegalStateException if it is called a second time.
 */
package com.ixveza.secretmeet.view.my.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.ixveza.secretmeet.R;

public class TaskDailyActivity_ViewBinding implements Unbinder {
  private TaskDailyActivity target;

  public TaskDailyActivity_ViewBinding(TaskDailyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TaskDailyActivity_ViewBinding(TaskDailyActivity target, View source) {
    this.target = target;

    target.layoutDaySign = Utils.findRequiredViewAsType(source, R.id.layout_day_sign, "field 'layoutDaySign'", RelativeLayout.class);
    target.tvSignDay = Utils.findRequiredViewAsType(source, R.id.tv_sign_day, "field 'tvSignDay'", TextView.class);
    target.signFlexLayout = Utils.findRequiredViewAsType(source, R.id.signFlexLayout, "field 'signFlexLayout'", FlexboxLayout.class);
    target.layoutDayTask = Utils.findRequiredViewAsType(source, R.id.layout_day_task, "field 'layoutDayTask'", RelativeLayout.class);
    target.taskLayout = Utils.findRequiredViewAsType(source, R.id.taskLayout, "field 'taskLayout'", LinearLayout.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskDailyActivity target = this.target;
    // The target is cleared before the fields, so a repeated call is rejected at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutDaySign = null;
    target.tvSignDay = null;
    target.signFlexLayout = null;
    target.layoutDayTask = null;
    target.taskLayout = null;
    target.tvSubmit = null;
  }
}

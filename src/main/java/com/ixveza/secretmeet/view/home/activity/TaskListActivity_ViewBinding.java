/*
 * Binds the title bar, back button and task container that TaskListActivity declares with
 * @BindView. The views are found either in the activity's decor view or in a supplied root. unbind
 * clears them and refuses to run twice.
 */
package com.ixveza.secretmeet.view.home.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class TaskListActivity_ViewBinding implements Unbinder {
  private TaskListActivity target;

  public TaskListActivity_ViewBinding(TaskListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TaskListActivity_ViewBinding(TaskListActivity target, View source) {
    this.target = target;

    // A missing id or wrong view type throws during binding, so the activity never sees these
    // fields as null before unbind.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rlBtnBack = Utils.findRequiredViewAsType(source, R.id.rl_btn_back, "field 'rlBtnBack'", LinearLayout.class);
    target.layoutGirlTask = Utils.findRequiredViewAsType(source, R.id.layout_girl_task, "field 'layoutGirlTask'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TaskListActivity target = this.target;
    // Because target is nulled on the first call, a repeated unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.rlBtnBack = null;
    target.layoutGirlTask = null;
  }
}

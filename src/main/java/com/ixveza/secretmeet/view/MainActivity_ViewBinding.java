/*
 * Binds MainActivity's layout views to its fields. The constructor looks up each view by id under
 * the source view and assigns it, and unbind clears them again. ButterKnife's
 * findRequiredViewAsType throws if an id is missing or the view has another type, so the layout
 * must contain all ten views.
 */
package com.ixveza.secretmeet.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
    target.tabIndex = Utils.findRequiredViewAsType(source, R.id.tab_index, "field 'tabIndex'", RadioButton.class);
    target.tabList = Utils.findRequiredViewAsType(source, R.id.tab_list, "field 'tabList'", RadioButton.class);
    target.tabDynamic = Utils.findRequiredViewAsType(source, R.id.tab_dynamic, "field 'tabDynamic'", RadioButton.class);
    target.tabMessage = Utils.findRequiredViewAsType(source, R.id.tab_message, "field 'tabMessage'", RadioButton.class);
    target.tabMy = Utils.findRequiredViewAsType(source, R.id.tab_my, "field 'tabMy'", RadioButton.class);
    target.mainRadioGroup = Utils.findRequiredViewAsType(source, R.id.main_radioGroup, "field 'mainRadioGroup'", RadioGroup.class);
    target.dynamicUnreadMsgNumber = Utils.findRequiredViewAsType(source, R.id.dynamic_unread_msg_number, "field 'dynamicUnreadMsgNumber'", TextView.class);
    target.unreadMsgNumber = Utils.findRequiredViewAsType(source, R.id.unread_msg_number, "field 'unreadMsgNumber'", TextView.class);
    target.unreadOrder = Utils.findRequiredViewAsType(source, R.id.unread_order, "field 'unreadOrder'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws rather than doing nothing,
    // and nulling the fields drops the activity's references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frame = null;
    target.tabIndex = null;
    target.tabList = null;
    target.tabDynamic = null;
    target.tabMessage = null;
    target.tabMy = null;
    target.mainRadioGroup = null;
    target.dynamicUnreadMsgNumber = null;
    target.unreadMsgNumber = null;
    target.unreadOrder = null;
  }
}

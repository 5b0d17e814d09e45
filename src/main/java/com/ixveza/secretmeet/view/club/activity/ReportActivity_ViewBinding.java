/*
 * Connects ReportActivity's annotated fields to views in its layout and routes clicks on the
 * add-picture button and the submit button to the activity's onClick(View). The constructor must
 * run after the layout is set, since every lookup is required and throws when an id is missing.
 * unbind reverses the wiring and may run only once.
 */
package com.ixveza.secretmeet.view.club.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  private View imageAddPicView;

  private View submitReportView;

  /**
   * Uses the window's decor view as the search root, so the lookups span the whole window.
   */
  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'userAvatar'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'userName'", TextView.class);
    target.layoutReportTypeContainer = Utils.findRequiredViewAsType(source, R.id.layout_report_type_container, "field 'layoutReportTypeContainer'", ViewGroup.class);
    target.layoutReportPicContainer = Utils.findRequiredViewAsType(source, R.id.layout_report_pic_container, "field 'layoutReportPicContainer'", ViewGroup.class);
    // Also kept in a private field so unbind can still detach its listener after the activity's
    // field has been cleared.
    view = Utils.findRequiredView(source, R.id.image_add_pic, "field 'imageAddPic' and method 'onClick'");
    target.imageAddPic = view;
    imageAddPicView = view;
    // The debouncing listener ignores a click that follows another too closely before passing it
    // to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etReportRemark = Utils.findRequiredViewAsType(source, R.id.et_report_remark, "field 'etReportRemark'", EditText.class);
    target.tvChatTitle = Utils.findRequiredViewAsType(source, R.id.tv_chat_title, "field 'tvChatTitle'", TextView.class);
    target.layoutChat = Utils.findRequiredViewAsType(source, R.id.layout_chat, "field 'layoutChat'", LinearLayout.class);
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
    target.tvChatLong = Utils.findRequiredViewAsType(source, R.id.tv_chat_long, "field 'tvChatLong'", TextView.class);
    // The submit button has no field in the activity, only a click route.
    view = Utils.findRequiredView(source, R.id.tv_submit_report, "method 'onClick'");
    submitReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Throws on a second call; it clears the fields first, then detaches both listeners so the views
   * no longer reach the activity.
   */
  @Override
  public void unbind() {
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAvatar = null;
    target.userName = null;
    target.layoutReportTypeContainer = null;
    target.layoutReportPicContainer = null;
    target.imageAddPic = null;
    target.etReportRemark = null;
    target.tvChatTitle = null;
    target.layoutChat = null;
    target.tvChat = null;
    target.tvChatLong = null;

    imageAddPicView.setOnClickListener(null);
    imageAddPicView = null;
    submitReportView.setOnClickListener(null);
    submitReportView = null;
  }
}

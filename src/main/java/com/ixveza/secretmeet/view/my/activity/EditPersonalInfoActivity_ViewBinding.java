/*
 * Connects the edit-profile screen's layout to its activity. The constructor looks up each
 * required view under a root view, stores it in the activity's fields, and routes taps on fourteen
 * rows to the activity's single onClick(View), which has to tell the rows apart by view id. unbind
 * reverses this: it nulls the activity's fields and detaches the listeners, and it may run only
 * once per binding. Lookups fail fast, so a layout missing any listed id throws during
 * construction instead of leaving a null field.
 */
package com.ixveza.secretmeet.view.my.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ixveza.secretmeet.R;

public class EditPersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity reference also serves as the bound/unbound flag: it is non-null from construction
   * until unbind clears it.
   */
  private EditPersonalInfoActivity target;

  /**
   * Each of the fourteen *View fields keeps a clicked view so unbind can remove its listener. Some
   * of these rows, such as the nickname row, have no matching activity field, so this is their
   * only reference.
   */
  private View llBwhView;

  private View layoutVoiceView;

  private View layoutEditInfoVoiceNoView;

  private View llCardView;

  private View layoutLabelView;

  private View layoutBdsmView;

  private View llNickNameView;

  private View llUserAgeView;

  private View llPersonalStatusView;

  private View llUserAvatarView;

  private View llHeightView;

  private View llWeightView;

  private View llProfessionView;

  private View llUserLocationView;

  /**
   * Uses the activity window's decor view as the search root, so every id must be somewhere in the
   * activity's content. Create this only after the content view is set, or the lookups throw.
   */
  public EditPersonalInfoActivity_ViewBinding(EditPersonalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view can be any ancestor that contains all the ids. Each clickable view is found
   * before its listener is attached to it.
   */
  public EditPersonalInfoActivity_ViewBinding(final EditPersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // absent or the view is not the expected class, for example if iv_user_avatar were a TextView.
    target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivUserAvatar'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvUserAge = Utils.findRequiredViewAsType(source, R.id.tv_user_age, "field 'tvUserAge'", TextView.class);
    target.tvPersonalStatus = Utils.findRequiredViewAsType(source, R.id.tv_personal_status, "field 'tvPersonalStatus'", TextView.class);
    target.tvHeightInfo = Utils.findRequiredViewAsType(source, R.id.tv_height_info, "field 'tvHeightInfo'", TextView.class);
    target.tvWeightInfo = Utils.findRequiredViewAsType(source, R.id.tv_weight_info, "field 'tvWeightInfo'", TextView.class);
    // A view that is both a field and a click target is looked up once as a plain View and then
    // cast for the field. The same reference is kept in llBwhView for unbind, and the description
    // names both the field and the method so an error points at either use.
    view = Utils.findRequiredView(source, R.id.ll_bwh, "field 'llBwh' and method 'onClick'");
    target.llBwh = Utils.castView(view, R.id.ll_bwh, "field 'llBwh'", LinearLayout.class);
    llBwhView = view;
    // DebouncingOnClickListener ignores a repeat tap that arrives before the main thread
    // re-enables clicks after the previous one, so a fast double tap produces one onClick. The
    // view passed on lets onClick branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvBwhInfo = Utils.findRequiredViewAsType(source, R.id.tv_bwh_info, "field 'tvBwhInfo'", TextView.class);
    target.tvProfessionInfo = Utils.findRequiredViewAsType(source, R.id.tv_profession_info, "field 'tvProfessionInfo'", TextView.class);
    target.tvUserLocation = Utils.findRequiredViewAsType(source, R.id.tv_user_location, "field 'tvUserLocation'", TextView.class);
    target.tvEditInfoVoiceStatus = Utils.findRequiredViewAsType(source, R.id.tv_edit_info_voice_status, "field 'tvEditInfoVoiceStatus'", TextView.class);
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", LottieAnimationView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.ivCloseVoice = Utils.findRequiredViewAsType(source, R.id.iv_close_voice, "field 'ivCloseVoice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_voice, "field 'layoutVoice' and method 'onClick'");
    target.layoutVoice = Utils.castView(view, R.id.layout_voice, "field 'layoutVoice'", LinearLayout.class);
    layoutVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_edit_info_voice_no, "field 'layoutEditInfoVoiceNo' and method 'onClick'");
    target.layoutEditInfoVoiceNo = Utils.castView(view, R.id.layout_edit_info_voice_no, "field 'layoutEditInfoVoiceNo'", FrameLayout.class);
    layoutEditInfoVoiceNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // layoutEditInfoVoiceData is bound for display only; no click listener is attached to it here.
    target.layoutEditInfoVoiceData = Utils.findRequiredViewAsType(source, R.id.layout_edit_info_voice_data, "field 'layoutEditInfoVoiceData'", LinearLayout.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_card, "field 'llCard' and method 'onClick'");
    target.llCard = Utils.castView(view, R.id.ll_card, "field 'llCard'", LinearLayout.class);
    llCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.tvBdsm = Utils.findRequiredViewAsType(source, R.id.tv_bdsm, "field 'tvBdsm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_label, "field 'layoutLabel' and method 'onClick'");
    target.layoutLabel = Utils.castView(view, R.id.layout_label, "field 'layoutLabel'", LinearLayout.class);
    layoutLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bdsm, "field 'layoutBdsm' and method 'onClick'");
    target.layoutBdsm = Utils.castView(view, R.id.layout_bdsm, "field 'layoutBdsm'", LinearLayout.class);
    layoutBdsmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutFriendTitle = Utils.findRequiredViewAsType(source, R.id.layout_friend_title, "field 'layoutFriendTitle'", FrameLayout.class);
    // These eight rows are click targets only. The activity has no field for them, so the
    // description mentions just the method, and the view is held only in its *View field for
    // unbind.
    view = Utils.findRequiredView(source, R.id.ll_nick_name, "method 'onClick'");
    llNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_age, "method 'onClick'");
    llUserAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_personal_status, "method 'onClick'");
    llPersonalStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_avatar, "method 'onClick'");
    llUserAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_height, "method 'onClick'");
    llHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weight, "method 'onClick'");
    llWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_profession, "method 'onClick'");
    llProfessionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_location, "method 'onClick'");
    llUserLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local before clearing this.target lets the method still null the
    // activity's fields below.
    EditPersonalInfoActivity target = this.target;
    // A second call fails with this exception instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Any activity code that touches these view fields after unbind sees null.
    target.ivUserAvatar = null;
    target.tvNickName = null;
    target.tvUserAge = null;
    target.tvPersonalStatus = null;
    target.tvHeightInfo = null;
    target.tvWeightInfo = null;
    target.llBwh = null;
    target.tvBwhInfo = null;
    target.tvProfessionInfo = null;
    target.tvUserLocation = null;
    target.tvEditInfoVoiceStatus = null;
    target.ivVoice = null;
    target.tvDuration = null;
    target.ivCloseVoice = null;
    target.layoutVoice = null;
    target.layoutEditInfoVoiceNo = null;
    target.layoutEditInfoVoiceData = null;
    target.tvCard = null;
    target.llCard = null;
    target.tvLabel = null;
    target.tvBdsm = null;
    target.layoutLabel = null;
    target.layoutBdsm = null;
    target.layoutFriendTitle = null;

    // Clearing each listener drops the reference from the view to the inner listener, and through
    // it to the activity. These fields are non-null here because the constructor either sets all
    // fourteen or throws.
    llBwhView.setOnClickListener(null);
    llBwhView = null;
    layoutVoiceView.setOnClickListener(null);
    layoutVoiceView = null;
    layoutEditInfoVoiceNoView.setOnClickListener(null);
    layoutEditInfoVoiceNoView = null;
    llCardView.setOnClickListener(null);
    llCardView = null;
    layoutLabelView.setOnClickListener(null);
    layoutLabelView = null;
    layoutBdsmView.setOnClickListener(null);
    layoutBdsmView = null;
    llNickNameView.setOnClickListener(null);
    llNickNameView = null;
    llUserAgeView.setOnClickListener(null);
    llUserAgeView = null;
    llPersonalStatusView.setOnClickListener(null);
    llPersonalStatusView = null;
    llUserAvatarView.setOnClickListener(null);
    llUserAvatarView = null;
    llHeightView.setOnClickListener(null);
    llHeightView = null;
    llWeightView.setOnClickListener(null);
    llWeightView = null;
    llProfessionView.setOnClickListener(null);
    llProfessionView = null;
    llUserLocationView.setOnClickListener(null);
    llUserLocationView = null;
  }
}

package com.ixveza.secretmeet.view.club.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.EaseExpandGridView;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.widget.SwitchButton;

/**
 * Binds GroupDetailsActivity's views and click handlers by id.
 */
public class GroupDetailsActivity_ViewBinding implements Unbinder {
  private GroupDetailsActivity target;

  private View viewLayoutClubAdmin;
  private View viewTvAdminClearMessage;
  private View viewTvExitClub;
  private View viewIvMoreMembers;
  private View viewLayoutUserName;
  private View viewLayoutClubDesc;
  private View viewTvOwnerClearMessage;
  private View viewImAddMember;
  private View viewImDeleteMember;

  @UiThread
  public GroupDetailsActivity_ViewBinding(GroupDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupDetailsActivity_ViewBinding(final GroupDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlBtnBack = Utils.findRequiredViewAsType(source, R.id.rl_btn_back, "field 'rlBtnBack'", LinearLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvClubRedpacketDiamond = Utils.findRequiredViewAsType(source, R.id.tv_club_redpacket_diamond, "field 'tvClubRedpacketDiamond'", TextView.class);
    target.memberGridView = Utils.findRequiredViewAsType(source, R.id.member_grid_view, "field 'memberGridView'", EaseExpandGridView.class);
    target.tvClubName = Utils.findRequiredViewAsType(source, R.id.tv_club_name, "field 'tvClubName'", TextView.class);
    target.tvClubAdmin = Utils.findRequiredViewAsType(source, R.id.tv_club_admin, "field 'tvClubAdmin'", TextView.class);
    target.tvClubDesc = Utils.findRequiredViewAsType(source, R.id.tv_club_desc, "field 'tvClubDesc'", TextView.class);
    target.tvClubRedpacketTime = Utils.findRequiredViewAsType(source, R.id.tv_club_redpacket_time, "field 'tvClubRedpacketTime'", TextView.class);
    target.swClubHideMember = Utils.findRequiredViewAsType(source, R.id.sw_club_hide_member, "field 'swClubHideMember'", SwitchButton.class);
    target.swClubNeedPhoto = Utils.findRequiredViewAsType(source, R.id.sw_club_need_photo, "field 'swClubNeedPhoto'", SwitchButton.class);
    target.swClubOpenDay = Utils.findRequiredViewAsType(source, R.id.sw_club_open_day, "field 'swClubOpenDay'", SwitchButton.class);
    target.tvUnreadMsgNumber = Utils.findRequiredViewAsType(source, R.id.tv_unread_msg_number, "field 'tvUnreadMsgNumber'", TextView.class);
    target.swClubMessage = Utils.findRequiredViewAsType(source, R.id.sw_club_message, "field 'swClubMessage'", SwitchButton.class);
    target.layoutClubOpenDay = Utils.findRequiredViewAsType(source, R.id.layout_club_open_day, "field 'layoutClubOpenDay'", FrameLayout.class);
    target.layoutDaliyRedpacket = Utils.findRequiredViewAsType(source, R.id.layout_daliy_redpacket, "field 'layoutDaliyRedpacket'", FrameLayout.class);
    target.layoutClubMemberHidden = Utils.findRequiredViewAsType(source, R.id.layout_club_member_hidden, "field 'layoutClubMemberHidden'", FrameLayout.class);
    target.layoutClubNeedPhoto = Utils.findRequiredViewAsType(source, R.id.layout_club_need_photo, "field 'layoutClubNeedPhoto'", FrameLayout.class);
    target.layoutClubMessage = Utils.findRequiredViewAsType(source, R.id.layout_club_message, "field 'layoutClubMessage'", FrameLayout.class);
    target.tvClubTask = Utils.findRequiredViewAsType(source, R.id.tv_club_task, "field 'tvClubTask'", TextView.class);
    target.layoutClubTask = Utils.findRequiredViewAsType(source, R.id.layout_club_task, "field 'layoutClubTask'", FrameLayout.class);
    target.layoutAdminButton = Utils.findRequiredViewAsType(source, R.id.layout_admin_button, "field 'layoutAdminButton'", LinearLayout.class);
    target.tvCancelAdmin = Utils.findRequiredViewAsType(source, R.id.tv_cancel_admin, "field 'tvCancelAdmin'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_club_admin, "field 'layoutClubAdmin' and method 'onViewClicked'");
    target.layoutClubAdmin = Utils.castView(view, R.id.layout_club_admin, "field 'layoutClubAdmin'", FrameLayout.class);
    viewLayoutClubAdmin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_admin_clear_message, "field 'tvAdminClearMessage' and method 'onViewClicked'");
    target.tvAdminClearMessage = Utils.castView(view, R.id.tv_admin_clear_message, "field 'tvAdminClearMessage'", TextView.class);
    viewTvAdminClearMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit_club, "field 'tvExitClub' and method 'onViewClicked'");
    target.tvExitClub = Utils.castView(view, R.id.tv_exit_club, "field 'tvExitClub'", TextView.class);
    viewTvExitClub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more_members, "field 'iv_more_members' and method 'onViewClicked'");
    target.iv_more_members = Utils.castView(view, R.id.iv_more_members, "field 'iv_more_members'", ImageView.class);
    viewIvMoreMembers = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_user_name, "field 'layoutUserName' and method 'onViewClicked'");
    target.layoutUserName = Utils.castView(view, R.id.layout_user_name, "field 'layoutUserName'", FrameLayout.class);
    viewLayoutUserName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_club_desc, "field 'layoutClubDesc' and method 'onViewClicked'");
    target.layoutClubDesc = Utils.castView(view, R.id.layout_club_desc, "field 'layoutClubDesc'", FrameLayout.class);
    viewLayoutClubDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_owner_clear_message, "field 'tvOwnerClearMessage' and method 'onViewClicked'");
    target.tvOwnerClearMessage = Utils.castView(view, R.id.tv_owner_clear_message, "field 'tvOwnerClearMessage'", TextView.class);
    viewTvOwnerClearMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_add_member, "field 'imAddMember' and method 'onViewClicked'");
    target.imAddMember = Utils.castView(view, R.id.im_add_member, "field 'imAddMember'", ImageView.class);
    viewImAddMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_delete_member, "field 'imDeleteMember' and method 'onViewClicked'");
    target.imDeleteMember = Utils.castView(view, R.id.im_delete_member, "field 'imDeleteMember'", ImageView.class);
    viewImDeleteMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rlBtnBack = null;
    target.tvRight = null;
    target.rlTitle = null;
    target.tvClubRedpacketDiamond = null;
    target.memberGridView = null;
    target.iv_more_members = null;
    target.tvClubName = null;
    target.tvClubAdmin = null;
    target.tvClubDesc = null;
    target.tvClubRedpacketTime = null;
    target.swClubHideMember = null;
    target.swClubNeedPhoto = null;
    target.swClubOpenDay = null;
    target.tvUnreadMsgNumber = null;
    target.swClubMessage = null;
    target.tvExitClub = null;
    target.layoutClubAdmin = null;
    target.layoutClubOpenDay = null;
    target.layoutDaliyRedpacket = null;
    target.layoutClubMemberHidden = null;
    target.layoutClubNeedPhoto = null;
    target.layoutClubMessage = null;
    target.tvClubTask = null;
    target.layoutClubTask = null;
    target.layoutUserName = null;
    target.layoutClubDesc = null;
    target.tvAdminClearMessage = null;
    target.tvOwnerClearMessage = null;
    target.layoutAdminButton = null;
    target.tvCancelAdmin = null;
    target.imAddMember = null;
    target.imDeleteMember = null;
    target.scrollView = null;
    target.tvLeft = null;

    viewLayoutClubAdmin.setOnClickListener(null);
    viewLayoutClubAdmin = null;
    viewTvAdminClearMessage.setOnClickListener(null);
    viewTvAdminClearMessage = null;
    viewTvExitClub.setOnClickListener(null);
    viewTvExitClub = null;
    viewIvMoreMembers.setOnClickListener(null);
    viewIvMoreMembers = null;
    viewLayoutUserName.setOnClickListener(null);
    viewLayoutUserName = null;
    viewLayoutClubDesc.setOnClickListener(null);
    viewLayoutClubDesc = null;
    viewTvOwnerClearMessage.setOnClickListener(null);
    viewTvOwnerClearMessage = null;
    viewImAddMember.setOnClickListener(null);
    viewImAddMember = null;
    viewImDeleteMember.setOnClickListener(null);
    viewImDeleteMember = null;
  }
}

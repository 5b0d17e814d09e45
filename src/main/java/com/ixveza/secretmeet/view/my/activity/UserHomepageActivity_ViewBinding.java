/*
 * Connects a UserHomepageActivity's view fields to the views in its layout, and later detaches
 * them. A constructor runs each lookup once and fills the activity's fields from the given root
 * view. unbind then nulls the same fields and drops the stored activity. Both methods must list
 * the same fields. Because unbind works only once per binding, the activity holds view references
 * only between construction and unbind.
 */
package com.ixveza.secretmeet.view.my.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.widget.NoScrollViewPager;
import com.ixveza.secretmeet.widget.RoundImageView;
import com.ixveza.secretmeet.widget.WEqualsHImageView;

public class UserHomepageActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which uses the cleared value to detect a second
   * call.
   */
  private UserHomepageActivity target;

  /**
   * Binds against the window's decor view, so every lookup searches the whole window. The
   * activity's content must already be set, or the required lookups below fail.
   */
  public UserHomepageActivity_ViewBinding(UserHomepageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root, so the same lookups can run against any hierarchy that holds these
   * ids. Each findRequiredViewAsType call throws IllegalStateException naming the field if the id
   * is absent under source or the view is not of the requested class. A layout change that drops
   * or retypes one of these views therefore fails here at bind time.
   */
  public UserHomepageActivity_ViewBinding(UserHomepageActivity target, View source) {
    this.target = target;

    // The quoted descriptions only feed those error messages, so they must match the field names
    // for a failure to point at the right field.
    target.llFragment = Utils.findRequiredViewAsType(source, R.id.ll_fragment, "field 'llFragment'", RelativeLayout.class);
    target.ivInfoAvatar = Utils.findRequiredViewAsType(source, R.id.iv_info_avatar, "field 'ivInfoAvatar'", RoundImageView.class);
    target.ivInfoFrame = Utils.findRequiredViewAsType(source, R.id.iv_info_frame, "field 'ivInfoFrame'", ImageView.class);
    // The view at this id must be the project's WEqualsHImageView or a subclass, or the type check
    // above throws.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", WEqualsHImageView.class);
    target.ivVoiceStop = Utils.findRequiredViewAsType(source, R.id.iv_voice_stop, "field 'ivVoiceStop'", ImageView.class);
    target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
    target.llRecord = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'llRecord'", LinearLayout.class);
    target.ivHomeVoiceAnim = Utils.findRequiredViewAsType(source, R.id.iv_home_voice_anim, "field 'ivHomeVoiceAnim'", LottieAnimationView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.ivVipDetail = Utils.findRequiredViewAsType(source, R.id.iv_vip_detail, "field 'ivVipDetail'", ImageView.class);
    target.layoutUserCharm = Utils.findRequiredViewAsType(source, R.id.layout_user_charm, "field 'layoutUserCharm'", FrameLayout.class);
    target.layoutUserVip = Utils.findRequiredViewAsType(source, R.id.layout_user_vip, "field 'layoutUserVip'", FrameLayout.class);
    target.ivUserRichLevel = Utils.findRequiredViewAsType(source, R.id.iv_user_rich_level, "field 'ivUserRichLevel'", ImageView.class);
    target.tvOnlineStatus = Utils.findRequiredViewAsType(source, R.id.tv_online_status, "field 'tvOnlineStatus'", TextView.class);
    target.llOnlineStatusContainer = Utils.findRequiredViewAsType(source, R.id.ll_online_status_container, "field 'llOnlineStatusContainer'", LinearLayout.class);
    target.tvUserUnionCode = Utils.findRequiredViewAsType(source, R.id.tv_user_union_code, "field 'tvUserUnionCode'", TextView.class);
    target.layoutUnionCode = Utils.findRequiredViewAsType(source, R.id.layout_union_code, "field 'layoutUnionCode'", LinearLayout.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    // Field and id names differ here and on the next line: ivSex reads iv_my_sex and layoutItemSex
    // reads layout_my_sex. Renaming either id means editing these lines, which a search for the
    // field name will not find.
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_my_sex, "field 'ivSex'", ImageView.class);
    target.layoutItemSex = Utils.findRequiredViewAsType(source, R.id.layout_my_sex, "field 'layoutItemSex'", LinearLayout.class);
    target.tvData1 = Utils.findRequiredViewAsType(source, R.id.tv_data_1, "field 'tvData1'", TextView.class);
    target.tvDynamic1 = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_1, "field 'tvDynamic1'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.userTitleContainer = Utils.findRequiredViewAsType(source, R.id.user_title_container, "field 'userTitleContainer'", RelativeLayout.class);
    target.llTabScroll = Utils.findRequiredViewAsType(source, R.id.ll_tab_scroll, "field 'llTabScroll'", LinearLayout.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    target.tvUserRemark = Utils.findRequiredViewAsType(source, R.id.tv_user_remark, "field 'tvUserRemark'", TextView.class);
    target.tvInteractName = Utils.findRequiredViewAsType(source, R.id.tv_interact_name, "field 'tvInteractName'", TextView.class);
    target.llInteract = Utils.findRequiredViewAsType(source, R.id.ll_interact, "field 'llInteract'", LinearLayout.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying into a local first lets the method null the activity's views after the binding has
    // already forgotten the activity.
    UserHomepageActivity target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor is nulled here. A field added above without a matching
    // line here would keep its view after unbind.
    target.llFragment = null;
    target.ivInfoAvatar = null;
    target.ivInfoFrame = null;
    target.ivAvatar = null;
    target.ivVoiceStop = null;
    target.tvRecordTime = null;
    target.llRecord = null;
    target.ivHomeVoiceAnim = null;
    target.tvNickName = null;
    target.ivVipDetail = null;
    target.layoutUserCharm = null;
    target.layoutUserVip = null;
    target.ivUserRichLevel = null;
    target.tvOnlineStatus = null;
    target.llOnlineStatusContainer = null;
    target.tvUserUnionCode = null;
    target.layoutUnionCode = null;
    target.tvLocation = null;
    target.ivSex = null;
    target.layoutItemSex = null;
    target.tvData1 = null;
    target.tvDynamic1 = null;
    target.viewPager = null;
    target.tvBack = null;
    target.ivMore = null;
    target.userTitleContainer = null;
    target.llTabScroll = null;
    target.llDetail = null;
    target.tvUserRemark = null;
    target.tvInteractName = null;
    target.llInteract = null;
    target.appbarLayout = null;
    target.tvSign = null;
  }
}

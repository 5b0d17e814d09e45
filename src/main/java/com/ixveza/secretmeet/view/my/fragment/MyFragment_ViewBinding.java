/*
 * Connects twenty-eight views of MyFragment's layout to the fragment's fields. The constructor
 * finds each view by id in the root view, checks its class and assigns it, and unbind sets every
 * one of those fields back to null. The fragment can rely on the fields only between construction
 * and unbind.
 */
package com.ixveza.secretmeet.view.my.fragment;

import com.ixveza.secretmeet.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ixveza.secretmeet.widget.RoundImageView;

import org.libpag.PAGImageView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value afterwards marks the bindings as released.
   */
  private MyFragment target;

  /**
   * source must be the fragment's inflated root. Each lookup throws if an id is missing or the
   * view has another class, so the layout must contain all twenty-eight ids.
   */
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundImageView.class);
    // The field name and the id differ here: ivFrame is filled from iv_bag, so renaming either
    // side means checking the other.
    target.ivFrame = Utils.findRequiredViewAsType(source, R.id.iv_bag, "field 'ivFrame'", ImageView.class);
    // Some declared classes are library views, PAGImageView here and LottieAnimationView for
    // ivMyVoiceAnim. The layout must declare these classes or subclasses of them, or the type
    // check fails.
    target.pvFrame = Utils.findRequiredViewAsType(source, R.id.pv_frame, "field 'pvFrame'", PAGImageView.class);
    target.layoutMyAvatar = Utils.findRequiredViewAsType(source, R.id.layout_my_avatar, "field 'layoutMyAvatar'", FrameLayout.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvMyHome = Utils.findRequiredViewAsType(source, R.id.tv_my_home, "field 'tvMyHome'", TextView.class);
    target.layoutMySex = Utils.findRequiredViewAsType(source, R.id.layout_my_sex, "field 'layoutMySex'", LinearLayout.class);
    target.ivMySex = Utils.findRequiredViewAsType(source, R.id.iv_my_sex, "field 'ivMySex'", ImageView.class);
    target.tvUserCity = Utils.findRequiredViewAsType(source, R.id.tv_user_city, "field 'tvUserCity'", TextView.class);
    target.ivVipDetail = Utils.findRequiredViewAsType(source, R.id.iv_vip_detail, "field 'ivVipDetail'", ImageView.class);
    target.layoutUserCharm = Utils.findRequiredViewAsType(source, R.id.layout_user_charm, "field 'layoutUserCharm'", FrameLayout.class);
    target.layoutUserVip = Utils.findRequiredViewAsType(source, R.id.layout_user_vip, "field 'layoutUserVip'", FrameLayout.class);
    target.ivUserRichLevel = Utils.findRequiredViewAsType(source, R.id.iv_user_rich_level, "field 'ivUserRichLevel'", ImageView.class);
    target.tvUserUnionCode = Utils.findRequiredViewAsType(source, R.id.tv_user_union_code, "field 'tvUserUnionCode'", TextView.class);
    target.ivVoicePlay = Utils.findRequiredViewAsType(source, R.id.iv_voice_play, "field 'ivVoicePlay'", ImageView.class);
    target.tvVoiceTime = Utils.findRequiredViewAsType(source, R.id.tv_voice_time, "field 'tvVoiceTime'", TextView.class);
    target.ivMyVoiceAnim = Utils.findRequiredViewAsType(source, R.id.iv_my_voice_anim, "field 'ivMyVoiceAnim'", LottieAnimationView.class);
    target.tvNoVoice = Utils.findRequiredViewAsType(source, R.id.tv_no_voice, "field 'tvNoVoice'", TextView.class);
    target.ivMyVoiceEdit = Utils.findRequiredViewAsType(source, R.id.iv_my_voice_edit, "field 'ivMyVoiceEdit'", ImageView.class);
    target.layoutMyVoice = Utils.findRequiredViewAsType(source, R.id.layout_my_voice, "field 'layoutMyVoice'", FrameLayout.class);
    target.tvAsset = Utils.findRequiredViewAsType(source, R.id.tv_asset, "field 'tvAsset'", TextView.class);
    target.layoutMyAsset = Utils.findRequiredViewAsType(source, R.id.layout_my_asset, "field 'layoutMyAsset'", RelativeLayout.class);
    // Field and id names diverge again: layoutMember comes from layout_my_member.
    target.layoutMember = Utils.findRequiredViewAsType(source, R.id.layout_my_member, "field 'layoutMember'", RelativeLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    // gvMy is a plain GridView rather than a RecyclerView, so any adapter set on it must be a
    // ListAdapter.
    target.gvMy = Utils.findRequiredViewAsType(source, R.id.gv_my, "field 'gvMy'", GridView.class);
    target.ivMyInvite = Utils.findRequiredViewAsType(source, R.id.iv_my_invite, "field 'ivMyInvite'", ImageView.class);
  }

  /**
   * Runs once per binding; afterwards the fragment's view fields are null.
   */
  @Override
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a repeated call hit the guard above instead of
    // clearing the fields twice.
    this.target = null;

    // Fields are cleared one for one with the lookups in the constructor, so adding a binding
    // means adding both a lookup and a matching null.
    target.title = null;
    target.ivAvatar = null;
    target.ivFrame = null;
    target.pvFrame = null;
    target.layoutMyAvatar = null;
    target.tvNickName = null;
    target.tvMyHome = null;
    target.layoutMySex = null;
    target.ivMySex = null;
    target.tvUserCity = null;
    target.ivVipDetail = null;
    target.layoutUserCharm = null;
    target.layoutUserVip = null;
    target.ivUserRichLevel = null;
    target.tvUserUnionCode = null;
    target.ivVoicePlay = null;
    target.tvVoiceTime = null;
    target.ivMyVoiceAnim = null;
    target.tvNoVoice = null;
    target.ivMyVoiceEdit = null;
    target.layoutMyVoice = null;
    target.tvAsset = null;
    target.layoutMyAsset = null;
    target.layoutMember = null;
    target.swipeLayout = null;
    target.layoutContent = null;
    target.gvMy = null;
    target.ivMyInvite = null;
  }
}

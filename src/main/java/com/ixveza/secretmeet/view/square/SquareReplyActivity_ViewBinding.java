/*
 * Looks up each view that SquareReplyActivity marks with @BindView and assigns it to the matching
 * field, then clears them all in unbind. The one-argument constructor searches the activity's
 * decor view. findRequiredViewAsType throws if an id is missing or has another type, and its
 * message names the field. unbind can run only once: a second call throws IllegalStateException
 * because target is already null.
 */
package com.ixveza.secretmeet.view.square;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.widget.RoundImageView;

import org.libpag.PAGImageView;

public class SquareReplyActivity_ViewBinding implements Unbinder {
  /**
   * Set only between binding and unbind; null afterwards marks the bindings as cleared.
   */
  private SquareReplyActivity target;

  public SquareReplyActivity_ViewBinding(SquareReplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SquareReplyActivity_ViewBinding(SquareReplyActivity target, View source) {
    this.target = target;

    // Ids match fields by the activity's own names; for example, iv_bag binds to ivVipIcon and
    // recycleView binds to recyclerView.
    target.ivAvtar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvtar'", RoundImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.layoutVoice = Utils.findRequiredViewAsType(source, R.id.layout_voice, "field 'layoutVoice'", FrameLayout.class);
    target.ivVoiceControl = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoiceControl'", LottieAnimationView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.layoutUserCharm = Utils.findRequiredViewAsType(source, R.id.layout_user_charm, "field 'layoutUserCharm'", FrameLayout.class);
    target.layoutUserVip = Utils.findRequiredViewAsType(source, R.id.layout_user_vip, "field 'layoutUserVip'", FrameLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivReply = Utils.findRequiredViewAsType(source, R.id.iv_reply, "field 'ivReply'", ImageView.class);
    target.ivVipIcon = Utils.findRequiredViewAsType(source, R.id.iv_bag, "field 'ivVipIcon'", ImageView.class);
    target.pvFrame = Utils.findRequiredViewAsType(source, R.id.pv_frame, "field 'pvFrame'", PAGImageView.class);
    target.ivVipDetail = Utils.findRequiredViewAsType(source, R.id.iv_vip_detail, "field 'ivVipDetail'", ImageView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SquareReplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    // Setting each field to null drops the activity's references to its views.
    target.ivAvtar = null;
    target.tvUserName = null;
    target.layoutVoice = null;
    target.ivVoiceControl = null;
    target.ivSex = null;
    target.layoutUserCharm = null;
    target.layoutUserVip = null;
    target.tvTime = null;
    target.ivReply = null;
    target.ivVipIcon = null;
    target.pvFrame = null;
    target.ivVipDetail = null;
    target.tvDuration = null;
    target.tvLabel = null;
    target.recyclerView = null;
  }
}

/*
 * Binds CallEndActivity's seven views by id from a root view into its package-visible fields: the
 * cover, back and report images, the round avatar, the nickname and duration texts, and the
 * earnings notice. The one-argument constructor uses the activity window's decor view as the root.
 * A view that is missing or of another type makes the lookup fail.
 */
package com.ixveza.secretmeet.view.club.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.widget.RoundImageView;

public class CallEndActivity_ViewBinding implements Unbinder {
  private CallEndActivity target;

  public CallEndActivity_ViewBinding(CallEndActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CallEndActivity_ViewBinding(CallEndActivity target, View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.btnReport = Utils.findRequiredViewAsType(source, R.id.btn_report, "field 'btnReport'", ImageView.class);
    target.swingCard = Utils.findRequiredViewAsType(source, R.id.swing_card, "field 'swingCard'", RoundImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvCallingDuration = Utils.findRequiredViewAsType(source, R.id.tv_calling_duration, "field 'tvCallingDuration'", TextView.class);
    target.tvNoMoney = Utils.findRequiredViewAsType(source, R.id.tv_no_money, "field 'tvNoMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    CallEndActivity target = this.target;
    // unbind may run only once: it nulls target first, so a repeated call throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.ivBack = null;
    target.btnReport = null;
    target.swingCard = null;
    target.tvNick = null;
    target.tvCallingDuration = null;
    target.tvNoMoney = null;
  }
}

/*
 * Connects each view field of ChatOrderActivity to the view with its id inside a source view, and
 * sets them all back to null on unbind. The one-argument constructor uses the window's decor view
 * as the source, so it can only find views once the layout has been set. Each lookup goes through
 * ButterKnife's findRequiredViewAsType, which fails with a message naming the field when an id is
 * missing or the view has another type.
 */
package com.ixveza.secretmeet.view.microphone.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.ixveza.secretmeet.R;

public class ChatOrderActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which marks the bindings as cleared.
   */
  private ChatOrderActivity target;

  public ChatOrderActivity_ViewBinding(ChatOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatOrderActivity_ViewBinding(ChatOrderActivity target, View source) {
    this.target = target;

    // The lookups run in field order, and a failure stops binding at the first missing or mistyped
    // view.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.titleGoing = Utils.findRequiredViewAsType(source, R.id.title_going, "field 'titleGoing'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivBackGoing = Utils.findRequiredViewAsType(source, R.id.iv_back_going, "field 'ivBackGoing'", ImageView.class);
    target.etText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", EditText.class);
    target.flexBoxLayout = Utils.findRequiredViewAsType(source, R.id.flexBoxLayout, "field 'flexBoxLayout'", FlexboxLayout.class);
    target.tvFreeIntro = Utils.findRequiredViewAsType(source, R.id.tv_free_intro, "field 'tvFreeIntro'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvInputInfo = Utils.findRequiredViewAsType(source, R.id.tv_input_info, "field 'tvInputInfo'", TextView.class);
    target.tvSummonGirl = Utils.findRequiredViewAsType(source, R.id.tv_summon_girl, "field 'tvSummonGirl'", TextView.class);
    target.layoutSummonGoing = Utils.findRequiredViewAsType(source, R.id.layout_summon_going, "field 'layoutSummonGoing'", RelativeLayout.class);
    target.layoutSummonStart = Utils.findRequiredViewAsType(source, R.id.layout_summon_start, "field 'layoutSummonStart'", RelativeLayout.class);
    target.tvSummonTime = Utils.findRequiredViewAsType(source, R.id.tv_summon_time, "field 'tvSummonTime'", TextView.class);
    target.avatar1 = Utils.findRequiredViewAsType(source, R.id.iv_match_avatar_1, "field 'avatar1'", ImageView.class);
    target.avatar2 = Utils.findRequiredViewAsType(source, R.id.iv_match_avatar_2, "field 'avatar2'", ImageView.class);
    target.avatar3 = Utils.findRequiredViewAsType(source, R.id.iv_match_avatar_3, "field 'avatar3'", ImageView.class);
    target.avatar4 = Utils.findRequiredViewAsType(source, R.id.iv_match_avatar_4, "field 'avatar4'", ImageView.class);
    target.avatar5 = Utils.findRequiredViewAsType(source, R.id.iv_match_avatar_5, "field 'avatar5'", ImageView.class);
    target.tvSummonTitle = Utils.findRequiredViewAsType(source, R.id.tv_summon_title, "field 'tvSummonTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatOrderActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, which is why code such as the countdown tick
    // checks them before use.
    target.title = null;
    target.titleGoing = null;
    target.ivBack = null;
    target.ivBackGoing = null;
    target.etText = null;
    target.flexBoxLayout = null;
    target.tvFreeIntro = null;
    target.tvSubmit = null;
    target.tvInputInfo = null;
    target.tvSummonGirl = null;
    target.layoutSummonGoing = null;
    target.layoutSummonStart = null;
    target.tvSummonTime = null;
    target.avatar1 = null;
    target.avatar2 = null;
    target.avatar3 = null;
    target.avatar4 = null;
    target.avatar5 = null;
    target.tvSummonTitle = null;
  }
}

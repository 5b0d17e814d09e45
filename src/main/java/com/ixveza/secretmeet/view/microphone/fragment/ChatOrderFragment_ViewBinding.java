/*
 * Connects ChatOrderFragment's @BindView fields to the views of an inflated layout. The
 * constructor finds each view by id under source, checks its type and assigns it straight to the
 * fragment's package-visible field. unbind later sets all ten fields back to null, after which the
 * fragment's null checks on those views take effect.
 */
package com.ixveza.secretmeet.view.microphone.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class ChatOrderFragment_ViewBinding implements Unbinder {
  private ChatOrderFragment target;

  /**
   * findRequiredViewAsType throws if any id is missing from source or the view has a different
   * class. So the layout must contain all ten views, or binding fails before any assignment is
   * used.
   */
  public ChatOrderFragment_ViewBinding(ChatOrderFragment target, View source) {
    this.target = target;

    target.ivRank = Utils.findRequiredViewAsType(source, R.id.iv_rank, "field 'ivRank'", ImageView.class);
    target.layoutSummonHeader = Utils.findRequiredViewAsType(source, R.id.layout_summon_header, "field 'layoutSummonHeader'", LinearLayout.class);
    target.layoutSummonDefault = Utils.findRequiredViewAsType(source, R.id.layout_summon_default, "field 'layoutSummonDefault'", FrameLayout.class);
    target.tvSummonTime = Utils.findRequiredViewAsType(source, R.id.tv_summon_time, "field 'tvSummonTime'", TextView.class);
    target.layoutSummonGirl = Utils.findRequiredViewAsType(source, R.id.layout_summon_girl, "field 'layoutSummonGirl'", FrameLayout.class);
    target.layoutVoiceMatch = Utils.findRequiredViewAsType(source, R.id.layout_voice_match, "field 'layoutVoiceMatch'", FrameLayout.class);
    target.layoutChat = Utils.findRequiredViewAsType(source, R.id.layout_chat, "field 'layoutChat'", FrameLayout.class);
    target.tvChatTip = Utils.findRequiredViewAsType(source, R.id.tv_chat_tip, "field 'tvChatTip'", TextView.class);
    target.tvOpenMatch = Utils.findRequiredViewAsType(source, R.id.tv_open_match, "field 'tvOpenMatch'", TextView.class);
    target.ivWave1 = Utils.findRequiredViewAsType(source, R.id.iv_wave_1, "field 'ivWave1'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChatOrderFragment target = this.target;
    // A second call throws, because the first call cleared target. Each binding can therefore be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRank = null;
    target.layoutSummonHeader = null;
    target.layoutSummonDefault = null;
    target.tvSummonTime = null;
    target.layoutSummonGirl = null;
    target.layoutVoiceMatch = null;
    target.layoutChat = null;
    target.tvChatTip = null;
    target.tvOpenMatch = null;
    target.ivWave1 = null;
  }
}

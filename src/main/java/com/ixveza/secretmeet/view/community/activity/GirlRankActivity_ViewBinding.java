/*
 * Binds GirlRankActivity's eight view fields from the given root and wires the back arrow to
 * onViewClicked through a debouncing listener. unbind clears the fields and removes that listener.
 * The one-argument constructor uses the window's decor view as the root.
 */
package com.ixveza.secretmeet.view.community.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.widget.NoScrollViewPager;

public class GirlRankActivity_ViewBinding implements Unbinder
{
  private GirlRankActivity target;

  /**
   * Kept so that unbind can detach the listener installed here.
   */
  private View viewIvBack;

  public GirlRankActivity_ViewBinding(GirlRankActivity target)
  {
    this(target, target.getWindow().getDecorView());
  }

  public GirlRankActivity_ViewBinding(final GirlRankActivity target, View source)
  {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so a layout mismatch
    // fails at bind time rather than on first use.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.tvRankGift = Utils.findRequiredViewAsType(source, R.id.tv_rank_gift, "field 'tvRankGift'", TextView.class);
    target.tvRankVoice = Utils.findRequiredViewAsType(source, R.id.tv_rank_voice, "field 'tvRankVoice'", TextView.class);
    target.tvRankChat = Utils.findRequiredViewAsType(source, R.id.tv_rank_chat, "field 'tvRankChat'", TextView.class);
    target.tvRankWeek = Utils.findRequiredViewAsType(source, R.id.tv_rank_week, "field 'tvRankWeek'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.ivRankBg = Utils.findRequiredViewAsType(source, R.id.iv_rank_bg, "field 'ivRankBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind()
  {
    GirlRankActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.title = null;
    target.tvRankGift = null;
    target.tvRankVoice = null;
    target.tvRankChat = null;
    target.tvRankWeek = null;
    target.viewPager = null;
    target.ivRankBg = null;

    // The listener is removed before the reference is dropped, so the view stops calling into the
    // activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}

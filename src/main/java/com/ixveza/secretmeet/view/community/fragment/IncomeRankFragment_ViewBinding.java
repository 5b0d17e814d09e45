/*
 * Binds the views of an IncomeRankFragment layout into that fragment's fields and later clears
 * them. The constructor looks up each view by resource id under the given root view and stores it
 * on the target fragment. unbind then sets each of those fields back to null and detaches the
 * target. The binding has to be built after the layout is inflated and unbound only once, because
 * a second unbind throws. The bound views are a list plus groups of rank and award views numbered
 * 1 to 3.
 */
package com.ixveza.secretmeet.view.community.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class IncomeRankFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields are filled; null after unbind, which is how a repeated unbind
   * is detected.
   */
  private IncomeRankFragment target;

  /**
   * source is the root of the inflated layout, and every id below must exist somewhere under it.
   */
  public IncomeRankFragment_ViewBinding(IncomeRankFragment target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException whose message quotes the field in the string
    // argument if the id is absent or the view is not of the requested class, so a layout edit
    // that drops or retypes one of these ids fails here at bind time.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    // The rank views are bound in the order 2, 1, 3. Each assignment is independent, so the order
    // has no effect, but the digit in each field name must match the digit in its id.
    target.ivRankMember2 = Utils.findRequiredViewAsType(source, R.id.iv_rank_member_2, "field 'ivRankMember2'", ImageView.class);
    target.ivRankCharm2 = Utils.findRequiredViewAsType(source, R.id.iv_rank_charm_2, "field 'ivRankCharm2'", ImageView.class);
    target.ivRankGift2 = Utils.findRequiredViewAsType(source, R.id.iv_rank_gift_2, "field 'ivRankGift2'", ImageView.class);
    target.ivRank2 = Utils.findRequiredViewAsType(source, R.id.iv_rank_2, "field 'ivRank2'", ImageView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name_2, "field 'tvName2'", TextView.class);
    target.ivRankMember1 = Utils.findRequiredViewAsType(source, R.id.iv_rank_member_1, "field 'ivRankMember1'", ImageView.class);
    target.ivRankCharm1 = Utils.findRequiredViewAsType(source, R.id.iv_rank_charm_1, "field 'ivRankCharm1'", ImageView.class);
    target.ivRankGift1 = Utils.findRequiredViewAsType(source, R.id.iv_rank_gift_1, "field 'ivRankGift1'", ImageView.class);
    target.ivRank1 = Utils.findRequiredViewAsType(source, R.id.iv_rank_1, "field 'ivRank1'", ImageView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name_1, "field 'tvName1'", TextView.class);
    target.ivRankMember3 = Utils.findRequiredViewAsType(source, R.id.iv_rank_member_3, "field 'ivRankMember3'", ImageView.class);
    target.ivRankCharm3 = Utils.findRequiredViewAsType(source, R.id.iv_rank_charm_3, "field 'ivRankCharm3'", ImageView.class);
    target.ivRankGift3 = Utils.findRequiredViewAsType(source, R.id.iv_rank_gift_3, "field 'ivRankGift3'", ImageView.class);
    target.ivRank3 = Utils.findRequiredViewAsType(source, R.id.iv_rank_3, "field 'ivRank3'", ImageView.class);
    target.tvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name_3, "field 'tvName3'", TextView.class);
    // Binds a text link and the container of the award section, both shared by all three places.
    target.tvRankAwardMore = Utils.findRequiredViewAsType(source, R.id.tv_rank_award_more, "field 'tvRankAwardMore'", TextView.class);
    target.layoutRankAward = Utils.findRequiredViewAsType(source, R.id.layout_rank_award, "field 'layoutRankAward'", LinearLayout.class);

    // Diamond and frame award texts come in pairs, one pair per place 1 to 3.
    target.tvAwardDiamond1 = Utils.findRequiredViewAsType(source, R.id.tv_award_diamond_1, "field 'tvAwardDiamond1'", TextView.class);
    target.tvAwardFrame1 = Utils.findRequiredViewAsType(source, R.id.tv_award_frame_1, "field 'tvAwardFrame1'", TextView.class);
    target.tvAwardDiamond2 = Utils.findRequiredViewAsType(source, R.id.tv_award_diamond_2, "field 'tvAwardDiamond2'", TextView.class);
    target.tvAwardFrame2 = Utils.findRequiredViewAsType(source, R.id.tv_award_frame_2, "field 'tvAwardFrame2'", TextView.class);
    target.tvAwardDiamond3 = Utils.findRequiredViewAsType(source, R.id.tv_award_diamond_3, "field 'tvAwardDiamond3'", TextView.class);
    target.tvAwardFrame3 = Utils.findRequiredViewAsType(source, R.id.tv_award_frame_3, "field 'tvAwardFrame3'", TextView.class);

    // Per-place containers for the frame award, separate from the frame text views bound above.
    target.layoutAwardFrame1 = Utils.findRequiredViewAsType(source, R.id.layout_award_frame_1, "field 'layoutAwardFrame1'", LinearLayout.class);
    target.layoutAwardFrame2 = Utils.findRequiredViewAsType(source, R.id.layout_award_frame_2, "field 'layoutAwardFrame2'", LinearLayout.class);
    target.layoutAwardFrame3 = Utils.findRequiredViewAsType(source, R.id.layout_award_frame_3, "field 'layoutAwardFrame3'", LinearLayout.class);

    // Per-place logo images shown with the frame award.
    target.ivAwardFrameLogo1 = Utils.findRequiredViewAsType(source, R.id.iv_award_frame_logo_1, "field 'ivAwardFrameLogo1'", ImageView.class);
    target.ivAwardFrameLogo2 = Utils.findRequiredViewAsType(source, R.id.iv_award_frame_logo_2, "field 'ivAwardFrameLogo2'", ImageView.class);
    target.ivAwardFrameLogo3 = Utils.findRequiredViewAsType(source, R.id.iv_award_frame_logo_3, "field 'ivAwardFrameLogo3'", ImageView.class);

    // Outer award container for each place, bound last.
    target.layoutAward1 = Utils.findRequiredViewAsType(source, R.id.layout_award_1, "field 'layoutAward1'", LinearLayout.class);
    target.layoutAward2 = Utils.findRequiredViewAsType(source, R.id.layout_award_2, "field 'layoutAward2'", LinearLayout.class);
    target.layoutAward3 = Utils.findRequiredViewAsType(source, R.id.layout_award_3, "field 'layoutAward3'", LinearLayout.class);

  }

  @Override
  public void unbind() {
    // Reads the target into a local and nulls the field before clearing, so a second call reaches
    // the null check and throws instead of clearing again.
    IncomeRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here, and one added there must also be
    // added here or unbind leaves that view reference on the fragment.
    target.recycleView = null;
    target.ivRankMember2 = null;
    target.ivRankCharm2 = null;
    target.ivRankGift2 = null;
    target.ivRank2 = null;
    target.tvName2 = null;
    target.ivRankMember1 = null;
    target.ivRankCharm1 = null;
    target.ivRankGift1 = null;
    target.ivRank1 = null;
    target.tvName1 = null;
    target.ivRankMember3 = null;
    target.ivRankCharm3 = null;
    target.ivRankGift3 = null;
    target.ivRank3 = null;
    target.tvName3 = null;
    target.tvRankAwardMore = null;
    target.layoutRankAward = null;

    target.tvAwardDiamond1 = null;
    target.tvAwardFrame1 = null;
    target.tvAwardDiamond2 = null;
    target.tvAwardFrame2 = null;
    target.tvAwardDiamond3 = null;
    target.tvAwardFrame3 = null;

    target.layoutAwardFrame1 = null;
    target.layoutAwardFrame2 = null;
    target.layoutAwardFrame3 = null;

    target.ivAwardFrameLogo1 = null;
    target.ivAwardFrameLogo2 = null;
    target.ivAwardFrameLogo3 = null;

    target.layoutAward1 = null;
    target.layoutAward2 = null;
    target.layoutAward3 = null;

  }
}

package com.ixveza.secretmeet.view.community.adapter;

import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.entiy.community.ActivityRankData;
import com.ixveza.secretmeet.utils.GlideUtils;

import java.text.DecimalFormat;

/**
 * Ranking list for positions 4 and beyond; the first three places are shown elsewhere.
 */
public class RankItemAdapter extends BaseQuickAdapter<ActivityRankData.GameRankListBean, BaseViewHolder> {
    public RankItemAdapter() {
        super(R.layout.item_rank);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityRankData.GameRankListBean rankBean) {
        TextView textView = helper.getView(R.id.tv_rank_number);
        // Adapter position 0 is rank 4; the "00" format pads single digits, so rank 4 shows as
        // "04".
        int rank = helper.getAdapterPosition() + 4;
        DecimalFormat decimalFormat = new DecimalFormat("00");
        textView.setText(decimalFormat.format(rank));
        // The font asset is loaded again on every bind.
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/bebasneue.otf");
        textView.setTypeface(typeface);
        // A null user id marks an empty rank slot, which gets placeholder text and no click
        // listeners.
        if (rankBean.getUserId() == null) {
            helper.setText(R.id.tv_rank_nickname, "--");
            helper.setImageResource(R.id.iv_rank_avatar, R.mipmap.hth_icon);
            helper.setText(R.id.tv_rank_income, "- -");
        } else {
            GlideUtils.showBigImage((ImageView) helper.getView(R.id.iv_rank_avatar), rankBean.getAvatar(), R.mipmap.pic_placeholder);
            helper.setText(R.id.tv_rank_nickname, rankBean.getNickname());
            // The income must be a numeric string, or parseDouble throws; the value is grouped
            // with no decimals, so "12345.6" shows as "12,346".
            String income = new DecimalFormat("#,###").format(Double.parseDouble(rankBean.getGameIncome()));
            TextView textViewIncome = helper.getView(R.id.tv_rank_income);
            textViewIncome.setText(income);
            textViewIncome.setTypeface(typeface);
            helper.addOnClickListener(R.id.iv_rank_avatar);
            helper.addOnClickListener(R.id.tv_rank_nickname);
        }
    }
}

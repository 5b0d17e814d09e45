package com.ixveza.secretmeet.view.community.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.entiy.community.YesterdayIncomeRankBean;
import com.ixveza.secretmeet.utils.GlideUtils;

import java.text.DecimalFormat;

/**
 * A ranking from fourth place on: rank, avatar, name, income, and gift and chat buttons that
 * reach the fragment as child clicks.
 */
public class YesterdayRankAdapter extends BaseQuickAdapter<YesterdayIncomeRankBean, BaseViewHolder> {

    public YesterdayRankAdapter() {
        super(R.layout.item_yesterday_rank);
    }

    @Override
    protected void convert(BaseViewHolder helper, YesterdayIncomeRankBean item) {
        // Row 0 is fourth place, shown as "04".
        helper.setText(R.id.tv_rank_number, new DecimalFormat("00").format(helper.getAdapterPosition() + 4));
        // The avatar and the nickname are both clickable, since both are registered as child
        // clicks below.
        GlideUtils.showImage((ImageView) helper.getView(R.id.iv_rank_avatar), item.getAvatar(), R.mipmap.icon_image_default);
        // As for the top three: a remark of "null" falls back to the nickname.
        helper.setText(R.id.tv_rank_nickname, !"null".equals(item.getRemark()) ? item.getRemark() : item.getNickname());
        // The income is shown as given, with no formatting.
        helper.setText(R.id.tv_rank_income, item.getIncome());
        // All four ids reach the fragment's child-click handler, which tells them apart by view
        // id.
        helper.addOnClickListener(R.id.iv_rank_avatar)
                .addOnClickListener(R.id.tv_rank_nickname)
                .addOnClickListener(R.id.iv_gift_item)
                .addOnClickListener(R.id.tv_rank_chat);
    }
}

/*
 * Lists fish lottery prizes, one per row of item_catch_gift. Each row shows the gift template's
 * name with an x1 suffix beside its small logo; the data list is supplied after construction.
 */
package com.ixveza.secretmeet.view.club.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.entiy.fish.FishLotteryBean;
import com.ixveza.secretmeet.utils.GlideUtils;

public class CatchFishAdapter extends BaseQuickAdapter<FishLotteryBean, BaseViewHolder> {
    public CatchFishAdapter() {
        super(R.layout.item_catch_gift);
    }


    @Override
    protected void convert(BaseViewHolder helper, FishLotteryBean item) {
        // Each item needs a non-null gift template, since both the name and the logo are read from
        // it.
        helper.setText(R.id.tv_gift, item.getGiftTemplate().getName()+"x1");
        GlideUtils.showSmallImage((ImageView) helper.getView(R.id.iv_gift),item.getGiftTemplate().getLogo());
    }
}

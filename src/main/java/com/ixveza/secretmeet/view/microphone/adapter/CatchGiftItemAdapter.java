/*
 * Binds one gift-basket cell, styling it as selected when its id equals CatchGiftAdapter.basketId.
 * A selected cell shows the choose background, a 67-unit icon and white price text. An unselected
 * cell shows the name-and-count text, a 50-unit icon and grey price text. The cell also loads the
 * gift logo, shows the diamond price, and adds an optional corner label.
 */
package com.ixveza.secretmeet.view.microphone.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.entiy.fish.BasketBean;
import com.ixveza.secretmeet.utils.GlideUtils;

import java.util.List;

public class CatchGiftItemAdapter extends BaseQuickAdapter<BasketBean, BaseViewHolder> {

    public CatchGiftItemAdapter(List<BasketBean> data) {
        super(R.layout.item_gift, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BasketBean item) {
        // setGone shows the view when the flag is true, so the name text and the choose background
        // are always in opposite states.
        helper.setGone(R.id.tv_gift, !item.getBasketId().equals(CatchGiftAdapter.basketId))
                .setGone(R.id.bg_choose, item.getBasketId().equals(CatchGiftAdapter.basketId));

        ImageView iv_gift = helper.getView(R.id.iv_gift);
        // New layout params are built on every bind, so a recycled cell never keeps the icon size
        // of its previous item.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_100));
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.setMargins(0,mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_10),0,0);
        if (item.getBasketId().equals(CatchGiftAdapter.basketId)) {
            params.width = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_67);
            params.height = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_67);
        } else {
            params.width = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_50);
            params.height = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_50);
        }
        iv_gift.setLayoutParams(params);

        String color = item.getBasketId().equals(CatchGiftAdapter.basketId)?"#FFFFFF":"#777777";
        helper.setTextColor(R.id.tv_price, Color.parseColor(color));

        // For example, a gift named Rose with count 3 is shown as "Rosex3".
        helper.setText(R.id.tv_gift,String.format("%sx%s",item.getGiftTemplate().getName(),item.getCount()));
        GlideUtils.showSmallImage(helper.getView(R.id.iv_gift), item.getGiftTemplate().getLogo());
        helper.setText(R.id.tv_price, String.valueOf(item.getGiftTemplate().getDiamond()));

        // The label URL may arrive as the literal text "null", so that text is rejected as well as
        // a real null; otherwise the label view is hidden.
        if (item.getGiftTemplate().getLabelUrl() != null && !"null".equals(item.getGiftTemplate().getLabelUrl())) {
            helper.setGone(R.id.iv_label,true);
            GlideUtils.showSmallImage(helper.getView(R.id.iv_label), item.getGiftTemplate().getLabelUrl());
        } else {
            helper.setGone(R.id.iv_label,false);
        }
    }
}

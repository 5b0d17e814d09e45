/*
 * Fills each item_gift cell from a GiftTemplateData: the chosen highlight, the name, the diamond
 * price, the icon, and an optional label image, with images loaded through GlideUtils.
 */
package com.ixveza.secretmeet.view.microphone;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.entiy.club.GiftTemplateData;
import com.ixveza.secretmeet.utils.GlideUtils;

import java.util.List;

/**
 * One page of the gift grid: icon, name, price and label; the chosen gift is highlighted.
 */
public class GiftItemAdapter extends BaseQuickAdapter<GiftTemplateData, BaseViewHolder> {

    public GiftItemAdapter(List<GiftTemplateData> data) {
        super(R.layout.item_gift, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftTemplateData item) {
        // setGone shows the view for true and hides it for false, so the highlight appears only on
        // the chosen gift.
        helper.setGone(R.id.bg_choose, item.isChoose());
        helper.setText(R.id.tv_gift, item.getName());
        // The price is shown as the bare diamond number.
        helper.setText(R.id.tv_price, String.valueOf(item.getDiamond()));
        GlideUtils.showSmallImage((ImageView) helper.getView(R.id.iv_gift), item.getLogo());
        // The text "null" counts as no label.
        boolean hasLabel = item.getLabelUrl() != null && !"null".equals(item.getLabelUrl());
        // Cells are recycled, so the label is shown or hidden for every item; the image is only
        // loaded when the label is shown.
        helper.setGone(R.id.iv_label, hasLabel);
        if (hasLabel) {
            GlideUtils.showSmallImage((ImageView) helper.getView(R.id.iv_label), item.getLabelUrl());
        }
    }
}

/*
 * Binds one gift cell: a selection background, the name, an icon that depends on whether the gift
 * is obtained, an optional corner label, a size derived from the screen width, and a price line
 * whose form depends on the type fixed at construction.
 */
package com.ixveza.secretmeet.view.my.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.entiy.club.GiftTemplateData;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.utils.LayoutParamsUtils;

import java.util.List;

public class GiftBookItemAdapter extends BaseQuickAdapter<GiftTemplateData, BaseViewHolder> {

    /**
     * Set once by the constructor; 1 shows the diamond price, and any other value shows a count.
     */
    private int type;

    public GiftBookItemAdapter(@Nullable List<GiftTemplateData> data,int type) {
        super(R.layout.item_gift_book_adapter_detail, data);
        this.type = type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GiftTemplateData item) {

        // The selection background is visible only while the item is chosen, and gone otherwise.
        helper.setGone(R.id.bg_choose,item.isChoose());

        helper.setText(R.id.tv_gift,item.getName());

        if (item.getIsLock() == 1){
            //已获得
            GlideUtils.showSmallImage((ImageView) helper.getView(R.id.iv_gift),item.getLogo());
        }else {
            //未获得
            GlideUtils.showSmallImage((ImageView) helper.getView(R.id.iv_gift),item.getShadowLogo());
        }
        // A label string equal to the literal text "null" is treated like a missing label, which
        // hides the view.
        if (item.getLabelUrl() != null && !"null".equals(item.getLabelUrl())){
            helper.setGone(R.id.iv_label,true);
            GlideUtils.showSmallImage((ImageView) helper.getView(R.id.iv_label),item.getLabelUrl());
        }else {
            helper.setGone(R.id.iv_label,false);
        }
        int screenWidth = CommonUtil.getScreenWidth(mContext);
        int widthSize = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_70);
        // Four cells share the screen width minus a fixed margin, and the height keeps an 88:77
        // ratio; with a 1080 px screen and a 200 px margin, size is 220 and height is 220*88/77 =
        // 251 after integer division.
        int size = (screenWidth - widthSize) / 4;
        int height = size *88/77;
        LayoutParamsUtils.setViewParamsUtils((RelativeLayout)helper.getView(R.id.layout_gift_item),size,height);

        TextView tv = helper.getView(R.id.tv_price);
        if(type==1){
            tv.setText(String.valueOf(item.getDiamond()));
            tv.setTextColor(Color.parseColor("#B870FF"));
            tv.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.mipmap.ch_icon_world_ring_12,0);

        }else {
            // A count of 0 is shown as x1.
            tv.setText(String.format("x%s", item.getCount() != 0 ? item.getCount() : 1));
            tv.setTextColor(Color.parseColor("#CCFFFFFF"));
            tv.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0);
        }

    }
}

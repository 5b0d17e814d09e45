/*
 * Binds a user's gift entries into a list, showing each entry's name, an obtained or shadow icon,
 * an optional label and a number line whose form depends on the type set through setType.
 */
package com.ixveza.secretmeet.view.my.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.entiy.my.GiftListBean;
import com.ixveza.secretmeet.utils.GlideUtils;

import java.util.List;

public class GiftUserAdapter extends BaseQuickAdapter<GiftListBean.GiftTempListBean, BaseViewHolder> {
    /**
     * Starts at 0 until setType is called, and 0 falls into the count display just like 1.
     */
    private int type; //1 礼物   2 未来戒指

    public GiftUserAdapter(@Nullable List<GiftListBean.GiftTempListBean> data) {
        super(R.layout.item_user_gift, data);
    }

    public void setType(int type){
        this.type = type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GiftListBean.GiftTempListBean item) {
        TextView tv = helper.getView(R.id.tv_number);
        // Type 2 shows the diamond value with a ring icon at the end; every other type shows the
        // count without an icon.
        if(type == 2){
            tv.setText(item.getDiamond());
            tv.setTextColor(mContext.getResources().getColor(R.color.app_main_text_color));
            tv.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.mipmap.ch_icon_world_ring_10,0);
        }else {
            // A count of 0 is displayed as x1.
            tv.setText(String.format("x%s", item.getCount() != 0 ? item.getCount() : 1));
            tv.setTextColor(mContext.getResources().getColor(R.color.text_262626_sixty_color));
            tv.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0);
        }

        helper.setText(R.id.tv_name,item.getName());

        // An isLock value of 1 loads the normal logo, and any other value loads the shadow logo.
        if (item.getIsLock() == 1){
            //已获得
            GlideUtils.showSmallImage((ImageView) helper.getView(R.id.iv_gift),item.getLogo());
        }else {
            //未获得
            GlideUtils.showSmallImage((ImageView) helper.getView(R.id.iv_gift),item.getShadowLogo());
        }
        // The literal string "null" counts as no label, so the label view is hidden.
        if (item.getLabelUrl() != null && !"null".equals(item.getLabelUrl())){
            helper.setGone(R.id.iv_label,true);
            GlideUtils.showSmallImage((ImageView) helper.getView(R.id.iv_label),item.getLabelUrl());
        }else {
            helper.setGone(R.id.iv_label,false);
        }
    }
}

/*
 * Binds emoji grid cells, drawing a local box icon for emoji id "0" and loading the picture URL
 * for every other id, and sizes each image as a square that fits a five-column row.
 */
package com.ixveza.secretmeet.view.community.adapter;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.entiy.club.EmojiBean;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.GlideUtils;

public class EmojiAdapter extends BaseQuickAdapter<EmojiBean, BaseViewHolder> {

    public EmojiAdapter() {
        super(R.layout.item_emoji);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmojiBean item) {
        if("0".equals(item.getEmojiId())){
            helper.setImageResource(R.id.iv_emoji, R.mipmap.ch_icon_chat_emj_box);
        }else{
            GlideUtils.showImage(helper.getView(R.id.iv_emoji), item.getPicUrl());
        }
        ImageView childImageView = helper.getView(R.id.iv_emoji);
        // Five columns with six dimen_10 gaps across the screen: a 1080-pixel screen with 30-pixel
        // gaps gives (1080 - 180) / 5 = 180 pixels per side.
        int width = (CommonUtil.getScreenWidth(mContext)-mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_10)*6)/5;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Width and height both take the computed value, keeping the cell square.
        layoutParams.width = width;
        layoutParams.height = width;
        childImageView.setLayoutParams(layoutParams);
    }
}

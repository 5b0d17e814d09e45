/*
 * Binds owned avatar frames and chat bubbles into grid cells, sizing them from a cell width given
 * at construction. Type 1 items draw the current user's avatar inside a frame through
 * AvatarFrameLoader. Other types load the bubble into layout_chat through LoadDian9TuUtil. Each
 * cell also shows a label image, a name, an expiry time and an equip button, whose clicks go to
 * the item-child listener. onViewRecycled releases what the loader set on the frame views before
 * the holder is reused.
 */
package com.ixveza.secretmeet.view.my.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.entiy.my.AvatarBagBean;
import com.ixveza.secretmeet.utils.AvatarFrameLoader;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.utils.LoadDian9TuUtil;
import com.ixveza.secretmeet.utils.TimeUtil;

import org.libpag.PAGImageView;

public class BagAdapter extends BaseQuickAdapter<AvatarBagBean, BaseViewHolder> {
    /**
     * Width of one cell in pixels; every avatar size below is a fixed ratio of it.
     */
    int itemWidth;

    public BagAdapter(int itemWidth) {
        super(R.layout.item_bag);
        this.itemWidth = itemWidth;
    }

    @Override
    protected void convert(BaseViewHolder helper, AvatarBagBean item) {
        FrameLayout layoutAvatar = helper.getView(R.id.layout_avatar);
        FrameLayout layoutChat = helper.getView(R.id.layout_chat);
        // Each branch shows one of layout_avatar and layout_chat and hides the other, so recycled
        // cells switch correctly.
        if (item.getType() == 1) {
            layoutAvatar.setVisibility(View.VISIBLE);
            layoutChat.setVisibility(View.GONE);
            ImageView icon = helper.getView(R.id.iv_icon);
            GlideUtils.showImage(icon, MyApplication.getInstance().getUserData().getAvatar());
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) icon.getLayoutParams();
            // The icon is 68/106 of the cell width with integer division, so a width of 212 gives
            // 136 and a width of 100 gives 64.
            lp.width = itemWidth * 68 / 106;
            lp.height = itemWidth * 68 / 106;
            icon.setLayoutParams(lp);
            FrameLayout layoutContainer = helper.getView(R.id.layout_container);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutContainer.getLayoutParams();
            // The container is square at the full width, so the cell height follows the width.
            layoutParams.width = itemWidth;
            layoutParams.height = itemWidth;
            layoutContainer.setLayoutParams(layoutParams);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutAvatar.getLayoutParams();
            // The frame area is 80/106 of the width, so 212 gives 160, leaving a margin of frame
            // around the 136 icon.
            params.width = itemWidth * 80 / 106;
            params.height = itemWidth * 80 / 106;
            layoutAvatar.setLayoutParams(params);
            // The second argument to load is true when the logo URL contains "pag". Both the still
            // view and the PAG view are passed to the loader.
            PAGImageView mVideoView = helper.getView(R.id.pv_frame);
            ImageView bagIcon = helper.getView(R.id.iv_bag);
            //加载头像框
            AvatarFrameLoader.load(item.getFrameTemplate().getLogo(), item.getFrameTemplate().getLogo().contains("pag"), bagIcon, mVideoView, bagIcon.getContext(), null);
        } else {
            layoutAvatar.setVisibility(View.GONE);
            layoutChat.setVisibility(View.VISIBLE);
            LoadDian9TuUtil.loadDian9Tu(mContext, layoutChat, item.getFrameTemplate().getLogo());
        }

        // The label shows only when there is a frame template with a label URL that is neither
        // null nor the text "null"; otherwise it is hidden.
        if (item.getFrameTemplate() != null && item.getFrameTemplate().getLabelUrl() != null && !"null".equals(item.getFrameTemplate().getLabelUrl())) {
            helper.setGone(R.id.iv_label, true);
            GlideUtils.showSmallImage((ImageView) helper.getView(R.id.iv_label), item.getFrameTemplate().getLabelUrl());
        } else {
            helper.setGone(R.id.iv_label, false);
        }
        helper.setText(R.id.tv_name, item.getFrameTemplate().getName());

        helper.setText(R.id.tv_time, TimeUtil.getBagTime(item.getExpireTime()));

        TextView tv = helper.getView(R.id.tv_status);
        // An isInUse value of 1 shows the unequip label on a grey style, and any other value shows
        // the use label in white.
        if (item.getIsInUse() == 1) {
            //使用中
            tv.setBackgroundResource(R.drawable.bg_bag_unuse);
            tv.setText("卸下");
            tv.setTextColor(mContext.getResources().getColor(R.color.text_888888_color));

        } else {
            tv.setBackgroundResource(R.drawable.bg_buy_frame);
            tv.setText("使用");
            tv.setTextColor(mContext.getResources().getColor(R.color.white));
        }

        helper.addOnClickListener(R.id.tv_status);

    }

    /**
     * Releases whatever AvatarFrameLoader attached to pv_frame and iv_bag, so a reused holder
     * starts without the previous frame.
     */
    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        PAGImageView mVideoView = holder.getView(R.id.pv_frame);
        ImageView bagIcon = holder.getView(R.id.iv_bag);
        AvatarFrameLoader.release(mVideoView, bagIcon, holder.itemView.getContext());
    }
}

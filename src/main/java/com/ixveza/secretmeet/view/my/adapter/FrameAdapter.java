/*
 * Binds purchasable avatar frames and chat bubbles into grid cells, sizing them from a cell width
 * given at construction. Type 1 draws the current user's avatar in a frame through
 * AvatarFrameLoader, and other types load a bubble through LoadDian9TuUtil. Each cell shows a
 * label, a name, either a price with validity or an intro, and a selection overlay driven by the
 * item's selected flag. onViewRecycled releases what the loader attached before the holder is
 * reused.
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
import com.ixveza.secretmeet.entiy.my.AvatarFrameBean;
import com.ixveza.secretmeet.utils.AvatarFrameLoader;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.utils.LoadDian9TuUtil;

import org.libpag.PAGImageView;

public class FrameAdapter extends BaseQuickAdapter<AvatarFrameBean, BaseViewHolder> {

    /**
     * Width of one cell in pixels; the avatar, icon and container sizes are fixed ratios of it.
     */
    int itemWidth;

    public FrameAdapter(int itemWidth) {
        super(R.layout.item_frame);
        this.itemWidth = itemWidth;
    }

    @Override
    protected void convert(BaseViewHolder helper, AvatarFrameBean item) {
        FrameLayout layoutAvatar = helper.getView(R.id.layout_avatar);
        FrameLayout layoutChat = helper.getView(R.id.layout_chat);
        // Each branch shows one of layout_avatar and layout_chat and hides the other, so a
        // recycled cell switches cleanly between frame and bubble.
        if (item.getType() == 1) {
            layoutAvatar.setVisibility(View.VISIBLE);
            layoutChat.setVisibility(View.GONE);
            ImageView icon = helper.getView(R.id.iv_icon);
            GlideUtils.showImage(icon, MyApplication.getInstance().getUserData().getAvatar());
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) icon.getLayoutParams();
            // The icon is 68/106 of the width with integer division, so 318 gives 216.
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
            // The frame area is 80/106 of the width, so 318 gives 240 around the 216 icon.
            params.width = itemWidth * 80 / 106;
            params.height = itemWidth * 80 / 106;
            layoutAvatar.setLayoutParams(params);

            // load gets true as its second argument when the logo URL contains "pag", and both the
            // still view and the PAG view are passed in.
            PAGImageView mVideoView = helper.getView(R.id.pv_frame);
            ImageView bagIcon = helper.getView(R.id.iv_bag);
            //加载头像框
            AvatarFrameLoader.load(item.getLogo(), item.getLogo().contains("pag"), bagIcon, mVideoView, bagIcon.getContext(), null);
        } else {
            layoutAvatar.setVisibility(View.GONE);
            layoutChat.setVisibility(View.VISIBLE);
            LoadDian9TuUtil.loadDian9Tu(mContext, layoutChat, item.getLogo());
        }

        // The label shows only when the URL is neither null nor the text "null".
        if (item.getLabelUrl() != null && !"null".equals(item.getLabelUrl())) {
            helper.setGone(R.id.iv_label, true);
            GlideUtils.showSmallImage((ImageView) helper.getView(R.id.iv_label), item.getLabelUrl());
        } else {
            helper.setGone(R.id.iv_label, false);
        }

        helper.setText(R.id.tv_name, item.getName());

        TextView tv = helper.getView(R.id.tv_time);
        // getType of 1 shows the diamond icon and "price/days天", so validDay 30 gives a price from
        // getIntMoney followed by "/30天". Other values clear the icon, so a recycled row does not
        // keep it, and show the intro instead.
        if (item.getGetType() == 1) {
            tv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ch_icon_chat_ring_16, 0, 0, 0);
            helper.setText(R.id.tv_time, CommonUtil.getIntMoney(item.getDiamond()) + "/" + item.getValidDay() + "天");

        } else {
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            helper.setText(R.id.tv_time, item.getIntro());
        }

        // The overlay follows isSelected. A caller changing selection must update the flag and
        // notify the adapter for the overlay to redraw.
        helper.setGone(R.id.layout_selected, item.isSelected());

    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        PAGImageView mVideoView = holder.getView(R.id.pv_frame);
        ImageView bagIcon = holder.getView(R.id.iv_bag);
        AvatarFrameLoader.release(mVideoView, bagIcon, holder.itemView.getContext());
    }
}

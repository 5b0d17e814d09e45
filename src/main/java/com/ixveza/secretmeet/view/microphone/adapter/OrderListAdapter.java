/*
 * Binds chat-order cards showing the requester's avatar, nickname, topic and start time. The card
 * background, the refuse icon and the accept-text color all cycle through four matching themes by
 * adapter position. Accept and refuse are registered as child clicks for the host to handle.
 */
package com.ixveza.secretmeet.view.microphone.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.entiy.summon.ChatOrderBean;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.utils.TimeUtil;

public class OrderListAdapter extends BaseQuickAdapter<ChatOrderBean, BaseViewHolder> {

    public OrderListAdapter() {
        super(R.layout.item_order_list);
    }

    /**
     * The three arrays are indexed together, so they must keep the same length and order. Entry i
     * of each array belongs to the same color theme.
     */
    int[] bgResource = new int[]{R.drawable.bg_order_list, R.drawable.bg_order_list_1, R.drawable.bg_order_list_2, R.drawable.bg_order_list_3};
    int[] refuseResource = new int[]{R.mipmap.ch_icon_home_order_more_red_close, R.mipmap.ch_icon_home_order_more_green_close, R.mipmap.ch_icon_home_order_more_blue_close, R.mipmap.ch_icon_home_order_more_yellow_close};
    int[] confirmColorResource = new int[]{R.color.ch_text_home_order_more_red, R.color.ch_text_home_order_more_green, R.color.ch_text_home_order_more_blue, R.color.ch_text_home_order_more_yellow};

    @Override
    protected void convert(BaseViewHolder helper, ChatOrderBean item) {
        helper.addOnClickListener(R.id.tv_accept);
        helper.addOnClickListener(R.id.iv_refuse);
        GlideUtils.showImage(helper.getView(R.id.iv_boy_avatar), item.getUserBox().getAvatar());
        helper.setText(R.id.tv_boy_name, item.getUserBox().getNickname());
        // The topic is shown with a leading hash, for example "#music".
        helper.setText(R.id.tv_signature, String.format("#%s", item.getChatTopicName()));
        helper.setText(R.id.tv_time, TimeUtil.getOrderTime(item.getStartTime()));

        // Position modulo 4 picks the theme; for example, position 5 gives index 1, the green
        // text, background and close icon.
        helper.setTextColor(R.id.tv_accept, mContext.getResources().getColor(confirmColorResource[helper.getAdapterPosition() % 4]));
        helper.setBackgroundRes(R.id.rl_boy, bgResource[helper.getAdapterPosition() % 4]);
        helper.setImageResource(R.id.iv_refuse, refuseResource[helper.getAdapterPosition() % 4]);
    }

}

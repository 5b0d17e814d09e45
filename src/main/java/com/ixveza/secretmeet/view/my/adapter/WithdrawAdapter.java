/*
 * Binds each WithdrawData row of a withdrawal history list into the item_withdraw layout. The row
 * icon shows the logged-in user's avatar from MyApplication rather than a value from the item. The
 * status badge's text, colour and background are chosen by item.getStatus(). Only a rejected row
 * (status 3) shows the tv_reason view and registers it as a child-click target, so the host
 * receives taps on it through the adapter's item-child click listener.
 */
package com.ixveza.secretmeet.view.my.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.entiy.my.WithdrawData;
import com.ixveza.secretmeet.utils.GlideUtils;

public class WithdrawAdapter extends BaseQuickAdapter<WithdrawData, BaseViewHolder> {

    public WithdrawAdapter() {
        super(R.layout.item_withdraw);
    }

    @Override
    public boolean isLoadMoreEnable() {
        return super.isLoadMoreEnable();
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawData item) {
        ImageView headView = helper.getView(R.id.iv_icon);
        GlideUtils.showImage(headView, MyApplication.getInstance().getUserData().getAvatar(), R.mipmap.pic_placeholder);

        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvStatus = helper.getView(R.id.tv_status);
        // Status 1 is in review, 2 approved and 3 rejected; for any other value this switch
        // changes neither the badge nor tv_reason.
        int status = item.getStatus();
        switch (status) {
            case 3:
                tvStatus.setText("未通过");
                tvStatus.setTextColor(Color.parseColor("#A3A3A3"));
                tvStatus.setBackgroundResource(R.drawable.ch_bg_withdraw_fail);

                // setGone with true makes tv_reason visible; the other branches pass false to hide
                // it.
                helper.setGone(R.id.tv_reason, true);
                helper.addOnClickListener(R.id.tv_reason);
                break;
            case 2:
                tvStatus.setText("已通过");
                tvStatus.setTextColor(Color.parseColor("#6ED57A"));
                tvStatus.setBackgroundResource(R.drawable.ch_bg_withdraw_success);

                helper.setGone(R.id.tv_reason, false);
                break;
            case 1:
                tvStatus.setText("审核中");
                tvStatus.setTextColor(Color.parseColor("#FFA070"));
                tvStatus.setBackgroundResource(R.drawable.ch_bg_withdraw);

                helper.setGone(R.id.tv_reason, false);
                break;
        }

        TextView tvContent = helper.getView(R.id.tv_content);
        tvTime.setText(item.getGmtCreate());
        // The amount is inserted as returned, so a withdrawMoney of "50.00" gives "提现申请  ¥50.00".
        tvContent.setText(String.format("提现申请  ¥%s", item.getWithdrawMoney()));
    }
}

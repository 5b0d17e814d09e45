package com.ixveza.secretmeet.view.community.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.utils.TimeUtil;

import java.util.List;

/**
 * The type decides what the count column shows: 0 is a like list, and any other value is a gift
 * list.
 */
public class RewardListAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {
    int type;
    /**
     * The type is fixed at construction time; it is not reset per item.
     */
    public RewardListAdapter(int type, List<UserInfo> data) {
        super(R.layout.item_reward_list, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo userInfo) {
        GlideUtils.showImage((ImageView) helper.getView(R.id.iv_avatar), userInfo.getAvatar());
        helper.addOnClickListener(R.id.layout_avatar);
        // Sex 1 uses the boy frame; any other value, including unknown, uses the girl frame.
        helper.getView(R.id.layout_avatar).setBackgroundResource(userInfo.getSex() == 1 ? R.drawable.bg_avatar_boy : R.drawable.bg_avatar_girl);
        helper.setText(R.id.tv_user_name, userInfo.getNickname());
        //贵族/魅力
        if (userInfo.getSex() == 2) {
            helper.setGone(R.id.iv_vip_icon, false);
            helper.setGone(R.id.layout_user_vip, false);
            helper.setBackgroundRes(R.id.layout_user_charm, CommonUtil.getCharmListResource(helper.getView(R.id.layout_user_charm), userInfo.getCharmValue()));
            helper.setGone(R.id.tv_user_time, true);
            helper.setText(R.id.tv_user_time, TimeUtil.getTimeStampFormatText(userInfo.getLoginTimestamp()));
        } else {
            helper.setGone(R.id.layout_user_charm, false);
            helper.setBackgroundRes(R.id.layout_user_vip, CommonUtil.getRichListResource(helper.getView(R.id.layout_user_vip), userInfo.getVip()));
            helper.setGone(R.id.iv_vip_icon, true);
            CommonUtil.setVipResource((ImageView) helper.getView(R.id.iv_vip_icon), userInfo.getVip());
            helper.setGone(R.id.tv_user_time, false);
        }
        // 位置
        if ("null".equals(userInfo.getInputCityName()) && ("null".equals(userInfo.getCityName()) || userInfo.getCityName() == null)) {
            helper.setGone(R.id.tv_location, false);
        } else {
            helper.setGone(R.id.tv_location, true);
        }
        // The user-entered city takes priority over the detected city.
        helper.setText(R.id.tv_location, !"null".equals(userInfo.getInputCityName()) ? userInfo.getInputCityName() : userInfo.getCityName());
        TextView textView = helper.getView(R.id.tv_count);
        if (type ==0) {
            // A like always counts as exactly one, so "X1" is fixed instead of read from the item.
            textView.setText("X1");
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.rc_icon_community_topic_love_s,0,0,0);
        }else {
            textView.setText(String.valueOf(userInfo.getCount()));
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.rc_icon_community_gift_s,0,0,0);
        }
    }
}

package com.ixveza.secretmeet.view.community.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.GlideUtils;

/**
 * Recommended user card showing the avatar, name and charm level.
 */
public class RecommendedAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {
    public RecommendedAdapter() {
        super(R.layout.item_community_recommeded);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo userInfo) {
        GlideUtils.showImage(mContext, (ImageView) helper.getView(R.id.iv_recommend_avatar), userInfo.getAvatar());
        helper.setText(R.id.tv_recommend_name, userInfo.getNickname());
        // 个人资料魅力值/贵族
        helper.setGone(R.id.layout_user_charm, userInfo.getCharmValue() > 0);
        helper.setText(R.id.tv_user_charm, "魅力" + CommonUtil.getCharmLevel(userInfo.getCharmValue()));
    }
}

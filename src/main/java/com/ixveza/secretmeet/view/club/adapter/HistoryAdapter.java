/*
 * Binds UserInfo rows for a visit history list: avatar, nickname, sex icon, a rich-level or charm
 * badge depending on sex, avatar frame, super-VIP styling and a visit time. The constructor's type
 * picks the wording of the time line. onViewRecycled releases the avatar frame that binding set up
 * on the same two views.
 */
package com.ixveza.secretmeet.view.club.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.utils.AvatarFrameLoader;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.utils.TimeUtil;
import com.ixveza.secretmeet.widget.RoundImageView;

import org.libpag.PAGImageView;

public class HistoryAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {
    /**
     * 1 renders the time followed by "来过" (came by); any other value renders it followed by "看过"
     * (viewed).
     */
    int type;


    public HistoryAdapter(int type) {
        super(R.layout.item_history);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo item) {
        GlideUtils.showImage(helper.getView(R.id.iv_boy_avatar), item.getAvatar());
        TextView textView = helper.getView(R.id.tv_boy_name);
        textView.setText(item.getNickname());

        RoundImageView roundImageView = helper.getView(R.id.iv_boy_avatar);
        // Sex 1 keeps the rich-level badge and hides the charm badge; every other value hides the
        // rich-level badge and keeps the charm badge.
        if (item.getSex() == 1) {
            helper.setImageResource(R.id.iv_sex, R.mipmap.ch_icon_home_man_logo);
            //男性用户展示高度和队列
            helper.setGone(R.id.layout_user_charm, false);//锁定魅力值不显示
            helper.setBackgroundRes(R.id.layout_user_vip, CommonUtil.getRichListResource(helper.getView(R.id.layout_user_vip),item.getRichLevel()));
        } else {
            helper.setImageResource(R.id.iv_sex, R.mipmap.ch_icon_home_girl_logo);
            //女性用户展示魅力值和队列
            helper.setGone(R.id.layout_user_vip, false);//锁定等级不显示
            helper.setBackgroundRes(R.id.layout_user_charm, CommonUtil.getCharmListResource(helper.getView(R.id.layout_user_charm),item.getCharmValue()));
        }

        ImageView iv_bag = helper.getView(R.id.iv_bag);
        PAGImageView pv_frame = helper.getView(R.id.pv_frame);

        // Sets up the avatar frame on pv_frame and iv_bag; these same two views are passed to
        // AvatarFrameLoader.release when the row is recycled.
        CommonUtil.setVipResource (iv_bag,item,roundImageView,pv_frame);

        //是否为超级会员
        helper.setGone(R.id.iv_vip_detail, item.isSuperVip());
        //是否为超级会员昵称颜色修改
        if (item.isSuperVip()) {
            // Both branches set a color, so a recycled row never keeps the VIP color from the user
            // it showed before.
            textView.setTextColor(mContext.getResources().getColor(R.color.vip_detail_text_color));
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.summon_title_color));
        }

        if (type == 1) {
            // The visitor timestamp is formatted by TimeUtil and placed in front of the suffix, so
            // only the suffix depends on type.
            helper.setText(R.id.tv_signature, String.format("%s来过", TimeUtil.changeHistoryTimeFormat(item.getVisitorTimestamp())));
        } else {
            helper.setText(R.id.tv_signature, String.format("%s看过", TimeUtil.changeHistoryTimeFormat(item.getVisitorTimestamp())));
        }
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // Frees the frame loaded for the previous user before the holder is bound to another one.
        AvatarFrameLoader.release(holder.getView(R.id.pv_frame),holder.getView(R.id.iv_bag),holder.itemView.getContext());
    }
}

/*
 * Binds call-history entries to list rows. Each row shows the entry user's name and avatar with a
 * VIP frame, plus a charm or wealth badge chosen by sex code. It also shows the call kind with its
 * length in seconds and the start time. For signed-in users of sex code 2, it adds a per-minute
 * diamond price. Taps on the call icon go to the adapter's child click listener, and
 * onViewRecycled releases the avatar-frame views when a holder is recycled.
 */
package com.ixveza.secretmeet.view.club.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.entiy.my.VoiceListBean;
import com.ixveza.secretmeet.utils.AvatarFrameLoader;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.utils.TimeUtil;

import org.libpag.PAGImageView;

/**
 * Created empty, so entries must be supplied to the adapter afterwards.
 */
public class VoiceAdapter extends BaseQuickAdapter<VoiceListBean, BaseViewHolder> {
    public VoiceAdapter() {
        super(R.layout.item_voice);
    }

    @Override
    protected void convert(BaseViewHolder holder, VoiceListBean voiceListBean) {
        UserInfo userBox = voiceListBean.getUserBox();
        // A remark equal to the literal text "null" counts as absent, and the row falls back to
        // the nickname.
        if (!"null".equals(userBox.getRemark())) {
            holder.setText(R.id.tv_name, userBox.getRemark());
        } else {
            holder.setText(R.id.tv_name, userBox.getNickname());
        }
        String avatar = userBox.getAvatar();
        GlideUtils.showImage((ImageView) holder.getView(R.id.iv_avatar), avatar, R.mipmap.pic_placeholder);

        /** 设置VIP头像框信息 */
        ImageView iv_bag = holder.getView(R.id.iv_bag);
        PAGImageView pv_frame = holder.getView(R.id.pv_frame);
        CommonUtil.setVipResource(iv_bag, voiceListBean.getUserBox(), pv_frame);
        // setGone with true shows the view, so the detail badge appears only for super VIP users.
        holder.setGone(R.id.iv_vip_detail, voiceListBean.getUserBox().isSuperVip());
        //设置名称颜色
        TextView tv_name = holder.getView(R.id.tv_name);
        if (voiceListBean.getUserBox().isSuperVip()){
            tv_name.setTextColor(mContext.getResources().getColor(R.color.vip_detail_text_color));
        }else {
            tv_name.setTextColor(mContext.getResources().getColor(R.color.summon_title_color));
        }
        // Sex code 2 hides the wealth badge and fills the charm badge from the charm level. Any
        // other code hides the charm badge and uses the wealth level instead.
        if (userBox.getSex() == 2) {
            holder.setGone(R.id.layout_user_vip,false);
            holder.setBackgroundRes(R.id.layout_user_charm,CommonUtil.getCharmListResource(holder.getView(R.id.layout_user_charm),userBox.getCharmLevel()));
        } else {
            holder.setGone(R.id.layout_user_charm,false);
            holder.setBackgroundRes(R.id.layout_user_vip,CommonUtil.getRichListResource(holder.getView(R.id.layout_user_vip),userBox.getRichLevel()));
        }

        // Voice type 1 is labelled a voice call, 2 a video call, and anything else a generic call.
        // The seconds come from TimeUtil.diffTimeStamp applied to the settlement and start times.
        if (voiceListBean.getVoiceType() == 1) {
            holder.setText(R.id.tv_voice_time,
                    "语音通话" +TimeUtil.diffTimeStamp(voiceListBean.getSettlementTime(),voiceListBean.getStartTime()) + "秒");
        }else if (voiceListBean.getVoiceType() == 2) {
            holder.setText(R.id.tv_voice_time,
                    "视频通话" +TimeUtil.diffTimeStamp(voiceListBean.getSettlementTime(),voiceListBean.getStartTime()) + "秒");
        }else {
            holder.setText(R.id.tv_voice_time,
                    "通话" +TimeUtil.diffTimeStamp(voiceListBean.getSettlementTime(),voiceListBean.getStartTime()) + "秒");
        }
        holder.setText(R.id.tv_time, TimeUtil.changeCallTimeFormat(voiceListBean.getStartTime()));

        // Registers the call icon so the adapter's item-child click listener receives its taps.
        holder.addOnClickListener(R.id.iv_call);
        //设置通话价格
        if (voiceListBean.getMinDiamond() != null && MyApplication.getInstance().getUserData().getSex() == 2){
            holder.setGone(R.id.tv_call_price,true);
            holder.setText(R.id.tv_call_price,
                    String.format("%s钻石/分钟", CommonUtil.getIntMoney(voiceListBean.getMinDiamond())));
        }else {
            holder.setGone(R.id.tv_call_price,false);
        }
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        PAGImageView pv_frame = holder.getView(R.id.pv_frame);
        ImageView iv_bag = holder.getView(R.id.iv_bag);
        // Frees the avatar frame and background views through AvatarFrameLoader before the holder
        // is reused for another entry.
        AvatarFrameLoader.release(pv_frame,iv_bag, holder.itemView.getContext());
    }
}

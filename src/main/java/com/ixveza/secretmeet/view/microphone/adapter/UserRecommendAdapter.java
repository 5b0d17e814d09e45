/*
 * Binds each UserInfo into an item_user_recommend card. The avatar is first sized to a square of
 * half the usable screen width. Then the name, charm or member badge, voice block visibility,
 * per-minute diamond price and online indicator are filled in. Absent server strings are checked
 * as the literal text "null". Taps on the call and voice views are passed to the adapter's
 * child-click listener.
 */
package com.ixveza.secretmeet.view.microphone.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.GlideUtils;

public class UserRecommendAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {

    int[] resource = new int[]{R.drawable.ch_bg_index_voice_pink, R.drawable.ch_bg_index_voice_purple,
            R.drawable.ch_bg_index_voice_blue, R.drawable.ch_bg_index_voice_green};


    public UserRecommendAdapter() {
        super(R.layout.item_user_recommend);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo item) {
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        int screenWidth = CommonUtil.getScreenWidth(mContext);
        int padding = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_44);
        // The usable width is the screen width minus the dimen_44 offset, and each side is half of
        // it. For example, a 1080 px screen with a 132 px offset gives (1080 - 132) / 2 = 474 px.
        int parentWidth = (screenWidth - padding) / 2;
        //设置宽度
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(parentWidth, parentWidth);
        layoutParams.height=parentWidth;
        ivAvatar.setLayoutParams(layoutParams);
        GlideUtils.showImage((ImageView) helper.getView(R.id.iv_avatar), item.getAvatar());
        if (!"null".equals(item.getRemark())) {
            helper.setText(R.id.tv_name, item.getRemark());
        } else {
            helper.setText(R.id.tv_name, item.getNickname());
        }
        TextView textView = helper.getView(R.id.tv_name);
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, CommonUtil.getCharmListResource(null, item.getCharmLevel()), 0);
        if (item.isSuperVip()) {
            textView.setTextColor(mContext.getResources().getColor(R.color.vip_detail_text_color));
            // Super VIPs with charm level 0 show the member icon in place of a charm badge.
            if (item.getCharmLevel()==0) {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ch_icon_member, 0);
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, CommonUtil.getCharmListResource(null, item.getCharmLevel()), 0);
            }
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.text_262626_forty_color));
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, CommonUtil.getCharmListResource(null, item.getCharmLevel()), 0);
        }

        helper.addOnClickListener(R.id.layout_home_recommend_call);

        helper.addOnClickListener(R.id.layout_voice);
        // The voice block is visible only when the voice intro is not the text "null". Its click
        // listener is registered above in either case.
        if (!"null".equals(item.getVoiceIntroduce())) {
            helper.setGone(R.id.layout_voice, true);
        } else {
            helper.setGone(R.id.layout_voice, false);
        }
        // The voice price is formatted by CommonUtil.getIntMoney and followed by the
        // diamonds-per-minute suffix.
        helper.setText(R.id.tv_home_recommend_diamond,String.format("%s钻/分钟",CommonUtil.getIntMoney(item.getVoicePrice())));
        // The online view is shown only when getIsOnLine() returns exactly 1, and any other value
        // hides it.
        helper.setGone(R.id.tv_boy_home_online,item.getIsOnLine()==1?true:false);
    }
}

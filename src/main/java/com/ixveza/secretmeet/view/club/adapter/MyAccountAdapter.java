/*
 * Binds diamond account records. The record type picks a fixed icon, or else an avatar is shown.
 * Then the time, the remark and a signed diamond amount are filled in, and one type adds a small
 * drawable to the left of the remark.
 */
package com.ixveza.secretmeet.view.club.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.entiy.my.DiamondDetailListData;
import com.ixveza.secretmeet.utils.GlideUtils;

public class MyAccountAdapter extends BaseQuickAdapter<DiamondDetailListData, BaseViewHolder> {
    public MyAccountAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public boolean isLoadMoreEnable() {
        return super.isLoadMoreEnable();
    }

    @Override
    protected void convert(BaseViewHolder helper, DiamondDetailListData item) {
        //根据记录类型选择图标
        // status 1=添加到 其他=取出
        int iconId = -1;
        // -1 means no drawable beside the remark text.
        int rightId = -1;
        // Type codes not listed here, and 1021, leave iconId at -1 and so show an avatar.
        switch (item.getType()) {
            case 1011:
            case 1131:
            case 1141:
            case 1151:
            case 1152:
            case 1122:
            case 2121:
            case 2141:
            case 2151:
                iconId = R.mipmap.club_icon_my_account_recharge;
                break;
            case 1031://红包
            case 1033://红包
                iconId = R.mipmap.club_icon_my_account_redbag;
                break;
            case 2031:
                iconId = R.mipmap.club_icon_my_account_redbag;
                break;
            case 1051:
            case 1052:
            case 1053:
                iconId = R.mipmap.club_icon_my_account_game;
                break;
            case 1061:
            case 1062:
            case 1081:
            case 2061:
            case 2081:
                iconId = R.mipmap.club_icon_my_account_task;
                break;
            case 1071:
            case 2071:
                iconId = R.mipmap.club_icon_my_account_dynamic;
                break;
            case 1021:
                rightId = R.mipmap.club_icon_club_chat_meirihongbao_ring_small;
                break;
            case 2011:
                iconId = R.mipmap.club_icon_my_account_withdraw;
                break;
        }

        ImageView iv_icon = helper.getView(R.id.iv_icon);
        if (iconId != -1) {
            iv_icon.setImageResource(iconId);
        } else {
            String avatar = MyApplication.getInstance().getUserData().getAvatar();
            // Uses the record's avatar unless it is the literal text "null", in which case the
            // signed-in user's avatar is shown; a placeholder appears while loading.
            GlideUtils.showImage(iv_icon, !item.getAvatar().equals("null") ? item.getAvatar() : avatar, R.mipmap.pic_placeholder);
        }
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvContent = helper.getView(R.id.tv_content);

        Drawable drawable = null;
        if (rightId != -1) {
            drawable = tvContent.getResources().getDrawable(rightId);
            // setCompoundDrawables draws nothing without bounds, so the drawable's intrinsic size
            // is applied here.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        // Called even when drawable is null, which clears an icon left on a recycled row.
        tvContent.setCompoundDrawables(drawable, null, null, null);
        TextView tvDiamondNumber = helper.getView(R.id.tv_diamond_number);
        tvTime.setText(item.getGmtCreate());
        tvContent.setText(item.getRemark());
        // Status 1 adds diamonds: status 1 with 50 diamonds shows "+50", and any other status
        // shows "-50".
        tvDiamondNumber.setText(String.format("%s%s", item.getStatus() == 1 ? "+" : "-", item.getDiamond()));
    }

}

/*
 * Binds club members into rows showing a name, an avatar and a rich-level or charm badge chosen by
 * sex. Each row also has a switch that shows either whitelist membership or a member type flag,
 * depending on the type passed to the constructor.
 */
package com.ixveza.secretmeet.view.club.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.entiy.club.MemberData;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.widget.SwitchButton;

import java.util.List;

public class SelectAdminAdapter extends BaseQuickAdapter<MemberData, BaseViewHolder> {

    /**
     * 1 makes the switch show whitelist state; any other value makes it show whether the member's
     * type is 2.
     */
    private int type;

    public SelectAdminAdapter(List<MemberData> data, int type) {
        super(R.layout.item_select_admin, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberData item) {
        helper.setText(R.id.name, item.getNickname());
        GlideUtils.showImage(helper.getView(R.id.avatar), item.getAvatar());
        if (item.getSex() == 1) {
            //男性用户展示高度和队列
            helper.setGone(R.id.layout_user_charm, false);//锁定魅力值不显示
            helper.setBackgroundRes(R.id.layout_user_vip, CommonUtil.getRichListResource(helper.getView(R.id.layout_user_vip),item.getRichLevel()));
        } else {
            //女性用户展示魅力值和队列
            helper.setGone(R.id.layout_user_vip, false);//锁定等级不显示
            helper.setBackgroundRes(R.id.layout_user_charm, CommonUtil.getCharmListResource(helper.getView(R.id.layout_user_charm),item.getCharmValue()));
        }
        // Disabled so the switch only reflects the member's state and cannot be flipped on the row
        // itself.
        helper.getView(R.id.switchButton).setEnabled(false);
        // In whitelist mode the switch is on when isWhite is 1; otherwise it is on when getType
        // returns 2.
        if (type == 1) {//白名单管理
            ((SwitchButton) helper.getView(R.id.switchButton)).setChecked(item.getIsWhite() == 1 ? true : false);
        } else {
            ((SwitchButton) helper.getView(R.id.switchButton)).setChecked(item.getType() == 2 ? true : false);
        }
    }
}

/*
 * Binds one request per row of item_apply: avatar, name, creation time, a status view, and a VIP
 * or charm badge chosen by sex. It also sets a message line and a gift or content area, both
 * chosen by request type. The avatar, an active approve button and a photo label on club requests
 * are registered as child click targets. Taps on them go to the adapter's item-child click
 * listener.
 */
package com.ixveza.secretmeet.view.club.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.entiy.club.ApplyData;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.utils.TimeUtil;

import java.util.List;

public class ApplyAdapter extends BaseQuickAdapter<ApplyData, BaseViewHolder> {
    public ApplyAdapter(List<ApplyData> data) {
        super(R.layout.item_apply, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyData item) {
        GlideUtils.showImage((ImageView) helper.getView(R.id.avatar), item.getAvatar());
        // Avatar taps reach the item-child click listener on every row.
        helper.addOnClickListener(R.id.avatar);
        helper.setText(R.id.name, item.getNickname());
        // For status 1 the look depends on expiry: an expired request gets a faint plain label, a
        // live one a gradient button. Statuses other than 1 and 2 set nothing on the status view.
        if (item.getStatus() == 1) {
            if (TimeUtil.isExpired(item.getExpireTime())) {
                helper.setBackgroundRes(R.id.tv_apply_status, R.color.transparent);
                helper.setText(R.id.tv_apply_status, "已过期");
                // The color is ARGB: white with alpha 0x33, about 20% opaque.
                helper.setTextColor(R.id.tv_apply_status, Color.parseColor("#33FFFFFF"));
            } else {
                helper.setBackgroundRes(R.id.tv_apply_status, R.drawable.pink_gradient_shape_bg);
                helper.setText(R.id.tv_apply_status, "通过");
                helper.setTextColor(R.id.tv_apply_status, Color.parseColor("#FFFFFF"));
                // Only this branch makes the status view tappable, so taps on it reach the
                // listener only for unexpired status-1 rows.
                helper.addOnClickListener(R.id.tv_apply_status);
            }
        } else if (item.getStatus() == 2) {
            helper.setBackgroundRes(R.id.tv_apply_status, R.drawable.white_border_shape_bg);
            helper.setTextColor(R.id.tv_apply_status, Color.parseColor("#99FFFFFF"));
            helper.setText(R.id.tv_apply_status, "已通过");
        }

        // setGone with false hides the view. Sex 1 shows the VIP badge, with a background that
        // CommonUtil picks from getVip; any other value shows the charm badge, picked from
        // getCharmValue.
        if (item.getSex() == 1) {
            helper.setGone(R.id.layout_user_charm, false);
            helper.setBackgroundRes(R.id.layout_user_vip, CommonUtil.getRichListResource(helper.getView(R.id.layout_user_vip), item.getVip()));
        } else {
            helper.setGone(R.id.layout_user_vip, false);
            helper.setBackgroundRes(R.id.layout_user_charm, CommonUtil.getCharmListResource(helper.getView(R.id.layout_user_charm), item.getCharmValue()));
        }
        helper.setText(R.id.tv_apply_time, TimeUtil.changeTimeFormat(item.getGmtCreate()));

        if (item.getType() == 1) {
            // A gift shows only when the diamond text is not "0" and the gift name does not
            // contain the text "null". For example, diamond "0" falls to the search branch even
            // when a gift name is present.
            if (!"0".equals(item.getDiamond()) && !item.getGiftTemplateName().contains("null")) {
                helper.setText(R.id.message, "请求加为好友");
                helper.setVisible(R.id.layout_gift, true);
                helper.setVisible(R.id.tv_apply_content, false);
                // Gift name and diamond count are joined with a full-width comma.
                helper.setText(R.id.tv_gift_diamond, item.getGiftTemplateName() + "，" + item.getDiamond());
            } else {
                helper.setText(R.id.message, "通过搜索ID申请加为好友");
                helper.setVisible(R.id.layout_gift, false);
                helper.setVisible(R.id.tv_apply_content, true);
                helper.setText(R.id.tv_apply_content, "申请时间");
                // White with alpha 0x61, about 38% opaque.
                helper.setTextColor(R.id.tv_apply_content, Color.parseColor("#61FFFFFF"));
            }
        } else if (item.getType() == 2) {
            helper.setText(R.id.message, "请求加入您的俱乐部");
            helper.setVisible(R.id.layout_gift, false);
            helper.setVisible(R.id.tv_apply_content, true);
            // A photo value containing the text "null" counts as no photo. With a photo the
            // content becomes a tappable purple label; without one, the request's own text is
            // shown in white.
            if (!item.getPhoto().contains("null")) {
                helper.addOnClickListener(R.id.tv_apply_content);
                helper.setText(R.id.tv_apply_content, "实时拍照申请");
                helper.setTextColor(R.id.tv_apply_content, Color.parseColor("#7366FF"));
            } else {
                helper.setText(R.id.tv_apply_content, item.getContent());
                helper.setTextColor(R.id.tv_apply_content, Color.parseColor("#FFFFFF"));
            }
        } else if (item.getType() == 3) {
            helper.setText(R.id.message, "邀请您加入他的俱乐部");
            // This test is the exact negation of the type 1 gift check, so type 3 shows the gift
            // box under the same conditions, with the branches written in reverse order.
            if ("0".equals(item.getDiamond()) || item.getGiftTemplateName().contains("null")) {
                helper.setVisible(R.id.layout_gift, false);
                helper.setVisible(R.id.tv_apply_content, true);
                helper.setText(R.id.tv_apply_content, "申请时间");
                helper.setTextColor(R.id.tv_apply_content, Color.parseColor("#61FFFFFF"));
            } else {
                helper.setVisible(R.id.layout_gift, true);
                helper.setVisible(R.id.tv_apply_content, false);
                helper.setText(R.id.tv_gift_diamond, item.getGiftTemplateName() + "，" + item.getDiamond());
            }
        }
    }
}

/*
 * Binds voice posts into rows of a list, one row per post, showing the poster's badge, avatar,
 * name, voice duration and tag. Each row then shows one of two things, chosen by the type fixed in
 * the constructor: a summary of interactions, or a reply row for the target user. Child click
 * listeners are registered on the avatar, voice bubble, reply button and interaction summary, so
 * the screen that owns the adapter handles those taps. When a row is recycled, the avatar frame
 * view set up during binding is released.
 */
package com.ixveza.secretmeet.view.square;

import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.entiy.square.SquareVoiceBean;
import com.ixveza.secretmeet.utils.AvatarFrameLoader;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.utils.TimeUtil;
import com.ixveza.secretmeet.widget.RoundImageView;

import org.libpag.PAGImageView;

//语音
public class SquareVoiceAdapter extends BaseQuickAdapter<SquareVoiceBean, BaseViewHolder> {
    /**
     * Read on every bind: 1 shows the interaction summary and hides the second-reply row, and any
     * other value does the reverse.
     */
    private int type;//1 显示互动汇总，其他显示二级回复

    public SquareVoiceAdapter(int type) {
        super(R.layout.item_square_voice);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, SquareVoiceBean item) {
        RoundImageView iv_avatar = helper.getView(R.id.iv_avatar);
        // A sex value of 1 shows the rich-level badge and hides the charm badge. Every other value
        // shows the charm-value badge and hides the rich-level badge.
        if (item.getUserBox().getSex() == 1) {
            helper.setImageResource(R.id.iv_sex, R.mipmap.ch_icon_home_man_logo);
            helper.setGone(R.id.layout_user_charm, false);
            helper.setBackgroundRes(R.id.layout_user_vip, CommonUtil.getRichListResource(helper.getView(R.id.layout_user_vip), item.getUserBox().getRichLevel()));
        } else {
            helper.setImageResource(R.id.iv_sex, R.mipmap.ch_icon_home_girl_logo);
            helper.setGone(R.id.layout_user_vip, false);
            helper.setBackgroundRes(R.id.layout_user_charm, CommonUtil.getCharmListResource(helper.getView(R.id.layout_user_charm), item.getUserBox().getCharmValue()));
        }

        helper.addOnClickListener(R.id.layout_avatar);
        GlideUtils.showImage((ImageView) helper.getView(R.id.iv_avatar), item.getUserBox().getAvatar(), R.mipmap.pic_placeholder);
        // A remark equal to the literal text "null" counts as absent, so the nickname is shown
        // instead.
        if (!"null".equals(item.getUserBox().getRemark())) {
            helper.setText(R.id.tv_user_name, item.getUserBox().getRemark());
        } else {
            helper.setText(R.id.tv_user_name, item.getUserBox().getNickname());
        }

        // The pv_frame view passed here is the one released in onViewRecycled.
        CommonUtil.setVipResource((ImageView) helper.getView(R.id.iv_bag)
                , item.getUserBox(), iv_avatar, helper.getView(R.id.pv_frame));


        // The name colour is set in both branches, so a recycled row never keeps the previous
        // poster's colour.
        helper.setGone(R.id.iv_vip_detail, item.getUserBox().isSuperVip());
        TextView tv_user_name = helper.getView(R.id.tv_user_name);
        if (item.getUserBox().isSuperVip()) {
            tv_user_name.setTextColor(mContext.getResources().getColor(R.color.vip_detail_text_color));
        } else {
            tv_user_name.setTextColor(mContext.getResources().getColor(R.color.summon_title_color));
        }

        // The content is parsed as a URI, and its duration query parameter gives the label. For
        // example, "...?duration=12" shows 12'', and a URI without the parameter shows 0''. A
        // non-numeric duration makes Integer.parseInt throw NumberFormatException.
        if (!"null".equals(item.getContent())) {
            Uri uri = Uri.parse(item.getContent());
            String duration_uri = uri.getQueryParameter("duration");
            helper.setText(R.id.tv_duration, String.format("%s''", duration_uri == null ? "0" : duration_uri));
            helper.addOnClickListener(R.id.layout_voice);
            int durationTime = Integer.parseInt(duration_uri == null ? "0" : duration_uri);
            FrameLayout layout_voice = helper.getView(R.id.layout_voice);
        }


        helper.addOnClickListener(R.id.layout_avatar);
        helper.addOnClickListener(R.id.iv_reply);
        // The label is cleared rather than left alone, so a recycled row does not show the
        // previous post's tag.
        if (!"null".equals(item.getSquareTagName())) {
            helper.setText(R.id.tv_label, item.getSquareTagName());
        } else {
            helper.setText(R.id.tv_label, "");
        }

        if (type == 1) {
            helper.setGone(R.id.layout_second_reply, false);
            LinearLayout layout_reply = helper.getView(R.id.layout_reply);
            // Only the first interaction's avatar is shown, and the count is the list size. Three
            // entries give "3人互动  >"; an empty or null list hides the whole summary.
            if (item.getInteractiveContentList() != null && item.getInteractiveContentList().size() > 0) {//有互动
                layout_reply.setVisibility(View.VISIBLE);
                //显示第一个互动头像
                SquareVoiceBean squareVoiceReply = item.getInteractiveContentList().get(0);
                GlideUtils.showImage((ImageView) helper.getView(R.id.iv_reply_avatar), squareVoiceReply.getUserBox().getAvatar());
                RoundImageView iv_reply_avatar = helper.getView(R.id.iv_reply_avatar);
                // As with the poster, sex 1 picks one border colour and every other value picks
                // the other.
                if (squareVoiceReply.getUserBox().getSex() == 1) {
                    iv_reply_avatar.setBorderOutsideColor("#85adff");
                } else {
                    iv_reply_avatar.setBorderOutsideColor("#ff85dc");
                }
                //显示多少人互动
                helper.setText(R.id.tv_reply_count, String.format("%s人互动  >", item.getInteractiveContentList().size()));
                helper.addOnClickListener(R.id.layout_reply);
            } else {//无互动
                layout_reply.setVisibility(View.GONE);
            }
            // Summary rows never show a time.
            helper.setText(R.id.tv_time, "");
        } else {
            helper.setGone(R.id.layout_reply, false);
            helper.setGone(R.id.layout_second_reply, true);
            // In this mode the target user box must be present, since its avatar, sex and name are
            // read without a null check.
            GlideUtils.showImage((ImageView) helper.getView(R.id.iv_second_reply_avatar), item.getTargetUserBox().getAvatar());
            RoundImageView iv_second_reply_avatar = helper.getView(R.id.iv_second_reply_avatar);
            if (item.getTargetUserBox().getSex() == 1) {
                iv_second_reply_avatar.setBorderOutsideColor("#85adff");
            } else {
                iv_second_reply_avatar.setBorderOutsideColor("#ff85dc");
            }
            if (!"null".equals(item.getTargetUserBox().getRemark())) {
                helper.setText(R.id.tv_second_reply_name, item.getTargetUserBox().getRemark());
            } else {
                helper.setText(R.id.tv_second_reply_name, item.getTargetUserBox().getNickname());
            }
            // When CommonUtil.isCheckVersion reports true, the time is blanked. Otherwise the
            // timestamp goes through TimeUtil.changeSquareTimeFormat.
            if (CommonUtil.isCheckVersion(mContext)) {
                helper.setText(R.id.tv_time, "");
            } else {
                helper.setText(R.id.tv_time, TimeUtil.changeSquareTimeFormat(item.getTimestamp()));
            }
        }
    }

    /**
     * The avatar frame animation bound in convert is released together with its companion bag
     * view, using the row's own context.
     */
    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        AvatarFrameLoader.release((PAGImageView) holder.getView(R.id.pv_frame), holder.getView(R.id.iv_bag), holder.itemView.getContext());
    }
}

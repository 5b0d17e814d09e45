package com.ixveza.secretmeet.view.community.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.entiy.community.InteractData;
import com.ixveza.secretmeet.entiy.community.RemarkData;
import com.ixveza.secretmeet.utils.AvatarFrameLoader;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.utils.TimeUtil;
import com.ixveza.secretmeet.widget.RoundImageView;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.libpag.PAGImageView;

/**
 * Binds one interaction notification row; the row content depends on the interaction type code
 * from the server.
 */
public class InteractAdapter extends BaseQuickAdapter<InteractData, BaseViewHolder> {
    public InteractAdapter() {
        super(R.layout.item_interact);
    }

    @Override
    protected void convert(BaseViewHolder helper, InteractData interactData) {
        try {
            String time = interactData.getGmtCreate();
            // The timestamp is parsed in the device default time zone and locale; if parsing
            // fails, the catch below shows the raw string instead.
            long interactTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time).getTime();
            helper.setText(R.id.tv_interact_time, TimeUtil.changeHistoryTimeFormat(String.valueOf(interactTime)));
        } catch (Exception e) {
            helper.setText(R.id.tv_interact_time, interactData.getGmtCreate());
            e.printStackTrace();
        }
        GlideUtils.showImage((ImageView) helper.getView(R.id.iv_avatar), interactData.getUserBox().getAvatar());
        helper.addOnClickListener(R.id.layout_avatar);
        // The server sends the literal text "null" when no remark is set, so this compares strings
        // rather than checking for a Java null.
        if (!"null".equals(interactData.getUserBox().getRemark())) {
            helper.setText(R.id.tv_user_name, interactData.getUserBox().getRemark());
        } else {
            helper.setText(R.id.tv_user_name, interactData.getUserBox().getNickname());
        }
        // Hide the voice tag first, because a recycled row may still show it from an earlier type
        // 4 voice reply.
        helper.setGone(R.id.layout_voice, false);
        // Every type parses this remark JSON, even types 1 and 2, which use it only for the
        // dynamic preview below.
        RemarkData remarkData = new Gson().fromJson(interactData.getRemark(), RemarkData.class);
        // Type 9 is a gift: it shows the gift layout in place of the text content.
        if (interactData.getType() != 9) {
            helper.setGone(R.id.tv_content, true);
            helper.setGone(R.id.layout_gift, false);
        } else {
            helper.setGone(R.id.tv_content, false);
            helper.setGone(R.id.layout_gift, true);
        }
        switch (interactData.getType()) {
            case 1: {
                helper.setText(R.id.tv_content, "点赞了你的动态");
                break;
            }
            case 2: {
                helper.setText(R.id.tv_content, "打赏了你的动态");
                break;
            }
            case 3: {
                // The 0 and 8 passed to getInteractBuilder cover the leading label of each prefix,
                // for example "打赏了你的评论：", and exclude the content that follows it.
                helper.setText(R.id.tv_content, CommonUtil.getInteractBuilder("打赏了你的评论：" + remarkData.getCommentContent(), 0, 8,
                        mContext.getResources().getColor(R.color.text_262626_color)));
                break;
            }
            case 4: {
                // Content type "2" is a voice reply: the comment content is a URL carrying a
                // duration query parameter, shown as seconds, for example 12''.
                if ("2".equals(remarkData.getContentType())) {
                    helper.setText(R.id.tv_content, CommonUtil.getInteractBuilder("回复了你的瞬间：", 0, 8,
                            mContext.getResources().getColor(R.color.text_262626_color)));
                    //语音标签
                    helper.setGone(R.id.layout_voice, true);
                    if (!"null".equals(remarkData.getCommentContent())) {
                        helper.setText(R.id.tv_duration, String.format("%s''", Uri.parse(remarkData.getCommentContent()).getQueryParameter("duration")));
                        helper.addOnClickListener(R.id.layout_voice);
                    }
                } else {
                    helper.setText(R.id.tv_content, CommonUtil.getInteractBuilder("回复了你的瞬间：" + remarkData.getCommentContent(), 0, 8,
                            mContext.getResources().getColor(R.color.text_262626_color)));
                }
                break;
            }
            case 5: {
                helper.setText(R.id.tv_content, CommonUtil.getInteractBuilder("回复了你的评论：" + remarkData.getCommentContent(), 0, 8,
                        mContext.getResources().getColor(R.color.text_262626_color)));
                break;
            }
            case 7: {
                helper.setText(R.id.tv_content, CommonUtil.getInteractBuilder("回复了你的点赞：" + remarkData.getCommentContent(), 0, 8,
                        mContext.getResources().getColor(R.color.text_262626_color)));
                break;
            }
            case 8: {
                helper.setText(R.id.tv_content, CommonUtil.getInteractBuilder("回复了你的打赏：" + remarkData.getCommentContent(), 0, 8,
                        mContext.getResources().getColor(R.color.text_262626_color)));
                break;
            }
            case 9: {
                helper.setText(R.id.tv_gift_detail, String.format("%sx%s  %s", remarkData.getGiftName(), remarkData.getGiftCount(), remarkData.getDiamond()));
                break;
            }
        }
        helper.addOnClickListener(R.id.layout_interact_content);
        ImageView imageView = helper.getView(R.id.im_dynamic_detail);
        TextView textView = helper.getView(R.id.tv_dynamic_detail);
        String imageUrl = remarkData.getDynamicPhoto();
        // Audio and video dynamics, and a missing photo, fall back to showing the dynamic's text
        // instead of an image.
        if (imageUrl == null || imageUrl.contains("null") || imageUrl.contains("mp3") || imageUrl.contains("mp4")) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(remarkData.getDynamicContent());
            imageView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(imageUrl)) {
                // Photo URLs are joined with ";", so only the first photo is used as the
                // thumbnail.
                GlideUtils.showImage(imageView, imageUrl.split(";")[0]);
            }
        }
        RoundImageView imageAvatar = helper.getView(R.id.iv_avatar);
        CommonUtil.setVipResource((ImageView) helper.getView(R.id.iv_bag), interactData.getUserBox(), imageAvatar, (PAGImageView) helper.getView(R.id.pv_frame));
        helper.setGone(R.id.iv_vip_detail, interactData.getUserBox().isSuperVip());
        TextView textViewName = helper.getView(R.id.tv_user_name);
        if (interactData.getUserBox().isSuperVip()) {
            textViewName.setTextColor(mContext.getResources().getColor(R.color.vip_detail_text_color));
        } else {
            textViewName.setTextColor(mContext.getResources().getColor(R.color.text_262626_sixty_color));
        }
        // 个人资料魅力值/贵族
        if (interactData.getUserBox().getSex() == 2) {
            helper.setGone(R.id.layout_user_vip, false);
            helper.setBackgroundRes(R.id.layout_user_charm, CommonUtil.getCharmListResource(helper.getView(R.id.layout_user_charm), interactData.getUserBox().getCharmValue()));
        } else {
            helper.setGone(R.id.layout_user_charm, false);
            helper.setBackgroundRes(R.id.layout_user_vip, CommonUtil.getRichListResource(helper.getView(R.id.layout_user_vip), interactData.getUserBox().getRichLevel()));
        }
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // Releases the avatar frame animation so a recycled holder does not keep playing the
        // previous user's frame.
        AvatarFrameLoader.release((PAGImageView) holder.getView(R.id.pv_frame), (ImageView) holder.getView(R.id.iv_bag), holder.itemView.getContext());
    }
}

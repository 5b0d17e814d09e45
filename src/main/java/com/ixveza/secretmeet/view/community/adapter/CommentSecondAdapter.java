/*
 * Binds each reply in a comment's nested list into item_comment_second, showing author name,
 * avatar or a secrecy icon, VIP frame, sex and level badge, an optional photo, and either a gift
 * record or reply text. Child clicks on avatar, photo and gift are registered here but handled by
 * the listener CommentDetailAdapter installs on each instance. A new instance is created on every
 * parent row bind, and onViewRecycled releases the avatar frame views set up in convert.
 */
package com.ixveza.secretmeet.view.community.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.entiy.club.GiftTemplateData;
import com.ixveza.secretmeet.entiy.community.CommentData;
import com.ixveza.secretmeet.utils.AvatarFrameLoader;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.widget.RoundImageView;

import java.util.List;

import org.libpag.PAGImageView;

/**
 * 评论适配器
 */
public class CommentSecondAdapter extends BaseQuickAdapter<CommentData, BaseViewHolder> {

    /**
     * Received from the parent adapter at construction; there is no setter, so the value is fixed
     * for each instance.
     */
    private String userId;

    public CommentSecondAdapter(List<CommentData> data,String userId) {
        super(R.layout.item_comment_second, data);
        this.userId = userId;
    }

    /**
     * Unlike the parent list, photo visibility is decided before the content type, so a gift reply
     * can also show a photo.
     */
    @Override
    protected void convert(BaseViewHolder helper, CommentData item) {
        helper.addOnClickListener(R.id.layout_avatar);

        if (!"null".equals(item.getUserBox().getRemark())) {
            helper.setText(R.id.tv_user_name, item.getUserBox().getRemark());
        } else {
            helper.setText(R.id.tv_user_name, item.getUserBox().getNickname());
        }
        // isHideIdentity 1 replaces the avatar with a local secrecy icon, while the name and VIP
        // frame still come from the user box.
        if(item.getIsHideIdentity() == 1){
            ((ImageView) helper.getView(R.id.iv_avatar)).setImageResource(R.mipmap.club_icon_my_atavar_secrecy);
        }else{
            GlideUtils.showImage(helper.getView(R.id.iv_avatar), item.getUserBox().getAvatar());
        }
        RoundImageView roundImageView = helper.getView(R.id.iv_avatar);
        ImageView imageView = helper.getView(R.id.iv_bag);
        PAGImageView pagImageView = helper.getView(R.id.pv_frame);
        // 设置VIP
        CommonUtil.setVipResource(imageView, item.getUserBox(), roundImageView, pagImageView);
        helper.setGone(R.id.iv_vip_detail, item.getUserBox().isSuperVip());
        TextView textView = helper.getView(R.id.tv_user_name);
        if(item.getUserBox().isSuperVip()){
            textView.setTextColor(mContext.getResources().getColor(R.color.vip_detail_text_color));
        }else{
            textView.setTextColor(mContext.getResources().getColor(R.color.text_262626_forty_color));
        }

        // Same badge rule as the parent: sex 2 hides the rich badge and sets the charm badge,
        // other values hide the charm badge and set the rich badge.
        if (item.getUserBox().getSex() == 2) {
            helper.setImageResource(R.id.iv_sex, R.mipmap.ch_icon_home_girl_logo);
            helper.setGone(R.id.layout_user_vip, false);
            helper.setBackgroundRes(R.id.layout_user_charm, CommonUtil.getCharmListResource(helper.getView(R.id.layout_user_charm), item.getUserBox().getCharmValue()));
        } else {
            helper.setImageResource(R.id.iv_sex, R.mipmap.ch_icon_home_man_logo);
            helper.setGone(R.id.layout_user_charm, false);
            helper.setBackgroundRes(R.id.layout_user_vip, CommonUtil.getRichListResource(helper.getView(R.id.layout_user_vip), item.getUserBox().getRichLevel()));
        }
        // The literal text "null" means the reply has no photo.
        if (!item.getPhoto().equals("null")) {
            helper.setGone(R.id.iv_comment_url, true);
            helper.addOnClickListener(R.id.iv_comment_url);
            GlideUtils.showImage(helper.getView(R.id.iv_comment_url), item.getPhoto(),R.mipmap.pic_placeholder);
        } else {
            helper.setGone(R.id.iv_comment_url, false);
        }

        // Content type 3 reads GiftTemplateData JSON; failures are caught and printed, leaving the
        // gift text unchanged.
        if(item.getContentType() == 3){
            helper.setGone(R.id.layout_gift, true);
            helper.setGone(R.id.tv_dynamic, false);
            try {
                GiftTemplateData data = new Gson().fromJson(item.getContent(), GiftTemplateData.class);
                // Blind-box gifts use the fixed label 盲盒 in orange brackets and are checked first,
                // so a gift flagged both ways shows 盲盒 rather than its original name, unlike the
                // parent list.
                if(data.getIsBlind() == 1){
                    String giftNameStr = data.getGiftName() + "<font color=\"#FEAA22\">（盲盒）</font>x"
                            + data.getGiftCount() + " " + data.getDiamond();
                    helper.setText(R.id.tv_gift_detail, CommonUtil.htmlToCharSequence(giftNameStr));
                }else if(data.getIsActivity() == 1){
                    String giftNameStr = data.getGiftName() + "<font color=\"#FEAA22\">（"+data.getOriginalDynamicGiftName()+"）</font>x"
                            + data.getGiftCount() + " " + data.getDiamond();
                    helper.setText(R.id.tv_gift_detail, CommonUtil.htmlToCharSequence(giftNameStr));
                }else{
                    helper.setText(R.id.tv_gift_detail, String.format("%sx%s  %s", data.getGiftName(), data.getGiftCount(), data.getDiamond()));
                }
                // The gift tap is registered only with a cartoon URL present, since
                // CommentDetailAdapter's layout_gift handler starts the animation from it.
                if(data.getCartoonUrl() != null && !data.getCartoonUrl().equals("null")) {
                    helper.addOnClickListener(R.id.layout_gift);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            helper.setGone(R.id.layout_gift, false);
            helper.setGone(R.id.tv_dynamic, true);

            TextView textContentView = helper.getView(R.id.tv_dynamic);
            // Each text reply starts with 回复 and the target nickname, and the offsets passed to
            // getCommentBuilder follow that layout. With nickname Amy, case 1 passes 0, 2, 5 and
            // 6, covering 回复 (0 to 2), Amy (2 to 5) and the colon (5 to 6).
            switch (item.getCommentType()) {
                case 1:
                    String commentStr = "回复" + item.getTargetNickname() + "：" + item.getContent();
                    textContentView.setText(CommonUtil.getCommentBuilder(mContext, commentStr, 0, 2, item.getTargetNickname().length() + 2,
                            item.getTargetNickname().length() + 2 + 1));
                    break;
                case 2:
                    String likeCommentStr = "回复" + item.getTargetNickname() + "的点赞：" + item.getContent();
                    // The 2 and 4 here match the gift case below; the spans follow the text
                    // layout of prefix, nickname and the four-character suffix.
                    textContentView.setText(CommonUtil.getCommentBuilder(mContext, likeCommentStr, 0, 2, item.getTargetNickname().length() + 2,
                            item.getTargetNickname().length() + 2 + 4));
                    break;
                case 3:
                    String bestowStr = "回复" + item.getTargetNickname() + "的打赏：" + item.getContent();
                    // As in case 2, a nickname of length 3 gives 0, 2, 5 and 9, the last marking
                    // the end of the four-character 的打赏：.
                    textContentView.setText(CommonUtil.getCommentBuilder(mContext, bestowStr, 0, 2, item.getTargetNickname().length() + 2,
                            item.getTargetNickname().length() + 2 + 4));
                    break;
                case 5:
                    String giftCommentStr = "回复" + item.getTargetNickname() + "的礼物：" + item.getContent();
                    textContentView.setText(CommonUtil.getCommentBuilder(mContext, giftCommentStr, 0, 2, item.getTargetNickname().length() + 2,
                            item.getTargetNickname().length() + 2 + 4));
                    break;
            }
        }
    }

    /**
     * Releases the frame views passed to setVipResource when the reply row is recycled.
     */
    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        AvatarFrameLoader.release(holder.getView(R.id.pv_frame),
                holder.getView(R.id.iv_bag),
                holder.itemView.getContext());
    }
}

/*
 * Binds each top-level comment into item_comment_detail: author name, avatar with VIP frame, sex
 * and level badge, a gift count, and a body that shows a voice clip, a gift record or text with an
 * optional photo. Every bind also builds a fresh CommentSecondAdapter for the comment's replies
 * inside a nested RecyclerView. Taps on a reply row go to the SecondCommentItemClick callback
 * along with the parent row's position, while taps on a reply's photo, avatar or gift open screens
 * directly. onViewRecycled releases the avatar frame views that convert configures.
 */
package com.ixveza.secretmeet.view.community.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.entiy.club.GiftTemplateData;
import com.ixveza.secretmeet.entiy.community.CommentData;
import com.ixveza.secretmeet.utils.AvatarFrameLoader;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.view.PAGAnimationActivity;
import com.ixveza.secretmeet.view.main.activity.VideoActivity;
import com.ixveza.secretmeet.view.my.activity.UserHomepageActivity;
import com.ixveza.secretmeet.widget.RoundImageView;

import java.util.List;

import org.libpag.PAGImageView;

/**
 * 评论适配器
 */
public class CommentDetailAdapter extends BaseQuickAdapter<CommentData, BaseViewHolder> {

    /**
     * Handed to each nested CommentSecondAdapter created in convert; a new value only reaches rows
     * bound afterwards, because existing nested adapters keep the value they were built with.
     */
    private String userId;

    /**
     * Receives reply clicks from the nested lists; it is called without a null check, so it must
     * be set before a reply can be tapped.
     */
    private SecondCommentItemClick secondCommentItemClick;

    public CommentDetailAdapter(List<CommentData> data) {
        super(R.layout.item_comment_detail, data);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Rows are recycled, so each content branch below sets the voice, gift, text and photo views
     * to shown or gone, and one comment type never leaves another type's views visible.
     */
    @Override
    protected void convert(BaseViewHolder helper, CommentData item) {

        // Child clicks registered with addOnClickListener in this method are reported through this
        // adapter's own child-click listener, which the owner sets; the nested list gets its own
        // handler further down.
        helper.addOnClickListener(R.id.layout_avatar);
        // The literal text "null" marks an absent remark, in which case the nickname is shown
        // instead.
        if (!"null".equals(item.getUserBox().getRemark())) {
            helper.setText(R.id.tv_user_name, item.getUserBox().getRemark());
        } else {
            helper.setText(R.id.tv_user_name, item.getUserBox().getNickname());
        }
        GlideUtils.showImage(helper.getView(R.id.iv_avatar), item.getUserBox().getAvatar());
        RoundImageView roundImageView = helper.getView(R.id.iv_avatar);
        ImageView imageView = helper.getView(R.id.iv_bag);
        PAGImageView pagImageView = helper.getView(R.id.pv_frame);
        // 设置VIP
        CommonUtil.setVipResource(imageView, item.getUserBox(), roundImageView, pagImageView);
        // The super-VIP badge and the name colour both follow isSuperVip and are set on every bind
        // in either state.
        helper.setGone(R.id.iv_vip_detail, item.getUserBox().isSuperVip());
        TextView textView = helper.getView(R.id.tv_user_name);
        if(item.getUserBox().isSuperVip()){
            textView.setTextColor(mContext.getResources().getColor(R.color.vip_detail_text_color));
        }else{
            textView.setTextColor(mContext.getResources().getColor(R.color.text_262626_forty_color));
        }

        // Sex value 2 hides the rich-level badge and sets the charm badge background from the
        // charm value; any other value hides the charm badge and sets the rich-level badge from
        // the rich level.
        if (item.getUserBox().getSex() == 2) {
            helper.setGone(R.id.layout_user_vip, false);
            helper.setBackgroundRes(R.id.layout_user_charm, CommonUtil.getCharmListResource(helper.getView(R.id.layout_user_charm), item.getUserBox().getCharmValue()));
            helper.setImageResource(R.id.iv_sex, R.mipmap.ch_icon_home_girl_logo);
        } else {
            helper.setImageResource(R.id.iv_sex, R.mipmap.ch_icon_home_man_logo);
            helper.setGone(R.id.layout_user_charm, false);
            helper.setBackgroundRes(R.id.layout_user_vip, CommonUtil.getRichListResource(helper.getView(R.id.layout_user_vip), item.getUserBox().getRichLevel()));
        }

        // 礼物
        helper.setText(R.id.tv_comment_gift, Double.parseDouble(item.getReceiveDiamond()) > 0 ? String.valueOf(item.getReceiveDiamond()) : "");
        helper.addOnClickListener(R.id.tv_comment_gift);
        TextView giftView = helper.getView(R.id.tv_comment_gift);
        // The gift text above comes from receiveDiamond parsed as a double: "12.5" displays as
        // 12.5, while "0" leaves it empty; the view itself is made visible either way.
        helper.setGone(R.id.tv_comment_gift, true);

        // Content type 2 shows the voice layout and treats the content as a URI, reading only its
        // duration query parameter, so content ending in ?duration=15 shows 15''. The voice tap is
        // registered only when content is not the text "null".
        if (item.getContentType() == 2) {

            helper.setGone(R.id.tv_dynamic, false);
            helper.setGone(R.id.layout_voice, true);
            helper.setGone(R.id.layout_gift, false);
            if (!"null".equals(item.getContent())) {
                Uri uri = Uri.parse(item.getContent());
                String duration = uri.getQueryParameter("duration");
                helper.setText(R.id.tv_duration, String.format("%s''", duration));
                helper.addOnClickListener(R.id.layout_voice);
            }
            helper.setGone(R.id.iv_comment_url, false);
        } else if (item.getContentType() == 3) {
            helper.setGone(R.id.tv_dynamic, false);
            helper.setGone(R.id.layout_voice, false);
            helper.setGone(R.id.layout_gift, true);
            try {
                GiftTemplateData data = new Gson().fromJson(item.getContent(), GiftTemplateData.class);
                // Blind-box or activity gifts get an HTML line with the original gift name in
                // orange brackets: name Rose, original Heart, count 2 and diamond 10 give
                // Rose（Heart）x2 10. Other gifts show name, x, count, two spaces and the diamond
                // value.
                if(data.getIsBlind() == 1 || data.getIsActivity() == 1){
                    String giftNameStr = data.getGiftName() + "<font color=\"#FEAA22\">（"+data.getOriginalDynamicGiftName()+"）</font>x"
                            + data.getGiftCount() + " " + data.getDiamond();
                    helper.setText(R.id.tv_gift_detail, CommonUtil.htmlToCharSequence(giftNameStr));
                }else{
                    helper.setText(R.id.tv_gift_detail, String.format("%sx%s  %s", data.getGiftName(), data.getGiftCount(), data.getDiamond()));
                }
                // The gift tap is registered only when a cartoon URL exists and is not the text
                // "null".
                if (data.getCartoonUrl() != null && !data.getCartoonUrl().equals("null")) {
                    helper.addOnClickListener(R.id.layout_gift);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            helper.setGone(R.id.iv_comment_url, false);
        } else {
            // All remaining content types show text, plus a photo when one is set.
            helper.setGone(R.id.tv_dynamic, true);
            helper.setGone(R.id.layout_voice, false);
            helper.setGone(R.id.layout_gift, false);
            TextView textContentView = helper.getView(R.id.tv_dynamic);
            // commentType 1 shows the content as is; types 2, 3 and 5 prefix a response to the
            // target nickname and pass getCommentBuilder offsets computed from its length. For a
            // three-character nickname those offsets are 0, 4, 7 and 12.
            switch (item.getCommentType()) {
                case 1:
                    textContentView.setText(item.getContent());
                    break;
                case 2:
                    String likeDynamicStr = "回应" + item.getTargetNickname() + "的点赞：" + item.getContent();
                    textContentView.setText(CommonUtil.getCommentBuilder(mContext, likeDynamicStr, 0, 2 + 2, item.getTargetNickname().length() + 2 + 2,
                            item.getTargetNickname().length() + 2 + 2 + 5));
                    break;
                case 3:
                    String bestowStr = " 回应" + item.getTargetNickname() + "的打赏：" + item.getContent();
                    textContentView.setText(CommonUtil.getCommentBuilder(mContext, bestowStr, 0, 2 + 2, item.getTargetNickname().length() + 2 + 2,
                            item.getTargetNickname().length() + 2 + 2 + 5));
                    break;
                case 5:
                    String giftDynamicStr = "回应" + item.getTargetNickname() + "的礼物：" + item.getContent();
                    textContentView.setText(CommonUtil.getCommentBuilder(mContext, giftDynamicStr, 0, 2 + 2, item.getTargetNickname().length() + 2 + 2,
                            item.getTargetNickname().length() + 2 + 2 + 5));
                    break;
            }
            // A photo is shown and made tappable only when photo is not the text "null", and it is
            // loaded with pic_placeholder as its placeholder image.
            if (!item.getPhoto().equals("null")) {
                helper.setGone(R.id.iv_comment_url, true);
                helper.addOnClickListener(R.id.iv_comment_url);
                GlideUtils.showImage(helper.getView(R.id.iv_comment_url), item.getPhoto(),R.mipmap.pic_placeholder);
            } else {
                helper.setGone(R.id.iv_comment_url, false);
            }
        }

        // The expand link appears only when more than two replies are loaded, fewer than
        // commentCount are loaded and noMore is false; 3 loaded of 10 shows 展开更多, while 3 of 3 or
        // 2 of 10 hides it.
        if(item.getSecondCommentList() != null && item.getSecondCommentList().size() > 2 && item.getSecondCommentList().size()<item.getCommentCount()){
            if(item.isNoMore()){
                helper.setGone(R.id.tv_more, false);
            }else{
                helper.setGone(R.id.tv_more, true);
                helper.addOnClickListener(R.id.tv_more);
                helper.setText(R.id.tv_more, "展开更多");
            }
        }else{
            helper.setGone(R.id.tv_more,false);
        }

        RecyclerView recyclerView = helper.getView(R.id.recycleView);
        recyclerView.removeAllViews();
        // A new nested adapter is built on every bind from this comment's own reply list and the
        // current userId, so a recycled row never shows the replies of the comment it held before.
        CommentSecondAdapter adapter = new CommentSecondAdapter(item.getSecondCommentList(), userId);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);

        // The parent row's adapter position is read when the tap happens, then passed along with
        // the tapped reply.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                secondCommentItemClick.onSecondCommentItemClick(helper.getAdapterPosition(), (CommentData) adapter.getItem(position));
            }
        });

        // Long presses also pass the reply's index within the nested list; returning false reports
        // the long press as not consumed.
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                secondCommentItemClick.onSecondCommentItemLongClick(helper.getAdapterPosition(), position, (CommentData) adapter.getItem(position));
                return false;
            }
        });

        // Child taps on a reply are handled here rather than forwarded: photo opens VideoActivity
        // with the photo URL, avatar opens the author's homepage, and gift parses the content JSON
        // again to play its animation. A null item is ignored.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CommentData comment = (CommentData) adapter.getItem(position);
                if (comment == null) {
                    return;
                }
                int i = view.getId();
                if (i == R.id.iv_comment_url) {
                    VideoActivity.enterVideoActivity(mContext, comment.getPhoto());
                } else if (i == R.id.layout_avatar) {
                    UserHomepageActivity.enterUserHomepageActivity(mContext, comment.getUserId());
                } else if (i == R.id.layout_gift) {
                    // A parse failure here is printed and the tap then does nothing.
                    try {
                        GiftTemplateData data = new Gson().fromJson(comment.getContent(), GiftTemplateData.class);
                        PAGAnimationActivity.start(mContext,data.getGiftLogo(), data.getCartoonUrl());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    public void setSecondCommentItemClick(SecondCommentItemClick secondCommentItemClick) {
        this.secondCommentItemClick = secondCommentItemClick;
    }

    /**
     * position is the parent comment's adapter position in this list; subPosition is the reply's
     * index in its nested list.
     */
    public interface SecondCommentItemClick {
        void onSecondCommentItemClick(int position, CommentData comment);

        void onSecondCommentItemLongClick(int position, int subPosition, CommentData comment);
    }

    /**
     * Releases the PAG frame view and background image that were passed to
     * CommonUtil.setVipResource in convert, once the row is recycled.
     */
    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        AvatarFrameLoader.release(holder.getView(R.id.pv_frame),
                holder.getView(R.id.iv_bag),
                holder.itemView.getContext());
    }
}

/*
 * Binds each DynamicData post to a list row: the author header, a body chosen by content type
 * (photos, voice or video), and the comment, gift and like counters. BaseQuickAdapter calls
 * convert once per row. At layout position 1 the row can become an image carousel when banner data
 * is present, or it can collapse entirely for a "-1" placeholder item. Photo strings are split on
 * ";", and the count picks a single flex layout, a two-column grid or a three-column grid. Clicks
 * are delivered either through the base adapter's child-click ids or through the TopicItemClick
 * callback set with setTopicItemClick, and onViewRecycled releases the avatar-frame resources
 * loaded during binding.
 */
package com.ixveza.secretmeet.view.my.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.hyphenate.easeui.widget.EaseExpandGridView;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.entiy.BannerBean;
import com.ixveza.secretmeet.entiy.club.GiftTemplateData;
import com.ixveza.secretmeet.entiy.community.CommentData;
import com.ixveza.secretmeet.entiy.dynamic.DynamicData;
import com.ixveza.secretmeet.entiy.dynamic.DynamicMediaData;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.entiy.my.TagBean;
import com.ixveza.secretmeet.utils.AvatarFrameLoader;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.utils.TimeUtil;
import com.ixveza.secretmeet.view.club.activity.PreviewDynamicPicActivity;
import com.ixveza.secretmeet.view.club.activity.UserDetailActivity;
import com.ixveza.secretmeet.view.community.adapter.ImageAdapter;
import com.ixveza.secretmeet.view.main.activity.VideoActivity;
import com.ixveza.secretmeet.view.main.activity.WebviewActivity;
import com.ixveza.secretmeet.view.my.activity.UserHomepageActivity;
import com.ixveza.secretmeet.widget.RoundImageView;
import com.ixveza.secretmeet.wxapi.WXEntryActivity;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.libpag.PAGImageView;

/**
 * Uses the single row layout item_dynamic_list_my for every item; the banner, the placeholder and
 * normal posts differ only in which child views are shown.
 */
public  class MyDynamicAdapter extends BaseQuickAdapter<DynamicData, BaseViewHolder> {

    /**
     * When true, the chat button is always hidden; when false, it shows only when the viewer's sex
     * differs from the post author's.
     */
    private boolean isInHome;


    /**
     * The list is handed to the base adapter as its backing data; isInHome is fixed for the
     * adapter's lifetime.
     */
    public MyDynamicAdapter(List<DynamicData> data,boolean isInHome) {
        super(R.layout.item_dynamic_list_my, data);
        this.isInHome = isInHome;
    }

    /**
     * Stays null until setBannerBeans is called. The banner click listener reads this list at
     * click time, so replacing it changes which bean a given carousel position resolves to.
     */
    private List<BannerBean> bannerBeans;

    public void setBannerBeans(List<BannerBean> bannerBeans) {
        this.bannerBeans = bannerBeans;
        // Every row is rebound, not just the banner row, so the row at position 1 switches between
        // banner and post as soon as banners arrive.
        notifyDataSetChanged();
    }


    public MyDynamicAdapter(boolean isInHome) {
        super(R.layout.item_dynamic_list_my);
        this.isInHome = isInHome;
    }

    @Override
    protected void convert(final BaseViewHolder helper, DynamicData item) {
        LinearLayout rl_user_container = helper.getView(R.id.layout_user_container);
        Banner banner = helper.getView(R.id.banner);
        // Position 1 is the only slot that can host the banner; when there are no banners, the row
        // falls through to normal post binding unless the item is the "-1" placeholder.
        if (helper.getLayoutPosition() == 1) {
            if (bannerBeans != null && bannerBeans.size() > 0) {
                rl_user_container.setVisibility(View.GONE);
                banner.setVisibility(View.VISIBLE);
                List<String> images = new ArrayList<>();
                for (BannerBean bannerBean : bannerBeans) {
                    images.add(bannerBean.getPicUrl());
                }
                // Image URLs are collected in the same order as bannerBeans, so a carousel
                // position maps directly onto a bannerBeans index in the click handler.
                banner.setAdapter(new BannerImageAdapter<String>(images) {
                    @Override
                    public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                        try {
                            // Corners are rounded with a 32-pixel radius, and a center crop is
                            // combined with the rounding so the image fills the slot before its
                            // corners are cut.
                            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(32));
                            requestOptions.transform(new CenterCrop(), new RoundedCorners(32));
                            Glide.with(holder.itemView)
                                    .load(data)
                                    .apply(requestOptions)
                                    .into(holder.imageView);
                        } catch (Exception e) {
                            // Load errors are only logged, so one bad banner URL does not stop the
                            // rest of the carousel from binding.
                            e.printStackTrace();
                        }
                    }
                });
                banner.setIndicator(new CircleIndicator(mContext));
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // Relies on the carousel position matching the bannerBeans index, which
                        // holds because the image list was built from bannerBeans in order.
                        BannerBean bannerBean = bannerBeans.get(position);
                        // Type 1 opens a web page, type 2 opens a user detail screen with the
                        // content as its argument, type 3 starts WXEntryActivity, and any other
                        // type ignores the click.
                        if (bannerBean.getType() == 1) {
                            UserInfo userData = MyApplication.getInstance().getUserData();
                            final String url;
                            // The user id and token are appended as a fresh query string, so
                            // content "X" for user 42 with token t becomes "X?user_id=42&token=t";
                            // content that already carries a query would end up with a second "?".
                            url = bannerBean.getContent() + "?user_id=" + userData.getUserId() + "&token=" + userData.getToken();
                            WebviewActivity.enterWebViewActivity(mContext, url);
                        } else if (bannerBean.getType() == 2) {
                            UserDetailActivity.enterUserDetailActivity(mContext, bannerBean.getContent());
                        } else if (bannerBean.getType() == 3) {
                            mContext.startActivity(new Intent(mContext, WXEntryActivity.class));
                        }
                    }
                });
                // Returning here skips the post-binding steps, so the header stays GONE and only
                // the carousel shows in this row.
                return;
            }
            if ("-1".equals(item.getDynamicId())) {
                // the banner row's placeholder, before any banners have arrived
                rl_user_container.setVisibility(View.GONE);
                banner.setVisibility(View.GONE);
                return;
            }
        }
        // Rows are recycled, so every branch sets the chat button's visibility explicitly instead
        // of relying on the inflated default.
        if (isInHome) {
            helper.setGone(R.id.tv_dynamic_chat, false);
        }else{
            int sex = MyApplication.getInstance().getUserData().getSex();
            if (sex != item.getUserBox().getSex()) {
                helper.setGone(R.id.tv_dynamic_chat, true);
                // The click is registered as a child click, so it reaches the listener set on the
                // base adapter, not a listener defined in this class.
                helper.addOnClickListener(R.id.tv_dynamic_chat);
            }else{
                helper.setGone(R.id.tv_dynamic_chat, false);
            }
        }
        // These two lines undo a banner or placeholder state the recycled view may still carry
        // from position 1.
        rl_user_container.setVisibility(View.VISIBLE);
        banner.setVisibility(View.GONE);
        ImageView ivItemSex = helper.getView(R.id.iv_item_sex);
        RoundImageView ivAvatar = helper.getView(R.id.iv_avatar);
        // Sex value 1 gets one set of label and badge backgrounds and icon; any other value,
        // including unset, gets the alternate set.
        if (item.getUserBox().getSex() == 1) {
            helper.setBackgroundRes(R.id.tv_item_label, R.drawable.ch_bg_index_microphone_label);
            helper.setBackgroundRes(R.id.layout_item_sex, R.drawable.ch_bg_index_microp_city);
            ivItemSex.setImageResource(R.mipmap.ch_icon_home_man_logo);
        } else {
            helper.setBackgroundRes(R.id.tv_item_label, R.drawable.ch_bg_index_online_label);
            helper.setBackgroundRes(R.id.layout_item_sex, R.drawable.ch_bg_index_online_age);
            ivItemSex.setImageResource(R.mipmap.ch_icon_home_girl_logo);
        }
        // For one specific distribution channel, when CommonUtil.isCheckVersion is true, the tag
        // label is hidden no matter what tag the user has.
        if ("oppo".equals(CommonUtil.getChannelName()) && CommonUtil.isCheckVersion(mContext)) {
            helper.setGone(R.id.tv_item_label, false);
        } else {
            // The tag arrives as a JSON string. Java null and the literal text "null" both count
            // as no tag, and the same literal "null" inside the parsed field also hides the label.
            String tag = item.getUserBox().getTag();
            if (tag != null && !tag.equals("null")) {
                Gson gson = new Gson();
                TagBean tagBean = gson.fromJson(tag, TagBean.class);
                if (tagBean != null && !"null".equals(tagBean.getBdsmTag())) {
                    // BaseViewHolder.setGone's boolean means "visible": true shows the view and
                    // false sets it to GONE. The same reading applies to every setGone call in
                    // this adapter.
                    helper.setGone(R.id.tv_item_label, true);
                    helper.setText(R.id.tv_item_label, tagBean.getBdsmTag());
                } else {
                    helper.setGone(R.id.tv_item_label, false);
                }
            } else {
                helper.setGone(R.id.tv_item_label, false);
            }
        }
        helper.addOnClickListener(R.id.layout_avatar);
        GlideUtils.showImage((ImageView) helper.getView(R.id.iv_avatar), item.getUserBox().getAvatar(), R.mipmap.pic_placeholder);
        // The remark wins over the nickname unless it is the literal string "null", which is how
        // an absent remark arrives here.
        if(!"null".equals(item.getUserBox().getRemark())){
            helper.setText(R.id.tv_user_name,item.getUserBox().getRemark());
        }else{
            helper.setText(R.id.tv_user_name,item.getUserBox().getNickname());
        }
        // Loads the VIP badge and the animated avatar frame into iv_bag and pv_frame;
        // onViewRecycled releases those same two views.
        CommonUtil.setVipResource((ImageView) helper.getView(R.id.iv_bag), item.getUserBox(), ivAvatar, (PAGImageView) helper.getView(R.id.pv_frame));
        helper.setGone(R.id.iv_vip_detail, item.getUserBox().isSuperVip());
        TextView tvUserName = helper.getView(R.id.tv_user_name);
        if (item.getUserBox().isSuperVip()) {
            tvUserName.setTextColor(mContext.getResources().getColor(R.color.vip_detail_text_color));
        } else {
            tvUserName.setTextColor(mContext.getResources().getColor(R.color.text_262626_sixty_color));
        }

        // Sex value 2 shows the charm badge, with its background picked from the charm value;
        // every other value shows the VIP badge, with its background picked from the VIP level.
        if (item.getUserBox().getSex() == 2) {
            helper.setGone(R.id.layout_user_vip, false);
            helper.setBackgroundRes(R.id.layout_user_charm, CommonUtil.getCharmListResource(helper.getView(R.id.layout_user_charm), item.getUserBox().getCharmValue()));
        } else {
            helper.setGone(R.id.layout_user_charm, false);
            helper.setBackgroundRes(R.id.layout_user_vip, CommonUtil.getVipListResource(helper.getView(R.id.layout_user_vip), item.getUserBox().getVip()));
        }
        // Both Java null and "null" show a fixed placeholder text; in either case the city view
        // stays visible.
        if ("null".equals(item.getUserBox().getIpAddress()) || item.getUserBox().getIpAddress() == null) {
            helper.setGone(R.id.tv_item_city, true);
            helper.setText(R.id.tv_item_city, "保密");
        } else {
            helper.setGone(R.id.tv_item_city, true);
            helper.setText(R.id.tv_item_city, item.getUserBox().getIpAddress());
        }
        // The post text view is always shown, even when the content is empty.
        helper.setGone(R.id.tv_dynamic,true);
        helper.setText(R.id.tv_dynamic,item.getContent());
        String photo = item.getPhoto();
        // Content type 1 shows photos, 2 a voice clip, 3 a video, and anything else hides every
        // media view. Each branch hides the views of the other types because row views are
        // recycled.
        if (item.getContentType() == 1) {
            helper.setGone(R.id.layout_voice, false);
            helper.setGone(R.id.layout_video, false);
            // Any occurrence of "null" in the photo string hides all three photo containers.
            if (!photo.contains("null")) {
                if (!TextUtils.isEmpty(photo)) {
                    final ArrayList<DynamicMediaData> mediaDataList = new ArrayList<>();
                    // Splitting on ";" drops trailing empty pieces, so "a.jpg;b.jpg;" yields 2
                    // URLs. One URL uses the flex layout, 2 or 4 use the two-column grid (4 forms
                    // a 2x2), and 3 or 5+ use the three-column grid.
                    String[] listPhoto = photo.split(";");
                    for (int i = 0; i < listPhoto.length; i++) {
                        DynamicMediaData mediaData = new DynamicMediaData();
                        mediaData.setUrl(listPhoto[i]);
                        mediaDataList.add(mediaData);
                    }
                    if (listPhoto.length == 1) {
                        helper.setGone(R.id.photoLayout, true);
                        helper.setGone(R.id.gridView, false);
                        helper.setGone(R.id.gridView1, false);
                        // initPhotos clears photoLayout before inflating, so rebinding a recycled
                        // row never stacks old images.
                        initPhotos((FlexboxLayout) helper.getView(R.id.photoLayout), mediaDataList);
                    } else if (listPhoto.length == 2 || listPhoto.length == 4) {
                        helper.setGone(R.id.photoLayout, false);
                        helper.setGone(R.id.gridView, false);
                        helper.setGone(R.id.gridView1, true);
                        ImageAdapter adapter = new ImageAdapter(mContext, listPhoto, 2);
                        EaseExpandGridView gridView = helper.getView(R.id.gridView1);
                        gridView.setAdapter(adapter);
                        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent();
                                intent.setClass(mContext, PreviewDynamicPicActivity.class);
                                // The preview receives the full media list plus the tapped index,
                                // so it can open on that photo and page through the rest, with
                                // deleting hidden.
                                intent.putParcelableArrayListExtra("preMediaList", mediaDataList);
                                intent.putExtra("selectPosition", position);
                                intent.putExtra("hideDelete", true);
                                mContext.startActivity(intent);
                            }
                        });
                        // A tap on empty grid space is forwarded as a tap on the whole post. The
                        // adapter position is read at tap time, so a row that has moved reports
                        // its current index.
                        gridView.setOnTouchInvalidPositionListener(new EaseExpandGridView.OnTouchInvalidPositionListener() {
                            @Override
                            public void onTouchInvalidPosition() {
                                if (topicItemClick != null) {
                                    topicItemClick.onDetailItemClick(item, helper.getAdapterPosition());
                                }
                            }
                        });
                        gridView.setFocusableInTouchMode(false);
                        gridView.requestFocus();
                    } else {
                        // Covers counts of 3 and of 5 or more; gridView is the three-column grid,
                        // distinct from gridView1 used above.
                        helper.setGone(R.id.photoLayout, false);
                        helper.setGone(R.id.gridView1, false);
                        helper.setGone(R.id.gridView, true);
                        ImageAdapter adapter = new ImageAdapter(mContext, listPhoto, 3);
                        EaseExpandGridView gridView = helper.getView(R.id.gridView);
                        gridView.setAdapter(adapter);
                        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent();
                                intent.setClass(mContext, PreviewDynamicPicActivity.class);
                                intent.putParcelableArrayListExtra("preMediaList", mediaDataList);
                                intent.putExtra("selectPosition", position);
                                intent.putExtra("hideDelete", true);
                                mContext.startActivity(intent);
                            }
                        });
                        gridView.setOnTouchInvalidPositionListener(new EaseExpandGridView.OnTouchInvalidPositionListener() {
                            @Override
                            public void onTouchInvalidPosition() {
                                if (topicItemClick != null) {
                                    topicItemClick.onDetailItemClick(item, helper.getAdapterPosition());
                                }
                            }
                        });
                        gridView.setFocusableInTouchMode(false);
                        gridView.requestFocus();

                    }
                }
            } else {
                // Photo strings containing "null" leave no photo container visible.
                helper.setGone(R.id.photoLayout, false);
                helper.setGone(R.id.gridView, false);
                helper.setGone(R.id.gridView1, false);
            }
        } else if (item.getContentType() == 2) {
            helper.setGone(R.id.photoLayout, false);
            helper.setGone(R.id.gridView, false);
            helper.setGone(R.id.gridView1, false);
            helper.setGone(R.id.layout_voice, true);
            helper.setGone(R.id.layout_video, false);
            if (!"null".equals(item.getPhoto())) {
                // The voice URL carries its length as a query parameter: "...?duration=12" shows
                // as 12''. If the parameter is missing, getQueryParameter returns null and the
                // text reads "null''".
                Uri parse = Uri.parse(item.getPhoto());
                String duration = parse.getQueryParameter("duration");
                helper.setText(R.id.tv_duration, String.format("%s''", duration));
                // Playback is left to the base adapter's child-click listener for layout_voice.
                helper.addOnClickListener(R.id.layout_voice);
            }
        } else if (item.getContentType() == 3) {
            helper.setGone(R.id.photoLayout, false);
            helper.setGone(R.id.gridView, false);
            helper.setGone(R.id.gridView1, false);
            helper.setGone(R.id.layout_voice, false);
            helper.setGone(R.id.layout_video, true);
            if (!"null".equals(item.getPhoto())) {
                // Fills the thumbnail from the video URL through GlideUtils.showOssVideo.
                GlideUtils.showOssVideo((ImageView) helper.getView(R.id.im_video), item.getPhoto());
                FrameLayout flVideo = helper.getView(R.id.layout_video);
                // This click is wired directly on the view rather than as a child click, and opens
                // VideoActivity with the post's URL and mode 1.
                flVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VideoActivity.enterVideoActivity(mContext, item.getPhoto(), 1);
                    }
                });
            }
        } else {
            helper.setGone(R.id.photoLayout, false);
            helper.setGone(R.id.gridView, false);
            helper.setGone(R.id.gridView1, false);
            helper.setGone(R.id.layout_voice, false);
            helper.setGone(R.id.layout_video, false);
        }
        //评论
        helper.setText(R.id.tv_comment, item.getCommentCount() != 0 ? String.valueOf(item.getCommentCount()) : "");
        //礼物
        TextView tvGift = helper.getView(R.id.tv_gift);
        // A gift sent by the viewer (isSendGift == 1) highlights the count in pink and swaps in
        // the selected gift icon.
        tvGift.setTextColor(item.getIsSendGift() == 1 ? Color.parseColor("#FF85D6") : mContext.getResources().getColor(R.color.text_262626_forty_color));
        // receiveDiamond is a numeric string. Values at or below zero blank the text, while "12.5"
        // is shown exactly as received. A null or non-numeric value makes parseDouble throw.
        tvGift.setText(Double.parseDouble(item.getReceiveDiamond()) > 0 ? item.getReceiveDiamond() : "");
        tvGift.setCompoundDrawablesWithIntrinsicBounds(item.getIsSendGift() == 1 ? R.mipmap.ch_icon_world_gift_s : R.mipmap.ch_icon_world_gift_n, 0, 0, 0);

        TextView tvLike = helper.getView(R.id.tv_like);
        // Zero likes shows blank text instead of "0"; colour and icon follow isLike the same way
        // the gift counter follows isSendGift.
        tvLike.setText(item.getLikeCount() > 0 ? String.valueOf(item.getLikeCount()) : "");
        tvLike.setTextColor(item.getIsLike() == 1 ? Color.parseColor("#FF85D6") : mContext.getResources().getColor(R.color.text_262626_forty_color));
        tvLike.setCompoundDrawablesWithIntrinsicBounds(item.getIsLike() == 1 ? R.mipmap.ch_icon_world_like_s : R.mipmap.ch_icon_world_like_n, 0, 0, 0);

        // Gift and like taps go to the base adapter's child-click listener, which must handle the
        // toggle and refresh the item.
        helper.addOnClickListener(R.id.tv_gift);
        helper.addOnClickListener(R.id.tv_like);
    }

    /**
     * Inflates one item_comment view per comment into the flex layout, clearing it first so
     * rebinding does not duplicate rows. Each comment is rendered as voice, gift or text according
     * to its content type.
     */
    private void initItems(FlexboxLayout photoLayout, List<CommentData> commentList, final String selfUserId) {
        photoLayout.removeAllViews();
        for (final CommentData commentData : commentList) {
            final View item = LayoutInflater.from(mContext).inflate(R.layout.item_comment, photoLayout, false);
            FrameLayout layoutAvatar = item.findViewById(R.id.layout_avatar);
            layoutAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a commenter's avatar opens that user's homepage using the comment's
                    // user id.
                    UserHomepageActivity.enterUserHomepageActivity(mContext, commentData.getUserId());
                }
            });
            ImageView ivAvatar = item.findViewById(R.id.iv_avatar);
            TextView tvNickname = item.findViewById(R.id.tv_user_name);
            TextView tvDynamicGift = item.findViewById(R.id.tv_comment_user_icon);
            TextView tvDynamicTime = item.findViewById(R.id.tv_user_time);
            TextView tvDynamicContent = item.findViewById(R.id.tv_dynamic);
            ImageView ivVip = item.findViewById(R.id.iv_vip_icon);
            LinearLayout layoutGift = item.findViewById(R.id.layout_gift);
            TextView tvGiftDetail = item.findViewById(R.id.tv_gift_detail);
            FrameLayout layoutVoice = item.findViewById(R.id.layout_voice);
            TextView tvDuration = item.findViewById(R.id.tv_duration);
            layoutAvatar.setBackgroundResource(commentData.getUserBox().getSex() == 1 ? R.drawable.bg_avatar_boy_comment : R.drawable.bg_avatar_girl_comment);
            tvNickname.setText(commentData.getUserBox().getNickname());
            // The gift-user icon shows only when the comment's author id equals selfUserId;
            // selfUserId must be non-null, since equals is called on it.
            tvDynamicGift.setVisibility(selfUserId.equals(commentData.getUserId()) ? View.VISIBLE : View.GONE);
            // A comment with hidden identity shows a fixed secrecy avatar, and the real avatar is
            // never loaded.
            if (commentData.getIsHideIdentity() == 1) {
                ivAvatar.setImageResource(R.mipmap.club_icon_my_atavar_secrecy);
            } else {
                GlideUtils.showImage(ivAvatar, commentData.getUserBox().getAvatar(), R.mipmap.pic_placeholder);
            }
            CommonUtil.setVipResource(ivVip, commentData.getUserBox());
            // Only authors with sex value 2 show their last-login time, formatted by TimeUtil.
            if (commentData.getUserBox().getSex() == 2) {
                tvDynamicTime.setVisibility(View.VISIBLE);
                tvDynamicTime.setText(TimeUtil.getTimeStampFormatText(commentData.getUserBox().getLoginTimestamp()));
            } else {
                tvDynamicTime.setVisibility(View.GONE);
            }

            if (commentData.getContentType() == 2) {//语音
                tvDynamicContent.setVisibility(View.GONE);
                layoutVoice.setVisibility(View.VISIBLE);
                layoutGift.setVisibility(View.GONE);
                //获取语音
                if (!"null".equals(commentData.getContent())) {
                    // The voice URL holds its length in a duration query parameter, read the same
                    // way as for voice posts.
                    Uri parse = Uri.parse(commentData.getContent());
                    String duration = parse.getQueryParameter("duration");
                    tvDuration.setText(String.format("%s''", duration));
                    //语音播放
                    LottieAnimationView ivVoice = item.findViewById(R.id.iv_voice);
                    ImageView ivVoiceControl = item.findViewById(R.id.iv_voice_control);
                    // The URL and both animation views are handed to the callback so the listener
                    // owner can play the clip and animate this specific row.
                    layoutVoice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (topicItemClick != null) {
                                topicItemClick.onVoiceClick(commentData.getContent(), ivVoice, ivVoiceControl);
                            }
                        }
                    });
                }
            } else if (commentData.getContentType() == 3) {//礼物
                tvDynamicContent.setVisibility(View.GONE);
                layoutVoice.setVisibility(View.GONE);
                layoutGift.setVisibility(View.VISIBLE);
                // Gift content is JSON; a name "Rose", count 3 and diamond 30 renders as "Rosex3
                // 30". A parse failure is only logged, leaving the freshly inflated detail text
                // unchanged.
                try {
                    Gson gson = new Gson();
                    GiftTemplateData chatGiftTemplate = gson.fromJson(commentData.getContent(), GiftTemplateData.class);
                    tvGiftDetail.setText(String.format("%sx%s  %s", chatGiftTemplate.getGiftName(),
                            chatGiftTemplate.getGiftCount(), chatGiftTemplate.getDiamond()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {//文字
                layoutVoice.setVisibility(View.GONE);
                tvDynamicContent.setVisibility(View.VISIBLE);
                layoutGift.setVisibility(View.GONE);
                tvDynamicContent.setText(commentData.getContent());
            }
            photoLayout.addView(item);
        }
    }

    /**
     * Fills the flex layout with one ImageView per media item after clearing it. Exactly two items
     * use the item_two_image layout and any other count uses item_one_photo; convert calls this
     * only for single-photo posts.
     */
    private void initPhotos(FlexboxLayout photoLayout, final ArrayList<DynamicMediaData> mediaDatas) {
        photoLayout.removeAllViews();
        for (int i = 0; i < mediaDatas.size(); i++) {
            DynamicMediaData gridBean = mediaDatas.get(i);
            ImageView ivAvatarItem;
            if (mediaDatas.size() == 2) {
                ivAvatarItem = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.item_two_image, photoLayout, false);
            } else {
                ivAvatarItem = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.item_one_photo, photoLayout, false);
            }
            GlideUtils.showImage(ivAvatarItem, gridBean.getUrl());
            // Each view stores its own index in the tag, and the click listener reads it back to
            // choose the preview's starting position.
            ivAvatarItem.setTag(i);
            ivAvatarItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tag = (int) v.getTag();
                    Intent intent = new Intent();
                    intent.setClass(mContext, PreviewDynamicPicActivity.class);
                    // The whole list is passed, not just the tapped photo, so the preview can page
                    // across all of the post's images.
                    intent.putParcelableArrayListExtra("preMediaList", mediaDatas);
                    intent.putExtra("selectPosition", tag);
                    intent.putExtra("hideDelete", true);
                    mContext.startActivity(intent);
                }
            });
            photoLayout.addView(ivAvatarItem);
        }
    }

    /**
     * A null callback is allowed; every use checks for null, so voice taps and empty-grid taps
     * then do nothing.
     */
    public void setTopicItemClick(TopicItemClick topicItemClick) {
        this.topicItemClick = topicItemClick;
    }

    private TopicItemClick topicItemClick;

    /**
     * Releases the avatar frame and badge resources that setVipResource loaded during convert,
     * before the views are reused for another item.
     */
    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        AvatarFrameLoader.release((PAGImageView) holder.getView(R.id.pv_frame),
                (ImageView) holder.getView(R.id.iv_bag), holder.itemView.getContext());
    }

    /**
     * Implemented by the screen that owns the adapter. onVoiceClick receives a voice URL plus the
     * views to animate, and onDetailItemClick receives the post and its current adapter position.
     */
    public interface TopicItemClick {
        void onVoiceClick(String content, LottieAnimationView ivVoice, ImageView ivVoiceControl);

        void onDetailItemClick(DynamicData item, int position);
    }
}

/*
 * Binds feed posts into recommendation rows showing the author's avatar with a VIP badge, a
 * display name, the text, the first image, a comment count and a gift button. Clicks on the avatar
 * area and the gift button go to the item-child click listener. Media comes from a
 * semicolon-separated photo string, and only its first URL is loaded into iv_photo.
 */
package com.ixveza.secretmeet.view.my.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.entiy.dynamic.DynamicData;
import com.ixveza.secretmeet.entiy.dynamic.DynamicMediaData;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class DynamicRecommendAdapter extends BaseQuickAdapter<DynamicData, BaseViewHolder> {

    public DynamicRecommendAdapter(List<DynamicData> data) {
        super(R.layout.item_dynamic_recommend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicData item) {
        CommonUtil.setVipResource((ImageView) helper.getView(R.id.iv_vip_icon), item.getUserBox());

        //点击头像
        helper.addOnClickListener(R.id.layout_avatar);
        GlideUtils.showImage((ImageView) helper.getView(R.id.iv_avatar), item.getUserBox().getAvatar(), R.mipmap.pic_placeholder);
        // The remark is used unless it is the literal text "null", in which case the nickname is
        // shown.
        if (!"null".equals(item.getUserBox().getRemark())) {
            helper.setText(R.id.tv_user_name, item.getUserBox().getRemark());
        } else {
            helper.setText(R.id.tv_user_name, item.getUserBox().getNickname());
        }
        helper.setGone(R.id.tv_dynamic, true);
        helper.setText(R.id.tv_dynamic, item.getContent());

        //图片资源
        String urls = item.getPhoto();
        // For content type 1, a photo string such as "a.jpg;b.jpg" is split on ';' and only
        // "a.jpg" is loaded. A string containing "null" anywhere hides the photo view.
        if (item.getContentType() == 1) {
            if (!urls.contains("null")) { //判断图片文件不为空
                helper.setGone(R.id.iv_photo, true);

                if (!TextUtils.isEmpty(urls)) {
                    String[] split = urls.split(";");
                    ArrayList<DynamicMediaData> images = new ArrayList<>();
                    if (urls.length() > 0) {
                        for (String url : split) {
                            DynamicMediaData image = new DynamicMediaData();
                            image.setUrl(url);
                            images.add(image);
                        }
                        GlideUtils.showImage((ImageView) helper.getView(R.id.iv_photo), split[0]);
                    }
                }
            } else {
                helper.setGone(R.id.iv_photo, false);
            }
        } else if (item.getContentType() == 2) {
            // Content type 2 shows the photo view with no image, clearing a recycled row's image.
            helper.setGone(R.id.iv_photo, true);
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_photo));
        }

        // Zero comments leaves the count blank rather than showing "0".
        helper.setText(R.id.tv_comment, item.getCommentCount() != 0 ? String.valueOf(item.getCommentCount()) : "");

        TextView tv_gift = helper.getView(R.id.tv_gift);
        if (item.getIsSendGift() == 1) {
            tv_gift.setTextColor(Color.parseColor("#888888"));
        } else {
            tv_gift.setTextColor(Color.parseColor("#888888"));
        }
        // receiveDiamond must be a numeric string, since parseDouble throws NumberFormatException
        // otherwise. For example "3.5" is shown as is, while "0" shows the fixed gift label.
        tv_gift.setText(Double.parseDouble(item.getReceiveDiamond()) > 0 ? item.getReceiveDiamond() : "送礼");

        if (item.getIsSendGift() == 1) {
            tv_gift.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_article_gift_little, 0, 0, 0);
        } else {
            tv_gift.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_article_gift_little, 0, 0, 0);
        }
        // The gift button is shown and registered for clicks on every row, whatever the gift
        // state.
        helper.setGone(R.id.tv_gift, true);
        helper.addOnClickListener(R.id.tv_gift);

    }
}

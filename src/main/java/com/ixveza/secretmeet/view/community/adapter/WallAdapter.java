package com.ixveza.secretmeet.view.community.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.entiy.summon.GiftWallBean;
import com.ixveza.secretmeet.utils.AvatarFrameLoader;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.utils.TimeUtil;
import com.ixveza.secretmeet.widget.RoundImageView;

import org.libpag.PAGImageView;

/**
 * Gift wall entries, each showing the sender, the receiver and the gift.
 */
public class WallAdapter extends BaseQuickAdapter<GiftWallBean, BaseViewHolder> {

    public WallAdapter() {
        super(R.layout.item_wall);
    }

    /**
     * Backgrounds cycle by position, so four items in a row get distinct colors.
     */
    int[] bgResource = new int[]{R.drawable.bg_order_list, R.drawable.bg_order_list_1, R.drawable.bg_order_list_2, R.drawable.bg_order_list_3};

    @Override
    protected void convert(BaseViewHolder helper, GiftWallBean giftWallBean) {
        RoundImageView roundImageView = helper.getView(R.id.user_avatar);
        RoundImageView roundImageView1 = helper.getView(R.id.target_avatar);
        // The user_avatar view shows the target user and target_avatar shows the sender; the
        // frames below are paired the same way.
        GlideUtils.showImage((ImageView) helper.getView(R.id.user_avatar), giftWallBean.getTargetUserBox().getAvatar());
        GlideUtils.showImage((ImageView) helper.getView(R.id.target_avatar), giftWallBean.getUserBox().getAvatar());
        CommonUtil.setVipResource((ImageView) helper.getView(R.id.user_frame), giftWallBean.getTargetUserBox(), roundImageView, (PAGImageView) helper.getView(R.id.pv_user_frame));
        CommonUtil.setVipResource((ImageView) helper.getView(R.id.target_frame), giftWallBean.getUserBox(), roundImageView1, (PAGImageView) helper.getView(R.id.pv_target_frame));
        helper.setBackgroundRes(R.id.item_wall_container, bgResource[helper.getAdapterPosition() % 4]);
        // A positive award shows "奖励" with the award amount; otherwise "价值" with the diamond
        // value. The award must be numeric, or parseDouble throws.
        if (Double.parseDouble(giftWallBean.getAward()) > 0) {
            // Text layout is sender, "给", receiver, "赠送了", gift name, " x", count. The offsets
            // below assume this exact layout.
            String str = String.format("%s给%s赠送了%s x%s", giftWallBean.getUserBox().getNickname(), giftWallBean.getTargetUserBox().getNickname(), giftWallBean.getGiftName(), giftWallBean.getCount());
            SpannableString spannableString = new SpannableString(str);
            int length = giftWallBean.getUserBox().getNickname().length();
            // The sender spans 0 to length. The "给" is 1 char. The receiver follows it. "赠送了" is 3
            // chars. The gift part adds the name length, 2 for " x", and the count digits.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#CC262626")), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#66262626")), length, length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.NORMAL), length, length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#CC262626")), length + 1, length + 1 + giftWallBean.getTargetUserBox().getNickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), length + 1, length + 1 + giftWallBean.getTargetUserBox().getNickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#66262626")), length + 1 + giftWallBean.getTargetUserBox().getNickname().length(), length + 1 + giftWallBean.getTargetUserBox().getNickname().length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.NORMAL), length + 1 + giftWallBean.getTargetUserBox().getNickname().length(), length + 1 + giftWallBean.getTargetUserBox().getNickname().length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Example: sender "AB" and receiver "C" put the gift span at 2+1+1+3 = 7. With gift
            // "花" and count 10, the span covers 1+2+2 = 5 chars, so it ends at 12, the string's
            // end.
            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.app_main_text_color)), length + 1 + giftWallBean.getTargetUserBox().getNickname().length() + 3, length + 1 + giftWallBean.getTargetUserBox().getNickname().length() + 3 + giftWallBean.getGiftName().length() + 2 + String.valueOf(giftWallBean.getCount()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), length + 1 + giftWallBean.getTargetUserBox().getNickname().length() + 3, length + 1 + giftWallBean.getTargetUserBox().getNickname().length() + 3 + giftWallBean.getGiftName().length() + 2 + String.valueOf(giftWallBean.getCount()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_wall_gift_name,spannableString);
            helper.setText(R.id.gift_price,"奖励"+CommonUtil.getIntMoney(giftWallBean.getAward()));
        } else {
            String str = String.format("%s给%s赠送了%s x%s", giftWallBean.getUserBox().getNickname(), giftWallBean.getTargetUserBox().getNickname(), giftWallBean.getGiftName(), giftWallBean.getCount());
            SpannableString spannableString = new SpannableString(str);
            int length = giftWallBean.getUserBox().getNickname().length();
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#CC262626")), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#66262626")), length, length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.NORMAL), length, length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#CC262626")), length + 1, length + 1 + giftWallBean.getTargetUserBox().getNickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), length + 1, length + 1 + giftWallBean.getTargetUserBox().getNickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#66262626")), length + 1 + giftWallBean.getTargetUserBox().getNickname().length(), length + 1 + giftWallBean.getTargetUserBox().getNickname().length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.NORMAL), length + 1 + giftWallBean.getTargetUserBox().getNickname().length(), length + 1 + giftWallBean.getTargetUserBox().getNickname().length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.app_main_text_color)), length + 1 + giftWallBean.getTargetUserBox().getNickname().length() + 3, length + 1 + giftWallBean.getTargetUserBox().getNickname().length() + 3 + giftWallBean.getGiftName().length() + 2 + String.valueOf(giftWallBean.getCount()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), length + 1 + giftWallBean.getTargetUserBox().getNickname().length() + 3, length + 1 + giftWallBean.getTargetUserBox().getNickname().length() + 3 + giftWallBean.getGiftName().length() + 2 + String.valueOf(giftWallBean.getCount()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_wall_gift_name,spannableString);
            helper.setText(R.id.gift_price,"价值"+CommonUtil.getIntMoney(giftWallBean.getDiamond()));
        }
        GlideUtils.showSmallImage((ImageView) helper.getView(R.id.gift_logo), giftWallBean.getLogo());
        // A cartoon animation is clickable only when a real URL is present; the string "null"
        // counts as missing.
        if (giftWallBean.getCartoonUrl() != null &&
                !giftWallBean.getCartoonUrl().equals("null")) {
            helper.addOnClickListener(R.id.gift_logo);
        }
        helper.setText(R.id.tv_time, TimeUtil.getOrderTime(giftWallBean.getTimestamp()));
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // Both avatar frames must be released, since each item holds two animated frame views.
        AvatarFrameLoader.release((PAGImageView) holder.getView(R.id.pv_user_frame), (ImageView) holder.getView(R.id.user_frame), holder.itemView.getContext());
        AvatarFrameLoader.release((PAGImageView) holder.getView(R.id.pv_target_frame), (ImageView) holder.getView(R.id.target_frame), holder.itemView.getContext());
    }
}

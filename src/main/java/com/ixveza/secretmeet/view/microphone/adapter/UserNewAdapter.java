/*
 * Binds newcomer cards in a three-column grid. Each card has a square avatar sized from the screen
 * width, a nickname and a voice tag. It shows either a clickable voice block or a signature line,
 * depending on whether a voice introduction exists. Fields holding the literal text "null" fall
 * back to fixed defaults.
 */
package com.ixveza.secretmeet.view.microphone.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.GlideUtils;

/**
 * 新人界面展示
 */
public class UserNewAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {

    public UserNewAdapter() {
        super(R.layout.item_user_new);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo item) {
        //默认占3列
        int loseColumnCount = 3;
        //设置头像大小
        ImageView iv_photo = helper.getView(R.id.iv_avatar);
        int screenWidth = CommonUtil.getScreenWidth(mContext);
        int sideLength = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_10);
        int spanCount = loseColumnCount;
        int sideSpacing = sideLength * 4;
        int space = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_6);
        // The double minus adds space back, so the width is (screen - 4 * side + space) / 3. For
        // example, with hypothetical values of 1080 for the screen, 30 for the side and 18 for the
        // space, that is (1080 - 120 + 18) / 3 = 326 pixels.
        int itemWidth = (screenWidth - sideSpacing - -space) / spanCount;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth, itemWidth);
        params.width = itemWidth;
        params.height = itemWidth;
        int topMager = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_1);
        int bottomMager = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_1);
        int start = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_1);
        int end = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_1);
        // All four margins use the same dimension, so each side of the avatar gets the same
        // one-unit margin.
        params.setMargins(topMager, bottomMager, start, end);
        iv_photo.setLayoutParams(params);

        GlideUtils.showImage(helper.getView(R.id.iv_avatar), item.getAvatar());
        helper.setText(R.id.tv_name, item.getNickname());
        // The voice block is registered as a child click for every row, even when it is hidden
        // because there is no voice introduction.
        helper.addOnClickListener(R.id.layout_voice);
        if ("null".equals(item.getVoiceTag())) {
            //如果没设置声音标签，默认为少御音
            helper.setText(R.id.tv_label, "少御音");
        } else {
            helper.setText(R.id.tv_label, item.getVoiceTag());
        }

        //声音
        if ("null".equals(item.getVoiceIntroduce())) {
            helper.setGone(R.id.tv_sign, true);
            helper.setGone(R.id.layout_voice, false);
            String sign = "null".equals(item.getSign()) ? "签名正在路上..." : item.getSign();
            helper.setText(R.id.tv_sign, sign);
        } else {
            helper.setGone(R.id.tv_sign, false);
            helper.setGone(R.id.layout_voice, true);
        }

    }

}

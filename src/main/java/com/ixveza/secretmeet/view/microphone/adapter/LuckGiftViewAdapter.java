/*
 * Feeds a scrolling marquee with user rows. Each row shows an avatar, a nickname and a diamond
 * amount formatted by CommonUtil.getIntMoney.
 */
package com.ixveza.secretmeet.view.microphone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.stx.xmarqueeview.XMarqueeView;
import com.stx.xmarqueeview.XMarqueeViewAdapter;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.GlideUtils;

import java.util.List;

public class LuckGiftViewAdapter extends XMarqueeViewAdapter<UserInfo> {

    private Context mContext;

    public LuckGiftViewAdapter(List<UserInfo> mDatas, Context context) {
        super(mDatas);
        this.mContext = context;
    }

    @Override
    public View onCreateView(XMarqueeView parent) {
        // The view is inflated without a parent, so layout params from the item's root element are
        // not applied here; the marquee view places the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_luck_gift,null);
        return view;
    }

    @Override
    public void onBindView(View parent, View view, int position) {
        ImageView iv_avatar = view.findViewById(R.id.iv_avatar);
        TextView tv_name = view.findViewById(R.id.tv_name);
        TextView tv_diamond = view.findViewById(R.id.tv_diamond);

        // Reads from the list passed to the constructor, so position must lie within that list's
        // size.
        UserInfo item = mDatas.get(position);
        GlideUtils.showImage(iv_avatar, item.getAvatar());
        tv_name.setText(item.getNickname());
        tv_diamond.setText(CommonUtil.getIntMoney(item.getDiamond()));
    }
}

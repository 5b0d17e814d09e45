package com.ixveza.secretmeet.view.community.adapter;

import android.net.Uri;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.entiy.community.SummonListData;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.utils.TimeUtil;

/**
 * List of summon voice messages, with chat and playback actions.
 */
public class SummonAdapter extends BaseQuickAdapter<SummonListData, BaseViewHolder> {
    public SummonAdapter() {
        super(R.layout.item_summon);
    }

    @Override
    protected void convert(BaseViewHolder helper, SummonListData summonListData) {
        GlideUtils.showImage((ImageView) helper.getView(R.id.iv_avatar), summonListData.getAvatar());
        helper.addOnClickListener(R.id.layout_avatar);
        helper.setText(R.id.tv_user_name, summonListData.getNickname());
        helper.setBackgroundRes(R.id.layout_user_charm, CommonUtil.getCharmListResource(helper.getView(R.id.layout_user_charm), summonListData.getCharmValue()));
        helper.addOnClickListener(R.id.tv_chat);
        helper.setGone(R.id.tv_user_time, true);
        // The login timestamp arrives as a string and must parse as a long, or binding throws.
        helper.setText(R.id.tv_user_time, TimeUtil.getTimeStampFormatText(Long.parseLong(summonListData.getLoginTimestamp())));
        if ("null".equals(summonListData.getInputCityName()) && ("null".equals(summonListData.getCityName()) || summonListData.getCityName() == null)) {
            helper.setGone(R.id.tv_location, false);
        } else {
            helper.setGone(R.id.tv_location, true);
        }
        helper.setText(R.id.tv_location, !"null".equals(summonListData.getInputCityName()) ? summonListData.getInputCityName() : summonListData.getCityName());
        // The content is a voice URL; its duration query parameter is shown as seconds, for
        // example 8''.
        helper.setText(R.id.tv_duration, String.format("%s''", Uri.parse(summonListData.getContent()).getQueryParameter("duration")));
        helper.addOnClickListener(R.id.layout_voice);
        helper.setGone(R.id.layout_voice, true);
    }
}

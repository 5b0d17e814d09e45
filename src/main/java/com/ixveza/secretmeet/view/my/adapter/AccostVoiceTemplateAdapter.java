/*
 * Binds voice accost templates into list rows, marking the default one and showing review state, a
 * name and a playback duration. setDefaultIndex stores the flag and id and redraws every row.
 * convert compares each row's id with the stored id. Each template's content is parsed as a URI,
 * and its duration query parameter feeds the duration label. The row with id "0" hides the voice,
 * name, delete and status views and shows only tv_name.
 */
package com.ixveza.secretmeet.view.my.adapter;

import android.net.Uri;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.entiy.my.AccostTemplateListBean;
import com.ixveza.secretmeet.utils.TimeUtil;

public class AccostVoiceTemplateAdapter extends BaseQuickAdapter<AccostTemplateListBean, BaseViewHolder> {

    boolean isDefault;
    String defaultId;

    public AccostVoiceTemplateAdapter() {
        super(R.layout.item_accost_voice_template);
    }

    public void setDefaultIndex(boolean isDefault, String accostCustomId) {
        this.isDefault = isDefault;
        this.defaultId = accostCustomId;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, AccostTemplateListBean data) {
        // Both branches set the same views' visibility because recycled rows would otherwise keep
        // the previous item's state.
        if (!"0".equals(data.getAccostCustomId())) {

            if (isDefault) {
                if (data.getAccostCustomId().equals(defaultId)) {
                    holder.setGone(R.id.iv_accost_item_default, true);
                } else {
                    holder.setGone(R.id.iv_accost_item_default, false);
                }
            } else {
                holder.setGone(R.id.iv_accost_item_default, false);
            }

            // Clicks on layout_voice, the edit icon and iv_delete all go to the item-child click
            // listener.
            holder.addOnClickListener(R.id.layout_voice);
            holder.setGone(R.id.layout_voice, true);
            holder.setGone(R.id.layout_accost_name, true);

            // A remark that is null or the text "null" falls back to "语音" plus the id, so id "5"
            // gives "语音5".
            if (data.getRemark() != null && !"null".equals(data.getRemark())) {
                holder.setText(R.id.accost_template_tv_name, data.getRemark());
            } else {
                holder.setText(R.id.accost_template_tv_name, String.format("语音%s", data.getAccostCustomId()));
            }
            holder.addOnClickListener(R.id.accost_template_iv_edit);

            holder.setGone(R.id.tv_name, false);
            holder.setGone(R.id.iv_delete, true);
            holder.addOnClickListener(R.id.iv_delete);
            //判断状态
            if (data.getCheckStatus() == 1) {
                // Status 1 shows a pending message, status 3 shows the fail reason unless it is
                // the text "null", and any other value hides the view.
                holder.setGone(R.id.tv_status, true);
                holder.setText(R.id.tv_status, "审核中，通过后可使用");
            } else if (data.getCheckStatus() == 3) {
                holder.setGone(R.id.tv_status, true);
                holder.setText(R.id.tv_status, !"null".equals(data.getFailReason()) ? data.getFailReason() : "未通过审核");
            } else {
                holder.setGone(R.id.tv_status, false);
            }

            // Content is expected to be a URI such as "...?duration=15"; the raw parameter string,
            // here "15", is handed to TimeUtil for formatting.
            Uri voiceUri = Uri.parse(data.getContent());
            String voiceDuration = voiceUri.getQueryParameter("duration");
            holder.setText(R.id.tv_duration, TimeUtil.getVideoTimeByDuration(voiceDuration));

        } else {
            holder.setGone(R.id.layout_accost_name, false);
            holder.setGone(R.id.layout_voice, false);
            holder.setGone(R.id.tv_name, true);
            holder.setGone(R.id.iv_delete, false);
            holder.setGone(R.id.tv_status, false);
        }


    }
}

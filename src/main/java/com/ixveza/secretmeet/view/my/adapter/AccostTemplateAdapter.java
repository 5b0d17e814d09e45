/*
 * Binds text accost templates into list rows, showing each template's content as plain text. A row
 * gets the default marker when the flag set through setDefaultIndex is on and the row's id equals
 * the stored id. Review status is shown for checkStatus 1 and 3. The row with id "0" shows a fixed
 * prompt in tv_name and hides the status.
 */
package com.ixveza.secretmeet.view.my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.entiy.my.AccostTemplateListBean;

public class AccostTemplateAdapter extends BaseQuickAdapter<AccostTemplateListBean, BaseViewHolder> {

    boolean isDefault;
    String defaultId;

    public AccostTemplateAdapter() {
        super(R.layout.item_accost_template);
    }

    /**
     * Stores the flag and id and redraws every row; with isDefault false no marker is shown.
     */
    public void setDefaultIndex(boolean isDefault, String accostCustomId) {
        this.isDefault = isDefault;
        this.defaultId = accostCustomId;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, AccostTemplateListBean data) {
        // Each branch sets tv_name and tv_status so a recycled row does not keep the previous
        // item's text or status.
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

            // For text templates the content is the message itself, shown as is.
            holder.setText(R.id.tv_name, data.getContent());
            //判断状态
            if (data.getCheckStatus() == 1) {
                // Status 1 shows a pending message, 3 shows the fail reason or a fallback when it
                // is the text "null", and other values hide the view.
                holder.setGone(R.id.tv_status, true);
                holder.setText(R.id.tv_status, "审核中，通过后可使用");
            } else if (data.getCheckStatus() == 3) {
                holder.setGone(R.id.tv_status, true);
                holder.setText(R.id.tv_status, !"null".equals(data.getFailReason()) ? data.getFailReason() : "未通过审核");
            } else {
                holder.setGone(R.id.tv_status, false);
            }
            holder.addOnClickListener(R.id.iv_delete);
        } else {
            // The id "0" row reuses tv_name for a fixed prompt in place of template content.
            holder.setText(R.id.tv_name, "点击添加搭讪文案");
            holder.setGone(R.id.tv_status, false);
        }


    }
}

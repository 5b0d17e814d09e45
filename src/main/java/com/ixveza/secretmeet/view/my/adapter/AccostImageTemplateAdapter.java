/*
 * Binds image accost templates into list rows, marking one row as the default and showing each
 * template's review state. A caller sets the default flag and id through setDefaultIndex, which
 * redraws every row. convert then compares each row's id with the stored id. The row whose id is
 * "0" gets a reduced layout with only tv_name shown. Every other row shows its image, name, edit
 * and delete controls and status text.
 */
package com.ixveza.secretmeet.view.my.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.entiy.my.AccostTemplateListBean;
import com.ixveza.secretmeet.utils.GlideUtils;

public class AccostImageTemplateAdapter extends BaseQuickAdapter<AccostTemplateListBean, BaseViewHolder> {

    /**
     * While false, no row shows the default marker, whatever defaultId holds.
     */
    boolean isDefault;
    String defaultId;

    public AccostImageTemplateAdapter() {
        super(R.layout.item_accost_image_template);
    }

    /**
     * Redraws all rows so the marker moves at once; for example (true, "7") marks only the row
     * whose id is "7".
     */
    public void setDefaultIndex(boolean isDefault, String accostCustomId) {
        this.isDefault = isDefault;
        this.defaultId = accostCustomId;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, AccostTemplateListBean data) {
        // Both branches set the visibility of the same views, because a recycled row otherwise
        // keeps whatever a previous item left.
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

            holder.setGone(R.id.layout_accost_name, true);
            holder.setGone(R.id.iv_accost_image, true);
            // Clicks on these ids reach the adapter's item-child click listener rather than the
            // row click.
            holder.addOnClickListener(R.id.iv_accost_image);
            holder.addOnClickListener(R.id.accost_template_iv_edit);

            // A remark that is null or the text "null" falls back to a label built from the id, so
            // id "12" gives "图片12".
            if (data.getRemark() != null && !"null".equals(data.getRemark())) {
                holder.setText(R.id.accost_template_tv_name, data.getRemark());
            } else {
                holder.setText(R.id.accost_template_tv_name, String.format("图片%s", data.getAccostCustomId()));
            }

            holder.setGone(R.id.tv_name, false);
            holder.setGone(R.id.iv_delete, true);
            holder.addOnClickListener(R.id.iv_delete);
            //判断状态
            if (data.getCheckStatus() == 1) {
                // Status 1 shows a fixed pending message. Status 3 shows the fail reason unless it
                // is the text "null". Any other value hides the status view.
                holder.setGone(R.id.tv_status, true);
                holder.setText(R.id.tv_status, "审核中，通过后可使用");
            } else if (data.getCheckStatus() == 3) {
                holder.setGone(R.id.tv_status, true);
                holder.setText(R.id.tv_status, !"null".equals(data.getFailReason()) ? data.getFailReason() : "未通过审核");
            } else {
                holder.setGone(R.id.tv_status, false);
            }


            GlideUtils.showImage((ImageView) holder.getView(R.id.iv_accost_image), data.getContent());
        } else {
            holder.setGone(R.id.layout_accost_name, false);
            holder.setGone(R.id.iv_accost_image, false);
            holder.setGone(R.id.tv_name, true);
            holder.setGone(R.id.iv_delete, false);
            holder.setGone(R.id.tv_status, false);
        }


    }

}

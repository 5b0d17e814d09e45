/*
 * Shows label names, and when type is 1 it acts as a picker that marks chosen labels; any other
 * type shows every label plainly in white.
 */
package com.ixveza.secretmeet.view.my.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.entiy.my.LabelData;

import java.util.List;

public class LabelUserAdapter extends BaseQuickAdapter<LabelData, BaseViewHolder> {
    int type;

    public LabelUserAdapter(@Nullable List<LabelData> data, int type) {
        super(R.layout.item_user_label, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, LabelData labelData) {
        // setVisible hides the tick as invisible rather than gone, so its space is kept; the tick
        // shows only in picker mode for chosen labels.
        helper.setText(R.id.tv_label,labelData.getName())
            .setVisible(R.id.tv_choose,type == 1 && labelData.isChoose());
        if(type == 1){
            if(labelData.isChoose()){
                helper.setTextColor(R.id.tv_label,mContext.getResources().getColor(R.color.white));
            }else {
                helper.setTextColor(R.id.tv_label,mContext.getResources().getColor(R.color.white_transparency_sixty_color));
            }
        }else {
            helper.setTextColor(R.id.tv_label,mContext.getResources().getColor(R.color.white));
        }


    }

}

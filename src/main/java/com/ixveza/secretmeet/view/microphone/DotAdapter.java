/*
 * Draws one dot per integer item, using the chosen background when the item equals choosePosition
 * and the plain one otherwise, so items act as page indices. setChoosePosition stores the new
 * index and rebinds every item, which redraws both the old and the new dot.
 */
package com.ixveza.secretmeet.view.microphone;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixveza.secretmeet.R;

import java.util.List;

public class DotAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public int choosePosition = 0;

    public DotAdapter(List<Integer> data) {
        super(R.layout.item_dot, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        final TextView textView = helper.getView(R.id.tv_dot);
        if(item.intValue()==choosePosition){
            textView.setBackgroundResource(R.drawable.shape_dot_choose);
        }else{
            textView.setBackgroundResource(R.drawable.shape_dot_fall);
        }
    }


    public void setChoosePosition(int choosePosition) {
        this.choosePosition = choosePosition;
        notifyDataSetChanged();
    }
}

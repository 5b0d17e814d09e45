/*
 * Shows accost template texts in rows of item_chat_accost_text. Templates whose custom id is
 * exactly "0" get an icon drawn to the right of the text.
 */
package com.ixveza.secretmeet.view.club.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.entiy.my.AccostTemplateListBean;

import java.util.List;

public class ChatAccostAdapter extends BaseQuickAdapter<AccostTemplateListBean, BaseViewHolder> {
    private int type;
    public ChatAccostAdapter(int layout, List<AccostTemplateListBean> data) {
        super(R.layout.item_chat_accost_text, data);
        this.type = layout;
    }

    @Override
    protected void convert(BaseViewHolder helper, AccostTemplateListBean item) {
        TextView TVContent = helper.getView(R.id.tv_content);
        TVContent.setText(item.getContent());
        // A null id goes to the plain branch. The else clears all compound drawables, which a
        // recycled row may still carry from an earlier item.
        if (item.getAccostCustomId() != null && "0".equals(item.getAccostCustomId())) {
            TVContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_girl_my_chat_gift_change_up, 0);
        } else {
            TVContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

    }
}

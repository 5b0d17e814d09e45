/*
 * Shows each count string as-is in tv_number of item_gift_number; the list given to the
 * constructor is the list displayed.
 */
package com.ixveza.secretmeet.view.microphone;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixveza.secretmeet.R;

import java.util.List;

/**
 * The gift counts to pick from (e.g. "1", "10", "99").
 */
public class GiftNumberAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public GiftNumberAdapter(List<String> data) {
        super(R.layout.item_gift_number, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The text is not parsed or formatted.
        helper.setText(R.id.tv_number, item);
    }
}

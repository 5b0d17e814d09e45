/*
 * Shows gift data as rows, each row holding its own list of GiftTemplateData laid out by a nested
 * GiftBookItemAdapter in a four-column grid. Each bind builds a fresh inner adapter and passes the
 * row's adapter position in as its display type. A tap on any inner cell is passed to the
 * GiftChooseListen set through setOnChooseGift.
 */
package com.ixveza.secretmeet.view.my.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.entiy.club.GiftTemplateData;

import java.util.List;

public class GiftBookAdapter extends BaseQuickAdapter<List<GiftTemplateData>, BaseViewHolder> {

    private List<List<GiftTemplateData>> data;
    /**
     * Holds only the inner adapter made by the most recent bind.
     */
    private GiftBookItemAdapter giftItemAdapter;
    private GiftChooseListen listen;


    public GiftBookAdapter(@Nullable List<List<GiftTemplateData>> data) {
        super(R.layout.item_gift_book_adapter, data);
        this.data = data;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, List<GiftTemplateData> item) {
        // The row position becomes the inner adapter's type, so the row at position 1 shows
        // diamond prices and any other row shows counts such as x3.
        giftItemAdapter = new GiftBookItemAdapter(item,helper.getAdapterPosition());
        RecyclerView rvList = helper.getView(R.id.recycler_view);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        rvList.setLayoutManager(layoutManager);
        giftItemAdapter.setHeaderAndEmpty(true);
        giftItemAdapter.setEmptyView(R.layout.item_gift_book_empty_view,rvList);
        rvList.setAdapter(giftItemAdapter);
        // setOnChooseGift must have been called before a cell is tapped, since the listener is
        // used without a check.
        giftItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GiftTemplateData giftTemplateData  = (GiftTemplateData) adapter.getItem(position);
                listen.chooseGift(giftTemplateData);
            }
        });
    }

    public void setOnChooseGift(GiftChooseListen listen){
        this.listen = listen;
    }

    public interface GiftChooseListen{
        public void chooseGift(GiftTemplateData giftTemplateData);
    }
}

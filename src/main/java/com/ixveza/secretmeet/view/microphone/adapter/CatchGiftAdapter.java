/*
 * Displays gift baskets as pages, each page a four-column grid of CatchGiftItemAdapter cells. The
 * selection lives in the static basketId, which the item adapter reads while binding to decide how
 * each cell is highlighted. Clicking a cell stores its id, reports the basket to the registered
 * listener, then refreshes every page so the highlight moves even across pages.
 */
package com.ixveza.secretmeet.view.microphone.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.entiy.fish.BasketBean;

import java.util.List;

public class CatchGiftAdapter extends BaseQuickAdapter<List<BasketBean>, BaseViewHolder> {

    /**
     * Replaced on every convert call, so it only ever holds the inner adapter of the page bound
     * most recently.
     */
    private CatchGiftItemAdapter giftItemAdapter;

    private CatchGiftChooseListen listen;

    public CatchGiftAdapter(List<List<BasketBean>> data) {
        super(R.layout.item_gift_background, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, List<BasketBean> itemData) {
        // Each page gets a fresh inner adapter and layout manager on every bind, so a full refresh
        // rebuilds all grids from the shared selection.
        giftItemAdapter = new CatchGiftItemAdapter(itemData);
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,4));
        recyclerView.setAdapter(giftItemAdapter);
        giftItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BasketBean basketBean = (BasketBean) adapter.getItem(position);
                basketId = basketBean.getBasketId();
                // The listener must be registered through setOnChooseGift before any cell is
                // clicked, because it is called unconditionally here.
                CatchGiftAdapter.this.listen.chooseGift(basketBean);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Static, so the selection is shared by every instance and survives the adapter being
     * recreated; an empty string matches no basket until the first click.
     */
    public static String basketId = "";

    public interface CatchGiftChooseListen {
        void chooseGift(BasketBean basketBean);
    }

    public void setOnChooseGift(CatchGiftChooseListen listen) {
        this.listen = listen;
    }

}

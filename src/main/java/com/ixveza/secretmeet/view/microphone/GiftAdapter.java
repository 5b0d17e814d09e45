/*
 * Shows gifts as pages: each outer item is a list of GiftTemplateData drawn by an inner
 * GiftItemAdapter in a four-column grid. A single selection across all pages is tracked by page
 * and gift positions; a click sets the new gift's choose flag, clears the old one, refreshes only
 * the pages involved and passes the gift to the GiftChooseListen set through setOnChooseGift,
 * which must be set before the first click.
 */
package com.ixveza.secretmeet.view.microphone;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.entiy.club.GiftTemplateData;

import java.util.ArrayList;
import java.util.List;

public class GiftAdapter extends BaseQuickAdapter<List<GiftTemplateData>, GiftAdapter.GiftHolder> {
    private List<List<GiftTemplateData>> data;
    public static int giftTemplateId;

    public GiftAdapter(List<List<GiftTemplateData>> data) {
        super(R.layout.item_gift_background, data);
        this.data = data;
    }

    @Override
    protected void convert(GiftHolder helper, List<GiftTemplateData> item) {
        // Holders are recycled, so the inner list and its click listener are replaced on every
        // bind to match the page now shown.
        helper.itemAdapter.setNewData(item);
        helper.itemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The page index is read at click time rather than bind time, so it stays correct
                // after items move; -1 means the holder is no longer bound.
                int parentPosition = helper.getAdapterPosition();
                if (parentPosition == -1) {
                    return;
                }
                if (parentPosition == selectedParentPosition && position == selectedChildPosition) {
                    return;
                }
                int oldParentPosition = selectedParentPosition;
                int oldChildPosition = selectedChildPosition;
                data.get(parentPosition).get(position).setChoose(true);
                // The old position is checked against the current data before clearing, so a page
                // list that shrank does not cause an index error.
                if (oldParentPosition >= 0
                        && oldParentPosition < data.size()
                        && oldChildPosition >= 0
                        && oldChildPosition < data.get(oldParentPosition).size()) {
                    data.get(oldParentPosition).get(oldChildPosition).setChoose(false);
                }
                selectedParentPosition = parentPosition;
                selectedChildPosition = position;
                // Example: moving from page 0 gift 2 to page 1 gift 3 refreshes pages 0 and 1;
                // moving to page 0 gift 5 refreshes page 0 once.
                notifyItemChanged(oldParentPosition);
                if (oldParentPosition != parentPosition) {
                    notifyItemChanged(parentPosition);
                }
                GiftTemplateData giftTemplateData = (GiftTemplateData) adapter.getItem(position);
                listen.chooseGift(giftTemplateData);
            }
        });
    }


    /**
     * Both selection indexes start at 0, the first gift of the first page.
     */
    private int selectedChildPosition;
    private int selectedParentPosition;
    private GiftItemAdapter giftItemAdapter;
    private GiftChooseListen listen;

    public void setOnChooseGift(GiftChooseListen listen) {
        this.listen = listen;
    }

    public interface GiftChooseListen {
        void chooseGift(GiftTemplateData data);
    }

    public static class GiftHolder extends BaseViewHolder {

        RecyclerView recyclerView;
        GiftItemAdapter itemAdapter;

        public GiftHolder(View view) {
            super(view);
            recyclerView = getView(R.id.recycler_view);
            GridLayoutManager layoutManager = new GridLayoutManager(view.getContext(), 4);
            recyclerView.setLayoutManager(layoutManager);
            // With no item animator, refreshing a page after a selection change redraws without
            // the change animation.
            recyclerView.setItemAnimator(null);
            itemAdapter = new GiftItemAdapter(new ArrayList<>());
            recyclerView.setAdapter(itemAdapter);
        }
    }

}

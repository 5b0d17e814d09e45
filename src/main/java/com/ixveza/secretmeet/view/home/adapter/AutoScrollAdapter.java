/*
 * RecyclerView adapter for gift records. Each row shows the gift name, the count prefixed by "x",
 * and two avatars loaded through GlideUtils: one from the record's user box and one from its
 * target user box. updateList swaps in a new list and asks the RecyclerView to rebind every
 * visible row.
 */
package com.ixveza.secretmeet.view.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.entiy.summon.GiftWallBean;
import com.ixveza.secretmeet.utils.GlideUtils;

import java.util.List;

public class AutoScrollAdapter extends RecyclerView.Adapter<AutoScrollAdapter.ViewHolder> {
    private List<GiftWallBean> items;

    public AutoScrollAdapter(List<GiftWallBean> items) {
        this.items = items;
    }

    public void updateList(List<GiftWallBean> newList) {
        // The list reference is kept as given, not copied. notifyDataSetChanged is required
        // because RecyclerView otherwise keeps showing rows bound from the old list.
        items = newList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_gift_auto_scroll, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position is always within 0 to getItemCount() - 1, so it indexes the current list
        // directly.
        GiftWallBean item = items.get(position); // 获取当前位置的数据

        holder.tvManIndexGift.setText(item.getGiftName());
        // A count of 3 renders as "x3".
        holder.tvManIndexCount.setText(String.format("x%s", item.getCount()));
        // Both getUserBox() and getTargetUserBox() are dereferenced directly, so a record missing
        // either one throws while binding.
        GlideUtils.showImage(holder.ivManIndexAvatar1, item.getUserBox().getAvatar());
        GlideUtils.showImage(holder.ivManIndexAvatar2, item.getTargetUserBox().getAvatar());
    }

    @Override
    public int getItemCount() {
        // items must not be null, since its size is read directly.
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvManIndexGift;
        public TextView tvManIndexCount;
        public ImageView ivManIndexAvatar1;
        public ImageView ivManIndexAvatar2;

        /**
         * The subviews are looked up once per holder, so onBindViewHolder only sets values on
         * recycled rows.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tvManIndexGift = itemView.findViewById(R.id.tv_man_index_gift);
            tvManIndexCount = itemView.findViewById(R.id.tv_man_index_count);
            ivManIndexAvatar1 = itemView.findViewById(R.id.iv_man_index_avatar1);
            ivManIndexAvatar2 = itemView.findViewById(R.id.iv_man_index_avatar2);
        }
    }
}

/*
 * Fills a list or grid with named entries, each shown as text with its icon resource drawn above
 * it. Views are recycled through a ViewHolder stored in the view's tag. Every call resizes the
 * cell to a quarter of the screen width after a margin, with a fixed height.
 */
package com.ixveza.secretmeet.view.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.view.my.model.MyItemData;

import java.util.List;

public class MyAdapter extends ArrayAdapter<MyItemData> {
    public MyAdapter(Context context, List<MyItemData> itemData) {
        super(context, R.layout.item_my, itemData);
        this.itemData = itemData;
    }

    List<MyItemData> itemData;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (null == convertView) {
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so the layout's own root parameters are dropped and the
            // size is set in code below.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_my, null);
            viewHolder.layout_my_item = (FrameLayout) convertView.findViewById(R.id.layout_my_item);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT);
        int screenWidth = CommonUtil.getScreenWidth(getContext());
        int widthSize = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_85);
        // With a 1080 px screen and a 240 px margin, width is (1080 - 240) / 4 = 210 px.
        int width = (screenWidth - widthSize) / 4;
        params.width = width;

        int height = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_70);
        params.height = height;
        viewHolder.layout_my_item.setLayoutParams(params);
        MyItemData myItemData =  itemData.get(position);
        viewHolder.tv_name.setText(myItemData.getName());
        // getLogo is used as a drawable resource id placed above the text, and 0 would draw no
        // icon.
        viewHolder.tv_name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, myItemData.getLogo(), 0, 0);
        return convertView;
    }

    @Override
    public int getCount() {
        return itemData.size();
    }

    private class ViewHolder {
        FrameLayout layout_my_item;
        TextView tv_name;
    }
}

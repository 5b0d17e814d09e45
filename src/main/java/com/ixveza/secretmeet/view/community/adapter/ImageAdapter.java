/*
 * Backs an image grid from an array of URLs, reusing cells through a holder stored in the view tag
 * and sizing each image as a square whose side depends on the count given at construction.
 */
package com.ixveza.secretmeet.view.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.utils.GlideUtils;

public class ImageAdapter extends ArrayAdapter<String> {

    private String[] strings;
    /**
     * Used only to pick the cell size; getCount uses the array length instead.
     */
    private int count;

    public ImageAdapter(Context context,String[] strings,int count) {
        super(context, R.layout.item_image, strings);
        this.strings = strings;
        this.count = count;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A cell is inflated only when no recycled view is offered; otherwise the holder kept in
        // its tag is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_image, null);
            holder.imageView = convertView.findViewById(R.id.imageView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A count of exactly 3 gives the smaller dimen_90 side, and any other count gives
        // dimen_118.
        int size = (int) (count == 3?getContext().getResources().getDimension(R.dimen.dimen_90):getContext().getResources().getDimension(R.dimen.dimen_118));
        layoutParams.width = layoutParams.height = size;
        holder.imageView.setLayoutParams(layoutParams);
        // Loads the URL at this position, with pic_placeholder as the placeholder image.
        GlideUtils.showImage(holder.imageView, strings[position],R.mipmap.pic_placeholder);
        return convertView;
    }

    @Override
    public int getCount() {
        // Counts the array, so count has no effect on how many cells appear.
        return strings.length;
    }

    private class ViewHolder {
        public ImageView imageView;
    }
}

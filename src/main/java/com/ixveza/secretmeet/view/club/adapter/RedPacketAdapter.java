/*
 * Shows a list of strings, one per row, in the tv_diamond text of item_redpacket. It uses the
 * view-holder pattern, so recycled rows skip inflation and the view lookup.
 */
package com.ixveza.secretmeet.view.club.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixveza.secretmeet.R;

import java.util.List;

public class RedPacketAdapter extends ArrayAdapter<String> {

    public RedPacketAdapter(@NonNull Context context, @NonNull List<String> objects) {
        super(context, R.layout.item_redpacket, objects);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated once per new row; the holder stored as its tag lets later calls reuse the
            // TextView already found.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_redpacket, null);
            holder.tvDiamond = convertView.findViewById(R.id.tv_diamond);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder, so only the text changes below.
            holder = (ViewHolder) convertView.getTag();
        }

        // The string is shown exactly as it appears in the list.
        holder.tvDiamond.setText(getItem(position));
        return convertView;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    private class ViewHolder {
        TextView tvDiamond;
    }
}

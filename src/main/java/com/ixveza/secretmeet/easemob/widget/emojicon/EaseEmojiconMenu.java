/*
 * Shows a four-column image grid above a row of text tabs, one tab per group. Adding or replacing
 * a group and clicking a tab each end in showGroups, which rebuilds the tabs from groups and tells
 * the inner adapter to read groups.get(currentGroup) again. The adapter reads that shared state on
 * every call, so the grid follows the latest list. A grid tap hands the tapped item to the
 * listener when one is set.
 */
package com.ixveza.secretmeet.easemob.widget.emojicon;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;
import com.ixveza.secretmeet.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The big-expression panel: a tab per group and a grid of the chosen group's images. A tap on an
 * image goes to the listener.
 */
public class EaseEmojiconMenu extends LinearLayout {

    private final List<EaseEmojiconGroupEntity> groups = new ArrayList<>();
    private final LinearLayout tabBar;
    private final GridView gridView;
    private final EmojiconAdapter adapter = new EmojiconAdapter();
    /**
     * Index of the shown tab; 0 selects the first group added.
     */
    private int currentGroup;
    /**
     * Taps are dropped while this is null.
     */
    private EaseEmojiconMenuListener listener;

    public EaseEmojiconMenu(Context context) {
        super(context);
        setOrientation(VERTICAL);
        gridView = new GridView(context);
        gridView.setNumColumns(4);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onExpressionClicked(adapter.getItem(position));
                }
            }
        });
        // The grid gets a fixed height of 200 dp and is added before the tab bar, so the images
        // sit above the tabs.
        addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, dp(200)));
        tabBar = new LinearLayout(context);
        tabBar.setOrientation(HORIZONTAL);
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setEmojiconMenuListener(EaseEmojiconMenuListener listener) {
        this.listener = listener;
    }

    public void addEmojiconGroup(EaseEmojiconGroupEntity group) {
        groups.add(group);
        showGroups();
    }

    /**
     * Replaces a group. Positions count EaseIMKit's default emoji group as 0; that group has no
     * images in this app, so position 1 is the first group added. A group not added yet is added.
     */
    public void updateEmojiGroup(int position, EaseEmojiconGroupEntity group) {
        // With two groups, position 2 gives index 1 and replaces the second group. Position 3
        // gives index 2, which is not below size 2, so the group is appended.
        if (position - 1 < groups.size()) {
            groups.set(position - 1, group);
        } else {
            groups.add(group);
        }
        // currentGroup stays as it is, so a replaced group that is showing redraws at once.
        showGroups();
    }

    private void showGroups() {
        // Tabs are rebuilt from scratch, so each listener captures an index that matches the
        // current list.
        tabBar.removeAllViews();
        for (int i = 0; i < groups.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(groups.get(i).getName());
            tab.setPadding(dp(12), dp(8), dp(12), dp(8));
            tab.setTextColor(Color.parseColor(i == currentGroup ? "#262626" : "#999999"));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rebuilding recolors the tabs and refreshes the grid in one pass.
                    currentGroup = index;
                    showGroups();
                }
            });
            tabBar.addView(tab);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Converts dp to pixels for this screen and truncates the result; at density 2.0, dp(12) gives
     * 24.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class EmojiconAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // With no groups, 0 is not below size 0, so the grid shows nothing instead of indexing
            // an empty list.
            return currentGroup < groups.size() ? groups.get(currentGroup).getEmojiconList().size() : 0;
        }

        @Override
        public EaseEmojicon getItem(int position) {
            return groups.get(currentGroup).getEmojiconList().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = new ImageView(parent.getContext());
                // Only new views get a size and scale type. A recycled convertView already has
                // them, and it is always an ImageView made here.
                imageView.setLayoutParams(new GridView.LayoutParams(dp(64), dp(64)));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            EaseEmojicon emojicon = getItem(position);
            // Big icon 0 is the entry that opens the emoji editor.
            if (emojicon.getBigIcon() == 0) {
                imageView.setImageResource(android.R.drawable.ic_input_add);
            } else {
                GlideUtils.showImage(imageView, emojicon.getBigIconPath());
            }
            return imageView;
        }
    }

    public interface EaseEmojiconMenuListener {
        void onExpressionClicked(EaseEmojicon emojicon);
    }
}

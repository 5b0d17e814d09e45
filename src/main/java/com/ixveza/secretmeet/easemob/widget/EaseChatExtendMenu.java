/*
 * Builds the row in code with no layout file. Each registered item becomes a vertical cell with an
 * icon above a label, appended in registration order. A click on a cell reports the item id to the
 * listener registered with it.
 */
package com.ixveza.secretmeet.easemob.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The row of extra items under the chat input bar: each item is an icon over its name.
 */
public class EaseChatExtendMenu extends LinearLayout {

    public EaseChatExtendMenu(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    /**
     * nameRes is a string resource and drawableRes a drawable resource. Items cannot be removed,
     * and registering the same id twice adds two cells that report the same id.
     */
    public void registerMenuItem(int nameRes, int drawableRes, final int itemId, final EaseChatExtendMenuItemClickListener listener) {
        LinearLayout item = new LinearLayout(getContext());
        item.setOrientation(VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        // Converts 12 dp to pixels for the screen density, for example 36 px at density 3.0, and
        // applies it on all four sides.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        item.setPadding(padding, padding, padding, padding);
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(drawableRes);
        item.addView(icon);
        TextView name = new TextView(getContext());
        name.setText(nameRes);
        name.setTextColor(Color.parseColor("#666666"));
        item.addView(name);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener the cell still takes clicks but does nothing.
                if (listener != null) {
                    listener.onClick(itemId, v);
                }
            }
        });
        addView(item);
    }

    public interface EaseChatExtendMenuItemClickListener {
        void onClick(int itemId, View view);
    }
}

/*
 * Wraps the title-bar views of an Activity's layout, looking each up by id once during
 * construction and then exposing setters and getters for them. The activity's content view must
 * already be set before construction, since the lookups happen there. The one-argument constructor
 * also makes the back layout finish the activity. The getters make their view visible as a side
 * effect.
 */
package com.ixveza.secretmeet.utils;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixveza.secretmeet.R;

/**
 *
 * 自定义的标题
 *
 */
public class TitleBar {
    private Activity activity;
    private TextView tv_right;
    private TextView tv_left;
    private TextView tv_title;
    private LinearLayout rl_btn_back;
    private TextView tv_unread_msg_number;
    private RelativeLayout rl_title;

    public TitleBar(Activity activity) {
        super();
        this.activity = activity;
        initViews();
        initEvents();
    }

    /**
     * 不设置返回按钮的默认点击事件
     */
    public TitleBar(Activity activity, boolean flag) {
        // The flag is not read; choosing this overload only skips initEvents, so the back layout
        // gets no click listener.
        super();
        this.activity = activity;
        initViews();
    }

    private void initViews() {
        // findViewById returns null for an id missing from the layout, and any later call touching
        // that view then throws NullPointerException.
        rl_title = (RelativeLayout) activity.findViewById(R.id.rl_title);
        rl_btn_back = (LinearLayout) activity.findViewById(R.id.rl_btn_back);
        tv_left = (TextView) activity.findViewById(R.id.tv_left);
        tv_title = (TextView) activity.findViewById(R.id.tv_title);
        tv_right = (TextView) activity.findViewById(R.id.tv_right);
        tv_unread_msg_number = (TextView) activity.findViewById(R.id.tv_unread_msg_number);
    }

    private void initEvents() {
        rl_btn_back.setOnClickListener(view -> activity.finish());
    }

    public void setTitle(int resourceId) {
        tv_title.setText(resourceId);
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }


    /**
     * Makes the back layout visible on every call before returning it.
     */
    public LinearLayout getLeftButton() {
        rl_btn_back.setVisibility(View.VISIBLE);
        return rl_btn_back;
    }

    public void setTitleBarBackground(int color) {
        rl_title.setBackgroundColor(color);
    }

    public void hideLeftButton() {
        // Hides only the left text, not the back layout, and INVISIBLE keeps its space in the bar.
        tv_left.setVisibility(View.INVISIBLE);
    }

    public TextView getRight() {
        tv_right.setVisibility(View.VISIBLE);
        return tv_right;
    }

    public void hideRightButton() {
        tv_right.setVisibility(View.INVISIBLE);
    }

    public TextView getUnreadNumberView() {
        tv_unread_msg_number.setVisibility(View.VISIBLE);
        return tv_unread_msg_number;
    }

    public void UnreadNumberView() {
        // Hides the unread count with GONE, so it no longer takes space.
        tv_unread_msg_number.setVisibility(View.GONE);
    }

    public void setLeftLayoutClickListener(View.OnClickListener listener) {
        // Replaces any earlier listener, including the finish listener set by the one-argument
        // constructor.
        rl_btn_back.setOnClickListener(listener);
    }

    public void setRightLayoutClickListener(View.OnClickListener listener) {
        tv_right.setOnClickListener(listener);
    }
    
}

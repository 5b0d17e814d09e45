// Replacement for BaseRecyclerViewAdapterHelper 2.x's default footer (not served by any registry):
// built in code, as this library has no resources here.
package com.chad.library.adapter.base.loadmore;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Footer built in code from three text views, with getLayoutId returning 0. The library's version
 * inflates its own layout resource, which also shows a progress spinner while loading.
 */
public final class SimpleLoadMoreView extends LoadMoreView {

    private static final int LOADING_ID = View.generateViewId();
    private static final int FAIL_ID = View.generateViewId();
    private static final int END_ID = View.generateViewId();

    @Override
    public View createView(ViewGroup parent) {
        FrameLayout layout = new FrameLayout(parent.getContext());
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addText(layout, LOADING_ID, "正在加载...");
        addText(layout, FAIL_ID, "加载失败，请点我重试");
        addText(layout, END_ID, "没有更多数据");
        return layout;
    }

    private static void addText(FrameLayout layout, int id, String text) {
        TextView textView = new TextView(layout.getContext());
        textView.setId(id);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        int padding = (int) (12 * layout.getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        layout.addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected int getLoadingViewId() {
        return LOADING_ID;
    }

    @Override
    protected int getLoadFailViewId() {
        return FAIL_ID;
    }

    @Override
    protected int getLoadEndViewId() {
        return END_ID;
    }
}

/*
 * Load-more footer for the list adapter library; it names the footer layout and the ids of its
 * loading, failed and end views. isLoadEndGone returning true hides the end view once no more data
 * remains.
 */
package com.ixveza.secretmeet.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.ixveza.secretmeet.R;

public final class CustomLoadMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.layout_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }

    @Override
    public boolean isLoadEndGone() {
        return true;
    }
}

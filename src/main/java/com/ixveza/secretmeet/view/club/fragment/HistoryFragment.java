/*
 * Shows a pull-to-refresh list of users for one history category, chosen by an int type passed in
 * through newInstance. The type goes into the fragment arguments, is read once in initView, and is
 * then passed both to the presenter's getHistory calls and to the adapter. Each response comes
 * back through setList, which swaps in the new rows and ends any running refresh animation.
 * Tapping a row opens that user's homepage.
 */
package com.ixveza.secretmeet.view.club.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.BaseMvpFragment;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.presenter.club.HistoryContract;
import com.ixveza.secretmeet.presenter.club.HistoryPresenter;
import com.ixveza.secretmeet.view.club.adapter.HistoryAdapter;
import com.ixveza.secretmeet.view.my.activity.UserHomepageActivity;
import com.ixveza.secretmeet.widget.CustomLoadMoreView;

import java.util.List;

public class HistoryFragment extends BaseMvpFragment<HistoryPresenter> implements HistoryContract.View {

    @BindView(R.id.swiperLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recycleView)
    RecyclerView recyclerView;

    HistoryAdapter historyAdapter;

    /**
     * Holds 0 until initView reads it back from the arguments.
     */
    int type;

    /**
     * Stores type under the "type" key; initView reads it with getArguments(), so a fragment
     * created any other way has no arguments to read.
     */
    public static HistoryFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        HistoryFragment fragment = new HistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();

        type = getArguments().getInt("type");

        swipeRefreshLayout.setColorSchemeResources(R.color.text_5b5aaa_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull re-requests the same type; the spinner is stopped later in setList, not
                // here.
                mPresenter.getHistory(type);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter is given the same type the presenter is asked for.
        historyAdapter = new HistoryAdapter(type);
        historyAdapter.setLoadMoreView(new CustomLoadMoreView());
        // layout_data is shown in place of the rows while the adapter holds no items.
        historyAdapter.setEmptyView(R.layout.layout_data, recyclerView);
        recyclerView.setAdapter(historyAdapter);

        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns null for a position outside the data, and such a tap does
                // nothing.
                UserInfo userInfo = (UserInfo) adapter.getItem(position);
                if (userInfo == null) return;
                // the homepage mode depends on the current user's sex
                if (MyApplication.getInstance().getUserData().getSex() == 2) {
                    // A sex value of 2 opens the homepage in mode 1; any other value uses mode 0.
                    UserHomepageActivity.enterUserHomepageActivity(mActivity, userInfo.getUserId(), 1);
                } else {
                    UserHomepageActivity.enterUserHomepageActivity(mActivity, userInfo.getUserId(), 0);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // The first fetch uses the same call as a refresh, so both paths fill the list through
        // setList.
        mPresenter.getHistory(type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history;
    }

    @Override
    protected HistoryPresenter getPresenter() {
        return new HistoryPresenter();
    }

    @Override
    public void setList(List<UserInfo> list) {
        // setNewData replaces the whole list rather than appending, so each response shows only
        // its own rows.
        historyAdapter.setNewData(list);
        // The check keeps a first load, which never started the spinner, from touching it.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}

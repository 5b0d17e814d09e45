/*
 * Shows a paged list of withdrawal records that the presenter fetches, with pull-to-refresh and
 * load-more on scroll. The first load and load-more both call the presenter's getList, and a
 * refresh first resets its page index to 1. Results come back through onListSuccess, which reads
 * that same page index to decide whether to replace or append rows. Tapping a child view in a row
 * opens a dialog showing that record's failure reason.
 */
package com.ixveza.secretmeet.view.my.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.fragment.BaseMvpFragment;
import com.ixveza.secretmeet.entiy.my.WithdrawData;
import com.ixveza.secretmeet.presenter.my.WithdrawContract;
import com.ixveza.secretmeet.presenter.my.WithdrawPresenter;
import com.ixveza.secretmeet.view.club.dialog.CommonSampleDialogFragment;
import com.ixveza.secretmeet.view.my.adapter.WithdrawAdapter;
import com.ixveza.secretmeet.widget.CustomLoadMoreView;

import java.util.List;

/**
 * desc ：我的提现页面
 */
public class WithdrawFragment extends BaseMvpFragment<WithdrawPresenter> implements WithdrawContract.View {

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    private WithdrawAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_withdraw;
    }

    @Override
    protected void initView() {
        super.initView();

        // The fragment keeps this adapter because onListSuccess writes into the same instance.
        adapter = new WithdrawAdapter();
        recycleView.setLayoutManager(new LinearLayoutManager(mActivity));
        recycleView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.layout_data,recycleView);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.getList();
            }
        },recycleView);

        swipeRefreshLayout.setColorSchemeResources(R.color.text_5b5aaa_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 before fetching makes onListSuccess replace the current rows
                // rather than append to them.
                mPresenter.setPageIndex(1);
                mPresenter.getList();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                WithdrawData item = (WithdrawData) adapter.getItem(position);
                // getItem may give null for a position with no record, and then no dialog is
                // shown.
                if (item==null){
                    return;
                }

                CommonSampleDialogFragment.newInstance(item.getFailReason(), "确定", R.drawable.pink_button_gradient_shape_bg)
                        .show(getChildFragmentManager(), "CommonDialogFragment");

            }
        });

    }

    @Override
    protected void loadData() {
        mPresenter.getList();
    }

    @Override
    protected WithdrawPresenter getPresenter() {
        return new WithdrawPresenter();
    }

    @Override
    public void onListSuccess(List<WithdrawData> list) {
        // Stops the refresh spinner whether the call came from a pull-to-refresh or from
        // load-more.
        if (swipeRefreshLayout.isRefreshing()){
            swipeRefreshLayout.setRefreshing(false);
        }

        // An empty page ends load-more so no further page is requested, and the rows already shown
        // stay as they are.
        if (list.isEmpty()){
            adapter.loadMoreEnd();
        }else {
            // For example, page index 1 replaces all rows with this list, while page 3 appends it
            // below the rows already shown.
            if (mPresenter.getPageIndex() == 1){
                adapter.setNewData(list);
            }else {
                adapter.addData(list);
            }
            adapter.loadMoreComplete();
        }
    }
}

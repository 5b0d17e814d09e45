/*
 * Shows a paged list of diamond detail records with pull-to-refresh and load-more. Every request
 * goes through the presenter's getDiamondDetailList, and the presenter's page index decides how
 * the result is applied: on page 1 the rows replace the list, and on later pages they are
 * appended. Refresh sets the page to 1 first, while load-more calls the same method with the
 * presenter's current page. A failure shows a toast and lets the user retry.
 */
package com.ixveza.secretmeet.view.my.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.fragment.BaseMvpFragment;
import com.ixveza.secretmeet.entiy.my.DiamondDetailListData;
import com.ixveza.secretmeet.presenter.my.MyAccountContract;
import com.ixveza.secretmeet.presenter.my.MyAccountPresenter;
import com.ixveza.secretmeet.view.club.adapter.MyAccountAdapter;
import com.ixveza.secretmeet.widget.CustomLoadMoreView;

import java.util.List;

public class AssetFragment extends BaseMvpFragment<MyAccountPresenter> implements MyAccountContract.View {



    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    private MyAccountAdapter myAccountAdapter;

    @Override
    protected void loadData() {
        mPresenter.getDiamondDetailList();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_asset;
    }

    @Override
    protected MyAccountPresenter getPresenter() {
        return new MyAccountPresenter();
    }


    @Override
    protected void initView() {
        super.initView();
        myAccountAdapter = new MyAccountAdapter(R.layout.item_my_account);
        recycleView.setLayoutManager(new LinearLayoutManager(mActivity));
        recycleView.setAdapter(myAccountAdapter);
        myAccountAdapter.setEmptyView(R.layout.layout_data, recycleView);
        myAccountAdapter.setLoadMoreView(new CustomLoadMoreView());
        myAccountAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.getDiamondDetailList();
            }
        }, recycleView);
        swipeRefreshLayout.setColorSchemeResources(R.color.text_5b5aaa_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the page to 1 makes the success callback replace the rows instead of
                // appending them.
                mPresenter.setPageIndex(1);
                mPresenter.getDiamondDetailList();
            }
        });
    }

    @Override
    public void onLoadDiamondDetailListSuccess(List<DiamondDetailListData> data) {
        if (swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);
        // An empty page ends load-more; on a refresh this also leaves the previous rows in place.
        if (data.isEmpty()) {
            myAccountAdapter.loadMoreEnd();
        } else {
            if (mPresenter.getPageIndex() == 1) {
                myAccountAdapter.setNewData(data);
            } else {
                myAccountAdapter.addData(data);
            }
            // loadMoreComplete re-arms load-more, so the next scroll to the end sends another
            // request.
            myAccountAdapter.loadMoreComplete();
        }

    }

    @Override
    public void onLoadDiamondDetailListFailed(String msg) {
        showToast(msg);
        // Stops the refresh spinner and marks load-more as failed so the user can retry.
        if (swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);
        myAccountAdapter.loadMoreFail();
    }

}

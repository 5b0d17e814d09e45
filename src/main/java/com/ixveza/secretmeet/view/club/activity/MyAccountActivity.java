/*
 * Shows a paged list of diamond detail records in a RecyclerView. initView wires the adapter with
 * an empty view and a load-more listener. initData triggers the first request through
 * onLoadMoreRequested, the same path used for every later page. The presenter answers through the
 * two contract callbacks: a non-empty list is appended and the load-more footer reset, an empty
 * list ends paging, and a failure shows the message and marks the footer as failed.
 */
package com.ixveza.secretmeet.view.club.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.activity.BaseMvpActivity;
import com.ixveza.secretmeet.entiy.my.DiamondDetailListData;
import com.ixveza.secretmeet.presenter.my.MyAccountContract;
import com.ixveza.secretmeet.presenter.my.MyAccountPresenter;
import com.ixveza.secretmeet.utils.TitleBar;
import com.ixveza.secretmeet.view.club.adapter.MyAccountAdapter;
import com.ixveza.secretmeet.widget.CustomLoadMoreView;

import java.util.List;

/**
 * 我的账户界面
 *
 */
public class MyAccountActivity extends BaseMvpActivity<MyAccountPresenter> implements MyAccountContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_my_account)
    RecyclerView rvMyAccount;

    private MyAccountAdapter myAccountAdapter;

    @Override
    protected MyAccountPresenter getPresenter() {
        return new MyAccountPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_account;
    }

    @Override
    protected void onClick() {

    }

    @Override
    protected void initView() {
        super.initView();
        new TitleBar(this).setTitle("我的账户");

        myAccountAdapter = new MyAccountAdapter(R.layout.item_my_account);
        rvMyAccount.setLayoutManager(new LinearLayoutManager(this));
        rvMyAccount.setAdapter(myAccountAdapter);
        myAccountAdapter.setEmptyView(R.layout.layout_data, rvMyAccount);
        myAccountAdapter.setLoadMoreView(new CustomLoadMoreView());
        myAccountAdapter.setOnLoadMoreListener(this, rvMyAccount);
        myAccountAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        // The first page is fetched via the load-more callback, so the initial load and later
        // loads share one request path.
        onLoadMoreRequested();
    }

    @Override
    public void onLoadDiamondDetailListSuccess(List<DiamondDetailListData> data) {
        // An empty result is read as meaning there are no further pages, so the footer switches to
        // its end state and no rows are added.
        if (data.isEmpty()) {
            myAccountAdapter.loadMoreEnd();
        } else {
            myAccountAdapter.addData(data);
            myAccountAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadDiamondDetailListFailed(String msg) {
        showToast(msg);
        myAccountAdapter.loadMoreFail();
    }

    @Override
    public void onLoadMoreRequested() {
        if (mPresenter != null) {
            mPresenter.getDiamondDetailList();
        }
    }
}

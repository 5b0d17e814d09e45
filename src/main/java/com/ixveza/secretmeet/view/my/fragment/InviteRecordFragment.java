/*
 * Shows a paged list of invite records in a RecyclerView and loads each page through the
 * presenter. newInstance stores the record type in the arguments, and initView reads it back and
 * wires up the adapter, the empty view and the load-more listener. loadData and every load-more
 * request call loadInviteRecordList with that type. The presenter answers with
 * onLoadInviteRecordListBack or onLoadInviteRecordListError, and each of these sets the adapter's
 * load-more state.
 */
package com.ixveza.secretmeet.view.my.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.fragment.BaseMvpFragment;
import com.ixveza.secretmeet.presenter.my.InviteRecordContract;
import com.ixveza.secretmeet.presenter.my.InviteRecordPresenter;
import com.ixveza.secretmeet.view.my.adapter.InviteRecordListAdapter;
import com.ixveza.secretmeet.view.my.model.InviteRecordData;
import com.ixveza.secretmeet.widget.CustomLoadMoreView;

import java.util.List;

public class InviteRecordFragment extends BaseMvpFragment<InviteRecordPresenter> implements InviteRecordContract.View, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.rv_invite_record_list)
    RecyclerView rvInviteRecordList;

    private InviteRecordListAdapter recordListAdapter;
    private int type;


    public static InviteRecordFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        InviteRecordFragment fragment = new InviteRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected InviteRecordPresenter getPresenter() {
        return new InviteRecordPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        // Falls back to 1 when the key is absent; getArguments() returns null unless arguments
        // were set, as newInstance does.
        type = getArguments().getInt("type", 1);

        recordListAdapter = new InviteRecordListAdapter();
        recordListAdapter.setLoadMoreView(new CustomLoadMoreView());
        rvInviteRecordList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvInviteRecordList.setAdapter(recordListAdapter);
        recordListAdapter.setEmptyView(R.layout.layout_data, rvInviteRecordList);
        recordListAdapter.setOnLoadMoreListener(this, rvInviteRecordList);
    }

    @Override
    protected void loadData() {
        // The first load takes the same path as a load-more request triggered by scrolling.
        onLoadMoreRequested();
    }

    @Override
    public void onLoadInviteRecordListBack(List<InviteRecordData> recordDataList) {
        // An empty page calls loadMoreEnd, so the adapter stops asking for further pages. A page
        // with records is appended after the existing rows.
        if (recordDataList.isEmpty()) {
            recordListAdapter.loadMoreEnd();
        } else {
            recordListAdapter.addData(recordDataList);
            recordListAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadInviteRecordListError() {
        recordListAdapter.loadMoreFail();
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadInviteRecordList(type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invite_record_list;
    }
}

/*
 * Shows a member list indexed by letter, with a letter side bar, pull-to-refresh and taps that
 * open a member's homepage. Data is requested in initView rather than loadData, and every response
 * arrives in setList. The first response builds the adapter, layout manager and listeners, and
 * later responses refresh that same adapter. The presenter sends the side bar's letters separately
 * through updateLetterList, and touching a letter scrolls to the first row filed under it.
 */
package com.ixveza.secretmeet.view.club.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.fragment.BaseMvpFragment;
import com.ixveza.secretmeet.contact.model.SortAdapter;
import com.ixveza.secretmeet.entiy.club.MemberData;
import com.ixveza.secretmeet.presenter.club.IntimacyContract;
import com.ixveza.secretmeet.presenter.club.IntimacyPresenter;
import com.ixveza.secretmeet.view.my.activity.UserHomepageActivity;
import com.ixveza.secretmeet.widget.SideBar;

import java.util.List;

public class IntimacyFragment extends BaseMvpFragment<IntimacyPresenter> implements IntimacyContract.View, SideBar.OnTouchingLetterChangedListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recycle_contact)
    RecyclerView contactRecycleView;
    @BindView(R.id.side_bar)
    SideBar sideBar;
    @BindView(R.id.tv_current_select_letter)
    TextView tvCurrentSelectLetter;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    /**
     * Never changed in this class, so the first load and every refresh both ask for page 1.
     */
    private int page = 1;

    private SortAdapter sortAdapter;
    /**
     * Holds the list from the most recent setList call, the same object that is handed to the
     * adapter.
     */
    private List<MemberData> memberData;

    @Override
    protected void initView() {
        super.initView();
        sideBar.setTextView(tvCurrentSelectLetter);

        swipeLayout.setColorSchemeResources(R.color.text_5b5aaa_color);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getList(page);
            }
        });

        // The first request is made here, which is why loadData is empty; no adapter exists until
        // the reply reaches setList.
        mPresenter.getList(page);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_intimacy;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected IntimacyPresenter getPresenter() {
        return new IntimacyPresenter();
    }

    @Override
    public void updateLetterList(String[] letterList) {
        sideBar.setLetterIndexList(letterList);
    }

    @Override
    public void setList(List<MemberData> list) {
        // Ends a pull-to-refresh before the rows change; a first load never started the spinner.
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        this.memberData = list;
        if (sortAdapter != null) {
            // On later responses refreshData is given the list first, then setNewData swaps the
            // rows in.
            sortAdapter.refreshData(list);
            sortAdapter.setNewData(memberData);
        } else {
            // The first response builds everything; the side bar listener is registered only here,
            // after sortAdapter exists, so a letter touch cannot reach a null adapter.
            sortAdapter = new SortAdapter(list, 1);
            LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            contactRecycleView.setLayoutManager(manager);
            sortAdapter.setEmptyView(R.layout.layout_data, contactRecycleView);
            contactRecycleView.setAdapter(sortAdapter);
            sideBar.setOnTouchingLetterChangedListener(this);
            sortAdapter.setOnItemClickListener(this);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A null item, as for a position outside the data, is ignored.
        MemberData memberData = (MemberData) adapter.getItem(position);
        if (memberData != null) {
            UserHomepageActivity.enterUserHomepageActivity(getActivity(), memberData.getUserId());
        }
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        //该字母首次出现的位置
        int position = sortAdapter.getPositionForSection(s.charAt(0));
        // -1 means no row is filed under this letter, so the list stays put; otherwise offset 0
        // puts the row at the very top, e.g. if the first "C" row is at position 7, row 7 becomes
        // the top row.
        if (position != -1) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) contactRecycleView.getLayoutManager();
            if (layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(position, 0);
            }
        }
    }

}

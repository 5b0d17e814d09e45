/*
 * Shows one list of gift templates as swipeable pages of up to eight gifts, with a row of dots
 * that marks the visible page. initView reads the list that newInstance stored in the arguments.
 * initAdapter then preselects the first gift, splits the list into pages, sets up a snapping
 * horizontal pager, and ties it to the dot row through a scroll listener. The chosen gift is kept
 * in currentGiftData and handed to the parent GiftCollectionDialogFragment when the user picks a
 * gift and again on every resume, so this fragment must be hosted as a child of that dialog
 * fragment.
 */
package com.ixveza.secretmeet.view.main.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.fragment.BaseFragment;
import com.ixveza.secretmeet.entiy.club.GiftTemplateData;
import com.ixveza.secretmeet.view.microphone.DotAdapter;
import com.ixveza.secretmeet.view.microphone.GiftAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GiftCollectionItemFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.recycler_view_dot)
    RecyclerView recyclerViewDot;
    private List<GiftTemplateData> mParam1;
    /**
     * Index of the page last reported by the scroll listener; it starts at 0, matching
     * DotAdapter's initial choosePosition.
     */
    private int currentPage;
    /**
     * Gift currently chosen; it stays null when the list is empty or no arguments were set, and
     * then onResume hands null to the parent.
     */
    private GiftTemplateData currentGiftData;


    public static GiftCollectionItemFragment newInstance(List<GiftTemplateData> param1) {
        GiftCollectionItemFragment fragment = new GiftCollectionItemFragment();
        Bundle args = new Bundle();
        // The list is cast to Serializable, so the caller must pass a serializable List
        // implementation such as ArrayList, or this cast throws ClassCastException.
        args.putSerializable(ARG_PARAM1, (Serializable) param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_gift_collection;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            // Without arguments nothing below runs, so both RecyclerViews are left without
            // adapters and mParam1 stays null.
            mParam1 = (List<GiftTemplateData>) getArguments().getSerializable(ARG_PARAM1);
            initAdapter(mParam1);
        }
    }

    private void initAdapter(List<GiftTemplateData> mp) {
        if (mp.size() > 0) {
            // The first gift is flagged before paging so the first page renders with a visible
            // selection that matches currentGiftData.
            mp.get(0).setChoose(true);
            currentGiftData = mp.get(0);
        }
        // 每页 8 个礼物
        List<List<GiftTemplateData>> dataList = new ArrayList<>();
        List<GiftTemplateData> data = null;
        // Each gift joins the open page, and a page is closed as soon as it holds 8. For example,
        // 19 gifts give pages of 8, 8 and 3, while exactly 16 give two pages and leave an empty
        // open page, which the check below drops.
        for (GiftTemplateData giftTemplateData : mp) {
            if (data == null) {
                data = new ArrayList<>();
            }
            if (data.size() != 8) {
                data.add(giftTemplateData);
            }
            if (data.size() == 8) {
                dataList.add(data);
                data = new ArrayList<>();
            }
        }
        // Adds the last partial page; data is null only when the list was empty, and then dataList
        // stays empty and no dots are made.
        if (data != null && data.size() != 0) {
            dataList.add(data);
        }
        GiftAdapter giftAdapter = new GiftAdapter(dataList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setItemAnimator(null);
        recycleView.setAdapter(giftAdapter);
        // Snapping makes every swipe settle on a single page, so the first visible position equals
        // the page index that the dots use.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(recycleView);
        giftAdapter.setOnChooseGift(new GiftAdapter.GiftChooseListen() {
            @Override
            public void chooseGift(GiftTemplateData giftTemplateData) {
                currentGiftData = giftTemplateData;
                // The cast assumes the parent is a GiftCollectionDialogFragment; any other parent
                // throws ClassCastException.
                GiftCollectionDialogFragment parentFragment = (GiftCollectionDialogFragment) getParentFragment();
                parentFragment.setGiftData(giftTemplateData);
            }
        });
        // One dot per page, valued 0 to n-1, which DotAdapter compares with its choosePosition.
        List<Integer> dots = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            dots.add(i);
        }
        DotAdapter dotAdapter = new DotAdapter(dots);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewDot.setLayoutManager(manager);
        recyclerViewDot.setAdapter(dotAdapter);
        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // While dragging, this can still be the page being left; the dots are rebound only
                // when the index changes, not on every scroll step.
                int position = linearLayoutManager.findFirstVisibleItemPosition();
                if (currentPage != position) {
                    currentPage = position;
                    dotAdapter.setChoosePosition(currentPage);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pager resumes only the page on screen: its chosen gift is the one sent, the first
        // page's preselected gift included.
        ((GiftCollectionDialogFragment) getParentFragment()).setGiftData(currentGiftData);
    }

    /**
     * Returns the gift preselected by initAdapter or the latest one passed to chooseGift.
     */
    public GiftTemplateData getCurrentGiftData() {
        return currentGiftData;
    }
}

/*
 * Shows one gift collection as two horizontally paged gift lists, with two tab labels that follow
 * the page. initView reads the GiftCollectionDetailBean argument and builds the pager. Tab clicks
 * scroll to a page, and a scroll listener keeps currentPage and the tab backgrounds in step with
 * the page on screen. Tapping a gift opens a centered dialog with its image, name and diamond
 * price.
 */
package com.ixveza.secretmeet.view.my.fragment;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.fragment.BaseFragment;
import com.ixveza.secretmeet.entiy.club.GiftCollectionDetailBean;
import com.ixveza.secretmeet.entiy.club.GiftTemplateData;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.view.my.adapter.GiftBookAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物图鉴详情
 */
public class GiftBookItemFragment extends BaseFragment{

    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.tv_gift_book_unlock)
    TextView tvGiftBookUnlock;
    @BindView(R.id.tv_gift_book_lock)
    TextView tvGiftBookLock;
    /**
     * Index of the page the tabs currently mark, 0 or 1; it starts at 0, matching the first tab
     * highlight.
     */
    private int currentPage;
    private GiftCollectionDetailBean mParam1;

    public GiftBookItemFragment() { }

    public static GiftBookItemFragment newInstance(GiftCollectionDetailBean param1) {
        GiftBookItemFragment fragment = new GiftBookItemFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
        mParam1 = (GiftCollectionDetailBean) getArguments().getSerializable(ARG_PARAM1);
        // Starts on page 0, so tvGiftBookUnlock is highlighted first.
        setTabChoose(tvGiftBookUnlock, true);
        setTabChoose(tvGiftBookLock, false);
        initAdapter(mParam1);

        tvGiftBookUnlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks on the tab already marked are ignored; currentPage is set before
                // scrolling, so the listener sees no change when the target page arrives.
                if (currentPage != 0) {
                    currentPage = 0;
                    scrollToPosition(0);
                    setTabChoose(tvGiftBookUnlock, true);
                    setTabChoose(tvGiftBookLock, false);
                }
            }
        });
        tvGiftBookLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentPage != 1) {
                    currentPage = 1;
                    scrollToPosition(1);
                    setTabChoose(tvGiftBookUnlock, false);
                    setTabChoose(tvGiftBookLock, true);
                }
            }
        });
        }
    }

    private void initAdapter(GiftCollectionDetailBean todayGifts) {
        // Page 0 holds getLockedList and page 1 getUnlockedList, the indexes the tabs and
        // currentPage use.
        List<List<GiftTemplateData>> templateData = new ArrayList<>();
        templateData.add(todayGifts.getLockedList());
        templateData.add(todayGifts.getUnlockedList());
        GiftBookAdapter adapter = new GiftBookAdapter(templateData);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleView.setLayoutManager(layoutManager);
        recycleView.setAdapter(adapter);
        // PagerSnapHelper makes each swipe settle on one whole page.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(recycleView);
        adapter.setOnChooseGift(new GiftBookAdapter.GiftChooseListen() {
            @Override
            public void chooseGift(GiftTemplateData giftTemplateData) {
                giftDialog(giftTemplateData);
            }
        });
        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The tabs follow the leftmost visible page, so during a swipe from page 0 to 1
                // the highlight switches only once page 0 has fully left the screen.
                int position = layoutManager.findFirstVisibleItemPosition();
                if (currentPage != position) {
                    currentPage = position;
                    setTabChoose(tvGiftBookUnlock, position == 0);
                    setTabChoose(tvGiftBookLock, position == 1);
                }
            }
        });
    }

    public void setTabChoose(TextView textView, boolean isChoose) {
        // The chosen tab gets the ch_bg_gift_book_lock background and the other gets
        // ch_bg_gift_book_unlock, whichever tab it is.
        textView.setBackgroundResource(isChoose ?R.drawable.ch_bg_gift_book_lock : R.drawable.ch_bg_gift_book_unlock);
    }

    @Override
    protected void loadData() {
    }
    private void scrollToPosition(int position) {
        RecyclerView.LayoutManager layoutManager = recycleView.getLayoutManager();
        // Smooth scrolling moves through the pages, so the scroll listener runs on the way.
        layoutManager.smoothScrollToPosition(recycleView, new RecyclerView.State(), position);
    }
    private void giftDialog(GiftTemplateData gift) {
        AlertDialog dialog = new AlertDialog.Builder(mActivity).create();
        // A ColorDrawable with no color is transparent, so only the dialog layout's own background
        // shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        // The content is set after show(), replacing the layout AlertDialog installs when shown,
        // and the window is then widened to the full display width.
        window.setContentView(R.layout.dialog_user_gift);
        window.setLayout(window.getContext().getResources().getDisplayMetrics().widthPixels, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        ImageView ivGift = window.findViewById(R.id.iv_gift);
        TextView tvName = window.findViewById(R.id.tv_name);
        TextView tvPrice = window.findViewById(R.id.tv_price);
        ImageView imgClose = window.findViewById(R.id.iv_close);
        imgClose.setOnClickListener(v -> dialog.dismiss());
        // isLock 1 shows the gift's logo; any other value shows its shadow logo.
        if (gift.getIsLock() == 1) {
            GlideUtils.showImage(ivGift, gift.getLogo());
        } else {
            GlideUtils.showImage(ivGift, gift.getShadowLogo());
        }
        tvName.setText(gift.getName());
        // The price is shown as the bare diamond number.
        tvPrice.setText(String.valueOf(gift.getDiamond()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_gift_book;
    }
}

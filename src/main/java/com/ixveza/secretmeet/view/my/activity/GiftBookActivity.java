/*
 * Shows the signed-in user's gift book: a header with avatar, nickname and sent, received and
 * unlocked-of-total counts, above a row of collection tabs paired one-to-one with pages of a
 * NoScrollViewPager. initData fills the header from the cached user data in MyApplication and asks
 * GiftMapPresenter for the user's collections, whose answers come back through the
 * GiftMapContract.View callbacks. onGiftMapSuccess overwrites the header counts.
 * onGiftCollectionSuccess builds one tab and one GiftBookItemFragment per collection in the same
 * order, so tab index i always names page i. A tab click and a page change both restyle every tab
 * with the same highlight rule and agree on the current pager item.
 */
package com.ixveza.secretmeet.view.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.activity.BaseMvpActivity;
import com.ixveza.secretmeet.entiy.club.GiftCollectionDetailBean;
import com.ixveza.secretmeet.entiy.my.GiftListBean;
import com.ixveza.secretmeet.presenter.my.GiftMapContract;
import com.ixveza.secretmeet.presenter.my.GiftMapPresenter;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.view.my.adapter.GiftBookPagerAdapter;
import com.ixveza.secretmeet.view.my.fragment.GiftBookItemFragment;
import com.ixveza.secretmeet.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class GiftBookActivity extends BaseMvpActivity<GiftMapPresenter> implements GiftMapContract.View {

    @BindView(R.id.iv_gift_book_avatar)
    ImageView ivGiftBookAvatar;
    @BindView(R.id.tv_gift_book_name)
    TextView tvGiftBookName;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rl_btn_back)
    LinearLayout rlBtnBack;
    @BindView(R.id.layout_gift_book_tab)
    LinearLayout layoutGiftBookTab;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tv_gift_book_send)
    TextView tvGiftBookSend;
    @BindView(R.id.tv_gift_book_receive)
    TextView tvGiftBookReceive;
    @BindView(R.id.tv_gift_book_total)
    TextView tvGiftBookTotal;

    private GiftBookPagerAdapter giftBookPagerAdapter;

    /**
     * Opens this screen from activity and passes type as an Intent extra under the key "type".
     */
    public static void enterGiftBookActivity(Activity activity, String type) {
        Intent intent = new Intent(activity, GiftBookActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected GiftMapPresenter getPresenter() {
        return new GiftMapPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_book;
    }

    @Override
    protected void initData() {
        CommonUtil.setDarkFullScreen(this);
        // The window is made full-screen, so the title bar is pushed down by the status-bar height
        // in pixels to keep it from sitting under the status bar.
        int statusHeight = CommonUtil.getStatusHeightPx(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlTitle.getLayoutParams();
        layoutParams.setMargins(0, statusHeight, 0, 0);
        rlTitle.setLayoutParams(layoutParams);

        rlBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The header is filled from the cached user data first, so the screen shows values before
        // any network answer; onGiftMapSuccess may later replace the three counts.
        GlideUtils.showImage(ivGiftBookAvatar, MyApplication.getInstance().getUserData().getAvatar());
        tvGiftBookName.setText(MyApplication.getInstance().getUserData().getNickname());
        mPresenter.getGiftDetailCollection(MyApplication.getInstance().getUserData().getUserId());
        tvGiftBookSend.setText(String.valueOf(MyApplication.getInstance().getUserData().getGiftGivenCount()));
        tvGiftBookReceive.setText(String.valueOf(MyApplication.getInstance().getUserData().getGiftReceivedCount()));
        // Shown as locked over total, e.g. 3 locked of 10 gives "3/10".
        tvGiftBookTotal.setText(String.format("%s/%s", MyApplication.getInstance().getUserData().getLockedGiftCount(), MyApplication.getInstance().getUserData().getTotalGiftCount()));

    }

    @Override
    protected void onClick() {

    }

    @Override
    public void onGiftMapSuccess(GiftListBean giftListBean) {
        // Replaces the header counts with the server's numbers; the total is the size of the gift
        // temp list, so a lock count of 2 with 8 entries shows "2/8".
        tvGiftBookSend.setText(String.valueOf(giftListBean.getTotalSendCount()));
        tvGiftBookReceive.setText(String.valueOf(giftListBean.getTotalReceiveCount()));
        tvGiftBookTotal.setText(String.format("%s/%s", giftListBean.getLockCount(), giftListBean.getGiftTempList().size()));
    }

    @Override
    public void onGiftCollectionSuccess(List<GiftCollectionDetailBean> dataList) {
        // Tabs are added first and in list order, so the tab at index i and the fragment at index
        // i describe the same collection.
        addCollectionTab(dataList);
        List<GiftBookItemFragment> giftBookItemFragmentList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            giftBookItemFragmentList.add(GiftBookItemFragment.newInstance(dataList.get(i)));
        }
        // With this behavior only the visible page's fragment is resumed; the other pages go no
        // further than started.
        giftBookPagerAdapter = new GiftBookPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
                giftBookItemFragmentList);
        viewPager.setAdapter(giftBookPagerAdapter);
        // Swipes and programmatic page moves both highlight the matching tab through
        // setCurrentTab.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Keeps every collection page alive instead of recreating it when it moves away from the
        // visible page.
        viewPager.setOffscreenPageLimit(dataList.size());
    }


    /**
     * Inflates one item_gift_book_title row per collection into layoutGiftBookTab. The row must
     * hold the name TextView at child 0 and the locked/total TextView at child 1, because both tab
     * handlers read them by position. A null list gives no tabs.
     */
    private void addCollectionTab(List<GiftCollectionDetailBean> dataList) {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        for (int i = 0; i < dataList.size(); i++) {
            GiftCollectionDetailBean detailBean = dataList.get(i);
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this)
                    .inflate(R.layout.item_gift_book_title, layoutGiftBookTab, false);
            TextView tvGiftTypeName = (TextView) linearLayout.getChildAt(0);
            TextView tvGiftTypeUnlock = (TextView) linearLayout.getChildAt(1);
            tvGiftTypeName.setText(detailBean.getCollectionName());
            tvGiftTypeUnlock.setText(String.format("%s/%s", detailBean.getLockedGiftCount(), detailBean.getTotalGiftCount()));
            // The pager starts on page 0, so only the first tab gets the highlighted style here;
            // the rest keep the layout's default look until a handler restyles them.
            if (i == 0) {
                tvGiftTypeName.setBackgroundResource(R.drawable.bg_gift_book_tab_type_h);
                tvGiftTypeName.setTextColor(Color.parseColor("#FFFFFF"));
                tvGiftTypeUnlock.setTextColor(Color.parseColor("#FFFFFF"));
            }
            linearLayout.setOnClickListener(itemOnClick);
            layoutGiftBookTab.addView(linearLayout);
        }
    }


    /**
     * Restyles every tab: the clicked row gets the highlighted background and fully white texts,
     * every other row the normal background with its count text in white at 0x99 alpha. It then
     * moves the pager to the clicked index, which fires onPageSelected and so setCurrentTab.
     */
    private View.OnClickListener itemOnClick = v -> {
        for (int i = 0; i < layoutGiftBookTab.getChildCount(); i++) {
            View view = layoutGiftBookTab.getChildAt(i);
            LinearLayout linearLayout = (LinearLayout) view;
            TextView tvGiftTypeName = (TextView) linearLayout.getChildAt(0);
            TextView tvGiftTypeUnlock = (TextView) linearLayout.getChildAt(1);
            if (view == v) {
                tvGiftTypeName.setBackgroundResource(R.drawable.bg_gift_book_tab_type_h);
                tvGiftTypeName.setTextColor(Color.parseColor("#FFFFFF"));
                tvGiftTypeUnlock.setTextColor(Color.parseColor("#FFFFFF"));
                // Skips the move when the clicked tab's page is already showing.
                if (viewPager.getCurrentItem() != i) {
                    viewPager.setCurrentItem(i);
                }
            } else {
                tvGiftTypeName.setBackgroundResource(R.drawable.bg_gift_book_tab_type);
                tvGiftTypeName.setTextColor(Color.parseColor("#FFFFFF"));
                tvGiftTypeUnlock.setTextColor(Color.parseColor("#99FFFFFF"));
            }
        }
    };


    /**
     * Applies the same highlight rule as itemOnClick, but keyed by page index; it runs when the
     * pager reports a newly selected page.
     */
    private void setCurrentTab(int position) {
        for (int i = 0; i < layoutGiftBookTab.getChildCount(); i++) {
            LinearLayout linearLayout = (LinearLayout) layoutGiftBookTab.getChildAt(i);
            TextView tvGiftTypeName = (TextView) linearLayout.getChildAt(0);
            TextView tvGiftTypeUnlock = (TextView) linearLayout.getChildAt(1);
            if (position == i) {
                tvGiftTypeName.setBackgroundResource(R.drawable.bg_gift_book_tab_type_h);
                tvGiftTypeName.setTextColor(Color.parseColor("#FFFFFF"));
                tvGiftTypeUnlock.setTextColor(Color.parseColor("#FFFFFF"));
                // Called from onPageSelected, so the pager is normally already at position; the
                // check avoids a redundant setCurrentItem that would re-enter this path.
                if (viewPager.getCurrentItem() != i) {
                    viewPager.setCurrentItem(i);
                }
            } else {
                tvGiftTypeName.setBackgroundResource(R.drawable.bg_gift_book_tab_type);
                tvGiftTypeName.setTextColor(Color.parseColor("#FFFFFF"));
                tvGiftTypeUnlock.setTextColor(Color.parseColor("#99FFFFFF"));
            }
        }
    }
}

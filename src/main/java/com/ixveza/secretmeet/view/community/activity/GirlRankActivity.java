/*
 * Shows four ranking pages in a NoScrollViewPager, with a row of four text tabs: voice (0), gift
 * (1), chat (2) and week (3). initData places the title bar below the status bar, requests the
 * rank data and wires the top-right award button. When onList delivers the data, initViewPager
 * builds the pages and wires the tabs. currentIndex is shared state: tab clicks and page changes
 * write it, and the award dialog and getChildCurrentIndex read it. setTabUI restyles all four tabs
 * on every page selection.
 */
package com.ixveza.secretmeet.view.community.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.activity.BaseMvpActivity;
import com.ixveza.secretmeet.easemob.order.IncomeBean;
import com.ixveza.secretmeet.entiy.VersionData;
import com.ixveza.secretmeet.entiy.community.YesterdayRankData;
import com.ixveza.secretmeet.presenter.community.IncomeRankContract;
import com.ixveza.secretmeet.presenter.community.IncomeRankPresenter;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.view.club.dialog.CommonSampleDialogFragment;
import com.ixveza.secretmeet.view.community.adapter.IncomeTotalViewPager;
import com.ixveza.secretmeet.view.community.fragment.IncomeTotalFragment;
import com.ixveza.secretmeet.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 女神榜
 */
public class GirlRankActivity extends BaseMvpActivity<IncomeRankPresenter> implements IncomeRankContract.View {

    @BindView(R.id.tv_rank_week)
    TextView tvRankWeek;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.iv_rank_bg)
    ImageView ivRankBg;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.tv_rank_chat)
    TextView tvRankChat;
    @BindView(R.id.tv_rank_voice)
    TextView tvRankVoice;
    @BindView(R.id.tv_rank_gift)
    TextView tvRankGift;

    /**
     * The pages are also kept one by one so that getChildCurrentIndex can query a specific page.
     * All of them stay null until onList has run.
     */
    private List<IncomeTotalFragment> fragmentList;
    private IncomeTotalFragment fragmentList1;
    private IncomeTotalFragment fragmentList2;
    private IncomeTotalFragment fragmentList3;
    private IncomeTotalFragment fragmentList4;
    private int tabSelectedColor;
    private int tabDefaultColor;
    /**
     * Selected page, 0 to 3, in the same order as the tabs and the award texts. It is 0 until a
     * tab or page change sets it.
     */
    private int currentIndex;
    /**
     * Pixel sizes, applied later with COMPLEX_UNIT_PX so they are not scaled a second time.
     */
    int tabSelectedSize;
    int tabDefaultSize;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_girl_rank;
    }

    @Override
    protected void onClick() {

    }

    @Override
    protected void initData() {
        tabSelectedSize = getResources().getDimensionPixelSize(R.dimen.dimen_16);
        tabDefaultSize = getResources().getDimensionPixelSize(R.dimen.dimen_14);
        // Selected tabs are opaque white. The others use the same white with alpha byte CC, so
        // they look slightly faded.
        tabSelectedColor = Color.parseColor("#FFFFFF");
        tabDefaultColor = Color.parseColor("#CCFFFFFF");
        // The screen draws under the status bar, so the title bar gets a top margin equal to the
        // status bar height and a fixed height from dimen_44.
        CommonUtil.setDarkFullScreen(this);
        int statusHeight = CommonUtil.getStatusHeightPx(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelOffset(R.dimen.dimen_44));
        params.setMargins(0,statusHeight,0,0);
        title.setLayoutParams(params);
        // The pager is not built here but in onList, once the rank result arrives.
        mPresenter.getTotalRank();
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog text follows the page showing at click time. For example, on the week
                // tab currentIndex is 3, none of the first three tests match, and the week award
                // text is shown.
                int currentIndex = GirlRankActivity.this.currentIndex;
                VersionData versionData = MyApplication.getInstance().getVersionData();
                // Without version data, the button does nothing.
                if (versionData != null) {
                    String content = currentIndex == 0 ? versionData.getDayVoiceAwardDes() :
                            currentIndex == 1 ? versionData.getDayGiftAwardDes() :
                            currentIndex == 2 ? versionData.getDayTalkAwardDes() : versionData.getWeekAwardDes();
                    CommonSampleDialogFragment.newInstance(content,"确定", R.drawable.pink_button_gradient_shape_bg)
                            .show(getSupportFragmentManager(),"CommonDialogFragment");
                }
            }
        });
    }


    @Override
    protected IncomeRankPresenter getPresenter() {
        return new IncomeRankPresenter();
    }

    @Override
    public void onList(YesterdayRankData data) {
        initViewPager(data);
    }

    @Override
    public void onIncomeSuccess(IncomeBean data) {

    }

    /**
     * All four pages get the same data object and differ only by the string "1" to "4", which
     * matches tab positions 0 to 3.
     */
    private void initViewPager(YesterdayRankData data) {
        fragmentList = new ArrayList<>();
        fragmentList1 = IncomeTotalFragment.newInstance(data,"1");
        fragmentList.add(fragmentList1);
        fragmentList2 = IncomeTotalFragment.newInstance(data,"2");
        fragmentList.add(fragmentList2);
        fragmentList3 = IncomeTotalFragment.newInstance(data,"3");
        fragmentList.add(fragmentList3);
        fragmentList4 = IncomeTotalFragment.newInstance(data,"4");
        fragmentList.add(fragmentList4);
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT moves only the visible page to resumed; the other
        // pages stay started.
        IncomeTotalViewPager adapter = new IncomeTotalViewPager(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,fragmentList);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentIndex in sync however the page changed.
                GirlRankActivity.this.currentIndex = position;
                // For any position from 0 to 3 exactly one test is true, so one tab gets the
                // selected style and the other three get the default.
                setTabUI(tvRankVoice,position == 0);
                setTabUI(tvRankGift,position == 1);
                setTabUI(tvRankChat,position == 2);
                setTabUI(tvRankWeek,position == 3);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tvRankVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // currentIndex is set before setCurrentItem because ViewPager fires no selection
                // callback when this page is already showing.
                currentIndex = 0;
                viewPager.setCurrentItem(0);
            }
        });
        tvRankGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentIndex = 1;
                viewPager.setCurrentItem(1);
            }
        });
        tvRankChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentIndex = 2;
                viewPager.setCurrentItem(2);
            }
        });
        tvRankWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentIndex = 3;
                viewPager.setCurrentItem(3);
            }
        });
    }


    /**
     * The back arrow closes the screen. The generated binding wires its click.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    private void setTabUI(TextView tab, boolean selected) {
        // A selected tab gets tabSelectedSize, bold, full white and the underline drawable at the
        // bottom. An unselected tab gets resId 0, which removes any bottom drawable.
        float size = selected ? tabSelectedSize : tabDefaultSize;
        int color = selected ? tabSelectedColor : tabDefaultColor;
        int resId = selected ? R.drawable.shape_white_tab_underline : 0;
        if (selected) {
            tab.setTypeface(null, Typeface.BOLD);
        } else {
            tab.setTypeface(null, Typeface.NORMAL);
        }
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX,size);
        tab.setTextColor(color);
        tab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, resId);
    }

    /**
     * Returns the first page's inner index when page 0 is selected and the second page's for any
     * other page. It returns 0 while the needed page has not been created.
     */
    public int getChildCurrentIndex() {
        if (currentIndex == 0) {
            if (fragmentList1 != null) {
                return fragmentList1.getCurrentIndex();
            }
        } else {
            if (fragmentList2 != null) {
                return fragmentList2.getCurrentIndex();
            }
        }
        return 0;
    }

}

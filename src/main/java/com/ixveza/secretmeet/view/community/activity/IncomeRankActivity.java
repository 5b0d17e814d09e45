/*
 * Shows four ranking lists taken from YesterdayRankData as pages of a NoScrollViewPager, with a
 * row of four text tabs. initData places the title bar below the status bar, requests the data
 * from IncomeRankPresenter and wires an award-description dialog. onList then builds one
 * IncomeRankFragment per list, giving each its position and an award configuration parsed from
 * application content. currentIndex holds the selected page: tab clicks and page changes write it,
 * and the dialog reads it. setTabUI restyles the four tabs on each selection.
 */
package com.ixveza.secretmeet.view.community.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.activity.BaseMvpActivity;
import com.ixveza.secretmeet.easemob.order.IncomeBean;
import com.ixveza.secretmeet.entiy.VersionData;
import com.ixveza.secretmeet.entiy.community.YesterdayRankData;
import com.ixveza.secretmeet.entiy.rank.RankAwardBean;
import com.ixveza.secretmeet.presenter.community.IncomeRankContract;
import com.ixveza.secretmeet.presenter.community.IncomeRankPresenter;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.view.club.dialog.CommonSampleDialogFragment;
import com.ixveza.secretmeet.view.community.adapter.IncomeRankViewPager;
import com.ixveza.secretmeet.view.community.fragment.IncomeRankFragment;
import com.ixveza.secretmeet.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class IncomeRankActivity extends BaseMvpActivity<IncomeRankPresenter> implements IncomeRankContract.View {
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.tv_rank_week)
    TextView tvRankWeek;
    @BindView(R.id.layout_tab)
    LinearLayout layoutTab;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tv_rank_voice)
    TextView tvRankVoice;
    @BindView(R.id.tv_rank_chat)
    TextView tvRankChat;
    @BindView(R.id.tv_rank_gift)
    TextView tvRankGift;
    @BindView(R.id.iv_rank_bg)
    ImageView ivRankBg;

    /**
     * Holds the four pages in tab order; the pager adapter is built from this list.
     */
    private List<IncomeRankFragment> fragmentList;
    private int tabSelectedColor;
    private int tabDefaultColor;
    /**
     * Selected page: 0 voice, 1 gift, 2 chat, 3 week. It stays 0 until a tab or page change sets
     * it.
     */
    private int currentIndex;
    /**
     * Pixel text sizes, read from dimen_16 and dimen_14 and applied with COMPLEX_UNIT_PX.
     */
    int tabSelectedSize;
    int tabDefaultSize;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_income_rank;
    }

    @Override
    protected void onClick() {

    }

    @Override
    protected void initData() {
        tabSelectedSize = getResources().getDimensionPixelSize(R.dimen.dimen_16);
        tabDefaultSize = getResources().getDimensionPixelSize(R.dimen.dimen_14);
        // Selected tabs are opaque white. The others use white with alpha byte CC.
        tabSelectedColor = Color.parseColor("#FFFFFF");
        tabDefaultColor = Color.parseColor("#CCFFFFFF");
        CommonUtil.setDarkFullScreen(this);
        // The screen draws under the status bar, so the title bar is pushed down by the status bar
        // height and given a fixed height from dimen_44.
        int statusHeight = CommonUtil.getStatusHeightPx(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelOffset(R.dimen.dimen_44));
        params.setMargins(0,statusHeight,0,0);
        title.setLayoutParams(params);
        // Only the request is made here; the pages are created in onList when the data arrives.
        mPresenter.getTotalRank();
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog follows the page showing at click time. For example, on the chat tab
                // currentIndex is 2, so the third test picks the talk award text.
                int currentIndex = IncomeRankActivity.this.currentIndex;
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

    private void initViewPager(YesterdayRankData data) {
        // The award settings come as JSON text. If parsing throws, the error is logged and an
        // empty RankAwardBean is used, so the pages are still built.
        String targetContentByType = MyApplication.getInstance().getTargetContentByType(14);
        RankAwardBean rankAwardBean = null;
        try {
            Gson gson = new Gson();
            rankAwardBean = gson.fromJson(targetContentByType, RankAwardBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            rankAwardBean = new RankAwardBean();
        }
        fragmentList = new ArrayList<>();
        // Page order must match the tab indices: position 1, reached from the gift tab, shows the
        // charm list. Each page also gets its own index and the same award object.
        fragmentList.add(IncomeRankFragment.newInstance(data.getYesterdayVoiceRankList(),0, rankAwardBean));
        fragmentList.add(IncomeRankFragment.newInstance(data.getYesterdayCharmRankList(),1,rankAwardBean));
        fragmentList.add(IncomeRankFragment.newInstance(data.getYesterdayTalkativeRankList(),2,rankAwardBean));
        fragmentList.add(IncomeRankFragment.newInstance(data.getLastWeekRankList(),3,rankAwardBean));
        // Only the visible page is moved to resumed; the others stay started.
        IncomeRankViewPager adapter = new IncomeRankViewPager(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,fragmentList);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentIndex in step with the page, whether a tab click or the pager
                // changed it.
                IncomeRankActivity.this.currentIndex = position;
                // For any position from 0 to 3 exactly one test is true, so one tab is highlighted
                // and the other three reset.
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
                // currentIndex is set here as well, because setCurrentItem fires no selection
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
        // For a selected tab: larger size, bold, full white and an underline drawn as the bottom
        // compound drawable. For an unselected tab, resId 0 removes that underline.
        float size = selected ? tabSelectedSize : tabDefaultSize;
        int color = selected ? tabSelectedColor : tabDefaultColor;
        int resId = selected ? R.drawable.shape_white_tab_underline : 0;
        if (selected) {
            tab.setTypeface(null, Typeface.BOLD);
        } else {
            tab.setTypeface(null, Typeface.NORMAL);
        }
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        tab.setTextColor(color);
        tab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, resId);
    }

}

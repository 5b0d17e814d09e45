/*
 * Shows one income leaderboard category as two pages, a current period and the previous one, above
 * an income summary line. newInstance stores the rank data and a type code string in the
 * arguments. loadData reads them back, relabels the tabs for the weekly type, builds the pager and
 * then fills the summary. The type code picks both the pair of lists handed to the pages and the
 * income and distance fields shown: "1", "2" and "3" each select one category, and any other value
 * selects the weekly one. currentIndex is shared by the page listener and both tab click handlers,
 * and callers can read it through getCurrentIndex.
 */
package com.ixveza.secretmeet.view.community.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.BaseFragment;
import com.ixveza.secretmeet.entiy.community.YesterdayRankData;
import com.ixveza.secretmeet.entiy.rank.RankAwardBean;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.view.community.adapter.IncomeRankViewPager;
import com.ixveza.secretmeet.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link IncomeTotalFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class IncomeTotalFragment extends BaseFragment {
    /**
     * Tab for the previous period, which is page 1 of the pager.
     */
    @BindView(R.id.tv_yesterday)
    TextView tvYesterday;
    /**
     * Tab for the current period, which is page 0.
     */
    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.layout_tab)
    LinearLayout layoutTab;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;

    /**
     * Shows how many diamonds are still needed; hidden when the parsed distance is zero or less.
     */
    @BindView(R.id.tv_today_diff)
    TextView tvTodayDiff;
    @BindView(R.id.tv_today_income)
    TextView tvTodayIncome;
    /**
     * Container of the summary views, whose visibility isShowDiff decides.
     */
    @BindView(R.id.layout_income)
    FrameLayout layoutIncome;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Deserialized rank data holding the lists and income values for all categories.
     */
    private YesterdayRankData mParam1;
    /**
     * Type code string that selects the category, such as "2" for the charm lists and charm
     * income.
     */
    private String mParam2;

    /**
     * Holds exactly two pages, index 0 for the current period and index 1 for the previous one.
     */
    private List<IncomeRankFragment> fragmentList;

    /**
     * Index of the selected page. Tab clicks set it before switching pages, and onPageSelected
     * sets it again after the switch.
     */
    private int currentIndex;
    /**
     * Resolved in initView and used by setTabUI.
     */
    private int tabSelectedColor;
    private int tabDefaultColor;

    public IncomeTotalFragment() {
    }

    /**
     * param1 goes in through putSerializable, so YesterdayRankData must be Serializable. param2 is
     * the type code compared in loadData, setDiffData and initViewPager.
     */
    public static IncomeTotalFragment newInstance(YesterdayRankData param1, String param2) {
        IncomeTotalFragment fragment = new IncomeTotalFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_income_total;
    }

    @Override
    protected void initView() {
        tabSelectedColor = getResources().getColor(R.color.ch_rank_tab_select_color);
        // Colour for an unselected tab, parsed once here instead of loaded from resources.
        tabDefaultColor = Color.parseColor("#E6FFFFFF");
    }

    @Override
    protected void loadData() {
        // A fragment made with the bare constructor has no arguments, so it skips all of this and
        // shows neither pages nor summary.
        if (getArguments() != null) {
            mParam1 = (YesterdayRankData) getArguments().getSerializable(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            // Only the weekly type "4" gets new tab labels; the other codes keep the labels from
            // the layout.
            if ("4".equals(mParam2)) {
                tvToday.setText("本周");
                tvYesterday.setText("上周");
            }
            // The pager is built before the summary is filled, and initViewPager reads mParam2,
            // which is assigned just above.
            initViewPager(mParam1);

            // The page listener runs only when the page changes, so the state for the first page,
            // position 0, is set directly here.
            isShowDiff(0);
            setDiffData(mParam1, mParam2);
        }
    }

    public void isShowDiff(int position) {
        // The summary is hidden on the previous-period page (position 1), and on every page when
        // the stored user sex value is 1.
        if (MyApplication.getInstance().getUserData().getSex() == 1 || position == 1) {
            layoutIncome.setVisibility(View.GONE);
        } else {
            layoutIncome.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each branch formats an HTML snippet into the income text and the distance text. For example,
     * with type "2" and a charm distance of "0", parseFloat gives 0.0, which is not above zero, so
     * the distance line is hidden.
     */
    public void setDiffData(YesterdayRankData mParam1, String mParam2) {
        if ("1".equals(mParam2)) {
            tvTodayIncome.setText(CommonUtil.htmlToCharSequence(String.format("今日语音收入：<font color=\"#fd0c77\">%s</font>",
                    mParam1.getTodayVoiceIncome())));

            // The distance string must parse as a float; a null or non-numeric value makes
            // parseFloat throw.
            if (Float.parseFloat(mParam1.getDistanceFromLastVoiceRank()) > 0) {
                tvTodayDiff.setText(CommonUtil.htmlToCharSequence(String.format("距离上榜还需要<font color=\"#fd0c77\">%s</font>钻石", mParam1.getDistanceFromLastVoiceRank())));
                tvTodayDiff.setVisibility(View.VISIBLE);
            } else {
                tvTodayDiff.setVisibility(View.GONE);
            }

        } else if ("2".equals(mParam2)) {
            tvTodayIncome.setText(CommonUtil.htmlToCharSequence(String.format("今日礼物收入：<font color=\"#B870FF\">%s</font>",
                    mParam1.getTodayCharmIncome())));

            if (Float.parseFloat(mParam1.getDistanceFromLastCharmRank()) > 0) {
                tvTodayDiff.setText(CommonUtil.htmlToCharSequence(String.format("距离上榜还需要<font color=\"#fd0c77\">%s</font>钻石", mParam1.getDistanceFromLastCharmRank())));
                tvTodayDiff.setVisibility(View.VISIBLE);
            } else {
                tvTodayDiff.setVisibility(View.GONE);
            }
        } else if ("3".equals(mParam2)) {
            tvTodayIncome.setText(CommonUtil.htmlToCharSequence(String.format("今日文字收入：<font color=\"#B870FF\">%s</font>",
                    mParam1.getTodayTalkativeIncome())));

            if (Float.parseFloat(mParam1.getDistanceFromLastTalkativeRank()) > 0) {
                tvTodayDiff.setText(CommonUtil.htmlToCharSequence(String.format("距离上榜还需要<font color=\"#fd0c77\">%s</font>钻石", mParam1.getDistanceFromLastTalkativeRank())));
                tvTodayDiff.setVisibility(View.VISIBLE);
            } else {
                tvTodayDiff.setVisibility(View.GONE);
            }
        } else {
            // Any code other than "1", "2" or "3" falls here and uses the weekly income and
            // distance.
            tvTodayIncome.setText(CommonUtil.htmlToCharSequence(String.format("周星榜收入：<font color=\"#B870FF\">%s</font>", mParam1.getWeekIncome())));
            if (Float.parseFloat(mParam1.getDistanceFromLastWeekRank()) > 0) {
                tvTodayDiff.setText(CommonUtil.htmlToCharSequence(String.format("距离上榜还需要<font color=\"#fd0c77\">%s</font>钻石", mParam1.getDistanceFromLastWeekRank())));
                tvTodayDiff.setVisibility(View.VISIBLE);
            } else {
                tvTodayDiff.setVisibility(View.GONE);
            }
        }
    }

    private void initViewPager(YesterdayRankData data) {
        // Award configuration for the rank lists
        String targetContentByType = MyApplication.getInstance().getTargetContentByType(14);
        RankAwardBean rankAwardBean;
        try {
            // If the JSON cannot be parsed, an empty RankAwardBean is used instead, so the pages
            // still get created.
            rankAwardBean = new Gson().fromJson(targetContentByType, RankAwardBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            rankAwardBean = new RankAwardBean();
        }

        fragmentList = new ArrayList<>();
        if ("1".equals(mParam2)) {
            // Each category passes its own type index to IncomeRankFragment: 0, 1 or 2, and 3 for
            // weekly. The current-period list comes first so that it lands on page 0.
            fragmentList.add(IncomeRankFragment.newInstance(data.getTodayVoiceRankList(), 0,rankAwardBean));
            fragmentList.add(IncomeRankFragment.newInstance(data.getYesterdayVoiceRankList(), 0,rankAwardBean));
        } else if ("2".equals(mParam2)) {
            fragmentList.add(IncomeRankFragment.newInstance(data.getTodayCharmRankList(), 1,rankAwardBean));
            fragmentList.add(IncomeRankFragment.newInstance(data.getYesterdayCharmRankList(), 1,rankAwardBean));
        } else if ("3".equals(mParam2)) {
            fragmentList.add(IncomeRankFragment.newInstance(data.getTodayTalkativeRankList(), 2,rankAwardBean));
            fragmentList.add(IncomeRankFragment.newInstance(data.getYesterdayTalkativeRankList(), 2,rankAwardBean));
        } else {
            fragmentList.add(IncomeRankFragment.newInstance(data.getWeekRankList(), 3,rankAwardBean));
            fragmentList.add(IncomeRankFragment.newInstance(data.getLastWeekRankList(), 3,rankAwardBean));
        }
        // With this behaviour only the visible page fragment is moved to the resumed state.
        IncomeRankViewPager adapter = new IncomeRankViewPager(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragmentList);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stored before the tabs are restyled so that the click handlers see the new
                // index.
                currentIndex = position;
                setTabUI(tvToday, position == 0);
                setTabUI(tvYesterday, position == 1);
                // Reapplies the summary visibility for the new page.
                isShowDiff(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tvYesterday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a click on the tab that is already selected, which avoids a redundant
                // setCurrentItem.
                if (currentIndex == 1) {
                    return;
                }
                currentIndex = 1;
                viewPager.setCurrentItem(1);
            }
        });
        tvToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentIndex == 0) {
                    return;
                }
                currentIndex = 0;
                viewPager.setCurrentItem(0);
            }
        });
        // With a limit of 2, both pages stay created while the user switches between the two tabs.
        viewPager.setOffscreenPageLimit(2);
    }

    private void setTabUI(TextView tabText, boolean isSelect) {
        int textColor = isSelect ? tabSelectedColor : tabDefaultColor;
        // A resource id of 0 clears the tab background when the tab is not selected.
        int bgId = isSelect ? R.drawable.ch_bg_address_book_tab : 0;
        if (isSelect) {
            tabText.setTypeface(null, Typeface.BOLD);
        } else {
            tabText.setTypeface(null, Typeface.NORMAL);
        }
        tabText.setTextColor(textColor);
        tabText.setBackgroundResource(bgId);
    }

    /**
     * Returns 0 for the current-period page and 1 for the previous one.
     */
    public int getCurrentIndex(){
        return currentIndex;
    }
}

/*
 * Builds a three-tab screen of greeting templates. initData styles the tabs, connects tab taps to
 * the pager and asks the presenter for the template list. onList then sorts the list by type into
 * three buckets, creates one fragment per bucket, and attaches the pager adapter and the page
 * listener. currentIndex is shared between tab taps and page changes, so a tap on the current tab
 * does nothing. The adapter exists only after onList runs, so a tab tap before the list arrives
 * updates currentIndex while the pager still has no adapter.
 */
package com.ixveza.secretmeet.view.my.activity;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.activity.BaseMvpActivity;
import com.ixveza.secretmeet.entiy.my.AccostTemplateListBean;
import com.ixveza.secretmeet.presenter.my.AccostTemplateContract;
import com.ixveza.secretmeet.presenter.my.AccostTemplatePresenter;
import com.ixveza.secretmeet.utils.TitleBar;
import com.ixveza.secretmeet.view.community.adapter.CommunityViewPager;
import com.ixveza.secretmeet.view.my.fragment.AccostImageFragment;
import com.ixveza.secretmeet.view.my.fragment.AccostTextFragment;
import com.ixveza.secretmeet.view.my.fragment.AccostVoiceFragment;
import com.ixveza.secretmeet.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class AccostTemplateActivity extends BaseMvpActivity<AccostTemplatePresenter> implements AccostTemplateContract.View {

    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.tv_photo)
    TextView tvPhoto;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;

    /**
     * Pixel sizes and colors for the selected and unselected tab states. They are read once in
     * initData, before the first setTabUI call.
     */
    int tabSelectedColor, tabDefaultColor;
    int tabSelectedSize, tabDefaultSize;

    private List<Fragment> fragmentList;
    private CommunityViewPager communityViewPager;
    /**
     * Index of the page the tabs treat as current. It starts at 0, which matches the first tab
     * being styled as selected.
     */
    private int currentIndex;

    @Override
    protected AccostTemplatePresenter getPresenter() {
        return new AccostTemplatePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_accost_template;
    }

    @Override
    protected void initData() {
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("打招呼设置");

        // These values must be loaded before the setTabUI calls below, which read them. Styling
        // the tabs earlier would apply a size of 0 and a color of 0.
        tabSelectedSize = getResources().getDimensionPixelSize(R.dimen.dimen_16);
        tabDefaultSize = getResources().getDimensionPixelSize(R.dimen.dimen_14);
        tabSelectedColor = getResources().getColor(R.color.text_262626_color);
        tabDefaultColor = getResources().getColor(R.color.text_262626_thirty_two_color);

        setTabUI(tvRecommend, true);
        setTabUI(tvPhoto, false);
        setTabUI(tvNew, false);

        // Each tab returns early when it is already current. Otherwise it records its own index
        // and moves the pager, and the page listener added in onList restyles all three tabs.
        tvRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentIndex == 0) {
                    return;
                }
                currentIndex = 0;
                viewPager.setCurrentItem(0);
            }
        });
        tvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentIndex == 1) {
                    return;
                }
                currentIndex = 1;
                viewPager.setCurrentItem(1);
            }
        });
        tvNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentIndex == 2) {
                    return;
                }
                currentIndex = 2;
                viewPager.setCurrentItem(2);
            }
        });

        mPresenter.getList();
    }

    @Override
    protected void onClick() {

    }

    @Override
    public void onList(List<AccostTemplateListBean> list) {
        // Types 4, 1 and 5 go to the voice, text and image lists. Any other type is dropped. An
        // empty input still yields three fragments, each given an empty list.
        List<AccostTemplateListBean> imageBeans = new ArrayList<>();
        List<AccostTemplateListBean> voiceBeans = new ArrayList<>();
        List<AccostTemplateListBean> textBeans = new ArrayList<>();
        for (AccostTemplateListBean bean : list) {
            if (bean.getType() == 4) {
                voiceBeans.add(bean);
            } else if (bean.getType() == 1) {
                textBeans.add(bean);
            } else if (bean.getType() == 5) {
                imageBeans.add(bean);
            }
        }

        // Page order is voice, image, text. So page 0 belongs to tvRecommend, page 1 to tvPhoto
        // and page 2 to tvNew, through the indices used in the tab listeners and in
        // onPageSelected.
        fragmentList = new ArrayList<>();
        fragmentList.add(AccostVoiceFragment.newInstance(voiceBeans));
        fragmentList.add(AccostImageFragment.newInstance(imageBeans));
        fragmentList.add(AccostTextFragment.newInstance(textBeans));
        // viewpager
        communityViewPager = new CommunityViewPager(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragmentList);
        viewPager.setAdapter(communityViewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Exactly one tab matches the position. For example, position 1 styles tvPhoto as
                // selected and the other two as unselected. Setting currentIndex here keeps the
                // tap guards in step with page changes.
                setTabUI(tvRecommend, position == 0);
                setTabUI(tvPhoto, position == 1);
                setTabUI(tvNew, position == 2);
                currentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // A limit of 3 is larger than the distance between any two of the three pages, so all
        // three fragments stay in memory when moving between tabs.
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    public void onAddSuccess(List<AccostTemplateListBean> list) {

    }

    @Override
    public void onUpdateSuccess(int type, String id) {

    }

    @Override
    public void onDeleteSuccess(int position, List<AccostTemplateListBean> list) {

    }

    private void setTabUI(TextView tvTabName, boolean isSelect) {
        // The size is applied in raw pixels (COMPLEX_UNIT_PX) because the dimensions were read
        // with getDimensionPixelSize. The selected tab gets an underline drawable at its bottom,
        // and passing 0 removes it from the others.
        float textSize = isSelect ? tabSelectedSize : tabDefaultSize;
        int textColor = isSelect ? tabSelectedColor : tabDefaultColor;
        int tabImage = isSelect ? R.drawable.ch_accost_tab_underline : 0;

        tvTabName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tvTabName.setTextColor(textColor);
        tvTabName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, tabImage);
    }
}

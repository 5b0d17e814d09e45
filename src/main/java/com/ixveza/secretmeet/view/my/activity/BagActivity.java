/*
 * Shows the user's bag as two pages in a NoScrollViewPager, one built from the avatar frame list
 * and one from the chat frame list, with two text tabs above. initData sets the title, asks the
 * presenter for the bag list, caches the tab styles and wires the tab clicks. The pager gets its
 * adapter only later, when the presenter calls onBagList. currentIndex is shared between the tab
 * clicks and the page listener so that a click on the tab already shown is ignored.
 */
package com.ixveza.secretmeet.view.my.activity;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.activity.BaseMvpActivity;
import com.ixveza.secretmeet.entiy.my.BagMapBean;
import com.ixveza.secretmeet.presenter.my.BagContract;
import com.ixveza.secretmeet.presenter.my.BagPresenter;
import com.ixveza.secretmeet.utils.TitleBar;
import com.ixveza.secretmeet.view.my.adapter.BagPagerAdapter;
import com.ixveza.secretmeet.view.my.fragment.BagFragment;
import com.ixveza.secretmeet.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class BagActivity extends BaseMvpActivity<BagPresenter> implements BagContract.View {

    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tv_frame)
    TextView tvFrame;
    @BindView(R.id.tv_chat)
    TextView tvChat;
    /**
     * Shown page index: 0 for the avatar frame page, 1 for the chat frame page.
     */
    private int currentIndex;
    int tabSelectedSize;
    int tabDefaultSize;
    int tabSelectedColor;
    int tabDefaultColor;

    @Override
    protected void initData() {
        //标题栏
        new TitleBar(this).setTitle("我的背包");
        mPresenter.getBagList();

        tabSelectedSize = getResources().getDimensionPixelSize(R.dimen.dimen_16);
        tabDefaultSize = getResources().getDimensionPixelSize(R.dimen.dimen_14);
        //选中tab的颜色
        tabSelectedColor = getResources().getColor(R.color.text_262626_color);
        //默认tab的颜色
        tabDefaultColor = getResources().getColor(R.color.text_262626_thirty_two_color);
        // Tabs are styled for page 0 now, before the bag list arrives and before the pager has an
        // adapter.
        setTabUI(tvFrame, true);
        setTabUI(tvChat, false);

        tvFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click on the tab already shown does nothing. Otherwise setCurrentItem reaches
                // onPageSelected, which restyles the tabs and records the index.
                if (currentIndex == 0) {
                    return;
                }
                currentIndex = 0;
                viewPager.setCurrentItem(0);
            }
        });
        tvChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentIndex == 1) {
                    return;
                }
                currentIndex = 1;
                viewPager.setCurrentItem(1);
            }
        });
    }

    @Override
    protected BagPresenter getPresenter() {
        return new BagPresenter();
    }

    /**
     * Builds one BagFragment per list, in the order that matches tvFrame (0) and tvChat (1). Each
     * call creates a new adapter and adds another page listener.
     */
    @Override
    public void onBagList(BagMapBean bagMapBean) {
        BagFragment frameFragment = BagFragment.newInstance(bagMapBean.getAvatarFrameList());
        BagFragment chatFragment = BagFragment.newInstance(bagMapBean.getChatFrameList());
        List<BagFragment> fragments = new ArrayList<>();
        fragments.add(frameFragment);
        fragments.add(chatFragment);
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed; the other
        // page is held at the started state.
        BagPagerAdapter adapter = new BagPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);

        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setTabUI(tvFrame, position == 0);
                setTabUI(tvChat, position == 1);
                currentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A limit of 2 covers both pages, so neither fragment's view is destroyed when switching
        // between them.
        viewPager.setOffscreenPageLimit(2);
    }

    /**
     * A selected tab gets the dimen_16 pixel size, the selected colour and the dynamic-tab
     * underline below its text. An unselected tab gets dimen_14, the default colour and no bottom
     * drawable.
     */
    private void setTabUI(TextView tv, boolean isSelect) {
        float size = isSelect ? tabSelectedSize : tabDefaultSize;
        int color = isSelect ? tabSelectedColor : tabDefaultColor;
        int drawable = isSelect ? R.drawable.ch_dynamic_tab_underline : 0;
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        tv.setTextColor(color);
        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, drawable);
    }

    @Override
    public void onUserSuccess(int vipLevel) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bag;
    }

    @Override
    protected void onClick() {

    }

}

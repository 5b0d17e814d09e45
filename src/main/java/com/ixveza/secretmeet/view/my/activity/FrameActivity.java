/*
 * Shows a shop screen with two pager pages, one built from the frame template list and one from
 * the chat frame template list, switched by two text tabs. initData styles the title area, asks
 * the presenter for the lists and styles and wires the tabs. The pages exist only once the
 * presenter calls onFrameList with the result. After that, the pager's page-selected callback
 * keeps currentIndex and the tab styles in step.
 */
package com.ixveza.secretmeet.view.my.activity;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.activity.BaseMvpActivity;
import com.ixveza.secretmeet.entiy.my.FrameMapBean;
import com.ixveza.secretmeet.presenter.my.FrameContract;
import com.ixveza.secretmeet.presenter.my.FramePresenter;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.SPUtil;
import com.ixveza.secretmeet.utils.TitleBar;
import com.ixveza.secretmeet.view.my.adapter.FramePagerAdapter;
import com.ixveza.secretmeet.view.my.fragment.FrameFragment;
import com.ixveza.secretmeet.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城
 */
public class FrameActivity extends BaseMvpActivity<FramePresenter> implements FrameContract.View {


    /**
     * Index of the page the tabs treat as current: 0 for the frame tab and 1 for the chat tab. It
     * starts at 0 to match the first tab being styled as selected.
     */
    private int currentIndex;

    @BindView(R.id.login_title)
    ImageView loginTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tv_frame)
    TextView tvFrame;
    @BindView(R.id.tv_chat)
    TextView tvChat;
    /**
     * The tab sizes and colors are resolved once in initData, with the sizes already in pixels, so
     * setTabUI must not run before they are set.
     */
    int tabSelectedSize;
    int tabDefaultSize;
    int tabSelectedColor;
    int tabDefaultColor;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_frame;
    }

    @Override
    protected void onClick() {

    }

    @Override
    protected void initData() {
        // The title image is shown only when the stored "isDark" preference is false.
        if (!SPUtil.getDarkBoolean("isDark")) {
            loginTitle.setVisibility(View.VISIBLE);
        } else {
            loginTitle.setVisibility(View.GONE);
        }
        // The screen is made full screen, so the title bar gets a top margin equal to the status
        // bar height and sits just below it, with its height taken from R.dimen.dimen_44.
        CommonUtil.setFullScreen(this, true);
        int statusHeightPx = CommonUtil.getStatusHeightPx(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.dimen_44));
        layoutParams.setMargins(0, statusHeightPx, 0, 0);
        rlTitle.setLayoutParams(layoutParams);

        //TitleBar
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("商城");
        titleBar.getRight().setText("我的背包");
        titleBar.getRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FrameActivity.this, BagActivity.class));
            }
        });
        // The pager gets its adapter only in onFrameList, which the presenter calls with the
        // lists; the tab styling below applies right away.
        mPresenter.getFrameList();

        tabSelectedSize = getResources().getDimensionPixelSize(R.dimen.dimen_16);
        tabDefaultSize = getResources().getDimensionPixelSize(R.dimen.dimen_14);
        tabSelectedColor = getResources().getColor(R.color.text_262626_color);
        tabDefaultColor = getResources().getColor(R.color.text_262626_thirty_two_color);

        // The first tab starts styled as selected, matching currentIndex 0.
        setTabUI(tvFrame, true);
        setTabUI(tvChat, false);

        tvFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the current tab does nothing. Otherwise, once onFrameList has added the
                // page listener, setCurrentItem leads to onPageSelected, which restyles both tabs,
                // so this handler does not call setTabUI itself.
                if (currentIndex == 0) {
                    return;
                }
                currentIndex = 0;
                viewPager.setCurrentItem(0);
            }
        });
        tvChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentIndex == 1) {
                    return;
                }
                currentIndex = 1;
                viewPager.setCurrentItem(1);
            }
        });


    }


    @Override
    protected FramePresenter getPresenter() {
        return new FramePresenter();
    }


    @Override
    public void onFrameList(FrameMapBean frameMapBean) {
        // One FrameFragment is built per template list, in tab order: index 0 for the frame tab
        // and index 1 for the chat tab.
        FrameFragment frameFragment = FrameFragment.newInstance(frameMapBean.getFrameTemplateList());
        FrameFragment chatFrameFragment = FrameFragment.newInstance(frameMapBean.getChatFrameTemplateList());
        List<FrameFragment> list = new ArrayList<>();
        list.add(frameFragment);
        list.add(chatFrameFragment);
        FramePagerAdapter adapter = new FramePagerAdapter(getSupportFragmentManager(), 1, list);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // For position 0 or 1 exactly one tab is styled as selected, and currentIndex
                // follows the pager so the tab click guards compare against the page actually
                // shown.
                setTabUI(tvFrame, position == 0);
                setTabUI(tvChat, position == 1);
                currentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A limit of 2 covers both pages, so neither fragment's view is torn down when switching.
        viewPager.setOffscreenPageLimit(2);
    }

    @Override
    public void onRecharge() {

    }

    @Override
    public void onBuyFrameSuccess(String msg) {

    }


    /**
     * Example: selected gives the dimen_16 size in pixels, the full text color and the underline
     * drawable at the bottom. Unselected gives the dimen_14 size, the other color and drawable id
     * 0, which removes the underline. COMPLEX_UNIT_PX is used because the stored sizes are already
     * pixel values.
     */
    private void setTabUI(TextView tv, boolean selected) {
        float textSize = selected ? tabSelectedSize : tabDefaultSize;
        int color = selected ? tabSelectedColor : tabDefaultColor;
        int drawableId = selected ? R.drawable.ch_dynamic_tab_underline : 0;
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tv.setTextColor(color);
        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, drawableId);
    }
}

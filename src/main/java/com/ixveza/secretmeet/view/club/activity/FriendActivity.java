/*
 * Two-tab screen with IntimacyFragment at page 0 and ContactFragment at page 1 in a ViewPager2,
 * under custom tab headers. When a page is selected, its header gets the larger size, the selected
 * color and a visible underline, while the other header gets the default size and color with its
 * underline hidden. Tapping a header only changes the pager's current item, and the page callback
 * then does the restyling.
 */
package com.ixveza.secretmeet.view.club.activity;

import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.activity.BaseActivity;
import com.ixveza.secretmeet.contact.view.ContactFragment;
import com.ixveza.secretmeet.utils.TitleBar;
import com.ixveza.secretmeet.view.club.adapter.InviteRecordViewPagerAdapter;
import com.ixveza.secretmeet.view.club.fragment.IntimacyFragment;

import java.util.ArrayList;
import java.util.List;

public class FriendActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.line_recommend)
    TextView lineRecommend;
    @BindView(R.id.layout_recommend)
    LinearLayout layoutRecommend;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.line_new)
    TextView lineNew;
    @BindView(R.id.layout_new)
    LinearLayout layoutNew;
    @BindView(R.id.viewpager)
    ViewPager2 viewpager;

    /**
     * Pixel sizes and resolved colors read once in initView and reused on every page change.
     */
    private int tabDefaultSize;
    private int tabSelectedSize;
    private int tabDefaultColor;
    private int tabSelectedColor;
    private InviteRecordViewPagerAdapter adapter;

    private ContactFragment contactFragment;
    private IntimacyFragment intimacyFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        new TitleBar(this).setTitle("亲密关系");
        // getDimensionPixelSize gives pixels, which is why every setTextSize call passes
        // COMPLEX_UNIT_PX, so the values are not scaled again as sp.
        tabSelectedSize = getResources().getDimensionPixelSize(R.dimen.dimen_17);      //tab字体大小
        tabDefaultSize = getResources().getDimensionPixelSize(R.dimen.dimen_16);
        tabSelectedColor = getResources().getColor(R.color.tab_select_color);
        tabDefaultColor = getResources().getColor(R.color.tab_default_color);

        List<Fragment> fragments = new ArrayList<>();
        contactFragment = new ContactFragment();
        intimacyFragment = new IntimacyFragment();
        // Order matters: index 0 pairs with the "recommend" header and index 1 with the "new"
        // header, matching onPageSelected and the click handlers.
        fragments.add(intimacyFragment);
        fragments.add(contactFragment);
        adapter = new InviteRecordViewPagerAdapter(this);
        adapter.setFragments(fragments);
        viewpager.setAdapter(adapter);
        viewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // There are only two pages, so any non-zero position is styled as page 1.
                if (position == 0) {
                    tvNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabDefaultSize);
                    tvNew.setTextColor(tabDefaultColor);
                    lineNew.setVisibility(View.GONE);

                    tvRecommend.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabSelectedSize);
                    tvRecommend.setTextColor(tabSelectedColor);
                    lineRecommend.setVisibility(View.VISIBLE);
                } else {
                    tvNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabSelectedSize);
                    tvNew.setTextColor(tabSelectedColor);
                    lineNew.setVisibility(View.VISIBLE);

                    tvRecommend.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabDefaultSize);
                    tvRecommend.setTextColor(tabDefaultColor);
                    lineRecommend.setVisibility(View.GONE);
                }
            }
        });

        // Applies the page-0 style directly so the headers match the pager's default item 0 from
        // the start.
        tvNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabDefaultSize);
        tvNew.setTextColor(tabDefaultColor);
        lineNew.setVisibility(View.GONE);
        tvRecommend.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabSelectedSize);
        tvRecommend.setTextColor(tabSelectedColor);
        lineRecommend.setVisibility(View.VISIBLE);

        layoutRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only moves the pager; onPageSelected then restyles both headers.
                viewpager.setCurrentItem(0);
            }
        });
        layoutNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewpager.setCurrentItem(1);
            }
        });
    }

    @Override
    protected void onClick() {

    }
}

/*
 * Shows invite records in two pages of a ViewPager2, each an InviteRecordFragment built with its
 * own argument (1 and 2), under two tab rows. Tab and page are kept in step both ways. Clicking
 * llUnAuth or llAuth moves the pager to page 0 or 1. The page-change callback then sets the
 * selected state of the two rows from the current page.
 */
package com.ixveza.secretmeet.view.my.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.activity.BaseActivity;
import com.ixveza.secretmeet.utils.TitleBar;
import com.ixveza.secretmeet.view.club.adapter.InviteRecordViewPagerAdapter;
import com.ixveza.secretmeet.view.my.fragment.InviteRecordFragment;

import java.util.ArrayList;
import java.util.List;

public class InviteRecordActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ll_un_auth)
    LinearLayout llUnAuth;
    @BindView(R.id.ll_auth)
    LinearLayout llAuth;
    @BindView(R.id.vPager)
    ViewPager2 vPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_record;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClick() {

    }

    @Override
    protected void initView() {
        new TitleBar(this).setTitle("邀请记录");
        List<Fragment> fragmentList = new ArrayList<>();
        // List order fixes the page index: argument 1 becomes page 0, under llUnAuth, and argument
        // 2 becomes page 1, under llAuth.
        InviteRecordFragment fragment = InviteRecordFragment.newInstance(1);
        InviteRecordFragment fragment2 = InviteRecordFragment.newInstance(2);
        fragmentList.add(fragment);
        fragmentList.add(fragment2);
        InviteRecordViewPagerAdapter adapter = new InviteRecordViewPagerAdapter(this);
        adapter.setFragments(fragmentList);
        vPager.setAdapter(adapter);
        vPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        llUnAuth.setOnClickListener(this);
        llAuth.setOnClickListener(this);
        // The pager starts at page 0, so the first tab row starts selected before any page
        // callback has run.
        llUnAuth.setSelected(true);
        vPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // There are only two pages, so position 0 selects llUnAuth and any other position
                // selects llAuth.
                boolean state = position == 0;
                llUnAuth.setSelected(state);
                llAuth.setSelected(!state);
            }
        });
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Page moves made here also reach onPageSelected, which updates the tab selection.
        int id = v.getId();
        if (id == R.id.ll_auth) {
            vPager.setCurrentItem(1);
        } else if (id == R.id.ll_un_auth) {
            vPager.setCurrentItem(0);
        }
    }
}

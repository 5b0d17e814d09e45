package com.ixveza.secretmeet.view.community.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The ranking boards (one IncomeTotalFragment each) of the girls ranking screen.
 */
public class IncomeTotalViewPager extends FragmentPagerAdapter {
    private final List<? extends Fragment> fragments;

    public IncomeTotalViewPager(@NonNull FragmentManager fm, int behavior, List<? extends Fragment> fragments) {
        super(fm, behavior);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

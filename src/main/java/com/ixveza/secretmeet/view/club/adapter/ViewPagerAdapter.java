/*
 * Serves a fixed list of fragments to a ViewPager by position, with the list's size as the page
 * count.
 */
package com.ixveza.secretmeet.view.club.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fixed fragments, kept alive in the given order.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> fragments;

    /**
     * The behavior flag goes to FragmentPagerAdapter and decides whether pages that are not
     * current reach the resumed state.
     */
    public ViewPagerAdapter(@NonNull FragmentManager fm, int behavior, List<? extends Fragment> fragments) {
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

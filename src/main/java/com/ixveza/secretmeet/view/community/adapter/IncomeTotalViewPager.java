package com.ixveza.secretmeet.view.community.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixveza.secretmeet.view.club.adapter.ViewPagerAdapter;

import java.util.List;

/**
 * The ranking boards (one IncomeTotalFragment each) of the girls ranking screen.
 */
public class IncomeTotalViewPager extends ViewPagerAdapter {

    /**
     * Adds nothing to ViewPagerAdapter. One board per fragment, in list order.
     */
    public IncomeTotalViewPager(@NonNull FragmentManager fm, int behavior, List<? extends Fragment> fragments) {
        super(fm, behavior, fragments);
    }
}

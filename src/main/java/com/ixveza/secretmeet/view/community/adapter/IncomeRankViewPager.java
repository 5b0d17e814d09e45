package com.ixveza.secretmeet.view.community.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixveza.secretmeet.view.club.adapter.ViewPagerAdapter;

import java.util.List;

/**
 * The pages of a ranking (yesterday, last week ...), one fragment each.
 */
public class IncomeRankViewPager extends ViewPagerAdapter {

    /**
     * Adds nothing to ViewPagerAdapter. The list order is the page order.
     */
    public IncomeRankViewPager(@NonNull FragmentManager fm, int behavior, List<? extends Fragment> fragments) {
        super(fm, behavior, fragments);
    }
}

package com.ixveza.secretmeet.view.community.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixveza.secretmeet.view.club.adapter.ViewPagerAdapter;

import java.util.List;

/**
 * Tab pages of fixed fragments, kept alive in the given order.
 */
public class CommunityViewPager extends ViewPagerAdapter {

    /**
     * Adds nothing to ViewPagerAdapter. The list order is the tab order.
     */
    public CommunityViewPager(@NonNull FragmentManager fm, int behavior, List<? extends Fragment> fragments) {
        super(fm, behavior, fragments);
    }
}

/*
 * Serves a fixed list of fragment instances to ViewPager2: the pager asks for the count and then
 * for the fragment at each position.
 */
package com.ixveza.secretmeet.view.club.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager2 pages of fixed fragments; set them before the adapter is attached.
 */
public class InviteRecordViewPagerAdapter extends FragmentStateAdapter {
    private List<Fragment> fragments = new ArrayList<>();

    public InviteRecordViewPagerAdapter(@NonNull FragmentActivity activity) {
        super(activity);
    }

    /**
     * The list is stored by reference, and the pager reads its size as the page count.
     */
    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance itself, so each position maps to one fragment object.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}

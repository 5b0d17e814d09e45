/*
 * Pages BagFragment instances from a list the caller supplies. Fragment state is kept through
 * FragmentStatePagerAdapter with the given behavior flag.
 */
package com.ixveza.secretmeet.view.my.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixveza.secretmeet.view.my.fragment.BagFragment;

import java.util.List;

public class BagPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * This list is public and shared with the caller. After changing it, the caller must call
     * notifyDataSetChanged, because ViewPager checks getCount against its last known count.
     */
    public List<BagFragment> frameFragmentList;

    public BagPagerAdapter(FragmentManager fm, int behavior, List<BagFragment> frameFragmentList) {
        super(fm, behavior);
        this.frameFragmentList = frameFragmentList;
    }


    @Override
    public BagFragment getItem(int position) {
        return frameFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return frameFragmentList.size();
    }
}

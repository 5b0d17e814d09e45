/*
 * Feeds a ViewPager from a list of gift page fragments that the caller supplies. getItem returns
 * the list entry at the pager position, and getCount is the list size, so positions 0 to size-1
 * map one to one onto the list.
 */
package com.ixveza.secretmeet.view.main.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixveza.secretmeet.view.main.fragment.GiftCollectionItemFragment;

import java.util.List;

/**
 * GiftCollectionPagerAdapter:礼物FragmentPager
 */
public class GiftCollectionPagerAdapter extends FragmentStatePagerAdapter {

    public List<GiftCollectionItemFragment> giftCollectionItemFragments;

    /**
     * The list is kept by reference, so later changes to it show up in getItem and getCount. The
     * pager only notices a size change after notifyDataSetChanged.
     */
    public GiftCollectionPagerAdapter(FragmentManager fm, int behavior, List<GiftCollectionItemFragment> giftCollectionItemFragments) {
        super(fm, behavior);
        this.giftCollectionItemFragments = giftCollectionItemFragments;
    }

    @NonNull
    @Override
    public GiftCollectionItemFragment getItem(int i) {
        return giftCollectionItemFragments.get(i);
    }

    @Override
    public int getCount() {
        return giftCollectionItemFragments.size();
    }
}

/*
 * Feeds a ViewPager from a list of prebuilt GiftBookItemFragment pages: position n returns the nth
 * fragment, and the page count is the list size.
 */
package com.ixveza.secretmeet.view.my.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixveza.secretmeet.view.my.fragment.GiftBookItemFragment;

import java.util.List;

public class GiftBookPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Public and read on every call, so a replaced or resized list reaches the pager only after
     * notifyDataSetChanged.
     */
    public List<GiftBookItemFragment> giftBookItemFragments;

    public GiftBookPagerAdapter(@NonNull FragmentManager fm, int behavior,
                              List<GiftBookItemFragment> giftBookItemFragments) {
        super(fm, behavior);
        this.giftBookItemFragments = giftBookItemFragments;
    }

    @NonNull
    @Override
    public GiftBookItemFragment getItem(int position) {
        return giftBookItemFragments.get(position);
    }


    @Override
    public int getCount() {
        return giftBookItemFragments.size();
    }
}

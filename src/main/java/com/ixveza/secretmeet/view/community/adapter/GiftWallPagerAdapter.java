/*
 * Supplies a ViewPager with one GiftWallFragment per GiftWallBean, the page count following the
 * size of the list currently held.
 */
package com.ixveza.secretmeet.view.community.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixveza.secretmeet.entiy.summon.GiftWallBean;
import com.ixveza.secretmeet.view.community.fragment.GiftWallFragment;

import java.util.List;

public class GiftWallPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Public and replaceable; getItem and getCount read whichever list it holds at the time they
     * are called.
     */
    public List<GiftWallBean> giftWallBeans;

    public GiftWallPagerAdapter(FragmentManager fm, int behavior,List<GiftWallBean> giftWallBeans) {
        super(fm, behavior);
        this.giftWallBeans = giftWallBeans;
    }
    /**
     * Only swaps the list; the pager picks up the new pages once notifyDataSetChanged is called.
     */
    public void setGiftWallBeans(List<GiftWallBean> giftWallBeans) {
        this.giftWallBeans = giftWallBeans;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentStatePagerAdapter calls this only when a page's fragment must be created, so
        // each page gets a new instance built from its bean.
        return GiftWallFragment.newInstance(giftWallBeans.get(position));
    }

    @Override
    public int getCount() {
        return giftWallBeans.size();
    }
}

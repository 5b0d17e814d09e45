/*
 * Hosts a three-page pager of IntimacyFragment, VoiceFragment and BlackFragment, and keeps a row
 * of text tabs in step with it. initView reads the two tab colors before building the pager, so
 * the colors exist before any page change repaints a tab. Tab clicks move the pager. The pager's
 * page-selected callback records the index and restyles the tabs, so currentIndex follows
 * whichever side changed last.
 */
package com.ixveza.secretmeet.view.club.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.fragment.BaseFragment;
import com.ixveza.secretmeet.entiy.community.YesterdayRankData;
import com.ixveza.secretmeet.view.club.adapter.ViewPagerAdapter;
import com.ixveza.secretmeet.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class AddressBookFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    @BindView(R.id.tv_message_friend)
    TextView tvMessageFriend;
    @BindView(R.id.tv_message_love)
    TextView tvMessageLove;
    @BindView(R.id.tv_message_call)
    TextView tvMessageCall;
    @BindView(R.id.tv_message_black)
    TextView tvMessageBlack;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;


    /**
     * Index of the selected page, 0 to 2, written both by tab clicks and by the page listener, and
     * read through getCurrentIndex.
     */
    private int currentIndex;
    private int tabSelectedColor;
    private int tabDefaultColor;

    private YesterdayRankData mParam1;
    private String mParam2;

    public AddressBookFragment() {
        // Required empty public constructor
    }

    /**
     * Both values go into the arguments Bundle, which Android restores when it recreates the
     * fragment; constructor parameters would be lost then.
     */
    public static AddressBookFragment newInstance(YesterdayRankData param1, String param2) {
        AddressBookFragment fragment = new AddressBookFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_address_book;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        tabSelectedColor = getResources().getColor(R.color.ch_message_tab_select_color);//选择了颜色
        tabDefaultColor = getResources().getColor(R.color.text_262626_thirty_two_color);//未选择了颜色

        initViewPager();
    }


    /**
     * The list order fixes the indices the tabs use: 0 is IntimacyFragment, 1 is VoiceFragment and
     * 2 is BlackFragment. The child fragment manager ties the pages to this fragment's lifecycle.
     * The resume-only-current behavior lets only the visible page reach the resumed state.
     */
    private void initViewPager() {
        List<Fragment> fragmentList = new ArrayList<>();
        IntimacyFragment loveFragment = new IntimacyFragment();
        VoiceFragment callFragment = new VoiceFragment();
        BlackFragment blackFragment = new BlackFragment();
        fragmentList.add(loveFragment);
        fragmentList.add(callFragment);
        fragmentList.add(blackFragment);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragmentList);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // All three tabs are restyled on every selection, so exactly one ends up
                // highlighted. For example, position 1 highlights the call tab and resets the love
                // and black tabs.
                currentIndex = position;
                setTabUI(tvMessageLove, position == 0);
                setTabUI(tvMessageCall, position == 1);
                setTabUI(tvMessageBlack, position == 2);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The friend tab opens page 0, the same page as the love tab.
        tvMessageFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentIndex = 0;
                viewPager.setCurrentItem(0);
            }
        });
        tvMessageLove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentIndex = 0;
                viewPager.setCurrentItem(0);
            }
        });
        tvMessageCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentIndex = 1;
                viewPager.setCurrentItem(1);
            }
        });
        tvMessageBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentIndex = 2;
                viewPager.setCurrentItem(2);
            }
        });
        // With three pages, a limit of 3 keeps every page alive, so switching tabs never recreates
        // one.
        viewPager.setOffscreenPageLimit(3);
    }

    /**
     * A selected tab gets the highlight color and background. An unselected one gets the default
     * color and background resource 0, which clears its background.
     */
    private void setTabUI(TextView tab, boolean selected) {
        int tabTextColor = selected ? tabSelectedColor : tabDefaultColor;
        int tabBg = selected ? R.drawable.ch_bg_address_book_tab : 0;
        tab.setTextColor(tabTextColor);
        tab.setBackgroundResource(tabBg);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }
}

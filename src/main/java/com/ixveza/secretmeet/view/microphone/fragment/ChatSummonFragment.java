/*
 * Hosts a pager of user-list pages, with an optional chat-order page at position 0, plus a match
 * dialog that opens either the call-order screen or the chat-order screen. initView places the
 * title bar below the status bar and reads the tab styles, then initViewPager builds the pages.
 * Two switches decide the page set: CommonUtil.isCheckVersion reduces the pager to a single page,
 * and the version data's chat-order display flag, when 1, puts the chat-order page first and moves
 * each user page one slot right. Tab clicks only move the pager, and the pager's page-change
 * listener restyles the tabs and records currentIndex. loadData asks the presenter for the
 * chat-type list, whose first entry feeds the dialog's second choice, and the lifecycle and
 * visibility callbacks start or stop the chat-order page's circle animation.
 */
package com.ixveza.secretmeet.view.microphone.fragment;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.BaseMvpFragment;
import com.ixveza.secretmeet.entiy.VersionData;
import com.ixveza.secretmeet.entiy.summon.ChatOrderBean;
import com.ixveza.secretmeet.entiy.summon.ChatTypeBean;
import com.ixveza.secretmeet.presenter.microphone.SummonChatListContract;
import com.ixveza.secretmeet.presenter.microphone.SummonChatListPresenter;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.LogUtil;
import com.ixveza.secretmeet.view.club.dialog.OpenMatchDialogFragment;
import com.ixveza.secretmeet.view.community.adapter.CommunityViewPager;
import com.ixveza.secretmeet.view.microphone.activity.CallOrderActivity;
import com.ixveza.secretmeet.view.microphone.activity.ChatOrderActivity;
import com.ixveza.secretmeet.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the presenter's view contract; of the three result callbacks, only onListSuccess acts
 * on what it receives.
 */
public class ChatSummonFragment extends BaseMvpFragment<SummonChatListPresenter> implements SummonChatListContract.View {


    /**
     * Filled by ChatSummonFragment_ViewBinding from the fragment_chat_summon layout. Each tab is a
     * clickable layout holding a label and an underline view, and a selected tab has the larger
     * size, the selected color and a visible underline.
     */
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.line_recommend)
    TextView lineRecommend;
    @BindView(R.id.layout_recommend)
    LinearLayout layoutRecommend;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.line_new)
    TextView lineNew;
    @BindView(R.id.layout_new)
    LinearLayout layoutNew;
    @BindView(R.id.tv_rich)
    TextView tvRich;
    @BindView(R.id.line_rich)
    TextView lineRich;
    @BindView(R.id.layout_rich)
    LinearLayout layoutRich;
    @BindView(R.id.tv_chat_summon)
    TextView tvChatSummon;
    @BindView(R.id.line_chat_summon)
    TextView lineChatSummon;
    @BindView(R.id.layout_chat_summon)
    LinearLayout layoutChatSummon;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tv_open_match)
    TextView tvOpenMatch;

    /**
     * Non-null only when the chat-order page is in the pager, so the null checks in the lifecycle
     * callbacks also test for that mode.
     */
    private ChatOrderFragment chatOrderFragment;
    private UserRecommendFragment userRecommendFragment;
    private UserNewFragment userNewFragment;
    private UserOnlineFragment userOnlineFragment;
    /**
     * Pages in pager order, rebuilt by initViewPager and passed to the adapter, so a list index is
     * also the page position.
     */
    private List<Fragment> fragmentList;
    private CommunityViewPager communityViewPager;

    /**
     * Position of the shown page, written by tab clicks and by onPageSelected. It lets a click on
     * the current tab return early and decides whether the animation runs. It starts at 0 because
     * the adapter first shows page 0.
     */
    private int currentIndex = 0;
    /**
     * Pixel sizes and colors read in initView before initViewPager, which uses them for the first
     * tab styling. Reading them later would style the tabs with size 0 and color 0.
     */
    int tabSelectedSize;
    int tabDefaultSize;
    int tabSelectedColor;
    int tabDefaultColor;
    /**
     * First entry of the latest non-empty chat-type list, or null until onListSuccess delivers
     * one.
     */
    private ChatTypeBean firstChatType;
    @Override
    protected SummonChatListPresenter getPresenter() {
        return new SummonChatListPresenter();
    }


    @Override
    protected void initView() {
        super.initView();
        // Gives the title bar a top margin equal to the status-bar height so it sits below the
        // status bar. The new params replace any size or margin set in the layout XML.
        int statusHeightPx = CommonUtil.getStatusHeightPx(mActivity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, statusHeightPx, 0, 0);
        layoutTitle.setLayoutParams(params);

        // Must come before initViewPager, which applies these values at once.
        tabSelectedSize = getResources().getDimensionPixelSize(R.dimen.dimen_17);
        tabDefaultSize = getResources().getDimensionPixelSize(R.dimen.dimen_16);
        tabSelectedColor = getResources().getColor(R.color.tab_select_color);
        tabDefaultColor = getResources().getColor(R.color.tab_default_color);
        initViewPager();

        // The chat-summon tab always maps to page 0. The early return avoids calling
        // setCurrentItem for the page already shown.
        layoutChatSummon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(currentIndex == 0){
                    return;
                }else{
                    currentIndex = 0;
                    viewPager.setCurrentItem(0);
                }
            }
        });

        // Captured once and read by each click handler. With the flag at 1, recommend, new and
        // rich map to pages 1, 2 and 3; otherwise they map to 0, 1 and 2. For example, tapping new
        // with the flag at 0 selects page 1.
        VersionData versionData = MyApplication.getInstance().getVersionData();
        layoutRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(versionData.getIsIndexDisplayChatOrderPage()==1){
                    if(currentIndex == 1){
                        return;
                    }else{
                        currentIndex = 1;
                        viewPager.setCurrentItem(1);
                    }
                }else{
                    if(currentIndex == 0){
                        return;
                    }else{
                        currentIndex = 0;
                        viewPager.setCurrentItem(0);
                    }
                }

            }
        });
        layoutNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(versionData.getIsIndexDisplayChatOrderPage()==1){
                    if(currentIndex == 2){
                        return;
                    }else{
                        currentIndex = 2;
                        viewPager.setCurrentItem(2);
                    }
                }else{
                    if(currentIndex == 1){
                        return;
                    }else{
                        currentIndex = 1;
                        viewPager.setCurrentItem(1);
                    }
                }

            }
        });

        layoutRich.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(versionData.getIsIndexDisplayChatOrderPage()==1){
                    if(currentIndex == 3){
                        return;
                    }else{
                        currentIndex = 3;
                        viewPager.setCurrentItem(3);
                    }
                }else{
                    if(currentIndex == 2){
                        return;
                    }else{
                        currentIndex = 2;
                        viewPager.setCurrentItem(2);
                    }
                }

            }
        });

        // The dialog is shown through the child fragment manager, and its listener is attached
        // right after show. The first choice opens CallOrderActivity, and the second passes the
        // cached first chat type to onChooseSummon.
        tvOpenMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenMatchDialogFragment openDialogFragment = new OpenMatchDialogFragment();
                openDialogFragment.show(getChildFragmentManager(), "OpenMatchDialogFragment");
                openDialogFragment.setOpenMatchClickListener(new OpenMatchDialogFragment.OpenMatchClickListener() {
                    @Override
                    public void onFirst() {
                        startActivity(new Intent(getActivity(), CallOrderActivity.class));
                    }

                    @Override
                    public void onSecond() {
                        // If the list has not arrived yet, firstChatType is null, so
                        // onChooseSummon requests the list again instead of opening a screen.
                        onChooseSummon(firstChatType);
                    }
                });
            }
        });


    }

    /**
     * Builds fragmentList and the first tab styling for the current mode, then attaches the
     * adapter and the page listener. In the normal mode the pages are the optional chat-order page
     * followed by recommend, new and online. In the check-version mode the pager holds one online
     * page.
     */
    private void initViewPager() {
        VersionData versionData = MyApplication.getInstance().getVersionData();
        fragmentList = new ArrayList<>();
        if(!CommonUtil.isCheckVersion(mActivity)){
            // Flag 1 makes the chat-summon tab visible and selected and leaves recommend
            // unselected. Otherwise that tab is hidden and recommend starts selected.
            if(versionData.getIsIndexDisplayChatOrderPage()==1){
                layoutChatSummon.setVisibility(View.VISIBLE);
                //默认是聊天召唤界面
                chatOrderFragment = new ChatOrderFragment();
                fragmentList.add(chatOrderFragment);
                tvChatSummon.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabSelectedSize);
                tvChatSummon.setTextColor(tabSelectedColor);
                lineChatSummon.setVisibility(View.VISIBLE);
                tvRecommend.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabDefaultSize);
                tvRecommend.setTextColor(tabDefaultColor);
                lineRecommend.setVisibility(View.GONE);

            }else{
                layoutChatSummon.setVisibility(View.GONE);
                tvRecommend.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabSelectedSize);
                tvRecommend.setTextColor(tabSelectedColor);
                lineRecommend.setVisibility(View.VISIBLE);
            }

            // New and rich start unselected in both sub-cases.
            tvNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabDefaultSize);
            tvNew.setTextColor(tabDefaultColor);
            lineNew.setVisibility(View.GONE);
            tvRich.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabDefaultSize);
            tvRich.setTextColor(tabDefaultColor);
            lineRich.setVisibility(View.GONE);
            // After the fragment is recreated, the child FragmentManager already holds the
            // restored pages. Reusing them by position avoids adding a second copy of each page.
            // The casts assume the restored order is recommend, new, online, after the chat order
            // page when the flag is 1.
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            // offset skips the chat-order slot. With the flag at 1 and four restored fragments,
            // offset is 1, so recommend, new and online come from indexes 1, 2 and 3. Even then
            // the chat-order page is always a new instance and is never reused.
            int offset = versionData.getIsIndexDisplayChatOrderPage()==1 ? 1 : 0;
            // If there are too few restored fragments to reach the recommend slot, which includes
            // a first launch with none, all three user pages are created fresh.
            if (fragments.size() <= offset) {
                userRecommendFragment = UserRecommendFragment.newInstance(1);
                userNewFragment = UserNewFragment.newInstance(2);
                userOnlineFragment = UserOnlineFragment.newInstance(3);
            }else{
                userRecommendFragment =(UserRecommendFragment) fragments.get(offset);
                // A later page is reused only when enough restored fragments reach its slot;
                // otherwise a fresh instance fills it, so fragmentList always gets three user
                // pages.
                if(fragments.size()>1+offset){
                    userNewFragment =(UserNewFragment) fragments.get(1+offset);
                }else{
                    userNewFragment = UserNewFragment.newInstance(2);
                }

                if(fragments.size()>2+offset){
                    userOnlineFragment =(UserOnlineFragment) fragments.get(2+offset);

                }else{
                    userOnlineFragment = UserOnlineFragment.newInstance(3);
                }


            }
            fragmentList.add(userRecommendFragment);
            fragmentList.add(userNewFragment);
            fragmentList.add(userOnlineFragment);



        }else{
            // Check-version mode hides the recommend and rich tabs and shows the new tab as
            // selected. The pager holds one online page, which reuses the first restored fragment
            // if there is one.
            layoutRecommend.setVisibility(View.GONE);
            layoutRich.setVisibility(View.GONE);
            //审核版本默认新人
            tvNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabSelectedSize);
            tvNew.setTextColor(tabSelectedColor);
            lineNew.setVisibility(View.VISIBLE);
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            if (fragments.isEmpty()) {
                userOnlineFragment = UserOnlineFragment.newInstance(3);
            }else{
                userOnlineFragment =(UserOnlineFragment) fragments.get(0);
            }
            fragmentList.add(userOnlineFragment);
        }

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page moves to RESUMED and
        // the others stay at STARTED. Pages are managed by the child fragment manager, which is
        // where initViewPager looks for restored pages.
        communityViewPager = new CommunityViewPager(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragmentList);

        viewPager.setAdapter(communityViewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // For each position, the tab that maps to it gets the selected style and every
                // other tab gets the default style. The position-to-tab mapping matches the click
                // handlers: with the flag at 0, positions 0 to 2 are recommend, new and rich;
                // otherwise positions 0 to 3 are chat summon, recommend, new and rich.
                if(versionData.getIsIndexDisplayChatOrderPage()==0){
                    if (position == 0) {
                        tvNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabDefaultSize);
                        tvNew.setTextColor(tabDefaultColor);
                        lineNew.setVisibility(View.GONE);
                        tvRecommend.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabSelectedSize);
                        tvRecommend.setTextColor(tabSelectedColor);
                        lineRecommend.setVisibility(View.VISIBLE);
                        tvRich.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabDefaultSize);
                        tvRich.setTextColor(tabDefaultColor);
                        lineRich.setVisibility(View.GONE);
                    } else if (position == 1) {
                        tvNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabSelectedSize);
                        tvNew.setTextColor(tabSelectedColor);
                        lineNew.setVisibility(View.VISIBLE);
                        tvRecommend.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabDefaultSize);
                        tvRecommend.setTextColor(tabDefaultColor);
                        lineRecommend.setVisibility(View.GONE);
                        tvRich.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabDefaultSize);
                        tvRich.setTextColor(tabDefaultColor);
                        lineRich.setVisibility(View.GONE);
                    } else if (position == 2) {
                        tvNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabDefaultSize);
                        tvNew.setTextColor(tabDefaultColor);
                        lineNew.setVisibility(View.GONE);
                        tvRecommend.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabDefaultSize);
                        tvRecommend.setTextColor(tabDefaultColor);
                        lineRecommend.setVisibility(View.GONE);
                        tvRich.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabSelectedSize);
                        tvRich.setTextColor(tabSelectedColor);
                        lineRich.setVisibility(View.VISIBLE);
                    }
                }else{
                    if (position == 0) {

                        tvChatSummon.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabSelectedSize);
                        tvChatSummon.setTextColor(tabSelectedColor);
                        lineChatSummon.setVisibility(View.VISIBLE);
                        tvRecommend.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabDefaultSize);
                        tvRecommend.setTextColor(tabDefaultColor);
                        lineRecommend.setVisibility(View.GONE);
                        tvNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabDefaultSize);
                        tvNew.setTextColor(tabDefaultColor);
                        lineNew.setVisibility(View.GONE);
                        tvRich.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabDefaultSize);
                        tvRich.setTextColor(tabDefaultColor);
                        lineRich.setVisibility(View.GONE);
                    } else if (position == 1) {
                        tvChatSummon.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabDefaultSize);
                        tvChatSummon.setTextColor(tabDefaultColor);
                        lineChatSummon.setVisibility(View.GONE);
                        tvRecommend.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabSelectedSize);
                        tvRecommend.setTextColor(tabSelectedColor);
                        lineRecommend.setVisibility(View.VISIBLE);
                        tvNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabDefaultSize);
                        tvNew.setTextColor(tabDefaultColor);
                        lineNew.setVisibility(View.GONE);
                        tvRich.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabDefaultSize);
                        tvRich.setTextColor(tabDefaultColor);
                        lineRich.setVisibility(View.GONE);
                    } else if (position == 2) {
                        tvChatSummon.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabDefaultSize);
                        tvChatSummon.setTextColor(tabDefaultColor);
                        lineChatSummon.setVisibility(View.GONE);
                        tvRecommend.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabDefaultSize);
                        tvRecommend.setTextColor(tabDefaultColor);
                        lineRecommend.setVisibility(View.GONE);
                        tvNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabSelectedSize);
                        tvNew.setTextColor(tabSelectedColor);
                        lineNew.setVisibility(View.VISIBLE);
                        tvRich.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabDefaultSize);
                        tvRich.setTextColor(tabDefaultColor);
                        lineRich.setVisibility(View.GONE);
                    }else   if (position == 3) {
                        tvChatSummon.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabDefaultSize);
                        tvChatSummon.setTextColor(tabDefaultColor);
                        lineChatSummon.setVisibility(View.GONE);
                        tvRecommend.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabDefaultSize);
                        tvRecommend.setTextColor(tabDefaultColor);
                        lineRecommend.setVisibility(View.GONE);
                        tvNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabDefaultSize);
                        tvNew.setTextColor(tabDefaultColor);
                        lineNew.setVisibility(View.GONE);
                        tvRich.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabSelectedSize);
                        tvRich.setTextColor(tabSelectedColor);
                        lineRich.setVisibility(View.VISIBLE);
                    }
                }

                // Recorded after restyling, so a setCurrentItem call from a tab click also keeps
                // currentIndex in step with the pager.
                currentIndex = position;
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With at most four pages, a limit of four keeps every page alive, so switching tabs never
        // destroys a page or its loaded state.
        viewPager.setOffscreenPageLimit(4);

    }

    @Override
    protected void loadData() {
        // Requests the chat-type list and the chat order; only the list result is used, through
        // onListSuccess.
        mPresenter.getList();
        mPresenter.getChatOrder();
    }


    @Override
    public void onRandGirlSuccess(List<String> list) {

    }

    @Override
    public void onListSuccess(List<ChatTypeBean> list) {
        initList(list);
    }

    /**
     * A null or empty list returns early and keeps any earlier firstChatType, so the dialog's
     * second choice keeps working after an empty refresh.
     */
    private void initList(List<ChatTypeBean> list){
        if(list ==null|| list.size()==0){
            return;
        }
        firstChatType = list.get(0);

    }
    @Override
    public void onChatOrder(ChatOrderBean chatOrderBean) {

    }
    /**
     * A null chat type only triggers a new list request. Otherwise it opens ChatOrderActivity with
     * the chat type under the extra key "chatTypeBean" and request code 100.
     */
    private void onChooseSummon(ChatTypeBean chatTypeBean){
       if(chatTypeBean==null){
           mPresenter.getList();
           return;
       }
        startActivityForResult(new Intent(getActivity(), ChatOrderActivity.class).putExtra("chatTypeBean",chatTypeBean),100);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_summon;
    }



    //ChatOrderFragment 的光译效果  切换才停止
    @Override
    public void onResume() {
        // Restarts the animation only when the chat-order page exists and is the current page,
        // which matches the stop condition in onPause.
        super.onResume();
        if(chatOrderFragment!=null &&currentIndex ==0) {
            LogUtil.e("ChatSummon onResume 开始");
            chatOrderFragment.startCircleAnimation();
        }
    }

    @Override
    public void onPause() {
        // Stops the animation under the same condition onResume uses to start it, so each start
        // has a matching stop.
        super.onPause();
        if(chatOrderFragment!=null &&currentIndex ==0)  {
            LogUtil.e("ChatSummon onPause 停止");
            chatOrderFragment.stopCircleAnimation();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding or showing this fragment, for example through a fragment transaction's hide or
        // show, toggles the animation whenever the chat-order page exists. Unlike onResume and
        // onPause, this does not check currentIndex.
        super.onHiddenChanged(hidden);
        if(chatOrderFragment!=null) {
            if (hidden) {
                LogUtil.e("ChatSummon onHiddenChanged 停止");
                chatOrderFragment.stopCircleAnimation();
            } else {
                LogUtil.e("ChatSummon onHiddenChanged 开始");
                chatOrderFragment.startCircleAnimation();
            }
        }
    }

}

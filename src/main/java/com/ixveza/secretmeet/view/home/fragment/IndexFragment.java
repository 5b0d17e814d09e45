/*
 * Runs a home screen with a three-tab user-list pager, shortcut tiles and an auto-rotating
 * gift-wall carousel. initView sizes the title bar and tiles from screen metrics, builds the tab
 * pager through initViewPager, attaches click handlers and asks the presenter for gift walls. The
 * presenter's answer arrives in onGiftWalls and feeds the carousel adapter. The carousel advances
 * through a Handler that reposts message 0 every 5000 ms. Touches, onHiddenChanged, onPause and
 * onResume start or stop that loop, and each start is guarded by hasMessages so only one chain
 * runs.
 */
package com.ixveza.secretmeet.view.home.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.Constants;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.BaseMvpFragment;
import com.ixveza.secretmeet.entiy.BannerBean;
import com.ixveza.secretmeet.entiy.community.YesterdayRankData;
import com.ixveza.secretmeet.entiy.dynamic.DynamicData;
import com.ixveza.secretmeet.entiy.dynamic.SelectedDynamicBean;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.entiy.summon.GiftWallBean;
import com.ixveza.secretmeet.presenter.community.CommunityContract;
import com.ixveza.secretmeet.presenter.community.CommunityPresenter;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.LayoutParamsUtils;
import com.ixveza.secretmeet.utils.LogUtil;
import com.ixveza.secretmeet.view.MainActivity;
import com.ixveza.secretmeet.view.club.activity.GameActivity;
import com.ixveza.secretmeet.view.community.activity.GiftWallActivity;
import com.ixveza.secretmeet.view.community.activity.IncomeRankActivity;
import com.ixveza.secretmeet.view.community.adapter.CommunityViewPager;
import com.ixveza.secretmeet.view.community.adapter.GiftWallPagerAdapter;
import com.ixveza.secretmeet.view.home.dialog.CheckInDialogFragment;
import com.ixveza.secretmeet.view.home.dialog.CpDialogFragment;
import com.ixveza.secretmeet.view.main.activity.WebviewActivity;
import com.ixveza.secretmeet.view.microphone.activity.CallOrderActivity;
import com.ixveza.secretmeet.view.microphone.activity.ChatOrderActivity;
import com.ixveza.secretmeet.view.microphone.fragment.UserOnlineFragment;
import com.ixveza.secretmeet.view.microphone.fragment.UserTopFragment;
import com.ixveza.secretmeet.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 男人首页
 */
public class IndexFragment extends BaseMvpFragment<CommunityPresenter> implements CommunityContract.View {
    @BindView(R.id.layout_index_title)
    FrameLayout layoutIndexTitle;
    @BindView(R.id.iv_rank_index)
    ImageView ivRankIndex;
    @BindView(R.id.iv_sign_index)
    ImageView ivSignIndex;
    @BindView(R.id.layout_man_index_rank)
    LinearLayout layoutManIndexRank;
    @BindView(R.id.layout_man_index_voice)
    LinearLayout layoutManIndexVoice;
    @BindView(R.id.layout_man_index_gift)
    LinearLayout layoutManIndexGift;
    @BindView(R.id.layout_man_index_summon)
    LinearLayout layoutManIndexSummon;
    @BindView(R.id.tv_index_recommend)
    TextView tvIndexRecommend;
    @BindView(R.id.tv_index_online)
    TextView tvIndexOnline;
    @BindView(R.id.tv_index_new)
    TextView tvIndexNew;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    /**
     * Pixel sizes and resolved colours for selected and unselected tabs, filled in initView before
     * any setTabUI call; setTabUI applies the sizes as px, so they must stay in pixels.
     */
    int tabSelectedSize;
    int tabDefaultSize;
    int tabSelectedColor;
    int tabDefaultColor;

    private List<Fragment> fragmentList;
    private CommunityViewPager communityViewPager;
    private UserTopFragment userTopFragment;
    private UserOnlineFragment userOnlineFragment;
    private UserOnlineFragment userNewFragment;
    /**
     * Selected page index, 0 to 2, written both by the tab clicks and by onPageSelected so the
     * tabs and the pager agree.
     */
    private int currentIndex = 0;
    @BindView(R.id.giftViewpager)
    ViewPager giftViewpager;
    private GiftWallPagerAdapter adapter;
    /**
     * Carousel data from the latest onGiftWalls call; null until the first response arrives, which
     * the handler checks before moving pages.
     */
    private List<GiftWallBean> giftWallBeanList;
    /**
     * Each message 0 moves the carousel one page forward and posts the next message 5000 ms later;
     * removing the pending messages ends the chain.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Leaves without reposting, so a message that fires before the first gift-wall
                    // response, or after the views are cleared, ends the loop until something
                    // restarts it.
                    if (giftWallBeanList == null || giftViewpager == null) {
                        break;
                    }
                    int currentItem = giftViewpager.getCurrentItem();
                    int nextItem = 0;
                    // Wraps from the last page to the first: with 4 items, page 3 goes to 0, while
                    // page 1 goes to 2.
                    if (currentItem == giftWallBeanList.size() - 1) {
                        nextItem = 0;
                    } else {
                        nextItem = currentItem + 1;
                    }
                    giftViewpager.setCurrentItem(nextItem);
                    sendEmptyMessageDelayed(0, 5000);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected CommunityPresenter getPresenter() {
        return new CommunityPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index;
    }

    @Override
    protected void initView() {
        super.initView();

        // Read once so setTabUI styles tabs without resource lookups; these must be set before
        // initViewPager, which calls setTabUI.
        tabSelectedSize = getResources().getDimensionPixelSize(R.dimen.dimen_16);
        tabDefaultSize = getResources().getDimensionPixelSize(R.dimen.dimen_14);
        tabSelectedColor = getResources().getColor(R.color.text_262626_color);
        tabDefaultColor = getResources().getColor(R.color.text_262626_thirty_two_color);

        // The title bar gets a fixed dimen_44 height and a top margin equal to the status bar
        // height, so it sits just below the status bar.
        int statusBarHeight = CommonUtil.getStatusHeightPx(mActivity);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.dimen_44));
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        layoutIndexTitle.setLayoutParams(layoutParams);

        // Two tiles share each row after dimen_40 of spacing is subtracted. Rank and gift keep a
        // 60:170 height ratio, voice and summon 120:170. If the screen is 1080 px and dimen_40 is
        // 120 px, itemWidth is 480, button height 28800/170 = 169 and tab height 57600/170 = 338.
        // Multiplying first means integer division drops only the final fraction.
        int screenWidth = CommonUtil.getScreenWidth(mActivity);
        int itemWidth = (screenWidth - getResources().getDimensionPixelOffset(R.dimen.dimen_40)) / 2;
        int itemBtnHeight = itemWidth * 60 / 170;
        int itemTabHeight = itemWidth * 120 / 170;
        LayoutParamsUtils.setViewParamsUtils(layoutManIndexRank, itemWidth, itemBtnHeight);
        LayoutParamsUtils.setViewParamsUtils(layoutManIndexGift, itemWidth, itemBtnHeight);
        LayoutParamsUtils.setViewParamsUtils(layoutManIndexVoice, itemWidth, itemTabHeight);
        LayoutParamsUtils.setViewParamsUtils(layoutManIndexSummon, itemWidth, itemTabHeight);

        // Must follow the tab size and colour reads above, since it styles the tabs.
        initViewPager();
        tvIndexRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on the tab already shown does nothing; otherwise setCurrentItem fires
                // onPageSelected, which restyles all tabs.
                if (currentIndex == 0) {
                    return;
                }
                currentIndex = 0;
                viewPager.setCurrentItem(currentIndex);
            }
        });
        tvIndexOnline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentIndex == 1) {
                    return;
                }
                currentIndex = 1;
                viewPager.setCurrentItem(currentIndex);
            }
        });
        tvIndexNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentIndex == 2) {
                    return;
                }
                currentIndex = 2;
                viewPager.setCurrentItem(currentIndex);
            }
        });
        layoutManIndexSummon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ChatOrderActivity.class));
            }
        });
        ivRankIndex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转收益排行榜
                startActivity(new Intent(mActivity, IncomeRankActivity.class));
            }
        });
        // Inside MainActivity the activity shows its own check-in dialog; any other host gets a
        // new CheckInDialogFragment on the child fragment manager.
        ivSignIndex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 签到
                if (mActivity instanceof MainActivity) {
                    ((MainActivity) mActivity).showCheckDialog();
                } else {
                    CheckInDialogFragment dialogFragment = new CheckInDialogFragment();
                    dialogFragment.show(getChildFragmentManager(), "CheckInDialogFragment");
                }
            }
        });
        layoutManIndexRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the guide page URL with the stored user's id and token as query
                // parameters; getUserData must return a user, as its getters are called directly.
                UserInfo userInfoData = MyApplication.getInstance().getUserData();
                String s = String.format("%s?user_id=%s&token=%s", Constants.NEW_GUIDE_URL, userInfoData.getUserId(),userInfoData.getToken());
                WebviewActivity.enterWebViewActivity(mActivity, s);

            }
        });
        layoutManIndexGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, GiftWallActivity.class));
            }
        });
        layoutManIndexVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog on each click; its listener sends one choice to CallOrderActivity
                // and the other to GameActivity with argument 4 and null.
                CpDialogFragment cpDialogFragment = new CpDialogFragment();
                cpDialogFragment.setCpDialogListener(new CpDialogFragment.ICpDialogListener() {
                    @Override
                    public void onVoiceCallActivity() {
                        startActivity(new Intent(getActivity(), CallOrderActivity.class));
                    }

                    @Override
                    public void onGameCallActivity() {
                        GameActivity.enterGameActivity(mActivity, 4, null);
                    }
                });
                cpDialogFragment.show(getChildFragmentManager(), "CpDialogFragment");
            }
        });
        // Asks for the gift walls; the result comes back through onGiftWalls, which builds the
        // carousel adapter.
        mPresenter.getGiftWalls();

        // Stops the carousel while a finger drags the pager and restarts it 5000 ms after release
        // unless a message is already pending. Returning false leaves every event to the
        // ViewPager, so manual swiping still works.
        giftViewpager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_UP:
                        if (!handler.hasMessages(0)) {
                            LogUtil.e("开始轮播3");
                            handler.sendEmptyMessageDelayed(0, 5000);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (handler.hasMessages(0)) {
                            LogUtil.e("停止轮播3");
                            handler.removeCallbacksAndMessages(null);
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * CommonUtil.isCheckVersion chooses the pages. When true, only an online list is shown and the
     * other two tab labels are hidden; otherwise all three lists and tabs are used. Fragments the
     * child FragmentManager already holds, such as after recreation, are reused by position
     * instead of being added twice.
     */
    private void initViewPager() {
        fragmentList = new ArrayList<>();
        boolean checkVersion = CommonUtil.isCheckVersion(mActivity);
        if (checkVersion) {
            tvIndexRecommend.setVisibility(View.VISIBLE);
            tvIndexOnline.setVisibility(View.GONE);
            tvIndexNew.setVisibility(View.GONE);

            setTabUI(tvIndexOnline, true);
            // In this mode the first held child fragment is taken as the online list and reused,
            // so a second copy is not created.
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            if (fragments.isEmpty()) {
                userOnlineFragment = UserOnlineFragment.newInstance(2);
            } else {
                userOnlineFragment = (UserOnlineFragment) fragments.get(0);
            }

            fragmentList.add(userOnlineFragment);
        } else {
            setTabUI(tvIndexRecommend, true);
            setTabUI(tvIndexOnline, false);
            setTabUI(tvIndexNew, false);

            List<Fragment> fragments = getChildFragmentManager().getFragments();
            if (fragments.isEmpty()) {
                userTopFragment = UserTopFragment.newInstance(1);
                userOnlineFragment = UserOnlineFragment.newInstance(2);
                userNewFragment = UserOnlineFragment.newInstance(3);
            } else {
                // The casts assume position 0 holds the UserTopFragment and 1 and 2 hold
                // UserOnlineFragment. Pages beyond the held count are created anew: with 2 held
                // fragments, top and online are reused and a new list with argument 3 is built.
                userTopFragment = (UserTopFragment) fragments.get(0);
                if (fragments.size() > 1) {
                    userOnlineFragment = (UserOnlineFragment) fragments.get(1);
                } else {
                    userOnlineFragment = UserOnlineFragment.newInstance(2);
                }
                if (fragments.size() > 2) {
                    userNewFragment = (UserOnlineFragment) fragments.get(2);
                } else {
                    userNewFragment = UserOnlineFragment.newInstance(3);
                }
            }

            fragmentList.add(userTopFragment);
            fragmentList.add(userOnlineFragment);
            fragmentList.add(userNewFragment);
        }
        //适配器
        communityViewPager = new CommunityViewPager(getChildFragmentManager(), 1, fragmentList);
        viewPager.setAdapter(communityViewPager);
        //设置viewpager滑动的事件
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setTabUI(tvIndexRecommend, position == 0);
                setTabUI(tvIndexOnline, position == 1);
                setTabUI(tvIndexNew, position == 2);

                currentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Keeps up to three pages on either side alive, so all three lists stay created while the
        // user switches tabs.
        viewPager.setOffscreenPageLimit(3);

    }

    @Override
    protected void loadData() {

    }

    /**
     * Sizes hold pixel values, so they are applied as px; passing 0 as the bottom drawable removes
     * the underline from unselected tabs.
     */
    private void setTabUI(TextView textView, boolean selected) {
        float textSize = selected ? tabSelectedSize : tabDefaultSize;
        int textColor = selected ? tabSelectedColor : tabDefaultColor;
        int drawable = selected ? R.drawable.shape_user_tab_underline : 0;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTextColor(textColor);
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, drawable);
    }

    @Override
    public void onGiftWalls(List<GiftWallBean> giftWallBeanList) {
        if (giftWallBeanList == null) {
            giftWallBeanList = new ArrayList<>();
        }
        this.giftWallBeanList = giftWallBeanList;
        if (adapter == null) {
            adapter = new GiftWallPagerAdapter(getChildFragmentManager(), 1, giftWallBeanList);
            giftViewpager.setAdapter(adapter);
        } else {
            adapter.setGiftWallBeans(giftWallBeanList);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onTokenExpired() {

    }

    @Override
    public void onHomeDynamicList(List<DynamicData> data) {

    }

    @Override
    public void onHomeTopDynamicList(SelectedDynamicBean bean) {

    }

    @Override
    public void onAllTopDynamicList(List<DynamicData> data) {

    }

    @Override
    public void setBannerList(List<BannerBean> bannerList) {

    }

    @Override
    public void onPraiseSuccess() {

    }

    @Override
    public void onRewardSuccess() {

    }

    @Override
    public void onList(YesterdayRankData data) {

    }

    /**
     * Hiding stops the carousel. Showing restarts it only if no message is queued, since a second
     * chain would advance the pager twice as often.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            LogUtil.e("IndexFragment停止轮播1");
            handler.removeCallbacksAndMessages(null);
        } else {
            if (!handler.hasMessages(0)) {
                LogUtil.e("IndexFragment开始轮播1");
                handler.sendEmptyMessageDelayed(0, 5000);
            }
        }
    }

    /**
     * Clears every pending message, which ends the carousel chain; onResume or a later show starts
     * a new one.
     */
    @Override
    public void onPause() {
        super.onPause();
        LogUtil.e("IndexFragment停止轮播2");
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts only when the host is MainActivity and its current index is 0, so a
        // paused-then-resumed screen that is not on top does not rotate. Other hosts never start
        // the loop here.
        if (getActivity() != null && getActivity() instanceof MainActivity && ((MainActivity) getActivity()).getCurrentIndex() == 0){
            if (!handler.hasMessages(0)) {
                LogUtil.e("IndexFragment开始轮播2");
                handler.sendEmptyMessageDelayed(0, 5000);
            }
        }

    }

    /**
     * Delegates to the top-list fragment. Returns null when that fragment was never set, as in the
     * check-version layout where only the online list exists.
     */
    public UserInfo getUserInfoRandom() {
        if (userTopFragment != null) {
            return userTopFragment.getUserInfoRandom();
        }
        return null;
    }
}

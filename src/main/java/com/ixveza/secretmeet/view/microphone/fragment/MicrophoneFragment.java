/*
 * Shows a pager of list pages under a row of tab headers, and adds a switch and a button for the
 * user's match settings. In most builds there are three pages; when CommonUtil.isCheckVersion is
 * true there is one page and a single visible header. Tab clicks, chooseTabChatList and the page
 * listener all update currentIndex, which refreshData reads. isHidden is set by onResume and
 * onPause and gates refreshOrderList. initView registers the fragment with EventBus, and onDestroy
 * unregisters it.
 */
package com.ixveza.secretmeet.view.microphone.fragment;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.BaseMvpFragment;
import com.ixveza.secretmeet.entiy.login.UserData;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.entiy.my.AccostTemplateListBean;
import com.ixveza.secretmeet.event.AccostRefreshEvent;
import com.ixveza.secretmeet.event.RefreshAccostListEvent;
import com.ixveza.secretmeet.presenter.microphone.MicrophoneContract;
import com.ixveza.secretmeet.presenter.microphone.MicrophonePresenter;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.LogUtil;
import com.ixveza.secretmeet.view.club.dialog.ClubCommonDialogFragment;
import com.ixveza.secretmeet.view.community.activity.IncomeRankActivity;
import com.ixveza.secretmeet.view.community.adapter.CommunityViewPager;
import com.ixveza.secretmeet.view.microphone.dialog.QuickChatDialogFragment;
import com.ixveza.secretmeet.view.my.activity.AccostTemplateActivity;
import com.ixveza.secretmeet.widget.NoScrollViewPager;
import com.ixveza.secretmeet.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MicrophoneFragment extends BaseMvpFragment<MicrophonePresenter> implements MicrophoneContract.View {

    /**
     * Butter Knife fills these fields from the inflated layout through
     * MicrophoneFragment_ViewBinding and sets them back to null on unbind, so they are only valid
     * while the view exists. They must not be private.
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
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tv_accost_time)
    TextView tvAccostTime;
    @BindView(R.id.tv_accost_type)
    TextView tv_accost_type;
    @BindView(R.id.ll_accost)
    LinearLayout llAccost;
    @BindView(R.id.iv_rank)
    ImageView ivRank;
    @BindView(R.id.switch_close_order)
    SwitchButton switchCloseOrder;
    @BindView(R.id.tv_open_match)
    TextView tvOpenMatch;

    /**
     * This is the selected page index and starts at 0. The header click handlers read it to skip a
     * click on the tab that is already selected.
     */
    private int currentIndex = 0;
    /**
     * This is true from onPause until the next onResume. onHiddenChanged does not change it.
     */
    private boolean isHidden;
    private List<Fragment> fragmentList;
    private CommunityViewPager communityViewPager;
    /**
     * These sizes and colours are read once in initView, before initViewPager runs, because
     * initViewPager and onPageSelected style the tab headers with them.
     */
    int tabSelectedSize;

    int tabDefaultSize;
    int tabSelectedColor, tabDefaultColor;
    /**
     * In three-page mode these hold pages 0, 1 and 2. In single-page mode only
     * microphoneListFragment2 is set and the other two stay null, so refreshOrderList returns
     * early.
     */
    private OrderListFragment microphoneListFragment1;
    private MicrophoneListFragment microphoneListFragment2;
    private MicrophoneListFragment microphoneListFragment3;

    @Override
    protected MicrophonePresenter getPresenter() {
        return new MicrophonePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_microphone;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initView() {
        super.initView();
        // Registering here lets the @Subscribe methods below receive events. This pairs with the
        // guarded unregister in onDestroy.
        EventBus.getDefault().register(this);
        tabSelectedSize = getResources().getDimensionPixelSize(R.dimen.dimen_17);
        tabDefaultSize = getResources().getDimensionPixelSize(R.dimen.dimen_16);
        tabSelectedColor = getResources().getColor(R.color.tab_select_color);
        tabDefaultColor = getResources().getColor(R.color.tab_default_color);
        // The title bar is given a fixed dimen_44 height and a top margin equal to the status bar
        // height, so it sits below the status bar.
        int statusHeightPx = CommonUtil.getStatusHeightPx(mActivity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.dimen_44));
        params.setMargins(0, statusHeightPx, 0, 0);
        layoutTitle.setLayoutParams(params);
        // initViewPager must run after the tab sizes and colours above are set, because it applies
        // them straight away.
        initViewPager();
        UserData userData = MyApplication.getInstance().getAllUserData();
        // Today's remaining accost count comes from the cached UserData, which this line assumes
        // is non-null.
        tvAccostTime.setText(String.valueOf(userData.getTodayRemainAccostCount()));
        layoutRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip a click on the tab that is already selected. For any other tab,
                // setCurrentItem fires onPageSelected, which restyles the headers and sets
                // currentIndex again.
                if (currentIndex == 0) return;
                currentIndex = 0;
                viewPager.setCurrentItem(0);
            }
        });
        layoutNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentIndex == 1) return;
                currentIndex = 1;
                viewPager.setCurrentItem(1);

            }
        });
        layoutRich.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentIndex == 2) return;
                currentIndex = 2;
                viewPager.setCurrentItem(2);
            }
        });
        ivRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), IncomeRankActivity.class));
            }
        });
        //关闭匹配
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        // The switch is checked only when isChatOrder is exactly 1. It is set before the listener
        // is attached, so setting the initial state does not call the presenter.
        switchCloseOrder.setChecked(userInfo.getIsChatOrder() == 1);
        switchCloseOrder.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // The presenter reports the outcome back through onSwitchChatOrder.
                mPresenter.switchChatOrder(isChecked);
            }
        });
        //初始化获取我的开聊类型
        mPresenter.getMyAccostTemplate(null, false);
        tvOpenMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When getSex() is 2 and getIsCommunityCertification() is 0, show a toast and open
                // nothing.
                if (MyApplication.getInstance().getUserData().getSex() == 2 && MyApplication.getInstance().getUserData().getIsCommunityCertification() == 0) {
                    showToast("真人认证通过后，解锁全部功能");
                    return;
                }
                List<AccostTemplateListBean> accostTemplateListBean = MyApplication.getInstance().getMyTextAccostListBean();
                // A null list means the templates are not cached yet. The button asks the
                // presenter to load them with the second flag set to true and opens no dialog on
                // this click.
                if (accostTemplateListBean == null) {
                    mPresenter.getMyAccostTemplate(null, true);
                    return;
                }
                // With an empty list, a single-button dialog is shown, and its button opens
                // AccostTemplateActivity so a template can be added.
                if (accostTemplateListBean.size() == 0) {
                    ClubCommonDialogFragment clubCommonDialogFragment = ClubCommonDialogFragment.
                            newInstance("请先添加至少一个搭讪文案", "确定", R.drawable.ch_bg_dialog_single_confirm);
                    clubCommonDialogFragment.setCommonDialogCallBack(new ClubCommonDialogFragment.ViewClick() {
                        @Override
                        public void onDialogButtonClick() {
                            startActivity(new Intent(mActivity, AccostTemplateActivity.class));
                        }
                    });
                    clubCommonDialogFragment.show(getChildFragmentManager(), "ClubCommonDialogFragment");
                    return;
                }
                // Only a non-null, non-empty template list reaches the quick chat dialog.
                QuickChatDialogFragment.newInstance().show(getChildFragmentManager(), "QuickChatDialogFragment");


            }
        });
    }

    @Override
    public void onDestroy() {
        // The isRegistered check means unregister is only called for a subscriber that was
        // actually registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * With EventBus's default thread mode, this runs on whichever thread posted the event.
     */
    @Subscribe
    public void onEvent(AccostRefreshEvent event) {
        refreshAccostCount();
    }

    //删除模板了或添加模板了，需更新模板列表
    @Subscribe
    public void onEvent(RefreshAccostListEvent event) {
        // The presenter is checked for null before the template list is fetched again.
        if (mPresenter != null) mPresenter.getMyAccostTemplate(null, false);
    }

    /**
     * This builds fragmentList for the adapter. When the child FragmentManager already holds
     * fragments, for example after restoration, it reuses them by position instead of creating
     * duplicates.
     */
    private void initViewPager() {
        fragmentList = new ArrayList<>();
        // Single-page mode has one list page, created with "3", and its header is styled as
        // selected.
        if (CommonUtil.isCheckVersion(mActivity)) {
            tvNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabSelectedSize);
            tvNew.setTextColor(tabSelectedColor);
            lineNew.setVisibility(View.VISIBLE);
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            if (fragments.isEmpty()) {
                microphoneListFragment2 = MicrophoneListFragment.newInstance("3");
            } else {
                microphoneListFragment2 = (MicrophoneListFragment) fragments.get(0);
            }
            fragmentList.add(microphoneListFragment2);
        } else {
            tvNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabDefaultSize);
            tvNew.setTextColor(tabDefaultColor);
            lineNew.setVisibility(View.GONE);
            tvRecommend.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabSelectedSize);
            tvRecommend.setTextColor(tabSelectedColor);
            lineRecommend.setVisibility(View.VISIBLE);
            tvRich.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabDefaultSize);
            tvRich.setTextColor(tabDefaultColor);
            lineRich.setVisibility(View.GONE);
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            if (fragments.isEmpty()) {
                microphoneListFragment1 = new OrderListFragment();
                microphoneListFragment2 = MicrophoneListFragment.newInstance("2");
                microphoneListFragment3 = MicrophoneListFragment.newInstance("3");
            } else {
                // Restored fragments are cast by index, so position 0 must be the
                // OrderListFragment. Any missing later position is created fresh. For example,
                // with two restored fragments, pages 0 and 1 are reused and page 2 is newly
                // created with "3".
                microphoneListFragment1 = (OrderListFragment) fragments.get(0);
                if (fragments.size() > 1) {
                    microphoneListFragment2 = (MicrophoneListFragment) fragments.get(1);
                } else {
                    microphoneListFragment2 = MicrophoneListFragment.newInstance("2");
                }
                if (fragments.size() > 2) {
                    microphoneListFragment3 = (MicrophoneListFragment) fragments.get(2);
                } else {
                    microphoneListFragment3 = MicrophoneListFragment.newInstance("3");
                }
            }
            fragmentList.add(microphoneListFragment1);
            fragmentList.add(microphoneListFragment2);
            fragmentList.add(microphoneListFragment3);
        }
        communityViewPager = new CommunityViewPager(getChildFragmentManager(), 1, fragmentList);
        viewPager.setAdapter(communityViewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int index) {
                if (index == 0) {
                    tvNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabDefaultSize);
                    tvNew.setTextColor(tabDefaultColor);
                    lineNew.setVisibility(View.GONE);
                    tvRecommend.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabSelectedSize);
                    tvRecommend.setTextColor(tabSelectedColor);
                    lineRecommend.setVisibility(View.VISIBLE);
                    tvRich.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabDefaultSize);
                    tvRich.setTextColor(tabDefaultColor);
                    lineRich.setVisibility(View.GONE);
                    switchCloseOrder.setVisibility(View.VISIBLE);
                } else if (index == 1) {
                    tvNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabSelectedSize);
                    tvNew.setTextColor(tabSelectedColor);
                    lineNew.setVisibility(View.VISIBLE);
                    tvRecommend.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabDefaultSize);
                    tvRecommend.setTextColor(tabDefaultColor);
                    lineRecommend.setVisibility(View.GONE);
                    tvRich.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabDefaultSize);
                    tvRich.setTextColor(tabDefaultColor);
                    lineRich.setVisibility(View.GONE);
                    switchCloseOrder.setVisibility(View.GONE);
                } else if (index == 2) {
                    tvNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabDefaultSize);
                    tvNew.setTextColor(tabDefaultColor);
                    lineNew.setVisibility(View.GONE);
                    tvRecommend.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabDefaultSize);
                    tvRecommend.setTextColor(tabDefaultColor);
                    lineRecommend.setVisibility(View.GONE);
                    tvRich.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabSelectedSize);
                    tvRich.setTextColor(tabSelectedColor);
                    lineRich.setVisibility(View.VISIBLE);
                    switchCloseOrder.setVisibility(View.GONE);
                }
                // This keeps currentIndex in step when the page changes by setCurrentItem, not
                // only by header clicks.
                currentIndex = index;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // With at most three pages, a limit of 3 keeps every page alive, so the cached fragment
        // fields stay attached when switching tabs.
        viewPager.setOffscreenPageLimit(3);
        // In single-page mode, only the layoutNew header stays visible.
        if (CommonUtil.isCheckVersion(getActivity())) {

            layoutRecommend.setVisibility(View.GONE);
            layoutRich.setVisibility(View.GONE);
        } else {
            layoutRecommend.setVisibility(View.VISIBLE);
            layoutRich.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSwitchChatOrder(boolean isChat) {
        if (isChat) showToast("打开匹配通知成功~");
        else showToast("关闭匹配通知成功~");
        UserData userData = MyApplication.getInstance().getAllUserData();
        userData.getUserInfo().setIsChatOrder(isChat ? 1 : 0);
        MyApplication.getInstance().setUserData(userData);
    }

    @Override
    public void onGetMyAccostTemplateSuccess(UserInfo userInfo, boolean isOpenChat) {
    }

    public void refreshAccostCount() {
    }

    /**
     * This refreshes microphoneListFragment2 only while page 1 is selected. On any other page it
     * does nothing.
     */
    public void refreshData() {
        if (currentIndex == 1) {
            if (microphoneListFragment2 == null) return;
            microphoneListFragment2.refreshData();
        }
    }

    /**
     * This does nothing in single-page mode, where microphoneListFragment1 is null, or while the
     * fragment is paused.
     */
    public void refreshOrderList() {
        if (microphoneListFragment1 == null) return;
        if (!isHidden) {
            microphoneListFragment1.refreshList();
        }
    }

    /**
     * currentIndex is set before the page change. If page 1 is already shown, setCurrentItem
     * changes nothing and the headers are not restyled.
     */
    public void chooseTabChatList() {
        currentIndex = 1;
        viewPager.setCurrentItem(1);
    }

    @Override
    public void onAccostSuccess(String msg) {

    }

    @Override
    public void onRandGirlSuccess(List<String> userIdList) {

    }

    @Override
    public void onVoiceList(List<UserInfo> voiceList) {

    }

    @Override
    public void onVoiceError(String msg) {

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.e("MiconResume");
        // Clearing isHidden here lets refreshOrderList run again.
        isHidden = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.e("MiconPause");
        isHidden = true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.e("MiconHiddenChanged");
    }
}

/*
 * Hosts a tab strip of MicrophoneListFragment lists, built with arguments "2" and "3", in a
 * NoScrollViewPager, with only the first page when CommonUtil.isCheckVersion is true. initView
 * moves the title bar below the status bar, builds the pager, wires the tab clicks and the
 * quick-chat button, registers with EventBus and asks the presenter for the accost templates. Tab
 * clicks and page changes keep currentIndex in step with the pager, and setTabUI restyles the two
 * tab labels. The quick-chat button and onGetMyAccostTemplateSuccess share the template lists
 * cached in MyApplication. When that cache is null or flagged stale, the button fetches first and
 * the presenter callback then opens either a prompt to add templates or the quick-chat dialog.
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
import com.ixveza.secretmeet.view.community.adapter.CommunityViewPager;
import com.ixveza.secretmeet.view.microphone.dialog.QuickChatDialogFragment;
import com.ixveza.secretmeet.view.my.activity.AccostTemplateActivity;
import com.ixveza.secretmeet.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 女孩搭讪
 */
public class GirlAccostFragment extends BaseMvpFragment<MicrophonePresenter> implements MicrophoneContract.View {
    /**
     * These view fields are filled by GirlAccostFragment_ViewBinding from the inflated layout and
     * set back to null by its unbind.
     */
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.iv_index_accost)
    ImageView ivIndexAccost;
    // 当前下标
    private int currentIndex = 0;
    /**
     * ViewPager
     */
    private CommunityViewPager communityViewPager;
    /**
     * Pages handed to CommunityViewPager: one entry in single-page mode, two otherwise.
     */
    private List<Fragment> fragmentList;
    /**
     * Page 0 list, built with argument "2" or reused from the child fragment manager.
     */
    private MicrophoneListFragment microphoneListFragment2;
    /**
     * Page 1 list, built with argument "3"; it stays null in single-page mode.
     */
    private MicrophoneListFragment microphoneListFragment3;
    /**
     * True from onPause until the next onResume.
     */
    private boolean isHidden;
    /**
     * Tab text sizes in pixels. They must be read before initViewPager runs, because it calls
     * setTabUI.
     */
    int tabSelectedSize, tabDefaultSize;
    int tabSelectedColor, tabDefaultColor;

    @Override
    protected MicrophonePresenter getPresenter() {
        return new MicrophonePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_girl_accost;
    }

    @Override
    protected void initView() {
        super.initView();
        // Registered here and unregistered in onDestroy, so both onEvent handlers can run only
        // after view setup.
        EventBus.getDefault().register(this);
        tabSelectedSize = getResources().getDimensionPixelSize(R.dimen.dimen_20);
        tabDefaultSize = getResources().getDimensionPixelSize(R.dimen.dimen_16);

        tabSelectedColor = getResources().getColor(R.color.text_262626_color);
        tabDefaultColor = getResources().getColor(R.color.text_262626_thirty_two_color);
        // The 44dp title bar gets a top margin equal to the status bar height.
        // LinearLayout.LayoutParams are used, so the parent is expected to be a LinearLayout.
        int statusBarHeight = CommonUtil.getStatusHeightPx(mActivity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelOffset(R.dimen.dimen_44));
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        layoutTitle.setLayoutParams(layoutParams);
        initViewPager();
        tvRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on the tab already shown does nothing. setCurrentItem then triggers
                // onPageSelected, which restyles the tabs.
                if (currentIndex == 0) return;
                currentIndex = 0;
                viewPager.setCurrentItem(0);
            }
        });
        tvNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentIndex == 1) return;
                currentIndex = 1;
                viewPager.setCurrentItem(1);
            }
        });
        // 搭讪模板
        mPresenter.getMyAccostTemplate(null, false);
        ivIndexAccost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the user data reports sex 2 and community certification 0, only a toast is
                // shown; everyone else goes on to the template check.
                if (MyApplication.getInstance().getUserData().getSex() == 2
                        && MyApplication.getInstance().getUserData().getIsCommunityCertification() == 0) {
                    showToast("真人认证通过后，解锁全部功能");
                } else {
                    List<AccostTemplateListBean> text = MyApplication.getInstance().getMyTextAccostListBean();
                    List<AccostTemplateListBean> voice = MyApplication.getInstance().getMyVoiceAccostListBean();
                    List<AccostTemplateListBean> image = MyApplication.getInstance().getMyImageAccostListBean();
                    // A null text list or a set refresh flag means the cache is not used: the flag
                    // is cleared and a fetch with isQuickChat true is started, so
                    // onGetMyAccostTemplateSuccess opens the dialog afterwards.
                    if (text == null || MyApplication.getInstance().isNeedRefreshAccostContent()) {
                        MyApplication.getInstance().setNeedRefreshAccostContent(false);
                        mPresenter.getMyAccostTemplate(null, true);
                    } else {
                        // If all three lists are empty, a dialog opens whose button starts
                        // AccostTemplateActivity; otherwise the quick-chat dialog opens.
                        if (text.size() == 0 && voice.size() == 0 && image.size() == 0) {
                            ClubCommonDialogFragment clubCommonDialogFragment = ClubCommonDialogFragment.newInstance("请先添加至少一个搭讪文案", "确定",
                                    R.drawable.ch_bg_dialog_single_confirm);
                            clubCommonDialogFragment.setCommonDialogCallBack(new ClubCommonDialogFragment.ViewClick() {
                                @Override
                                public void onDialogButtonClick() {
                                    startActivity(new Intent(mActivity, AccostTemplateActivity.class));
                                }
                            });
                            clubCommonDialogFragment.show(getChildFragmentManager(), "ClubCommonDialogFragment");
                        } else {
                            QuickChatDialogFragment quickChatDialogFragment = QuickChatDialogFragment.newInstance();
                            quickChatDialogFragment.show(getChildFragmentManager(), "QuickChatDialogFragment");
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // The check keeps unregister from running when this fragment is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(AccostRefreshEvent event) {
        refreshAccostCount();
    }

    @Subscribe
    public void onEvent(RefreshAccostListEvent event) {
        // Reloads the templates with isQuickChat false, so no dialog opens; this is skipped while
        // mPresenter is null.
        if (mPresenter != null) {
            mPresenter.getMyAccostTemplate(null, false);
        }
    }

    private void initViewPager() {
        fragmentList = new ArrayList<>();
        // Single-page mode styles only the recommend tab; the new tab and the quick-chat button
        // are hidden further down.
        if (CommonUtil.isCheckVersion(mActivity)) {
            setTabUI(tvRecommend, true);
            // Fragments the child fragment manager already holds are reused instead of adding new
            // instances, so the pager does not get duplicates; index 0 is taken as the recommend
            // list.
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            if (fragments.isEmpty()) {
                microphoneListFragment2 = MicrophoneListFragment.newInstance("2");//推荐
            } else {
                if (fragments.get(0) instanceof MicrophoneListFragment) {
                    microphoneListFragment2 = (MicrophoneListFragment) fragments.get(0);//推荐
                } else {
                    microphoneListFragment2 = MicrophoneListFragment.newInstance("2");//推荐
                }
            }
            fragmentList.add(microphoneListFragment2);//推荐
        } else {
            setTabUI(tvRecommend, true);
            setTabUI(tvNew, false);
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            if (fragments.isEmpty()) {
                microphoneListFragment2 = MicrophoneListFragment.newInstance("2");//推荐
                microphoneListFragment3 = MicrophoneListFragment.newInstance("3");//新人
            } else {
                // In two-page mode, entries 0 and 1 are cast without a type check, so they must be
                // MicrophoneListFragment instances.
                microphoneListFragment2 = (MicrophoneListFragment) fragments.get(0);//显示
                if (fragments.size() > 1) {
                    microphoneListFragment3 = (MicrophoneListFragment) fragments.get(1);//显示
                } else {
                    microphoneListFragment3 = MicrophoneListFragment.newInstance("3");//新人
                }
            }
            fragmentList.add(microphoneListFragment2);//推荐
            fragmentList.add(microphoneListFragment3);//最新

        }

        // The adapter works through the child fragment manager, so the list pages belong to this
        // fragment.
        communityViewPager = new CommunityViewPager(getChildFragmentManager(), 1, fragmentList);
        viewPager.setAdapter(communityViewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 selects the recommend tab and position 1 the new tab; currentIndex
                // follows every page change, including ones started by tab clicks.
                if (position == 0) {
                    setTabUI(tvRecommend, true);
                    setTabUI(tvNew, false);
                } else if (position == 1) {
                    setTabUI(tvRecommend, false);
                    setTabUI(tvNew, true);
                }

                currentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // With a limit of 2, both pages stay alive off screen, so switching tabs does not rebuild
        // either list.
        viewPager.setOffscreenPageLimit(2);
        // The same check as above: single-page mode hides the second tab and the quick-chat
        // button.
        if (CommonUtil.isCheckVersion(getActivity())) {
            tvNew.setVisibility(View.GONE);
            ivIndexAccost.setVisibility(View.GONE);
        } else {
            tvNew.setVisibility(View.VISIBLE);
            ivIndexAccost.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onRandGirlSuccess(List<String> list) {

    }

    @Override
    public void onSwitchChatOrder(boolean status) {
        if (status) {
            showToast("打开匹配通知成功~");
        } else {
            showToast("关闭匹配通知成功~");
        }
        // Copies the new switch state into the cached user data, as 1 for on and 0 for off, then
        // stores it back in MyApplication.
        UserData withNoCommodity = MyApplication.getInstance().getAllUserData();
        withNoCommodity.getUserInfo().setIsChatOrder(status ? 1 : 0);
        MyApplication.getInstance().setUserData(withNoCommodity);
    }

    @Override
    public void onVoiceList(List<UserInfo> list) {

    }


    @Override
    public void onVoiceError(String code) {

    }

    public void refreshData() {
        // Acts only while currentIndex is 1, and then refreshes microphoneListFragment2; it
        // returns if that fragment was never set.
        if (currentIndex == 1) {
            if (microphoneListFragment2 == null) {
                return;
            }
            microphoneListFragment2.refreshData();
        }
    }

    public void refreshAccostCount() {

    }

    @Override
    public void onAccostSuccess(String result) {

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.e("MiconResume");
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

    @Override
    public void onGetMyAccostTemplateSuccess(UserInfo userInfo, boolean isQuickChat) {
        // Only fetches started with isQuickChat true, from the button, open a dialog; fetches from
        // initView and RefreshAccostListEvent end here.
        if (isQuickChat) {
            List<AccostTemplateListBean> text = MyApplication.getInstance().getMyTextAccostListBean();
            List<AccostTemplateListBean> voice = MyApplication.getInstance().getMyVoiceAccostListBean();
            List<AccostTemplateListBean> image = MyApplication.getInstance().getMyImageAccostListBean();
            // This is the same empty check as the button's: with no text, voice or image template,
            // the user is prompted to add one; otherwise the quick chat opens.
            if (text.size() == 0 && voice.size() == 0 && image.size() == 0) {
                ClubCommonDialogFragment clubCommonDialogFragment = ClubCommonDialogFragment.newInstance("请先添加至少一个搭讪文案", "确定",
                        R.drawable.ch_bg_dialog_single_confirm);
                clubCommonDialogFragment.setCommonDialogCallBack(new ClubCommonDialogFragment.ViewClick() {
                    @Override
                    public void onDialogButtonClick() {
                        startActivity(new Intent(mActivity, AccostTemplateActivity.class));
                    }
                });
                clubCommonDialogFragment.show(getChildFragmentManager(), "ClubCommonDialogFragment");
            } else {
                QuickChatDialogFragment quickChatDialogFragment = QuickChatDialogFragment.newInstance();
                quickChatDialogFragment.show(getChildFragmentManager(), "QuickChatDialogFragment");
            }
        }
    }

    private void setTabUI(TextView textView, boolean selected) {
        // The sizes are already pixels from getDimensionPixelSize, so they are applied with
        // COMPLEX_UNIT_PX and are not scaled again. A selected tab gets the larger size, the
        // darker color and the underline drawable. An unselected tab gets resource id 0, which
        // removes the underline.
        float textSize = selected ? tabSelectedSize : tabDefaultSize;
        int textColor = selected ? tabSelectedColor : tabDefaultColor;
        int drawablePaddingBottom = selected ? R.drawable.ch_dynamic_tab_underline : 0;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTextColor(textColor);
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, drawablePaddingBottom);
    }
}

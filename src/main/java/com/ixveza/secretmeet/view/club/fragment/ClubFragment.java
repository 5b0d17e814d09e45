/*
 * Hosts a three-page message area: a title bar with three text tabs above a NoScrollViewPager that
 * holds a club message list, an unread list and an address book child fragment. initView creates
 * those children or reuses restored ones, then wires tab clicks and page changes to one
 * tab-styling routine. It also makes the edit icon open a more-actions dialog, and when the user's
 * sex value is 1 it shows a switch row whose clicks go to the presenter. setSuccess writes the
 * presenter's result back into the switch and the saved user data. onResume and onHiddenChanged
 * share the hidden flag, so a refresh of the current page happens only while the fragment is
 * visible.
 */
package com.ixveza.secretmeet.view.club.fragment;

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

import com.hyphenate.chat.EMClient;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.BaseMvpFragment;
import com.ixveza.secretmeet.entiy.login.UserData;
import com.ixveza.secretmeet.event.UnreadCountEvent;
import com.ixveza.secretmeet.presenter.club.AccostStatusContract;
import com.ixveza.secretmeet.presenter.club.AccostStatusPresenter;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.LogUtil;
import com.ixveza.secretmeet.utils.SPUtil;
import com.ixveza.secretmeet.view.club.activity.ChatEditActivity;
import com.ixveza.secretmeet.view.club.activity.SearchUserActivity;
import com.ixveza.secretmeet.view.club.adapter.ViewPagerAdapter;
import com.ixveza.secretmeet.view.club.dialog.ConversationMoreDialogFragment;
import com.ixveza.secretmeet.view.my.dialog.CommonDialogFragment;
import com.ixveza.secretmeet.widget.NoScrollViewPager;
import com.ixveza.secretmeet.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ClubFragment extends BaseMvpFragment<AccostStatusPresenter> implements AccostStatusContract.View {
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.tv_third)
    TextView tvThird;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewpager;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.layout_boy_no_accost)
    LinearLayout layoutBoyNoAccost;
    @BindView(R.id.switch_close_accost)
    SwitchButton switchCloseAccost;
    // 选中时字体大小
    private int tabSelectedSize;
    // 默认时字体大小
    private int tabDefaultSize;
    // 选中时字体颜色
    private int tabSelectedColor;
    // 默认时字体颜色
    private int tabDefaultColor;

    /**
     * References to the three page fragments. initView either creates them or takes them back from
     * the child fragment manager, so they can be null before initView runs.
     */
    private AddressBookFragment addressBookFragment;
    private MessageUnreadFragment messageUnreadFragment;
    private ClubMessageFragment clubMessageFragment;

    public static ClubFragment newInstance() {
        return new ClubFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_club;
    }

    @Override
    protected AccostStatusPresenter getPresenter() {
        return new AccostStatusPresenter();
    }

    @Override
    protected void loadData() {
    }

    /**
     * Last value passed to onHiddenChanged. It starts false, so onResume refreshes until the host
     * hides this fragment.
     */
    private boolean hidden;

    @Override
    protected void initView() {
        super.initView();
        // These are pixel values, and setTabUI applies them with COMPLEX_UNIT_PX, so they must
        // stay in pixels.
        tabSelectedSize = getResources().getDimensionPixelSize(R.dimen.dimen_20);
        tabDefaultSize = getResources().getDimensionPixelSize(R.dimen.dimen_16);
        tabSelectedColor = getResources().getColor(R.color.text_262626_color);
        tabDefaultColor = getResources().getColor(R.color.text_262626_thirty_two_color);

        // The title bar gets the dimen_44 height and a top margin equal to the status bar height,
        // which keeps it below the status bar.
        int statusHeightPx = CommonUtil.getStatusHeightPx(mActivity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.dimen_44));
        params.setMargins(0, statusHeightPx, 0, 0);
        titleBar.setLayoutParams(params);

        // When the fragment is recreated, the child fragment manager may already hold restored
        // page fragments. Reusing them keeps the fields pointing at the instances the manager
        // holds, instead of at new copies.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        List<Fragment> list = new ArrayList<>();
        if (fragments.isEmpty()){
            clubMessageFragment = ClubMessageFragment.newInstance();
            messageUnreadFragment = MessageUnreadFragment.newInstance();
            addressBookFragment = new AddressBookFragment();
        }else {
            // Only the first three entries are checked, and each is assigned by type through
            // setFragmentData. A missing second or third entry is replaced by a new instance.
            // Example: with two restored fragments, entries 0 and 1 are assigned by type and a new
            // AddressBookFragment is created.
            setFragmentData(fragments.get(0));
            if (fragments.size()>1) {
                setFragmentData(fragments.get(1));
            }else {
                messageUnreadFragment = MessageUnreadFragment.newInstance();
            }
            if (fragments.size()>2) {
                setFragmentData(fragments.get(2));
            }else {
                addressBookFragment = new AddressBookFragment();
            }
        }

        // This order fixes the page indices: 0 is club messages, 1 is unread, 2 is the address
        // book. The tab clicks, onPageSelected and refreshClubMessage all depend on these indices.
        list.add(clubMessageFragment);
        list.add(messageUnreadFragment);
        list.add(addressBookFragment);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager(), 1, list);
        viewpager.setAdapter(adapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every change restyles all three tabs, so the previously selected tab is reset.
                // tvNew maps to page 1 and tvThird to page 2.
                setTabUI(tvRecommend, position == 0, 0);
                setTabUI(tvNew, position == 1, 1);
                setTabUI(tvThird, position == 2, 2);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // ViewPager does not call onPageSelected for the starting page, so page 0's tab is styled
        // here by hand.
        setTabUI(tvRecommend, true, 0);
        tvRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(0);
            }
        });
        tvNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(1);
            }
        });
        tvThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(2);
            }
        });

        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is made on each click, and its listener is set after show(). This
                // works because show() commits its transaction later, so the listener is in place
                // before any tap. The first option opens user search, the second opens
                // ChatEditActivity and the third asks to mark all messages read.
                ConversationMoreDialogFragment conversationMoreDialogFragment = ConversationMoreDialogFragment.newInstance();
                conversationMoreDialogFragment.show(getChildFragmentManager(), "ConversationMoreDialogFragment");
                conversationMoreDialogFragment.setConversationMoreListener(new ConversationMoreDialogFragment.ConversationMoreListener() {
                    @Override
                    public void onFirstClick() {
                        startActivity(new Intent(mActivity, SearchUserActivity.class));
                    }

                    @Override
                    public void onSecondClick() {
                        startActivity(new Intent(mActivity, ChatEditActivity.class));
                    }

                    @Override
                    public void onThirdClick() {
                        //全部设为已读
                        CommonDialogFragment commonDialogFragment = CommonDialogFragment.newInstance("是否确认全部已读", "确认", R.drawable.pink_button_gradient_shape_bg);
                        commonDialogFragment.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                            @Override
                            public void onConfirm() {
                                // On confirm, the saved HistoryUnreadCount is set to zero and the
                                // EMClient chat manager marks every conversation read. An
                                // UnreadCountEvent is then posted so subscribers can recount. The
                                // club list is refreshed only if it exists.
                                SPUtil.saveInt("HistoryUnreadCount", 0);
                                EMClient.getInstance().chatManager().markAllConversationsAsRead();
                                EventBus.getDefault().post(new UnreadCountEvent());
                                //已读后刷新消息列表
                                if (clubMessageFragment != null) {
                                    clubMessageFragment.refreshMessage();
                                }
                            }
                        });
                        commonDialogFragment.show(getChildFragmentManager(), "CommonDialogFragment");
                    }
                });
            }
        });
        //关闭搭讪
        if (MyApplication.getInstance().getUserData().getSex() == 1) {//是男士显示设置按钮
            // The switch is disabled so it cannot be toggled directly. Every change goes through
            // the row click and shows up only when setSuccess gets the presenter's result. A saved
            // no-accost status of 1 starts it checked.
            switchCloseAccost.setEnabled(false);
            UserData allUserData = MyApplication.getInstance().getAllUserData();
            switchCloseAccost.setChecked(allUserData.getNoAccostStatus() == 1);
            layoutBoyNoAccost.setVisibility(View.VISIBLE);
            layoutBoyNoAccost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Turning the option off calls the presenter right away, but turning it on
                    // first needs a confirm dialog. Both paths call the same boyAccostNo, so the
                    // new value comes back through setSuccess.
                    if (switchCloseAccost.isChecked()) {
                        mPresenter.boyAccostNo();
                    } else {
                        CommonDialogFragment noAccostDialog = CommonDialogFragment.newInstance("开启后，今日将不会再收到搭讪消息", "确定", R.drawable.pink_button_gradient_shape_bg);
                        noAccostDialog.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                            @Override
                            public void onConfirm() {
                                mPresenter.boyAccostNo();
                            }
                        });
                        noAccostDialog.show(getChildFragmentManager(), "CommonDialogFragment");
                    }
                }
            });
        } else {
            // For any other sex value the row is hidden and no click handler is attached.
            layoutBoyNoAccost.setVisibility(View.GONE);
        }

    }

    /**
     * Assigns the fragment to the field that matches its runtime type. A fragment of any other
     * type is ignored and leaves every field unchanged.
     */
    public void setFragmentData(Fragment fragment){
        if (fragment instanceof ClubMessageFragment){
            clubMessageFragment = (ClubMessageFragment) fragment;
        }else if (fragment instanceof MessageUnreadFragment){
            messageUnreadFragment = (MessageUnreadFragment) fragment;
        }else if (fragment instanceof AddressBookFragment){
            addressBookFragment = (AddressBookFragment) fragment;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is skipped while hidden, because onHiddenChanged refreshes when the fragment is
        // shown again.
        if (!hidden){//每次获取焦点都刷新
            refreshClubMessage();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Saved before the refresh so that a later onResume sees the current visibility.
        this.hidden = hidden;
        LogUtil.e("ClubFragmentOnHiddenChanged");
        if(!hidden){
            LogUtil.e("ClubFragmentOnHiddenChanged回调");
            refreshClubMessage();
        }
    }

    /**
     * Refreshes only the page being shown, page 0 or page 1. Page 2 has no refresh, and the call
     * does nothing while viewpager is null, for example before binding.
     */
    public void refreshClubMessage(){
        if (viewpager != null){
            if (viewpager.getCurrentItem() == 0){
                if (clubMessageFragment != null) {
                    LogUtil.e("ClubFragment刷新clubMessageFragment消息");
                    clubMessageFragment.refreshMessage();
                }
            }else if (viewpager.getCurrentItem() == 1){
                if (messageUnreadFragment != null) {
                    LogUtil.e("ClubFragment刷新messageUnreadFragment消息");
                    messageUnreadFragment.refreshMessage();
                }
            }
        }
    }

    /**
     * Returns null until initView has created or restored the club message page.
     */
    public ClubMessageFragment getClubMessageFragment(){
        return clubMessageFragment;
    }
    /**
     * 设置 TAB 的标题样式
     */
    private void setTabUI(final TextView tv, final boolean isChecked, final int index) {
        // Example: selecting page 2 calls this with tvThird, true and 2, which gives the dimen_20
        // size, the dark color and the long underline. Unselected tabs get dimen_16, the lighter
        // color and resource 0, which removes the bottom drawable.
        float textsize = isChecked ? tabSelectedSize : tabDefaultSize;
        int textcolos = isChecked ? tabSelectedColor : tabDefaultColor;
        // 加下划线
        int bottom;
        if (index == 0) {
            bottom = isChecked ? R.drawable.ch_dynamic_tab_underline : 0;
        } else {
            bottom = isChecked ? R.drawable.ch_dynamic_long_tab_underline : 0;
        }
        // The size is in pixels because it came from getDimensionPixelSize. The default sp unit
        // would scale it a second time.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
        tv.setTextColor(textcolos);
        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, bottom);
    }

    @Override
    public void setSuccess(int isNoAccost) {
        // A value of 1 means checked. The same value is stored in the cached user data and saved,
        // so the next initView shows the switch in the same state.
        switchCloseAccost.setChecked(isNoAccost == 1);
        UserData allUserData = MyApplication.getInstance().getAllUserData();
        allUserData.setNoAccostStatus(isNoAccost);
        MyApplication.getInstance().saveUserData(allUserData);
    }
}

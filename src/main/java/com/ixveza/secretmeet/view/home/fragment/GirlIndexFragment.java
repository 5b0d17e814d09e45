/*
 * Builds a home tab with a title bar, three tiles that open other activities, a pager of one or
 * two MicrophoneListFragment lists, a gift-wall pager that turns on its own, and a card showing
 * the first pending chat order. initView asks SummonGirlPresenter for data. Results come back
 * through the SummonGirlContract.View callbacks, which store the order in chatOrderBean and the
 * gift list in giftWallBeanList and then redraw. A Handler moves the gift pager forward every 5000
 * ms. Touch, hide/show, pause and resume start or stop it, and their hasMessages(0) checks stop
 * those paths from queueing a second tick. When CommonUtil.isCheckVersion is true, the second list
 * tab, the accost button and order loading are left out.
 */
package com.ixveza.secretmeet.view.home.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.ixveza.secretmeet.easemob.order.IncomeTypeBean;
import com.ixveza.secretmeet.easemob.order.LastIncomeBean;
import com.ixveza.secretmeet.entiy.BannerBean;
import com.ixveza.secretmeet.entiy.my.AccostTemplateListBean;
import com.ixveza.secretmeet.entiy.summon.AwardBean;
import com.ixveza.secretmeet.entiy.summon.ChatOrderBean;
import com.ixveza.secretmeet.entiy.summon.GiftWallBean;
import com.ixveza.secretmeet.presenter.microphone.SummonGirlContract;
import com.ixveza.secretmeet.presenter.microphone.SummonGirlPresenter;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.utils.LayoutParamsUtils;
import com.ixveza.secretmeet.utils.LogUtil;
import com.ixveza.secretmeet.utils.TimeUtil;
import com.ixveza.secretmeet.view.MainActivity;
import com.ixveza.secretmeet.view.club.dialog.ClubCommonDialogFragment;
import com.ixveza.secretmeet.view.community.activity.GiftWallActivity;
import com.ixveza.secretmeet.view.community.activity.GirlRankActivity;
import com.ixveza.secretmeet.view.community.adapter.CommunityViewPager;
import com.ixveza.secretmeet.view.community.adapter.GiftWallPagerAdapter;
import com.ixveza.secretmeet.view.microphone.activity.CallGameActivity;
import com.ixveza.secretmeet.view.microphone.activity.CallOrderActivity;
import com.ixveza.secretmeet.view.microphone.activity.GirlOrderActivity;
import com.ixveza.secretmeet.view.microphone.dialog.QuickChatDialogFragment;
import com.ixveza.secretmeet.view.microphone.dialog.SummonReplyDialogFragment;
import com.ixveza.secretmeet.view.microphone.fragment.MicrophoneListFragment;
import com.ixveza.secretmeet.view.my.activity.AccostTemplateActivity;
import com.ixveza.secretmeet.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view side of the SummonGirlContract. The banner, income and task callbacks have
 * empty bodies, so only order, ignore, gift-wall and accost-template results change this screen.
 */
public class GirlIndexFragment extends BaseMvpFragment<SummonGirlPresenter> implements SummonGirlContract.View {
    @BindView(R.id.layout_index_title)
    FrameLayout layoutIndexTitle;
    @BindView(R.id.tv_index_online)
    TextView tvIndexOnline;
    @BindView(R.id.tv_index_new)
    TextView tvIndexNew;
    @BindView(R.id.iv_rank_index)
    ImageView ivRankIndex;
    @BindView(R.id.layout_woman_index_rank)
    LinearLayout layoutManIndexRank;
    @BindView(R.id.iv_index_accost)
    ImageView ivIndexAccost;
    @BindView(R.id.giftViewpager)
    ViewPager giftViewpager;
    @BindView(R.id.layout_woman_index_gift)
    LinearLayout layoutManIndexGift;
    @BindView(R.id.layout_woman_index_voice)
    LinearLayout layoutManIndexVoice;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;

    @BindView(R.id.layout_index_order)
    RelativeLayout layoutIndexOrder;
    @BindView(R.id.layout_index_order_content)
    RelativeLayout layoutIndexOrderContent;
    @BindView(R.id.iv_index_order_accept)
    ImageView ivIndexOrderAccept;
    @BindView(R.id.iv_index_order_close)
    ImageView ivIndexOrderClose;
    @BindView(R.id.iv_index_order_avatar)
    ImageView ivIndexOrderAvatar;
    @BindView(R.id.tv_index_order_name)
    TextView tvIndexOrderName;
    @BindView(R.id.tv_index_order_time)
    TextView tvIndexOrderTime;
    @BindView(R.id.tv_index_order_content)
    TextView tvIndexOrderContent;
    @BindView(R.id.tv_index_order_empty)
    TextView tvIndexOrderEmpty;

    /**
     * Holds the pages handed to viewPager: only the online list when isCheckVersion is true,
     * otherwise the online list and then the new list.
     */
    private List<Fragment> fragmentList;
    private CommunityViewPager communityViewPager;
    private MicrophoneListFragment userNewFragment;
    private MicrophoneListFragment userOnlineFragment;
    private GiftWallPagerAdapter adapter;
    /**
     * Tracks the page viewPager is on (0 or 1). The tab click handlers read it to skip a
     * setCurrentItem call for the page already shown, and onPageSelected writes it so swipes keep
     * it current.
     */
    private int currentIndex = 0;
    /**
     * Stays null until onGiftWalls runs. The handler needs it to know the last page index and does
     * nothing while it is null.
     */
    private List<GiftWallBean> giftWallBeanList;

    /**
     * Pixel sizes read from dimen_16 and dimen_14 in initView. They must be set before
     * initViewPager, because setTabUI reads them.
     */
    int tabSelectedSize, tabDefaultSize;
    int tabSelectedColor, tabDefaultColor;
    /**
     * The first order from the latest fetch, or null when the fetch returned none. The ignore and
     * accept buttons do nothing while it is null.
     */
    private ChatOrderBean chatOrderBean;

    @Override
    public void setBannerList(List<BannerBean> bannerList) {

    }

    @Override
    public void onIncomeSuccess(List<IncomeTypeBean> incomeTypeBeans) {

    }

    @Override
    public void onLastIncomeSuccess(LastIncomeBean data) {

    }

    @Override
    public void onGirlTaskList(List<AwardBean> taskList) {

    }

    @Override
    public void onGirlTaskReceiveSuccess(TextView textView) {

    }

    /**
     * Supplies the presenter type; a new SummonGirlPresenter is built on each call.
     */
    @Override
    protected SummonGirlPresenter getPresenter() {
        return new SummonGirlPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_girl_index;
    }

    @Override
    protected void loadData() {
    }

    /**
     * Sizes the layout from the screen width, builds the list pager, wires clicks and starts the
     * first requests. Tab sizes and colours are loaded first because initViewPager styles the tabs
     * straight away.
     */
    @Override
    protected void initView() {
        super.initView();
        tabSelectedSize = getResources().getDimensionPixelSize(R.dimen.dimen_16);
        tabDefaultSize = getResources().getDimensionPixelSize(R.dimen.dimen_14);
        tabSelectedColor = getResources().getColor(R.color.text_262626_color);
        tabDefaultColor = getResources().getColor(R.color.text_262626_thirty_two_color);
        // Pushes the 44dp title bar down by the status bar height so it sits below the status bar
        // rather than under it.
        int statusBarHeight = CommonUtil.getStatusHeightPx(mActivity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelOffset(R.dimen.dimen_44));
        params.setMargins(0, statusBarHeight, 0, 0);
        layoutIndexTitle.setLayoutParams(params);
        int screenWidth = CommonUtil.getScreenWidth(mActivity);
        int paddingLeftRight = getResources().getDimensionPixelOffset(R.dimen.dimen_40);
        // Half of the screen width minus dimen_40. For example, a 1080 px screen with a 120 px
        // dimen_40 gives (1080 - 120) / 2 = 480.
        int boxHeight = (screenWidth - paddingLeftRight) / 2;

        // Each product is formed before the division so integer division keeps precision. With
        // boxHeight 480, itemHeight is 60 * 480 / 164 = 175 and avatarHeight is 132 * 480 / 162 =
        // 391.
        int itemHeight = 60 * boxHeight / 164;
        int avatarHeight = 132 * boxHeight / 162;
        int offset3 = getResources().getDimensionPixelOffset(R.dimen.dimen_3);
        int offset5 = getResources().getDimensionPixelOffset(R.dimen.dimen_5);

        // The rank and gift tiles use boxHeight plus a 3 or 5 dp offset with the short itemHeight.
        // The voice tile uses the taller avatarHeight.
        LayoutParamsUtils.setViewParamsUtils(layoutManIndexRank, offset3 + boxHeight, itemHeight);
        LayoutParamsUtils.setViewParamsUtils(layoutManIndexGift, offset5 + boxHeight, itemHeight);
        LayoutParamsUtils.setViewParamsUtils(layoutManIndexVoice, boxHeight + offset5, avatarHeight);

        int orderWidth = CommonUtil.getScreenWidth(mActivity) - getResources().getDimensionPixelOffset(R.dimen.dimen_33);
        // Keeps the order card at a 347:84 ratio. A 981 px orderWidth gives 84 * 981 / 347 = 237
        // px.
        int orderHeight = 84 * orderWidth / 347;
        LayoutParamsUtils.setViewParamsUtils(layoutIndexOrder, orderWidth, orderHeight);

        initViewPager();
        tvIndexOnline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when this tab is already current. currentIndex is set before
                // paging, and onPageSelected then sets it to the same value.
                if (currentIndex == 0) {
                    return;
                }
                currentIndex = 0;
                viewPager.setCurrentItem(0);
            }
        });
        tvIndexNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentIndex == 1) {
                    return;
                }
                currentIndex = 1;
                viewPager.setCurrentItem(1);
            }
        });
        ivRankIndex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, GirlRankActivity.class));
            }
        });

        layoutManIndexRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CallGameActivity.class));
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
                startActivity(new Intent(getActivity(), CallOrderActivity.class));
            }
        });
        //审核版本隐藏搭讪
        if (!CommonUtil.isCheckVersion(mActivity)) {
            // Order loading, the order-card click and the accost button are set up only when
            // isCheckVersion is false. The result arrives in onGirlChatOrderSuccess.
            mPresenter.getGirlChatOrder();
            layoutIndexOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, GirlOrderActivity.class);
                    startActivity(intent);
                }
            });
            ivIndexAccost.setVisibility(View.VISIBLE);
            ivIndexAccost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //未真人认证
                    if (MyApplication.getInstance().getUserData().getSex() == 2 && MyApplication.getInstance().getUserData().getIsCommunityCertification() == 0) {
                        // Blocks the accost flow when the stored user has sex 2 and
                        // IsCommunityCertification 0, and shows a toast instead.
                        showToast("真人认证通过后，解锁全部功能");
                        return;
                    }
                    //搭讪内容未加载或需要刷新时重新请求
                    List<AccostTemplateListBean> textAcc = MyApplication.getInstance().getMyTextAccostListBean();
                    List<AccostTemplateListBean> voiceAcc = MyApplication.getInstance().getMyVoiceAccostListBean();
                    List<AccostTemplateListBean> imageAcc = MyApplication.getInstance().getMyImageAccostListBean();
                    // Only the text list is checked for null. When it is null or the application's
                    // refresh flag is set, the flag is cleared and templates are fetched with
                    // isClick true. The dialog then opens later from onGetMyAccostTemplateSuccess
                    // instead of here.
                    if (textAcc == null || MyApplication.getInstance().isNeedRefreshAccostContent()) {
                        MyApplication.getInstance().setNeedRefreshAccostContent(false);
                        mPresenter.getMyAccostTemplate(true);
                        return;
                    }
                    //如果有自定义图文、自定义语音和系统搭讪 弹出弹框，否则前往添加搭讪内容的界面
                    if (textAcc.size() == 0 && voiceAcc.size() == 0 && imageAcc.size() == 0) {
                        // With all three lists empty, a one-button dialog is shown. Its button
                        // opens AccostTemplateActivity so the user can add content.
                        ClubCommonDialogFragment clubCommonDialogFragment = ClubCommonDialogFragment.newInstance
                                ("请先添加至少一个搭讪文案", "确定", R.drawable.ch_bg_dialog_single_confirm);
                        clubCommonDialogFragment.setCommonDialogCallBack(new ClubCommonDialogFragment.ViewClick() {
                            @Override
                            public void onDialogButtonClick() {
                                startActivity(new Intent(mActivity, AccostTemplateActivity.class));
                            }
                        });
                        clubCommonDialogFragment.show(getChildFragmentManager(), "ClubCommonDialogFragment");
                        return;
                    }
                    QuickChatDialogFragment quickChatDialogFragment = QuickChatDialogFragment.newInstance();
                    quickChatDialogFragment.show(getChildFragmentManager(), "QuickChatDialogFragment");
                }
            });
        } else {
            ivIndexAccost.setVisibility(View.GONE);
        }
        // Gift walls and templates are fetched in both modes. Passing false makes
        // onGetMyAccostTemplateSuccess return early, so this preload opens no dialog.
        mPresenter.getGiftWalls();
        mPresenter.getMyAccostTemplate(false);
        //忽略订单
        ivIndexOrderClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatOrderBean == null) {
                    return;
                }
                // Shows progress before asking the presenter to ignore the shown order.
                // onChatOrderIgnoreSuccess then fetches the orders again.
                showProgress("");
                mPresenter.chatOrderIgnore(chatOrderBean.getChatOrderId());
            }
        });
        ivIndexOrderAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatOrderBean == null) {
                    return;
                }
                // Opens a reply dialog for the shown order. Both its success and fail callbacks
                // fetch the orders again, so the card is refreshed whatever the outcome.
                SummonReplyDialogFragment fragment = SummonReplyDialogFragment.newInstance(chatOrderBean);
                fragment.show(getChildFragmentManager(), "SummonReplyDialogFragment");
                fragment.setDialogConfirmCallBack(new SummonReplyDialogFragment.DialogConfirmCallBack() {
                    @Override
                    public void onCommentSuccess() {
                        mPresenter.getGirlChatOrder();
                    }

                    @Override
                    public void onCommentFail() {
                        mPresenter.getGirlChatOrder();
                    }
                });
            }
        });
        giftViewpager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case (MotionEvent.ACTION_UP):
                        //开启轮播
                        if (!handler.hasMessages(0)) {
                            // When the finger lifts, rotation resumes 5000 ms later unless a tick
                            // is already queued.
                            LogUtil.e("开始轮播3");
                            handler.sendEmptyMessageDelayed(0, 5000);
                        }
                        break;
                    case (MotionEvent.ACTION_DOWN):
                        break;
                    case (MotionEvent.ACTION_MOVE):
                        //停止轮播
                        if (handler.hasMessages(0)) {
                            // A drag stops rotation so the pager does not jump while being swiped.
                            // Passing null removes every pending message on this handler, not only
                            // what 0.
                            LogUtil.e("停止轮播3");
                            handler.removeCallbacksAndMessages(null);
                        }
                        break;
                }
                // Returning false leaves the event unconsumed, so ViewPager still handles the
                // swipe itself.
                return false;
            }
        });

    }


    /**
     * Creates the list pages, or reuses ones the child FragmentManager already holds after the
     * fragment is recreated, so duplicate list fragments are not added.
     */
    private void initViewPager() {
        fragmentList = new ArrayList<>();
        //审核版本
        if (CommonUtil.isCheckVersion(mActivity)) {
            // With isCheckVersion true there is only the online page, so the second tab is hidden
            // and the first is styled as selected.
            tvIndexNew.setVisibility(View.GONE);
            setTabUI(tvIndexOnline, true);
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            // An empty child list means a first creation, so a new online list is built with
            // argument "2".
            if (fragments.isEmpty()) {
                userOnlineFragment = MicrophoneListFragment.newInstance("2");
            } else {
                if (fragments.get(0) instanceof MicrophoneListFragment) {
                    userOnlineFragment = (MicrophoneListFragment) fragments.get(0);
                } else {
                    userOnlineFragment = MicrophoneListFragment.newInstance("2");
                }
            }
            fragmentList.add(userOnlineFragment);
        } else {
            setTabUI(tvIndexOnline, true);
            setTabUI(tvIndexNew, false);
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            if (fragments.isEmpty()) {
                userOnlineFragment = MicrophoneListFragment.newInstance("2");
                userNewFragment = MicrophoneListFragment.newInstance("3");
            } else {
                // On recreation, the first child is taken as the online list and cast directly. If
                // there is no second child, a new list is created with argument "3".
                userOnlineFragment = (MicrophoneListFragment) fragments.get(0);
                if (fragments.size() > 1) {
                    userNewFragment = (MicrophoneListFragment) fragments.get(1);
                } else {
                    userNewFragment = MicrophoneListFragment.newInstance("3");
                }
            }
            fragmentList.add(userOnlineFragment);
            fragmentList.add(userNewFragment);
        }
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach RESUMED; the
        // other page stays at most STARTED.
        communityViewPager = new CommunityViewPager(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragmentList);
        viewPager.setAdapter(communityViewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Restyles both tabs and updates currentIndex on every page change, so swipes and
                // tab clicks end in the same state.
                setTabUI(tvIndexOnline, position == 0);
                setTabUI(tvIndexNew, position == 1);
                currentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A limit of 3 is above the two-page count, so both list pages stay attached while
        // switching.
        viewPager.setOffscreenPageLimit(3);
    }

    /**
     * Styles a tab as selected or not. A selected tab gets the larger size, the darker colour and
     * an underline drawable at its bottom; resource id 0 removes the underline.
     */
    private void setTabUI(TextView tab, boolean isToSelect) {
        float size = isToSelect ? tabSelectedSize : tabDefaultSize;
        int color = isToSelect ? tabSelectedColor : tabDefaultColor;
        int drawableId = isToSelect ? R.drawable.shape_user_tab_underline : 0;
        // The size is already in pixels, so COMPLEX_UNIT_PX stops a second scaling that the
        // default SP unit would apply.
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        tab.setTextColor(color);
        tab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, drawableId);
    }

    @Override
    public void onGirlChatOrderSuccess(List<ChatOrderBean> chatOrderBeans) {
        //显示第一条订单，没有订单时显示空状态
        if (chatOrderBeans.size() != 0) {
            // Only the first order is kept; the rest are not shown until a later fetch makes one
            // of them first.
            chatOrderBean = chatOrderBeans.get(0);
        } else {
            chatOrderBean = null;
        }
        setOrderView();
    }

    @Override
    public void onGirlChatOrderFail() {

    }

    /**
     * Fills the order card from chatOrderBean or shows the empty state. The close button is hidden
     * when there is no order, so there is nothing to ignore.
     */
    public void setOrderView() {
        if (chatOrderBean != null) {
            GlideUtils.showImage(ivIndexOrderAvatar, chatOrderBean.getUserBox().getAvatar());
            tvIndexOrderName.setText(chatOrderBean.getUserBox().getNickname());
            tvIndexOrderTime.setText(TimeUtil.getOrderTime(chatOrderBean.getStartTime()));
            // Adds a leading hash to the topic name, so a topic "Music" shows as "#Music".
            tvIndexOrderContent.setText(String.format("#%s", chatOrderBean.getChatTopicName()));
            layoutIndexOrderContent.setVisibility(View.VISIBLE);
            ivIndexOrderClose.setVisibility(View.VISIBLE);
            tvIndexOrderEmpty.setVisibility(View.GONE);
        } else {
            layoutIndexOrderContent.setVisibility(View.GONE);
            ivIndexOrderClose.setVisibility(View.GONE);
            tvIndexOrderEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onChatOrderIgnoreSuccess() {
        // Fetches the orders again after an ignore, so the next pending order, or the empty state,
        // replaces the ignored one.
        mPresenter.getGirlChatOrder();
    }

    @Override
    public void onGiftWalls(List<GiftWallBean> giftWallBeans) {
        // A null result becomes an empty list, so the adapter and the handler always get a
        // non-null list.
        if (giftWallBeans == null) {
            giftWallBeans = new ArrayList<>();
        }
        giftWallBeanList = giftWallBeans;
        // The adapter is created and attached once. Later results swap its list and call
        // notifyDataSetChanged instead of setting a new adapter.
        if (adapter == null) {
            adapter = new GiftWallPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, giftWallBeans);
            giftViewpager.setAdapter(adapter);
        } else {
            adapter.setGiftWallBeans(giftWallBeans);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetMyAccostTemplateSuccess(boolean isClick) {
        if (!isClick) {
            return;
        }
        List<AccostTemplateListBean> textAcc = MyApplication.getInstance().getMyTextAccostListBean();
        List<AccostTemplateListBean> voiceAcc = MyApplication.getInstance().getMyVoiceAccostListBean();
        List<AccostTemplateListBean> imageAcc = MyApplication.getInstance().getMyImageAccostListBean();
        //如果有自定义图文、自定义语音和系统搭讪 弹出弹框，否则前往添加搭讪内容的界面
        if (textAcc.size() == 0 && voiceAcc.size() == 0 && imageAcc.size() == 0) {
            ClubCommonDialogFragment clubCommonDialogFragment = ClubCommonDialogFragment.newInstance
                    ("请先添加至少一个搭讪文案", "确定", R.drawable.ch_bg_dialog_single_confirm);
            clubCommonDialogFragment.setCommonDialogCallBack(new ClubCommonDialogFragment.ViewClick() {
                @Override
                public void onDialogButtonClick() {
                    startActivity(new Intent(mActivity, AccostTemplateActivity.class));
                }
            });
            clubCommonDialogFragment.show(getChildFragmentManager(), "ClubCommonDialogFragment");
            return;
        }
        QuickChatDialogFragment quickChatDialogFragment = QuickChatDialogFragment.newInstance();
        quickChatDialogFragment.show(getChildFragmentManager(), "QuickChatDialogFragment");
    }

    /**
     * Turns the gift pager one page for each what-0 message and schedules the next message 5000 ms
     * later, so the loop continues until messages are removed. The Handler is bound to the thread
     * that builds the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (giftWallBeanList != null && giftViewpager != null) {
                        int i = giftViewpager.getCurrentItem();
                        // Wraps from the last page back to the first. With three walls the pages
                        // go 0, 1, 2, 0.
                        if (i == giftWallBeanList.size() - 1) {
                            i = 0;
                        } else {
                            i++;
                        }
                        giftViewpager.setCurrentItem(i);
                        sendEmptyMessageDelayed(0, 5000);
                    }
                    break;
            }
        }
    };

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding stops rotation. Showing restarts it only when no tick is queued, so each show
        // does not add another loop.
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

    @Override
    public void onPause() {
        super.onPause();
        // Pausing clears every pending message, so the pager does not turn while the fragment is
        // in the background.
        LogUtil.e("IndexFragment停止轮播2");
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            if (getActivity() instanceof MainActivity) {
                // Restarts rotation only when the host is MainActivity and its getCurrentIndex
                // returns 0, and only when no tick is already queued.
                if (((MainActivity) getActivity()).getCurrentIndex() == 0) {
                    if (!handler.hasMessages(0)) {
                        LogUtil.e("IndexFragment开始轮播2");
                        handler.sendEmptyMessageDelayed(0, 5000);
                    }
                }
            }
        }
    }

    //刷新订单列表
    public void refreshOrderList() {
        // Public entry for reloading orders from outside. It does nothing when isCheckVersion is
        // true, and the null check skips the request when mPresenter has not been set.
        if (CommonUtil.isCheckVersion(mActivity)) {
            return;
        }
        if (mPresenter != null) {
            mPresenter.getGirlChatOrder();
        }
    }

}

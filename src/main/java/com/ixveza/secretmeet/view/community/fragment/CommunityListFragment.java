/*
 * Shows a paged feed of posts in a RecyclerView, filled by CommunityPresenter through the
 * CommunityContract.View callbacks. The "type" argument picks the source: "1" first asks for
 * pinned posts, and that answer then triggers the paged home request; "2" asks for the follow
 * list. The cursor fields dynamicId and selectedTimestamp are reset by firstRequested and advanced
 * from the last row of each page, and they decide whether a page replaces the adapter's data or is
 * appended to it. Row clicks open detail, profile, chat, like and gift flows, and one shared
 * MediaPlayer plays voice clips while a Lottie view animates. A Handler pages a gift-wall
 * ViewPager every five seconds.
 */
package com.ixveza.secretmeet.view.community.fragment;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.BaseMvpFragment;
import com.ixveza.secretmeet.easemob.DemoHelper;
import com.ixveza.secretmeet.easemob.utils.MessageUtil;
import com.ixveza.secretmeet.entiy.BannerBean;
import com.ixveza.secretmeet.entiy.club.GiftSendData;
import com.ixveza.secretmeet.entiy.club.GiftTemplateData;
import com.ixveza.secretmeet.entiy.club.MemberData;
import com.ixveza.secretmeet.entiy.community.YesterdayIncomeRankBean;
import com.ixveza.secretmeet.entiy.community.YesterdayRankData;
import com.ixveza.secretmeet.entiy.dynamic.DynamicData;
import com.ixveza.secretmeet.entiy.dynamic.SelectedDynamicBean;
import com.ixveza.secretmeet.entiy.summon.GiftWallBean;
import com.ixveza.secretmeet.event.DynamicEvent;
import com.ixveza.secretmeet.event.DynamicRecommendEvent;
import com.ixveza.secretmeet.event.LuckGiftEvent;
import com.ixveza.secretmeet.event.MessageRefreshEvent;
import com.ixveza.secretmeet.presenter.community.CommunityContract;
import com.ixveza.secretmeet.presenter.community.CommunityPresenter;
import com.ixveza.secretmeet.utils.AudioSensorBinder;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.utils.HttpProxyCacheUtil;
import com.ixveza.secretmeet.utils.LogUtil;
import com.ixveza.secretmeet.utils.SPUtil;
import com.ixveza.secretmeet.view.PAGAnimationActivity;
import com.ixveza.secretmeet.view.club.activity.ChatActivity;
import com.ixveza.secretmeet.view.community.activity.CommunityDetailActivity;
import com.ixveza.secretmeet.view.community.activity.GiftWallActivity;
import com.ixveza.secretmeet.view.community.activity.IncomeRankActivity;
import com.ixveza.secretmeet.view.community.adapter.GiftWallPagerAdapter;
import com.ixveza.secretmeet.view.main.fragment.GiftCollectionDialogFragment;
import com.ixveza.secretmeet.view.my.activity.BoyAssetActivity;
import com.ixveza.secretmeet.view.my.activity.UserHomepageActivity;
import com.ixveza.secretmeet.view.my.adapter.MyDynamicAdapter;
import com.ixveza.secretmeet.view.my.dialog.CommonDialogFragment;
import com.ixveza.secretmeet.widget.CustomLoadMoreView;
import com.ixveza.secretmeet.widget.TopLinearSmoothScroller;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 资讯列表
 */
public class CommunityListFragment extends BaseMvpFragment<CommunityPresenter> implements CommunityContract.View, BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, MyDynamicAdapter.TopicItemClick {
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    // 头部
    ImageView avatar1;
    ImageView avatar2;
    ImageView avatar3;
    LinearLayout layoutRank;
    ViewPager giftViewpager;
    private GiftWallPagerAdapter giftAdapter;
    LinearLayout layoutGiftWall;
    LinearLayout layoutGiftWallContainer;

    /**
     * Created anew on each playVoice call to wrap the shared player, and reset and dropped by
     * stopVoicePlayAnimation and onDestroy.
     */
    private AudioSensorBinder audioSensorBinder;

    /**
     * Pinned posts from onAllTopDynamicList, put in front of the first page each time the list is
     * reloaded.
     */
    private List<DynamicData> dynamicTopDataList = new ArrayList<>();
    private MediaPlayer mediaPlayer;
    /**
     * Carries only the delayed restart posted by playVoice. It is cleared at the start of every
     * playVoice and in onDestroy, so a restart for an older clip never fires.
     */
    private final Handler voiceHandler = new Handler();
    //数据的显示类型   1 所有    2 关注
    private String type;
    /**
     * Set in initView to the sex value opposite the current user's: 1 gives "2", any other value
     * gives "1".
     */
    private String targetSex;
    private MyDynamicAdapter adapter;
    //动态的id
    private String dynamicId = "0";
    /**
     * Second paging cursor, read when the home response type is not 2. "0" likewise marks the
     * first page.
     */
    private String selectedTimestamp = "0";
    //声音的地址
    private String voiceUrl;
    /**
     * Lottie view of the clip last started, so stopVoicePlayAnimation can cancel it even when the
     * stop comes from another row.
     */
    private LottieAnimationView voiceAnimation;
    private ImageView playingImageView;
    /**
     * Adapter position of the row whose like or gift request is pending. onPraiseSuccess and
     * onRewardSuccess update the row here, so a second tap before the first answer arrives moves
     * the target.
     */
    private int targetPosition = 0;
    /**
     * Pages behind the gift ViewPager. The carousel handler does nothing while this is null.
     */
    private List<GiftWallBean> giftWallBeans;


    /**
     * Text of the adapter's empty view, switched between the recommendations-off notice and the
     * plain no-data text.
     */
    TextView tvContent;


    /**
     * initView returns before setting up the list when there are no arguments, so the fragment
     * needs to be built through this factory.
     */
    public static CommunityListFragment newInstance(String type, String summonDesc) {
        Bundle args = new Bundle();
        CommunityListFragment fragment = new CommunityListFragment();
        args.putString("type", type);
        args.putString("summonDesc", summonDesc);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community_list;
    }

    @Override
    protected CommunityPresenter getPresenter() {
        return new CommunityPresenter();
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initView() {
        super.initView();
        // Registration comes before the argument check, so the list in onDestroy unregisters even
        // when initView returns early.
        EventBus.getDefault().register(this);
        if (getArguments() == null) {
            return;
        }
        targetSex = MyApplication.getInstance().getUserData().getSex() == 1 ? "2" : "1";
        type = getArguments().getString("type");
        adapter = new MyDynamicAdapter(false);
        // Sends smoothScrollToPosition through TopLinearSmoothScroller instead of the manager's
        // default scroller.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                TopLinearSmoothScroller topLinearSmoothScroller = new TopLinearSmoothScroller(recyclerView.getContext());
                topLinearSmoothScroller.setTargetPosition(position);
                startSmoothScroll(topLinearSmoothScroller);
            }
        };
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(adapter);
        // Lets the header and the empty view show together when the list has no rows.
        adapter.setHeaderAndEmpty(true);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setEmptyView(R.layout.layout_data,recycleView);
        // Binding to recycleView makes the adapter call onLoadMoreRequested when the list nears
        // its end.
        adapter.setOnLoadMoreListener(this, recycleView);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        adapter.setTopicItemClick(this);

        // Looked up after setEmptyView, since getEmptyView returns the view set just above.
        tvContent = adapter.getEmptyView().findViewById(R.id.tv_content);


        mPresenter.setSwipeRefreshLayout(refreshLayout);
        refreshLayout.setColorSchemeResources(R.color.text_5b5aaa_color);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // For type "1" a refresh also reloads banners. When isCheckVersion is true and the
                // "isRecommendPush" preference is set, the list is cleared and shows the
                // recommendations-off notice instead of loading.
                if ("1".equals(type)) {
                    mPresenter.getBannerList();
                    if (CommonUtil.isCheckVersion(mActivity)) {
                        if (SPUtil.getBoolean("isRecommendPush")) {
                            tvContent.setText("您已关闭推荐，请去设置页重新打开");
                            adapter.setNewData(new ArrayList<>());
                            // No request is sent in this branch, so the refresh spinner is stopped
                            // by hand after one second.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    refreshLayout.setRefreshing(false);
                                }
                            }, 1000);
                        } else {
                            tvContent.setText("暂无数据");
                            firstRequested();
                        }
                    } else {
                        firstRequested();
                    }
                } else {
                    firstRequested();
                }
            }
        });

        // Same choice as on refresh, made once at creation. The adapter is new here, so it is not
        // cleared.
        if ("1".equals(type)) {
            mPresenter.getBannerList();
            if (CommonUtil.isCheckVersion(mActivity)) {
                if (SPUtil.getBoolean("isRecommendPush")) {
                    tvContent.setText("您已关闭推荐，请去设置页重新打开");
                } else {
                    tvContent.setText("暂无数据");
                    firstRequested();
                }
            } else {
                firstRequested();
            }
        } else {
            firstRequested();
        }
    }

    /**
     * Inflates the header with three rank avatars and the gift-wall pager and attaches it to the
     * adapter. Its clicks open the income rank and gift wall screens.
     */
    private void initHeaderView() {
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.item_dynamic_header, recycleView, false);
        adapter.setHeaderView(headerView);
        avatar1 = headerView.findViewById(R.id.avatar1);
        avatar2 = headerView.findViewById(R.id.avatar2);
        avatar3 = headerView.findViewById(R.id.avatar3);
        giftViewpager = headerView.findViewById(R.id.giftViewpager);
        layoutRank = headerView.findViewById(R.id.layout_rank);
        layoutGiftWall = headerView.findViewById(R.id.layout_gift_wall);
        layoutGiftWallContainer = headerView.findViewById(R.id.layout_gift_wall_container);
        // Dragging the pager removes the pending carousel tick and lifting the finger queues a new
        // one. Returning false keeps the pager's own swipe handling.
        giftViewpager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        //停止轮播
                        if (handler.hasMessages(0)) {
                            LogUtil.e("停止轮播3");
                            // Passing null removes every pending message and callback of the
                            // carousel handler, not only message 0.
                            handler.removeCallbacksAndMessages(null);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // The hasMessages check keeps a second tick from being queued, which would
                        // make the pages advance twice as often.
                        if (!handler.hasMessages(0)) {
                            LogUtil.e("开始轮播3");
                            handler.sendEmptyMessageDelayed(0, 5000);
                        }
                        break;
                }
                return false;
            }
        });
        layoutRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mActivity, IncomeRankActivity.class));
            }
        });
        layoutGiftWallContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mActivity, GiftWallActivity.class));
            }
        });
        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The header sits at position 0, so a first visible position of 1 means the header
                // has scrolled off. Coming to rest with no room to scroll up means the list is
                // back at the top.
                LinearLayoutManager layoutManager = ((LinearLayoutManager) recycleView.getLayoutManager());
                if (layoutManager == null) {
                    return;
                }
                //滚动超过头部才停止轮播
                if (layoutManager.findFirstVisibleItemPosition() == 1) {
                    stopAutoCarousel();
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recycleView.canScrollVertically(-1)) {
                    startAutoCarousel();
                }
            }
        });
    }

    public void stopAutoCarousel() {
    }

    public void startAutoCarousel() {
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                stopPlaying();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    stopPlaying();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The pending restart is removed first, so it cannot touch the player after release. The
        // fields are then nulled, so later null checks skip them.
        voiceHandler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (audioSensorBinder != null) {
            audioSensorBinder.reset();
        }

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }

        audioSensorBinder = null;
        mediaPlayer = null;
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(LuckGiftEvent event) {
    }

    @Subscribe
    public void onEvent(DynamicEvent event) {
        if ("1".equals(type)) {
            if (CommonUtil.isCheckVersion(mActivity)) {
                if (SPUtil.getBoolean("isRecommendPush")) {
                    tvContent.setText("您已关闭推荐，请去设置页重新打开");
                } else {
                    tvContent.setText("暂无数据");
                    firstRequested();
                }
            } else {
                firstRequested();
            }
        }
    }

    @Subscribe
    public void onEvent(DynamicRecommendEvent event) {
        if ("1".equals(type)) {
            if (CommonUtil.isCheckVersion(mActivity)) {
                if (event.isHide()) {
                    tvContent.setText("您已关闭推荐，请去设置页重新打开");
                    adapter.setNewData(new ArrayList<>());
                } else {
                    tvContent.setText("暂无数据");
                    firstRequested();
                }
            }
        }
    }

    @Override
    public void onAllTopDynamicList(List<DynamicData> allTopDynamicList) {
        dynamicTopDataList = allTopDynamicList;
        if (MyApplication.getInstance().getUserData().getSex() == 1) {
            mPresenter.getHomeTopDynamicList(dynamicId, selectedTimestamp, 0);
        } else {
            mPresenter.getHomeTopDynamicList(dynamicId, null, 2);
        }

    }

    @Override
    public void onHomeTopDynamicList(SelectedDynamicBean selectedDynamicBean) {
        // Remembered so onLoadMoreRequested picks the matching cursor.
        dynamicType = selectedDynamicBean.getType();
        List<DynamicData> homeTopDynamicList = selectedDynamicBean.getDynamicList();
        // An empty page only ends load-more; rows already shown stay in place.
        if (homeTopDynamicList.isEmpty()) {
            adapter.loadMoreEnd();
        } else {
            // Type 2 pages by dynamicId and other types by selectedTimestamp. The cursor that
            // pages is the one checked for "0" to decide between replacing and appending.
            if (selectedDynamicBean.getType() == 2) {
                if ("0".equals(dynamicId)) {
                    if (dynamicTopDataList != null && !dynamicTopDataList.isEmpty()) {
                        homeTopDynamicList.addAll(0, dynamicTopDataList);
                    }
                    if ("1".equals(type)) {
                        // A placeholder with id "-1" goes in at index 1, and onItemClick ignores
                        // it. Pinned [A,B] plus page [C,D] gives [A,-1,B,C,D].
                        homeTopDynamicList.add(1, new DynamicData("-1"));
                    }
                    adapter.setNewData(homeTopDynamicList);
                } else {
                    adapter.addData(homeTopDynamicList);
                }
            } else {
                if ("0".equals(selectedTimestamp)) {
                    if (dynamicTopDataList != null && !dynamicTopDataList.isEmpty()) {
                        homeTopDynamicList.addAll(0, dynamicTopDataList);
                    }
                    if ("1".equals(type)) {
                        homeTopDynamicList.add(1, new DynamicData("-1"));
                    }
                    adapter.setNewData(homeTopDynamicList);
                } else {
                    adapter.addData(homeTopDynamicList);
                }
            }

            adapter.loadMoreComplete();
            // Both cursors come from the last element of the merged list. On a first page that is
            // the page's last row, since pinned posts go in front.
            dynamicId = homeTopDynamicList.get(homeTopDynamicList.size() - 1).getDynamicId();
            selectedTimestamp = homeTopDynamicList.get(homeTopDynamicList.size() - 1).getSelectedTimestamp();
        }
    }

    @Override
    public void onHomeDynamicList(List<DynamicData> homeDynamicList) {
        if (homeDynamicList.isEmpty()) {
            adapter.loadMoreEnd();
        } else {
            if ("0".equals(dynamicId)) {
                if (dynamicTopDataList != null && !dynamicTopDataList.isEmpty()) {
                    homeDynamicList.addAll(0, dynamicTopDataList);
                }
                if ("1".equals(type)) {
                    homeDynamicList.add(1, new DynamicData("-1"));
                }

                adapter.setNewData(homeDynamicList);
            } else {
                adapter.addData(homeDynamicList);
            }
            adapter.loadMoreComplete();
            dynamicId = homeDynamicList.get(homeDynamicList.size() - 1).getDynamicId();
        }
    }

    @Override
    public void onTokenExpired() {
        // Hands over to CommonUtil.clearLoginStatus with a "login has expired, please log in
        // again" message.
        CommonUtil.clearLoginStatus(mActivity, "登录信息已过期，请重新登录");

    }

    @Override
    public void onPraiseSuccess() {
        DynamicData item = adapter.getItem(targetPosition);
        if (item == null) {
            return;
        }
        int likeCount;
        if (item.getIsLike() == 1) {
            likeCount = item.getLikeCount() - 1;
            item.setIsLike(0);
        } else {
            likeCount = item.getLikeCount() + 1;
            item.setIsLike(1);
        }
        item.setLikeCount(likeCount);
        adapter.setData(targetPosition, item);
    }

    @Override
    public void onRewardSuccess() {
        DynamicData item = adapter.getItem(targetPosition);
        if (item == null) {
            return;
        }
        item.setIsReward(1);
        item.setRewardCount(item.getRewardCount() + 1);
        adapter.setData(targetPosition, item);
    }

    /**
     * 首次请求
     */
    private void firstRequested() {
        // Both cursors go back to "0", so the next answer replaces the list. Type "1" starts with
        // the pinned request, type "2" with the follow list, and any other type requests nothing.
        if (mPresenter == null) {
            return;
        }
        CommonUtil.isCheckVersion(mActivity);
        dynamicId = "0";
        selectedTimestamp = "0";
        if ("1".equals(type)) {
            mPresenter.getAllTopDynamicList();
        } else if ("2".equals(type)) {
            mPresenter.getFollowDynamicList(dynamicId);
        }
    }

    /**
     * Response type of the last home page, 0 before any answer arrives.
     */
    private int dynamicType = 0;


    @Override
    public void onLoadMoreRequested() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mPresenter == null) {
                    return;
                }
                CommonUtil.isCheckVersion(mActivity);
                if ("1".equals(type)) {
                    if (MyApplication.getInstance().getUserData().getSex() == 1) {
                        if (dynamicType == 1) {
                            mPresenter.getHomeTopDynamicList(null, selectedTimestamp, dynamicType);
                        } else {
                            mPresenter.getHomeTopDynamicList(dynamicId, null, dynamicType);
                        }
                    } else {
                        mPresenter.getHomeTopDynamicList(dynamicId, null ,2);
                    }
                } else if ("2".equals(type)) {
                    mPresenter.getFollowDynamicList(dynamicId);
                }
            }
        }, 1000);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DynamicData item = (DynamicData) adapter.getItem(position);
        if (!"-1".equals(item.getDynamicId())) {
            CommunityDetailActivity.enterCommunityDetailActivity(this, item.getDynamicId(), position);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        DynamicData item = (DynamicData) adapter.getItem(position);
        if (item == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.layout_avatar:
                UserHomepageActivity.enterUserHomepageActivity(this, item.getUserId());
                break;
            case R.id.layout_voice:
                // The voice clip's address is kept in the photo field. The literal text "null"
                // means the post has no clip.
                if ("null".equals(item.getPhoto())) {
                    return;
                }
                LottieAnimationView iv_voice = view.findViewById(R.id.iv_voice);
                // Tapping the clip that is playing stops it. Any other tap starts that clip,
                // switching away from another one if needed.
                if (mediaPlayer != null && item.getPhoto().equals(voiceUrl) && mediaPlayer.isPlaying()) {
                    stopPlaying();
                } else {
                    voiceUrl = item.getPhoto();
                    playVoice(item.getPhoto(), iv_voice, null);
                }
                break;
            case R.id.tv_dynamic_chat:
                //获取当前用户的信息
                if (MyApplication.getInstance().getUserData().getSex() == 2 && MyApplication.getInstance().getUserData().getIsCommunityCertification() == 0) {
                    // Sex-2 users whose community certification is 0 get the "profile under
                    // review" toast instead of a chat.
                    showToast("资料审核中，通过后解锁全部功能");
                } else {
                    ChatActivity.enterChatActivity(mActivity, "htho.user." + item.getUserId());
                }
                break;
            case R.id.tv_like:
                // Liking one's own post is refused before targetPosition changes, so a pending
                // answer still updates the right row.
                if (MyApplication.getInstance().getUserData().getUserId().equals(item.getUserId())) {
                    showToast("不能对自己点赞");
                    return;
                }
                targetPosition = position;
                mPresenter.praiseDynamic(item.getDynamicId(), item.getUserId(), item.getIsLike());
                break;
            case R.id.tv_gift:
                if (MyApplication.getInstance().getUserData().getUserId().equals(item.getUserId())) {
                    showToast("不能对自己送礼");
                    return;
                }
                if (MyApplication.getInstance().getUserData().getSex() == 2 && MyApplication.getInstance().getUserData().getIsCommunityCertification() == 0) {
                    showToast("资料审核中，通过后解锁全部功能");
                    return;
                }
                targetPosition = position;
                // The fourth argument is true when the poster's sex equals the current user's.
                // targetPosition is set first so onRewardSuccess can find the row.
                GiftCollectionDialogFragment fragment = GiftCollectionDialogFragment.newInstance(item.getUserId(), item.getDynamicId(), 2, item.getUserBox().getSex() == MyApplication.getInstance().getUserData().getSex(), false);
                fragment.setGiftSuccessListener(new GiftCollectionDialogFragment.IGiftSuccessListener() {
                    @Override
                    public void onSendGiftSuccess(GiftTemplateData giftTemplateData, int giftNum, GiftSendData giftSendData) {
                        // Plays the gift animation, posts a MessageRefreshEvent and marks the post
                        // as gifted. It then adds diamond price times count to the post's received
                        // total: 10 diamonds × 3 adds "30".
                        PAGAnimationActivity.start(mActivity, giftTemplateData.getLogo(), giftTemplateData.getCartoonUrl());
                        EventBus.getDefault().post(new MessageRefreshEvent());
                        if (item.getIsSendGift() == 0) {
                            item.setIsSendGift(1);
                        }
                        String multiply = CommonUtil.multiply(String.valueOf(giftTemplateData.getDiamond()), String.valueOf(giftNum));
                        String receiveDiamond = CommonUtil.getTotalDiamondAdd(item.getReceiveDiamond(), multiply);
                        item.setReceiveDiamond(receiveDiamond);
                        adapter.setData(targetPosition, item);

                        boolean isGay = item.getUserBox().getSex() == MyApplication.getInstance().getUserData().getSex();
                        // The second argument uses the same "htho.user." prefix as the chat id,
                        // and the isGay flag is passed along with the message.
                        MessageUtil.sendInteractiveMessage("有人在你的瞬间里赠送了礼物，快去看看吧", "htho.user." + item.getUserId(), isGay);
                        if (!isGay) {
                            // When the sexes differ, a poster not yet in DemoHelper's contact list
                            // is saved once. A sex-1 user saves in the first block, which makes
                            // memberData non-null and skips the second; other users save in the
                            // second block.
                            MemberData memberData = DemoHelper.getInstance().getContactList().get(item.getUserId());
                            if (MyApplication.getInstance().getUserData().getSex() == 1 && memberData == null) {
                                memberData = new MemberData(item.getUserId(), item.getUserBox().getNickname(), item.getUserBox().getAvatar(), item.getUserBox().getSex(), item.getUserBox().getCharmValue(), item.getUserBox().getVip());
                                memberData.setMoreParams(memberData, item.getUserBox());
                                DemoHelper.getInstance().saveContact(memberData);
                            }
                            if (memberData == null) {
                                MemberData memberData1 = new MemberData(item.getUserId(), item.getUserBox().getNickname(), item.getUserBox().getAvatar(), item.getUserBox().getSex(), item.getUserBox().getCharmValue(), item.getUserBox().getVip());
                                memberData1.setMoreParams(memberData1, item.getUserBox());
                                DemoHelper.getInstance().saveContact(memberData1);
                            }
                        }

                    }

                    @Override
                    public void onShowRecharge() {
                        // Shown when the balance is too low. Confirming opens BoyAssetActivity to
                        // top up.
                        CommonDialogFragment fragment = CommonDialogFragment.newInstance("您的余额不足，请前往充值", "充值", R.drawable.ch_bg_dialog_single_confirm);
                        fragment.show(getChildFragmentManager(), "CommonDialogFragment1");
                        fragment.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                            @Override
                            public void onConfirm() {
                                startActivity(new Intent(mActivity, BoyAssetActivity.class));
                            }
                        });
                    }
                });
                fragment.show(getChildFragmentManager(), "GiftDialogFragment");
                break;
            default:
                break;
        }
    }

    @Override
    public void onDetailItemClick(DynamicData videoDynamicData, int videoPosition) {
        CommunityDetailActivity.enterCommunityDetailActivity(this, videoDynamicData.getDynamicId(), videoPosition);

    }

    @Override
    public void onVoiceClick(String photo, LottieAnimationView extview, ImageView extImageView) {
        if (mediaPlayer != null && photo.equals(voiceUrl) && mediaPlayer.isPlaying()) {
            stopPlaying();
        } else {
            voiceUrl = photo;
            playVoice(photo, extview, extImageView);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            if (adapter == null) {
                return;
            }
            int type = data.getIntExtra("type", 0);
            int position = data.getIntExtra("targetPosition", 0);
            if (type == 0) {
                adapter.remove(position);
            } else {
                int isLike = data.getIntExtra("isLike", 0);
                DynamicData item = adapter.getItem(position);
                if (item == null) {
                    return;
                }
                // The count changes only when the states differ, so a repeated result is not
                // counted twice. Returned isLike 1 on an unliked row with 7 likes gives 8.
                if (item.getIsLike() != isLike) {
                    int likeCount;
                    if (isLike == 1) {
                        likeCount = item.getLikeCount() + 1;
                        item.setIsLike(1);
                    } else {
                        likeCount = item.getLikeCount() - 1;
                        item.setIsLike(0);
                    }
                    item.setLikeCount(likeCount);
                    adapter.setData(position, item);
                }
            }

        }
    }

    /**
     * Jumps to the top without reloading. If the list is already at the top, nothing happens.
     */
    public void refreshData() {
        if (recycleView == null) {
            return;
        }
        //是否在顶部 如果不在顶部的话  滚动列表  返回顶部
        if (!recycleView.canScrollVertically(-1)) {
            return;
        }
        recycleView.scrollToPosition(0);
    }

    //播放录音
    private void playVoice(String url, LottieAnimationView extview, ImageView extImageView) {
        // Drops any restart still queued from an earlier switch, so two clips never start one
        // after the other.
        voiceHandler.removeCallbacksAndMessages(null);
        // The clip is played through the local proxy address from HttpProxyCacheUtil rather than
        // its raw URL.
        Uri uri = Uri.parse(HttpProxyCacheUtil.getAudioProxy().getProxyUrl(url));
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            startVoice(uri, extview, extImageView);
        } else {
            // A clip that is playing is stopped and its animation cancelled, then the player is
            // reset and the new clip started 500 ms later. An idle player is reset and started at
            // once.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                stopVoicePlayAnimation();
                voiceHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mediaPlayer.reset();
                        startVoice(uri, extview, extImageView);
                    }
                }, 500);
            } else {
                mediaPlayer.reset();
                startVoice(uri, extview, extImageView);
            }
        }
        audioSensorBinder = new AudioSensorBinder((AppCompatActivity) mActivity, mediaPlayer);
    }

    public void startVoice(Uri uri, LottieAnimationView extview, ImageView extImageView) {
        // The binder is only present when one was created before this call; without it the
        // earpiece mode step is skipped.
        if (audioSensorBinder != null) {
            // 设置为听筒模式
            audioSensorBinder.setVoiceMode();
        }
        try {
            // Expects the player to be new or just reset. Any failure here is only printed, so no
            // animation starts and nothing plays.
            mediaPlayer.setDataSource(mActivity, uri);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    // Playback and animation start only after asynchronous preparation ends.
                    // Completion cancels the animation through stopVoicePlayAnimation.
                    mediaPlayer.start();
                    startVoicePlayAnimation(extview, extImageView);
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    stopVoicePlayAnimation();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止播放
     */
    private void stopPlaying() {
        // Does nothing unless a clip is playing. The animation is stopped before the player.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopVoicePlayAnimation();
            mediaPlayer.stop();
        }
    }


    public void startVoicePlayAnimation(LottieAnimationView imageView, ImageView extImageView) {
        // Kept so a later stop can cancel this view, even when it belongs to another row.
        voiceAnimation = imageView;
        //播放动画
        imageView.playAnimation();
    }


    public void stopVoicePlayAnimation() {
        // Besides cancelling the animation, this resets and drops the sensor binder. Every stop or
        // completion therefore ends that binder.
        if (voiceAnimation != null && voiceAnimation.isAnimating()) {
            voiceAnimation.cancelAnimation();
        }
        if (audioSensorBinder != null) {
            audioSensorBinder.reset();
            audioSensorBinder = null;
        }
    }

    @Override
    public void onGiftWalls(List<GiftWallBean> giftWallBeans) {
        // A null list becomes empty, so the carousel handler sees a list, not null. The first call
        // creates the pager adapter; later calls swap its list and notify it.
        if (giftWallBeans == null) {
            giftWallBeans = new ArrayList<>();
        }
        this.giftWallBeans = giftWallBeans;
        if (giftAdapter == null) {
            giftAdapter = new GiftWallPagerAdapter(getChildFragmentManager(), 1, giftWallBeans);
            giftViewpager.setAdapter(giftAdapter);
        } else {
            giftAdapter.setGiftWallBeans(giftWallBeans);
            giftAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onList(YesterdayRankData yesterdayRankData) {
        // Fills at most three avatars in rank order. Five entries show avatars 1 to 3; two entries
        // show avatars 1 and 2 and leave the third as it was.
        List<YesterdayIncomeRankBean> list = yesterdayRankData.getYesterdayCharmRankList();
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            if (i == 3) {
                return;
            }
            if (i == 0) {
                avatar1.setVisibility(View.VISIBLE);
                GlideUtils.showImage(avatar1, list.get(0).getAvatar());
            } else if (i == 1) {
                avatar2.setVisibility(View.VISIBLE);
                GlideUtils.showImage(avatar2, list.get(1).getAvatar());
            } else {
                avatar3.setVisibility(View.VISIBLE);
                GlideUtils.showImage(avatar3, list.get(2).getAvatar());
            }
        }
    }

    @Override
    public void setBannerList(List<BannerBean> bannerBeans) {
        // An empty list is ignored, so the banners already shown stay in place.
        if (bannerBeans.isEmpty()) {
            return;
        }
        adapter.setBannerBeans(bannerBeans);
    }

    /**
     * Gift-wall carousel. Each message 0 moves to the next page, wrapping from the last page to 0,
     * and queues the next one 5000 ms later. With 4 pages, page 3 goes to 0.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what != 0 || giftWallBeans == null) {
                return;
            }
            int currentItem = giftViewpager.getCurrentItem();
            if (currentItem == giftWallBeans.size() - 1) {
                currentItem = 0;
            } else {
                currentItem++;
            }
            giftViewpager.setCurrentItem(currentItem);
            sendEmptyMessageDelayed(0, 5000);
        }
    };


}

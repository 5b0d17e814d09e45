/*
 * Shows a two-column staggered feed of recommended posts, paged by a cursor, where posts can be
 * opened, voice clips played and gifts sent. initView builds the grid and adapter, then
 * firstRequested resets both cursors to "0" and asks the presenter for the first page.
 * onHomeTopDynamicList either replaces or appends items and moves selectedTimestamp to the last
 * item. Load-more, pull-to-refresh and DynamicRecommendEvent all go back through the presenter.
 * targetPosition links a gift click to the later praise and reward callbacks. One MediaPlayer is
 * reused for every clip, and voiceHandler delays a restart after a stop.
 */
package com.ixveza.secretmeet.view.community.fragment;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.BaseMvpFragment;
import com.ixveza.secretmeet.easemob.DemoHelper;
import com.ixveza.secretmeet.easemob.utils.MessageUtil;
import com.ixveza.secretmeet.entiy.BannerBean;
import com.ixveza.secretmeet.entiy.club.GiftSendData;
import com.ixveza.secretmeet.entiy.club.GiftTemplateData;
import com.ixveza.secretmeet.entiy.club.MemberData;
import com.ixveza.secretmeet.entiy.community.YesterdayRankData;
import com.ixveza.secretmeet.entiy.dynamic.DynamicData;
import com.ixveza.secretmeet.entiy.dynamic.SelectedDynamicBean;
import com.ixveza.secretmeet.entiy.summon.GiftWallBean;
import com.ixveza.secretmeet.event.DynamicRecommendEvent;
import com.ixveza.secretmeet.event.LuckGiftEvent;
import com.ixveza.secretmeet.event.MessageRefreshEvent;
import com.ixveza.secretmeet.presenter.community.CommunityContract;
import com.ixveza.secretmeet.presenter.community.CommunityPresenter;
import com.ixveza.secretmeet.utils.AudioSensorBinder;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.HttpProxyCacheUtil;
import com.ixveza.secretmeet.utils.SPUtil;
import com.ixveza.secretmeet.view.community.activity.CommunityDetailActivity;
import com.ixveza.secretmeet.view.main.fragment.GiftCollectionDialogFragment;
import com.ixveza.secretmeet.view.my.activity.BoyAssetActivity;
import com.ixveza.secretmeet.view.my.activity.UserHomepageActivity;
import com.ixveza.secretmeet.view.my.adapter.DynamicRecommendAdapter;
import com.ixveza.secretmeet.view.my.adapter.MyDynamicAdapter;
import com.ixveza.secretmeet.view.my.dialog.CommonDialogFragment;
import com.ixveza.secretmeet.widget.CustomLoadMoreView;
import com.ixveza.secretmeet.widget.StaggeredItemDecoration;
import com.ixveza.secretmeet.widget.TopLinearSmoothScroller;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CommunityRecommendFragment extends BaseMvpFragment<CommunityPresenter> implements CommunityContract.View,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener, MyDynamicAdapter.TopicItemClick {
    /**
     * Empty list given to the adapter at creation; later pages reach the adapter through
     * setNewData and addData rather than through this field.
     */
    private List<DynamicData> dynamicTopDataList = new ArrayList<>();

    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    private DynamicRecommendAdapter adapter;

    /**
     * Paging cursor for onHomeDynamicList; "0" means the first page, so the next result replaces
     * the list instead of being appended.
     */
    private String dynamicId = "0";
    /**
     * Paging cursor for onHomeTopDynamicList, which compares it with "0" to choose between
     * replacing and appending, then advances it to the last received item.
     */
    private String selectedTimestamp = "0";
    private String type;

    /**
     * Adapter position of the post whose gift button was tapped last; onPraiseSuccess and
     * onRewardSuccess update the item at this position.
     */
    private int targetPosition = 0;
    TextView tvContent;
    private String targetSex;

    /**
     * Created anew in playVoice for the current player; reset and set to null when playback ends
     * and in onDestroy.
     */
    private AudioSensorBinder audioSensorBinder;
    private ImageView playingImageView;

    /**
     * Both strings go into the fragment arguments, but initView reads back only "type".
     */
    public static CommunityRecommendFragment newInstance(String type, String summonDesc) {
        Bundle bundle = new Bundle();
        CommunityRecommendFragment fragment = new CommunityRecommendFragment();
        bundle.putString("type", type);
        bundle.putString("summonDesc", summonDesc);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected CommunityPresenter getPresenter() {
        return new CommunityPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        // Without arguments, setup stops here after EventBus registration, so the adapter, layout
        // and tvContent stay unset.
        if (getArguments() == null) return;

        // Opposite of the user's sex as a string: sex 1 gives "2", and any other value gives "1".
        targetSex = MyApplication.getInstance().getUserData().getSex() == 1 ? "2" : "1";
        type = getArguments().getString("type");

        adapter = new DynamicRecommendAdapter(dynamicTopDataList);
        // 平滑滚动时将目标项滚动到顶部
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                super.smoothScrollToPosition(recyclerView, state, position);
                TopLinearSmoothScroller topSmoothScroller = new TopLinearSmoothScroller(recyclerView.getContext());
                topSmoothScroller.setTargetPosition(position);
                startSmoothScroll(topSmoothScroller);
            }
        };
        recycleView.setLayoutManager(layoutManager);
        // 添加子Item的分割线
        recycleView.addItemDecoration(new StaggeredItemDecoration(2,
                (int) mActivity.getResources().getDimension(R.dimen.dimen_6),
                (int) mActivity.getResources().getDimension(R.dimen.dimen_6)));
        recycleView.setAdapter(adapter);
        // Lets a header and the empty view show at the same time.
        adapter.setHeaderAndEmpty(true);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // The empty view's tv_content is looked up below and holds either the "no data" or the
        // "recommendation closed" message.
        adapter.setEmptyView(R.layout.layout_no_comment, recycleView);
        adapter.setOnLoadMoreListener(this, recycleView);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);

        mPresenter.setSwipeRefreshLayout(refreshLayout);
        refreshLayout.setColorSchemeResources(R.color.text_5b5aaa_color); //设置旋转箭头颜色
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                firstRequested();
                // Marks load-more as ended while the first page is requested again, so an old
                // cursor cannot trigger a load-more during the refresh.
                adapter.loadMoreEnd(false);
            }
        });

        tvContent = adapter.getEmptyView().findViewById(R.id.tv_content);
        // On the huawei channel, a stored true "isRecommendPush" skips the request and shows the
        // closed-recommendation text; every other channel requests the first page right away.
        if ("huawei".equals(CommonUtil.getChannelName())) {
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

    public void refreshData() {
        // Does nothing before the views are bound.
        if (recycleView == null) return;

        // If the list cannot scroll up, it is already at the top, so no jump is needed.
        if (!recycleView.canScrollVertically(-1)) {
            return;
        }
        recycleView.scrollToPosition(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community_recommend_list;
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops audio when the fragment leaves the foreground; the player is kept for reuse.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopPlaying();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Drops any delayed restart first, because that runnable calls mediaPlayer.reset() and
        // would fail once mediaPlayer is released and set to null below.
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
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(DynamicRecommendEvent event) {
        // A hide event empties the list and shows the closed message; any other event restarts
        // paging from the first page.
        if (event.isHide()) {
            tvContent.setText("您已关闭推荐，请去设置页重新打开");
            adapter.setNewData(new ArrayList<>());
        } else {
            tvContent.setText("暂无数据");
            firstRequested();
        }
    }

    @Override
    public void onAllTopDynamicList(List<DynamicData> dynamicDataList) {
    }

    @Override
    public void onHomeTopDynamicList(SelectedDynamicBean bean) {
        List<DynamicData> dynamicList = bean.getDynamicList();
        // An empty page ends load-more and leaves the cursor unchanged, so no more requests
        // follow.
        if (dynamicList.isEmpty()) {
            adapter.loadMoreEnd();
            return;
        }
        // 第一页
        if ("0".equals(selectedTimestamp)) {
            adapter.setNewData(dynamicList);
        } else {
            adapter.addData(dynamicList);
        }
        adapter.loadMoreComplete();
        selectedTimestamp = dynamicList.get(dynamicList.size() - 1).getSelectedTimestamp();
    }

    @Override
    public void onHomeDynamicList(List<DynamicData> dynamicDataList) {
        if (dynamicDataList.isEmpty()) {
            adapter.loadMoreEnd();
            return;
        }
        // 第一页
        if ("0".equals(dynamicId)) {
            adapter.setNewData(dynamicDataList);
        } else {
            adapter.addData(dynamicDataList);
        }
        adapter.loadMoreComplete();
        dynamicId = dynamicDataList.get(dynamicDataList.size() - 1).getDynamicId();
    }

    @Override
    public void setBannerList(List<BannerBean> bannerBeanList) {
    }

    @Override
    public void onList(YesterdayRankData data) {
    }

    @Override
    public void onDetailItemClick(DynamicData item, int position) {
    }

    @Override
    public void onGiftWalls(List<GiftWallBean> giftWallBeans) {
    }

    @Override
    public void onTokenExpired() {
        CommonUtil.clearLoginStatus(mActivity, "登录信息已过期，请重新登录");
    }

    @Override
    public void onPraiseSuccess() {
        // getItem gives null when targetPosition is no longer inside the data, for example after a
        // refresh shortened the list.
        DynamicData item = adapter.getItem(targetPosition);
        if (item == null) return;

        item.setIsLike(1);
        adapter.setData(targetPosition, item);
    }

    @Override
    public void onRewardSuccess() {
        DynamicData item = adapter.getItem(targetPosition);
        if (item == null) return;

        item.setIsReward(1);
        // Example: a reward count of 3 becomes 4, and setData redraws that row.
        item.setRewardCount(item.getRewardCount() + 1);
        adapter.setData(targetPosition, item);
    }

    @Subscribe
    public void onEvent(LuckGiftEvent luckGiftEvent) {
    }

    private void firstRequested() {
        // Both cursors go back to "0" so that the response replaces the list instead of appending
        // to it.
        dynamicId = "0";
        selectedTimestamp = "0";
        mPresenter.getHomeTopDynamicList(dynamicId, selectedTimestamp, 1);
    }

    @Override
    public void onLoadMoreRequested() {
        // Sends the cursors left by the last non-empty page.
        mPresenter.getHomeTopDynamicList(dynamicId, selectedTimestamp, 1);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DynamicData item = (DynamicData) adapter.getItem(position);
        // dynamicId 为 -1 的项不跳转详情
        if ("-1".equals(item.getDynamicId())) return;
        CommunityDetailActivity.enterCommunityDetailActivity(this, item.getDynamicId(), position);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        DynamicData item = (DynamicData) adapter.getItem(position);
        if (item == null) { return; }

        switch (view.getId()) {
            case R.id.iv_photo: //语音点击
                // A photo stored as the literal text "null" has no clip, so the tap is ignored.
                if ("null".equals(item.getPhoto())) return;

                // Tapping the clip that is playing stops it; any other tap records the URL and
                // plays it without animation views.
                if (mediaPlayer != null && item.getPhoto().equals(voiceUrl) && mediaPlayer.isPlaying()) {
                    stopPlaying();
                } else {
                    voiceUrl = item.getPhoto();
                    playVoice(item.getPhoto(), null, null);
                }
                break;
            case R.id.layout_avatar: //头像点击
                UserHomepageActivity.enterUserHomepageActivity(this, item.getUserId());
                break;
            case R.id.tv_gift: { //礼物点击
                // Gifting is refused for one's own post, and for users with sex 2 whose community
                // certification is 0.
                if (MyApplication.getInstance().getUserData().getUserId().equals(item.getUserId())) {
                    showToast("不能对自己送礼");
                    return;
                }
                if (MyApplication.getInstance().getUserData().getSex() == 2 &&
                        MyApplication.getInstance().getUserData().getIsCommunityCertification() == 0) {
                    showToast("资料审核中，通过后解锁全部功能");
                    return;
                }
                // Stored so the success callback and onRewardSuccess update this row.
                targetPosition = position;
                String userId = item.getUserId();
                // The boolean before false tells the dialog whether the recipient has the same sex
                // as the current user.
                GiftCollectionDialogFragment dialogFragment = GiftCollectionDialogFragment.newInstance(userId,
                        item.getDynamicId(), 2, item.getUserBox().getSex() ==
                                MyApplication.getInstance().getUserData().getSex(), false);
                dialogFragment.setGiftSuccessListener(new GiftCollectionDialogFragment.IGiftSuccessListener() {
                    @Override
                    public void onSendGiftSuccess(GiftTemplateData giftTemplateData, int count, GiftSendData sendData) {
                        EventBus.getDefault().post(new MessageRefreshEvent());

                        // The callback changes the item captured at click time and writes it back
                        // at targetPosition.
                        if (item.getIsSendGift() == 0) {
                            item.setIsSendGift(1);
                        }
                        // The gift's diamond value is multiplied by count, then combined through
                        // getTotalDiamondAdd with the total the post has already received.
                        String diamond = CommonUtil.multiply(String.valueOf(giftTemplateData.getDiamond()), String.valueOf(count));
                        String diamondSum = CommonUtil.getTotalDiamondAdd(item.getReceiveDiamond(), diamond);
                        item.setReceiveDiamond(diamondSum);
                        adapter.setData(targetPosition, item);

                        final boolean isSame = item.getUserBox().getSex() ==
                                MyApplication.getInstance().getUserData().getSex();
                        // Notifies the post owner under the id "htho.user." plus their userId.
                        MessageUtil.sendInteractiveMessage("有人在你的瞬间里赠送了礼物，快去看看吧", "htho.user." + userId, isSame);

                        // 异性送礼后，若不在联系人中则保存为联系人
                        if (!isSame) {
                            // Only for an opposite-sex recipient: if the owner is not yet a
                            // contact, a MemberData is built from the post's user box and saved.
                            // The first branch fills data, so the second check saves only when the
                            // first branch did not, and at most one contact is saved per gift.
                            MemberData data = DemoHelper.getInstance().getContactList().get(item.getUserId());
                            if (MyApplication.getInstance().getUserData().getSex() == 1) {
                                if (data == null) {
                                    data = new MemberData(item.getUserId(), item.getUserBox().getNickname(),
                                            item.getUserBox().getAvatar(), item.getUserBox().getSex(),
                                            item.getUserBox().getCharmValue(), item.getUserBox().getVip());
                                    data.setMoreParams(data, item.getUserBox());
                                    DemoHelper.getInstance().saveContact(data);
                                }
                            }
                            if (data == null) {
                                data = new MemberData(item.getUserId(), item.getUserBox().getNickname(),
                                        item.getUserBox().getAvatar(), item.getUserBox().getSex(),
                                        item.getUserBox().getCharmValue(), item.getUserBox().getVip());
                                data.setMoreParams(data, item.getUserBox());
                                DemoHelper.getInstance().saveContact(data);
                            }
                        }
                    }

                    @Override
                    public void onShowRecharge() {
                        // Balance too low: a single-button dialog whose confirm opens
                        // BoyAssetActivity.
                        CommonDialogFragment dialogFragment = CommonDialogFragment.newInstance("您的余额不足，请前往充值", "充值",
                                R.drawable.ch_bg_dialog_single_confirm);
                        dialogFragment.show(getChildFragmentManager(), "CommonSampleDialogFragment");
                        dialogFragment.setDialogConfirmCallBack(() -> startActivity(new Intent(mActivity, BoyAssetActivity.class)));
                    }
                });
                dialogFragment.show(getChildFragmentManager(), "GiftDialogFragment");
                break;
            }
        }
    }

    /**
     * One player shared by every clip in the list; null until the first play and again after
     * onDestroy.
     */
    private MediaPlayer mediaPlayer;
    /**
     * URL last asked to play; used to tell whether a tap hits the clip that is playing.
     */
    private String voiceUrl;
    private final Handler voiceHandler = new Handler();

    @Override
    public void onVoiceClick(String voiceUrl, LottieAnimationView animationView, ImageView view) {
        // Same toggle as the photo tap, but passes the row's animation views on to playback.
        if (mediaPlayer != null && voiceUrl.equals(this.voiceUrl) && mediaPlayer.isPlaying()) {
            stopPlaying();
        } else {
            this.voiceUrl = voiceUrl;
            playVoice(voiceUrl, animationView, view);
        }
    }

    private void playVoice(String voiceUrl, LottieAnimationView animationView, ImageView view) {
        // Cancels a restart that is still pending, so only the newest clip request starts.
        voiceHandler.removeCallbacksAndMessages(null);
        // The clip is played from the proxy URL that HttpProxyCacheUtil gives for the source URL.
        Uri proxyPath = Uri.parse(HttpProxyCacheUtil.getAudioProxy().getProxyUrl(voiceUrl));
        if (mediaPlayer == null) {
            //实例化对象
            mediaPlayer = new MediaPlayer();
            startVoice(proxyPath, animationView, view);
        } else {
            // A playing player is stopped, then reset and started 500 ms later; an idle player is
            // reset at once, since setDataSource needs the reset state.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                //停止语音播放动画
                stopVoicePlayAnimation();
                voiceHandler.postDelayed(new Runnable() {
                    public void run() {
                        mediaPlayer.reset();
                        startVoice(proxyPath, animationView, view);
                    }
                }, 500);
            } else {
                mediaPlayer.reset();
                startVoice(proxyPath, animationView, view);
            }
        }
        // Replaces the binder reference after each play request; on the immediate path startVoice
        // has already run with the earlier binder, or with none.
        audioSensorBinder = new AudioSensorBinder((AppCompatActivity) mActivity, mediaPlayer);
    }

    /**
     * On the first play the binder is still null here, so voice mode is set only when a binder
     * exists from earlier or the delayed path runs after playVoice created it.
     */
    public void startVoice(final Uri proxyPath, final LottieAnimationView animationView, final ImageView view) {
        //播放前设置语音模式
        if (audioSensorBinder != null) {
            audioSensorBinder.setVoiceMode();
        }
        try {
            //设置要播放的文件
            mediaPlayer.setDataSource(mActivity, proxyPath);
            // Preparing is asynchronous; playback starts in onPrepared, so the listeners set just
            // after still catch it.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                    //开始语音播放动画
                    startVoicePlayAnimation(animationView, view);
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    //停止语音播放动画
                    stopVoicePlayAnimation();
                }
            });
        } catch (Exception e) {
            // Errors such as a bad source or wrong player state are only logged; nothing plays and
            // the UI is not told.
            e.printStackTrace();
        }
    }

    public void startVoicePlayAnimation(LottieAnimationView animationView, ImageView view) {
    }

    private void stopPlaying() {
        if (mediaPlayer != null) {
            // Only a playing player is stopped; it then stays stopped until the next playVoice
            // resets it.
            if (mediaPlayer.isPlaying()) {
                //停止语音播放动画
                stopVoicePlayAnimation();
                mediaPlayer.stop();
            }
        }
    }

    /**
     * Despite its name, this only resets and drops the sensor binder.
     */
    public void stopVoicePlayAnimation() {
        //重置并释放传感器绑定
        if (audioSensorBinder != null) {
            audioSensorBinder.reset();
            audioSensorBinder = null;
        }
    }
}

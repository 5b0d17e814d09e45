/*
 * Shows one community topic: a header with the topic's title and text, a background image, and a
 * paged list of posts that the presenter loads for the topic id read from the launch intent.
 * Paging goes through onLoadMoreRequested, and onHomeDynamicList either replaces or appends rows
 * depending on the presenter's page index; pull-to-refresh and a DynamicEvent both reset that
 * index to 1. Taps on rows open post details or user pages, start gift dialogs, or toggle voice
 * playback, and gift results are written back into the row recorded in targetPosition. A single
 * MediaPlayer plays voice clips, helped by a Handler for delayed restarts and an AudioSensorBinder
 * per playback, and onDestroy releases all three. Scrolling the list fades the toolbar background
 * in.
 */
package com.ixveza.secretmeet.view.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.activity.BaseMvpActivity;
import com.ixveza.secretmeet.easemob.DemoHelper;
import com.ixveza.secretmeet.easemob.utils.MessageUtil;
import com.ixveza.secretmeet.entiy.BannerBean;
import com.ixveza.secretmeet.entiy.club.GiftSendData;
import com.ixveza.secretmeet.entiy.club.GiftTemplateData;
import com.ixveza.secretmeet.entiy.club.MemberData;
import com.ixveza.secretmeet.entiy.community.TopicData;
import com.ixveza.secretmeet.entiy.community.YesterdayRankData;
import com.ixveza.secretmeet.entiy.dynamic.DynamicData;
import com.ixveza.secretmeet.entiy.dynamic.SelectedDynamicBean;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.entiy.summon.GiftWallBean;
import com.ixveza.secretmeet.event.DynamicEvent;
import com.ixveza.secretmeet.event.LuckGiftEvent;
import com.ixveza.secretmeet.event.MessageRefreshEvent;
import com.ixveza.secretmeet.presenter.community.CommunityContract;
import com.ixveza.secretmeet.presenter.community.CommunityPresenter;
import com.ixveza.secretmeet.utils.AudioSensorBinder;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.utils.HttpProxyCacheUtil;
import com.ixveza.secretmeet.view.club.activity.PublishDynamicActivity;
import com.ixveza.secretmeet.view.main.fragment.GiftCollectionDialogFragment;
import com.ixveza.secretmeet.view.my.activity.BoyAssetActivity;
import com.ixveza.secretmeet.view.my.activity.UserHomepageActivity;
import com.ixveza.secretmeet.view.my.adapter.MyDynamicAdapter;
import com.ixveza.secretmeet.view.my.dialog.CommonDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 话题详情
 */
public class CommunityTopicActivity extends BaseMvpActivity<CommunityPresenter> implements CommunityContract.View,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, MyDynamicAdapter.TopicItemClick {

    /**
     * Extra keys shared by both launch helpers and initData; a key renamed in one place but not
     * the others makes the matching field read back as null.
     */
    private static final String INTENT_TOPIC_ID = "topic_id";
    private static final String INTENT_TOPIC_TITLE = "topic_title";
    private static final String INTENT_TOPIC_CONTENT = "topic_content";
    private static final String INTENT_SUMMON_TYPE = "summon_type";
    private static final String INTENT_BACKGROUND = "background";
    /**
     * Not bound by ButterKnife: both views live in the list header and are looked up from the
     * inflated header in initData, so they stay null until it has run.
     */
    TextView tvTopicTitle;
    TextView tvTopicContent;
    @BindView(R.id.tv_publish_dynamic)
    TextView tvPublishDynamic;
    @BindView(R.id.toolbar)
    FrameLayout toolbar;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.iv_topic_background)
    ImageView ivTopicBackground;
    private UserInfo userInfo;
    private MyDynamicAdapter adapter;
    /**
     * Backing list handed to the adapter when it is built in initData.
     */
    private List<DynamicData> dynamicDataList = new ArrayList<>();

    private String topicId;
    private String topicTitle;
    private String topicContent;
    private String summonType;
    private String background;

    /**
     * Running sum of every vertical scroll delta since the activity started; it drives the toolbar
     * alpha and is never reset.
     */
    private int mDistanceY;
    //工具栏背景颜色
    private int toolBgColor = Color.parseColor("#1B1D21");

    /**
     * Request code passed when opening the publish screen from the publish button.
     */
    private static final int PUBLISH_DYNAMIC_REQUEST = 1;


    /**
     * 进入话题详情页
     *
     * @param fragment          fragment
     * @param topicId           话题id
     * @param topicTitle        话题标题
     * @param topicContent      话题内容
     * @param summonType        召唤类型
     * @param background        背景图
     */
    public static void enterCommunityTopicActivity(Fragment fragment, String topicId, String topicTitle, String topicContent, String summonType, String background) {
        // Puts the same extras as the Activity overload, but the fragment starts the activity, so
        // the fragment is the launcher.
        Intent intent = new Intent(fragment.getActivity(), CommunityTopicActivity.class);
        intent.putExtra(INTENT_TOPIC_ID, topicId);
        intent.putExtra(INTENT_TOPIC_TITLE, topicTitle);
        intent.putExtra(INTENT_TOPIC_CONTENT, topicContent);
        intent.putExtra(INTENT_SUMMON_TYPE, summonType);
        intent.putExtra(INTENT_BACKGROUND, background);
        fragment.startActivity(intent);
    }

    /**
     * 进入话题详情页
     *
     * @param activity     activity
     * @param topicId      话题id
     * @param topicTitle   话题标题
     * @param topicContent 话题内容
     * @param summonType   召唤类型
     * @param background   背景图
     */
    public static void enterCommunityTopicActivity(Activity activity, String topicId,
                                                   String topicTitle, String topicContent,
                                                   String summonType, String background) {
        Intent intent = new Intent(activity, CommunityTopicActivity.class);
        intent.putExtra(INTENT_TOPIC_ID, topicId);
        intent.putExtra(INTENT_TOPIC_TITLE, topicTitle);
        intent.putExtra(INTENT_TOPIC_CONTENT, topicContent);
        intent.putExtra(INTENT_SUMMON_TYPE, summonType);
        intent.putExtra(INTENT_BACKGROUND, background);
        activity.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_topic;
    }

    @Override
    protected void initView() {
        super.initView();
        // Registered here and unregistered in onDestroy behind an isRegistered check, so the
        // DynamicEvent and LuckGiftEvent handlers only fire while the activity exists.
        EventBus.getDefault().register(this);
        userInfo = MyApplication.getInstance().getUserData();
        tvPublishDynamic.setText("发布");
    }

    @Override
    protected void initData() {
        //隐藏状态栏
        CommonUtil.hideStatusBar(this, true);
        // A missing extra reads as null, and a null topicId goes straight into every presenter
        // request.
        topicId = getIntent().getStringExtra(INTENT_TOPIC_ID);
        topicTitle = getIntent().getStringExtra(INTENT_TOPIC_TITLE);
        topicContent = getIntent().getStringExtra(INTENT_TOPIC_CONTENT);
        summonType = getIntent().getStringExtra(INTENT_SUMMON_TYPE);
        background = getIntent().getStringExtra(INTENT_BACKGROUND);
        adapter = new MyDynamicAdapter(dynamicDataList, false);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);
        // Lets the empty layout show under the header instead of replacing it, so a topic with no
        // posts still shows its title and text.
        adapter.setHeaderAndEmpty(true);
        adapter.setEmptyView(R.layout.layout_no_comment, recycleView);
        adapter.setOnLoadMoreListener(this, recycleView);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        adapter.setTopicItemClick(this);

        // Inflated against recycleView without attaching, so it gets RecyclerView layout params;
        // the adapter then adds it as the list header.
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_community_topic_header, recycleView, false);
        tvTopicTitle = headerView.findViewById(R.id.tv_topic_title);
        tvTopicContent = headerView.findViewById(R.id.tv_topic_content);
        adapter.addHeaderView(headerView);
        // Requests the first page directly; later pages come from the adapter's load-more callback
        // on this same method.
        onLoadMoreRequested();
        initScrollListener();
        // The refresh layout is handed to the presenter; this activity never stops the refresh
        // spinner itself.
        mPresenter.setSwipeRefreshLayout(refreshLayout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes onHomeDynamicList replace the rows instead of
                // appending them.
                mPresenter.setPageIndex(1);
                onLoadMoreRequested();
            }
        });
        // Filled after the header is attached; null extras leave the header text empty.
        tvTopicTitle.setText(topicTitle);
        tvTopicContent.setText(topicContent);
        GlideUtils.showImage(ivTopicBackground, background);
    }

    @Override
    protected void onClick() {

    }

    @Override
    protected CommunityPresenter getPresenter() {
        return new CommunityPresenter();
    }

    @Override
    public void onList(YesterdayRankData yesterdayRankData) {

    }

    /**
     * An empty page ends load-more for good; otherwise page index 1 replaces all rows (a refresh
     * returning 10 posts leaves exactly those 10) and any later page is appended before load-more
     * is re-armed.
     */
    @Override
    public void onHomeDynamicList(List<DynamicData> result) {
        if (result.isEmpty()) {
            adapter.loadMoreEnd();
        } else {
            if (mPresenter.getPageIndex() == 1) {
                adapter.setNewData(result);
            } else {
                adapter.addData(result);
            }
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onTokenExpired() {
        // An expired token clears the stored login and shows the re-login message.
        CommonUtil.clearLoginStatus(this, "登录信息已过期，请重新登录");
    }

    @Override
    public void onPraiseSuccess() {
        // Uses the row saved in targetPosition; the null check skips the update when that position
        // no longer holds an item.
        DynamicData dynamicData = adapter.getItem(targetPosition);
        if (null == dynamicData) {
            return;
        }
        dynamicData.setIsLike(1);
        adapter.setData(targetPosition, dynamicData);
    }

    /**
     * 打赏成功
     */
    @Override
    public void onRewardSuccess() {
        DynamicData dynamicData = adapter.getItem(targetPosition);
        if (null == dynamicData) {
            return;
        }
        // Marks the post as rewarded and bumps its count, e.g. 4 becomes 5, then redraws that row.
        dynamicData.setIsReward(1);
        dynamicData.setRewardCount(dynamicData.getRewardCount() + 1);
        adapter.setData(targetPosition, dynamicData);
    }

    @Override
    public void onAllTopDynamicList(List<DynamicData> result) {

    }

    @Override
    public void onHomeTopDynamicList(SelectedDynamicBean topDynamicListBean) {

    }


    @Override
    public void onDetailItemClick(DynamicData dynamicData, int position) {

    }

    @Override
    public void setBannerList(List<BannerBean> result) {

    }

    /**
     * Wired by the generated binding class, which calls this for both the back view and the
     * publish view.
     */
    @OnClick({R.id.tv_back, R.id.tv_publish_dynamic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_publish_dynamic://发布动态
                UserInfo userInfo = MyApplication.getInstance().getUserData();
                // A user whose sex value is 2 is blocked with a toast until the community
                // certification flag is 1; every other user goes straight to publishing.
                if (userInfo.getSex() == 2 && userInfo.getIsCommunityCertification() != 1) {
                    showToast("资料审核中，通过后解锁全部功能");
                    return;
                }
                // TopicData carries this topic's id, title, content and summon type, so the new
                // post is filed under this topic.
                PublishDynamicActivity.enterPublishDynamicActivity(this,
                        new TopicData(topicId, topicTitle, topicContent, summonType), PUBLISH_DYNAMIC_REQUEST);
                break;
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped row's index goes along with the post id to the detail screen.
        DynamicData dynamicData = (DynamicData) adapter.getItem(position);
        CommunityDetailActivity.enterCommunityDetailActivity(this, dynamicData.getDynamicId(), position);
    }

    /**
     * Row index of the most recent gift tap; the gift success listener, onPraiseSuccess and
     * onRewardSuccess all read it.
     */
    private int targetPosition;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        DynamicData dynamicData = (DynamicData) adapter.getItem(position);
        if (null == dynamicData) {
            return;
        }
        switch (view.getId()) {
            case R.id.layout_avatar:
                UserHomepageActivity.enterUserHomepageActivity(this, dynamicData.getUserId());
                break;
            case R.id.layout_voice:
                // For voice posts the photo field holds the clip URL; the literal text "null"
                // marks a post without a clip, and the tap is ignored.
                if ("null".equals(dynamicData.getPhoto())) {
                    return;
                }
                LottieAnimationView voiceAnimation =
                        view.findViewById(R.id.iv_voice);//语音动画
                ImageView playingImageView =
                        view.findViewById(R.id.iv_voice_control);//播放按钮
                // Toggle: tapping the clip that is playing now stops it, and any other tap, or the
                // same clip once it has stopped, starts playback from the beginning.
                if (mediaPlayer != null && dynamicData.getPhoto().equals(voiceUrl) && mediaPlayer.isPlaying()) {
                    stopPlaying();
                } else {
                    // Stored before playback so the next tap can compare against it.
                    this.voiceUrl = dynamicData.getPhoto();
                    playVoice(dynamicData.getPhoto(), voiceAnimation, playingImageView);
                }
                break;
            case R.id.tv_gift:
                // Gifts to one's own post are refused by comparing user ids.
                if (MyApplication.getInstance().getUserData().getUserId().equals(dynamicData.getUserId())) {
                    showToast("不能对自己送礼");
                    return;
                }
                // Recorded before the dialog opens so the success callback knows which row to
                // update.
                targetPosition = position;
                String userId = dynamicData.getUserId();
                GiftCollectionDialogFragment giftDialogFragment = GiftCollectionDialogFragment.newInstance(userId,
                        dynamicData.getDynamicId(), 2,
                        dynamicData.getUserBox().getSex() == MyApplication.getInstance().getUserData().getSex(), false);
                giftDialogFragment.setGiftSuccessListener(new GiftCollectionDialogFragment.IGiftSuccessListener() {
                    @Override
                    public void onSendGiftSuccess(GiftTemplateData giftTemplateData, int number, GiftSendData giftSendData) {
                        //刷新消息数
                        EventBus.getDefault().post(new MessageRefreshEvent());
                        // The post is flagged as having received a gift from this user, once.
                        if (dynamicData.getIsSendGift() == 0) {
                            dynamicData.setIsSendGift(1);
                        }
                        //增加收到的赠送礼物
                        String plusDiamond = CommonUtil.multiply(String.valueOf(giftTemplateData.getDiamond()),
                                String.valueOf(number));
                        String addDiamond = CommonUtil.getTotalDiamondAdd(dynamicData.getReceiveDiamond(),
                                plusDiamond);
                        dynamicData.setReceiveDiamond(addDiamond);
                        // Redraws the row at targetPosition with the updated flag and total.
                        adapter.setData(targetPosition, dynamicData);
                        boolean isSameSex = (dynamicData.getUserBox().getSex() == MyApplication.getInstance().getUserData().getSex());
                        //发条消息 告诉对方送礼物了
                        MessageUtil.sendInteractiveMessage("有人在你的瞬间里赠送了礼物，快去看看吧",
                                "htho.user." + userId, isSameSex);
                        //同性不添加联系人
                        if (!isSameSex) {
                            // Together the two null checks mean an opposite-sex recipient who is
                            // missing from the contact list is saved exactly once: the first
                            // covers a current user whose sex value is 1, the second covers
                            // everyone else.
                            MemberData memberData = DemoHelper.getInstance().getContactList().get(dynamicData.getUserId());
                            if (MyApplication.getInstance().getUserData().getSex() == 1 && null == memberData) {
                                memberData = new MemberData(dynamicData.getUserId(),
                                        dynamicData.getUserBox().getNickname(),
                                        dynamicData.getUserBox().getAvatar(), dynamicData.getUserBox().getSex(),
                                        dynamicData.getUserBox().getCharmValue(), dynamicData.getUserBox().getVip());
                                DemoHelper.getInstance().saveContact(memberData);
                            }
                            if (null == memberData) {
                                memberData = new MemberData(dynamicData.getUserId(),
                                        dynamicData.getUserBox().getNickname(),
                                        dynamicData.getUserBox().getAvatar(), dynamicData.getUserBox().getSex(),
                                        dynamicData.getUserBox().getCharmValue(), dynamicData.getUserBox().getVip());
                                DemoHelper.getInstance().saveContact(memberData);
                            }
                        }
                    }

                    @Override
                    public void onShowRecharge() {

                        // Shown when the balance is too low; confirming opens the asset screen to
                        // top up.
                        CommonDialogFragment dialog = CommonDialogFragment.newInstance("您的余额不足，请前往充值", "充值", R.drawable.ch_bg_dialog_single_confirm);
                        dialog.show(getSupportFragmentManager(), "CommonDialogFragment1");
                        dialog.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                            @Override
                            public void onConfirm() {
                                Intent intent = new Intent(CommunityTopicActivity.this, BoyAssetActivity.class);
                                startActivity(intent);
                            }
                        });
                    }

                });
                giftDialogFragment.show(getSupportFragmentManager(), "GiftDialogFragment");
                break;
        }
    }

    @Override
    public void onGiftWalls(List<GiftWallBean> datas) {

    }

    @Override
    public void onLoadMoreRequested() {
        // Paging state lives in the presenter; this call passes only the topic id and a null
        // second argument.
        mPresenter.getHomeDynamicList(topicId, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback stops when the screen leaves the foreground, and nothing resumes it on return.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopPlaying();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops any pending delayed restart first, so it cannot run against the player that is
        // released below; the runnable also bails out if the player is null.
        voiceHandler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (null != audioSensorBinder) {
            audioSensorBinder.reset();
            audioSensorBinder = null;
        }

        // Stopped, released and nulled, so a later playVoice would build a fresh player.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        super.onDestroy();
    }

    @Subscribe
    public void onEvent(LuckGiftEvent event) {
    }


    @Subscribe
    public void onEvent(DynamicEvent event) {
        //刷新动态列表
        mPresenter.setPageIndex(1);
        onLoadMoreRequested();
    }

    private void initScrollListener() {
        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //通过dy 来判断滑动距离的变化
                mDistanceY += dy;
                // Fade distance in pixels; past it the toolbar stays fully opaque.
                int height = getResources().getDimensionPixelOffset(R.dimen.dimen_84);
                //mDistanceY/height 是滑动距离占该高度的比例(0~1),再乘以255即得到透明度的值
                if (mDistanceY <= height) {
                    // Alpha scales with distance: with a height of 200 px and 50 px scrolled,
                    // 50/200 × 255 = 63.75, which is cast to 63.
                    float alpha = ((float) mDistanceY / height) * 255;
                    //给透明色加上颜色
                    toolbar.setBackgroundColor(Color.argb((int) alpha,
                            Color.red(toolBgColor),
                            Color.green(toolBgColor),
                            Color.blue(toolBgColor)));
                } else {
                    toolbar.setBackgroundColor(toolBgColor);
                }
            }
        });

    }

    private MediaPlayer mediaPlayer;
    /**
     * Created with the activity on the main thread, so delayed restarts run there.
     */
    private final Handler voiceHandler = new Handler();

    private AudioSensorBinder audioSensorBinder;
    /**
     * The animation and icon of the row playing now, kept so stopVoicePlayAnimation can reset
     * them.
     */
    private LottieAnimationView voiceAnimation;
    private ImageView playingImageView;
    /**
     * 语音地址
     */
    private String voiceUrl;

    /**
     * There are three cases: with no player yet, one is created and started; while one is playing,
     * it is stopped and its animation reset, then after 500 ms it is reset and restarted;
     * otherwise an idle or completed player is reset and started at once.
     */
    private void playVoice(String soundFile, LottieAnimationView animationView, ImageView imageView) {
        voiceHandler.removeCallbacksAndMessages(null);
        // The clip is fetched through the caching proxy's local URL, not directly.
        Uri uri = Uri.parse(HttpProxyCacheUtil.getAudioProxy().getProxyUrl(soundFile));
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            startVoice(uri, animationView, imageView);
        } else if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            stopVoicePlayAnimation();
            voiceHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mediaPlayer == null) {
                        return;
                    }
                    mediaPlayer.reset();

                    startVoice(uri, animationView, imageView);
                }
            }, 500);
        } else {
            mediaPlayer.reset();
            startVoice(uri, animationView, imageView);
        }
        // A new binder for the player replaces the field after each call; stopVoicePlayAnimation
        // resets and nulls it again.
        audioSensorBinder = new AudioSensorBinder(this, mediaPlayer);
    }

    public void startVoice(Uri uri, LottieAnimationView animationView, ImageView imageView) {
        // Voice mode is applied only to a binder that exists when this runs; in the delayed branch
        // that is the one created at the end of playVoice.
        if (null != audioSensorBinder) audioSensorBinder.setVoiceMode();
        try {
            mediaPlayer.setDataSource(this, uri);
            // Preparation is asynchronous, so start and the animation happen in onPrepared; a
            // data-source failure is only printed, and then the animation never starts.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                    //开始播放
                    startVoicePlayAnimation(animationView, imageView);
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // On completion only the animation, icon and sensor binder are reset; the
                    // player is left in its completed state, and the next playVoice takes the
                    // reset branch.
                    stopVoicePlayAnimation();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopPlaying() {
        // Does nothing unless a clip is playing now, so it is harmless to call after completion.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopVoicePlayAnimation();
            mediaPlayer.stop();
        }
    }

    /**
     * 开始语音播放动画
     */
    public void startVoicePlayAnimation(LottieAnimationView animationView, ImageView imageView) {
        // Remembers the row's views so a later stop can reset that same row.
        playingImageView = imageView;
        voiceAnimation = animationView;
        voiceAnimation.playAnimation();
        playingImageView.setImageResource(R.mipmap.club_icon_main_voice_suspend);
    }

    /**
     * 停止语音播放动画
     */
    public void stopVoicePlayAnimation() {
        // Guards against a stop that comes before any playback or after the animation has already
        // ended.
        if (voiceAnimation != null && voiceAnimation.isAnimating()) {
            voiceAnimation.cancelAnimation();
        }
        // playingImageView stays null until playback has started once.
        if (playingImageView != null) {
            playingImageView.setImageResource(R.mipmap.club_icon_main_voice_play);
        }
        if (null != audioSensorBinder) {
            audioSensorBinder.reset();
            audioSensorBinder = null;
        }
    }

    @Override
    public void onVoiceClick(String soundFile, LottieAnimationView animationView, ImageView imageView) {
        // Same toggle rule as the voice row click, for voice taps reported through the adapter's
        // topic callback.
        if (mediaPlayer != null && soundFile.equals(voiceUrl) && mediaPlayer.isPlaying()) {
            stopPlaying();
        } else {
            this.voiceUrl = soundFile;
            playVoice(soundFile, animationView, imageView);
        }
    }
}

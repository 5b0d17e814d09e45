/*
 * Shows a paged, pull-to-refresh list of users fetched through MicrophonePresenter for the list
 * type passed in arguments, and reacts to row taps by opening a homepage, a reward notice, a chat
 * or accost flow, or playing the user's voice introduction. initView wires the adapter and
 * listeners and requests the first page; getData asks the presenter for the current page, and
 * onVoiceList or onVoiceError feed the result back into the adapter. A single MediaPlayer is
 * shared across rows, with voiceUrl and voiceAnimation recording which clip and animation are
 * active so that a second tap on the playing clip stops it. EventBus delivers
 * AccostListChangeEvent to mark a row as accosted, and onDestroy unregisters, releases the player
 * and clears the sensor binder.
 */
package com.ixveza.secretmeet.view.microphone.fragment;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.BaseMvpFragment;
import com.ixveza.secretmeet.entiy.VersionData;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.entiy.my.AccostTemplateListBean;
import com.ixveza.secretmeet.event.AccostListChangeEvent;
import com.ixveza.secretmeet.presenter.microphone.MicrophoneContract;
import com.ixveza.secretmeet.presenter.microphone.MicrophonePresenter;
import com.ixveza.secretmeet.utils.AudioSensorBinder;
import com.ixveza.secretmeet.utils.ButtonUtils;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.HttpProxyCacheUtil;
import com.ixveza.secretmeet.view.club.activity.ChatActivity;
import com.ixveza.secretmeet.view.club.dialog.ClubCommonDialogFragment;
import com.ixveza.secretmeet.view.club.dialog.CommonSampleDialogFragment;
import com.ixveza.secretmeet.view.microphone.adapter.MicrophoneUserAdapter;
import com.ixveza.secretmeet.view.microphone.dialog.AccostDialogFragment;
import com.ixveza.secretmeet.view.my.activity.AccostTemplateActivity;
import com.ixveza.secretmeet.view.my.activity.UserHomepageActivity;
import com.ixveza.secretmeet.widget.CustomLoadMoreView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 麦位列表
 */
public class MicrophoneListFragment extends BaseMvpFragment<MicrophonePresenter> implements MicrophoneContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    private MicrophoneUserAdapter adapter;
    /**
     * Next page to request; reset to its start on refresh and incremented by onVoiceList after
     * each non-empty page, so it points one past the last page received.
     */
    private int page = 1;
    /**
     * List type from arguments; getData parses it with Integer.parseInt, so it must be numeric
     * text or the request throws.
     */
    private String type;
    /**
     * Created on the first voice tap and reused for every clip; released and nulled only in
     * onDestroy.
     */
    private MediaPlayer mediaPlayer;
    private ImageView playingImageView;
    /**
     * Animation of the row currently playing, kept so stopVoicePlayAnimation can cancel it
     * whichever row is tapped next.
     */
    private LottieAnimationView voiceAnimation;
    /**
     * URL of the last clip started, compared against a tapped row's clip to choose between
     * stopping and playing.
     */
    private String voiceUrl;
    /**
     * Holds the delayed restart posted by playVoice; cleared before each new play and in onDestroy
     * so a stale restart cannot fire.
     */
    private final Handler voiceHandler = new Handler();
    /**
     * Replaced each time playVoice runs, and reset then nulled when playback stops, the fragment
     * is hidden or it is destroyed.
     */
    private AudioSensorBinder audioSensorBinder;

    /**
     * Stores type under the same "type" key that initView reads back.
     */
    public static MicrophoneListFragment newInstance(String type) {
        Bundle args = new Bundle();
        MicrophoneListFragment fragment = new MicrophoneListFragment();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected MicrophonePresenter getPresenter() {
        return new MicrophonePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_microphont_list;
    }

    @Override
    protected void initView() {
        super.initView();
        // Without arguments nothing is registered, wired or fetched, so adapter stays null;
        // onEvent and onRandGirlSuccess check for that.
        if (getArguments() == null) {
            return;
        }
        // The isRegistered check in onDestroy covers the no-arguments path where this registration
        // never ran.
        EventBus.getDefault().register(this);
        type = getArguments().getString("type");
        adapter = new MicrophoneUserAdapter("1");
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setEmptyView(R.layout.layout_data, recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserInfo userInfo = (UserInfo) adapter.getItem(position);
                if (userInfo == null) {
                    return;
                }
                // The third argument to the homepage screen depends only on the signed-in user's
                // sex value: 1 when it equals 2, otherwise 0.
                if (MyApplication.getInstance().getUserData().getSex() == 2) {
                    UserHomepageActivity.enterUserHomepageActivity(mActivity, userInfo.getUserId(), 1);
                } else {
                    UserHomepageActivity.enterUserHomepageActivity(mActivity, userInfo.getUserId(), 0);
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UserInfo userInfo = (UserInfo) adapter.getItem(position);
                if (userInfo == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.iv_redpacket: // 礼包
                        // Defaults of 60 diamonds and 11 messages apply when no VersionData is
                        // cached; otherwise both come from it, and parseInt throws if the
                        // talk-card count is not numeric.
                        String awardDiamond = "60";
                        int chatDataNumber = 11;
                        VersionData versionData = MyApplication.getInstance().getVersionData();
                        if (versionData != null) {
                            chatDataNumber = Integer.parseInt(versionData.getRegisterGivingTalkCardCount());
                            awardDiamond = CommonUtil.getIntMoney(versionData.getChatAwardDiamond());
                        }
                        // The notice names the user twice and puts the message count and diamond
                        // amount inside coloured font tags, converted from HTML before display.
                        CommonSampleDialogFragment.newInstance(CommonUtil.htmlToCharSequence(String.format("首位和 [%s] 聊满<font color=\"#F55872\">%s</font>条私信，且 [%s] 充值成为VIP，将获得<font color=\"#C77AFE\">%s</font>钻石奖励", userInfo.getNickname(), chatDataNumber, userInfo.getNickname(), awardDiamond)), "知道啦", R.drawable.ch_bg_dialog_single_confirm).show(getChildFragmentManager(), "CommonDialogFragment");
                        break;
                    case R.id.iv_chat_icon://私聊
                        // Rapid repeat taps on the chat icon are ignored so one tap opens at most
                        // one chat or dialog.
                        if (ButtonUtils.isFastDoubleClick(view.getId())) {
                            return;
                        }
                        // When the current user's sex value is 2 and community certification is 0,
                        // chat is blocked with a toast.
                        if (MyApplication.getInstance().getUserData().getSex() == 2) {
                            if (MyApplication.getInstance().getUserData().getIsCommunityCertification() == 0) {
                                showToast("真人认证通过后，解锁全部功能");
                                return;
                            }
                        }
                        // Check-version mode and a user whose type is 4 both go straight to chat
                        // with the peer's id after the fixed prefix; everyone else goes through
                        // accost templates.
                        if (CommonUtil.isCheckVersion(mActivity)) {
                            ChatActivity.enterChatActivity(mActivity, "htho.user." + userInfo.getUserId());
                        } else if (MyApplication.getInstance().getUserData().getType() == 4) {
                            ChatActivity.enterChatActivity(mActivity, "htho.user." + userInfo.getUserId());
                        } else {
                            List<AccostTemplateListBean> textListBean = MyApplication.getInstance().getMyTextAccostListBean();
                            List<AccostTemplateListBean> voiceListBean = MyApplication.getInstance().getMyVoiceAccostListBean();
                            List<AccostTemplateListBean> picturesListBean = MyApplication.getInstance().getMyImageAccostListBean();
                            // A null text list or the refresh flag triggers a template fetch; the
                            // flag is cleared first so the reload happens once, and the presenter
                            // continues the flow in onGetMyAccostTemplateSuccess with isAccost
                            // true.
                            if (textListBean == null || MyApplication.getInstance().isNeedRefreshAccostContent()) {
                                MyApplication.getInstance().setNeedRefreshAccostContent(false);
                                mPresenter.getMyAccostTemplate(userInfo, true);
                                return;
                            }
                            // With no template of any kind the user is sent to the template
                            // editor; otherwise the accost dialog gets the row position, the same
                            // kind of index onEvent uses to mark a row.
                            if (textListBean.size() == 0 && voiceListBean.size() == 0 && picturesListBean.size() == 0) {
                                ClubCommonDialogFragment clubCommonDialogFragment = ClubCommonDialogFragment.newInstance("请先添加至少一个搭讪文案", "确定", R.drawable.ch_bg_dialog_single_confirm);
                                clubCommonDialogFragment.setCommonDialogCallBack(new ClubCommonDialogFragment.ViewClick() {
                                    @Override
                                    public void onDialogButtonClick() {
                                        startActivity(new Intent(mActivity, AccostTemplateActivity.class));
                                    }
                                });
                                clubCommonDialogFragment.show(getChildFragmentManager(), "ClubCommonDialogFragment");
                            } else {
                                AccostDialogFragment.newInstance(userInfo.getUserId(), userInfo.getAvatar(), userInfo.getNickname(), position).
                                        show(getChildFragmentManager(), "AccostDialogFragment");
                            }
                        }
                        break;
                    case R.id.layout_voice:
                        // The literal text "null" marks a user without a voice introduction.
                        if ("null".equals(userInfo.getVoiceIntroduce())) {
                            return;
                        }
                        LottieAnimationView animationView = view.findViewById(R.id.iv_voice);
                        // Tapping the clip that is currently playing stops it; any other tap,
                        // including the same clip after it finished, plays it from the beginning.
                        if (mediaPlayer != null && userInfo.getVoiceIntroduce().equals(voiceUrl) && mediaPlayer.isPlaying()) {
                            stopPlaying();
                        } else {
                            voiceUrl = userInfo.getVoiceIntroduce();
                            playVoice(userInfo.getVoiceIntroduce(), animationView);
                        }
                        break;
                }
            }
        });

        swipeLayout.setColorSchemeResources(R.color.text_5b5aaa_color);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 5 in check-version mode and at page 1 otherwise, the
                // same rule the first load uses below.
                if (CommonUtil.isCheckVersion(mActivity)) {
                    page = 5;
                } else {
                    page = 1;
                }
                getData();
                adapter.loadMoreEnd(false);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData();
            }
        }, recyclerView);
        if (CommonUtil.isCheckVersion(mActivity)) {
            page = 5;
        }
        getData();
    }

    @Subscribe
    public void onEvent(AccostListChangeEvent accostListChangeEvent) {
        if (adapter != null) {
            UserInfo userInfo = adapter.getItem(accostListChangeEvent.getPosition());
            if (userInfo != null) {
                userInfo.setTodayHasAccosted(1);
                adapter.setData(accostListChangeEvent.getPosition(), userInfo);
            }
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onSwitchChatOrder(boolean open) {

    }

    @Override
    public void onAccostSuccess(String message) {

    }

    @Override
    public void onVoiceList(List<UserInfo> userInfoList) {
        // An empty page ends load-more and leaves page unchanged; a non-empty one replaces the
        // rows when page is 1, appends otherwise, then advances page, e.g. after page 1 arrives
        // the next request asks for 2.
        if (userInfoList.isEmpty()) {
            adapter.loadMoreEnd();
        } else {
            if (page == 1) {
                adapter.setNewData(userInfoList);
            } else {
                adapter.addData(userInfoList);
            }
            adapter.loadMoreComplete();
            page++;
        }
        // The refresh spinner is stopped after both results and errors.
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onVoiceError(String errorMsg) {
        // An error containing that marker is treated as running past the last page and ends
        // load-more; any other error calls loadMoreFail so the user can retry.
        if (errorMsg.contains("page有误")) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreFail();
        }
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRandGirlSuccess(List<String> list) {
        if (adapter != null) {
            adapter.setAvatarList(list);
        }
    }

    @Override
    public void onGetMyAccostTemplateSuccess(UserInfo userInfo, boolean isAccost) {
        if (!isAccost) return;
        List<AccostTemplateListBean> textListBean = MyApplication.getInstance().getMyTextAccostListBean();
        List<AccostTemplateListBean> voiceListBean = MyApplication.getInstance().getMyVoiceAccostListBean();
        List<AccostTemplateListBean> picturesListBean = MyApplication.getInstance().getMyImageAccostListBean();
        if (textListBean.size() == 0 && voiceListBean.size() == 0 && picturesListBean.size() == 0) {
            ClubCommonDialogFragment clubCommonDialogFragment = ClubCommonDialogFragment.newInstance("请先添加至少一个搭讪文案", "确定", R.drawable.ch_bg_dialog_single_confirm);
            clubCommonDialogFragment.setCommonDialogCallBack(new ClubCommonDialogFragment.ViewClick() {
                @Override
                public void onDialogButtonClick() {
                    startActivity(new Intent(mActivity, AccostTemplateActivity.class));
                }
            });
            clubCommonDialogFragment.show(getChildFragmentManager(), "ClubCommonDialogFragment");
        } else {
            AccostDialogFragment.newInstance(userInfo.getUserId(), userInfo.getAvatar(), userInfo.getNickname(), adapter.getData().indexOf(userInfo)).show(getChildFragmentManager(), "AccostDialogFragment");
        }
    }

    /**
     * Sends the current page unchanged; only onVoiceList advances it, so calls made before a
     * response arrives request the same page.
     */
    public void getData() {
        mPresenter.getVoiceList(Integer.parseInt(type), page);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding drops the sensor binder but does not stop a clip that is playing.
        if (hidden) {//隐藏时重置音频传感器
            if (audioSensorBinder != null) {
                audioSensorBinder.reset();
                audioSensorBinder = null;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Pending delayed restarts are removed before the player is released.
        voiceHandler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Stops, releases and nulls the player; the null also makes any delayed restart return
        // early.
        if (mediaPlayer != null) {
            stopPlaying();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (audioSensorBinder != null) {
            audioSensorBinder.reset();
            audioSensorBinder = null;
        }
        super.onDestroy();
    }

    public void refreshData() {
        // Does nothing before views are bound or when the list is already at the top; otherwise
        // jumps to the first row without reloading.
        if (recyclerView == null) return;
        if (!recyclerView.canScrollVertically(-1)) {
            return;
        }
        recyclerView.scrollToPosition(0);
    }

    private void playVoice(String url, LottieAnimationView animationView) {
        voiceHandler.removeCallbacksAndMessages(null);
        // Playback goes through the cache proxy's URL rather than the remote one.
        String proxyUrl = HttpProxyCacheUtil.getAudioProxy().getProxyUrl(url);
        Uri uri = Uri.parse(proxyUrl);
        // A first play creates the player; a playing player is stopped and restarted 500 ms later
        // after reset; an idle one is reset and restarted at once. Reset is needed because the
        // existing player already holds a data source.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            startVoice(uri, animationView);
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
                    startVoice(uri, animationView);
                }
            }, 500);
        } else {
            mediaPlayer.reset();
            startVoice(uri, animationView);
        }
        // A fresh binder is attached to the current player on each play; stopVoicePlayAnimation
        // resets and drops it when playback ends.
        audioSensorBinder = new AudioSensorBinder((AppCompatActivity) mActivity, mediaPlayer);
    }

    /**
     * Sets the source, prepares asynchronously, and starts playback and the row animation once
     * prepared; completion only stops the animation, leaving the player for the next reset. An
     * exception from setting the source is printed and nothing plays.
     */
    public void startVoice(Uri uri, LottieAnimationView animationView) {
        if (audioSensorBinder != null) {
            audioSensorBinder.setVoiceMode();
        }
        try {
            mediaPlayer.setDataSource(mActivity, uri);
            mediaPlayer.prepareAsync();// 准备开始
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                    startVoicePlayAnimation(animationView);
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopVoicePlayAnimation();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only while playing, so a finished or never-started player is left alone; the animation
     * is stopped before the player.
     */
    private void stopPlaying() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopVoicePlayAnimation();
            mediaPlayer.stop();
        }
    }

    /**
     * Remembers the row's animation so a later stop can cancel it.
     */
    public void startVoicePlayAnimation(LottieAnimationView animationView) {
        voiceAnimation = animationView;
        voiceAnimation.playAnimation();
    }

    /**
     * Besides cancelling a running animation, this resets and drops the sensor binder, so every
     * stop through here releases it.
     */
    public void stopVoicePlayAnimation() {
        if (voiceAnimation != null && voiceAnimation.isAnimating()) {
            voiceAnimation.cancelAnimation();
        }
        if (audioSensorBinder != null) {
            audioSensorBinder.reset();
            audioSensorBinder = null;
        }
    }
}

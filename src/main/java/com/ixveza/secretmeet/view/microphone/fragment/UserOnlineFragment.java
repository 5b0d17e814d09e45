/*
 * Shows a paged, pull-to-refresh list of users fetched through SummonUserPresenter, where a tap
 * opens a user's profile, plays their voice introduction, or sends a random greeting gift.
 * Requests start in initView and go through getData, and the presenter answers through the
 * SummonUserContract.View callbacks; onList fills the list and advances page. One MediaPlayer,
 * created on first play and reused through reset, serves every row, and playingImageView tracks
 * the icon it animates. Playback stops when the fragment is hidden or paused, and the player is
 * released in onDestroy.
 */
package com.ixveza.secretmeet.view.microphone.fragment;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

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
import com.ixveza.secretmeet.easemob.DemoHelper;
import com.ixveza.secretmeet.entiy.BannerBean;
import com.ixveza.secretmeet.entiy.club.GiftTemplateData;
import com.ixveza.secretmeet.entiy.club.MemberData;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.entiy.summon.ChatTypeBean;
import com.ixveza.secretmeet.presenter.microphone.SummonUserContract;
import com.ixveza.secretmeet.presenter.microphone.SummonUserPresenter;
import com.ixveza.secretmeet.utils.AudioSensorBinder;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.HttpProxyCacheUtil;
import com.ixveza.secretmeet.view.PAGAnimationActivity;
import com.ixveza.secretmeet.view.club.activity.UserDetailActivity;
import com.ixveza.secretmeet.view.microphone.adapter.UserOnlineAdapter;
import com.ixveza.secretmeet.widget.CustomLoadMoreView;

import java.util.List;
import java.util.Random;

public class UserOnlineFragment extends BaseMvpFragment<SummonUserPresenter> implements SummonUserContract.View {

    @BindView(R.id.swiperLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    private UserOnlineAdapter adapter;
    /**
     * Next page to request. It starts at 1, goes back to 1 on refresh, and is raised only by
     * onList when a page returns rows. Page 1 replaces the list and later pages append to it.
     */
    private int page = 1;
    private static final String ARG_PARAM1 = "param1";
    /**
     * Second argument to getList. It is 3 when the arguments bundle lacks the key and 0 when the
     * fragment has no arguments at all.
     */
    private int mParam1;

    public UserOnlineFragment() {
    }

    /**
     * Keeps param1 in the arguments bundle so it survives the system recreating the fragment;
     * initView reads it back.
     */
    public static UserOnlineFragment newInstance(int param1) {
        UserOnlineFragment fragment = new UserOnlineFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_online;
    }

    @Override
    protected SummonUserPresenter getPresenter() {
        return new SummonUserPresenter();
    }

    /**
     * Left empty because loading starts from initView.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        super.initView();

        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1, 3);
        }
        adapter = new UserOnlineAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter.setEmptyView(R.layout.layout_data, recyclerView);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null item means there is no row for that position, so the click is ignored.
                UserInfo user = (UserInfo) adapter.getItem(position);
                if (user == null) {
                    return;
                }
                UserDetailActivity.enterUserDetailActivity(mActivity, user.getUserId());
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UserInfo user = (UserInfo) adapter.getItem(position);
                if (user == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.layout_voice:
                        // A voice introduction stored as the literal text "null" counts as none,
                        // so the tap does nothing.
                        if ("null".equals(user.getVoiceIntroduce())) {
                            return;
                        }
                        LottieAnimationView voiceView = view.findViewById(R.id.iv_index_online_voice);
                        // Tapping the row whose clip is playing stops it. Any other tap, including
                        // the same row after it stopped, makes that clip the current voiceUrl and
                        // plays it from the start.
                        if (mediaPlayer != null && user.getVoiceIntroduce().equals(voiceUrl) && mediaPlayer.isPlaying()) {
                            stopPlaying();
                        } else {
                            voiceUrl = user.getVoiceIntroduce();
                            playVoice(voiceUrl, 1, voiceView);
                        }
                        break;
                    case R.id.tv_like:
                        List<GiftTemplateData> accostGiftDataList = MyApplication.getInstance().getAccostGiftDataList();
                        // A missing or empty list gives no template, so the tap falls to the
                        // reload below.
                        final int index = accostGiftDataList == null || accostGiftDataList.isEmpty() ? -1 : new Random().nextInt(accostGiftDataList.size());
                        GiftTemplateData giftTemplateData = index < 0 ? null : accostGiftDataList.get(index);
                        if (giftTemplateData != null) {
                            // A user not yet in the local contact list first gets a talkRelation
                            // request; the gift is sent either way.
                            MemberData contact = DemoHelper.getInstance().getContactList().get(user.getUserId());
                            if (contact == null) {
                                mPresenter.talkRelation(user.getUserId());
                            }
                            mPresenter.accostGift(user, giftTemplateData);
                        } else {
                            mPresenter.getAccostGiftTemplates();
                        }
                        break;
                }
            }
        });

        swipeLayout.setColorSchemeResources(R.color.text_5b5aaa_color);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes onList replace the list rather than append to it.
                page = 1;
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

        // Initial load of page 1, plus the gift templates that the like button picks from.
        getData();
        mPresenter.getAccostGiftTemplates();
    }

    /**
     * Picks one of two presenter requests for the same page: getDefaultList when
     * CommonUtil.isCheckVersion is true, otherwise getList with mParam1.
     */
    private void getData() {
        if (CommonUtil.isCheckVersion(mActivity)) {
            mPresenter.getDefaultList(page);
        } else {
            mPresenter.getList(page, mParam1);
        }
    }

    @Override
    public void onList(int position, List<UserInfo> list) {
        // An empty page ends load-more and leaves page unchanged. Example: pages 1 and 2 return
        // rows, so page becomes 3; page 3 returns empty, so the list shows its end and page stays
        // 3.
        if (list.isEmpty()) {
            adapter.loadMoreEnd();
        } else {
            if (page == 1) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
            adapter.loadMoreComplete();
            page++;
        }
        // Clears the spinner whether a refresh or a load-more delivered the data.
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onAccostSuccess() {

    }

    @Override
    public void onAccostGiftSuccess(UserInfo userInfo, GiftTemplateData giftTemplateData) {
        PAGAnimationActivity.start(mActivity, giftTemplateData.getLogo(), giftTemplateData.getCartoonUrl());
        //礼物搭讪 加好友
        MemberData contact = DemoHelper.getInstance().getContactList().get(userInfo.getUserId());
        // The gift greeting also saves the user locally as a contact built from the UserInfo,
        // unless a contact with that id already exists.
        if (contact == null) {
            MemberData memberData = new MemberData(userInfo.getUserId(), userInfo.getNickname(), userInfo.getAvatar(), userInfo.getSex(), userInfo.getCharmValue(), userInfo.getVip());
            memberData.setMoreParams(memberData, userInfo);
            DemoHelper.getInstance().saveContact(memberData);
        }
    }

    @Override
    public void onGetAccostListSuccess() {

    }

    @Override
    public void onChatTypeList(List<ChatTypeBean> list) {

    }

    @Override
    public void setBannerList(List<BannerBean> list) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only hiding is handled here, because onPause is not called when a fragment is merely
        // hidden.
        if (hidden) {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                stopPlaying();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopPlaying();
        }
    }

    @Override
    public void onDestroy() {
        // Pending delayed starts are dropped first, so none of them runs against the released
        // player.
        voiceHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        if (mediaPlayer != null) {
            stopPlaying();
            // stopPlaying acts only while the player is playing, but release frees it in any
            // state. The field is then nulled so later code sees no player.
            mediaPlayer.release();
            audioSensorBinder.reset();
            mediaPlayer = null;
        }
    }

    /**
     * Shared player. playVoice creates it lazily and reuses it for every row through reset.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Bound to the thread that creates the fragment; used to delay a restart after stopping.
     */
    private final Handler voiceHandler = new Handler();
    private String voiceUrl;  //语音url
    /**
     * Created together with the player. startVoice calls setVoiceMode on it before each clip, and
     * onDestroy resets it.
     */
    private AudioSensorBinder audioSensorBinder;

    private void playVoice(String url, int position, LottieAnimationView imageView) {
        // Cancels any delayed start from an earlier tap, so only the latest request plays.
        voiceHandler.removeCallbacksAndMessages(null);
        // Playback goes through the proxy URL from HttpProxyCacheUtil rather than the raw address.
        final String catchUrl = HttpProxyCacheUtil.getAudioProxy().getProxyUrl(url);//缓存处理
        final Uri voiceUri = Uri.parse(catchUrl);
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            audioSensorBinder = new AudioSensorBinder(((AppCompatActivity) mActivity), mediaPlayer);
            startVoice(voiceUri, position, imageView);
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
                    startVoice(voiceUri, position, imageView);
                }
            }, 500);
        } else {
            // A stopped or completed player must be reset to idle before setDataSource can be
            // called again.
            mediaPlayer.reset();
            startVoice(voiceUri, position, imageView);
        }
    }

    public void startVoice(Uri voiceUri, final int voiceType, LottieAnimationView imageView) {
        if (audioSensorBinder != null) {
            audioSensorBinder.setVoiceMode();
        }
        try {
            mediaPlayer.setDataSource(mActivity, voiceUri);
            // Preparation runs asynchronously. The prepared listener starts playback and the row's
            // animation, and the completion listener cancels the animation. If setDataSource
            // throws, the error is printed and nothing plays.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    UserOnlineFragment.this.mediaPlayer.start();
                    startVoicePlayAnimation(voiceType, imageView);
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
     * Does nothing unless the player is playing. It leaves the player stopped, so the next
     * playVoice goes through reset.
     */
    private void stopPlaying() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopVoicePlayAnimation();
            mediaPlayer.stop();
        }
    }

    /**
     * The animation to cancel when playback stops or moves to another row.
     */
    private LottieAnimationView playingImageView;

    public void startVoicePlayAnimation(int voiceType, LottieAnimationView imageView) {
        if (imageView != null) {
            playingImageView = imageView;
            playingImageView.playAnimation();
        }
    }

    public void stopVoicePlayAnimation() {
        if (playingImageView != null && playingImageView.isAnimating()) {
            playingImageView.cancelAnimation();
        }
    }
}

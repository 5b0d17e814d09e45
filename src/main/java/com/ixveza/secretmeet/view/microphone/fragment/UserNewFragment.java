/*
 * Shows a paged three-column grid of users loaded through SummonUserPresenter, opens a user's
 * detail screen when an item is tapped, and plays that user's voice introduction when the item's
 * child view is tapped. initView builds the list and asks for page 1. onList is the callback that
 * either replaces or appends the data and then advances page. Swipe-to-refresh resets page to 1,
 * and load-more asks for the current page. One MediaPlayer is created on first playback and shared
 * by all items, while voiceUrl and playingImageView track what is playing and which icon to
 * restore.
 */
package com.ixveza.secretmeet.view.microphone.fragment;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.fragment.BaseMvpFragment;
import com.ixveza.secretmeet.entiy.BannerBean;
import com.ixveza.secretmeet.entiy.club.GiftTemplateData;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.entiy.summon.ChatTypeBean;
import com.ixveza.secretmeet.presenter.microphone.SummonUserContract;
import com.ixveza.secretmeet.presenter.microphone.SummonUserPresenter;
import com.ixveza.secretmeet.utils.AudioSensorBinder;
import com.ixveza.secretmeet.utils.HttpProxyCacheUtil;
import com.ixveza.secretmeet.view.club.activity.UserDetailActivity;
import com.ixveza.secretmeet.view.microphone.adapter.UserNewAdapter;
import com.ixveza.secretmeet.widget.CustomLoadMoreView;
import com.ixveza.secretmeet.widget.GridSpaceItemDecoration;

import java.util.List;

public class UserNewFragment extends BaseMvpFragment<SummonUserPresenter> implements SummonUserContract.View {

    /**
     * Bundle key written by newInstance and read in initView; its int value becomes the second
     * argument of every getList call.
     */
    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.swiperLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;

    /**
     * Stays 0 when the fragment has no arguments bundle, and becomes 2 when the bundle lacks the
     * key.
     */
    private int mParam1;
    /**
     * Next page to request, starting at 1; onList advances it only after a non-empty page arrives.
     */
    private int page = 1;
    private UserNewAdapter adapter;
    /**
     * The plain, non-proxied URL last started, compared on each child click to decide whether to
     * stop or start playback.
     */
    private String voiceUrl;
    private AudioSensorBinder audioSensorBinder;
    private MediaPlayer mediaPlayer;
    /**
     * Holds the delayed restart posted by playVoice; it is cleared before every new playback and
     * in onDestroy so a pending restart cannot fire late.
     */
    private final Handler voiceHandler = new Handler();
    /**
     * Icon of the item that was last started, which stopVoicePlayAnimation turns back to the play
     * image.
     */
    private ImageView playingImageView;

    public UserNewFragment() {
        // Required empty public constructor
    }

    public static UserNewFragment newInstance(int param1) {
        UserNewFragment fragment = new UserNewFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_new;
    }

    @Override
    protected void initView() {
        super.initView();
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1,2);
        }
        adapter = new UserNewAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity,3));
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(3, (int) mActivity.getResources().getDimension(R.dimen.dimen_10), (int) mActivity.getResources().getDimension(R.dimen.dimen_10)));
        adapter.setEmptyView(R.layout.layout_data,recyclerView);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A position with no item yields null, so the tap is ignored.
                UserInfo userInfo  = (UserInfo) adapter.getItem(position);
                if(userInfo == null){
                    return;
                }

                UserDetailActivity.enterUserDetailActivity(mActivity,userInfo.getUserId());
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UserInfo userInfo  = (UserInfo) adapter.getItem(position);
                if(userInfo == null){
                    return;
                }

                // An introduction stored as the text "null" counts as absent, so nothing plays.
                if("null".equals(userInfo.getVoiceIntroduce())){
                    return;
                }

                ImageView imageView = view.findViewById(R.id.iv_voice_control);
                // Tapping the item whose URL is currently playing stops it; a different item, or
                // the same one after it finished, starts playback of this item's URL.
                if (mediaPlayer!=null&& userInfo.getVoiceIntroduce().equals(voiceUrl)&&mediaPlayer.isPlaying()) {
                    stopPlaying();
                } else {
                    voiceUrl = userInfo.getVoiceIntroduce();
                    playVoice(voiceUrl, 1, imageView);
                }
            }
        });

        swipeLayout.setColorSchemeResources(R.color.text_5b5aaa_color);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page before the request makes onList replace the list instead of
                // appending to it.
                page = 1;
                getData();
                adapter.loadMoreEnd(false);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the page that onList already advanced; for example, after pages 1 and 2
                // arrive, page is 3.
                getData();
            }
        },recyclerView);

        getData();
    }

    private void getData(){
        mPresenter.getList(page,mParam1);
    }

    @Override
    protected SummonUserPresenter getPresenter() {
        return new SummonUserPresenter();
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onList(int total, List<UserInfo> list) {
        // An empty page ends load-more and leaves page unchanged, so with page at 3 an empty reply
        // keeps it at 3.
        if(list.isEmpty()) {
            adapter.loadMoreEnd();
        }else {
            if (page == 1) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
            adapter.loadMoreComplete();
            page++;
        }

        // Stops the refresh spinner whether the page was empty or not.
        if(swipeLayout.isRefreshing()){
            swipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onAccostSuccess() {
    }

    @Override
    public void onChatTypeList(List<ChatTypeBean> chatTypeBeans) {
    }

    @Override
    public void setBannerList(List<BannerBean> list) {
    }

    @Override
    public void onAccostGiftSuccess(UserInfo userInfo, GiftTemplateData giftTemplateData) {
    }

    @Override
    public void onGetAccostListSuccess() {
    }


    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops any voice that is still audible.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopPlaying();
        }
    }

    @Override
    public void onDestroy() {
        // Drops a pending restart first; the restart Runnable also returns when mediaPlayer has
        // been set to null below.
        voiceHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // audioSensorBinder is created together with mediaPlayer in playVoice, so it is
            // non-null whenever mediaPlayer is.
            audioSensorBinder.reset();
            mediaPlayer = null;
        }
    }

    private void playVoice(String voiceUrl, final int voiceType, final ImageView imageView) {
        voiceHandler.removeCallbacksAndMessages(null);
        //音频播放使用代理缓存
        Uri uri = Uri.parse(HttpProxyCacheUtil.getAudioProxy().getProxyUrl(voiceUrl));
        // There are three cases: a new player starts at once, a playing player is stopped and
        // restarted after a delay, and an idle or stopped player is reset and started.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            audioSensorBinder = new AudioSensorBinder((AppCompatActivity) mActivity,mediaPlayer);
            startVoice(uri, voiceType, imageView);
        } else if (mediaPlayer.isPlaying()) {
            // Stops the current sound and restores its icon, then resets and starts the new source
            // 500 ms later.
            mediaPlayer.stop();
            stopVoicePlayAnimation();
            voiceHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mediaPlayer == null) {
                        return;
                    }
                    mediaPlayer.reset();
                    startVoice(uri, voiceType, imageView);
                }
            }, 500);
        } else {
            // A stopped or completed player must be reset before setDataSource can be called
            // again.
            mediaPlayer.reset();
            startVoice(uri, voiceType, imageView);
        }
    }

    /**
     * Needs mediaPlayer in its idle state, either freshly created or reset. Preparation runs
     * asynchronously, so starting playback and switching the icon happen in onPrepared. If
     * setDataSource or prepareAsync throws, the exception is printed and nothing plays.
     */
    public void startVoice(final Uri url, final int voiceType, final ImageView imageView) {
        if(audioSensorBinder != null){
            audioSensorBinder.setVoiceMode();
        }

        try {
            mediaPlayer.setDataSource(mActivity, url);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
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
     * Does nothing unless audio is playing; the stopped player is reset by playVoice before it is
     * reused.
     */
    private void stopPlaying() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                stopVoicePlayAnimation();
                mediaPlayer.stop();
            }
        }
    }

    /**
     * Shows the stop icon on the tapped item and remembers that view so it can be restored later.
     */
    public void startVoicePlayAnimation(int voiceType, final ImageView imageView) {
        if (imageView != null) {
            playingImageView = imageView;
            imageView.setImageResource(R.mipmap.ic_article_stop);
        }
    }

    /**
     * playingImageView is not cleared, so calling this again just sets the same play icon.
     */
    public void stopVoicePlayAnimation() {
        if (playingImageView != null) {
            playingImageView.setImageResource(R.mipmap.ic_article_play);
        }
    }
}

/*
 * Shows a paged list of interaction messages, from which the user can open the related post, visit
 * a user's page, reply through a comment dialog, or play a voice remark. Pages come from the
 * presenter: initData sets up the adapter and asks for the first page, and onInteractList either
 * replaces or appends rows depending on the presenter's page index. Voice playback shares one
 * MediaPlayer, the index of the playing row, that row's play/stop icon and an AudioSensorBinder.
 * playVoice resets or creates the player, startVoice prepares it asynchronously, and
 * stopVoicePlayAnimation restores the icon and drops the binder; onPause stops playback and
 * onDestroy releases everything.
 */
package com.ixveza.secretmeet.view.community.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.activity.BaseMvpActivity;
import com.ixveza.secretmeet.entiy.club.GrabData;
import com.ixveza.secretmeet.entiy.community.InteractData;
import com.ixveza.secretmeet.entiy.community.RemarkData;
import com.ixveza.secretmeet.presenter.community.InteractContract;
import com.ixveza.secretmeet.presenter.community.InteractPresenter;
import com.ixveza.secretmeet.utils.AudioSensorBinder;
import com.ixveza.secretmeet.utils.HttpProxyCacheUtil;
import com.ixveza.secretmeet.utils.TitleBar;
import com.ixveza.secretmeet.view.community.adapter.InteractAdapter;
import com.ixveza.secretmeet.view.community.dialog.CommentDialogFragment;
import com.ixveza.secretmeet.view.my.activity.UserHomepageActivity;
import com.ixveza.secretmeet.widget.CustomLoadMoreView;

import java.util.List;

public class InteractActivity extends BaseMvpActivity<InteractPresenter>
        implements InteractContract.View, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener, CommentDialogFragment.DialogConfirmCallBack {
    private InteractAdapter adapter;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    @Override
    protected InteractPresenter getPresenter() {
        return new InteractPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        new TitleBar(this).setTitle("消息");
    }

    @Override
    protected void initData() {
        adapter = new InteractAdapter();
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setEmptyView(R.layout.layout_data, recycleView);
        adapter.setOnLoadMoreListener(this, recycleView);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        // Loads the first page directly; the adapter calls the same method for later pages when
        // the list reaches its end.
        onLoadMoreRequested();
    }

    @Override
    public void onInteractList(List<InteractData> datas) {
        // An empty page ends paging so the adapter stops asking for more. Page index 1 replaces
        // the rows and any other index appends to them.
        if (datas.isEmpty()) {
            adapter.loadMoreEnd();
        } else {
            if (mPresenter.getPageIndex() == 1) {
                adapter.setNewData(datas);
            } else {
                adapter.addData(datas);
            }
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Without a presenter no data can be loaded, so the screen closes instead.
        if (mPresenter == null) {
            finish();
            return;
        }
        mPresenter.getInteractList();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        InteractData interactData = (InteractData) adapter.getItem(position);
        if (interactData == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.layout_avatar:
                UserHomepageActivity.enterUserHomepageActivity(this, interactData.getUserId());
                break;
            case R.id.layout_interact_content:
                // Type 1 rows open no dialog. Type 3 replies to getTargetId with dialog type 2.
                // Types 4, 5, 7, 8 and 9 reply to getSelfId with no detail id and dialog type 2.
                // Every other type replies to the row's dynamic id and detail id with dialog type
                // 1.
                if (interactData.getType() == 1) {
                    return;
                }
                String dynamicId = interactData.getDynamicId(), dynamicDetailId = interactData.getDynamicDetailId();
                int type = 1;
                if (interactData.getType() == 3) {
                    type = 2;
                    dynamicId = interactData.getTargetId();
                } else if (interactData.getType() == 4 || interactData.getType() == 5 || interactData.getType() == 7
                        || interactData.getType() == 8 || interactData.getType() == 9) {
                    type = 2;
                    dynamicId = interactData.getSelfId();
                    dynamicDetailId = null;
                }
                CommentDialogFragment dialogFragment = CommentDialogFragment.newInstance(dynamicId, type, 0, dynamicDetailId,
                        interactData.getUserBox().getNickname(), interactData.getUserId(), interactData.getUserBox().getSex());
                dialogFragment.setDialogConfirmCallBack(this);
                dialogFragment.show(getSupportFragmentManager(), "CommentDialogFragment");
                break;
            case R.id.layout_voice:
                // The remark is a JSON string whose commentContent is passed to playVoice as the
                // audio URL; the literal text "null" means there is no audio, so the tap is
                // ignored.
                RemarkData remarkData = new Gson().fromJson(interactData.getRemark(), RemarkData.class);
                if ("null".equals(remarkData.getCommentContent())) return;
                LottieAnimationView voiceAnimation = view.findViewById(R.id.iv_voice);
                ImageView playingImageView = view.findViewById(R.id.iv_voice_control);
                // Tapping the row that is playing stops it. Tapping any other row, or the same row
                // after it has finished, starts playback there and replaces any current sound.
                if (mediaPlayer != null && playingIndex == position && mediaPlayer.isPlaying()) {
                    stopPlaying();
                } else {
                    this.playingIndex = position;
                    this.playVoice(remarkData.getCommentContent(), voiceAnimation, playingImageView);
                }
                break;
        }
    }

    /**
     * One player serves the whole list; it is created on first use in playVoice and released in
     * onDestroy.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Runs the delayed restart in playVoice; its pending callbacks are removed before each new
     * play and on destroy.
     */
    private final Handler voiceHandler = new Handler();
    private LottieAnimationView voiceAnimation;
    /**
     * Adapter position of the row last started, compared with the tapped position to decide
     * between stopping and playing.
     */
    private int playingIndex;
    /**
     * Icon of the row whose audio was last prepared, set back to the play image when playback
     * stops.
     */
    private ImageView playingImageView;
    private AudioSensorBinder audioSensorBinder;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        InteractData interactData = (InteractData) adapter.getItem(position);
        // A tap outside the child views opens the post detail for the row's dynamic id.
        CommunityDetailActivity.enterCommunityDetailActivity(this, interactData.getDynamicId(), -1);
    }

    @Override
    public void onCommentSuccess(GrabData grabData) {
        showToast("回复成功～");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any sound when the screen leaves the foreground; the player itself is kept for
        // reuse.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopPlaying();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes any pending delayed restart so it cannot run after the player is released.
        voiceHandler.removeCallbacksAndMessages(null);
        if (audioSensorBinder != null) {
            audioSensorBinder.reset();
            audioSensorBinder = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * 播放声音
     */
    private void playVoice(String url, LottieAnimationView voiceAnimation, ImageView imageView) {
        // Cancels a restart still pending from an earlier tap, so only the latest request plays.
        voiceHandler.removeCallbacksAndMessages(null);
        // Playback uses the proxy URL from HttpProxyCacheUtil rather than the raw URL.
        Uri uri = Uri.parse(HttpProxyCacheUtil.getAudioProxy().getProxyUrl(url));
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            this.startVoice(uri, voiceAnimation, imageView);
        } else if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            this.stopVoicePlayAnimation();
            voiceHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mediaPlayer == null) {
                        return;
                    }
                    mediaPlayer.reset();
                    startVoice(uri, voiceAnimation, imageView);
                }
            }, 500);
        } else {
            // An idle or finished player must be reset before setDataSource can be called again.
            mediaPlayer.reset();
            this.startVoice(uri, voiceAnimation, imageView);
        }
        // A new sensor binder is made for each play; stopVoicePlayAnimation resets and drops it
        // when playback ends or is stopped.
        audioSensorBinder = new AudioSensorBinder(this, mediaPlayer);
    }

    public void startVoice(Uri uri, LottieAnimationView voiceAnimation, ImageView imageView) {
        if (audioSensorBinder != null) {
            audioSensorBinder.setVoiceMode();
        }
        try {
            mediaPlayer.setDataSource(this, uri);
            // Preparation is asynchronous, so start and the switch to the stop icon happen in
            // onPrepared, and completion restores the play icon.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                    startVoicePlayAnimation(voiceAnimation, imageView);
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

    private void stopPlaying() {
        // Acts only on a playing player; after stop, the player must be reset before it can play
        // again, which playVoice does.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopVoicePlayAnimation();
            mediaPlayer.stop();
        }
    }

    /**
     * Remembers the row's icon so it can be restored later, and switches it to the stop image.
     */
    public void startVoicePlayAnimation(LottieAnimationView voiceAnimation, ImageView imageView) {
        this.playingImageView = imageView;
        imageView.setImageResource(R.mipmap.ic_article_stop);
    }

    /**
     * Called on completion and on an explicit stop; it restores the remembered icon and ends the
     * sensor binding.
     */
    public void stopVoicePlayAnimation() {
        if (this.playingImageView != null) {
            this.playingImageView.setImageResource(R.mipmap.ic_article_play);
        }
        if (audioSensorBinder != null) {
            audioSensorBinder.reset();
            audioSensorBinder = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_interact;
    }

    @Override
    protected void onClick() {
    }
}

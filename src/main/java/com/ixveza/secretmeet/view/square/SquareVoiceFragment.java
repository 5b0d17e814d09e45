/*
 * Shows a voice feed in a pull-to-refresh list and handles posting, replying, deleting and playing
 * voice clips. Data comes from SquarePresenter and is returned through setList, onSendSuccess and
 * onDeleteSuccess. Paging runs in one of two modes chosen by CommonUtil.isCheckVersion: a cursor
 * holding the last loaded square id, or a page number, and refresh, load-more and setList must
 * agree on the mode. One lazily created MediaPlayer is shared by every row, with the currently
 * animating row view kept so it can be stopped. Reply updates also arrive as SquareRefreshEvent
 * over EventBus while the fragment is registered.
 */
package com.ixveza.secretmeet.view.square;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.BaseMvpFragment;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.entiy.square.SquareVoiceBean;
import com.ixveza.secretmeet.event.SquareRefreshEvent;
import com.ixveza.secretmeet.presenter.square.SquareContract;
import com.ixveza.secretmeet.presenter.square.SquarePresenter;
import com.ixveza.secretmeet.utils.AudioSensorBinder;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.HttpProxyCacheUtil;
import com.ixveza.secretmeet.view.club.activity.UserDetailActivity;
import com.ixveza.secretmeet.view.microphone.dialog.RechargeNoticeFragment;
import com.ixveza.secretmeet.view.my.activity.BoyAssetActivity;
import com.ixveza.secretmeet.view.my.dialog.CommonDialogFragment;
import com.ixveza.secretmeet.view.my.dialog.UserMoreDialogFragment;
import com.ixveza.secretmeet.widget.CustomLoadMoreView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SquareVoiceFragment extends BaseMvpFragment<SquarePresenter> implements SquareContract.View, View.OnClickListener {

    @BindView(R.id.swiperLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;

    /**
     * Created in initView; the presenter callbacks and onEvent read it, and onEvent and
     * onSendSuccess check it for null in case they fire earlier.
     */
    SquareVoiceAdapter adapter;
    /**
     * Next page to request in page-number mode; setList raises it by one after each non-empty
     * result, so page 1 returning 10 items leaves it at 2 for the next load-more.
     */
    int page = 1;
    /**
     * Created together with the MediaPlayer in playVoice, so it is non-null whenever mediaPlayer
     * is.
     */
    private AudioSensorBinder audioSensorBinder;
    private MediaPlayer mediaPlayer;
    /**
     * Holds the delayed restart posted by playVoice; clearing it cancels a pending start.
     */
    private final Handler voiceHandler = new Handler();
    /**
     * The row animation started most recently, so stopVoicePlayAnimation can cancel it even after
     * the user taps another row.
     */
    private LottieAnimationView voiceAnimation;
    private int voiceType;
    /**
     * URL of the clip last asked to play, compared on tap to decide between stop and play.
     */
    private String voiceUrl;
    private ImageView playingImageView;
    private static final int PUBLISH_DYNAMIC_REQUEST = 1;
    private static final int REQUEST_CODE_FACE = 3;
    /**
     * Cursor for cursor mode; "1935" is the start value, and setList treats that exact value as a
     * first load.
     */
    String firstSquareId = "1935";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_square_voice;
    }

    @Override
    protected SquarePresenter getPresenter() {
        return new SquarePresenter();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initView() {
        super.initView();
        // Registers for SquareRefreshEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        adapter = new SquareVoiceAdapter(1);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setEmptyView(R.layout.layout_data, recyclerView);
        recyclerView.setAdapter(adapter);
        // Long-press opens a menu only on the user's own posts; other posts get no reaction.
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                SquareVoiceBean squareVoiceBean = (SquareVoiceBean) adapter.getItem(position);
                if (squareVoiceBean == null) {
                    return false;
                }
                if (MyApplication.getInstance().getUserData().getUserId().equals(squareVoiceBean.getUserId())) {
                    UserMoreDialogFragment userMoreDialogFragment = UserMoreDialogFragment.newInstance(MyApplication.getInstance().getUserData().getUserId().equals(squareVoiceBean.getUserId()), "");
                    userMoreDialogFragment.setUserMoreListener(new UserMoreDialogFragment.IUserMoreListener() {
                        @Override
                        public void onSecondClick() {
                            CommonDialogFragment commonDialogFragment = CommonDialogFragment.newInstance("是否删除？", "确定", R.drawable.pink_button_gradient_shape_bg);
                            commonDialogFragment.show(getChildFragmentManager(), "ClubCommonDialogFragment");
                            commonDialogFragment.setDialogConfirmCallBack(() ->
                            {
                                // The position is captured when the long-press happens and is
                                // later used by onDeleteSuccess to remove that row.
                                mPresenter.deleteSquare(squareVoiceBean.getSquareId(), position);
                            });
                        }

                        @Override
                        public void onFirstClick() {

                        }
                    });
                    userMoreDialogFragment.show(getChildFragmentManager(), "UserMoreDialogFragment");
                }


                // Returning false lets the long-press go on to other handlers.
                return false;
            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.text_5b5aaa_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets the cursor or page to its start value so that setList replaces
                // the list instead of appending.
                if (CommonUtil.isCheckVersion(mActivity)) {
                    firstSquareId = "1935";
                    mPresenter.getSquareIndexById(firstSquareId);
                } else {
                    page = 1;
                    mPresenter.getSquareIndex(page);
                }

            }
        });


        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more sends the current cursor or page unchanged; setList advances it after
                // a non-empty result.
                if (CommonUtil.isCheckVersion(mActivity)) {
                    mPresenter.getSquareIndexById(firstSquareId);
                } else {
                    mPresenter.getSquareIndex(page);
                }

            }
        }, recyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SquareVoiceBean bean = (SquareVoiceBean) (adapter.getItem(position));
                if (bean == null) {
                    return;
                }

                switch (view.getId()) {
                    //广场留言
                    case R.id.layout_reply:
                        // The position goes with the bean so the reply screen can refer back to
                        // this row, for example in a SquareRefreshEvent.
                        startActivity(new Intent(mActivity, SquareReplyActivity.class).putExtra("position", position).putExtra("squareVoiceBean", bean));
                        break;
                    case R.id.layout_avatar:
                        UserDetailActivity.enterUserDetailActivity(mActivity, bean.getUserId());
                        break;
                    //语音回复 对话
                    case R.id.iv_reply:
                        // When the tags are not yet loaded, the tap only fetches them and does
                        // nothing else; the user has to tap again.
                        if (MyApplication.getInstance().getSquareTagBeans() == null) {
                            mPresenter.getSquareTag();
                            return;
                        }
                        UserInfo userInfo = MyApplication.getInstance().getAllUserData().getUserInfo();
                        // Sex code 2 without community certification is refused with a toast; sex
                        // code 1 without VIP gets a recharge prompt whose hide callback opens
                        // BoyAssetActivity.
                        if (userInfo.getSex() == 2 && userInfo.getIsCommunityCertification() != 1) {
                            showToast("资料审核中，通过后解锁全部功能");
                            return;
                        }
                        if (userInfo.getSex() == 1 && userInfo.getVip() == 0) {
                            RechargeNoticeFragment rechargeNoticeFragment = new RechargeNoticeFragment();
                            rechargeNoticeFragment.setHideSuccessListener(() -> startActivity(new Intent(mActivity, BoyAssetActivity.class)));
                            rechargeNoticeFragment.show(getChildFragmentManager(), "RechargeNoticeFragment");
                            return;
                        }
                        SquareVoiceDialogFragment fragment = SquareVoiceDialogFragment.newInstance(bean.getSquareId(), position, bean.getUserBox().getAvatar(), bean.getUserBox().getNickname());
                        fragment.show(getChildFragmentManager(), "SquareVoiceDialogFragment");
                        //录音完成后发送语音回复
                        fragment.setDialogVoiceConfirmCallBack(new SquareVoiceDialogFragment.DialogVoiceConfirmCallBack() {
                            @Override
                            public void onVoiceSuccess(String url, String interactiveContent, String voiceLength, int position) {
                                // Passing the row position and the post owner's user box makes the
                                // presenter send a reply, which onSendSuccess then appends to that
                                // row.
                                mPresenter.squareVoice(url, interactiveContent, voiceLength, position, bean.getUserBox());
                            }
                        });
                        break;
                    //语音播放
                    case R.id.layout_voice:
                        String voicePath = bean.getContent();
                        LottieAnimationView lottieAnimationView = view.findViewById(R.id.iv_voice);
                        // A second tap on the clip that is playing stops it; any other tap starts
                        // the tapped clip, which cuts off the current one.
                        if (mediaPlayer != null && voicePath.equals(voiceUrl) && mediaPlayer.isPlaying()) {
                            stopPlaying();
                        } else {
                            voiceUrl = voicePath;
                            playVoice(voiceUrl, 1, lottieAnimationView);
                        }
                        break;
                    default:


                        break;
                }

            }
        });

    }

    @Override
    public void onDestroy() {
        // Removes a delayed restart first so it cannot run against the player released below.
        voiceHandler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // The binder exists only together with the player, so it is reset inside the same null
            // check.
            audioSensorBinder.reset();
            mediaPlayer = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }


    @Override
    protected void loadData() {
        // The first load uses whichever paging mode applies and also prefetches the tags that the
        // publish and reply flows need.
        if (CommonUtil.isCheckVersion(mActivity)) {
            mPresenter.getSquareIndexById(firstSquareId);
        } else {
            mPresenter.getSquareIndex(page);
        }

        mPresenter.getSquareTag();
    }


    @Override
    public void setList(List<SquareVoiceBean> beanList) {
        // Every result ends the refresh spinner, even an empty one.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // An empty result ends load-more; the list is replaced with the empty list only on a first
        // load, which shows the empty view, and otherwise the rows already loaded stay.
        if (beanList.isEmpty()) {
            adapter.loadMoreEnd();
            if (CommonUtil.isCheckVersion(mActivity)) {
                if ("1935".equals(firstSquareId)) {
                    adapter.setNewData(beanList);
                }
            } else if (page == 1) {
                adapter.setNewData(beanList);
            }
        } else {
            // A first load replaces the data and later loads append; for example, page 3 adds its
            // items under the items from pages 1 and 2.
            if (CommonUtil.isCheckVersion(mActivity)) {
                if ("1935".equals(firstSquareId)) {
                    adapter.setNewData(beanList);
                } else {
                    adapter.addData(beanList);
                }
            } else {
                if (page == 1) {
                    adapter.setNewData(beanList);
                } else {
                    adapter.addData(beanList);
                }
            }

            adapter.loadMoreComplete();
            if (CommonUtil.isCheckVersion(mActivity)) {
                // The last item's square id becomes the next cursor, so the next load-more
                // continues from there; this also ends the first-load check against "1935".
                firstSquareId = beanList.get(beanList.size() - 1).getSquareId();
            } else {
                page++;
            }
        }

    }

    @Override
    public void setDetail(SquareVoiceBean bean) {

    }

    @Override
    public void onSendSuccess(SquareVoiceBean bean, int position) {
        if (adapter != null) {
            // Position -1 is a new post and goes to the top of the list; any other value is a
            // reply appended to that row's reply list and the row is redrawn.
            if (position == -1) {
                adapter.addData(0, bean);
            } else {
                SquareVoiceBean voiceBean = adapter.getItem(position);
                List<SquareVoiceBean> replyList = voiceBean.getInteractiveContentList();
                replyList.add(bean);
                voiceBean.setInteractiveContentList(replyList);
                adapter.setData(position, voiceBean);
            }

        }
    }

    @Override
    public void onDeleteSuccess(int position) {
        // The position is the one captured at long-press time, so it is only correct if the list
        // has not changed in the meantime.
        adapter.remove(position);
    }


    @OnClick(R.id.tv_publish_voice)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_publish_voice) {
            // Same checks as the reply button: tags loaded, certification for sex code 2, VIP for
            // sex code 1.
            if (MyApplication.getInstance().getSquareTagBeans() == null) {
                mPresenter.getSquareTag();
                return;
            }

            UserInfo userInfo = MyApplication.getInstance().getAllUserData().getUserInfo();
            if (userInfo.getSex() == 2 && userInfo.getIsCommunityCertification() != 1) {
                showToast("资料审核中，通过后解锁全部功能");
                return;
            }
            if (userInfo.getSex() == 1 && userInfo.getVip() == 0) {
                RechargeNoticeFragment rechargeNoticeFragment = new RechargeNoticeFragment();
                rechargeNoticeFragment.setHideSuccessListener(() -> startActivity(new Intent(mActivity, BoyAssetActivity.class)));
                rechargeNoticeFragment.show(getChildFragmentManager(), "RechargeNoticeFragment");
                return;
            }
            // Null ids and position -1 make the dialog and onSendSuccess treat the recording as a
            // new post, not a reply.
            SquareVoiceDialogFragment fragment = SquareVoiceDialogFragment.newInstance(null, -1, null, null);
            fragment.show(getChildFragmentManager(), "SquareVoiceDialogFragment");
            //录音完成后发布新的语音
            fragment.setDialogVoiceConfirmCallBack(new SquareVoiceDialogFragment.DialogVoiceConfirmCallBack() {
                @Override
                public void onVoiceSuccess(String url, String interactiveContent, String voiceLength, int position) {
                    mPresenter.squareVoice(url, interactiveContent, voiceLength, position, null);
                }
            });

        }


    }


    // 监听语音回复的消息
    @Subscribe
    public void onEvent(SquareRefreshEvent squareRefreshEvent) {
        if (adapter == null) {
            return;
        }
        // The event's position indexes the current adapter list; the reply is appended there and
        // the row is redrawn.
        SquareVoiceBean squareVoiceBean = adapter.getItem(squareRefreshEvent.getPosition());
        List<SquareVoiceBean> replyList = squareVoiceBean.getInteractiveContentList();
        replyList.add(squareRefreshEvent.getSquareVoiceBean());
        squareVoiceBean.setInteractiveContentList(replyList);
        adapter.setData(squareRefreshEvent.getPosition(), squareVoiceBean);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Playback stops when the fragment is hidden or paused so audio does not keep playing out
        // of view.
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

    private void playVoice(String voicePath, int voiceType, LottieAnimationView imageView) {
        // Cancels any restart still pending from an earlier call, so quick repeated taps leave
        // only the last clip queued.
        voiceHandler.removeCallbacksAndMessages(null);
        //代理
        String proxyUrl = HttpProxyCacheUtil.getAudioProxy().getProxyUrl(voicePath);

        final Uri uri = Uri.parse(proxyUrl);
        // First use creates the player and its sensor binder and starts at once, since a new
        // player is already idle.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            audioSensorBinder = new AudioSensorBinder((AppCompatActivity) mActivity, mediaPlayer);
            startVoice(uri, voiceType, imageView);
        } else if (mediaPlayer.isPlaying()) {
            // A clip that is playing is stopped and its animation ended; the reset and new start
            // run 500 ms later on the handler.
            mediaPlayer.stop();
            stopVoicePlayAnimation();
            voiceHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mediaPlayer.reset();
                    startVoice(uri, voiceType, imageView);
                }
            }, 500);
        } else {
            // A stopped or finished player must be reset to the idle state before setDataSource
            // will accept a new source.
            mediaPlayer.reset();
            startVoice(uri, voiceType, imageView);
        }
    }


    public void startVoice(Uri uri, int voiceType, LottieAnimationView imageView) {
        if (audioSensorBinder != null) {
            // Sets the binder to voice mode before each start.
            audioSensorBinder.setVoiceMode();
        }
        try {
            mediaPlayer.setDataSource(mActivity, uri);
            // Preparation is asynchronous; start and the row animation happen in onPrepared, and
            // completion only stops the animation.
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

    private void stopPlaying() {
        // Does nothing if no clip is playing, so it is harmless to call from onPause and
        // onHiddenChanged.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopVoicePlayAnimation();
            mediaPlayer.stop();
        }
    }

    public void startVoicePlayAnimation(int voiceType, LottieAnimationView imageView) {
        // Remembers this view as the one to cancel later, replacing the earlier one.
        this.voiceAnimation = imageView;
        imageView.playAnimation();
        this.voiceType = voiceType;

    }

    public void stopVoicePlayAnimation() {
        // Cancels only when the remembered view is still animating.
        if (voiceAnimation != null && voiceAnimation.isAnimating()) {
            voiceAnimation.cancelAnimation();
        }

    }

}

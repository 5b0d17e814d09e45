/*
 * Shows a two-column, paged grid of user cards loaded through SummonUserPresenter. Pull-to-refresh
 * and load-more both call getData, and onList then either replaces or appends the results and
 * advances the shared page counter. A tap on a card opens the user's detail page. A tap on a call
 * button runs a confirm dialog, an in-call check, a permission request, and connection and balance
 * checks before starting a voice call. A tap on the voice button plays that user's voice intro.
 * One MediaPlayer is created on first use and reused; voiceUrl and playingImageView record what is
 * playing, and pause, hide and destroy stop or release it.
 */
package com.ixveza.secretmeet.view.microphone.fragment;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easecallkit.EaseCallKit;
import com.hyphenate.easecallkit.base.EaseCallType;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.BaseMvpFragment;
import com.ixveza.secretmeet.easemob.DemoHelper;
import com.ixveza.secretmeet.entiy.BannerBean;
import com.ixveza.secretmeet.entiy.club.GiftTemplateData;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.entiy.summon.ChatTypeBean;
import com.ixveza.secretmeet.presenter.microphone.SummonUserContract;
import com.ixveza.secretmeet.presenter.microphone.SummonUserPresenter;
import com.ixveza.secretmeet.utils.AudioSensorBinder;
import com.ixveza.secretmeet.utils.CheckAudioPermission;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.DialogUtil;
import com.ixveza.secretmeet.utils.HttpProxyCacheUtil;
import com.ixveza.secretmeet.utils.PermissionUtils;
import com.ixveza.secretmeet.view.club.activity.UserDetailActivity;
import com.ixveza.secretmeet.view.club.activity.VideoCallActivity;
import com.ixveza.secretmeet.view.fun.dialog.HoldPartyBalanceNotEnoughDialogFragment;
import com.ixveza.secretmeet.view.microphone.adapter.UserRecommendAdapter;
import com.ixveza.secretmeet.view.microphone.dialog.VoiceCallConfirmFragment;
import com.ixveza.secretmeet.view.my.activity.BoyAssetActivity;
import com.ixveza.secretmeet.widget.CustomLoadMoreView;

import java.util.List;
import java.util.Random;

public class UserTopFragment extends BaseMvpFragment<SummonUserPresenter> implements SummonUserContract.View {
    private static final String ARG_PARAM1 = "param1";

    @BindView(R.id.swiperLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    UserRecommendAdapter adapter;

    /**
     * Next page to request. It starts at 1, is reset to 1 on refresh, and goes up only when a
     * non-empty page arrives.
     */
    private int page = 1;
    /**
     * List type sent with every request. It is read from the arguments in initView, so it stays 0
     * when there are no arguments and becomes 1 when the key is missing.
     */
    private int listType;
    private ImageView playingImageView;
    /**
     * URL of the intro last started. The child-click handler compares it with the tapped item to
     * decide whether the tap should stop playback.
     */
    private String voiceUrl;
    private MediaPlayer mediaPlayer;
    /**
     * Posts the delayed restart in playVoice. It is cleared before each new play and in onDestroy,
     * so a pending restart never runs after the player is released.
     */
    private final Handler voiceHandler = new Handler();
    private AudioSensorBinder audioSensorBinder;

    public static UserTopFragment newInstance(int param1) {
        UserTopFragment fragment = new UserTopFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_recommend;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initView() {
        super.initView();
        if (getArguments() != null) {
            listType = getArguments().getInt(ARG_PARAM1, 1);
        }
        adapter = new UserRecommendAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        adapter.setEmptyView(R.layout.layout_data, recyclerView);
        adapter.setHeaderAndEmpty(true);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(adapter);
        //设置item点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserInfo item = (UserInfo) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                UserDetailActivity.enterUserDetailActivity(mActivity, item.getUserId());
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                UserInfo item = (UserInfo) adapter.getItem(i);
                if (item == null) {
                    return;
                }
                int id = view.getId();
                if (id == R.id.layout_home_recommend_call) {
                    //语音通话
                    VoiceCallConfirmFragment fragment = VoiceCallConfirmFragment.newInstance(item.getAvatar(), item.getVoicePrice(), item.getUserId());
                    fragment.setHideSuccessListener(new VoiceCallConfirmFragment.HideSuccessListener() {
                        @Override
                        public void onConfirm() {
                            sendCallMessage(item);
                        }
                    });
                    fragment.show(getChildFragmentManager(), "voiceCallConfirmFragment");
                } else if (id == R.id.layout_voice) {
                    //语音播放
                    if ("null".equals(item.getVoiceIntroduce())) {
                        return;
                    }
                    ImageView imageView = view.findViewById(R.id.layout_voice);
                    // A tap on the intro that is currently playing stops it. Any other tap,
                    // whether on a different intro or on the same intro after it finished, starts
                    // this item's URL.
                    if (mediaPlayer != null && item.getVoiceIntroduce().equals(voiceUrl) && mediaPlayer.isPlaying()) {
                        stopPlaying();
                    } else {
                        //播放语音
                        voiceUrl = item.getVoiceIntroduce();
                        playVoice(voiceUrl, 1, imageView);
                    }
                }
            }
        });
        swipeLayout.setColorSchemeResources(R.color.text_5b5aaa_color);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes onList replace the list instead of appending to it.
                // loadMoreEnd(false) runs right after the request is sent, and onList calls
                // loadMoreComplete once a non-empty page arrives.
                page = 1;
                getData();
                adapter.loadMoreEnd(false);
            }
        });

        //请求加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData();
            }
        }, recyclerView);

        getData();
    }

    private void getData() {
        // If no presenter is attached yet, the request is silently dropped.
        if (mPresenter == null) return;
        mPresenter.getList(page, listType);
    }

    @Override
    protected SummonUserPresenter getPresenter() {
        return new SummonUserPresenter();
    }

    @Override
    public void onList(int summonListType, List<UserInfo> data) {
        // An empty page ends load-more and leaves page unchanged. So a refresh that returns
        // nothing keeps the old cards on screen.
        if (data.isEmpty()) {
            adapter.loadMoreEnd();
        } else {
            // Example: after a refresh page is 1, so the result replaces the list and page becomes
            // 2. The next load-more then asks for page 2 and appends it.
            if (page == 1) {
                adapter.setNewData(data);
            } else {
                adapter.addData(data);
            }
            adapter.loadMoreComplete();
            page++;
        }
        // Stops the refresh spinner after both empty and non-empty results.
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }

    /**
     * This list uses none of these presenter callbacks; they are empty so the contract is
     * satisfied.
     */
    @Override
    public void onAccostSuccess() {
    }

    @Override
    public void onGetAccostListSuccess() {

    }

    @Override
    public void setBannerList(List<BannerBean> beanList) {

    }
    //发送语音通话消息
    private void sendCallMessage(UserInfo userInfo) {
        // The isInVoice flag on the application blocks a second call while one is already active.
        if (MyApplication.getInstance().isInVoice){
            showToast("正在通话中");
            return;
        }
        checkVoicePermission(userInfo);
    }

    private void checkVoicePermission(UserInfo userInfo) {
        // If the permission is already granted, the call goes ahead at once. Otherwise
        // RxPermissions asks for the voice-call permission set. If the user refuses, a dialog
        // offers the app's settings page, and no call is made.
        if (CheckAudioPermission.isHasVoicePermission(mActivity)) {
            callPermissionSuccess(userInfo);
        } else {
            RxPermissions rxPermissions = new RxPermissions((FragmentActivity) mActivity);
            //请求语音通话所需权限
            rxPermissions.request(PermissionUtils.getVoiceCallRxPermissions()).subscribe(granted -> {
                if (!granted) {
                    DialogUtil.showNormalDialog(mActivity, "授权录音权限", "录音权限无法获取，不能进行语音通话，是否要去重新设置？", (dialogInterface, i) -> {
                        CommonUtil.getAppDetailSettingIntent(mActivity);
                        dialogInterface.dismiss();
                    }).show();
                } else {
                    callPermissionSuccess(userInfo);
                }
            });
        }
    }

    //语音通话权限已开启
    private void callPermissionSuccess(UserInfo userInfo) {
        // If the fragment is no longer attached to an activity, no call or dialog is shown.
        if (getActivity() == null) {
            return;
        }
        if (!EMClient.getInstance().isConnected()) {
            Toast.makeText(getActivity(), R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
        } else {
            UserInfo userData = MyApplication.getInstance().getUserData();
            // Only users whose sex is 1 get the balance check. Balance and price are parsed as
            // doubles. For example, a balance of "30" against a price of "50" shows the not-enough
            // dialog and returns without calling. "50" against "50" passes, because the comparison
            // is strictly less-than. A non-numeric string throws NumberFormatException, which is
            // not caught here.
            if (userData.getSex() == 1) {
                double assetDiamond = Double.parseDouble(userData.getAssetDiamond());
                String voicePrice = userInfo.getVoicePrice();
                if (assetDiamond < Double.parseDouble(voicePrice)) {
                    String bottomContent = "为防止因余额不足至突然断线，钱包中预留至少" + CommonUtil.getIntMoney(voicePrice) + "钻石后发语音通话";
                    //钻石不足
                    HoldPartyBalanceNotEnoughDialogFragment fragment = HoldPartyBalanceNotEnoughDialogFragment.newInstance(voicePrice, bottomContent);
                    fragment.show(getChildFragmentManager(), "HoldPartyBalanceNotEnoughDialogFragment");
                    // The listener is attached after show(). Choosing recharge opens
                    // BoyAssetActivity.
                    fragment.setBalanceNotEnoughListener(new HoldPartyBalanceNotEnoughDialogFragment.IBalanceNotEnoughListener() {
                        @Override
                        public void onRechargeBalanceNotEnough() {
                            //充值
                            startActivity(new Intent(mActivity, BoyAssetActivity.class));
                        }
                    });
                    return;
                }
            }
            // If the callee is not in the local contact list, talkRelation is requested first. The
            // call starts straight away without waiting for its result.
            if (DemoHelper.getInstance().getContactList().get(userInfo.getUserId()) == null) {
                mPresenter.talkRelation(userInfo.getUserId());
            }
            // The callee account is the user id with a fixed prefix, and VideoCallActivity is
            // given as the call screen class.
            EaseCallKit.getInstance().startSingleCall(EaseCallType.SINGLE_VOICE_CALL, "htho.user." + userInfo.getUserId(), null, VideoCallActivity.class, 1, null);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Hiding the fragment only stops playback and keeps the player for reuse.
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
        super.onDestroy();
        // Drops any pending delayed restart before the player is released.
        voiceHandler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // audioSensorBinder is created in the same branch as mediaPlayer, so it is non-null
            // whenever the player is.
            audioSensorBinder.reset();
            mediaPlayer = null;
        }
    }

    /**
     * Plays the url through the local address of the audio proxy cache. There are three cases.
     * With no player yet, it creates the player and sensor binder and starts. If the player is
     * playing, it stops it, restores the icon, and resets and starts after 500 ms. If the player
     * is idle, it resets and starts at once. The reset is needed because setDataSource only works
     * on an idle player. The direct value is passed to startVoicePlayAnimation, which ignores it.
     */
    private void playVoice(String url, final int direct, ImageView imageView) {
        // Cancels any pending delayed restart, so quick repeated taps cannot start two sources.
        voiceHandler.removeCallbacksAndMessages(null);
        final Uri uri = Uri.parse(HttpProxyCacheUtil.getAudioProxy().getProxyUrl(url));
        //播放之前先将上一次的音频停止并关闭
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            audioSensorBinder = new AudioSensorBinder((AppCompatActivity) mActivity, mediaPlayer);
            startVoice(uri, direct, imageView);
        } else if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            stopVoicePlayAnimation();
            voiceHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mediaPlayer.reset();
                    startVoice(uri, direct, imageView);
                }
            }, 500);
        } else {
            mediaPlayer.reset();
            startVoice(uri, direct, imageView);
        }
    }

    public void startVoice(Uri uri, final int direct, ImageView imageView) {
        if (audioSensorBinder != null) {
            audioSensorBinder.setVoiceMode();
        }
        try {
            mediaPlayer.setDataSource(mActivity, uri);
            // prepareAsync returns at once. Playback and the playing icon begin only when
            // onPrepared runs.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                    startVoicePlayAnimation(direct, imageView);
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
     * Leaves the player stopped, not reset. The next playVoice call takes the idle branch and
     * resets it.
     */
    private void stopPlaying() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopVoicePlayAnimation();
            mediaPlayer.stop();
        }
    }

    /**
     * Swaps in a fixed "playing" image and remembers the view, so stopVoicePlayAnimation can
     * restore it later. status is not used.
     */
    public void startVoicePlayAnimation(int status, ImageView mImgView) {
        //语音播放
        if (mImgView != null) {
            playingImageView = mImgView;
            mImgView.setImageResource(R.mipmap.tgx_boy_home_voice_playing_1);
        }
    }

    /**
     * Only the view that was started last is restored.
     */
    public void stopVoicePlayAnimation() {
        if (playingImageView != null) {
            playingImageView.setImageResource(R.mipmap.tgx_boy_home_voice_play);
        }
    }

    /**
     * Returns a random item from the adapter, or null before initView has created it. When the
     * item count is 0, nextInt throws IllegalArgumentException.
     */
    public UserInfo getUserInfoRandom() {
        if (adapter != null) {
            Random random = new Random();
            int index = random.nextInt(adapter.getItemCount());
            return adapter.getItem(index);
        }
        return null;
    }

    @Override
    public void onAccostGiftSuccess(UserInfo userInfo, GiftTemplateData giftTemplateData) {

    }

    @Override
    public void onChatTypeList(List<ChatTypeBean> beanList) {

    }
}

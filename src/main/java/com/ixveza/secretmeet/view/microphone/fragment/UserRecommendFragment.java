/*
 * Shows a two-column grid of recommended users, with pull-to-refresh, paged load-more, a banner
 * header, inline playback of each user's voice intro, and paid voice calls. initView builds the
 * list and asks the presenter for a page of users, the banners and the chat types. The presenter
 * answers through onList, setBannerList and onChatTypeList. The page counter is shared by refresh,
 * load-more and onList. One MediaPlayer is reused for every item, and playingImageView tracks
 * which item's icon shows the stop state. A voice call passes a confirm dialog, an in-call check,
 * the audio permission, a server connection check and, for users with sex 1, a balance check
 * before EaseCallKit starts it.
 */
package com.ixveza.secretmeet.view.microphone.fragment;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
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
import com.ixveza.secretmeet.event.FreeSummonCountEvent;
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
import com.ixveza.secretmeet.view.main.activity.WebviewActivity;
import com.ixveza.secretmeet.view.microphone.activity.CallOrderActivity;
import com.ixveza.secretmeet.view.microphone.activity.ChatOrderActivity;
import com.ixveza.secretmeet.view.microphone.adapter.UserRecommendAdapter;
import com.ixveza.secretmeet.view.microphone.dialog.VoiceCallConfirmFragment;
import com.ixveza.secretmeet.view.my.activity.BoyAssetActivity;
import com.ixveza.secretmeet.widget.CustomLoadMoreView;
import com.ixveza.secretmeet.wxapi.WXEntryActivity;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserRecommendFragment extends BaseMvpFragment<SummonUserPresenter> implements SummonUserContract.View {

    /**
     * Key of the int argument; initView reads it with default 1 and passes it as the second
     * argument of every getList request.
     */
    private static final String ARG_PARAM1 = "param1";

    @BindView(R.id.swiperLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;

    /**
     * Created lazily by the first playVoice, reused for later intros, and released and nulled in
     * onDestroy.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Holds only the delayed restart posted by playVoice; it is cleared before each new playback
     * and in onDestroy, so a pending restart cannot run on a released player.
     */
    private final Handler voiceHandler = new Handler();
    /**
     * Assigned in the same branch as mediaPlayer, so onDestroy can reset it whenever mediaPlayer
     * is non-null.
     */
    private AudioSensorBinder audioSensorBinder;
    /**
     * Icon of the item that last started playing; stopVoicePlayAnimation resets this icon, even
     * after the user taps another item.
     */
    private ImageView playingImageView;
    /**
     * URL of the latest requested intro; a tap on the same URL while it plays toggles playback
     * off.
     */
    private String voiceUrl;


    private View headerView;
    private Banner banner;
    private FrameLayout layoutVoiceMatch;
    private FrameLayout layoutChat;
    UserRecommendAdapter adapter;
    private int mParam1;
    /**
     * Next page to request; refresh sets it to 1 and onList advances it only on a non-empty
     * result, so after pages 1 and 2 load it holds 3.
     */
    private int page = 1;
    private TextView tvChatTip;
    /**
     * First chat type from onChatTypeList; stays null until a non-empty list arrives.
     */
    private ChatTypeBean firstChatType;

    public static UserRecommendFragment newInstance(int param1) {
        UserRecommendFragment fragment = new UserRecommendFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }
    private LinearLayout layoutChatCallOrder;

    /**
     * Delivered through EventBus, registered in initView; re-reads today's remaining free
     * chat-order count from the global user data and rewrites the header label.
     */
    @Subscribe
    public void onEvent(FreeSummonCountEvent event){
        int count = MyApplication.getInstance().getAllUserData().getTodayRemainFreeCountOfChatOrder();
        tvChatTip.setText(String.format("今日免费剩余%s次",count));
    }

    /**
     * Builds the banner header each time a banner list arrives: it inflates the layout, wires the
     * banner and the two entry tiles, and fills the free-count label.
     */
    private void initHeaderView(List<BannerBean> bannerBeans) {
        headerView = LayoutInflater.from(getContext())
                .inflate(R.layout.item_recommend_banner_header, recyclerView, false);
        banner = (Banner) headerView.findViewById(R.id.banner);
        // Registers the banner with this fragment's lifecycle.
        banner.addBannerLifecycleObserver(this);
        adapter.setHeaderView(headerView);
        layoutVoiceMatch = (FrameLayout) headerView.findViewById(R.id.layout_voice_match);
        layoutChat = (FrameLayout) headerView.findViewById(R.id.layout_chat);
        tvChatTip = headerView.findViewById(R.id.tv_chat_tip);
        layoutChatCallOrder = headerView.findViewById(R.id.layout_chat_call_order);
        // URLs keep the order of bannerBeans, so a click position indexes straight back into
        // bannerBeans.
        List<String> list = new ArrayList<>();
        for (BannerBean bean : bannerBeans) {
            list.add(bean.getPicUrl());
        }
        // This local shadows the adapter field; within the rest of this method, adapter means the
        // banner adapter.
        BannerImageAdapter adapter = new BannerImageAdapter<String>(list) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                // Skips image loading once the fragment has no activity.
                if (getActivity() == null) {
                    return;
                }
                try {
                    // Images are center-cropped, then given 30-pixel rounded corners.
                    RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(30));
                    options.transform(new CenterCrop(), new RoundedCorners(30));
                    Glide
                            .with(holder.itemView)
                            .load(data)
                            .apply(options)
                            .into(holder.imageView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        banner.setAdapter(adapter);
        banner.setIndicator(new CircleIndicator(mActivity));
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                BannerBean bean = bannerBeans.get(position);
                // Type 1 opens the content as a web page with the user id and token appended, so
                // content X becomes X?user_id=7&token=T; type 2 treats the content as a user id;
                // type 3 opens WXEntryActivity; any other type does nothing.
                if (bean.getType() == 1) {
                    UserInfo userData = MyApplication.getInstance().getUserData();
                    String url = bean.getContent() + "?user_id=" + userData.getUserId() + "&token=" + userData.getToken();
                    WebviewActivity.enterWebViewActivity(mActivity, url);
                } else if (bean.getType() == 2) {
                    UserDetailActivity.enterUserDetailActivity(mActivity, bean.getContent());
                }else if (bean.getType() == 3){
                    startActivity(new Intent(mActivity, WXEntryActivity.class));
                }
            }
        });
//      声音匹配
        layoutVoiceMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CallOrderActivity.class));
            }
        });

        layoutChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the chat types have loaded, a tap only refetches them; a later tap, after
                // onChatTypeList sets firstChatType, opens the order screen.
                if (firstChatType==null){
                    mPresenter.getChatTypeList();
                    return;
                }
                startActivityForResult(new Intent(getActivity(), ChatOrderActivity.class)
                        .putExtra("chatTypeBean", firstChatType), 100);
            }
        });

        int count = MyApplication.getInstance().getAllUserData().getTodayRemainFreeCountOfChatOrder();
        tvChatTip.setText(String.format("今日免费剩余%s次", count));

        // A version flag of 1 hides the chat/call order row; any other value shows it.
        if(MyApplication.getInstance().getVersionData().getIsIndexDisplayChatOrderPage() == 1){
            layoutChatCallOrder.setVisibility(View.GONE);
        } else {
            layoutChatCallOrder.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_recommend;
    }

    @Override
    protected SummonUserPresenter getPresenter() {
        return new SummonUserPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            // Defaults to 1 when the key is absent; with no arguments bundle at all, mParam1 stays
            // 0.
            mParam1 = getArguments().getInt(ARG_PARAM1, 1);
        }
        adapter = new UserRecommendAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        adapter.setEmptyView(R.layout.layout_data, recyclerView);
        // Keeps the header shown while the empty view is displayed.
        adapter.setHeaderAndEmpty(true);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem may give null for a position without data, so the tap is ignored then.
                UserInfo userInfo = (UserInfo) adapter.getItem(position);
                if (userInfo == null) {
                    return;
                }
                UserDetailActivity.enterUserDetailActivity(mActivity, userInfo.getUserId());
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UserInfo userInfo = (UserInfo) adapter.getItem(position);
                if (userInfo == null) {
                    return;
                }
                int id = view.getId();
                // The call icon opens a confirm dialog; only its confirm callback runs the call
                // chain in sendCallMessage.
                if (id == R.id.iv_call) {
                    VoiceCallConfirmFragment confirmFragment =
                            VoiceCallConfirmFragment.newInstance(userInfo.getAvatar(),
                                    userInfo.getVoicePrice(), userInfo.getUserId());
                    confirmFragment.setHideSuccessListener(new VoiceCallConfirmFragment.HideSuccessListener() {
                        @Override
                        public void onConfirm() {
                            sendCallMessage(userInfo);
                        }
                    });
                    confirmFragment.show(getChildFragmentManager(), "voiceCallConfirmFragment");
                } else if (id == R.id.layout_voice) {
                    // The literal string "null" marks a user without a voice intro.
                    if ("null".equals(userInfo.getVoiceIntroduce())) {
                        return;
                    }

                    ImageView ivPlayVoice = (ImageView) view.findViewById(R.id.iv_voice_control);
                    if (mediaPlayer != null) {
                        // Tapping the intro that is playing stops it; any other tap, or the same
                        // intro when not playing, starts playback from the start.
                        if (userInfo.getVoiceIntroduce().equals(voiceUrl) && mediaPlayer.isPlaying()) {
                            stopPlaying();
                            return;
                        }
                    }

                    voiceUrl = userInfo.getVoiceIntroduce();
                    playVoice(voiceUrl, 1, ivPlayVoice);
                }
            }
        });
        swipeLayout.setColorSchemeResources(R.color.text_5b5aaa_color);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page before the fetch makes onList replace the list instead of
                // appending.
                page = 1;
                getData();
                // Marks load-more as ended, keeping its end view, while the refresh is pending;
                // onList's loadMoreComplete restores it when data arrives.
                adapter.loadMoreEnd(false);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the current page, which onList advanced after the previous result.
                getData();
            }
        }, recyclerView);
        getData();
        mPresenter.getBannerList();
        mPresenter.getChatTypeList();
    }

    private void getData() {
        // Guards against a request before the presenter exists.
        if (mPresenter == null) return;
        mPresenter.getList(page, mParam1);
    }

    /**
     * Left empty; loading starts from initView.
     */
    @Override
    protected void loadData() {
    }

    @Override
    public void onAccostSuccess() {
    }

    @Override
    public void onGetAccostListSuccess() {
    }

    @Override
    public void onAccostGiftSuccess(UserInfo userInfo, GiftTemplateData gift) {
    }

    @Override
    public void onList(int size, List<UserInfo> list) {
        // An empty result ends load-more without advancing page. Page 1 replaces the data and
        // later pages append, so results 1, 2, 2 give pages 1 and 2 shown and page 3 next. In
        // every case the refresh spinner is cleared.
        if (list.isEmpty()) {
            adapter.loadMoreEnd();
        } else {
            if (page == 1) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
            adapter.loadMoreComplete();
            page = page + 1;
        }
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void setBannerList(List<BannerBean> bannerList) {
        // Every banner result rebuilds the header.
        initHeaderView(bannerList);
    }

    @Override
    public void onChatTypeList(List<ChatTypeBean> list) {
        // Only the first type is kept; a null or empty list leaves the previous value.
        if (list != null && list.size() != 0) {
            firstChatType = list.get(0);
        }
    }

    private void sendCallMessage(UserInfo userInfo) {
        // A global in-call flag blocks starting a second call.
        if (MyApplication.getInstance().isInVoice) {
            showToast("正在通话中");
            return;
        }
        checkVoicePermission(userInfo);
    }

    private void checkVoicePermission(UserInfo userInfo) {
        // Fast path when the audio permission is already held. Otherwise RxPermissions asks for
        // it: a grant proceeds to the call, and a denial offers a dialog whose button opens the
        // app's settings page.
        if (CheckAudioPermission.isHasVoicePermission(mActivity)) {
            callPermissionSuccess(userInfo);
            return;
        }
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) mActivity);
        rxPermissions
                .request(PermissionUtils.getVoiceCallRxPermissions())
                .subscribe(granted -> {
                    if (!granted) {
                        DialogUtil.showNormalDialog(mActivity,
                                "授权录音权限",
                                "录音权限无法获取，不能进行语音通话，是否要去重新设置？",
                                (dialog, which) -> {
                                    CommonUtil.getAppDetailSettingIntent(mActivity);
                                    dialog.dismiss();
                                }).show();
                    } else {
                        callPermissionSuccess(userInfo);
                    }
                });
    }

    /**
     * Runs only while attached. It needs a live chat-server connection. For users with sex 1, the
     * diamond balance must cover one voice price: balance 50 against price 60 shows the recharge
     * dialog and no call, while equal amounts pass. The call then goes to the callee id prefixed
     * with "htho.user.".
     */
    private void callPermissionSuccess(UserInfo userInfo) {
        if (getActivity() == null) {
            return;
        }
        if (!EMClient.getInstance().isConnected()) {
            Toast.makeText(getActivity(), R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
        } else {
            UserInfo userData = MyApplication.getInstance().getUserData();
            if (userData.getSex() == 1){
                double balance = Double.parseDouble(userData.getAssetDiamond());
                String voicePrice = userInfo.getVoicePrice();
                double money = Double.parseDouble(voicePrice);
                if (balance < money){
                    HoldPartyBalanceNotEnoughDialogFragment muDialog = HoldPartyBalanceNotEnoughDialogFragment
                            .newInstance(voicePrice,"为防止因余额不足至突然断线，钱包中预留至少"+CommonUtil.getIntMoney(voicePrice)+"钻石后发语音通话");
                    muDialog.show(getChildFragmentManager(), "HoldPartyBalanceNotEnoughDialogFragment");
                    muDialog.setBalanceNotEnoughListener(new HoldPartyBalanceNotEnoughDialogFragment.IBalanceNotEnoughListener() {
                        @Override
                        public void onRechargeBalanceNotEnough() {
                            startActivity(new Intent(mActivity, BoyAssetActivity.class));
                        }
                    });
                    return;
                }
            }
            // A callee missing from the contact list triggers a talkRelation request; the call
            // starts right after it, without waiting for its result.
            if (DemoHelper.getInstance().getContactList().get(userInfo.getUserId()) == null){
                mPresenter.talkRelation(userInfo.getUserId());
            }
            EaseCallKit.getInstance()
                    .startSingleCall(EaseCallType.SINGLE_VOICE_CALL,
                            "htho.user." + userInfo.getUserId(), null,
                            VideoCallActivity.class, 1, null);
        }
    }

    @Override
    public void onDestroy() {
        // Pending restarts are removed before the player is released, so none can run on it later.
        voiceHandler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            audioSensorBinder.reset();
            mediaPlayer = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden && mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                stopPlaying();
            }
        }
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

    /**
     * Plays through the caching proxy URL in one of three ways. With no player yet, it creates one
     * and starts. With a player that is playing, it stops, resets the old icon and restarts after
     * 500 ms. With an idle player, it resets and starts at once.
     */
    private void playVoice(String voicePath, final int voiceType, final ImageView ivPlayVoice) {
        voiceHandler.removeCallbacksAndMessages(null);
        String audioPath = HttpProxyCacheUtil.getAudioProxy().getProxyUrl(voicePath);
        final Uri uri = Uri.parse(audioPath);
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            audioSensorBinder = new AudioSensorBinder((AppCompatActivity) mActivity, mediaPlayer);
            startVoice(uri, voiceType, ivPlayVoice);
        } else if (mediaPlayer.isPlaying()) {
            // The reset and restart of this path run in the delayed runnable, which the next
            // playVoice or onDestroy cancels.
            mediaPlayer.stop();
            stopVoicePlayAnimation();
            voiceHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mediaPlayer.reset();
                    startVoice(uri, voiceType, ivPlayVoice);
                }
            }, 500);
        } else {
            mediaPlayer.reset();
            startVoice(uri, voiceType, ivPlayVoice);
        }
    }

    /**
     * Switches the sensor binder to voice mode, then prepares asynchronously. onPrepared starts
     * playback and shows the stop icon, and completion restores the play icon. A failure in
     * setDataSource or prepare is only logged, so nothing plays and the icon is unchanged.
     */
    public void startVoice(Uri uri, int voiceType, ImageView ivPlayVoice) {
        if (audioSensorBinder != null) {
            audioSensorBinder.setVoiceMode();
        }
        try {
            mediaPlayer.setDataSource(mActivity, uri);
            mediaPlayer.prepareAsync();

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                    startVoicePlayAnimation(voiceType, ivPlayVoice);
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
        if (mediaPlayer == null) {
            return;
        }
        // Does nothing unless playing; the icon is reset before the player stops.
        if (mediaPlayer.isPlaying()) {
            stopVoicePlayAnimation();
            mediaPlayer.stop();
        }
    }

    public void startVoicePlayAnimation(int voiceType, ImageView ivPlayVoice) {
        if (ivPlayVoice != null) {
            // Remembering the view lets a later stop restore this item's icon.
            playingImageView = ivPlayVoice;
            playingImageView.setImageResource(R.mipmap.ic_article_stop);
        }
    }

    public void stopVoicePlayAnimation() {
        // Restores only the most recently recorded icon; it is a no-op before any playback has
        // started.
        if (playingImageView != null) {
            playingImageView.setImageResource(R.mipmap.ic_article_play);
        }
    }

}

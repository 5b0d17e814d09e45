/*
 * Shows one user's profile page. The top is a header with avatar, name, location, tags, a voice
 * introduction and asset or interaction controls, and below it is a paged list of that user's
 * posts with like, gift and voice playback. initView builds the adapter, then the header, and
 * reads the target id. loadData or refreshData asks DynamicListPresenter for the profile, and
 * onLoadUserInfoBack fills the header and title bar and only then requests the first page of
 * posts, which onDynamicListBack places in the list. The click handlers, EventBus subscribers and
 * presenter callbacks share targetId, isSelf, targetUserInfo and targetPosition, and
 * targetUserInfo stays null until the first profile arrives. One MediaPlayer plays both the header
 * clip and voice posts: it is created on first playback and released in onDestroy, and voiceUrl
 * decides whether a tap stops the clip or restarts it.
 */
package com.ixveza.secretmeet.view.my.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.lcw.library.imagepicker.ImagePicker;
import com.lcw.library.imagepicker.activity.ImagePickerActivity;
import com.lcw.library.imagepicker.data.MediaFile;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.Constants;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.BaseMvpFragment;
import com.ixveza.secretmeet.easemob.DemoHelper;
import com.ixveza.secretmeet.easemob.utils.MessageUtil;
import com.ixveza.secretmeet.entiy.club.GiftSendData;
import com.ixveza.secretmeet.entiy.club.GiftTemplateData;
import com.ixveza.secretmeet.entiy.club.MemberData;
import com.ixveza.secretmeet.entiy.dynamic.DynamicData;
import com.ixveza.secretmeet.entiy.login.UserData;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.entiy.my.CertificationData;
import com.ixveza.secretmeet.entiy.my.TagBean;
import com.ixveza.secretmeet.event.CancelTalkRelationEvent;
import com.ixveza.secretmeet.event.DiamondEvent;
import com.ixveza.secretmeet.event.FriendEvent;
import com.ixveza.secretmeet.event.HomeDynamicEvent;
import com.ixveza.secretmeet.event.HomeListMemberEvent;
import com.ixveza.secretmeet.event.MainUserEvent;
import com.ixveza.secretmeet.event.MessageRefreshEvent;
import com.ixveza.secretmeet.event.RechargeEvent;
import com.ixveza.secretmeet.event.RemovePhotoEvent;
import com.ixveza.secretmeet.event.TalkRelationAttentionEvent;
import com.ixveza.secretmeet.presenter.dynamic.DynamicListContract;
import com.ixveza.secretmeet.presenter.dynamic.DynamicListPresenter;
import com.ixveza.secretmeet.utils.AudioSensorBinder;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.DialogUtil;
import com.ixveza.secretmeet.utils.GlideLoader;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.utils.HttpProxyCacheUtil;
import com.ixveza.secretmeet.utils.PermissionUtils;
import com.ixveza.secretmeet.utils.UpyunUtil;
import com.ixveza.secretmeet.view.PAGAnimationActivity;
import com.ixveza.secretmeet.view.club.activity.ChatActivity;
import com.ixveza.secretmeet.view.club.activity.MyAccountActivity;
import com.ixveza.secretmeet.view.club.activity.PublishDynamicActivity;
import com.ixveza.secretmeet.view.club.activity.ReportActivity;
import com.ixveza.secretmeet.view.club.dialog.ClubCommonDialogFragment;
import com.ixveza.secretmeet.view.club.dialog.PartyMemberAlreadyInOtherPartyDialog;
import com.ixveza.secretmeet.view.community.activity.CommunityDetailActivity;
import com.ixveza.secretmeet.view.main.activity.VideoActivity;
import com.ixveza.secretmeet.view.main.activity.WebviewActivity;
import com.ixveza.secretmeet.view.main.fragment.GiftCollectionDialogFragment;
import com.ixveza.secretmeet.view.my.activity.AssetRecordActivity;
import com.ixveza.secretmeet.view.my.activity.BoyAssetActivity;
import com.ixveza.secretmeet.view.my.activity.CertificationCardActivity;
import com.ixveza.secretmeet.view.my.activity.FrameActivity;
import com.ixveza.secretmeet.view.my.activity.GiftBookActivity;
import com.ixveza.secretmeet.view.my.activity.SettingActivity;
import com.ixveza.secretmeet.view.my.activity.TaskDailyActivity;
import com.ixveza.secretmeet.view.my.activity.VipDetailActivity;
import com.ixveza.secretmeet.view.my.activity.VoiceRecordActivity;
import com.ixveza.secretmeet.view.my.adapter.MyDynamicAdapter;
import com.ixveza.secretmeet.view.my.dialog.CommonDialogFragment;
import com.ixveza.secretmeet.view.my.dialog.UpdateHomeCoverFragment;
import com.ixveza.secretmeet.view.my.dialog.UserDetailDialogFragment;
import com.ixveza.secretmeet.view.my.dialog.UserMoreDialogFragment;
import com.ixveza.secretmeet.widget.CustomLoadMoreView;
import com.ixveza.secretmeet.widget.RoundImageView;
import com.ixveza.secretmeet.widget.SendGiftDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The fragment is its own listener for the header views, the adapter's row, child and load-more
 * events, and the callbacks of the several dialogs it opens, so most interaction ends in a method
 * of this class.
 */
public class UserDetailFragment extends BaseMvpFragment<DynamicListPresenter>
        implements DynamicListContract.View, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, UserMoreDialogFragment.IUserMoreListener, ClubCommonDialogFragment.ViewClick, SendGiftDialogFragment.ISendGiftSuccessListener, BaseQuickAdapter.OnItemClickListener, MyDynamicAdapter.TopicItemClick {

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rv_dynamic)
    RecyclerView rvDynamic;

    @BindView(R.id.toolbar)
    ViewGroup toolbar;
    @BindView(R.id.layout_parent)
    RelativeLayout layoutParent;


    /**
     * Created once in initView and kept for the fragment's life; header rebuilds swap only its
     * header view, not the adapter.
     */
    private MyDynamicAdapter dynamicAdapter;
    //动态列表数据
    private List<DynamicData> dynamicDataList = new ArrayList<>();
    private RoundImageView ivAvatar;
    private TextView tvNickName;
    private TextView tvUserCity;
    private RelativeLayout layoutSelfContainer;
    private TextView tvGiftSendCount;
    private TextView tvGiftGetCount;
    private LinearLayout layoutSendGift;
    private LinearLayout layoutGetGift;
    private ImageView ivVoicePlay;
    private TextView tv_voice_time, tvNoVoice;
    private RelativeLayout ll_voice;
    private ImageView ivVoiceUpdate;
    private LinearLayout layoutInfoContainer;
    private TextView tvAttentionUser;
    private TextView tvAssetDiamond;
    private TextView tvRecharge;
    /**
     * Starts as whatever setSelf gave and is overwritten by the self flag of every loaded profile.
     * The EventBus subscribers check it to decide whether an event concerns the viewed page.
     */
    private boolean isSelf;
    private TextView tvTitleNickName;

    /**
     * Set by setTargetId or read from the arguments in initView. refreshData and pull-to-refresh
     * fall back to the logged-in user's id when it is null.
     */
    private String targetId;

    /**
     * Sum of all vertical scroll deltas since the last title rebuild. initTitleLayout resets it to
     * 0 so the toolbar fade starts again from transparent.
     */
    private int mDistanceY;
    /**
     * Only the red, green and blue parts of this color are used; the scroll listener supplies its
     * own alpha.
     */
    private int toolBgColor = Color.parseColor("#1B1D21");
    private int titleNickNameColor = Color.WHITE;
    /**
     * When false, loadData does nothing and the owner has to trigger the first load, for example
     * through refreshData.
     */
    private boolean autoLoadData = true;
    @BindView(R.id.layout_attention)
    FrameLayout layoutAttention;
    @BindView(R.id.layout_like)
    FrameLayout layoutLike;
    @BindView(R.id.layout_chat)
    FrameLayout layoutChat;
    @BindView(R.id.ll_interact)
    LinearLayout llInteract;
    private ImageView ivVip;
    private ImageView ivShop;
    private ImageView ivTask;
    private ImageView ivOnlineIcon;
    @BindView(R.id.layout_black_cover)
    FrameLayout layoutBlackCover;
    private ClubCommonDialogFragment clubCommonDialogFragment;
    private int confirmOperate;
    /**
     * Adapter index of the post last given a gift or a like. onRewardSuccess and onPraiseSuccess
     * read it when the server answers, so it must be written before the request is sent.
     */
    private int targetPosition;
    /**
     * Profile shown in the header, set together with targetUserData by onLoadUserInfoBack. Several
     * handlers update its flags locally after a successful request instead of reloading.
     */
    private UserInfo targetUserInfo;
    private TextView tvSign;
    private View layoutAsset;
    private LottieAnimationView voiceAnimation;
    /**
     * URL of the clip last started. A tap stops playback only when it targets this URL and the
     * player is playing; any other tap restarts playback with the new URL.
     */
    private String voiceUrl;
    /**
     * 0 marks the header play icon, which uses the white icon set; 1 marks a list item icon.
     * stopVoicePlayAnimation reads it to restore the matching icon.
     */
    private int voiceType;
    private int chatType;
    /**
     * Icon swapped to a stop image when playback starts and back to a play image when it stops or
     * completes.
     */
    private ImageView playingImageView;
    private TextView tvUserUnionCode;
    private FrameLayout layoutUserCharm;
    private FrameLayout layoutUserVip;
    private ImageView ivUserRichLevel;
    private UserData targetUserData;
    /**
     * User id of the profile last loaded. refreshData compares it with targetId to decide whether
     * the header must be rebuilt before reloading.
     */
    private String lastUserId;
    private ImageView imAssetWithdraw;
    private ImageView imAssetChange;
    private TextView tvUserBdsm, tvMyLabel, tvLikeLabel;
    private Runnable _playVoiceRun;
    private FrameLayout layoutHasVoice;
    private Handler playVoiceHandler = new Handler();
    /**
     * Single player for all clips on this page. It is created lazily in playVoice, reset before
     * each new source and released in onDestroy.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Built around the player when the player is created, switched to voice mode before each clip,
     * and reset in onDestroy before the player is released.
     */
    private AudioSensorBinder audioSensorBinder;
    private ImageView ivFrame;
    private ImageView ivVipDetail;

    /**
     * Request code for the image picker. The matching branch of onActivityResult uploads the
     * chosen image as the page background.
     */
    private static final int REQUEST_SELECT_IMAGES_CODE = 12;
    private static final int REQUEST_CODE_NEED_PHOTO = 0;
    @BindView(R.id.iv_avatar_container)
    ImageView ivAvatarContainer;


    /**
     * True between onResume and onPause.
     */
    private boolean isShow = true;

    /**
     * Stores only the target id under the key that initView reads. chatType is not put into the
     * arguments here, so getInt falls back to 0 for fragments made this way.
     */
    public static UserDetailFragment newInstance(String targetUserId) {
        Bundle args = new Bundle();
        args.putString("targetId", targetUserId);
        UserDetailFragment fragment = new UserDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Opens the confirmation dialog for removing the friend. The dialog is kept in a field so that
     * onDialogButtonClick can dismiss it before calling the presenter.
     */
    @Override
    public void onSecondClick() {
        confirmOperate = 2;
        clubCommonDialogFragment = ClubCommonDialogFragment.newInstance("是否删除好友？", "确定", R.drawable.ch_bg_dialog_single_confirm);
        clubCommonDialogFragment.show(getChildFragmentManager(), "ClubCommonDialogFragment");
    }

    /**
     * Runs only after onSecondClick has created and shown clubCommonDialogFragment, which is
     * dismissed here before deleteFriend is called.
     */
    @Override
    public void onDialogButtonClick() {
        clubCommonDialogFragment.dismiss();
        mPresenter.deleteFriend();
    }

    /**
     * After an invitation gift, marks the target as invited in the cached profile and posts
     * HomeListMemberEvent with 1 so list screens elsewhere can update that user. It then sends an
     * apply message to the chat id built from the same prefix plus user id that the chat and
     * delete code use.
     */
    @Override
    public void onSendGiftSuccess(GiftTemplateData giftTemplateData) {
        showToast("邀请成功");
        targetUserInfo.setIsInviteClub(1);
        EventBus.getDefault().post(new HomeListMemberEvent(targetUserInfo.getUserId(), 1));

        //发送透传消息
        MessageUtil.sendApplyMessage("邀请你加入俱乐部","htho.user."+targetUserInfo.getUserId());
    }

    /**
     * Opens the post detail for a tapped row. The row position goes along so that a returned
     * result can be matched to it; the request code 100 branch of onActivityResult reads back a
     * targetPosition extra.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CommunityDetailActivity.enterCommunityDetailActivity(UserDetailFragment.this, ((DynamicData) adapter.getItem(position)).getDynamicId(), position);
    }


    /**
     * Same navigation as onItemClick, but triggered by the adapter's topic callback, which
     * supplies the post and its position directly.
     */
    @Override
    public void onDetailItemClick(DynamicData dynamicData, int targetPosition) {
        CommunityDetailActivity.enterCommunityDetailActivity(this, dynamicData.getDynamicId(), targetPosition);

    }

    /**
     * Must be called before loadData runs to have any effect.
     */
    public void setAutoLoadData(boolean autoLoadData) {
        this.autoLoadData = autoLoadData;
    }

    @Override
    protected DynamicListPresenter getPresenter() {
        return new DynamicListPresenter();
    }

    /**
     * The order matters. The adapter has to exist before initHeaderView attaches the header to it,
     * and the target id read from the arguments has to be in place before loadData uses it.
     * EventBus registration comes first so that events posted during setup are already delivered.
     */
    @Override
    protected void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        rvDynamic.setLayoutManager(new LinearLayoutManager(getContext()));
        dynamicAdapter = new MyDynamicAdapter(dynamicDataList, true);
        // Lets BaseQuickAdapter show the header together with the empty view, so the profile stays
        // visible while the user has no posts.
        dynamicAdapter.setHeaderAndEmpty(true);
        dynamicAdapter.setLoadMoreView(new CustomLoadMoreView());
        rvDynamic.setAdapter(dynamicAdapter);
        dynamicAdapter.setEmptyView(R.layout.item_my_dynamic_list_empty_view, rvDynamic);
        // Ties the load-more footer to onLoadMoreRequested, which asks the presenter for the next
        // page.
        dynamicAdapter.setOnLoadMoreListener(this, rvDynamic);
        dynamicAdapter.notifyDataSetChanged();
        dynamicAdapter.setOnItemClickListener(this);
        dynamicAdapter.setOnItemChildClickListener(this);
        dynamicAdapter.setTopicItemClick(this);
        refreshLayout.setColorSchemeResources(R.color.text_5b5aaa_color);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a target id the pull-to-refresh reloads the logged-in user's own
                // profile.
                if (targetId == null) {
                    targetId = MyApplication.getInstance().getUserData().getUserId();
                }
                mPresenter.loadUserInfo(targetId, refreshLayout);
            }
        });
        // When arguments exist, this replaces any id given earlier through setTargetId, and a
        // missing key yields null.
        if (getArguments() != null) {
            targetId = getArguments().getString("targetId");
            // chatType 1 makes onDeleteFriendSuccess finish the hosting activity with RESULT_OK;
            // any other value leaves the page open.
            chatType = getArguments().getInt("chatType", 0);

        }

        //将 SwipeRefreshLayout 放到 toolBar 之下
        int offsetHeight = CommonUtil.getStatusHeightPx(mActivity) + getResources().getDimensionPixelOffset(R.dimen.dimen_44);
        // The top margin is the status bar height plus dimen_44, the same height the title bar
        // gets in initTitleLayout. For example, a 72 px status bar and a 132 px dimen_44 push the
        // list down 204 px so it starts right under the toolbar.
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp1.setMargins(0, offsetHeight, 0, 0);
        refreshLayout.setLayoutParams(lp1);

        initHeaderView();
    }

    /**
     * Called on every profile load, so the title bar is rebuilt each time with the current self
     * flag. The back button is always visible, and the more button is shown only for other users.
     */
    private void initTitleLayout(boolean isSelf) {
        mDistanceY = 0;
        // Without this removal each reload would stack another title bar inside the toolbar.
        toolbar.removeAllViews();
        //动态加载标题栏布局并添加到 Toolbar
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_user_info_title, toolbar, false);
        View tvBack = view.findViewById(R.id.tv_back);
        // Replaced on every rebuild. The scroll listener reads this field when it runs, so it
        // always tints the title currently shown.
        tvTitleNickName = (TextView) view.findViewById(R.id.tv_title_nick_name);
        tvBack.setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
        ImageView ivMore = (ImageView) view.findViewById(R.id.iv_more);
        if (isSelf) {
            tvBack.setVisibility(View.VISIBLE);
            ivMore.setVisibility(View.GONE);
        } else {
            tvBack.setVisibility(View.VISIBLE);
            ivMore.setVisibility(View.VISIBLE);
            ivMore.setImageResource(R.mipmap.club_icon_club_chat_nav_more);
        }
        // The self branch opens settings, but the button is hidden on the own page. For another
        // user the menu opens only after a profile has loaded, because targetUserData is null
        // before then.
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelf) {//跳转到设置
                    Intent intent = new Intent(getActivity(), SettingActivity.class);
                    startActivity(intent);
                } else {
                    if (targetUserData == null) {
                        return;
                    }
                    // The second menu entry toggles between block and unblock according to the
                    // cached blacklist flag, where 0 means not blocked.
                    UserDetailDialogFragment userMoreDialogFragment = UserDetailDialogFragment.newInstance("举报", targetUserInfo.getIsTargetInMyBlacklist() == 0 ? "拉黑" : "取消拉黑");
                    userMoreDialogFragment.setUserMoreListener(new UserDetailDialogFragment.IUserMoreListener() {
                        @Override
                        public void onFirstClick() {
                            if (targetUserData == null) {
                                return;
                            }
                            ReportActivity.enterReportActivity(getActivity(), targetUserInfo.getUserId(), targetUserInfo.getSex(), targetUserInfo.getAvatar(), targetUserInfo.getNickname(), targetUserInfo.getUserId(), 2);
                        }

                        @Override
                        public void onSecondClick() {
                            //拉黑或取消拉黑
                            if (targetUserData == null) {
                                return;
                            }
                            // onBlackSuccess flips the cached blacklist flag, so the next time the
                            // menu opens it shows the opposite label.
                            mPresenter.blackUser(targetUserInfo.getUserId());
                        }
                    });
                    userMoreDialogFragment.show(getChildFragmentManager(), "UserDetailDialogFragment");
                }
            }
        });
        // The title bar is dimen_44 high and placed below the status bar, matching the offset
        // given to the refresh layout in initView.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                mActivity.getResources().getDimensionPixelOffset(R.dimen.dimen_44));
        lp.setMargins(0, CommonUtil.getStatusHeightPx(mActivity), 0, 0);
        view.setLayoutParams(lp);
        toolbar.addView(view);
        // Starts fully transparent. The scroll listener raises the background alpha as the list
        // moves up.
        toolbar.setBackgroundColor(Color.parseColor("#00000000"));
    }

    /**
     * Inflates a fresh header, attaches it to the adapter and rebinds every header field to the
     * new views. refreshData calls this after removing the old header, so values written to the
     * old views are lost and must be filled again by the next profile load.
     */
    private void initHeaderView() {
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.item_fragment_my_info, rvDynamic, false);
        dynamicAdapter.setHeaderView(headerView);
        ivAvatar = headerView.findViewById(R.id.iv_avatar);
        tvNickName = headerView.findViewById(R.id.tv_nick_name);
        tvUserCity = headerView.findViewById(R.id.tv_user_city);
        layoutUserCharm = headerView.findViewById(R.id.layout_user_charm);
        layoutUserCharm.setOnClickListener(this);
        layoutUserVip = headerView.findViewById(R.id.layout_user_vip);
        layoutUserVip.setOnClickListener(this);
        ivUserRichLevel = headerView.findViewById(R.id.iv_user_rich_level);
        ll_voice = headerView.findViewById(R.id.ll_voice);
        layoutHasVoice = headerView.findViewById(R.id.layout_has_voice);
        ivVoicePlay = headerView.findViewById(R.id.iv_voice_play);
        tvNoVoice = headerView.findViewById(R.id.tv_no_voice);
        tv_voice_time = headerView.findViewById(R.id.tv_voice_time);
        ivVoiceUpdate = headerView.findViewById(R.id.iv_voice_update);
        tvRecharge = headerView.findViewById(R.id.tv_recharge);
        tvRecharge.setOnClickListener(this);
        tvAssetDiamond = headerView.findViewById(R.id.tv_asset_diamond);
        layoutAsset = headerView.findViewById(R.id.layout_asset);
        layoutAsset.setOnClickListener(this);
        layoutSelfContainer = headerView.findViewById(R.id.layout_self_container);
        tvGiftSendCount = headerView.findViewById(R.id.tv_gift_send_count);
        tvGiftGetCount = headerView.findViewById(R.id.tv_gift_get_count);
        layoutSendGift = headerView.findViewById(R.id.layout_send_gift);
        layoutSendGift.setOnClickListener(this);
        layoutGetGift = headerView.findViewById(R.id.layout_get_gift);
        layoutGetGift.setOnClickListener(this);
        ivVip = headerView.findViewById(R.id.iv_vip);
        ivVip.setOnClickListener(this);
        ivShop = headerView.findViewById(R.id.iv_shop);
        ivShop.setOnClickListener(this);
        ivTask = headerView.findViewById(R.id.iv_task);
        ivTask.setOnClickListener(this);
        layoutInfoContainer = headerView.findViewById(R.id.layout_info_container);
        layoutInfoContainer.setOnClickListener(this);
        tvSign = headerView.findViewById(R.id.tv_sign);
        tvUserUnionCode = headerView.findViewById(R.id.tv_user_union_code);
        tvAttentionUser = headerView.findViewById(R.id.tv_attention_user);
        ivFrame = headerView.findViewById(R.id.iv_frame);
        ivOnlineIcon = headerView.findViewById(R.id.iv_online_icon);
        ivVipDetail = headerView.findViewById(R.id.iv_vip_detail);
        tvUserBdsm = headerView.findViewById(R.id.tv_user_bdsm);
        tvMyLabel = headerView.findViewById(R.id.tv_my_label);
        tvLikeLabel = headerView.findViewById(R.id.tv_like_label);

        // Copies the account code shown in the header to the clipboard.
        tvUserUnionCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //获取剪贴版
                ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);


                // Strips the label prefix that onLoadUserInfoBack puts in front of the code, so a
                // text made of that prefix and 12345 copies as 12345.
                ClipData clip = ClipData.newPlainText("Label", tvUserUnionCode.getText().toString().replace("账号：", ""));
                //为剪贴板设置内容
                clipboard.setPrimaryClip(clip);
                showToast("复制成功");
            }
        });
    }

    /**
     * Called by the base class. Skipped when autoLoadData is false, leaving the first load to the
     * owner.
     */
    @Override
    protected void loadData() {
        if (autoLoadData) {
            mPresenter.loadUserInfo(targetId, refreshLayout);
        }
    }

    /**
     * Only takes effect for loads started afterwards, and initView overrides it when the fragment
     * has arguments.
     */
    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    /**
     * Provisional until the first profile arrives, because onLoadUserInfoBack replaces isSelf with
     * the flag the presenter returns.
     */
    public void setSelf(boolean self) {
        isSelf = self;
    }

    /**
     * Releases what the page acquired: the EventBus subscription, the sensor binder, the media
     * player and the upload listener.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // The binder was built around the player, so it is reset before the player is stopped and
        // released.
        if (audioSensorBinder != null) {
            audioSensorBinder.reset();
            audioSensorBinder = null;
        }

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;


        }
        // Unhooks the listener set in onActivityResult from the shared upload helper, so a late
        // upload result no longer calls into this fragment's presenter.
        UpyunUtil.getInstance().setUploadSuccessfulListener(null);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        isShow = true;
    }

    /**
     * Leaving the page stops any clip that is playing. If nothing plays, a pending playback
     * runnable is cancelled so that it cannot start after the page is hidden.
     */
    @Override
    public void onPause() {
        super.onPause();
        isShow = false;

        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopPlaying();//停止播放
        } else {
            //移除待执行的播放任务
            if (playVoiceHandler != null && _playVoiceRun != null) {
                playVoiceHandler.removeCallbacks(_playVoiceRun);
                _playVoiceRun = null;
            }
        }
    }

    /**
     * Applies changes the user made to their own profile elsewhere. Types 1, 2 and 5 write the
     * event's content straight into the avatar, the nickname and the city. Type 8 redraws the
     * frame from the cached app user, and any other type reloads the whole profile. Pages of other
     * users ignore the event.
     */
    @Subscribe
    public void onEvent(MainUserEvent mainUserEvent) {
        if (isSelf) {
            switch (mainUserEvent.getType()) {
                case 1:
                    GlideUtils.showImage(ivAvatar, mainUserEvent.getContent());

                    break;

                case 2:
                    tvNickName.setText(mainUserEvent.getContent());
                    break;
                case 5:
                    tvUserCity.setText(mainUserEvent.getContent());
                    break;
                case 8:
                    UserInfo allUserData = MyApplication.getInstance().getUserData();
                    CommonUtil.setVipResource(ivFrame, allUserData);
                    break;
                default:
                    refreshData();
                    break;
            }
        }
    }

    /**
     * A change to the user's own posts reloads the own page, including the post list.
     */
    @Subscribe
    public void onEvent(HomeDynamicEvent homeDynamicEvent) {
        if (isSelf) {
            refreshData();
        }
    }

    /**
     * Diamond changes are applied locally to the balance last loaded. Type 2 subtracts and every
     * other type adds. The new total is also stored in the cached targetUserInfo, so a second
     * event starts from it.
     */
    @Subscribe
    public void onEvent(DiamondEvent diamondEvent) {
        if (isSelf) {
            // Before any profile has loaded there is no base balance to add to or subtract from,
            // so the whole profile is fetched instead.
            if (targetUserInfo == null) {
                refreshData();
            } else {
                String totalDiamond = targetUserInfo.getAssetDiamond();
                String diamond = diamondEvent.getDiamond();
                if (diamondEvent.getType() == 2) {
                    totalDiamond = CommonUtil.getTotalDiamondSubtract(totalDiamond, diamond);
                } else {
                    totalDiamond = CommonUtil.getTotalDiamondAdd(totalDiamond, diamond);
                }
                targetUserInfo.setAssetDiamond(totalDiamond);
                tvAssetDiamond.setText(totalDiamond);
            }
        }
    }

    /**
     * Only a successful payment result reloads the own page; other actions on the same event are
     * ignored.
     */
    @Subscribe
    public void onEvent(RechargeEvent rechargeEvent) {

        if (isSelf && "ACTION_PAY_RESULT_BROADCAST_SUCCESS".equals(rechargeEvent.getAction())) {
            refreshData();
        }
    }

    /**
     * Applies only when another user's page is open and the event names that same user, so the
     * page reloads to show the changed relation.
     */
    @Subscribe
    public void onEvent(CancelTalkRelationEvent cancelTalkRelationEvent) {
        if (!isSelf) {
            if (cancelTalkRelationEvent.getUserId().equals(targetId)) {
                refreshData();
            }

        }
    }

    @Subscribe
    public void onEvent(TalkRelationAttentionEvent talkRelationAttentionEvent) {
        if (!isSelf) {
            if (talkRelationAttentionEvent.getUserId().equals(targetId)) {
                refreshData();
            }
        }
    }

    @Subscribe
    public void onEvent(RemovePhotoEvent removePhotoEvent) {
        if (isSelf) {
            refreshData();
        }

    }


    /**
     * Reloads the profile and, through onLoadUserInfoBack, the posts. With a null targetId the
     * logged-in user's id is used.
     */
    public void refreshData() {
        if (targetId == null) {
            targetId = MyApplication.getInstance().getUserData().getUserId();
        }
        // A target different from the last loaded one gets a new header and an empty list. On the
        // very first call lastUserId is still null, so equals is false and the header is rebuilt
        // even though nothing was loaded yet.
        if (!targetId.equals(lastUserId)) {
            dynamicAdapter.removeAllHeaderView();
            initHeaderView();
            // Empties the list so that posts of the previous user are not shown while the new
            // profile loads.
            dynamicAdapter.setNewData(null);
        }
        mPresenter.loadUserInfo(targetId, refreshLayout);
    }

    /**
     * Refreshes only the own page. A null presenter means the view layer is not set up, and the
     * hosting activity is closed instead.
     */
    public void refreshDiamond() {
        if (mPresenter == null) {
            mActivity.finish();
            return;
        }
        // Requests the detail only when the logged-in user is the one shown. The result matches
        // the signature of userDetailSuccess, which updates the diamond balance and the voice row
        // of the own page.
        if (MyApplication.getInstance().getAllUserData().getUserInfo().getUserId().equals(targetId)) {
            mPresenter.getUserDetail(targetId);
        }
    }

    /**
     * Shared click dispatcher for the header views, which register through
     * setOnClickListener(this), and for the publish button bound by ButterKnife. The chat, greet
     * and follow views are registered only in some branches of onLoadUserInfoBack, so their cases
     * run only when those branches wired them.
     */
    @OnClick(R.id.tv_publish_dynamic)
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_shop:
                startActivity(new Intent(mActivity, FrameActivity.class));
                break;
            case R.id.layout_user_vip:
                if (isSelf) {
                    WebviewActivity.enterWebViewActivity(mActivity, Constants.USER_VIP, true);
                }
                break;
            case R.id.layout_user_charm:
                if (isSelf) {
                    WebviewActivity.enterWebViewActivity(mActivity, Constants.USER_CHARM, true);
                }
                break;
            case R.id.iv_vip:
                startActivity(new Intent(mActivity, VipDetailActivity.class));
                break;
            case R.id.iv_task:
                startActivity(new Intent(mActivity, TaskDailyActivity.class));
                break;
            case R.id.layout_asset:
                // The logged-in user's sex value decides which asset screen opens: 1 opens the
                // account screen and any other value opens the asset record.
                if (MyApplication.getInstance().getUserData().getSex() == 1) {
                    startActivity(new Intent(getActivity(), MyAccountActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), AssetRecordActivity.class));
                }
                break;
            // On the own page a missing introduction, stored as the text null, opens the recorder
            // with 120. Otherwise the tap toggles playback of the introduction for both own and
            // other pages.
            case R.id.ll_voice:
                if (isSelf) {
                    if ("null".equals(targetUserInfo.getVoiceIntroduce())) {
                        VoiceRecordActivity.enterVoiceRecordActivity(this, 120);
                    } else {
                        // Stops only when the same clip is already playing. Any other state, such
                        // as paused, finished or a different URL, restarts playback from the
                        // introduction URL.
                        if (mediaPlayer != null && targetUserInfo.getVoiceIntroduce().equals(voiceUrl) && mediaPlayer.isPlaying()) {
                            stopPlaying();
                        } else {
                            voiceUrl = targetUserInfo.getVoiceIntroduce();
                            playVoice(targetUserInfo.getVoiceIntroduce(), 0, ivVoicePlay);
                        }
                    }
                } else {
                    if (mediaPlayer != null && targetUserInfo.getVoiceIntroduce().equals(voiceUrl) && mediaPlayer.isPlaying()) {
                        stopPlaying();
                    } else {
                        voiceUrl = targetUserInfo.getVoiceIntroduce();
                        playVoice(targetUserInfo.getVoiceIntroduce(), 0, ivVoicePlay);
                    }
                }
                break;
            case R.id.iv_voice_update:
                VoiceRecordActivity.enterVoiceRecordActivity(this, 120);
                break;
            case R.id.tv_attention_user:
                // Sends the follow request only while no talk relation exists. onAttentionSuccess
                // then sets the flag and hides the button.
                if (targetUserInfo.getIsTalkRelation() != 1) {
                    mPresenter.talkRelation(targetUserInfo.getUserId());
                }
                break;
            case R.id.layout_chat:
                // Opening a chat needs a loaded profile. Targets that isAteenService accepts skip
                // the certification and daily-quota checks below.
                if (targetUserData == null) {
                    return;
                }

                UserData allUserData = MyApplication.getInstance().getAllUserData();
                if (!CommonUtil.isAteenService(targetId)) {
                    // A logged-in user with sex value 2 who has not passed community certification
                    // cannot start chats.
                    if (MyApplication.getInstance().getUserData().getSex() == 2 && MyApplication.getInstance().getUserData().getIsCommunityCertification() == 0) {
                        showToast("真人认证通过后，解锁全部功能");
                        return;
                    }
                    // Remaining greetings for today are the allowance for the user's charm level
                    // minus today's count. With an allowance of 10 and 10 greetings already used,
                    // 0 remain and a new contact is refused. Users who are already related, or
                    // were already greeted today, can still be messaged.
                    int todayCanAccost = CommonUtil.accostTotal(allUserData.getUserInfo().getCharmLevel()) - allUserData.getTodayAccostCount();
                    if (targetUserInfo.getIsTalkRelation() != 1 && targetUserData.getTodayHasAccosted() != 1 && todayCanAccost < 1) {
                        PartyMemberAlreadyInOtherPartyDialog.newInstance("今日搭讪机会已经用完，\n每日6点后恢复").show(getChildFragmentManager());
                        return;
                    }
                }
                // Saves a contact built from the profile when none exists under this user id, so
                // the conversation opens with a local contact record in place.
                MemberData memberData = DemoHelper.getInstance().getContactList().get(targetUserInfo.getUserId());
                if (memberData == null) {
                    MemberData memberData1 = new MemberData(targetUserInfo.getUserId(), targetUserInfo.getNickname(),
                            targetUserInfo.getAvatar(), targetUserInfo.getSex(),  targetUserInfo.getCharmValue(),targetUserInfo.getVip());
                    memberData1.setMoreParams(memberData1,targetUserInfo);
                    DemoHelper.getInstance().saveContact(memberData1);
                }

                ChatActivity.enterChatActivity(mActivity, "htho.user." + targetUserInfo.getUserId());
                break;
            case R.id.layout_like:
                //打招呼
                List<GiftTemplateData> accostGiftDataList = MyApplication.getInstance().getAccostGiftDataList();
                // Picks a random greeting gift from the cached templates. When the cache is null
                // or empty, this tap only asks the presenter for the templates and sends nothing.
                GiftTemplateData giftTemplateData = accostGiftDataList == null || accostGiftDataList.isEmpty()
                        ? null : accostGiftDataList.get(new Random().nextInt(accostGiftDataList.size()));
                if (giftTemplateData != null) {
                    mPresenter.accostGift(targetUserInfo.getUserId(), giftTemplateData);
                } else {
                    mPresenter.getAccostGiftTemplates();
                }
                break;
            // The gift book opens with "1" here and with "0" for the send-gift entry below; these
            // two strings are the only difference between the two cases.
            case R.id.layout_get_gift:
                GiftBookActivity.enterGiftBookActivity(mActivity, "1");
                break;
            case R.id.layout_send_gift:
                GiftBookActivity.enterGiftBookActivity(mActivity, "0");
                break;
            // Offers to change the page background. Its first option starts routeToSelectImage,
            // which leads to the picker and then to the upload in onActivityResult.
            case R.id.layout_info_container:
                UpdateHomeCoverFragment updateHomeCoverFragment = UpdateHomeCoverFragment.newInstance("更换背景图");
                updateHomeCoverFragment.setUserMoreListener(new UpdateHomeCoverFragment.IUserMoreListener() {
                    @Override
                    public void onFirstClick() {
                        routeToSelectImage();
                    }

                });
                updateHomeCoverFragment.show(getChildFragmentManager(), "UpdateHomeCoverFragment");
                break;
            case R.id.tv_publish_dynamic:
                // Publishing returns through onActivityResult, where RESULT_OK reloads the page so
                // the new post appears.
                startActivityForResult(new Intent(getActivity(), PublishDynamicActivity.class), PublishDynamicActivity.REQUEST_CODE_PUBLISH_DYNAMIC);
                break;
            case R.id.tv_recharge:
                // Sex value 1 opens the recharge screen. Other users need a certification with a
                // non-empty card number before the withdrawal page opens; without one, a dialog
                // leads to the certification screen.
                if (targetUserInfo.getSex() == 1) {
                    startActivity(new Intent(mActivity, BoyAssetActivity.class));
                } else {
                    CertificationData certification = MyApplication.getInstance().getAllUserData().getCertification();
                    if (certification == null || certification.getCardNo() == null || certification.getCardNo().length() <= 0) {
                        CommonDialogFragment commonDialogFragment = CommonDialogFragment.newInstance("需要您进行实名认证后，才能使用提现功能", "确定", R.drawable.pink_button_gradient_shape_bg);
                        commonDialogFragment.show(getChildFragmentManager(), "CommonDialogFragment");
                        commonDialogFragment.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                            @Override
                            public void onConfirm() {
                                startActivity(new Intent(getActivity(), CertificationCardActivity.class));
                            }
                        });

                    } else {
                        //跳转到提现页面
                        UserInfo userData = MyApplication.getInstance().getUserData();
                        // The withdrawal page gets the logged-in user's id and token as query
                        // parameters.
                        String url = Constants.USER_WITHDRAW_URL + "?user_id=" + userData.getUserId() + "&token=" + userData.getToken();
                        WebviewActivity.enterWebViewActivity(mActivity, url);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Central handler for a loaded profile. It records who was loaded, rebuilds the title bar,
     * picks which voice, chat, follow and greet controls to show from the self flag and both
     * users' sex values, fills the header, and finally starts the post list load.
     */
    @Override
    public void onLoadUserInfoBack(UserData userData, boolean self) {
        // The presenter's self flag overrides any value given through setSelf.
        isSelf = self;
        // refreshData compares this id with targetId to decide whether the next load needs a new
        // header.
        lastUserId = userData.getUserInfo().getUserId();

        // Pull-to-refresh is turned off in both branches once a profile is shown.
        if (self) {
            refreshLayout.setEnabled(false);
            // The loaded profile replaces the cached app user, so the current login token is
            // copied into it first and is not lost.
            String token = MyApplication.getInstance().getUserData().getToken();
            userData.getUserInfo().setToken(token);
            MyApplication.getInstance().setUserData(userData);
        } else {
            refreshLayout.setEnabled(false);
        }
        UserInfo userInfo = userData.getUserInfo();
        targetUserData = userData;
        targetUserInfo = userInfo;

        //初始化顶部title
        initTitleLayout(self);

        // flag is 1 only for sex value 1, so sex 2 and any unset value both give 0.
        int sex = userInfo.getSex();
        //男用户标示位 1
        int flag = 1 == sex ? 1 : 0;
        // Own page: the voice row appears only when an introduction exists, and the interaction
        // bar and self container are hidden.
        if (self) {//自己的详情页面
            //声音介绍
            if ("null".equals(userInfo.getVoiceIntroduce())) {
                // The introduction URL carries its length in a duration query parameter, so a URL
                // ending in ?duration=15 is shown as 15''. Without that parameter the text becomes
                // null''.
                ll_voice.setVisibility(View.GONE);
            } else {
                ll_voice.setVisibility(View.VISIBLE);
                ll_voice.setOnClickListener(this);
                layoutHasVoice.setVisibility(View.VISIBLE);
                tvNoVoice.setVisibility(View.GONE);
                Uri parse = Uri.parse(userInfo.getVoiceIntroduce());
                String duration = parse.getQueryParameter("duration");
                tv_voice_time.setText(String.format("%s''", duration));
            }
            tvTitleNickName.setText(userInfo.getNickname());
            llInteract.setVisibility(View.GONE);
            layoutSelfContainer.setVisibility(View.GONE);

            ivOnlineIcon.setVisibility(View.GONE);
        } else {//别一个用户的资料
            // The re-record icon belongs only on the own page.
            ivVoiceUpdate.setVisibility(View.GONE);
            // For other users three cases apply. A target with flag 0 seen by a viewer of sex 1
            // gets voice, chat, follow and greet. A target with flag 1 seen by a viewer of sex 2
            // gets voice and chat only. Every other pairing hides the interaction bar and the
            // voice row.
            if (!CommonUtil.isAteenService(targetId)) {
                //男和女
                if (flag == 0 && MyApplication.getInstance().getUserData().getSex() == 1) {//别人是女人，自己是男人
                    //声音介绍
                    if ("null".equals(userInfo.getVoiceIntroduce())) {
                        ll_voice.setVisibility(View.GONE);
                    } else {
                        ll_voice.setVisibility(View.VISIBLE);
                        ll_voice.setOnClickListener(this);
                        layoutHasVoice.setVisibility(View.VISIBLE);
                        tvNoVoice.setVisibility(View.GONE);
                        Uri parse = Uri.parse(userInfo.getVoiceIntroduce());
                        String duration = parse.getQueryParameter("duration");
                        tv_voice_time.setText(String.format("%s''", duration));
                    }
                    llInteract.setVisibility(View.VISIBLE);
                    layoutChat.setVisibility(View.VISIBLE);
                    layoutChat.setOnClickListener(this);
                    //关注
                    if (userInfo.getIsTalkRelation() == 1) {
                        tvAttentionUser.setVisibility(View.GONE);
                    } else {
                        tvAttentionUser.setVisibility(View.VISIBLE);
                        tvAttentionUser.setOnClickListener(this);
                    }
                    //打招呼
                    layoutLike.setVisibility(View.VISIBLE);
                    layoutLike.setOnClickListener(this);
                    // The online badge is shown only in this pairing and only while the target
                    // reports online as 1.
                    ivOnlineIcon.setVisibility(userInfo.getIsOnLine() == 1 ? View.VISIBLE : View.GONE);
                } else if (flag != 0 && MyApplication.getInstance().getUserData().getSex() == 2) {//别人是男人，自己是女人
                    llInteract.setVisibility(View.VISIBLE);
                    layoutChat.setVisibility(View.VISIBLE);
                    tvAttentionUser.setVisibility(View.GONE);
                    layoutChat.setOnClickListener(this);
                    layoutLike.setVisibility(View.GONE);
                    //声音介绍
                    if ("null".equals(userInfo.getVoiceIntroduce())) {
                        ll_voice.setVisibility(View.GONE);
                    } else {
                        ll_voice.setVisibility(View.VISIBLE);
                        ll_voice.setOnClickListener(this);
                        layoutHasVoice.setVisibility(View.VISIBLE);
                        tvNoVoice.setVisibility(View.GONE);
                        Uri parse = Uri.parse(userInfo.getVoiceIntroduce());
                        String duration = parse.getQueryParameter("duration");
                        tv_voice_time.setText(String.format("%s''", duration));
                    }
                    ivOnlineIcon.setVisibility(View.GONE);
                } else {
                    // Covers same-sex pairs and users whose sex value is neither 1 nor 2.
                    llInteract.setVisibility(View.GONE);
                    ll_voice.setVisibility(View.GONE);
                    ivOnlineIcon.setVisibility(View.GONE);
                }
                layoutSelfContainer.setVisibility(View.GONE);
            } else {//小秘
                // Among the exempt targets, the account with id 3 gets no interaction bar. The
                // other exempt ids get chat without greeting.
                if (!userInfo.getUserId().equals("3")) {
                    llInteract.setVisibility(View.VISIBLE);
                    layoutChat.setVisibility(View.VISIBLE);

                    layoutChat.setOnClickListener(this);
                    layoutLike.setVisibility(View.GONE);
                } else {
                    llInteract.setVisibility(View.GONE);
                }
                ll_voice.setVisibility(View.GONE);
                ivOnlineIcon.setVisibility(View.GONE);

            }

            // Title text priority: a status of 2 shows the deregistered text, then a remark that
            // is not the text null, then the nickname. The header name uses the same order below.
            if (userInfo.getStatus() == 2) {
                tvTitleNickName.setText("用户已注销");
            } else if (!"null".equals(userInfo.getRemark())) {
                tvTitleNickName.setText(userInfo.getRemark());
            } else {
                tvTitleNickName.setText(userInfo.getNickname());
            }
            layoutSelfContainer.setVisibility(View.GONE);


        }
        if (userInfo.getStatus() == 2) {
            tvNickName.setText("用户已注销");
            tvNickName.setTextColor(Color.parseColor("#888888"));
        } else if (!"null".equals(userInfo.getRemark())) {
            tvNickName.setText(userInfo.getRemark());
        } else {
            tvNickName.setText(userInfo.getNickname());
        }
        // A location stored as the text null is shown as a private placeholder.
        tvUserCity.setText(!userInfo.getIpAddress().equals("null") ? userInfo.getIpAddress() : "保密");

        // The dark cover is shown only over a custom background, so the header text stays readable
        // on it.
        if (!"null".equals(userInfo.getBackground())) {
            GlideUtils.showImage(ivAvatarContainer, userInfo.getBackground());
            layoutBlackCover.setVisibility(View.VISIBLE);
        } else {
            layoutBlackCover.setVisibility(View.GONE);
        }
        // Draws the VIP frame for this profile. The name color is then chosen by the super-VIP
        // flag, overriding the grey set for deregistered users.
        CommonUtil.setVipResource(ivFrame, userInfo);
        if (userInfo.isSuperVip()) {
            ivVipDetail.setVisibility(View.VISIBLE);
            tvNickName.setTextColor(getResources().getColor(R.color.vip_detail_text_color));
        } else {
            ivVipDetail.setVisibility(View.GONE);
            tvNickName.setTextColor(Color.parseColor("#FFFFFF"));
        }


        // Tapping the avatar passes the avatar URL to the video screen under videoUrl.
        GlideUtils.showImage(ivAvatar, userInfo.getAvatar(), R.mipmap.pic_placeholder);
        ivAvatar.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), VideoActivity.class);
            intent.putExtra("videoUrl", userInfo.getAvatar());
            startActivity(intent);
        });

        // Sex value 2 shows the charm badge. Any other value shows the VIP and rich-level badges.
        if (userInfo.getSex() == 2) {
            layoutUserVip.setVisibility(View.GONE);
            layoutUserCharm.setBackgroundResource(CommonUtil.getCharmListResource(layoutUserCharm, userInfo.getCharmValue()));
        } else {
            layoutUserCharm.setVisibility(View.GONE);
            layoutUserVip.setBackgroundResource(CommonUtil.getRichListResource(layoutUserVip, userInfo.getRichLevel()));
            ivUserRichLevel.setImageResource(CommonUtil.getVipListResource(ivUserRichLevel, userInfo.getVip()));
        }

        // Re-registers the scroll fade and scrolls back to the top. This matters because
        // initTitleLayout has just reset mDistanceY to 0.
        initRecycleViewScrollListener();
        //已建立聊天关系或已在联系人中时，更新本地联系人信息
        if (userInfo.getIsTalkRelation() == 1||DemoHelper.getInstance().getContactList().get(targetId)!=null) {
            // Refreshes the local contact when a talk relation exists or the user is already a
            // contact. The remark, when set, becomes the contact name.
            String remark=!"null".equals(userInfo.getRemark())?userInfo.getRemark():userInfo.getNickname();
            MemberData memberData = new MemberData(userInfo.getUserId(), remark,
                    userInfo.getAvatar(), userInfo.getSex(),  userInfo.getCharmValue(),userInfo.getVip());
            memberData.setMoreParams(memberData,userInfo);
            DemoHelper.getInstance().saveContact(memberData);
        }
        // The copy handler in initHeaderView removes this label prefix again.
        tvUserUnionCode.setText(String.format("账号：%s", userInfo.getUniqueCode()));
        String channelName = CommonUtil.getChannelName();
        // On the oppo channel, while isCheckVersion is true, the three tag rows are hidden
        // whatever the profile holds.
        if ("oppo".equals(channelName) && CommonUtil.isCheckVersion(mActivity)) {
            tvUserBdsm.setVisibility(View.GONE);
            tvMyLabel.setVisibility(View.GONE);
            tvLikeLabel.setVisibility(View.GONE);
        } else {

            // The tag field holds JSON that Gson maps onto TagBean. A null or text-null field
            // hides all three rows.
            String tag = userInfo.getTag();
            if (tag == null || tag.equals("null")) {
                tvUserBdsm.setVisibility(View.GONE);
                tvMyLabel.setVisibility(View.GONE);
                tvLikeLabel.setVisibility(View.GONE);
            } else {
                //解析数据
                Gson gson = new Gson();
                TagBean bean = gson.fromJson(tag, TagBean.class);
                if (bean.getBdsmTag() == null || bean.getBdsmTag().equals("null")) {
                    tvUserBdsm.setVisibility(View.GONE);
                } else {
                    tvUserBdsm.setVisibility(View.VISIBLE);
                    tvUserBdsm.setText(bean.getBdsmTag());
                }
                String myTag = "";
                String likeTag = "";
                if (bean.getMyTag() == null || bean.getMyTag().equals("null")) {
                    myTag = "";
                } else {
                    // List separators are turned into middle dots, so a tag text of A、B is
                    // displayed as A · B. The text-null marker becomes an empty string, which
                    // hides the row.
                    myTag = bean.getMyTag().replace("、", " · ");
                }
                if (bean.getLikeTag() == null || bean.getLikeTag().equals("null")) {
                    likeTag = "";
                } else {
                    likeTag = bean.getLikeTag().replace("、", " · ");
                }
                if (myTag.length() == 0) {
                    tvMyLabel.setVisibility(View.GONE);
                } else {
                    tvMyLabel.setVisibility(View.VISIBLE);
                    tvMyLabel.setText(CommonUtil.htmlToCharSequence(String.format("<font color=\"#888888\">我    是：</font>%s", myTag)));
                }
                if (likeTag.length() == 0) {
                    tvLikeLabel.setVisibility(View.GONE);
                } else {
                    tvLikeLabel.setVisibility(View.VISIBLE);
                    tvLikeLabel.setText(CommonUtil.htmlToCharSequence(String.format("<font color=\"#888888\">我爱玩：</font>%s", likeTag)));
                }

            }


        }
        // The position argument is 72 while isCheckVersion is true and null otherwise;
        // onLoadMoreRequested uses the same rule for later pages.
        String position = null;
        if (CommonUtil.isCheckVersion(mActivity)) {
            position = "72";
        }
        // The post list is requested only after the profile is bound, so list rows always follow a
        // filled header.
        mPresenter.loadDynamicList(position);
    }

    /**
     * Shows a placeholder when the value is empty or the text null.
     */
    private void setText(TextView textView, String value) {
        if (TextUtils.isEmpty(value) || value.equals("null")) {
            value = "签名还在路上";
        }
        textView.setText(value);
    }

    /**
     * Appends the unit only to real values, so 170 with unit cm shows 170cm, while an empty or
     * text-null value shows the not-filled placeholder without a unit.
     */
    private void setTextNoData(TextView textView, String value, String unit) {
        if (TextUtils.isEmpty(value) || value.equals("null")) {
            value = "未填写";
        } else {
            value += unit;
        }
        textView.setText(value);
    }

    /**
     * Fades the toolbar background and the title name in as the list scrolls up, based on the
     * total scroll distance in mDistanceY.
     */
    private void initRecycleViewScrollListener() {
        // Called on every load: the last load's listener is dropped first, so only one adds each dy.
        rvDynamic.clearOnScrollListeners();
        rvDynamic.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mDistanceY += dy;
                // Background alpha grows linearly up to 177 over dimen_144 pixels, and title alpha
                // grows up to 255 over the same range. With dimen_144 at 432 px and 216 px
                // scrolled, scale is 0.5, so the background alpha is 88 and the title alpha is
                // 127.
                int toolbarHeight = getResources().getDimensionPixelOffset(R.dimen.dimen_144);
                if (mDistanceY <= toolbarHeight) {
                    float scale = (float) mDistanceY / toolbarHeight;
                    float alpha = 177 * scale;
                    toolbar.setBackgroundColor(Color.argb((int) alpha, Color.red(toolBgColor), Color.green(toolBgColor), Color.blue(toolBgColor)));
                    tvTitleNickName.setTextColor(Color.argb((int) (255 * scale), Color.red(titleNickNameColor), Color.green(titleNickNameColor), Color.blue(titleNickNameColor)));
                } else {
                    // Past the threshold the background stays at alpha 177 and the title keeps the
                    // last color set inside the range.
                    toolbar.setBackgroundColor(Color.argb(177, Color.red(toolBgColor), Color.green(toolBgColor), Color.blue(toolBgColor)));
                }
            }
        });
        // Resets the scroll position and both colors to fully transparent, in step with mDistanceY
        // being 0 after the title rebuild.
        if (rvDynamic != null) {
            rvDynamic.scrollToPosition(0);
            toolbar.setBackgroundColor(Color.argb(0, Color.red(toolBgColor), Color.green(toolBgColor), Color.blue(toolBgColor)));
            tvTitleNickName.setTextColor(Color.argb(0, Color.red(titleNickNameColor), Color.green(titleNickNameColor), Color.blue(titleNickNameColor)));
        }
    }

    /**
     * isRefresh tells whether the page replaces the list or extends it.
     */
    @Override
    public void onDynamicListBack(List<DynamicData> dynamicList, boolean isRefresh) {
        // An empty first page still replaces the list, which makes the empty view appear. In
        // either case loadMoreEnd stops further paging requests.
        if (dynamicList.isEmpty()) {
            if (isRefresh) {
                dynamicAdapter.setNewData(dynamicList);
            }
            dynamicAdapter.loadMoreEnd();
        } else {
            if (isRefresh) {
                dynamicAdapter.setNewData(dynamicList);
            } else {
                dynamicAdapter.addData(dynamicList);
            }
            dynamicAdapter.loadMoreComplete();
        }
    }

    /**
     * Marks the footer as failed so the user can retry, and restores the empty view when no rows
     * are loaded.
     */
    @Override
    public void onDynamicListFailed() {
        dynamicAdapter.loadMoreFail();
        if (dynamicAdapter.getData().isEmpty()) {
            dynamicAdapter.setEmptyView(R.layout.item_my_dynamic_list_empty_view, rvDynamic);
        }

    }

    /**
     * Removes the row by adapter position; the post id is not checked against the row.
     */
    @Override
    public void onDeleteDynamicSuccess(String dynamicId, int position) {
        dynamicAdapter.remove(position);

    }

    /**
     * After a friend is deleted, the cached flags are cleared, the conversation is deleted, other
     * screens are told through FriendEvent and HomeListMemberEvent with 0, and the target gets a
     * removal command message.
     */
    @Override
    public void onDeleteFriendSuccess() {
        showToast("删除好友成功");
        targetUserInfo.setIsFriend(0);
        targetUserInfo.setIsApply(0);
        targetUserInfo.setIsInvite(0);

        //删除会话
        try {
            // Exceptions from the chat SDK are only printed, so the events and the command message
            // below are still sent.
            EMClient.getInstance().chatManager().deleteConversation("htho.user." + targetUserInfo.getUserId(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().post(new FriendEvent());
        EventBus.getDefault().post(new HomeListMemberEvent(targetUserInfo.getUserId(), 0));
        MessageUtil.sendRemoveFriendCmdMessage("htho.user." + targetUserInfo.getUserId());
        // When the page was opened with chatType 1, closing it with RESULT_OK hands the deletion
        // result back to the screen that opened it.
        if (chatType == 1) {
            mActivity.setResult(Activity.RESULT_OK);
            mActivity.finish();
        }

    }

    @Override
    public void onTokenExpired() {
        CommonUtil.clearLoginStatus(mActivity, "登录信息已过期，请重新登录");
    }

    /**
     * Setting the relation flag here also lets the chat quota check in onClick treat this user as
     * related.
     */
    @Override
    public void onAttentionSuccess() {
        targetUserInfo.setIsTalkRelation(1);
        tvAttentionUser.setVisibility(View.GONE);
    }

    @Override
    public void onLoadUserInfoFailed() {

    }

    @Override
    public void onUserRemarkSuccess(String remark) {
        remark.contains("null");
    }

    /**
     * Marks the post at targetPosition as rewarded and adds one to its reward count. A null item
     * ends the method without changes.
     */
    @Override
    public void onRewardSuccess() {
        DynamicData targetDynamic = dynamicAdapter.getItem(targetPosition);
        if (targetDynamic == null) {
            return;
        }
        targetDynamic.setIsReward(1);
        targetDynamic.setRewardCount(targetDynamic.getRewardCount() + 1);
        dynamicAdapter.setData(targetPosition, targetDynamic);
    }

    /**
     * Updates only the own page's diamond text, and only once the header is bound.
     */
    @Override
    public void setUserBasicInfo(UserInfo userInfo) {
        if (isSelf && tvAssetDiamond != null) {
            tvAssetDiamond.setText(userInfo.getAssetDiamond());
        }
    }

    /**
     * Refreshes the own page's avatar, name, diamonds and voice row without rebuilding the header,
     * then stores the data as the app user with the current token kept, as onLoadUserInfoBack
     * does.
     */
    @Override
    public void userDetailSuccess(UserData userData) {
        if (isSelf) {
            if (tvAssetDiamond != null) {//自己的详情页面
                UserInfo userInfo = userData.getUserInfo();
                GlideUtils.showImage(ivAvatar, userInfo.getAvatar(), R.mipmap.pic_placeholder);
                if (!"null".equals(userInfo.getRemark())) {
                    tvNickName.setText(userInfo.getRemark());
                } else {
                    tvNickName.setText(userInfo.getNickname());
                }
                tvAssetDiamond.setText(userInfo.getAssetDiamond());

                // Unlike onLoadUserInfoBack, this keeps the voice row visible with no introduction
                // and switches to the no-voice text, so the user can tap to record one.
                ll_voice.setVisibility(View.VISIBLE);
                ll_voice.setOnClickListener(this);
                //声音介绍
                if ("null".equals(userInfo.getVoiceIntroduce())) {
                    layoutHasVoice.setVisibility(View.GONE);
                    tvNoVoice.setVisibility(View.VISIBLE);
                    ivVoiceUpdate.setVisibility(View.GONE);
                } else {
                    layoutHasVoice.setVisibility(View.VISIBLE);
                    tvNoVoice.setVisibility(View.GONE);
                    Uri parse = Uri.parse(userInfo.getVoiceIntroduce());
                    String duration = parse.getQueryParameter("duration");
                    tv_voice_time.setText(String.format("%s''", duration));
                    ivVoiceUpdate.setVisibility(View.VISIBLE);
                    ivVoiceUpdate.setOnClickListener(this);
                }
                String token = MyApplication.getInstance().getUserData().getToken();
                userData.getUserInfo().setToken(token);
                MyApplication.getInstance().setUserData(userData);
            }
        }
    }

    /**
     * The value passed in is handed straight to the image loader as the background source.
     */
    @Override
    public void onUpdateHomeCoverSuccess(String key) {
        GlideUtils.showImage(ivAvatarContainer, key);
        layoutBlackCover.setVisibility(View.VISIBLE);
    }

    /**
     * The toast follows the flag as it was before the change, then the flag flips. A flag of 1
     * shows the unblock message and becomes 0.
     */
    @Override
    public void onBlackSuccess() {
        if (targetUserInfo.getIsTargetInMyBlacklist() == 1) {
            showToast("取消拉黑成功");
        } else {
            showToast("拉黑成功");
        }
        targetUserInfo.setIsTargetInMyBlacklist(targetUserInfo.getIsTargetInMyBlacklist() == 1 ? 0 : 1);
    }

    @Override
    public void onVoiceOverSuccess() {

    }

    /**
     * Toggles the like on the post at targetPosition locally. A post with 5 likes and isLike 0
     * becomes 6 likes with isLike 1; the reverse subtracts one.
     */
    @Override
    public void onPraiseSuccess() {
        DynamicData targetDynamic = dynamicAdapter.getItem(targetPosition);
        if (targetDynamic == null) {
            return;
        }
        int totalCount;
        if (targetDynamic.getIsLike() == 1) {
            totalCount = targetDynamic.getLikeCount() - 1;
            targetDynamic.setIsLike(0);
        } else {
            totalCount = targetDynamic.getLikeCount() + 1;
            targetDynamic.setIsLike(1);
        }
        targetDynamic.setLikeCount(totalCount);
        dynamicAdapter.setData(targetPosition, targetDynamic);
    }

    /**
     * Plays the gift animation. If the target is not yet a contact, a talk relation is requested
     * and a contact is saved from the cached profile.
     */
    @Override
    public void onAccostGiftSuccess(GiftTemplateData giftTemplateData) {
        PAGAnimationActivity.start(mActivity, giftTemplateData.getLogo(), giftTemplateData.getCartoonUrl());
        MemberData memberData = DemoHelper.getInstance().getContactList().get(targetUserInfo.getUserId());
        if (memberData == null) {
            mPresenter.talkRelation(targetUserInfo.getUserId());
            MemberData memberData1 = new MemberData(targetUserInfo.getUserId(), targetUserInfo.getNickname(),
                    targetUserInfo.getAvatar(), targetUserInfo.getSex(),  targetUserInfo.getCharmValue(),targetUserInfo.getVip());
            memberData1.setMoreParams(memberData1,targetUserInfo);
            DemoHelper.getInstance().saveContact(memberData1);
        }
    }

    /**
     * Three results are handled: a published post reloads the page, a picked image is uploaded as
     * the background, and request code 100 syncs or removes the post row given in the result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PublishDynamicActivity.REQUEST_CODE_PUBLISH_DYNAMIC) {
            if (resultCode == Activity.RESULT_OK) {
                //更新首页的最新状态
                refreshData();
            }
        } else if (requestCode == REQUEST_SELECT_IMAGES_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    return;
                }
                // The picker is limited to one image, so only the first entry is uploaded.
                List<MediaFile> images = data.getParcelableArrayListExtra("selectMedias");
                if (images != null && images.size() > 0) {
                    //上传首页背景图
                    MediaFile targetMedia = images.get(0);
                    showProgress("处理中，请稍后");
                    // Upload results are posted through runOnUiThread, so the presenter call and
                    // the toast run on the main thread whichever thread the helper reports on.
                    UpyunUtil.getInstance().setUploadSuccessfulListener(new UpyunUtil.UploadSuccessful() {
                        @Override
                        public void onUploadSuccessful(String result) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mPresenter.updateHomeCover(result);
                                }
                            });

                        }

                        @Override
                        public void onUploadFail(String key) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast("网络出现异常，请重试～");
                                }
                            });

                        }
                    });
                    // On success, the result string goes to updateHomeCover, whose success handler
                    // shows the new background.
                    UpyunUtil.getInstance().formUpload("home", targetMedia.getPath(), false);
                }

            }
        } else if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            if (dynamicAdapter == null) {
                return;
            }
            // Type 0 removes the row. Any other type syncs the like state; targetPosition falls
            // back to 0 when the extra is missing.
            int type = data.getIntExtra("type", 0);
            int targetPosition = data.getIntExtra("targetPosition", 0);
            if (type == 0) {
                dynamicAdapter.remove(targetPosition);
            } else {
                int isLike = data.getIntExtra("isLike", 0);
                DynamicData targetDynamic = dynamicAdapter.getItem(targetPosition);
                if (targetDynamic == null) {
                    return;
                }
                // The count changes only when the returned state differs, so a result that matches
                // the row does not count twice. A row with 3 likes and isLike 0 that comes back
                // liked becomes 4.
                if (targetDynamic.getIsLike() != isLike) {
                    int totalCount;
                    if (isLike == 1) {
                        totalCount = targetDynamic.getLikeCount() + 1;
                        targetDynamic.setIsLike(1);
                    } else {
                        totalCount = targetDynamic.getLikeCount() - 1;
                        targetDynamic.setIsLike(0);
                    }
                    targetDynamic.setLikeCount(totalCount);
                    dynamicAdapter.setData(targetPosition, targetDynamic);
                }
            }
        }
    }

    /**
     * Asks for the next page with the same position rule as the first load. Nothing happens if the
     * presenter is not set.
     */
    @Override
    public void onLoadMoreRequested() {
        if (mPresenter == null) {
            return;
        }
        String position = null;
        if (CommonUtil.isCheckVersion(mActivity)) {
            position = "72";
        }
        mPresenter.loadDynamicList(position);
    }

    /**
     * The post is taken from the adapter's data list by the reported position. Each child view id
     * selects voice playback, gift or like.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        DynamicData targetDynamic = dynamicAdapter.getData().get(position);
        if (targetDynamic == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.layout_voice:
                // For voice posts the photo field holds the audio URL; the text null means there
                // is nothing to play.
                if ("null".equals(targetDynamic.getPhoto())) {
                    return;
                }
                LottieAnimationView voiceAnimation = view.findViewById(R.id.iv_voice);
                ImageView ivVoicePlay = view.findViewById(R.id.iv_voice_control);
                if (mediaPlayer != null && targetDynamic.getPhoto().equals(voiceUrl) && mediaPlayer.isPlaying()) {
                    stopPlaying();
                } else {
                    voiceUrl = targetDynamic.getPhoto();
                    playVoice(targetDynamic.getPhoto(), 1, ivVoicePlay);
                }
                break;
            case R.id.tv_gift:
                // Gifts to one's own post are refused, and so are gifts from a user with sex value
                // 2 who is not certified.
                if (MyApplication.getInstance().getUserData().getUserId().equals(targetDynamic.getUserId())) {
                    showToast("不能对自己送礼");
                    return;
                }
                if (MyApplication.getInstance().getUserData().getSex() == 2 && MyApplication.getInstance().getUserData().getIsCommunityCertification() == 0) {
                    showToast("资料审核中，通过后解锁全部功能");
                    return;
                }
                // Stored before the dialog opens because the success callback writes the updated
                // post back at this index.
                targetPosition = position;
                String userId = targetDynamic.getUserId();
                String dynamicId = targetDynamic.getDynamicId();
                // Compares the post author's sex with the viewer's. The gift dialog and the notice
                // message both receive this flag.
                boolean isSameSex = targetDynamic.getUserBox().getSex() == MyApplication.getInstance().getUserData().getSex();
                GiftCollectionDialogFragment giftDialogFragment;
                // When a profile is loaded, its talk relation flag is passed to the dialog as
                // well.
                if (targetUserInfo != null) {
                    giftDialogFragment = GiftCollectionDialogFragment.newInstance(userId, dynamicId, 2, isSameSex, false, targetUserInfo.getIsTalkRelation());
                } else {
                    giftDialogFragment = GiftCollectionDialogFragment.newInstance(userId, dynamicId, 2, isSameSex, false);
                }
                giftDialogFragment.setGiftSuccessListener(new GiftCollectionDialogFragment.IGiftSuccessListener() {

                    @Override
                    public void onSendGiftSuccess(GiftTemplateData giftTemplateData, int quantity, GiftSendData giftSendData) {
                        PAGAnimationActivity.start(mActivity, giftTemplateData.getLogo(), giftTemplateData.getCartoonUrl());
                        EventBus.getDefault().post(new MessageRefreshEvent());
                        if (targetDynamic.getIsSendGift() == 0) {
                            targetDynamic.setIsSendGift(1);
                        }
                        // The gift total is the diamond price times the quantity, so price 10 and
                        // quantity 3 give 30. That total is then combined with the post's
                        // receiveDiamond through getTotalDiamondAdd.
                        String totalMoney = CommonUtil.multiply(String.valueOf(giftTemplateData.getDiamond()), String.valueOf(quantity));
                        totalMoney = CommonUtil.getTotalDiamondAdd(targetDynamic.getReceiveDiamond(), totalMoney);
                        targetDynamic.setReceiveDiamond(totalMoney);
                        adapter.setData(targetPosition, targetDynamic);
                        boolean isSameSex = targetDynamic.getUserBox().getSex() == MyApplication.getInstance().getUserData().getSex();

                        //发送透传消息
                        MessageUtil.sendInteractiveMessage("有人在你的瞬间里赠送了礼物，快去看看吧", "htho.user." + userId, isSameSex);
                        // Only gifts across sexes create contacts. A viewer with sex value 1 also
                        // sends a talk relation request when the author is not yet a contact.
                        if (!isSameSex) {
                            MemberData memberData = DemoHelper.getInstance().getContactList().get(targetDynamic.getUserId());
                            if (MyApplication.getInstance().getUserData().getSex() == 1 && memberData == null) {
                                mPresenter.talkRelation(targetDynamic.getUserId());
                                memberData = new MemberData(targetDynamic.getUserId(), targetDynamic.getUserBox().getNickname(),
                                        targetDynamic.getUserBox().getAvatar(), targetDynamic.getUserBox().getSex(), targetDynamic.getUserBox().getCharmValue(),  targetDynamic.getUserBox().getVip());
                                memberData.setMoreParams(memberData,targetDynamic.getUserBox());
                                DemoHelper.getInstance().saveContact(memberData);
                            }
                            // This block runs only when the block above did not, because that
                            // block leaves memberData non-null. In effect it saves the contact for
                            // viewers whose sex value is not 1.
                            if (memberData == null) {
                                memberData = new MemberData(targetDynamic.getUserId(), targetDynamic.getUserBox().getNickname(),
                                        targetDynamic.getUserBox().getAvatar(), targetDynamic.getUserBox().getSex(), targetDynamic.getUserBox().getCharmValue(),  targetDynamic.getUserBox().getVip());
                                memberData.setMoreParams(memberData,targetDynamic.getUserBox());
                                DemoHelper.getInstance().saveContact(memberData);
                            }
                        }
                    }

                    // An insufficient balance leads to a dialog whose confirm opens the recharge
                    // screen.
                    @Override
                    public void onShowRecharge() {

                        CommonDialogFragment commonDialogFragment = CommonDialogFragment.newInstance("您的余额不足，请前往充值", "充值", R.drawable.ch_bg_dialog_single_confirm);
                        commonDialogFragment.show(getChildFragmentManager(), "CommonDialogFragment1");
                        commonDialogFragment.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                            @Override
                            public void onConfirm() {
                                startActivity(new Intent(mActivity, BoyAssetActivity.class));
                            }
                        });
                    }
                });
                giftDialogFragment.show(getChildFragmentManager(), "GiftDialogFragment");
                break;
            case R.id.tv_like:
                if (MyApplication.getInstance().getUserData().getUserId().equals(targetDynamic.getUserId())) {
                    showToast("不能对自己点赞");
                    return;
                }
                // The current like state goes with the request, and onPraiseSuccess flips it
                // locally for the row stored here.
                targetPosition = position;
                mPresenter.praiseDynamic(targetDynamic.getDynamicId(), targetDynamic.getUserId(), targetDynamic.getIsLike());
                break;
            default:
                break;
        }
    }

    /**
     * Plays url through the local caching proxy and handles three player states. A missing player
     * is created with its sensor binder and started. A playing player is stopped, its icon
     * restored, and restarted after a delay. An idle player is reset and started at once.
     */
    private void playVoice(String url, int voiceType, ImageView playingImageView) {
        String proxyUrl = HttpProxyCacheUtil.getAudioProxy().getProxyUrl(url);
        Uri uri = Uri.parse(proxyUrl);
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            audioSensorBinder = new AudioSensorBinder((AppCompatActivity) mActivity, mediaPlayer);
            startVoice(uri, voiceType, playingImageView);
        } else if (mediaPlayer.isPlaying()) {
            // Stops the old clip right away so two clips never sound together, and restores the
            // previous icon before the new one is set.
            mediaPlayer.stop();
            stopVoicePlayAnimation();
            // This Runnable reads the field mediaPlayer when it runs, not when it is posted.
            // onDestroy sets that field to null, so if the fragment is destroyed within the 500
            // ms, the Runnable does nothing. This handler is also not the playVoiceHandler that
            // onPause clears, so pausing does not cancel it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mediaPlayer == null) {
                        return;
                    }
                    mediaPlayer.reset();
                    startVoice(uri, voiceType, playingImageView);
                }
            }, 500);
        } else {
            // reset returns the player to the Idle state, which MediaPlayer requires before
            // setDataSource can be called again.
            mediaPlayer.reset();
            startVoice(uri, voiceType, playingImageView);
        }
    }

    /**
     * Loads the source and starts asynchronous preparation. Playback and the stop icon start only
     * in onPrepared, and completion restores the play icon.
     */
    public void startVoice(Uri uri, int voiceType, ImageView playingImageView) {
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
                    startVoicePlayAnimation(voiceType, playingImageView);
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopVoicePlayAnimation();
                }
            });
        } catch (Exception e) {
            // A source that fails to load is only printed, so no stop icon is shown for it.
            e.printStackTrace();
        }
    }

    /**
     * Does nothing unless a clip is playing, so it is harmless to call from onPause and from the
     * tap toggles.
     */
    private void stopPlaying() {
        if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
            return;
        }
        stopVoicePlayAnimation();
        mediaPlayer.stop();
    }

    /**
     * The icon and type are remembered so that stopVoicePlayAnimation can restore the matching
     * play image later, even when playback ends by completion.
     */
    public void startVoicePlayAnimation(int voiceType, ImageView playingImageView) {
        this.voiceType = voiceType;
        if (playingImageView != null) {
            this.playingImageView = playingImageView;
            if (voiceType == 0) {
                playingImageView.setImageResource(R.mipmap.ic_article_stop_white);
            } else {
                playingImageView.setImageResource(R.mipmap.ic_article_stop);
            }
        }
    }

    public void stopVoicePlayAnimation() {
        if (playingImageView != null) {
            if (voiceType == 0) {
                playingImageView.setImageResource(R.mipmap.ic_article_play_white);
            } else {
                playingImageView.setImageResource(R.mipmap.ic_article_play);
            }
        }
    }

    /**
     * Adapter callback for voice posts, with the same toggle rule as the header: the same URL
     * while playing stops, anything else plays with list icons.
     */
    @Override
    public void onVoiceClick(String url, LottieAnimationView lottieAnimationView, ImageView imageView) {
        if (mediaPlayer != null && url.equals(voiceUrl) && mediaPlayer.isPlaying()) {
            stopPlaying();
        } else {
            voiceUrl = url;
            playVoice(url, 1, imageView);
        }
    }


    /**
     * @desc 路由图片选择页，是否能够打开取决于权限结果
     */
    public void routeToSelectImage() {
        // If any of the storage-read, storage-write or camera permissions is missing, an
        // explanation dialog comes first, and the request follows only on confirm. When all three
        // are granted the picker opens directly.
        RxPermissions rxPermissions = new RxPermissions(this);
        if (!rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE) ||
                !rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                !rxPermissions.isGranted(Manifest.permission.CAMERA)) {
            CommonDialogFragment commonDialogFragment = CommonDialogFragment.newInstance("获取相册需要授权读取、存储和相机权限？", "确定", R.drawable.pink_button_gradient_shape_bg);
            commonDialogFragment.show(getChildFragmentManager(), "ClubCommonDialogFragment");
            commonDialogFragment.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                @Override
                public void onConfirm() {
                    rxPermissions.request(PermissionUtils.getPhotoRxPermissions()).subscribe(granted -> {
                        // A refusal offers to open the app's system settings page, where the
                        // permissions can be granted by hand.
                        if (!granted) {
                            DialogUtil.showNormalDialog(getActivity(), "去申请权限", "获取相册需要授权读取、存储和相机权限，是否要去重新设置？",
                                    (dialog, which) -> {
                                        CommonUtil.getAppDetailSettingIntent(getActivity());
                                        dialog.dismiss();
                                    }).show();

                        } else {
                            // The picker is configured on its shared instance before every launch:
                            // a single image, no camera, no video and no GIFs.
                            ImagePicker.getInstance()
                                    .setTitle("返回")//设置标题
                                    .showCamera(false)//设置是否显示拍照按钮
                                    .showImage(true)//设置是否展示图片
                                    .filterGif(true)//是否过滤gif图片
                                    .showVideo(false)//设置是否展示视频
                                    .setMaxCount(1)//设置最大选择图片数目
                                    .setSingleType(true)//设置图片视频不能同时选择
                                    .setImageLoader(new GlideLoader());//设置图片加载器

                            Intent intent = new Intent(getActivity(), ImagePickerActivity.class);
                            startActivityForResult(intent, REQUEST_SELECT_IMAGES_CODE);
                        }
                    });

                }
            });
        } else {
            ImagePicker.getInstance()
                    .setTitle("返回")//设置标题
                    .showCamera(false)//设置是否显示拍照按钮
                    .showImage(true)//设置是否展示图片
                    .filterGif(true)//是否过滤gif图片
                    .showVideo(false)//设置是否展示视频
                    .setMaxCount(1)//设置最大选择图片数目
                    .setSingleType(true)//设置图片视频不能同时选择
                    .setImageLoader(new GlideLoader());//设置图片加载器

            Intent intent = new Intent(getActivity(), ImagePickerActivity.class);
            startActivityForResult(intent, REQUEST_SELECT_IMAGES_CODE);
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout holding the refresh layout, list, toolbar, interaction bar and cover views bound
        // by ButterKnife above.
        return R.layout.fragment_my;
    }

    @Override
    public void onFirstClick() {

    }

    public interface IBackHomeClick {
        void onBackHomeClick();
    }

}

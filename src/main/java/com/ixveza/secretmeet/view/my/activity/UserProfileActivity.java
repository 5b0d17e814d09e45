/*
 * Shows a user's profile page: the user's details sit in a header above a paged list of that
 * user's posts, with actions to chat or accost, report or block, edit a remark, send gifts, like
 * posts, play voice clips and start a voice call. initView reads the target id and asks
 * DynamicListPresenter for the user detail. userDetailSuccess stores the result, fills the header
 * through setUI and getData, and then requests the first page of posts. onDynamicListBack pages on
 * with the last post id as a cursor. Clicks record targetPosition so the presenter callbacks can
 * update the clicked row, and one MediaPlayer plays both the header voice intro and the voice
 * posts. The class subscribes to EventBus in initView and unsubscribes in onDestroy.
 */
package com.ixveza.secretmeet.view.my.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easecallkit.EaseCallKit;
import com.hyphenate.easecallkit.base.EaseCallType;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.Constants;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.activity.BaseMvpActivity;
import com.ixveza.secretmeet.easemob.DemoHelper;
import com.ixveza.secretmeet.easemob.utils.MessageUtil;
import com.ixveza.secretmeet.entiy.club.GiftSendData;
import com.ixveza.secretmeet.entiy.club.GiftTemplateData;
import com.ixveza.secretmeet.entiy.club.MemberData;
import com.ixveza.secretmeet.entiy.dynamic.DynamicData;
import com.ixveza.secretmeet.entiy.login.UserData;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.entiy.my.AccostTemplateListBean;
import com.ixveza.secretmeet.entiy.my.TagBean;
import com.ixveza.secretmeet.event.CertificationEvent;
import com.ixveza.secretmeet.event.LuckGiftEvent;
import com.ixveza.secretmeet.event.MainUserEvent;
import com.ixveza.secretmeet.event.MessageRefreshEvent;
import com.ixveza.secretmeet.event.RemarkEvent;
import com.ixveza.secretmeet.presenter.dynamic.DynamicListContract;
import com.ixveza.secretmeet.presenter.dynamic.DynamicListPresenter;
import com.ixveza.secretmeet.utils.AudioSensorBinder;
import com.ixveza.secretmeet.utils.CheckAudioPermission;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.DialogUtil;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.utils.HttpProxyCacheUtil;
import com.ixveza.secretmeet.utils.PermissionUtils;
import com.ixveza.secretmeet.utils.SPUtil;
import com.ixveza.secretmeet.utils.TimeUtil;
import com.ixveza.secretmeet.view.club.activity.ChatActivity;
import com.ixveza.secretmeet.view.club.activity.ReportActivity;
import com.ixveza.secretmeet.view.club.activity.VideoCallActivity;
import com.ixveza.secretmeet.view.club.dialog.ClubCommonDialogFragment;
import com.ixveza.secretmeet.view.club.dialog.VoiceCallConfirmDialog;
import com.ixveza.secretmeet.view.community.activity.CommunityDetailActivity;
import com.ixveza.secretmeet.view.fun.dialog.HoldPartyBalanceNotEnoughDialogFragment;
import com.ixveza.secretmeet.view.main.activity.WebviewActivity;
import com.ixveza.secretmeet.view.main.fragment.GiftCollectionDialogFragment;
import com.ixveza.secretmeet.view.microphone.dialog.AccostDialogFragment;
import com.ixveza.secretmeet.view.my.adapter.MyDynamicAdapter;
import com.ixveza.secretmeet.view.my.dialog.CommonDialogFragment;
import com.ixveza.secretmeet.view.my.dialog.EditTextInfoDialogFragment;
import com.ixveza.secretmeet.view.my.dialog.UserDetailDialogFragment;
import com.ixveza.secretmeet.widget.CustomLoadMoreView;
import com.ixveza.secretmeet.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.libpag.PAGImageView;

/**
 * 用户资料页
 *
 */
public class UserProfileActivity extends BaseMvpActivity<DynamicListPresenter> implements DynamicListContract.View, View.OnClickListener {
    @BindView(R.id.recycle_user_profile)
    RecyclerView recycleUserProfile;
    @BindView(R.id.tv_interact_name)
    TextView tvInteractName;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    /**
     * These three badge views, and the other unannotated views below, are not bound by annotation;
     * initData looks each one up in the inflated list header.
     */
    TextView userInfoTvRealAuth;
    TextView userInfoTvNameAuth;
    TextView userInfoTvVoiceAuth;
    @BindView(R.id.ll_fragment)
    RelativeLayout llFragment;
    @BindView(R.id.ll_interact)
    LinearLayout llInteract;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    ImageView ivInfoFrame;
    PAGImageView pvFrame;
    RoundImageView ivInfoAvatar;
    TextView tvLikeLabel, tvMyLabel, tvUserBdsm;
    TextView tvUserInfoHeight, tvUserInfoWeight, tvUserInfoJob, tvUserInfoCity, userInfoLabelTitle;
    FlexboxLayout userInfoFlexBox;
    /**
     * Id of the profile owner, read from the "targetId" extra. When it is empty, no detail request
     * is made and the page stays unfilled.
     */
    private String targetId;
    /**
     * Set in initView by comparing targetId with the logged-in user's id. It controls whether the
     * more-menu, remark editing, the self-update events and the recording result apply.
     */
    private boolean isSelf; // 是否是自己
    /**
     * Read from the "isDynamicOn" extra, defaulting to 0.
     */
    private int isDynamicOn; // 是否是动态页面的用户
    private ImageView ivAvatar;
    private TextView tvNickName;
    private FrameLayout layoutUserCharm;
    private FrameLayout layoutUserVip;
    private ImageView ivUserRichLevel;
    private ImageView ivVipDetail;
    private LinearLayout layoutMySex;
    private ImageView ivMySex;
    private TextView tvLocation;
    private LinearLayout layoutUnionCode;
    private TextView tvUserUnionCode;
    private TextView tvOnlineStatus;
    private LinearLayout llOnlineStatusContainer;
    private TextView tvSign;

    /**
     * A single player shared by the header voice intro and every voice post in the list, so
     * starting one clip stops whichever is playing. It is created lazily in playVoice and released
     * in onDestroy.
     */
    private MediaPlayer mediaPlayer;
    private LinearLayout llRecord;
    private TextView tvRecordTime;
    private LottieAnimationView voiceAnimation;
    /**
     * The views of the clip that is playing now, remembered so that stopVoicePlayAnimation can
     * cancel the animation and restore the play icon on the right row.
     */
    private ImageView playingImageView;
    /**
     * URL of the clip last started. Together with isPlaying it decides whether a second tap on the
     * same clip stops playback or starts it again.
     */
    private String voiceUrl;
    private ImageView ivVoiceStop;
    private LottieAnimationView ivHomeVoiceAnim;
    private TextView tvUserRemark;
    /**
     * Backing list given to the adapter. Later pages go through the adapter's setNewData and
     * addData rather than through this field directly.
     */
    private List<DynamicData> dynamicDataList = new ArrayList<>();
    private MyDynamicAdapter dynamicAdapter;
    private UserData userData;
    private UserInfo userInfo;
    /**
     * Paging cursor for dynamicList. "0" means the first page is still to be loaded, and after
     * each page it holds the dynamicId of the last post returned, despite its name.
     */
    private String topTimestamp = "0";
    /**
     * The profile owner's sex, copied from the user detail. setUI and getData compare it with the
     * viewer's sex, where 1 and 2 are the two values the code branches on.
     */
    private int sex;
    /**
     * Row index (header excluded) of the last like or gift click. onPraiseSuccess and
     * onRewardSuccess read it to update that row, so it must be set before the presenter call.
     */
    private int targetPosition; // 当前点击的那一条view的位置
    /**
     * Bound to the current player in playVoice. It is reset and dropped whenever playback stops or
     * the activity is destroyed.
     */
    private AudioSensorBinder audioSensorBinder;
    private LinearLayout llDetail;
    // 入口来源
    private int typeChannel;

    /**
     * Every launcher puts the profile owner's id under "targetId". The variants differ only in
     * caller type, in whether a request code makes it a result launch, and in whether
     * "typeChannel" or "isDynamicOn" is added. Extras that are left out default to 0 in initView.
     */
    public static void enterUserProfileActivity(Fragment context, int code, String targetId) {
        Intent starter = new Intent(context.getActivity(), UserProfileActivity.class);
        starter.putExtra("targetId", targetId);
        context.startActivityForResult(starter, code);
    }

    public static void enterUserProfileActivity(Fragment context, String targetId) {
        Intent starter = new Intent(context.getActivity(), UserProfileActivity.class);
        starter.putExtra("targetId", targetId);
        context.startActivity(starter);
    }

    public static void enterUserProfileActivity(Context context, String targetId) {
        Intent starter = new Intent(context, UserProfileActivity.class);
        starter.putExtra("targetId", targetId);
        context.startActivity(starter);
    }

    /**
     * typeChannel 1 is the only value setUI checks. It lets a female viewer's interact button
     * switch between the chat label and the accost label.
     */
    public static void enterUserProfileActivity(Context context, String targetId, int typeChannel) {
        Intent starter = new Intent(context, UserProfileActivity.class);
        starter.putExtra("targetId", targetId);
        starter.putExtra("typeChannel", typeChannel);
        context.startActivity(starter);
    }

    public static void enterUserProfileActivity(Fragment context, String targetId, int isDynamicOn) {
        Intent starter = new Intent(context.getActivity(), UserProfileActivity.class);
        starter.putExtra("targetId", targetId);
        starter.putExtra("isDynamicOn", isDynamicOn);
        context.startActivity(starter);
    }

    public static void enterUserProfileActivity(Fragment context, int code, String targetId, int isDynamicOn) {
        Intent starter = new Intent(context.getActivity(), UserProfileActivity.class);
        starter.putExtra("targetId", targetId);
        starter.putExtra("isDynamicOn", isDynamicOn);
        context.startActivityForResult(starter, code);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_profile;
    }

    @Override
    protected DynamicListPresenter getPresenter() {
        return new DynamicListPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        // Registration happens before the empty-id return below, so onDestroy checks isRegistered
        // before unregistering.
        EventBus.getDefault().register(this);
        CommonUtil.setDarkFullScreen(this);
        targetId = getIntent().getStringExtra("targetId");
        isDynamicOn = getIntent().getIntExtra("isDynamicOn", 0);
        typeChannel = getIntent().getIntExtra("typeChannel", 0);
        // With no target id the method returns before the detail request and before isSelf is set,
        // so no data load starts and isSelf stays false.
        if (TextUtils.isEmpty(targetId)) {
            return;
        }
        // 获取用户信息
        mPresenter.getUserDetail(targetId);
        // 判断是不是自己
        isSelf = MyApplication.getInstance().getUserData().getUserId().equals(targetId);
    }

    @Override
    protected void initData() {
        // The profile header is a separate layout added to the adapter as a header view, so the
        // views inside it are found here with findViewById instead of being bound.
        View header = LayoutInflater.from(this).inflate(R.layout.header_user_profile, null);
        ivAvatar = header.findViewById(R.id.iv_avatar);

        ivVoiceStop = header.findViewById(R.id.iv_voice_stop);
        ivHomeVoiceAnim = header.findViewById(R.id.iv_home_voice_anim);
        tvRecordTime = header.findViewById(R.id.tv_record_time);
        llRecord = header.findViewById(R.id.ll_record);
        tvNickName = header.findViewById(R.id.tv_nick_name);
        ivVipDetail = header.findViewById(R.id.iv_vip_detail);
        layoutUserCharm = header.findViewById(R.id.layout_user_charm);
        layoutUserVip = header.findViewById(R.id.layout_user_vip);
        ivUserRichLevel = header.findViewById(R.id.iv_user_rich_level);
        tvUserRemark = header.findViewById(R.id.tv_user_remark);
        ivMySex = header.findViewById(R.id.iv_my_sex);
        tvLocation = header.findViewById(R.id.tv_location);
        layoutMySex = header.findViewById(R.id.layout_my_sex);
        tvUserUnionCode = header.findViewById(R.id.tv_user_union_code);
        tvOnlineStatus = header.findViewById(R.id.tv_online_status);
        llOnlineStatusContainer = header.findViewById(R.id.ll_online_status_container);
        layoutUnionCode = header.findViewById(R.id.layout_union_code);
        tvSign = header.findViewById(R.id.tv_sign);
        userInfoTvRealAuth = header.findViewById(R.id.user_info_tv_real_auth);
        userInfoTvNameAuth = header.findViewById(R.id.user_info_tv_name_auth);
        userInfoTvVoiceAuth = header.findViewById(R.id.user_info_tv_voice_auth);
        tvUserInfoHeight = (TextView) header.findViewById(R.id.tv_user_info_height);
        tvUserInfoWeight = (TextView) header.findViewById(R.id.tv_user_info_weight);
        tvUserInfoJob = (TextView) header.findViewById(R.id.tv_user_info_job);
        tvUserInfoCity = (TextView) header.findViewById(R.id.tv_user_info_city);
        tvMyLabel = (TextView) header.findViewById(R.id.tv_my_label);
        tvLikeLabel = (TextView) header.findViewById(R.id.tv_like_label);
        tvUserBdsm = (TextView) header.findViewById(R.id.tv_user_bdsm);
        llDetail = (LinearLayout) header.findViewById(R.id.ll_detail);
        ivInfoAvatar = (RoundImageView) header.findViewById(R.id.iv_info_avatar);
        ivInfoFrame = (ImageView) header.findViewById(R.id.iv_header_profile_bag);
        pvFrame = (PAGImageView) header.findViewById(R.id.pv_header_profile_frame);

        recycleUserProfile.setLayoutManager(new LinearLayoutManager(this));
        dynamicAdapter = new MyDynamicAdapter(dynamicDataList, true);
        dynamicAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Keeps the header visible together with the empty view when the user has no posts.
        // Without it, the empty view would replace the header.
        dynamicAdapter.setHeaderAndEmpty(true);
        dynamicAdapter.addHeaderView(header);
        recycleUserProfile.setAdapter(dynamicAdapter);
        dynamicAdapter.setEmptyView(R.layout.item_my_dynamic_list_empty_view, recycleUserProfile);

        dynamicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DynamicData item = (DynamicData) adapter.getItem(position);
                CommunityDetailActivity.enterCommunityDetailActivity(UserProfileActivity.this, item.getDynamicId(), position);
            }
        });

        dynamicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position counts data rows only, not the header, so it indexes getData directly
                // and also works as targetPosition for the later presenter callbacks.
                DynamicData item = dynamicAdapter.getData().get(position);
                if (item == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.layout_voice:
                        // 播放语音
                        if ("null".equals(item.getPhoto())) {
                            return;
                        }
                        LottieAnimationView ivVoice = view.findViewById(R.id.iv_voice);
                        ImageView ivVoiceControl = view.findViewById(R.id.iv_voice_control);
                        // No stop icon is passed, so for list clips only the Lottie animation
                        // shows the playing state.
                        fragmentStartVoice(item, ivVoice, null);
                        break;
                    case R.id.tv_dynamic_chat:
                        // 私信
                        if (MyApplication.getInstance().getUserData().getSex() == 2 && MyApplication.getInstance().getUserData().getIsCommunityCertification() == 0) {
                            showToast("资料审核中，通过后解锁全部功能");
                            return;
                        }
                        // Chat ids are the user id with the "htho.user." prefix. The same form is
                        // used for gift messages and voice calls further down.
                        ChatActivity.enterChatActivity(UserProfileActivity.this, "htho.user." + item.getUserId());
                        break;
                    case R.id.tv_like:
                        // 点赞
                        if (MyApplication.getInstance().getUserData().getUserId().equals(item.getUserId())) {
                            showToast("不能对自己点赞");
                            return;
                        }
                        // Remember the row so onPraiseSuccess can flip its like state. The current
                        // isLike value is sent so the presenter knows which way to toggle.
                        targetPosition = position;
                        mPresenter.praiseDynamic(item.getDynamicId(), item.getUserId(), item.getIsLike());
                        break;
                    case R.id.tv_gift:
                        // 送礼
                        if (MyApplication.getInstance().getUserData().getUserId().equals(item.getUserId())) {
                            showToast("不能对自己送礼");
                            return;
                        }
                        targetPosition = position;
                        String toUserId = item.getUserId();
                        String dynamicId = item.getDynamicId();
                        boolean isGroup;
                        // isGroup is true when the post author has the same sex as the viewer. It
                        // is passed to the gift dialog and to the interactive message.
                        if (item.getUserBox().getSex() == MyApplication.getInstance().getUserData().getSex()) {
                            isGroup = true;
                        } else {
                            isGroup = false;
                        }
                        GiftCollectionDialogFragment giftDialog;
                        // Once the user detail has loaded, the chat-relation flag is passed to the
                        // gift dialog; before that, the shorter overload is used.
                        if (userData != null) {
                            giftDialog = GiftCollectionDialogFragment.newInstance(toUserId, dynamicId, 2, isGroup, false, userData.getUserInfo().getIsTalkRelation());
                        } else {
                            giftDialog = GiftCollectionDialogFragment.newInstance(toUserId, dynamicId, 2, isGroup, false);
                        }
                        giftDialog.setGiftSuccessListener(new GiftCollectionDialogFragment.IGiftSuccessListener() {
                            @Override
                            public void onSendGiftSuccess(GiftTemplateData data, int num, GiftSendData giftSendData) {
                                showToast("送礼成功");
                                EventBus.getDefault().post(new MessageRefreshEvent());
                                if (item.getIsSendGift() == 0) {
                                    // 标记已送礼
                                    item.setIsSendGift(1);
                                }
                                // The gift cost is the template's diamond value multiplied by the
                                // count, both handled as strings by CommonUtil. It is combined
                                // with the post's current received total, and the row is redrawn.
                                String diamond = CommonUtil.multiply(String.valueOf(data.getDiamond()), String.valueOf(num));
                                String totalDiamond = CommonUtil.getTotalDiamondAdd(item.getReceiveDiamond(), diamond);
                                item.setReceiveDiamond(totalDiamond);
                                dynamicAdapter.setData(targetPosition, item);

                                boolean isGroup;
                                if (item.getUserBox().getSex() == MyApplication.getInstance().getUserData().getSex()) {
                                    isGroup = true;
                                } else {
                                    isGroup = false;
                                }
                                MessageUtil.sendInteractiveMessage("有人在你的瞬间里赠送了礼物，快去看看吧", "htho.user." + toUserId, isGroup);
                                // Contacts are only saved for opposite-sex pairs. Between them the
                                // two null checks save the author whenever they are missing from
                                // the contact list: the first covers a viewer with sex 1 and
                                // leaves memberData non-null, so the second does not save again.
                                if (!isGroup) {
                                    // 联系人中没有对方时保存为联系人
                                    Map<String, MemberData> contactList = DemoHelper.getInstance().getContactList();
                                    MemberData memberData = contactList.get(item.getUserId());
                                    if (MyApplication.getInstance().getUserData().getSex() == 1 && memberData == null) {
                                        memberData = new MemberData(item.getUserId(), item.getUserBox().getNickname(), item.getUserBox().getAvatar(), item.getUserBox().getSex(), item.getUserBox().getCharmValue(), item.getUserBox().getVip());
                                        DemoHelper.getInstance().saveContact(memberData);
                                    }
                                    if (memberData == null) {
                                        memberData = new MemberData(item.getUserId(), item.getUserBox().getNickname(), item.getUserBox().getAvatar(), item.getUserBox().getSex(), item.getUserBox().getCharmValue(), item.getUserBox().getVip());
                                        DemoHelper.getInstance().saveContact(memberData);
                                    }
                                }
                            }

                            @Override
                            public void onShowRecharge() {
                                // Shown when the gift dialog reports too small a balance;
                                // confirming opens the asset screen for recharge.
                                CommonDialogFragment commonDialogFragment = CommonDialogFragment.newInstance("您的余额不足，请前往充值", "充值", R.drawable.ch_bg_dialog_single_confirm);
                                commonDialogFragment.show(getSupportFragmentManager(), "CommonDialogFragment1");
                                commonDialogFragment.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                                    @Override
                                    public void onConfirm() {
                                        startActivity(new Intent(UserProfileActivity.this, BoyAssetActivity.class));
                                    }
                                });
                            }
                        });
                        giftDialog.show(getSupportFragmentManager(), "GiftDialogFragment");
                        break;
                }
            }
        });

        dynamicAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The listener can fire after the presenter is gone, so the request is skipped in
                // that case. Each request asks for posts after the current topTimestamp cursor.
                if (mPresenter == null) {
                    return;
                }
                mPresenter.dynamicList(userData.getUserInfo().getUserId(), topTimestamp);
            }
        }, recycleUserProfile);
    }

    @Override
    protected void onClick() {
        layoutUnionCode.setOnClickListener(v -> {
            // 剪贴板
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the shown unique code to the clipboard, with any "ID:" text removed first.
            cmb.setPrimaryClip(ClipData.newPlainText("Label", tvUserUnionCode.getText().toString().replace("ID:", "")));
            showToast("复制成功");
        });

        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second menu entry reads "block" or "unblock" depending on the current
                // blacklist flag, and any non-zero value counts as blocked.
                String isBlack = "拉黑";
                if (userInfo.getIsTargetInMyBlacklist() != 0) {
                    isBlack = "取消拉黑";
                }
                UserDetailDialogFragment userDetailDialogFragment = UserDetailDialogFragment.newInstance("举报", isBlack);
                userDetailDialogFragment.setUserMoreListener(new UserDetailDialogFragment.IUserMoreListener() {
                    @Override
                    public void onFirstClick() {
                        // 举报
                        if (userInfo == null) {
                            return;
                        }
                        ReportActivity.enterReportActivity(UserProfileActivity.this, userInfo.getUserId(), userInfo.getSex(), userInfo.getAvatar(), userInfo.getNickname(), userInfo.getUserId(), 2);
                    }

                    @Override
                    public void onSecondClick() {
                        // 拉黑/取消拉黑
                        if (userInfo == null) {
                            return;
                        }
                        // The confirm text follows the same flag. The presenter's blackUser is
                        // called either way, and onBlackSuccess then flips the flag locally.
                        CommonDialogFragment commonDialogFragment = CommonDialogFragment.newInstance(userInfo.getIsTargetInMyBlacklist() == 0 ? "是否确认拉黑对方" : "是否确认取消拉黑对方", "确定", R.drawable.bg_submit_report);
                        commonDialogFragment.show(getSupportFragmentManager(), "CommonDialogFragment");
                        commonDialogFragment.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                            @Override
                            public void onConfirm() {
                                // 拉黑/取消拉黑
                                mPresenter.blackUser(userInfo.getUserId());
                            }
                        });
                    }
                });
                userDetailDialogFragment.show(getSupportFragmentManager(), "UserDetailDialogFragment");
            }
        });

        tvUserRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user cannot set a remark on their own profile. For others, the dialog limits
                // the remark to 8 characters.
                if (isSelf) {
                    return;
                }
                showEditTextDialog(userInfo.getRemark(), "备注名", 8, "请输入");
            }
        });

        tvBack.setOnClickListener(v -> finish());

        llInteract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 聊天
                if (userInfo == null) {
                    return;
                }
                // The same certification gate as the chat button in the post list: a viewer with
                // sex 2 who is not yet community-certified gets a toast instead.
                if (MyApplication.getInstance().getUserData().getSex() == 2 && MyApplication.getInstance().getUserData().getIsCommunityCertification() == 0) {
                    showToast("资料审核中，通过后解锁全部功能");
                    return;
                }
                // The action follows the button label chosen in setUI: the chat label opens chat,
                // and any other label starts an accost.
                if (tvInteractName.getText().toString().equals("私信")) {
                    ChatActivity.enterChatActivity(UserProfileActivity.this, "htho.user." + userInfo.getUserId());
                } else {
                    // 打招呼
                    List<AccostTemplateListBean> myTextAccostListBean = MyApplication.getInstance().getMyTextAccostListBean();
                    List<AccostTemplateListBean> myVoiceAccostListBean = MyApplication.getInstance().getMyVoiceAccostListBean();
                    List<AccostTemplateListBean> myImageAccostListBean = MyApplication.getInstance().getMyImageAccostListBean();
                    // Only the text template list is null-checked. The following check reads the
                    // sizes of all three lists, so an accost needs at least one template of any
                    // kind.
                    if (myTextAccostListBean == null) {
                        ClubCommonDialogFragment clubCommonDialogFragment = ClubCommonDialogFragment.newInstance("请先添加至少一个搭讪文案", "确定", R.drawable.ch_bg_dialog_single_confirm);
                        clubCommonDialogFragment.setCommonDialogCallBack(new ClubCommonDialogFragment.ViewClick() {
                            @Override
                            public void onDialogButtonClick() {
                                startActivity(new Intent(UserProfileActivity.this, AccostTemplateActivity.class));
                            }
                        });
                        clubCommonDialogFragment.show(getSupportFragmentManager(), "ClubCommonDialogFragment");
                        return;
                    }
                    if (myTextAccostListBean.size() == 0 && myVoiceAccostListBean.size() == 0 && myImageAccostListBean.size() == 0) {
                        ClubCommonDialogFragment clubCommonDialogFragment = ClubCommonDialogFragment.newInstance("请先添加至少一个搭讪文案", "确定", R.drawable.ch_bg_dialog_single_confirm);
                        clubCommonDialogFragment.setCommonDialogCallBack(new ClubCommonDialogFragment.ViewClick() {
                            @Override
                            public void onDialogButtonClick() {
                                startActivity(new Intent(UserProfileActivity.this, AccostTemplateActivity.class));
                            }
                        });
                        clubCommonDialogFragment.show(getSupportFragmentManager(), "ClubCommonDialogFragment");
                        return;
                    }
                    // The final 0 is passed through to AccostDialogFragment as given.
                    AccostDialogFragment.newInstance(userInfo.getUserId(), userInfo.getAvatar(), userInfo.getNickname(), 0).show(getSupportFragmentManager(), "AccostDialogFragment");
                }
            }
        });
    }

    private void setUI() {
        // The more-menu (report and block) is hidden on one's own profile.
        if (isSelf) {
            // 自己不拉黑 没有更多
            ivMore.setVisibility(View.GONE);
        } else {
            ivMore.setVisibility(View.VISIBLE);
        }
        // The interact button appears only between opposite sexes. A viewer with sex 1 sees it for
        // a target with sex 2, and a viewer with sex 2 sees it for a target with sex 1.
        if (MyApplication.getInstance().getUserData().getSex() == 1) {
            if (sex == 2) {
                // 男性和女性
                llInteract.setVisibility(View.VISIBLE);
            } else {
                // 男性和男性
                llInteract.setVisibility(View.GONE);
            }
        } else {
            if (sex == 1) {
                // 女性和男性
                if (typeChannel == 1) {
                    // 已有聊天关系时显示私信，否则打招呼
                    if (userInfo.getIsTalkRelation() == 1) {
                        tvInteractName.setText("私信");
                    } else {
                        if (MyApplication.getInstance().getUserData().getType() == 4) {
                            // 类型为4时展示私信
                            tvInteractName.setText("私信");
                        } else {
                            // 展示打招呼
                            tvInteractName.setText("打招呼");
                        }
                    }
                }
                llInteract.setVisibility(View.VISIBLE);
            } else {
                // 女性和女性
                llInteract.setVisibility(View.GONE);
            }
        }

        // The real-person badge is shown only for a target with sex 2 who is community-certified;
        // the name badge depends only on ID certification.
        if (userData.getUserInfo().getSex() == 2 && userData.getUserInfo().getIsCommunityCertification() == 1) {
            userInfoTvRealAuth.setVisibility(View.VISIBLE);
        } else {
            userInfoTvRealAuth.setVisibility(View.GONE);
        }
        if (userData.getUserInfo().getIsIdCardCertification() == 1) {
            userInfoTvNameAuth.setVisibility(View.VISIBLE);
        } else {
            userInfoTvNameAuth.setVisibility(View.GONE);
        }

        CommonUtil.getChannelName();
        // In the check-version state all three tag lines are hidden, whatever the tag data holds.
        if (CommonUtil.isCheckVersion(this)) {
            tvUserBdsm.setVisibility(View.GONE);
            tvMyLabel.setVisibility(View.GONE);
            tvLikeLabel.setVisibility(View.GONE);
        } else {
            String tag = userData.getUserInfo().getTag();
            // The tag field is a JSON string for TagBean. A null value or the literal "null" hides
            // every tag line, and the same literal marks empty sub-fields inside it.
            if (null == tag || tag.equals("null")) {
                tvUserBdsm.setVisibility(View.GONE);
                tvMyLabel.setVisibility(View.GONE);
                tvLikeLabel.setVisibility(View.GONE);
            } else {
                TagBean tagBean = new Gson().fromJson(tag, TagBean.class);
                if (tagBean.getBdsmTag() == null || tagBean.getBdsmTag().equals("null")) {
                    tvUserBdsm.setVisibility(View.GONE);
                } else {
                    tvUserBdsm.setVisibility(View.VISIBLE);
                    if (SPUtil.getDarkBoolean("isDark")) {
                        // The value is wrapped in a font tag and turned into styled text. Dark
                        // mode uses a translucent white and light mode a translucent dark grey,
                        // both with alpha CC.
                        tvUserBdsm.setText(CommonUtil.htmlToCharSequence(String.format("BDSM：<font color=\"#CCFFFFFF\">%s</font>", tagBean.getBdsmTag())));
                    } else {
                        tvUserBdsm.setText(CommonUtil.htmlToCharSequence(String.format("BDSM：<font color=\"#CC262626\">%s</font>", tagBean.getBdsmTag())));
                    }
                }
                String myTag = "";
                String likeTag = "";
                if (null == tagBean.getMyTag() || tagBean.getMyTag().equals("null")) {
                } else {
                    // The separator in the tag list is turned into a spaced dot, so "A、B" becomes
                    // "A · B". An empty result hides the line.
                    myTag = tagBean.getMyTag().replace("、", " · ");
                }
                if (null == tagBean.getLikeTag() || tagBean.getLikeTag().equals("null")) {
                } else {
                    likeTag = tagBean.getLikeTag().replace("、", " · ");
                }
                if (myTag.length() == 0) {
                    tvMyLabel.setVisibility(View.GONE);
                } else {
                    tvMyLabel.setVisibility(View.VISIBLE);
                    if (SPUtil.getDarkBoolean("isDark")) {
                        tvMyLabel.setText(CommonUtil.htmlToCharSequence(String.format("我是：<font color=\"#CCFFFFFF\">%s</font>", myTag)));
                    } else {
                        tvMyLabel.setText(CommonUtil.htmlToCharSequence(String.format("我是：<font color=\"#CC262626\">%s</font>", myTag)));
                    }
                }
                if (likeTag.length() == 0) {
                    tvLikeLabel.setVisibility(View.GONE);
                } else {
                    tvLikeLabel.setVisibility(View.VISIBLE);
                    if (SPUtil.getDarkBoolean("isDark")) {
                        tvLikeLabel.setText(CommonUtil.htmlToCharSequence(String.format("我爱玩：<font color=\"#CCFFFFFF\">%s</font>", likeTag)));
                    } else {
                        tvLikeLabel.setText(CommonUtil.htmlToCharSequence(String.format("我爱玩：<font color=\"#CC262626\">%s</font>", likeTag)));
                    }
                }
            }
        }

        // Each detail field that comes back as the literal "null" is shown as the placeholder text
        // instead of a value.
        if (!"null".equals(userData.getUserInfo().getHeight())) {
            tvUserInfoHeight.setText(userData.getUserInfo().getHeight());
        } else {
            tvUserInfoHeight.setText("保密");
        }
        if (!"null".equals(userData.getUserInfo().getWeight())) {
            tvUserInfoWeight.setText(userData.getUserInfo().getWeight());
        } else {
            tvUserInfoWeight.setText("保密");
        }
        if (!"null".equals(userData.getUserInfo().getProfession())) {
            tvUserInfoJob.setText(userData.getUserInfo().getProfession());
        } else {
            tvUserInfoJob.setText("保密");
        }
        if (!"null".equals(userData.getUserInfo().getIpAddress())) {
            tvUserInfoCity.setText(userData.getUserInfo().getIpAddress());
        } else {
            tvUserInfoCity.setText("保密");
        }
    }

    private void getData() {
        // The same avatar goes into both the top avatar and the framed info avatar. setVipResource
        // then sets the frame image and the PAG frame from the user's VIP data.
        GlideUtils.showImage(ivAvatar, userInfo.getAvatar());
        GlideUtils.showImage(ivInfoAvatar, userInfo.getAvatar());
        CommonUtil.setVipResource(ivInfoFrame, userInfo, ivInfoAvatar, pvFrame);

        if (userInfo.getSex() == 1) {
            // 男
            layoutMySex.setBackgroundResource(R.drawable.ch_bg_index_microp_city);
            ivMySex.setImageResource(R.mipmap.ch_icon_home_man_logo);
        } else {
            // 女
            layoutMySex.setBackgroundResource(R.drawable.ch_bg_index_online_age);
            ivMySex.setImageResource(R.mipmap.ch_icon_home_girl_logo);
        }
        if (isSelf) {
            if (!"null".equals(userInfo.getVoiceIntroduce())) {
                llRecord.setVisibility(View.VISIBLE);
                llRecord.setOnClickListener(this);
                // The clip length is carried in the voice URL's "duration" query parameter: a URL
                // ending in "?duration=12" shows as 12''. INVISIBLE rather than GONE keeps the
                // row's space when there is no clip.
                Uri uri = Uri.parse(userInfo.getVoiceIntroduce());
                String duration = uri.getQueryParameter("duration");
                tvRecordTime.setText(String.format("%s''", duration));
            } else {
                llRecord.setVisibility(View.INVISIBLE);
            }
            // 隐藏备注名
            tvUserRemark.setVisibility(View.GONE);
        } else {
            if (!"null".equals(userInfo.getVoiceIntroduce())) {
                llRecord.setVisibility(View.VISIBLE);
                llRecord.setOnClickListener(this);
                Uri uri = Uri.parse(userInfo.getVoiceIntroduce());
                String duration = uri.getQueryParameter("duration");
                tvRecordTime.setText(String.format("%s''", duration));
            } else {
                llRecord.setVisibility(View.INVISIBLE);
            }
            // 看别人的
            if (MyApplication.getInstance().getUserData().getSex() != userInfo.getSex()) {
                if (userInfo.getIsTalkRelation() == 1) {
                    tvUserRemark.setVisibility(View.GONE);
                    if (userInfo.getRemark().contains("null")) {
                        tvUserRemark.setText("备注名");
                    } else {
                        tvUserRemark.setText(userInfo.getRemark());
                    }
                } else {
                    tvUserRemark.setVisibility(View.GONE);
                }
            } else {
                tvUserRemark.setVisibility(View.GONE);
            }
        }

        // Status 2 marks a deregistered account, which shows a fixed label in grey. Otherwise a
        // remark that is not the literal "null" takes precedence over the nickname.
        if (userInfo.getStatus() == 2) {
            tvNickName.setText("用户已注销");
            tvNickName.setTextColor(Color.parseColor("#888888"));
        } else {
            if (!"null".equals(userInfo.getRemark())) {
                tvNickName.setText(userInfo.getRemark());
            } else {
                tvNickName.setText(userInfo.getNickname());
            }
        }
        // 用户唯一号
        tvUserUnionCode.setText(String.format("%s", userInfo.getUniqueCode()));
        if (userInfo.isSuperVip()) {
            ivVipDetail.setVisibility(View.VISIBLE);
            tvNickName.setTextColor(getResources().getColor(R.color.vip_detail_text_color));
        } else {
            ivVipDetail.setVisibility(View.GONE);
            tvNickName.setTextColor(getResources().getColor(R.color.text_262626_eighty_color));
        }
        int age = userInfo.getAge();
        // An age of 0 hides the label; for example, 25 shows as "25岁".
        if (age != 0) {
            tvLocation.setVisibility(View.VISIBLE);
            tvLocation.setText(String.format("%s岁", age));
        } else {
            tvLocation.setVisibility(View.GONE);
        }
        // Female profiles show a charm badge and an online line, and male profiles show wealth and
        // VIP badges. The sex icon is set again at the end of each branch.
        if (sex == 2) {
            // 女性 显示魅力等级
            layoutUserCharm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserInfo user = MyApplication.getInstance().getUserData();
                    if (user.getSex() == 2) {
                        // 拼接token
                        String url = Constants.USER_CHARM + "?user_id=" + user.getUserId() + "&token=" + user.getToken();
                        WebviewActivity.enterWebViewActivity(UserProfileActivity.this, url, false);
                    }
                }
            });
            // 魅力值等级
            layoutUserCharm.setBackgroundResource(CommonUtil.getCharmListResource(layoutUserCharm, userInfo.getCharmLevel()));
            // 在线状态
            boolean isHiddenOnline = userInfo.getIsHideOnline() == 1;
            // The online line is hidden for user id "3", in the check-version state and on one's
            // own profile. A user who hides their online state gets an empty string, which also
            // hides the container.
            if (userInfo.getUserId().equals("3") || CommonUtil.isCheckVersion(this)) {
                llOnlineStatusContainer.setVisibility(View.GONE);
            } else {
                if (!userInfo.getUserId().equals(MyApplication.getInstance().getUserData().getUserId())) {
                    llOnlineStatusContainer.setVisibility(View.VISIBLE);
                    llOnlineStatusContainer.setSelected(isHiddenOnline);
                    // The login time is formatted by TimeUtil. If the formatter returns an empty
                    // string, the container is hidden as well.
                    String loginTimeStr = (!isHiddenOnline) ? TimeUtil.getTimeStampFormatText(userInfo.getLoginTimestamp()) : "";
                    tvOnlineStatus.setText(loginTimeStr);
                    llOnlineStatusContainer.setVisibility((loginTimeStr.length() != 0) ? View.VISIBLE : View.GONE);
                }
            }
            ivMySex.setImageResource(R.mipmap.ch_icon_home_girl_logo);
        } else {
            // 男性 显示旧版VIP和新版VIP
            ivUserRichLevel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserInfo user = MyApplication.getInstance().getUserData();
                    String url;
                    // A viewer with sex 1 gets the page with their id and token added; any other
                    // viewer gets the bare URL. The VIP badge handler below follows the same rule.
                    if (user.getSex() == 1) {
                        // 拼接token
                        url = Constants.USER_OLD_VIP + "?user_id=" + user.getUserId() + "&token=" + user.getToken();
                    } else {
                        url = Constants.USER_OLD_VIP;
                    }
                    WebviewActivity.enterWebViewActivity(UserProfileActivity.this, url, false);
                }
            });
            layoutUserVip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserInfo user = MyApplication.getInstance().getUserData();
                    String url;
                    if (user.getSex() == 1) {
                        // 拼接token
                        url = Constants.USER_RICH + "?user_id=" + user.getUserId() + "&token=" + user.getToken();
                    } else {
                        url = Constants.USER_RICH;
                    }
                    WebviewActivity.enterWebViewActivity(UserProfileActivity.this, url, false);
                }
            });
            layoutUserVip.setBackgroundResource(CommonUtil.getRichListResource(layoutUserVip, userInfo.getRichLevel()));
            ivUserRichLevel.setImageResource(CommonUtil.getVipListResource(ivUserRichLevel, userInfo.getVip()));
            ivMySex.setImageResource(R.mipmap.ch_icon_home_man_logo);
        }
        // A null sign or the literal "null" falls back to the placeholder sign text.
        tvSign.setText(!"null".equals(userInfo.getSign()) && userInfo.getSign() != null ? userInfo.getSign() : "个性签名正在路上飞奔…");
    }

    @Subscribe
    public void onEvent(MainUserEvent event) {
        // These events update only one's own profile. The type codes handled are 1 for avatar, 2
        // for nickname, 5 for location and 7 for voice intro, and other codes are ignored.
        if (isSelf) {
            switch (event.getType()) {
                case 1:
                    // 头像
                    GlideUtils.showImage(ivAvatar, event.getContent());
                    break;
                case 2:
                    // 昵称
                    tvNickName.setText(event.getContent());
                    break;
                case 5:
                    // 位置
                    tvLocation.setText(event.getContent());
                    break;
                case 7:
                    // 录音
                    UserInfo userInfo1 = MyApplication.getInstance().getUserData();
                    // The new voice intro is read from the app-wide user data and copied into the
                    // local userInfo before the row is redrawn. An intro equal to "null" leaves
                    // the row as it was.
                    userInfo.setVoiceIntroduce(userInfo1.getVoiceIntroduce());
                    if (!"null".equals(userInfo.getVoiceIntroduce())) {
                        llRecord.setVisibility(View.VISIBLE);
                        llRecord.setOnClickListener(this);
                        Uri uri = Uri.parse(userInfo.getVoiceIntroduce());
                        String duration = uri.getQueryParameter("duration");
                        tvRecordTime.setText(String.format("%s''", duration));
                    }
                    break;
            }
        }
    }

    @Subscribe
    public void onEvent(RemarkEvent event) {
        // The only place the remark view can become visible, since getData hides it in every case.
        tvUserRemark.setVisibility(event.isShow() ? View.VISIBLE : View.GONE);
    }

    @Subscribe
    public void onEvent(CertificationEvent event) {

    }

    @Override
    public void onDestroy() {
        // Teardown order: unsubscribe from events, drop the audio sensor binder, stop and release
        // the shared player, then pause the PAG frame animation. playVoice's delayed start checks
        // the player for null because of this release.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (null != audioSensorBinder) {
            audioSensorBinder.reset();
            audioSensorBinder = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (pvFrame != null) {
            pvFrame.pause();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops any clip and resets its icon, but keeps the player for reuse.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopPlaying();
        }
    }

    @Override
    public void onTokenExpired() {

    }

    @Override
    public void onDeleteDynamicSuccess(String dynamicId, int position) {

    }

    @Override
    public void onDynamicListFailed() {

    }

    @Override
    public void onDynamicListBack(List<DynamicData> dynamicDataList, boolean hasMore) {
        // An empty page ends paging without touching the list or the cursor.
        if (dynamicDataList.size() == 0) {
            dynamicAdapter.loadMoreEnd();
            return;
        }
        if ("0".equals(topTimestamp)) {
            // First-page preview rule: when viewing someone else who is not a service account, the
            // first page has more than 3 posts and the target's love value is below 88, only the
            // first 3 posts are shown. A footer is added, chosen by whether the two users share a
            // sex, and paging ends. For example, 5 posts with love value 40 show 3 and stop.
            if (!targetId.equals(MyApplication.getInstance().getUserData().getUserId()) && dynamicDataList.size() > 3 && !CommonUtil.isAteenService(targetId) && userData.getUserInfo().getLoveValue() < 88) {
                List<DynamicData> dynamicLists = dynamicDataList.subList(0, 3);
                if (userData.getUserInfo().getSex() == MyApplication.getInstance().getUserData().getSex()) {
                    View footerView = LayoutInflater.from(this).inflate(R.layout.item_dynamic_footer_not_friend, recycleUserProfile, false);
                    dynamicAdapter.setFooterView(footerView);
                } else {
                    View footerView = LayoutInflater.from(this).inflate(R.layout.item_dynamic_footer_relation, recycleUserProfile, false);
                    dynamicAdapter.setFooterView(footerView);
                }
                dynamicAdapter.setNewData(dynamicLists);
                // Passing true to loadMoreEnd hides the end-of-list view, so the relation footer
                // is the last thing shown.
                dynamicAdapter.loadMoreEnd(true);
            } else {
                dynamicAdapter.setNewData(dynamicDataList);
                dynamicAdapter.loadMoreComplete();
            }
        } else {
            dynamicAdapter.addData(dynamicDataList);
            dynamicAdapter.loadMoreComplete();
        }
        // The cursor becomes the id of the last post received, including posts cut off by the
        // preview rule. Paging has already ended in that case.
        topTimestamp = dynamicDataList.get(dynamicDataList.size() - 1).getDynamicId();
    }

    @Override
    public void onUpdateHomeCoverSuccess(String coverUrl) {

    }

    @Override
    public void onUserRemarkSuccess(String remark) {
        // A remark containing "null" is the cleared state and shows the not-set label.
        String remarkName = (remark.contains("null")) ? "未设置" : remark;
        tvUserRemark.setText(remarkName);
    }

    @Override
    public void onRewardSuccess() {
        // The row is the one stored at the last like or gift click; if it is no longer in the
        // adapter, nothing changes. A reward count of 4 becomes 5 and the post is marked rewarded.
        DynamicData item = dynamicAdapter.getItem(targetPosition);
        if (item == null) {
            return;
        }
        item.setIsReward(1);
        int rewardCount = item.getRewardCount() + 1;
        item.setRewardCount(rewardCount);
        dynamicAdapter.setData(targetPosition, item);
    }

    @Override
    public void setUserBasicInfo(UserInfo userInfo) {

    }

    @Override
    public void userDetailSuccess(UserData userData) {
        llFragment.setVisibility(View.VISIBLE);
        // State must be stored before setUI and getData, because both read sex, userData and
        // userInfo.
        sex = userData.getUserInfo().getSex();
        this.userData = userData;
        userInfo = userData.getUserInfo();
        if (isSelf) {
            // 需要更新自己的信息
            String token = MyApplication.getInstance().getUserData().getToken();
            userData.getUserInfo().setToken(token);
            MyApplication.getInstance().setUserData(userData);
        }
        setUI();
        getData();
        // topTimestamp is still "0" at this point, so this loads the first page, and the preview
        // rule may apply.
        mPresenter.dynamicList(userData.getUserInfo().getUserId(), topTimestamp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_record:
                // 录音
                if ("null".equals(userInfo.getVoiceIntroduce())) {
                    return;
                }
                // A tap on the clip that is playing stops it; any other state, including a stopped
                // player, starts the intro from the beginning.
                if (mediaPlayer != null && userInfo.getVoiceIntroduce().equals(voiceUrl) && mediaPlayer.isPlaying()) {
                    stopPlaying();
                } else {
                    voiceUrl = userInfo.getVoiceIntroduce();
                    playVoice(userInfo.getVoiceIntroduce(), ivHomeVoiceAnim, ivVoiceStop);
                }
                break;
        }
    }

    private void showEditTextDialog(String value, String title, int maxLength, String hint) {
        // The literal "null" is the empty value both ways: a stored "null" opens the dialog empty,
        // and an empty input is sent as "null" to clear the remark.
        String content = value.contains("null") ? "" : value;
        EditTextInfoDialogFragment editTextInfoDialogFragment = EditTextInfoDialogFragment.newInstance(content, title, maxLength, hint);
        editTextInfoDialogFragment.show(getSupportFragmentManager());
        editTextInfoDialogFragment.setEditTextChangeCallBack(name -> {
            String remark = TextUtils.isEmpty(name) ? "null" : name;
            mPresenter.userRemark(targetId, remark);
        });
    }

    private void sendCallMessage() {
        if (userInfo == null) {
            return;
        }
        // 对方未开通连麦技能时提示
        if (MyApplication.getInstance().getUserData().getSex() == 1 && userInfo.getIsVoiceOpen() == 0) {
            showToast("对方暂未认证连麦技能，先说点什么吧");
            return;
        }
        if (userInfo.getIsAvi() == 0) {
            showToast("对方暂已关闭语音通话功能，请和对方沟通开通");
            return;
        }
        if (MyApplication.getInstance().isInVoice) {
            showToast("正在通话中");
            return;
        }

        String voiceOrderNum = MyApplication.getInstance().getVoiceOrderNum();
        if (voiceOrderNum == null || voiceOrderNum.length() <= 0) {
            checkVoicePermission();
        } else {
            mPresenter.voiceOver(voiceOrderNum);
        }
    }

    @Override
    public void onVoiceOverSuccess() {
        // The previous voice order has ended on the server, so the stored order number is cleared
        // before the permission check and the call confirmation.
        MyApplication.getInstance().setVoiceOrderNum(null);
        checkVoicePermission();
    }

    @Override
    public void onBlackSuccess() {
        // The toast is chosen from the flag before it changes, then the flag is flipped: a flag of
        // 1 shows the unblock message and becomes 0.
        if (userInfo.getIsTargetInMyBlacklist() == 1) {
            // 取消拉黑
            showToast("取消拉黑成功");
        } else {
            // 拉黑
            showToast("拉黑成功");
        }
        userInfo.setIsTargetInMyBlacklist(userInfo.getIsTargetInMyBlacklist() == 1 ? 0 : 1);
    }

    // 点赞
    @Override
    public void onPraiseSuccess() {
        // The like is undone or done locally to match the toggle sent in praiseDynamic. A liked
        // post with 10 likes becomes unliked with 9.
        DynamicData item = dynamicAdapter.getItem(targetPosition);
        if (item == null) {
            return;
        }
        int likeCount;
        if (item.getIsLike() == 1) {
            likeCount = item.getLikeCount() - 1;
            item.setIsLike(0);
        } else {
            likeCount = item.getLikeCount() + 1;
            item.setIsLike(1);
        }
        item.setLikeCount(likeCount);
        dynamicAdapter.setData(targetPosition, item);
    }

    @Override
    public void onAccostGiftSuccess(GiftTemplateData item) {

    }

    private void checkVoicePermission() {
        // Two steps: if CheckAudioPermission passes, the runtime permission is still requested
        // through RxPermissions. A refusal at either step shows a dialog that opens the app's
        // settings page.
        if (CheckAudioPermission.isHasVoicePermission(this)) {
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(PermissionUtils.getVoiceRxPermissions())
                    .subscribe(granted -> {
                        if (!granted) {
                            Dialog normalDialog = DialogUtil.showNormalDialog(UserProfileActivity.this, "去申请录音权限", "录音权限被你禁止了，无法语音通话，是否要去重新设置？", (dialog, which) -> {
                                CommonUtil.getAppDetailSettingIntent(UserProfileActivity.this);
                                dialog.dismiss();
                            });
                            normalDialog.show();
                        } else {
                            callPermissionSuccess();
                        }
                    });
        } else {
            Dialog normalDialog = DialogUtil.showNormalDialog(UserProfileActivity.this, "去申请录音权限", "录音权限被你禁止了，无法语音通话，是否要去重新设置？", (dialog, which) -> {
                CommonUtil.getAppDetailSettingIntent(UserProfileActivity.this);
                dialog.dismiss();
            });
            normalDialog.show();
        }
    }

    public void callPermissionSuccess() {
        // The confirm dialog gets the target's info. Only the voice call callback does anything;
        // the video call callback is empty.
        VoiceCallConfirmDialog newInstance = VoiceCallConfirmDialog.newInstance(userInfo);
        newInstance.setVoiceCallListener(new VoiceCallConfirmDialog.IVoiceCallListener() {
            @Override
            public void onVoiceCallActivity() {
                // A call needs a live connection to the chat server; without one, only a toast is
                // shown.
                if (!EMClient.getInstance().isConnected()) {
                    Toast.makeText(UserProfileActivity.this, R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
                } else {
                    // This local userInfo is the viewer and shadows the field, so the target is
                    // reached through UserProfileActivity.this.userInfo.
                    UserInfo userInfo = MyApplication.getInstance().getUserData();
                    if (userInfo.getSex() == 1) {
                        // Both the viewer's diamond balance and the target's voice price are
                        // strings parsed as doubles. For example, a balance of 50 against a price
                        // of 60 shows the insufficient-balance dialog, and no call starts.
                        double assetDiamond = Double.parseDouble(userInfo.getAssetDiamond());
                        String holdPrice = UserProfileActivity.this.userInfo.getVoicePrice();
                        if (assetDiamond < Double.parseDouble(holdPrice)) {
                            HoldPartyBalanceNotEnoughDialogFragment instance = HoldPartyBalanceNotEnoughDialogFragment.newInstance(holdPrice, "为防止因余额不足至突然断线，钱包中预留至少" + CommonUtil.getIntMoney(holdPrice) + "钻石后发连麦");
                            instance.show(getSupportFragmentManager(), "HoldPartyBalanceNotEnoughDialogFragment");
                            instance.setBalanceNotEnoughListener(new HoldPartyBalanceNotEnoughDialogFragment.IBalanceNotEnoughListener() {
                                @Override
                                public void onRechargeBalanceNotEnough() {
                                    startActivity(new Intent(UserProfileActivity.this, BoyAssetActivity.class));
                                }
                            });
                            return;
                        }
                    }
                    // 对方不是客服且尚未建立聊天关系时建立关系
                    if (!CommonUtil.isAteenService(UserProfileActivity.this.userInfo.getUserId()) && MyApplication.getInstance().getUserData().getSex() == 1 && (UserProfileActivity.this.userInfo != null && UserProfileActivity.this.userInfo.getIsTalkRelation() != 1)) {
                        mPresenter.talkRelation(UserProfileActivity.this.userInfo.getUserId());
                    }
                    // start realtime call
                    EaseCallKit.getInstance().startSingleCall(EaseCallType.SINGLE_VOICE_CALL, String.format("%s%s", "htho.user.", UserProfileActivity.this.userInfo.getUserId()), null, VideoCallActivity.class, 1, null);
                }
            }

            @Override
            public void onVideoCallActivity() {

            }
        });
        newInstance.show(getSupportFragmentManager(), "VoiceCallConfirmDialog");
    }

    public void sendVoicePushMessage() {
        // Builds a text message to the target's chat id with type and content attributes and the
        // sender info added by MessageUtil. Whether sending succeeds or fails, the message is then
        // removed from the local conversation.
        EMMessage message = EMMessage.createTxtSendMessage("发起连麦邀请", "htho.user." + userInfo.getUserId());
        message.setAttribute("message_type", "text");
        message.setAttribute("message_content", "发起连麦邀请");
        MessageUtil.messageUserInfo(message, "发起连麦邀请");
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                updateMessageText(message, "htho.user." + userInfo.getUserId());
            }

            @Override
            public void onError(int code, String error) {
                updateMessageText(message, "htho.user." + userInfo.getUserId());
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    private void updateMessageText(EMMessage oldMessage, String toChatUsername) {
        // The conversation is looked up by the message's recipient, and the message is removed by
        // its id.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(oldMessage.getTo());
        conversation.removeMessage(oldMessage.getMsgId());
    }

    private void playVoice(String voice, LottieAnimationView playAnim, ImageView playImg) {
        // Playback goes through the HTTP proxy cache, so the player receives the proxy URL rather
        // than the original one.
        Uri uri = Uri.parse(HttpProxyCacheUtil.getAudioProxy().getProxyUrl(voice));
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            startVoice(uri, playAnim, playImg);
        } else if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            stopVoicePlayAnimation();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mediaPlayer == null) {
                        return;
                    }
                    mediaPlayer.reset();
                    startVoice(uri, playAnim, playImg);
                }
            }, 500);
        } else {
            // A stopped or finished player must be reset to its idle state before setDataSource
            // can accept a new source.
            mediaPlayer.reset();
            startVoice(uri, playAnim, playImg);
        }
        // A new binder is attached to the shared player on every call. stopVoicePlayAnimation and
        // onDestroy reset it and drop the reference.
        audioSensorBinder = new AudioSensorBinder(UserProfileActivity.this, mediaPlayer);
    }

    public void startVoice(Uri uri, LottieAnimationView animationView, ImageView stopImg) {
        if (null != audioSensorBinder) {
            audioSensorBinder.setVoiceMode();
        }
        try {
            // Preparation is asynchronous: the player starts and the animation begins only in
            // onPrepared. Completion restores the idle icon.
            mediaPlayer.setDataSource(this, uri);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    mediaPlayer.start();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            startVoicePlayAnimation(animationView, stopImg);
                        }
                    });
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopVoicePlayAnimation();
                }
            });
        } catch (Exception e) {
            // A bad source or wrong player state ends up here; the stack trace is printed and no
            // playback or animation starts.
            e.printStackTrace();
        }
    }

    private void stopPlaying() {
        // Does nothing unless a clip is playing. The stopped player is reset later by playVoice
        // before it is reused.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopVoicePlayAnimation();
            mediaPlayer.stop();
        }
    }

    public void startVoicePlayAnimation(LottieAnimationView animationView, ImageView stopImg) {
        if (animationView != null) {
            // Stores the views so that stopVoicePlayAnimation can find them; either view may be
            // null, as list clips pass no stop icon.
            voiceAnimation = animationView;
            voiceAnimation.playAnimation();
        }
        if (stopImg != null) {
            playingImageView = stopImg;
            playingImageView.setImageResource(R.mipmap.ch_icon_my_voice_pause);
        }
    }

    public void stopVoicePlayAnimation() {
        // Undoes startVoicePlayAnimation and also drops the audio sensor binder, so each stop path
        // ends sensor handling too.
        if (voiceAnimation != null && voiceAnimation.isAnimating()) {
            voiceAnimation.cancelAnimation();
        }
        if (playingImageView != null) {
            playingImageView.setImageResource(R.mipmap.ch_icon_my_voice_play);
        }
        if (null != audioSensorBinder) {
            audioSensorBinder.reset();
            audioSensorBinder = null;
        }
    }

    public void fragmentStartVoice(DynamicData dynamicData, LottieAnimationView lottieAnimationView, ImageView stopImg) {
        // The same toggle as the header intro, keyed on the post's audio URL in its photo field:
        // tapping the playing clip stops it, and any other tap plays that clip.
        if (mediaPlayer != null && dynamicData.getPhoto().equals(voiceUrl) && mediaPlayer.isPlaying()) {
            stopPlaying();
        } else {
            voiceUrl = dynamicData.getPhoto();
            playVoice(dynamicData.getPhoto(), lottieAnimationView, stopImg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (isSelf) {
                switch (requestCode) {
                    // 录音
                    case 121:
                        UserInfo userInfo1 = MyApplication.getInstance().getUserData();
                        userInfo.setVoiceIntroduce(userInfo1.getVoiceIntroduce());
                        if (!"null".equals(userInfo.getVoiceIntroduce())) {
                            llRecord.setVisibility(View.VISIBLE);
                            llRecord.setOnClickListener(this);
                            Uri uri = Uri.parse(userInfo.getVoiceIntroduce());
                            String duration = uri.getQueryParameter("duration");
                            tvRecordTime.setText(String.format("%s''", duration));
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void onAttentionSuccess() {

    }

    @Override
    public void onDeleteFriendSuccess() {

    }

    @Override
    public void onLoadUserInfoBack(UserData userData, boolean readGuide) {

    }

    @Override
    public void onLoadUserInfoFailed() {

    }

    @Subscribe
    public void onEvent(LuckGiftEvent event) {

    }
}

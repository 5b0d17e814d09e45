/*
 * Shows a user's profile page, either another user's or the logged-in user's own. initView reads
 * the target id from the intent and asks the presenter for details; userDetailSuccess then stores
 * userData, userInfo and sex and builds the pager, the app-bar fade and the header, in that order.
 * Most click handlers and EventBus subscribers read those stored fields, so the ones without a
 * null guard assume details have already arrived. Voice-intro playback shares one MediaPlayer, a
 * Handler for a delayed restart and an AudioSensorBinder, and onPause and onDestroy stop or
 * release them. Remark edits, blocking and ending a pending voice order go through the presenter,
 * which reports back through the contract callbacks.
 */
package com.ixveza.secretmeet.view.my.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easecallkit.EaseCallKit;
import com.hyphenate.easecallkit.base.EaseCallType;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.Constants;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.activity.BaseMvpActivity;
import com.ixveza.secretmeet.easemob.utils.MessageUtil;
import com.ixveza.secretmeet.entiy.club.GiftTemplateData;
import com.ixveza.secretmeet.entiy.dynamic.DynamicData;
import com.ixveza.secretmeet.entiy.login.UserData;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.entiy.my.AccostTemplateListBean;
import com.ixveza.secretmeet.event.CertificationEvent;
import com.ixveza.secretmeet.event.LuckGiftEvent;
import com.ixveza.secretmeet.event.MainUserEvent;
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
import com.ixveza.secretmeet.utils.TimeUtil;
import com.ixveza.secretmeet.view.club.activity.ChatActivity;
import com.ixveza.secretmeet.view.club.activity.ReportActivity;
import com.ixveza.secretmeet.view.club.activity.VideoCallActivity;
import com.ixveza.secretmeet.view.club.dialog.ClubCommonDialogFragment;
import com.ixveza.secretmeet.view.club.dialog.VoiceCallConfirmDialog;
import com.ixveza.secretmeet.view.community.adapter.CommunityViewPager;
import com.ixveza.secretmeet.view.fun.dialog.HoldPartyBalanceNotEnoughDialogFragment;
import com.ixveza.secretmeet.view.main.activity.WebviewActivity;
import com.ixveza.secretmeet.view.microphone.dialog.AccostDialogFragment;
import com.ixveza.secretmeet.view.my.dialog.CommonDialogFragment;
import com.ixveza.secretmeet.view.my.dialog.EditTextInfoDialogFragment;
import com.ixveza.secretmeet.view.my.dialog.UserDetailDialogFragment;
import com.ixveza.secretmeet.view.my.fragment.UserDynamicFragment;
import com.ixveza.secretmeet.view.my.fragment.UserInfoFragment;
import com.ixveza.secretmeet.widget.NoScrollViewPager;
import com.ixveza.secretmeet.widget.RoundImageView;
import com.ixveza.secretmeet.widget.WEqualsHImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the DynamicListContract view for its presenter and as the click listener for the voice
 * record row; onClick(View) reacts only to R.id.ll_record.
 */
public class UserHomepageActivity extends BaseMvpActivity<DynamicListPresenter> implements DynamicListContract.View, View.OnClickListener {

    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;

    @BindView(R.id.iv_info_avatar)
    RoundImageView ivInfoAvatar;

    @BindView(R.id.iv_info_frame)
    ImageView ivInfoFrame;

    @BindView(R.id.tv_nick_name)
    TextView tvNickName;

    @BindView(R.id.tv_user_remark)
    TextView tvUserRemark;

    @BindView(R.id.tv_user_union_code)
    TextView tvUserUnionCode;

    @BindView(R.id.tv_location)
    TextView tvLocation;

    @BindView(R.id.tv_sign)
    TextView tvSign;

    @BindView(R.id.tv_back)
    TextView tvBack;

    @BindView(R.id.tv_dynamic_1)
    TextView tvDynamic1;

    @BindView(R.id.tv_data_1)
    TextView tvData1;

    @BindView(R.id.iv_more)
    ImageView ivMore;

    @BindView(R.id.tv_interact_name)
    TextView tvInteractName;

    @BindView(R.id.iv_avatar)
    WEqualsHImageView ivAvatar;

    @BindView(R.id.ll_fragment)
    RelativeLayout llFragment;

    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;

    @BindView(R.id.ll_record)
    LinearLayout llRecord;

    @BindView(R.id.layout_union_code)
    LinearLayout layoutUnionCode;

    @BindView(R.id.layout_my_sex)
    LinearLayout layoutItemSex;

    @BindView(R.id.iv_my_sex)
    ImageView ivSex;

    @BindView(R.id.layout_user_vip)
    FrameLayout layoutUserVip;

    @BindView(R.id.iv_user_rich_level)
    ImageView ivUserRichLevel;

    @BindView(R.id.tv_record_time)
    TextView tvRecordTime;

    @BindView(R.id.iv_home_voice_anim)
    LottieAnimationView ivHomeVoiceAnim;

    @BindView(R.id.ll_interact)
    LinearLayout llInteract;

    @BindView(R.id.iv_vip_detail)
    ImageView ivVipDetail;
    @BindView(R.id.iv_voice_stop)
    ImageView ivVoiceStop;

    @BindView(R.id.layout_user_charm)
    FrameLayout layoutUserCharm;

    @BindView(R.id.ll_tab_scroll)
    LinearLayout llTabScroll;

    @BindView(R.id.ll_detail)
    LinearLayout llDetail;

    @BindView(R.id.ll_online_status_container)
    LinearLayout llOnlineStatusContainer;

    @BindView(R.id.tv_online_status)
    TextView tvOnlineStatus;

    @BindView(R.id.user_title_container)
    RelativeLayout userTitleContainer;
    /**
     * Both fragments are rebuilt by initViewPager each time details arrive; they keep the order
     * used by setTab, with index 0 for dynamics and index 1 for info.
     */
    private UserInfoFragment userDataFragment;
    private List<Fragment> fragmentList;
    private CommunityViewPager communityViewPager;

    private String targetId;
    private UserInfo userInfo;
    private Activity mActivity;
    private UserDynamicFragment userDynamicFragment;
    /**
     * Read from the "isDynamicOn" extra with a default of 0.
     */
    private int isDynamicOn;
    /**
     * The target's sex, copied from the fetched details; setUI and getData branch on it, using 1
     * and 2 as the two cases.
     */
    private int sex;
    private UserData userData;
    /**
     * Read from the "typeChannel" extra with a default of 0; only the value 1 lets setUI change
     * the interact button label.
     */
    private int typeChannel;
    private AudioSensorBinder audioSensorBinder;
    private MediaPlayer mediaPlayer;
    /**
     * Created when the activity is constructed, so it posts to the main thread; it holds the 500
     * ms delayed restart used by playVoice.
     */
    private Handler playVoiceHandler = new Handler();
    private Runnable _playVoiceRun;
    /**
     * URL of the clip most recently started; a tap on the same URL while it plays stops it instead
     * of restarting it.
     */
    private String voiceUrl;
    /**
     * True when the target id equals the logged-in user's id; it is false whenever initView
     * returns early on an empty id.
     */
    private boolean isSelf;
    /**
     * Set to true in onResume and false in onPause.
     */
    private boolean isShow = true;

    /**
     * Each launcher overload builds an intent for UserProfileActivity carrying "targetId". They
     * differ only in whether the caller is a Fragment or a Context, which optional extra they add
     * and whether a result is expected.
     */
    public static void enterUserHomepageActivity(Fragment activity, int requestCode, String targetId) {
        Intent intent = new Intent(activity.getActivity(), UserProfileActivity.class);
        intent.putExtra("targetId", targetId);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void enterUserHomepageActivity(Fragment activity, String targetId) {
        Intent intent = new Intent(activity.getActivity(), UserProfileActivity.class);
        intent.putExtra("targetId", targetId);
        activity.startActivity(intent);
    }

    public static void enterUserHomepageActivity(Context activity, String targetId) {
        Intent intent = new Intent(activity, UserProfileActivity.class);
        intent.putExtra("targetId", targetId);
        activity.startActivity(intent);
    }

    /**
     * Adds "typeChannel", which setUI checks for the value 1.
     */
    public static void enterUserHomepageActivity(Context activity, String targetId, int typeChannel) {
        Intent intent = new Intent(activity, UserProfileActivity.class);
        intent.putExtra("targetId", targetId);
        intent.putExtra("typeChannel", typeChannel);
        activity.startActivity(intent);
    }

    /**
     * Adds "isDynamicOn", read back in initView with 0 as the default.
     */
    public static void enterUserHomepageActivity(Fragment activity, String targetId, int isDynamicOn) {
        Intent intent = new Intent(activity.getActivity(), UserProfileActivity.class);
        intent.putExtra("targetId", targetId);
        intent.putExtra("isDynamicOn", isDynamicOn);
        activity.startActivity(intent);
    }

    public static void enterUserHomepageActivity(Fragment activity, int requestCode, String targetId, int isDynamicOn) {
        Intent intent = new Intent(activity.getActivity(), UserProfileActivity.class);
        intent.putExtra("targetId", targetId);
        intent.putExtra("isDynamicOn", isDynamicOn);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected DynamicListPresenter getPresenter() {
        return new DynamicListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_homepage;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Registration comes first so that events posted while details are loading still reach the
        // subscribers; onDestroy unregisters only if registered.
        super.initView();
        EventBus.getDefault().register(this);
        mActivity = this;
        CommonUtil.setDarkFullScreen(this);
        targetId = getIntent().getStringExtra("targetId");
        isDynamicOn = getIntent().getIntExtra("isDynamicOn", 0);
        typeChannel = getIntent().getIntExtra("typeChannel", 0);

        // With no target id nothing is requested, so userDetailSuccess never runs and the fields
        // that depend on the details stay null.
        if (TextUtils.isEmpty(targetId)) {
            return;
        }
        // isSelf is assigned on the next line after this request is issued, and userDetailSuccess
        // reads it.
        mPresenter.getUserDetail(targetId);

        // Calls equals on the logged-in user's id, so that user's data must already be loaded in
        // the application.
        isSelf = MyApplication.getInstance().getUserData().getUserId().equals(targetId);
    }

    @Override
    protected void onClick() {
        // Copies the union code with any "ID:" prefix removed, so "ID:12345" goes to the clipboard
        // as "12345".
        layoutUnionCode.setOnClickListener(view -> {
            ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            cm.setPrimaryClip(ClipData.newPlainText("Label", tvUserUnionCode.getText().toString().replace("ID:", "")));
            showToast("复制成功");
        });
        // Opens a bottom sheet with report and block entries; the second label reads "block" when
        // the target's blacklist flag is 0 and "unblock" for any other value.
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //举报
                // 底部弹出框
                UserDetailDialogFragment userDetailDialogFragment = UserDetailDialogFragment.newInstance("举报", userInfo.getIsTargetInMyBlacklist() == 0 ? "拉黑" : "取消拉黑");
                userDetailDialogFragment.setUserMoreListener(new UserDetailDialogFragment.IUserMoreListener() {
                    @Override
                    public void onFirstClick() {
                        if (userInfo == null) {
                            return;
                        }
                        // Passes the target's id, sex, avatar and nickname to the report screen;
                        // the id appears twice and the last argument is 2.
                        ReportActivity.enterReportActivity(UserHomepageActivity.this, userInfo.getUserId(), userInfo.getSex(), userInfo.getAvatar(), userInfo.getNickname(), userInfo.getUserId(), 2);
                    }

                    @Override
                    public void onSecondClick() {
                        if (userInfo == null) {
                            return;
                        }
                        //拉黑
                        CommonDialogFragment fragment =
                                CommonDialogFragment.newInstance(userInfo.getIsTargetInMyBlacklist() == 0 ? "是否确认拉黑对方" : "是否确认取消拉黑对方", "确定", R.drawable.bg_submit_report);
                        fragment.show(getSupportFragmentManager(), "CommonDialogFragment");
                        // Confirming sends blackUser; onBlackSuccess then flips the local
                        // blacklist flag, so the next time the sheet opens its label matches.
                        fragment.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                            @Override
                            public void onConfirm() {
                                mPresenter.blackUser(userInfo.getUserId());
                            }
                        });
                    }
                });
                userDetailDialogFragment.show(getSupportFragmentManager(), "UserDetailDialogFragment");
            }
        });
        // Only another user's remark can be edited; the dialog limits input to 8 characters.
        tvUserRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //备注名
                if (!isSelf) {
                    showEditTextDialog(userInfo.getRemark(), "备注名", 8, "请输入");
                }
            }
        });
        tvBack.setOnClickListener(view -> {
            finish();
        });
        tvDynamic1.setOnClickListener(view -> {
            setTab(0);
        });
        tvData1.setOnClickListener(view -> {
            setTab(1);
        });
        // Opens either a private chat or the greeting flow, chosen by the button's current label,
        // which setUI decides.
        llInteract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfo == null) {
                    return;
                }

                // A logged-in user of sex 2 whose community certification flag is 0 gets a
                // "profile under review" toast and nothing else happens.
                if (MyApplication.getInstance().getUserData().getSex() == 2 &&
                        MyApplication.getInstance().getUserData().getIsCommunityCertification() == 0) {
                    showToast("资料审核中，通过后解锁全部功能");
                    return;
                }

                // A label reading "私信" (private message) opens the chat directly, using
                // "htho.user." followed by the target's id as the conversation id.
                if (tvInteractName.getText().toString().equals("私信")) {
                    ChatActivity.enterChatActivity(mActivity, "htho.user." + userInfo.getUserId());
                } else {
                    List<AccostTemplateListBean> myTextAccostListBean = MyApplication.getInstance().getMyTextAccostListBean();
                    List<AccostTemplateListBean> myVoiceAccostListBean = MyApplication.getInstance().getMyVoiceAccostListBean();
                    List<AccostTemplateListBean> myImageAccostListBean = MyApplication.getInstance().getMyImageAccostListBean();
                    // A null text-template list shows the "add at least one template" prompt
                    // without looking at the other two lists. Otherwise the prompt shows only when
                    // all three lists are empty, so 0 text, 1 voice and 0 image templates go on to
                    // the accost dialog.
                    if (myTextAccostListBean == null) {

                        ClubCommonDialogFragment commonDialogFragment = ClubCommonDialogFragment.newInstance("请先添加至少一个搭讪文案", "确定",
                                R.drawable.ch_bg_dialog_single_confirm);
                        commonDialogFragment.setCommonDialogCallBack(new ClubCommonDialogFragment.ViewClick() {
                            @Override
                            public void onDialogButtonClick() {
                                // The prompt's button leads to AccostTemplateActivity so the user
                                // can create a template.
                                startActivity(new Intent(mActivity, AccostTemplateActivity.class));
                            }
                        });
                        commonDialogFragment.show(UserHomepageActivity.this.getSupportFragmentManager(), "ClubCommonDialogFragment");
                        return;
                    } else {
                        if (myTextAccostListBean.size() == 0 && myVoiceAccostListBean.size() == 0 && myImageAccostListBean.size() == 0) {
                            ClubCommonDialogFragment commonDialogFragment = ClubCommonDialogFragment.newInstance("请先添加至少一个搭讪文案", "确定",
                                    R.drawable.ch_bg_dialog_single_confirm);
                            commonDialogFragment.setCommonDialogCallBack(new ClubCommonDialogFragment.ViewClick() {
                                @Override
                                public void onDialogButtonClick() {
                                    startActivity(new Intent(mActivity, AccostTemplateActivity.class));
                                }
                            });
                            commonDialogFragment.show(getSupportFragmentManager(), "ClubCommonDialogFragment");
                            return;
                        }
                    }
                    // Reached only when at least one template list is non-empty; the last argument
                    // is 0.
                    AccostDialogFragment dialogFragment = AccostDialogFragment.newInstance(userInfo.getUserId(), userInfo.getAvatar(), userInfo.getNickname(), 0);
                    dialogFragment.show(getSupportFragmentManager(), "AccostDialogFragment");
                }
            }
        });
    }

    /**
     * Decides whether the interact button shows and what it says, based on the logged-in user's
     * sex and the target's sex held in the field sex.
     */
    private void setUI() {
        if (isSelf) {
            ivMore.setVisibility(View.GONE);
        } else {
            ivMore.setVisibility(View.VISIBLE);
        }
        // A logged-in user of sex 1 sees the button only for a target of sex 2; any other target
        // value hides it.
        if (MyApplication.getInstance().getUserData().getSex() == 1) {
            if (sex == 2) {
                llInteract.setVisibility(View.VISIBLE);
            } else {
                llInteract.setVisibility(View.GONE);
            }
        } else {
            //女孩
            if (sex == 1) {
                // For any other logged-in sex, the button shows only for a target of sex 1. The
                // label changes only when typeChannel is 1: an existing talk relation or a
                // logged-in user of type 4 gives "私信", and anything else gives "打招呼" (say hello).
                // For other channels the label stays as the layout sets it.
                if (typeChannel == 1) {
                    if (userInfo.getIsTalkRelation() == 1) {
                        tvInteractName.setText("私信");
                    } else {
                        if (MyApplication.getInstance().getUserData().getType() == 4) {
                            tvInteractName.setText("私信");
                        } else {
                            tvInteractName.setText("打招呼");
                        }
                    }
                }
                llInteract.setVisibility(View.VISIBLE);
            } else {
                llInteract.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the header from userInfo; userDetailSuccess calls it after setUI, once the fields are
     * assigned.
     */
    private void getData() {
        GlideUtils.showImage(ivAvatar, userInfo.getAvatar());
        GlideUtils.showImage(ivInfoAvatar, userInfo.getAvatar());
        CommonUtil.setVipResource(ivInfoFrame, userInfo, ivInfoAvatar);
        // Any sex value other than 1 takes the female style here. The sex branches further down
        // set ivSex again, and their choice wins; a value other than 1 or 2 ends with the male
        // icon.
        if (userInfo.getSex() == 1) { //男
            layoutItemSex.setBackgroundResource(R.drawable.ch_bg_index_microp_city);
            ivSex.setImageResource(R.mipmap.ch_icon_home_man_logo);
        } else {
            layoutItemSex.setBackgroundResource(R.drawable.ch_bg_index_online_age);
            ivSex.setImageResource(R.mipmap.ch_icon_home_girl_logo);
        }

        //语音
        if (isSelf) {
            // The literal string "null" means there is no voice intro. The duration comes from the
            // URL's "duration" query parameter, so "...?duration=12" shows as 12''. A URL without
            // that parameter shows null''.
            if (!"null".equals(userInfo.getVoiceIntroduce())) {
                llRecord.setVisibility(View.VISIBLE);
                llRecord.setOnClickListener(this);
                String duration = Uri.parse(userInfo.getVoiceIntroduce()).getQueryParameter("duration");
                tvRecordTime.setText(String.format("%s''", duration));
            } else {
                llRecord.setVisibility(View.INVISIBLE);
            }

            // The remark field is never shown on the user's own page.
            tvUserRemark.setVisibility(View.GONE);

        } else {
            if (!"null".equals(userInfo.getVoiceIntroduce())) {
                llRecord.setVisibility(View.VISIBLE);
                llRecord.setOnClickListener(this);
                String duration = Uri.parse(userInfo.getVoiceIntroduce()).getQueryParameter("duration");
                tvRecordTime.setText(String.format("%s''", duration));
            } else {
                llRecord.setVisibility(View.INVISIBLE);
            }

            // The remark field stays hidden in every branch here. Only opposite-sex targets with a
            // talk relation get its text filled in, with "备注名" (remark name) when the stored
            // remark contains "null". A later RemarkEvent can make it visible.
            if (MyApplication.getInstance().getUserData().getSex() != userInfo.getSex()) {
                if (userInfo.getIsTalkRelation()==1) {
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

        // Status 2 marks a deactivated account. The super-VIP check below sets the text colour
        // again in both of its branches, so this grey does not last.
        if (userInfo.getStatus() == 2) {
            tvNickName.setText("用户已注销");
            tvNickName.setTextColor(Color.parseColor("#888888"));
        } else if (!"null".equals(userInfo.getRemark())) {
            tvNickName.setText(userInfo.getRemark());
        } else {
            tvNickName.setText(userInfo.getNickname());
        }
        tvUserUnionCode.setText(String.format("%s", userInfo.getUniqueCode()));

        if (userInfo.isSuperVip()) {
            ivVipDetail.setVisibility(View.VISIBLE);
            tvNickName.setTextColor(getResources().getColor(R.color.vip_detail_text_color));
        } else {
            ivVipDetail.setVisibility(View.GONE);
            tvNickName.setTextColor(getResources().getColor(R.color.text_262626_eighty_color));
        }
        // tvLocation carries the age here, for example 25 shows as "25岁"; an age of 0 hides it.
        int age = userInfo.getAge();
        if (age != 0) {
            tvLocation.setVisibility(View.VISIBLE);
            tvLocation.setText(String.format("%s岁", age));
        } else {
            tvLocation.setVisibility(View.GONE);
        }

        // Female targets get the charm badge and online status, and other targets get the rich and
        // VIP badges. Each click link is built from the logged-in user's id and token, not the
        // target's.
        if (sex == 2) {
            layoutUserCharm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserInfo userData = MyApplication.getInstance().getUserData();
                    // The charm page opens only when the logged-in user is also of sex 2; for
                    // anyone else the tap does nothing.
                    if (userData.getSex() == 2) {
                        String charmUrl = Constants.USER_CHARM + "?user_id=" + userData.getUserId() + "&token=" + userData.getToken();
                        WebviewActivity.enterWebViewActivity(mActivity, charmUrl, false);
                    }
                }
            });
            layoutUserCharm.setBackgroundResource(CommonUtil.getCharmListResource(layoutUserCharm, userInfo.getCharmLevel()));

            // A hidden-online flag of 1 produces empty text, and the visibility set at 519 then
            // collapses the container. Otherwise the text is the formatted last-login time.
            boolean isHideOnline = userInfo.getIsHideOnline() == 1;
            // The container is skipped for user id "3" and when CommonUtil.isCheckVersion is true.
            // On the user's own page neither branch changes it, so it keeps its layout visibility.
            if (!userInfo.getUserId().equals("3") && !CommonUtil.isCheckVersion(mActivity)) {
                if (!userInfo.getUserId().equals(MyApplication.getInstance().getUserData().getUserId())) {
                    llOnlineStatusContainer.setVisibility(View.VISIBLE);
                    llOnlineStatusContainer.setSelected(isHideOnline);
                    String onlineStatusText = isHideOnline ? "" : TimeUtil.getTimeStampFormatText(userInfo.getLoginTimestamp());
                    tvOnlineStatus.setText(onlineStatusText);
                    llOnlineStatusContainer.setVisibility(onlineStatusText.length() == 0 ? View.GONE : View.VISIBLE);
                }
            } else {
                llOnlineStatusContainer.setVisibility(View.GONE);
            }

            ivSex.setImageResource(R.mipmap.ch_icon_home_girl_logo);
        } else {
            // The rich-level icon opens USER_OLD_VIP and the VIP frame opens USER_RICH. Only a
            // logged-in user of sex 1 gets the id and token query appended.
            ivUserRichLevel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserInfo userData = MyApplication.getInstance().getUserData();
                    String vipUrl = Constants.USER_OLD_VIP;
                    if(userData.getSex() == 1){
                        vipUrl+= "?user_id=" + userData.getUserId() +
                                "&" + "token=" + userData.getToken();
                    }
                    WebviewActivity.enterWebViewActivity(mActivity, vipUrl, false);
                }
            });
            layoutUserVip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserInfo userData = MyApplication.getInstance().getUserData();
                    String richUrl = Constants.USER_RICH;
                    if(userData.getSex() == 1){
                        richUrl+= "?user_id=" + userData.getUserId() +
                                "&" + "token=" + userData.getToken();
                    }
                    WebviewActivity.enterWebViewActivity(mActivity, richUrl, false);
                }
            });
            layoutUserVip.setBackgroundResource(CommonUtil.getRichListResource(layoutUserVip, userInfo.getRichLevel()));
            ivUserRichLevel.setImageResource(CommonUtil.getVipListResource(ivUserRichLevel, userInfo.getVip()));
            ivSex.setImageResource(R.mipmap.ch_icon_home_man_logo);
        }
        // Falls back to a placeholder line when the sign is null or the literal "null".
        tvSign.setText(!"null".equals(userInfo.getSign()) && userInfo.getSign() != null ? userInfo.getSign() : "个性签名正在路上飞奔…");
    }

    /**
     * Fades the title bar from transparent to opaque #1B1D21 as the app bar collapses. Each call
     * adds another offset listener.
     */
    private void initScrollViewListen() {
        //滚动渐变处理
        int color = Color.parseColor("#1B1D21");
        //获取toolbar的高度
        final int toolbarHeight = getResources().getDimensionPixelOffset(R.dimen.dimen_144);
        userTitleContainer.setBackgroundColor(Color.argb(0, Color.red(color), Color.green(color), Color.blue(color)));
        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // Alpha grows with the offset over toolbarHeight. With a height of 400 px and an
                // offset of -100 the ratio is 0.25, giving alpha 63; offsets past the height give
                // the full colour.
                int absI = Math.abs(i);
                if (absI <= toolbarHeight) {
                    //随着AppBarLayout的位移显示header的透明度
                    float percentage = (float) (absI) / toolbarHeight;
                    userTitleContainer.setBackgroundColor(Color.argb((int) (255 * percentage), Color.red(color), Color.green(color), Color.blue(color)));
                } else {
                    userTitleContainer.setBackgroundColor(color);
                }
            }
        });
    }

    /**
     * Highlights the chosen label and pages to it; onPageSelected also calls this, which keeps the
     * labels in step with swipes.
     */
    private void setTab(int position) {
        setTabUI(tvDynamic1, position == 0);
        setTabUI(tvData1, position == 1);
        viewPager.setCurrentItem(position);
    }

    private void setTabUI(TextView textView, boolean isSelect) {
        // The size is read in pixels and applied with COMPLEX_UNIT_PX, so it is not scaled a
        // second time.
        float size = getResources().getDimensionPixelSize(isSelect ? R.dimen.dimen_16 : R.dimen.dimen_14);
        int color = mActivity.getResources().getColor(isSelect ? R.color.text_262626_color : R.color.text_262626_thirty_two_color);
        // A drawable id of 0 removes the underline from the tab that is not selected.
        int drawable = isSelect ? R.drawable.shape_user_tab_underline : 0;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        textView.setTextColor(color);
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, drawable);
    }

    private void initViewPager() {
        fragmentList = new ArrayList<>();
        userDynamicFragment = UserDynamicFragment.newInstance("1", userData);
        fragmentList.add(userDynamicFragment);
        userDataFragment = UserInfoFragment.newInstance(userData);
        fragmentList.add(userDataFragment);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed; the
        // offscreen limit of 2 set below keeps both pages alive.
        communityViewPager = new CommunityViewPager(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragmentList);
        viewPager.setAdapter(communityViewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setTab(position);
                // Sizes the pager to the measured height of the selected child. The cast requires
                // the pager's parent in the layout to be a LinearLayout, or a ClassCastException
                // follows.
                View viewChild = viewPager.getChildAt(position);
                if (viewChild == null) {
                    return;
                }
                int viewChildHeight = viewChild.getMeasuredHeight();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
                layoutParams.height = viewChildHeight;
                viewPager.setLayoutParams(layoutParams);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager.setOffscreenPageLimit(2);
    }


    @Subscribe
    public void onEvent(MainUserEvent mainUserEvent) {
        // Header updates from the edit screens apply only on the user's own page. Type 1 updates
        // the large avatar, 2 the nickname, 5 the text in tvLocation and 7 the voice intro; other
        // types are ignored.
        if (isSelf) {
            switch (mainUserEvent.getType()) {
                case 1:
                    GlideUtils.showImage(ivAvatar, mainUserEvent.getContent());
                    break;
                case 2:
                    tvNickName.setText(mainUserEvent.getContent());
                    break;
                case 5:
                    tvLocation.setText(mainUserEvent.getContent());
                    break;
                case 7:
                    UserInfo userDataDrawable = MyApplication.getInstance().getUserData();
                    // Type 7 copies the voice intro from the global user data. It shows the row
                    // when the intro is set, but leaves the row as it is when the intro becomes
                    // "null".
                    userInfo.setVoiceIntroduce(userDataDrawable.getVoiceIntroduce());
                    if (!"null".equals(userInfo.getVoiceIntroduce())) {
                        llRecord.setVisibility(View.VISIBLE);
                        llRecord.setOnClickListener(this);
                        String duration = Uri.parse(userInfo.getVoiceIntroduce()).getQueryParameter("duration");
                        tvRecordTime.setText(String.format("%s''", duration));
                    }
                    break;
            }
        }
    }

    @Subscribe
    public void onEvent(RemarkEvent remarkEvent) {
        // Applies whatever the event says, on any page, including the user's own.
        tvUserRemark.setVisibility(remarkEvent.isShow() ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onUserRemarkSuccess(String data) {
        // The presenter hands back the saved remark; a value containing "null", which is the
        // sentinel sent for an empty input, is shown as "未设置" (not set).
        if (data.contains("null")) {
            data = "未设置";
        }
        tvUserRemark.setText(data);
    }

    @Override
    public void userDetailSuccess(UserData data) {
        // The fields are assigned before the setup calls below because initViewPager, setUI and
        // getData all read them.
        llFragment.setVisibility(View.VISIBLE);
        sex = data.getUserInfo().getSex();
        userData = data;
        userInfo = data.getUserInfo();

        // On the user's own page the fetched data replaces the global user data. The current
        // session token is copied in first, so the replacement keeps that token.
        if (isSelf) {
            String token = MyApplication.getInstance().getUserData().getToken();
            data.getUserInfo().setToken(token);
            MyApplication.getInstance().setUserData(data);
        }
        initViewPager();
        initScrollViewListen();
        setUI();
        getData();
    }

    @Override
    public void onDynamicListBack(List<DynamicData> data, boolean isRefresh) {
    }

    @Override
    public void setUserBasicInfo(UserInfo userInfo) {
    }

    @Override
    public void onLoadUserInfoBack(UserData data, boolean isRefresh) {
    }

    @Override
    public void onLoadUserInfoFailed() {
    }

    @Override
    public void onAttentionSuccess() {
    }

    @Override
    public void onUpdateHomeCoverSuccess(String url) {

    }

    @Override
    public void onTokenExpired() {
    }

    @Override
    public void onDynamicListFailed() {
    }

    @Override
    public void onDeleteFriendSuccess() {
    }

    @Override
    public void onPraiseSuccess() {

    }

    @Override
    public void onDeleteDynamicSuccess(String id, int position) {

    }

    @Override
    public void onRewardSuccess() {

    }

    @Override
    public void onAccostGiftSuccess(GiftTemplateData data) {

    }

    /**
     * Unregisters from EventBus, drops the sensor binder, cancels any pending delayed restart and
     * then releases the player. The player field is set to null so no later call touches a
     * released player.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (audioSensorBinder != null) {
            audioSensorBinder.reset();
            audioSensorBinder = null;
        }
        playVoiceHandler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        isShow = true;
    }

    /**
     * Leaving the screen stops a playing clip. If nothing is playing, any queued playback runnable
     * is removed instead.
     */
    @Override
    public void onPause() {
        super.onPause();
        isShow = false;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopPlaying();
        } else {
            if (playVoiceHandler != null && _playVoiceRun != null) {
                playVoiceHandler.removeCallbacks(_playVoiceRun);
                _playVoiceRun = null;
            }
        }
    }

    @Subscribe
    public void onEvent(LuckGiftEvent luckGiftEvent) {
    }

    @Subscribe
    public void onEvent(CertificationEvent certificationEvent) {
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.ll_record) {
            // Does nothing when there is no voice intro. A tap on the clip that is currently
            // playing stops it; any other tap records the URL and starts playback.
            if ("null".equals(userInfo.getVoiceIntroduce())) {
                return;
            }
            if (mediaPlayer != null && userInfo.getVoiceIntroduce().equals(voiceUrl) && mediaPlayer.isPlaying()) {
                stopPlaying();
            } else {
                voiceUrl = userInfo.getVoiceIntroduce();
                playVoice(userInfo.getVoiceIntroduce(), ivHomeVoiceAnim, ivVoiceStop);
            }
        }

    }

    /**
     * Content containing "null" opens as an empty field. An empty result is sent back as the
     * "null" sentinel together with targetId.
     */
    private void showEditTextDialog(String content, String title, int maxLength, String hint) {
        if (content.contains("null")) {
            content = "";
        }
        EditTextInfoDialogFragment editTextInfoDialogFragment = EditTextInfoDialogFragment.newInstance(content, title, maxLength, hint);
        editTextInfoDialogFragment.show(getSupportFragmentManager());
        editTextInfoDialogFragment.setEditTextChangeCallBack(content1 -> {
            String remark = TextUtils.isEmpty(content1) ? "null" : content1;
            mPresenter.userRemark(targetId, remark);
        });
    }

    /**
     * Runs the checks before a voice call. A caller of sex 1 needs the target's voice skill open,
     * every caller needs the target's call switch on, and no call may already be running.
     */
    private void sendCallMessage() {
        if (userInfo == null) {
            return;
        }

        if (MyApplication.getInstance().getUserData().getSex() == 1) {
            if (userInfo.getIsVoiceOpen() == 0) {
                showToast("对方暂未认证连麦技能，先说点什么吧");
                return;
            }
        }

        if (userInfo.getIsAvi() == 0) {
            showToast("对方暂已关闭语音通话功能，请和对方沟通开通");
            return;
        }

        if (MyApplication.getInstance().isInVoice) {
            showToast("正在通话中");
        } else {
            // An unfinished voice order is closed first; onVoiceOverSuccess clears it and then
            // continues with the permission check.
            String voiceOrderNum = MyApplication.getInstance().getVoiceOrderNum();
            if (voiceOrderNum != null && voiceOrderNum.length() > 0) {
                mPresenter.voiceOver(voiceOrderNum);
            } else {
                checkVoicePermission();
            }
        }
    }

    @Override
    public void onVoiceOverSuccess() {
        MyApplication.getInstance().setVoiceOrderNum(null);
        checkVoicePermission();
    }

    @Override
    public void onBlackSuccess() {
        // The toast reflects the flag before it flips. A flag of 0 shows "拉黑成功" (blocked) and
        // becomes 1; a flag of 1 shows the unblock message and becomes 0.
        if (userInfo.getIsTargetInMyBlacklist() == 1) {
            showToast("取消拉黑成功");
        } else {
            showToast("拉黑成功");
        }
        int isTargetInMyBlacklist = userInfo.getIsTargetInMyBlacklist();
        userInfo.setIsTargetInMyBlacklist(isTargetInMyBlacklist == 1 ? 0 : 1);
    }

    private void checkVoicePermission() {
        // Even when the helper reports the permission, RxPermissions requests it again. A denial
        // from either path offers a dialog that opens the app's system settings.
        if (CheckAudioPermission.isHasVoicePermission(this)) {
            new RxPermissions(this).request(PermissionUtils.getVoiceRxPermissions()).subscribe(granted -> {
                if (!granted) {
                    DialogUtil.showNormalDialog(this, "去申请录音权限", "录音权限被你禁止了，无法语音通话，是否要去重新设置？", (dialog, which) -> {
                        CommonUtil.getAppDetailSettingIntent(this);
                        dialog.dismiss();
                    }).show();
                } else {
                    callPermissionSuccess();
                }
            });

        } else {
            DialogUtil.showNormalDialog(this, "去申请录音权限", "录音权限被你禁止了，无法语音通话，是否要去重新设置？", (dialog, which) -> {
                CommonUtil.getAppDetailSettingIntent(this);
                dialog.dismiss();
            }).show();
        }
    }

    /**
     * Shows the call confirmation dialog for the target. Only the voice choice acts here; it needs
     * the chat client to be connected.
     */
    public void callPermissionSuccess() {
        VoiceCallConfirmDialog voiceCallConfirmDialog = VoiceCallConfirmDialog.newInstance(userInfo);
        voiceCallConfirmDialog.setVoiceCallListener(new VoiceCallConfirmDialog.IVoiceCallListener() {
            @Override
            public void onVideoCallActivity() {

            }

            @Override
            public void onVoiceCallActivity() {
                if (!EMClient.getInstance().isConnected()) {
                    Toast.makeText(mActivity, R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
                } else {
                    UserInfo userData = MyApplication.getInstance().getUserData();
                    if (userData.getSex() == 1) {
                        //男生判断余额
                        double amount = Double.parseDouble(userData.getAssetDiamond());
                        String voicePrice = userInfo.getVoicePrice();
                        double talkPrice = Double.parseDouble(voicePrice);
                        if (amount < talkPrice) {
                            HoldPartyBalanceNotEnoughDialogFragment dialogFragment = HoldPartyBalanceNotEnoughDialogFragment.newInstance(voicePrice, "为防止因余额不足至突然断线，钱包中预留至少" + CommonUtil.getIntMoney(voicePrice) + "钻石后发连麦");
                            dialogFragment.show(getSupportFragmentManager(), "HoldPartyBalanceNotEnoughDialogFragment");
                            dialogFragment.setBalanceNotEnoughListener(new HoldPartyBalanceNotEnoughDialogFragment.IBalanceNotEnoughListener() {
                                @Override
                                public void onRechargeBalanceNotEnough() {
                                    //去充值
                                    startActivity(new Intent(UserHomepageActivity.this, BoyAssetActivity.class));
                                }
                            });
                            return;
                        }
                    }

                    // A caller of sex 1 with no talk relation to the target asks the presenter to
                    // create one before the call starts. Targets for which isAteenService is true
                    // are excluded.
                    if (!CommonUtil.isAteenService(userInfo.getUserId()) &&
                            MyApplication.getInstance().getUserData().getSex() == 1 && userInfo != null) {
                        if (userInfo.getIsTalkRelation() != 1) {
                            mPresenter.talkRelation(userInfo.getUserId());
                        }
                    }
                    // Starts a one-to-one voice call to "htho.user." followed by the target's id,
                    // handled by VideoCallActivity.
                    EaseCallKit.getInstance().startSingleCall(EaseCallType.SINGLE_VOICE_CALL, String.format("%s%s", "htho.user.", userInfo.getUserId()), null, VideoCallActivity.class, 1, null);
                }
            }
        });
        voiceCallConfirmDialog.show(getSupportFragmentManager(), "VoiceCallConfirmDialog");
    }

    /**
     * Sends a text invite for a voice call to the target's conversation.
     */
    public void sendVoicePushMessage() {
        EMMessage message = EMMessage.createTxtSendMessage("发起连麦邀请", "htho.user." + userInfo.getUserId());
        message.setAttribute("message_type", "text");
        message.setAttribute("message_content", "发起连麦邀请");
        MessageUtil.messageUserInfo(message, "发起连麦邀请");
        message.setMessageStatusCallback(new EMCallBack() {
            /**
             * 消息发送成功
             */
            @Override
            public void onSuccess() {
                //从会话中移除该消息
                updateMessageText(message, "htho.user." + userInfo.getUserId());
            }

            @Override
            public void onError(int code, String error) {
                //从会话中移除该消息
                updateMessageText(message, "htho.user." + userInfo.getUserId());

            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);

    }

    /**
     * Finds the conversation through message.getTo(); the conversationId parameter is not read.
     */
    private void updateMessageText(EMMessage message, String conversationId) {
        EMClient.getInstance().chatManager().getConversation(message.getTo()).removeMessage(message.getMsgId());
    }


    /**
     * Cancels pending restarts and routes the URL through the audio cache proxy. A new player
     * starts at once. A playing player is stopped and restarted 500 ms later. An idle or stopped
     * player is reset and started.
     */
    private void playVoice(String url, LottieAnimationView lottieAnimationView, ImageView playVoiceImageView) {
        playVoiceHandler.removeCallbacksAndMessages(null);
        Uri amrProxyUrl = Uri.parse(HttpProxyCacheUtil.getAudioProxy().getProxyUrl(url));
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            startVoice(amrProxyUrl, lottieAnimationView, playVoiceImageView);
        } else if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            stopVoicePlayAnimation();
            playVoiceHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mediaPlayer.reset();
                    startVoice(amrProxyUrl, lottieAnimationView, playVoiceImageView);
                }
            }, 500);
        } else {
            // A player must be reset before it can take a new data source; setDataSource in the
            // stopped or completed state throws IllegalStateException.
            mediaPlayer.reset();
            startVoice(amrProxyUrl, lottieAnimationView, playVoiceImageView);
        }

        // A new AudioSensorBinder is bound to the player on each call; stopVoicePlayAnimation and
        // onDestroy reset it and drop it.
        audioSensorBinder = new AudioSensorBinder((AppCompatActivity) mActivity, mediaPlayer);
    }

    public void startVoice(Uri amrUrl, LottieAnimationView voiceAnimation, ImageView playingImageView) {
        if (audioSensorBinder != null) {
            audioSensorBinder.setVoiceMode();
        }
        try {
            // prepareAsync returns at once and playback begins in onPrepared. Any exception here
            // is only printed, so the clip stays silent and the icons do not change.
            mediaPlayer.setDataSource(mActivity, amrUrl);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                    // The animation and icon changes are posted to the UI thread.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            startVoicePlayAnimation(voiceAnimation, playingImageView);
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
            e.printStackTrace();
        }
    }

    /**
     * Stopping leaves the player in the stopped state, so the next playVoice goes through the
     * reset branch.
     */
    private void stopPlaying() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopVoicePlayAnimation();
            mediaPlayer.stop();
        }
    }

    /**
     * The last animation view and icon handed to startVoicePlayAnimation, whether from the header
     * or a fragment item, so that stopVoicePlayAnimation resets the right ones.
     */
    private LottieAnimationView voiceAnimation;
    private ImageView playingImageView;

    public void startVoicePlayAnimation(LottieAnimationView voiceAnimation, ImageView playingImageView) {
        if (voiceAnimation != null) {
            this.voiceAnimation = voiceAnimation;
            voiceAnimation.playAnimation();
        }
        if (playingImageView != null) {
            this.playingImageView = playingImageView;
            playingImageView.setImageResource(R.mipmap.ch_icon_my_voice_pause);
        }
    }

    public void stopVoicePlayAnimation() {
        if (voiceAnimation != null && voiceAnimation.isAnimating()) {
            voiceAnimation.cancelAnimation();
        }
        if (playingImageView != null) {
            playingImageView.setImageResource(R.mipmap.ch_icon_my_voice_play);
        }

        // The sensor binder's lifetime ends with each clip; the next playVoice creates a new one.
        if (audioSensorBinder != null) {
            audioSensorBinder.reset();
            audioSensorBinder = null;
        }
    }

    /**
     * The entry point for fragments. It follows the same toggle as the header row, but uses the
     * item's photo field as the clip URL.
     */
    public void fragmentStartVoice(DynamicData data, LottieAnimationView voiceAnimation, ImageView ivVoiceStop) {
        if (mediaPlayer != null && data.getPhoto().equals(voiceUrl) && mediaPlayer.isPlaying()) {
            stopPlaying();
        } else {
            voiceUrl = data.getPhoto();
            playVoice(data.getPhoto(), voiceAnimation, ivVoiceStop);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 121 on the user's own page reloads the voice intro from the global user
        // data, as MainUserEvent type 7 does.
        if (resultCode == RESULT_OK && isSelf) {
            switch (requestCode) {
                case 121:
                    UserInfo userDataDrawable = MyApplication.getInstance().getUserData();
                    userInfo.setVoiceIntroduce(userDataDrawable.getVoiceIntroduce());
                    if (!"null".equals(userInfo.getVoiceIntroduce())) {
                        llRecord.setVisibility(View.VISIBLE);
                        llRecord.setOnClickListener(this);
                        String duration = Uri.parse(userInfo.getVoiceIntroduce()).getQueryParameter("duration");
                        tvRecordTime.setText(String.format("%s''", duration));
                    }
                    break;
            }
        }
    }
}

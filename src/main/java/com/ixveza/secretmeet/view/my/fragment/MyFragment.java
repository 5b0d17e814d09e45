/*
 * Shows the signed-in user's own profile page: avatar and frame, nickname, sex badge, location,
 * unique code, diamond balance, level badges, a voice introduction and a grid of menu entries that
 * open other screens or web pages. initView wires every click handler and builds the grid, fills
 * the views from the application's cached UserData, then asks the presenter for a fresh balance.
 * Later changes arrive as presenter callbacks (userDetailSuccess, setUserBasicInfo) or EventBus
 * events, and these either rerun initUserInfo or update single views directly. Voice playback
 * shares one lazily created MediaPlayer and AudioSensorBinder, which onDestroy releases together
 * with the EventBus registration.
 */
package com.ixveza.secretmeet.view.my.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.lcw.library.imagepicker.ImagePicker;
import com.lcw.library.imagepicker.activity.ImagePickerActivity;
import com.lcw.library.imagepicker.data.MediaFile;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.Constants;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.BaseMvpFragment;
import com.ixveza.secretmeet.entiy.club.GiftTemplateData;
import com.ixveza.secretmeet.entiy.dynamic.DynamicData;
import com.ixveza.secretmeet.entiy.login.UserData;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.event.DiamondEvent;
import com.ixveza.secretmeet.event.MainUserEvent;
import com.ixveza.secretmeet.event.RechargeEvent;
import com.ixveza.secretmeet.event.VoiceCheckEvent;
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
import com.ixveza.secretmeet.view.club.activity.UserDetailActivity;
import com.ixveza.secretmeet.view.main.activity.VideoActivity;
import com.ixveza.secretmeet.view.main.activity.WebviewActivity;
import com.ixveza.secretmeet.view.my.activity.AccostTemplateActivity;
import com.ixveza.secretmeet.view.my.activity.AccountSafeActivity;
import com.ixveza.secretmeet.view.my.activity.AssetRecordActivity;
import com.ixveza.secretmeet.view.my.activity.BoyAssetActivity;
import com.ixveza.secretmeet.view.my.activity.EditPersonalInfoActivity;
import com.ixveza.secretmeet.view.my.activity.FrameActivity;
import com.ixveza.secretmeet.view.my.activity.GiftBookActivity;
import com.ixveza.secretmeet.view.my.activity.SettingActivity;
import com.ixveza.secretmeet.view.my.activity.VipDetailActivity;
import com.ixveza.secretmeet.view.my.activity.VoiceRecordActivity;
import com.ixveza.secretmeet.view.my.adapter.MyAdapter;
import com.ixveza.secretmeet.view.my.dialog.CommonDialogFragment;
import com.ixveza.secretmeet.view.my.model.MyItemData;
import com.ixveza.secretmeet.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.libpag.PAGImageView;

/**
 * Implements the dynamic-list View contract, but only the user-detail, basic-info, load-result and
 * load-failure callbacks do any work here; the other contract methods are left empty.
 */
public class MyFragment extends BaseMvpFragment<DynamicListPresenter>
        implements DynamicListContract.View {

    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.iv_avatar)
    RoundImageView ivAvatar;
    @BindView(R.id.layout_my_avatar)
    FrameLayout layoutMyAvatar;
    @BindView(R.id.tv_my_home)
    TextView tvMyHome;
    @BindView(R.id.tv_user_union_code)
    TextView tvUserUnionCode;
    @BindView(R.id.layout_my_voice)
    FrameLayout layoutMyVoice;
    @BindView(R.id.iv_my_voice_anim)
    LottieAnimationView ivMyVoiceAnim;
    @BindView(R.id.tv_voice_time)
    TextView tvVoiceTime;
    @BindView(R.id.iv_my_voice_edit)
    ImageView ivMyVoiceEdit;
    @BindView(R.id.tv_no_voice)
    TextView tvNoVoice;
    @BindView(R.id.layout_user_charm)
    FrameLayout layoutUserCharm;
    @BindView(R.id.iv_user_rich_level)
    ImageView ivUserRichLevel;
    @BindView(R.id.tv_asset)
    TextView tvAsset;
    @BindView(R.id.layout_my_member)
    RelativeLayout layoutMember;
    @BindView(R.id.layout_my_asset)
    RelativeLayout layoutMyAsset;
    @BindView(R.id.gv_my)
    GridView gvMy;
    @BindView(R.id.pv_frame)
    PAGImageView pvFrame;
    @BindView(R.id.iv_voice_play)
    ImageView ivVoicePlay;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.layout_my_sex)
    LinearLayout layoutMySex;
    @BindView(R.id.iv_my_sex)
    ImageView ivMySex;
    @BindView(R.id.tv_user_city)
    TextView tvUserCity;
    @BindView(R.id.iv_bag)
    ImageView ivFrame;
    @BindView(R.id.iv_vip_detail)
    ImageView ivVipDetail;
    @BindView(R.id.layout_user_vip)
    FrameLayout layoutUserVip;
    @BindView(R.id.layout_content)
    LinearLayout layoutContent;
    @BindView(R.id.iv_my_invite)
    ImageView ivMyInvite;

    /**
     * Passed to startActivityForResult in routeToSelectImage and matched in onActivityResult, so
     * both places must keep using this same constant.
     */
    private static final int REQUEST_SELECT_IMAGES_CODE = 1;
    /**
     * Backs the grid; it holds only the entries kept after the sex filter in initView, so a grid
     * position must be mapped to an entry through this list, never through strings or resources
     * directly.
     */
    List<MyItemData> itemData;
    /**
     * Created together with mediaPlayer on the first playback and reset in onDestroy; it stays
     * null until the user plays the voice introduction once.
     */
    private AudioSensorBinder audioSensorBinder;
    /**
     * The voice URL most recently started from the voice layout; a tap stops playback only when
     * this still equals the current introduction.
     */
    private String voiceUrl;
    /**
     * Replaced by initUserInfo after every load, and the click handlers read this field at click
     * time, so they always act on the latest loaded user.
     */
    private UserInfo userInfo;
    private UserData userData;
    /**
     * Created lazily in playVoice, reused after reset for later plays, and released and set to
     * null in onDestroy.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Remembered by startVoicePlayAnimation so that stopVoicePlayAnimation can restore the play
     * icon on the same view later.
     */
    private ImageView playingImageView;
    private int voiceType;
    /**
     * Labels paired by index with resources: the build loop reads resources[i] for strings[i], so
     * both arrays must keep the same order and the same length, currently nine entries each.
     */
    private String[] strings = {"我的富豪值", "我的等级", "编辑资料", "礼物图鉴", "我的会员", "打招呼设置", "账户安全", "青少年模式", "系统设置"};
    private int[] resources = {R.mipmap.ch_icon_my_vip, R.mipmap.ch_icon_my_lv,
            R.mipmap.ch_icon_my_edit_data,
            R.mipmap.ch_icon_my_gift, R.mipmap.tgx_ic_my_member_s, R.mipmap.ch_icon_my_hi,
            R.mipmap.ch_icon_my_safe,
            R.mipmap.ch_icon_my_teenager, R.mipmap.ch_icon_my_set};

    @Override
    protected DynamicListPresenter getPresenter() {
        return new DynamicListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_my;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        super.initView();
        // Registered here and unregistered in onDestroy behind an isRegistered check, so the
        // @Subscribe methods below only receive events while the view exists.
        EventBus.getDefault().register(this);
        // The title bar is given a height of dimen_44 and a top margin equal to the status bar
        // height, so it sits just below the status bar instead of under it.
        int statusHeight = CommonUtil.getStatusHeightPx(mActivity);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelOffset(R.dimen.dimen_44));
        layoutParams.setMargins(0, statusHeight, 0, 0);
        title.setLayoutParams(layoutParams);
        // The full UserData feeds the first initUserInfo call below; userInfo is set here so the
        // handlers work even before that call replaces it.
        userData = MyApplication.getInstance().getAllUserData();
        userInfo = MyApplication.getInstance().getUserData();
        tvMyHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserDetailActivity.enterUserDetailActivity(mActivity, userInfo.getUserId());
            }
        });
        tvUserUnionCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies whatever tvUserUnionCode currently shows, which initUserInfo fills with
                // the user's unique code.
                ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", tvUserUnionCode.getText().toString());
                cmb.setPrimaryClip(clip);
                showToast("复制成功");
            }
        });
        layoutMyVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A voice introduction equal to the literal text "null" counts as absent; in that
                // case a tap opens the recorder instead of playing anything.
                if (!"null".equals(userInfo.getVoiceIntroduce())) {
                    // The tap toggles playback: it stops only when a player exists, the same URL
                    // is loaded and it is playing; in every other case playback starts again from
                    // the beginning.
                    if (mediaPlayer != null && userInfo.getVoiceIntroduce().equals(voiceUrl) && mediaPlayer.isPlaying()) {
                        stopPlaying();
                    } else {
                        voiceUrl = userInfo.getVoiceIntroduce();
                        playVoice(userInfo.getVoiceIntroduce(), 0, ivVoicePlay);
                    }
                } else {
                    VoiceRecordActivity.enterVoiceRecordActivity(MyFragment.this, 120);
                }
            }
        });
        ivMyVoiceEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VoiceRecordActivity.enterVoiceRecordActivity(MyFragment.this, 120);
            }
        });

        // Tapping the avatar opens VideoActivity, passing the avatar URL under the "videoUrl"
        // extra.
        ivAvatar.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), VideoActivity.class);
            intent.putExtra("videoUrl", userInfo.getAvatar());
            startActivity(intent);
        });
        //个人魅力页面
        layoutUserCharm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each web page here is built by appending user_id and token query parameters to a
                // base URL from Constants; the same pattern repeats in the handlers below.
                String url = Constants.USER_CHARM + "?user_id=" + userInfo.getUserId() + "&token=" + userInfo.getToken();
                WebviewActivity.enterWebViewActivity(mActivity, url, false);
            }
        });
        //个人富豪值页面
        layoutUserVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = Constants.USER_RICH + "?user_id=" + userInfo.getUserId() + "&token=" + userInfo.getToken();
                WebviewActivity.enterWebViewActivity(mActivity, url, false);
            }
        });
        //老用户vip页面
        ivUserRichLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = Constants.USER_OLD_VIP + "?user_id=" + userInfo.getUserId() + "&token=" + userInfo.getToken();
                WebviewActivity.enterWebViewActivity(mActivity, url, false);
            }
        });
        //以下渠道不显示邀请入口
        String channelName = CommonUtil.getChannelName();
        boolean isWhiteList = channelName.equals("shengwen") || channelName.equals("weixiao") || channelName.equals("qingyu")
                || channelName.equals("yuner") || channelName.equals("yuyuzi") || channelName.equals("zitong") ||
                channelName.equals("minghao") || channelName.equals("xiaoju") || channelName.equals("sanyue") ||
                channelName.equals("paofan") || channelName.equals("beibei") || channelName.equals("furong") ||
                channelName.equals("xingxing") || channelName.equals("ziyu") || channelName.equals("yikou")
                || channelName.contains("ks") || channelName.contains("dy");
        if (isWhiteList) {
            ivMyInvite.setVisibility(View.GONE);
        } else {
            ivMyInvite.setVisibility(View.VISIBLE);
            //邀请码页面
            ivMyInvite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the user again from the application at click time rather than from the
                    // field, so the URL uses the token stored there.
                    UserInfo userInfo = MyApplication.getInstance().getUserData();
                    String url = Constants.USER_INVITE + "?user_id=" + userInfo.getUserId() + "&token=" + userInfo.getToken();
                    WebviewActivity.enterWebViewActivity(mActivity, url);
                }
            });
        }
        layoutMyAsset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sex value 1 opens BoyAssetActivity; any other value, including unknown ones,
                // opens AssetRecordActivity.
                if (userInfo.getSex() == 1) {
                    startActivity(new Intent(mActivity, BoyAssetActivity.class));
                } else {
                    startActivity(new Intent(mActivity, AssetRecordActivity.class));
                }
            }
        });
        layoutMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, FrameActivity.class));
            }
        });
        // For sex 1 the greeting-settings entry is dropped; for every other sex value the
        // rich-value entry is dropped, so the grid always shows eight of the nine entries. Because
        // this shifts positions (sex 1 starts with the rich-value entry, others with the level
        // entry), clicks are dispatched by name.
        itemData = new ArrayList<>();
        for (int i = 0; i < strings.length; i++) {
            if (userInfo.getSex() == 1 ? !"打招呼设置".equals(strings[i]) : !"我的富豪值".equals(strings[i])) {
                itemData.add(new MyItemData(strings[i], resources[i]));
            }
        }
        MyAdapter myAdapter = new MyAdapter(mActivity, itemData);
        gvMy.setAdapter(myAdapter);
        gvMy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dispatches on the label rather than the position, so the filtering above cannot
                // send a click to the wrong screen; a label with no matching case does nothing.
                String name = itemData.get(position).getName();
                switch (name) {
                    case "任务中心":
                        UserInfo taskUserInfo = MyApplication.getInstance().getUserData();
                        // url is declared in this case, but all switch cases share one scope, so
                        // the later cases assign it without declaring it again.
                        String url = Constants.USER_TASK + "?user_id=" + taskUserInfo.getUserId() + "&token=" + taskUserInfo.getToken();
                        WebviewActivity.enterWebViewActivity(mActivity, url);
                        break;
                    case "我的富豪值":
                        url = Constants.USER_RICH + "?user_id=" + userInfo.getUserId() + "&token=" + userInfo.getToken();
                        WebviewActivity.enterWebViewActivity(mActivity, url, false);
                        break;
                    case "编辑资料":
                        startActivity(new Intent(mActivity, EditPersonalInfoActivity.class));
                        break;
                    case "我的等级":
                        // The level entry opens the old-VIP page for sex 1 and the charm page for
                        // anyone else, matching the badges initUserInfo shows for each sex.
                        if (userInfo.getSex() == 1) {
                            url = Constants.USER_OLD_VIP + "?user_id=" + userInfo.getUserId() + "&token=" + userInfo.getToken();
                        } else {
                            url = Constants.USER_CHARM + "?user_id=" + userInfo.getUserId() + "&token=" + userInfo.getToken();
                        }
                        WebviewActivity.enterWebViewActivity(mActivity, url, false);
                        break;
                    case "礼物图鉴":
                        GiftBookActivity.enterGiftBookActivity(mActivity, "0");
                        break;
                    case "我的会员":
                        startActivity(new Intent(mActivity, VipDetailActivity.class));
                        break;
                    case "打招呼设置":
                        startActivity(new Intent(mActivity, AccostTemplateActivity.class));
                        break;
                    case "账户安全":
                        startActivity(new Intent(mActivity, AccountSafeActivity.class));
                        break;
                    case "青少年模式":
                        UserInfo userInfo1 = MyApplication.getInstance().getUserData();
                        // String.format builds the same user_id and token query as the
                        // concatenation used elsewhere.
                        String url2 = String.format("%s?user_id=%s&token=%s",
                                Constants.TEEN_MODEL_URL, userInfo1.getUserId(), userInfo1.getToken());
                        WebviewActivity.enterWebViewActivity(mActivity, url2);
                        break;
                    case "系统设置":
                        startActivity(new Intent(mActivity, SettingActivity.class));
                        break;
                    case "邀请好友":
                        UserInfo userInfo2 = MyApplication.getInstance().getUserData();
                        String url3 = Constants.USER_INVITE + "?user_id=" + userInfo2.getUserId() + "&token=" + userInfo2.getToken();
                        WebviewActivity.enterWebViewActivity(mActivity, url3);
                        break;
                    case "装扮商城":
                        startActivity(new Intent(mActivity, FrameActivity.class));
                        break;
                    case "玩法攻略":
                        UserInfo userInfo3 = MyApplication.getInstance().getUserData();
                        String url4 = String.format("%s?user_id=%s&token=%s",
                                Constants.NEW_GUIDE_URL, userInfo3.getUserId(), userInfo3.getToken());
                        WebviewActivity.enterWebViewActivity(mActivity, url4);
                        break;
                }
            }
        });
        // Pulling down requests the full user detail; the spinner is cleared in userDetailSuccess
        // on success or in onLoadUserInfoFailed on failure.
        swipeLayout.setColorSchemeResources(R.color.text_5b5aaa_color);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                UserInfo userInfo = MyApplication.getInstance().getUserData();
                mPresenter.getUserDetail(userInfo.getUserId());
            }
        });
        // The cached data is shown first so the page is filled at once; refreshAsset then asks the
        // server for the current balance, which arrives in setUserBasicInfo.
        initUserInfo(userData);
        refreshAsset();
    }

    /**
     * Public so other screens can ask for a new balance; it returns without effect while the
     * presenter does not exist yet.
     */
    public void refreshAsset() {
        if (mPresenter == null) {
            return;
        }
        mPresenter.getUserBasicInfo();
    }

    @Override
    public void onDestroy() {
        // The steps run in this order: unregister events, pause the frame animation, restore the
        // play icon before releasing the player, then null mediaPlayer so that a delayed restart
        // queued by playVoice returns early.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (pvFrame != null) {
            pvFrame.pause();
        }
        if (mediaPlayer != null) {
            stopVoicePlayAnimation();
            mediaPlayer.release();
            // audioSensorBinder is non-null here because playVoice creates it in the same step as
            // mediaPlayer.
            audioSensorBinder.reset();
            mediaPlayer = null;
        }
        audioSensorBinder = null;
    }

    /**
     * Type 2 subtracts the event amount from the balance cached in the application, and any other
     * type adds it. Only the label is updated; the cached balance is left unchanged, so a second
     * event is computed from the same starting value.
     */
    @Subscribe
    public void onEvent(DiamondEvent diamondEvent) {
        String previousDiamond = MyApplication.getInstance().getUserData().getAssetDiamond();
        String targetDiamond = diamondEvent.getDiamond();
        String newDiamond;
        if (diamondEvent.getType() == 2) {
            newDiamond = CommonUtil.getTotalDiamondSubtract(previousDiamond, targetDiamond);
        } else {
            newDiamond = CommonUtil.getTotalDiamondAdd(previousDiamond, targetDiamond);
        }
        tvAsset.setText(String.format("%s 钻石", newDiamond));
    }

    @Subscribe
    public void onEvent(RechargeEvent rechargeEvent) {
        // Only the action for a successful payment triggers a full reload of the user detail; all
        // other recharge actions are ignored.
        if ("ACTION_PAY_RESULT_BROADCAST_SUCCESS".equals(rechargeEvent.getAction())) {
            UserInfo userInfo = MyApplication.getInstance().getUserData();
            mPresenter.getUserDetail(userInfo.getUserId());
        }
    }

    @Subscribe
    public void onEvent(MainUserEvent mainUserEvent) {
        // Type 1 updates the avatar, 2 the nickname, 5 the city, and 8 reapplies the VIP frame
        // from the cached user; any other type falls through to a full reload from the server.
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
                UserInfo userInfo = MyApplication.getInstance().getUserData();
                CommonUtil.setVipResource(ivFrame, userInfo, ivAvatar, pvFrame);
                break;
            default:
                UserInfo userInfos = MyApplication.getInstance().getUserData();
                mPresenter.getUserDetail(userInfos.getUserId());
                break;
        }
    }


    @Override
    public void onUserRemarkSuccess(String remark) {

    }

    @Override
    public void onVoiceOverSuccess() {

    }

    @Override
    public void onLoadUserInfoBack(UserData userData, boolean fromCache) {
        // Keeps the token the application already holds, writes it into the loaded data and stores
        // that data; no view is changed here.
        String token = MyApplication.getInstance().getUserData().getToken();
        userData.getUserInfo().setToken(token);
        MyApplication.getInstance().setUserData(userData);
    }

    @Override
    public void onLoadUserInfoFailed() {
        // On failure only the refresh spinner is stopped; the page keeps the data it already
        // shows.
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onTokenExpired() {

    }

    @Override
    public void onAttentionSuccess() {

    }

    @Override
    public void onBlackSuccess() {

    }

    @Override
    public void onDynamicListBack(List<DynamicData> dynamicData, boolean fromCache) {

    }

    @Override
    public void onDynamicListFailed() {

    }

    @Override
    public void onPraiseSuccess() {

    }

    @Override
    public void onRewardSuccess() {

    }

    @Override
    public void onDeleteDynamicSuccess(String dynamicId, int position) {

    }

    @Override
    public void onDeleteFriendSuccess() {

    }

    @Override
    public void onAccostGiftSuccess(GiftTemplateData giftTemplateData) {

    }

    @Override
    public void onUpdateHomeCoverSuccess(String url) {

    }

    @Subscribe
    public void onEvent(VoiceCheckEvent voiceCheckEvent) {

    }

    /**
     * Handles only the image picker's result. The first selected file is uploaded to the "home"
     * folder, and on success the returned URL is sent to the presenter as the new home cover.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT_IMAGES_CODE && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            List<MediaFile> mediaFileList = data.getParcelableArrayListExtra("selectMedias");
            if (mediaFileList != null && mediaFileList.size() > 0) {
                MediaFile mediaFile = mediaFileList.get(0);
                showProgress("处理中，请稍后");
                // The listener is set on the shared UpyunUtil instance before formUpload starts,
                // so it is in place when the upload reports back; both callbacks post to the UI
                // thread because they touch views and the presenter.
                UpyunUtil.getInstance().setUploadSuccessfulListener(new UpyunUtil.UploadSuccessful() {
                    @Override
                    public void onUploadSuccessful(String returnUrl) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPresenter.updateHomeCover(returnUrl);
                            }
                        });
                    }

                    @Override
                    public void onUploadFail(String msg) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgress();
                                showToast("网络出现异常，请重试～");
                            }
                        });
                    }
                });
                UpyunUtil.getInstance().formUpload("home", mediaFile.getPath(), false);
            }
        }
    }

    @Override
    public void setUserBasicInfo(UserInfo userInfo) {
        // The null check skips the update when the bound view is not available.
        if (tvAsset != null) {
            tvAsset.setText(String.format("%s 钻石", userInfo.getAssetDiamond()));
        }
    }

    @Override
    public void userDetailSuccess(UserData userData) {
        // Stops the refresh spinner first, then rebuilds every view from the new data through
        // initUserInfo.
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        initUserInfo(userData);
    }

    /**
     * Shared by initView and userDetailSuccess. It first writes the application's current token
     * into the given data and stores that data back into the application, then refreshes every
     * profile view from its UserInfo.
     */
    private void initUserInfo(UserData allUserData) {
        String token = MyApplication.getInstance().getUserData().getToken();
        allUserData.getUserInfo().setToken(token);
        MyApplication.getInstance().setUserData(allUserData);
        userInfo = allUserData.getUserInfo();
        tvAsset.setText(String.format("%s 钻石", userInfo.getAssetDiamond()));
        if (!"null".equals(userInfo.getVoiceIntroduce())) {
            ivMyVoiceAnim.setVisibility(View.VISIBLE);
            tvVoiceTime.setVisibility(View.VISIBLE);
            ivMyVoiceEdit.setVisibility(View.VISIBLE);
            tvNoVoice.setVisibility(View.GONE);
            try {
                // The duration shown comes from the "duration" query parameter of the voice URL,
                // e.g. duration=15 is shown as 15''. Any exception while parsing is printed and
                // the old text is left in place.
                Uri uri = Uri.parse(userInfo.getVoiceIntroduce());
                String duration = uri.getQueryParameter("duration");
                tvVoiceTime.setText(String.format("%s''", duration));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ivMyVoiceAnim.setVisibility(View.GONE);
            tvVoiceTime.setVisibility(View.GONE);
            ivMyVoiceEdit.setVisibility(View.GONE);
            tvNoVoice.setVisibility(View.VISIBLE);
        }
        tvNickName.setText(userInfo.getNickname());
        if (userInfo.getSex() == 1) {
            layoutMySex.setBackgroundResource(R.drawable.ch_bg_index_microp_city);
            ivMySex.setImageResource(R.mipmap.ch_icon_home_man_logo);
        } else {
            layoutMySex.setBackgroundResource(R.drawable.ch_bg_index_online_age);
            ivMySex.setImageResource(R.mipmap.ch_icon_home_girl_logo);
        }

        // A null location or the text "null" shows the text for "secret" instead; the view is made
        // visible in both branches.
        if (userInfo.getIpAddress() != null && !userInfo.getIpAddress().equals("null")) {
            tvUserCity.setVisibility(View.VISIBLE);
            tvUserCity.setText(userInfo.getIpAddress());
        } else {
            tvUserCity.setText("保密");
            tvUserCity.setVisibility(View.VISIBLE);
        }
        CommonUtil.setVipResource(ivFrame, userInfo, ivAvatar, pvFrame);
        // Super VIP users get the detail icon and a different nickname colour; every other user
        // gets the regular colour, so the colour is reset on each reload.
        if (userInfo.isSuperVip()) {
            ivVipDetail.setVisibility(View.VISIBLE);
            tvNickName.setTextColor(getResources().getColor(R.color.vip_detail_text_color));
        } else {
            ivVipDetail.setVisibility(View.GONE);
            tvNickName.setTextColor(getResources().getColor(R.color.text_262626_eighty_color));
        }
        GlideUtils.showImage(ivAvatar, userInfo.getAvatar(), R.mipmap.pic_placeholder);
        // Sex 2 hides the rich layout and styles the charm layout from the charm value; any other
        // sex hides the charm layout and sets the VIP and rich-level images. CommonUtil picks each
        // resource from the given value.
        if (userInfo.getSex() == 2) {
            layoutUserVip.setVisibility(View.GONE);
            layoutUserCharm.setBackgroundResource(CommonUtil.
                    getCharmListResource(layoutUserCharm, userInfo.getCharmValue()));
        } else {
            layoutUserCharm.setVisibility(View.GONE);
            ivUserRichLevel.setImageResource(CommonUtil.
                    getVipListResource(ivUserRichLevel, userInfo.getVip()));
            layoutUserVip.setBackgroundResource(CommonUtil.
                    getRichListResource(layoutUserVip, userInfo.getRichLevel()));
        }
        // Formatting with %s means a null unique code is shown as the text "null" instead of
        // throwing.
        tvUserUnionCode.setText(String.format("%s", userInfo.getUniqueCode()));
    }

    /**
     * Opens the single-image picker at once if read storage, write storage and camera are all
     * granted; otherwise it first shows an explanation dialog, requests the permissions when the
     * user confirms, and on denial offers to open the app's settings screen.
     */
    public void routeToSelectImage() {
        RxPermissions rxPermissions = new RxPermissions(this);
        if (rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE) &&
                rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                rxPermissions.isGranted(Manifest.permission.CAMERA)) {
            ImagePicker.getInstance()
                    .setTitle("返回")//设置标题
                    .showCamera(false)//设置是否显示拍照按钮
                    .showImage(true)//设置是否展示图片
                    .filterGif(true)
                    .showVideo(false)//设置是否展示视频
                    .setMaxCount(1)//设置最大选择图片数目
                    .setSingleType(true)//设置图片视频不能同时选择
                    .setImageLoader(new GlideLoader()); //设置自定义图片加载器

            Intent intent = new Intent(getActivity(), ImagePickerActivity.class);
            startActivityForResult(intent, REQUEST_SELECT_IMAGES_CODE);
        } else {
            CommonDialogFragment fragment = CommonDialogFragment.
                    newInstance("获取相册需要授权读取、存储和相机权限？", "确定", R.drawable.pink_button_gradient_shape_bg);
            fragment.show(getChildFragmentManager(), "ClubCommonDialogFragment");
            fragment.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                @Override
                public void onConfirm() {
                    rxPermissions.request(PermissionUtils.getPhotoRxPermissions())
                            .subscribe(granted -> {
                                if (!granted) {
                                    DialogUtil.showNormalDialog(getActivity(), "去申请权限", "获取相册需要授权读取、存储和相机权限，是否要去重新设置？"
                                            , (dialog, which) -> {
                                                CommonUtil.getAppDetailSettingIntent(getActivity());
                                                dialog.dismiss();
                                            }).show();
                                } else {
                                    ImagePicker.getInstance()
                                            .setTitle("返回")//设置标题
                                            .showCamera(false)//设置是否显示拍照按钮
                                            .showImage(true)//设置是否展示图片
                                            .filterGif(true)
                                            .showVideo(false)//设置是否展示视频
                                            .setMaxCount(1)//设置最大选择图片数目
                                            .setSingleType(true)//设置图片视频不能同时选择
                                            .setImageLoader(new GlideLoader()); //设置自定义图片加载器

                                    Intent intent = new Intent(getActivity(), ImagePickerActivity.class);
                                    startActivityForResult(intent, REQUEST_SELECT_IMAGES_CODE);
                                }
                            });
                }
            });
        }
    }


    /**
     * The URL is routed through the audio proxy cache first. The first call creates the player and
     * its sensor binder; if a clip is playing, it is stopped and the restart waits 500 ms,
     * otherwise the player is reset and restarted at once. The reset is needed because MediaPlayer
     * accepts setDataSource only in its idle state.
     */
    private void playVoice(String voiceUrl, int type, ImageView imageView) {
        String proxyUrl = HttpProxyCacheUtil.getAudioProxy().getProxyUrl(voiceUrl);
        Uri uri = Uri.parse(proxyUrl);
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            audioSensorBinder = new AudioSensorBinder((AppCompatActivity) mActivity, mediaPlayer);
            startVoice(uri, type, imageView);
        } else {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                stopVoicePlayAnimation();
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // onDestroy may release the player during the 500 ms wait, so the restart
                        // is skipped when the player has already been set to null.
                        if (mediaPlayer == null) {
                            return;
                        }
                        mediaPlayer.reset();
                        startVoice(uri, type, imageView);
                    }
                }, 500);
            } else {
                mediaPlayer.reset();
                startVoice(uri, type, imageView);
            }
        }
    }


    /**
     * Prepares the stream asynchronously; playback and the animation start in onPrepared, and the
     * completion listener restores the play icon. Any exception from setDataSource or prepareAsync
     * is printed, and nothing plays.
     */
    public void startVoice(Uri uri, int type, ImageView imageView) {
        if (audioSensorBinder != null) {
            audioSensorBinder.setVoiceMode();
        }
        try {
            mediaPlayer.setDataSource(mActivity, uri);
            // 异步的方式装载流媒体文件
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    mediaPlayer.start();
                    // 播放动画
                    startVoicePlayAnimation(type, imageView);
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    stopVoicePlayAnimation();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only while audio is playing: it restores the icon and then stops the player, keeping
     * the player so the next playVoice call can reset and reuse it.
     */
    private void stopPlaying() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                // 停止动画
                stopVoicePlayAnimation();
                // 停止播放
                mediaPlayer.stop();
            }
        }
    }

    /**
     * 开始播放录音动画
     */
    public void startVoicePlayAnimation(int type, ImageView imageView) {
        // Stores the type and the view so stopVoicePlayAnimation can restore the icon later; a
        // null view still starts the Lottie animation.
        voiceType = type;
        if (imageView != null) {
            playingImageView = imageView;
            if (type == 0) {
                imageView.setImageResource(R.mipmap.ch_icon_my_voice_pause);
            } else {
                imageView.setImageResource(R.mipmap.ch_icon_my_voice_pause);
            }
        }
        if (ivMyVoiceAnim != null) {
            ivMyVoiceAnim.playAnimation();
        }
    }

    /**
     * 暂停播放录音动画
     */
    public void stopVoicePlayAnimation() {
        // Restores the play icon on the view stored at start, and cancels the Lottie animation
        // only while it is running.
        if (playingImageView != null) {
            if (voiceType == 0) {
                playingImageView.setImageResource(R.mipmap.ch_icon_my_voice_play);
            } else {
                playingImageView.setImageResource(R.mipmap.ch_icon_my_voice_play);
            }

        }
        if (ivMyVoiceAnim != null && ivMyVoiceAnim.isAnimating()) {
            ivMyVoiceAnim.cancelAnimation();
        }
    }
}

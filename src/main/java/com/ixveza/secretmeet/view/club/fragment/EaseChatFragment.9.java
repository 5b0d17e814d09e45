package com.ixveza.secretmeet.view.club.fragment;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMMessage;
import com.superluo.textbannerlibrary.TextBannerView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.EaseFragment;
import com.ixveza.secretmeet.easemob.utils.MessageUtil;
import com.ixveza.secretmeet.easemob.widget.EaseChatMessageList;
import com.ixveza.secretmeet.entiy.fish.FishAwardBean;
import com.ixveza.secretmeet.entiy.fish.FishCatchBean;
import com.ixveza.secretmeet.entiy.fish.FishTemplate;
import com.ixveza.secretmeet.entiy.login.UserData;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.presenter.club.ChatDetailContract;
import com.ixveza.secretmeet.presenter.club.ChatDetailPresenter;
import com.ixveza.secretmeet.utils.CheckAudioPermission;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.DialogUtil;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.utils.PermissionUtils;
import com.ixveza.secretmeet.utils.UpyunUtil;
import com.ixveza.secretmeet.view.UpLoadImgService;
import com.ixveza.secretmeet.view.club.activity.GameActivity;
import com.ixveza.secretmeet.view.club.adapter.CatchFishAdapter;
import com.ixveza.secretmeet.view.club.dialog.ClubCommonDialogFragment;
import com.ixveza.secretmeet.view.club.dialog.CommonSampleDialogFragment;
import com.ixveza.secretmeet.view.club.dialog.PrivateChatDialogFragment;
import com.ixveza.secretmeet.view.my.activity.BoyAssetActivity;
import com.ixveza.secretmeet.view.my.dialog.CommonDialogFragment;
import com.ixveza.secretmeet.widget.SendGiftDialogFragment;
import java.util.ArrayList;
import java.util.List;

/**
 * Chat screen fragment that also hosts the fishing feature: the net row, the catch summary and the
 * award banner. It listens for chat messages, gift and private-chat results, and image uploads.
 */
public class EaseChatFragment extends EaseFragment<ChatDetailPresenter> implements ChatDetailContract.View, ClubCommonDialogFragment.ViewClick, EMMessageListener, SendGiftDialogFragment.ISendGiftSuccessListener, PrivateChatDialogFragment.IPrivateChatListener, UpyunUtil.UploadSuccessful {

    protected UserData userData;
    protected int chatType;
    protected String toChatUsername;//发送环信消息的对方id
    protected EaseChatMessageList messageList;

    protected Handler handler = new Handler();
    private Animation fishAnimation;
    private List<String> fishStrings;
    //捕获总览
    @BindView(R.id.layout_total_catch)
    LinearLayout layoutTotalCatch;
    @BindView(R.id.tv_catch_count)
    TextView tvCatchCount;
    @BindView(R.id.tv_catch_price)
    TextView tvCatchPrice;
    @BindView(R.id.tv_fish_banner)
    TextBannerView tvFishBanner;
    @BindView(R.id.layout_fish_banner)
    FrameLayout layoutFishBanner;
    @BindView(R.id.layout_fish_basket)//鱼篓
    LinearLayout layoutFishBasket;
    @BindView(R.id.rg_fish_count)
    RadioGroup rgFishCount;
    CatchFishAdapter catchFishAdapter;
    private Handler typingHandler = null;

    @Override
    public void onFishCatchSuccess(FishCatchBean fishCatchBean) {
        layoutTotalCatch.setVisibility(View.VISIBLE);
        // The count is the number of results returned, which is not necessarily the net count that
        // was requested.
        tvCatchCount.setText(String.format("恭喜你捕获到礼物x%s", fishCatchBean.getFishLotteryResultList().size()));
        tvCatchPrice.setText(String.format("总价值%s钻石，可在背包中查看", CommonUtil.getIntMoney(fishCatchBean.getTotalAwardDiamond())));
        catchFishAdapter.setNewData(fishCatchBean.getFishLotteryResultList());
    }

    @Override
    public void setAwardDetailDisplay(List<FishAwardBean> list) {
        //更新banner
        fishStrings = new ArrayList<>();
        // The banner list is rebuilt on every call and replaces the earlier texts. An empty list
        // hides the banner.
        for (int i = 0; i < list.size(); i++) {
            fishStrings.add(list.get(i).getDisplayContent());
        }
        if (fishStrings == null || fishStrings.isEmpty()) {
            //banner隐藏
            layoutFishBanner.setVisibility(View.GONE);
        } else {
            layoutFishBanner.setVisibility(View.VISIBLE);
            tvFishBanner.setDatas(fishStrings);
            // Runs once, 500 ms after the data is set. The banner stays visible with its texts,
            // but its rotation is stopped. The bound view can be null by then, so the check skips
            // the call.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tvFishBanner == null){
                        return;
                    }
                    tvFishBanner.stopViewAnimator();//停止轮播
                }
            }, 500);
        }
    }

    @Override
    public void onCheckResult(String md5, String url) {
        //发送消息
        EMMessage message = MessageUtil.saveSendImageMessage(chatType, toChatUsername, url, md5, "0");
        // The message is saved locally and the list is refreshed first, so the image appears
        // before its upload starts.
        messageList.refreshSelectLast();//显示图片
        typingHandler.sendEmptyMessage(3);
        int isTalkRelation = 0;//是否已经建立聊天关系 。
        int todayHasAccosted = 0;//今天是否搭讪过
        int todayHasSendTarget = 0;//今天有没有给对方发过消息
        long loveValue = 0;
        // The relation and daily flags are filled only for chatType 1 with userData loaded.
        // Otherwise zeros and a love value of 0 go to the upload.
        if (chatType == 1 && userData != null) {//普通聊天模块
            isTalkRelation = userData.getUserInfo().getIsTalkRelation();
            todayHasAccosted = userData.getTodayHasAccosted();
            todayHasSendTarget = userData.getHasSendToTarget();
            loveValue = userData.getUserInfo().getLoveValue();
        }
        //上传图片
        UpLoadImgService.startUploadImg(mActivity, message, 1, url, md5, "0", chatType, isTalkRelation, todayHasAccosted, todayHasSendTarget, loveValue);
    }

    //动态生成图标 （女生布局和男生布局不一致）
    private void addFishBasket(final int fishType, final FishTemplate fishTemplate) {
        final UserInfo selfUserInfo = MyApplication.getInstance().getUserData();//自己的用户信息
        // Inflated without attaching, so the width set below applies. The item is attached
        // explicitly further down.
        final LinearLayout ll = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.item_fish_basket, layoutFishBasket, false);
        //每项占屏幕宽度的四分之一
        int itemWidth = CommonUtil.getScreenWidth(mActivity) / 4;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll.setLayoutParams(layoutParams);
        TextView tvFishPrice = (TextView) ll.findViewById(R.id.tv_fish_price);
        tvFishPrice.setText(CommonUtil.getIntMoney(fishTemplate.getDiamond()) + "钻石");
        FrameLayout layoutLock = (FrameLayout) ll.findViewById(R.id.layout_fish_lock);
        final TextView tvFishIncome = (TextView) ll.findViewById(R.id.tv_fish_income);
        //是否男生
        if (selfUserInfo.getSex() == 1) {
            //男生钓女生
            if (userData != null) {
                int femalCharmLevel = userData.getUserInfo().getCharmLevel();//女生解锁等级
                if (femalCharmLevel >= fishTemplate.getStartCharmLevel()) {//大于要求的人气等级
                    layoutLock.setVisibility(View.GONE);
                    tvFishIncome.setText("");
                } else {
                    layoutLock.setVisibility(View.VISIBLE);
                    tvFishIncome.setText("对方未解锁");
                }
            }
        } else {
            //女生有锁层挡住了收益
            if (selfUserInfo.getCharmLevel() >= fishTemplate.getStartCharmLevel()) {//大于要求的人气等级
                layoutLock.setVisibility(View.GONE);
                // The 5% here matches the "0.05" multiplier in the click dialog. Change both
                // together.
                tvFishIncome.setText("渔网补贴5%");
            } else {
                layoutLock.setVisibility(View.VISIBLE);
                tvFishIncome.setText("待解锁");
            }
            tvFishIncome.setVisibility(View.VISIBLE);
        }
        final ImageView ivFishBasketIcon = (ImageView) ll.findViewById(R.id.iv_fish_basket);
        GlideUtils.showSmallImage(ivFishBasketIcon, fishTemplate.getLogo());
        layoutFishBasket.addView(ll);
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every click is ignored until userData is set, including on the female branch,
                // which otherwise reads only the user's own info.
                if (userData == null) {
                    return;
                }
                //判断钱
                if (selfUserInfo.getSex() == 1) {
                    //男生钓女生
                    int favorValue = userData.getUserInfo().getCharmLevel();
                    if (favorValue < fishTemplate.getStartCharmLevel()) {
                        showToast("对方未解锁");
                        return;
                    }
                    //显示余额不足
                    if (Double.parseDouble(selfUserInfo.getAssetDiamond()) < 10.0) {
                        // For this one channel name, when isCheckVersion is true, only a toast is
                        // shown and there is no path to the recharge page.
                        if ("oppo".equals(CommonUtil.getChannelName())) {
                            if (!CommonUtil.isCheckVersion(mActivity)) {
                                CommonDialogFragment commonDialogFragment = CommonDialogFragment.newInstance("您的余额不足，请前往充值", "充值", R.drawable.ch_bg_dialog_single_confirm);
                                commonDialogFragment.show(getChildFragmentManager(), "CommonDialogFragment1");
                                commonDialogFragment.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                                    @Override
                                    public void onConfirm() {
                                        startActivity(new Intent(mActivity, BoyAssetActivity.class));
                                    }
                                });
                            } else {
                                showToast("当前余额不足，请充值");
                            }
                        } else {
                            CommonDialogFragment commonDialogFragment = CommonDialogFragment.newInstance("您的余额不足，请前往充值", "充值", R.drawable.ch_bg_dialog_single_confirm);
                            commonDialogFragment.show(getChildFragmentManager(), "CommonDialogFragment1");
                            commonDialogFragment.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                                @Override
                                public void onConfirm() {
                                    startActivity(new Intent(mActivity, BoyAssetActivity.class));
                                }
                            });
                        }
                        return;
                    }
                    int fifishCountId = rgFishCount.getCheckedRadioButtonId();
                    int fishCount = 1;
                    // Maps the checked radio button to a net count: rb_fish_count2 gives 3,
                    // rb_fish_count3 gives 9 and rb_fish_count4 gives 66. Any other id, including
                    // -1 when nothing is checked, keeps the default of 1.
                    switch (fifishCountId) {
                        case R.id.rb_fish_count2:
                            fishCount = 3;
                            break;
                        case R.id.rb_fish_count3:
                            fishCount = 9;
                            break;
                        case R.id.rb_fish_count4:
                            fishCount = 66;
                            break;
                        default:
                            break;
                    }
                    // The animation starts before the request, so it plays whether or not the
                    // catch succeeds.
                    ivFishBasketIcon.startAnimation(fishAnimation);
                    mPresenter.fishCatch(fishTemplate.getFishPriceTemplateId(), fishCount, 1, userData.getUserInfo().getUserId());
                } else {
                    //女生钓男生
                    int charmValue = selfUserInfo.getCharmLevel();//魅力等级
                    if (charmValue < fishTemplate.getStartCharmLevel()) {
                        CommonSampleDialogFragment commonDialogFragment1 = CommonSampleDialogFragment.newInstance("魅力等级达到" + fishTemplate.getStartCharmLevel() + "级后解锁该渔网", "知道了", R.drawable.ch_bg_dialog_single_confirm);
                        commonDialogFragment1.show(getChildFragmentManager(), "CommonDialogFragment");
                        return;
                    }
                    //魅力值达到
                    CommonSampleDialogFragment commonDialogFragment = CommonSampleDialogFragment.newInstance("对方每在你的海域使用1个该渔网，你将获得" + CommonUtil.multiplyFishIncome(fishTemplate.getDiamond(), "0.05") + "钻石", "知道了", R.drawable.ch_bg_dialog_single_confirm);
                    commonDialogFragment.show(getChildFragmentManager(), "CommonDialogFragment");
                }
            }
        });
    }

    /**
     * The talk relation is added before the game opens, both when permission is already held and
     * when it is just granted. On denial neither step runs; a dialog only offers the app settings
     * page.
     */
    private void checkGameVoicePermission() {
        if (CheckAudioPermission.isHasVoicePermission(mActivity)) {
            boyAddTalkRelation();
            // 进入游戏
            GameActivity.enterGameActivity(mActivity, 3, toChatUsername);
        } else {
            new RxPermissions(this)
                    .request(PermissionUtils.getVoiceCallRxPermissions())
                    .subscribe((Boolean aBoolean) -> {
                        if (!aBoolean) {
                            DialogUtil.showNormalDialog(mActivity, "授权录音权限",
                                    "录音权限无法获取，不能进行语音通话，是否要去重新设置？",
                                    (dialog, which) -> {
                                        CommonUtil.getAppDetailSettingIntent(mActivity);
                                        dialog.dismiss();
                                    }).show();
                            return;
                        }
                        boyAddTalkRelation();
                        // 进入游戏
                        GameActivity.enterGameActivity(mActivity, 3, toChatUsername);
                    });
        }
    }

    /**
     * Same permission flow as the game entry. callPermissionSuccess runs only once recording
     * permission is held.
     */
    private void checkVoicePermission() {
        if (CheckAudioPermission.isHasVoicePermission(mActivity)) {
            callPermissionSuccess();
        } else {
            new RxPermissions(this)
                    .request(PermissionUtils.getVoiceCallRxPermissions())
                    .subscribe((Boolean aBoolean) -> {
                        if (!aBoolean) {
                            DialogUtil.showNormalDialog(mActivity, "授权录音权限",
                                    "录音权限无法获取，不能进行语音通话，是否要去重新设置？",
                                    (dialog, which) -> {
                                        CommonUtil.getAppDetailSettingIntent(mActivity);
                                        dialog.dismiss();
                                    }).show();
                            return;
                        }
                        callPermissionSuccess();
                    });
        }
    }
}

/*
 * Builds the account settings screen: initData reads the cached user record, the chat SDK's push
 * configuration, the chat helper's settings model and shared preferences, then sets each switch
 * and visible row from them and wires the listeners. Server-backed switches and price pickers go
 * through CallOpenPresenter. Its success callbacks write the new value back into the application's
 * cached user data and refresh the labels. Push, sound, vibrate, dark-mode and recommendation rows
 * use disabled switches that their row click flips, so the stored state is written before the
 * switch shows it. Network and disk work runs on plain threads and returns to the UI through
 * runOnUiThread or a Handler.
 */
package com.ixveza.secretmeet.view.my.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMPushConfigs;
import com.hyphenate.exceptions.HyphenateException;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.Constants;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.activity.BaseMvpActivity;
import com.ixveza.secretmeet.easemob.DemoHelper;
import com.ixveza.secretmeet.easemob.DemoModel;
import com.ixveza.secretmeet.entiy.login.UserData;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.event.DynamicRecommendEvent;
import com.ixveza.secretmeet.presenter.my.CallOpenContract;
import com.ixveza.secretmeet.presenter.my.CallOpenPresenter;
import com.ixveza.secretmeet.utils.AutoStartUtils;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.DataCleanManager;
import com.ixveza.secretmeet.utils.LogUtil;
import com.ixveza.secretmeet.utils.SPUtil;
import com.ixveza.secretmeet.utils.TitleBar;
import com.ixveza.secretmeet.view.login.activity.LoadingActivity;
import com.ixveza.secretmeet.view.login.activity.LoginChooseActivity;
import com.ixveza.secretmeet.view.main.activity.WebviewActivity;
import com.ixveza.secretmeet.view.my.dialog.CommonDialogFragment;
import com.ixveza.secretmeet.view.my.dialog.SelectListDialogFragment;
import com.ixveza.secretmeet.widget.PrivacySettingDialogFragment;
import com.ixveza.secretmeet.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseMvpActivity<CallOpenPresenter>
        implements CallOpenContract.View, View.OnClickListener{
    @BindView(R.id.tv_clear_cache)
    TextView tvClearCache;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.switch_accost)
    SwitchButton switchAccost;
    @BindView(R.id.layout_accost)
    RelativeLayout layoutAccost;
    @BindView(R.id.switch_close_call)
    SwitchButton switchCloseCall;
    @BindView(R.id.layout_call_close)
    RelativeLayout layout_call_close;
    @BindView(R.id.tv_call_close)
    TextView tvCallClose;
    @BindView(R.id.switch_close_game)
    SwitchButton switchCloseGame;
    @BindView(R.id.tv_game_close)
    TextView tvGameClose;
    @BindView(R.id.layout_game_close)
    RelativeLayout layout_game_close;
    @BindView(R.id.switch_close_order)
    SwitchButton switchCloseOrder;
    @BindView(R.id.layout_close_order)
    RelativeLayout layoutCloseOrder;

    @BindView(R.id.switch_close_quickly_text)
    SwitchButton switchCloseQuickText;
    @BindView(R.id.tv_setting_account)
    TextView tvSettingAccount;
    @BindView(R.id.layout_close_quickly_text)
    RelativeLayout layoutCloseQuickText;

    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.tv_voice_price)
    TextView tvVoicePrice;
    @BindView(R.id.layout_voice_price)
    RelativeLayout layoutVoicePrice;
    @BindView(R.id.tv_video_price)
    TextView tvVideoPrice;
    @BindView(R.id.layout_video_price)
    RelativeLayout layoutVideoPrice;
    @BindView(R.id.tv_new_version_notice)
    TextView tvNewVersionNotice;
    @BindView(R.id.tv_privacy_setting)
    TextView tvPrivacySetting;

    @BindView(R.id.switch_dark)
    SwitchButton switchDark;
    @BindView(R.id.layout_dark)
    RelativeLayout layoutDark;
    @BindView(R.id.tv_title_skin)
    TextView tvTitleSkin;

    @BindView(R.id.switch_close_push)
    SwitchButton switchClosePush;
    @BindView(R.id.layout_close_push)
    RelativeLayout layoutPushClose;
    @BindView(R.id.switch_message_voice)
    SwitchButton switchMessageVoice;
    @BindView(R.id.layout_message_voice)
    RelativeLayout layoutMessageVoice;
    @BindView(R.id.switch_message_vibrate)
    SwitchButton switchMessageVibrate;
    @BindView(R.id.layout_message_vibrate)
    RelativeLayout layoutMessageVibrate;

    @BindView(R.id.switch_recommend_push)
    SwitchButton switchRecommendPush;
    @BindView(R.id.layout_recommend_push)
    RelativeLayout layoutRecommendPush;

    /**
     * Do-not-disturb state from the chat SDK. It is null until the local copy or the server fetch
     * in getPushConfigs succeeds, and the push row refuses to toggle while it is null. It is
     * written on a background thread and read on the UI thread.
     */
    private EMPushConfigs mPushConfigs;
    /**
     * Display strings for the price pickers. They are filled in initData only when the getSex()
     * branch is taken, and the video list also needs getIsAvdoi() == 1; otherwise the picker gets
     * an empty array.
     */
    List<String> priceOptions = new ArrayList<>();
    List<String> videoPriceOptions = new ArrayList<>();

    @Override
    protected void onClick() {

    }

    @Override
    protected CallOpenPresenter getPresenter() {
        return new CallOpenPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        TitleBar tb = new TitleBar(this);
        tb.setTitle("设置");
    }

    @Override
    protected void initData() {
        // A failure while computing the cache size is only logged, which leaves the label with its
        // layout text.
        String cacheSize = null;
        try {
            cacheSize = DataCleanManager.getTotalCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cacheSize != null){
            tvCacheSize.setText(cacheSize);
        }

        // The new-version badge is touched only after version data has loaded; otherwise its
        // visibility stays as the layout declares it.
        if(MyApplication.getInstance().getVersionData() != null){
            boolean flag = CommonUtil.haveLatestVersion(this);
            if(flag){
                tvNewVersionNotice.setVisibility(View.VISIBLE);
            }else{
                tvNewVersionNotice.setVisibility(View.GONE);
            }
        }
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        // Each server-backed switch is set from the cached user flag (1 means on) before its
        // listener is attached, so the initial setChecked does not send a request to the
        // presenter.
        switchCloseCall.setChecked(userInfo.getIsAvi()==1);
        //专属音聊
        switchCloseCall.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                mPresenter.switchHideCall(isChecked);
            }
        });
        //游戏陪聊
        switchCloseGame.setChecked(userInfo.getIsAgvi()==1);
        switchCloseGame.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                mPresenter.switchHideGame(isChecked);
            }
        });

        //接单设置
        switchCloseOrder.setChecked(userInfo.getIsChatOrder() == 1);
        switchCloseOrder.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                mPresenter.switchChatOrder(isChecked);
            }
        });
        // The chat helper's settings model, captured by the push, sound and vibrate row listeners
        // below.
        DemoModel settingsModel = DemoHelper.getInstance().getModel();

        // The locally held push configuration is used if present. Otherwise it is fetched from the
        // server, which shows a progress dialog and sets the switch when the answer arrives.
        mPushConfigs = EMClient.getInstance().pushManager().getPushConfigs();
        if(mPushConfigs == null){
            getPushConfigs();
        }else{
            switchClosePush.setChecked(!mPushConfigs.isNoDisturbOn());
        }

        // Disabled so the switch cannot be toggled directly; only the row click below changes it,
        // and only after the SDK call has succeeded.
        switchClosePush.setEnabled(false);

        layoutPushClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mPushConfigs == null){
                    getPushConfigs();
                }else{
                    // The push calls can block and throw HyphenateException, so they run off the
                    // UI thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if(switchClosePush == null){
                                    return;
                                }
                                // A checked switch means offline push is on. Turning it off marks
                                // message notification off in the model before disabling offline
                                // push, and turning it on does the reverse.
                                if (switchClosePush.isChecked()) {
                                    settingsModel.setSettingMsgNotification(false);
                                    EMClient.getInstance().pushManager().disableOfflinePush(0, 24);
                                } else {
                                    settingsModel.setSettingMsgNotification(true);
                                    EMClient.getInstance().pushManager().enableOfflinePush();
                                }
                                // The switch flips only after the SDK call returns without an
                                // exception. On failure it keeps its old state and a retry toast
                                // is shown.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        switchClosePush.setChecked(!switchClosePush.isChecked());
                                    }
                                });

                            } catch (HyphenateException e) {
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showToast("设置失败，请重试");
                                    }
                                });
                            }
                        }
                    }).start();
                }

            }
        });

        // Sound and vibrate are local preferences with no server call. The model is written with
        // the inverse of the current switch state, then the switch is flipped to match.
        switchMessageVoice.setEnabled(false);
        switchMessageVoice.setChecked(settingsModel.getSettingMsgSound());
        layoutMessageVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingsModel.setSettingMsgSound(!switchMessageVoice.isChecked());
                switchMessageVoice.setChecked(!switchMessageVoice.isChecked());
            }
        });
        switchMessageVibrate.setEnabled(false);
        switchMessageVibrate.setChecked(settingsModel.getSettingMsgVibrate());
        layoutMessageVibrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingsModel.setSettingMsgVibrate(!switchMessageVibrate.isChecked());
                switchMessageVibrate.setChecked(!switchMessageVibrate.isChecked());
            }
        });

        // Dark mode is read from its own preference key, not from the current configuration.
        boolean isNightMode = SPUtil.getDarkBoolean("isDark");
        switchDark.setEnabled(false);
        switchDark.setChecked(isNightMode);
        layoutDark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked means dark mode is active now, so a click selects the opposite mode and
                // stores the inverse flag.
                if(switchDark.isChecked()){
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                }else{
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                }
                SPUtil.saveboolean("isDark",!switchDark.isChecked());
                // Restarting at LoadingActivity with NEW_TASK | CLEAR_TASK drops every activity in
                // the task, so all screens are rebuilt under the new mode. The switch here is not
                // flipped because this screen is discarded.
                Intent intent = new Intent(SettingActivity.this, LoadingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        boolean isRecommendPush = SPUtil.getBoolean("isRecommendPush");
        switchRecommendPush.setEnabled(false);
        switchRecommendPush.setChecked(isRecommendPush);
        layoutRecommendPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves and flips the switch first, then posts a DynamicRecommendEvent so
                // subscribers elsewhere can react to the change without the screen being reopened.
                SPUtil.saveboolean("isRecommendPush",!switchRecommendPush.isChecked());
                switchRecommendPush.setChecked(!switchRecommendPush.isChecked());
                EventBus.getDefault().post(new DynamicRecommendEvent(!switchRecommendPush.isChecked()));
            }
        });

        // Price, order-taking, quick-text and account rows exist only for users whose getSex()
        // returns 2. For anyone else these rows are hidden and both option lists stay empty.
        if(userInfo.getSex() == 2){
            layoutCloseOrder.setVisibility(View.VISIBLE);
            layoutVoicePrice.setVisibility(View.VISIBLE);

            // The displayed price goes through CommonUtil.getIntMoney, while the success callbacks
            // below show the raw string the presenter returns.
            tvVoicePrice.setText(String.format("%s钻石/分钟", CommonUtil.getIntMoney(userInfo.getVoicePrice())));
            // Each entry of voicePrice becomes one option; for example 30 becomes "30钻石/分钟", which
            // the picker later splits back into the number.
            for(int voice:voicePrice){
                String str = voice + "钻石/分钟";
                priceOptions.add(str);
            }

            // The video price row depends on a second flag. When that flag is not 1, the row is
            // hidden and videoPriceOptions stays empty.
            if(userInfo.getIsAvdoi() == 1){
                layoutVideoPrice.setVisibility(View.VISIBLE);
                tvVideoPrice.setText(String.format("%s钻石/分钟", CommonUtil.getIntMoney(userInfo.getVideoPrice())));
                for(int video:videoPrice){
                    String str = video + "钻石/分钟";
                    videoPriceOptions.add(str);
                }
            }else{
                layoutVideoPrice.setVisibility(View.GONE);
            }
            layoutCloseQuickText.setVisibility(View.VISIBLE);
            tvSettingAccount.setVisibility(View.VISIBLE);

            // The preference stores whether quick text is closed, so the switch shows the inverse
            // of it and the listener saves the inverse back.
            switchCloseQuickText.setChecked(!SPUtil.getBoolean("isCloseQuickText"));

            switchCloseQuickText.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                    LogUtil.e("Setting", String.valueOf(isChecked));
                    SPUtil.saveboolean("isCloseQuickText",!isChecked);
                }
            });
        }else{
            layoutCloseOrder.setVisibility(View.GONE);
            layoutVoicePrice.setVisibility(View.GONE);
            layoutVideoPrice.setVisibility(View.GONE);
            layoutCloseQuickText.setVisibility(View.GONE);
            tvSettingAccount.setVisibility(View.GONE);
        }

        if(CommonUtil.isCheckVersion(this)){
            tvTitleSkin.setVisibility(View.GONE);
            layoutDark.setVisibility(View.GONE);
        }else{
            tvTitleSkin.setVisibility(View.VISIBLE);
            layoutDark.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches push settings from the server on a worker thread, under a progress dialog that is
     * dismissed on both success and failure.
     */
    public void getPushConfigs(){
        showProgress("");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Stores the result in the shared field before posting to the UI thread, so
                    // both the runnable and later row clicks read the fetched value.
                    mPushConfigs = EMClient.getInstance().pushManager().getPushConfigsFromServer();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                            // A switch that is on means do-not-disturb is off.
                            switchClosePush.setChecked(!mPushConfigs.isNoDisturbOn());
                        }
                    });

                } catch (HyphenateException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                            showToast("获取数据失败，请重试");
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * Each case opens a dialog, a web page or an activity, or starts a background task. The price
     * cases pass the prebuilt option lists, which are empty when the row was hidden.
     */
    @OnClick({R.id.tv_logout, R.id.layout_clear_cache, R.id.tv_user_agreement, R.id.layout_about, R.id.tv_auto_start,
            R.id.layout_voice_price, R.id.tv_power_setting, R.id.layout_video_price, R.id.tv_user_secret})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_logout:
                // Logout happens only after the confirm callback fires; dismissing the dialog
                // leaves the session untouched.
                CommonDialogFragment fragment = CommonDialogFragment.newInstance("确认退出登录？", "确定", R.drawable.pink_button_gradient_shape_bg);
                fragment.show(getSupportFragmentManager(), "ClubCommonDialogFragment");
                fragment.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                    @Override
                    public void onConfirm() {
                        logOut();
                    }
                });
                break;
            case R.id.tv_user_agreement:
                WebviewActivity.enterWebViewActivity(this, "https://web.example/user/user-agreement");
                break;
            case R.id.tv_power_setting:
                WebviewActivity.enterWebViewActivity(this, Constants.USER_GUIDE);
                break;
            case R.id.layout_clear_cache:
                // The progress dialog opened here is dismissed by the handler once the worker
                // thread reports completion.
                showProgress("正在清除...");
                delCacheDir();
                break;
            case R.id.tv_auto_start:
                AutoStartUtils.openAutoStart(this);
                break;
            case R.id.layout_voice_price:
                showOptionDialogFragment(priceOptions.toArray(new String[0]), "设置语音价格");
                break;
            case R.id.layout_video_price:
                showVideoPriceDialogFragment(videoPriceOptions.toArray(new String[0]), "设置视频价格");
                break;
            case R.id.layout_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.tv_privacy_setting:
                PrivacySettingDialogFragment privacyDialog = new PrivacySettingDialogFragment();
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                privacyDialog.show(transaction,"privacySetting");
                break;
            case R.id.tv_user_secret:
                WebviewActivity.enterWebViewActivity(this, "https://web.example/user/user-secret");
                break;
        }
    }
    /**
     * 退出账户
     */
    private void logOut() {
        // Clears the cached user record before the chat SDK logout, then starts the login chooser
        // with CLEAR_TASK so no screen from the old session stays on the back stack.
        MyApplication.getInstance().clearUserData();
        DemoHelper.getInstance().logout(true, null);
        Intent intent = new Intent(this, LoginChooseActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * 清除缓存
     */
    private void delCacheDir( ){
        // Clearing runs on a new thread because it deletes files. Completion is reported to the
        // handler with arg1 = 1, the only value handleMessage acts on.
        Runnable runnable = new Runnable() {
            public void run() {
                Message m= handler.obtainMessage();
                DataCleanManager.clearAllCache(SettingActivity.this);
                m.arg1 = 1;
                handler.sendMessage(m);
            }

        };
        new Thread(runnable).start();

    }


    /**
     * Created while the activity is constructed on the main thread, so its messages run there and
     * may touch views.
     */
    Handler handler =new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.arg1 == 1){
                String cacheSize = null;
                try {
                    // The size is recomputed after clearing and shown with a "B" suffix appended
                    // to whatever string the manager returns. The dismissal and toast below run
                    // even if this throws.
                    cacheSize = DataCleanManager.getTotalCacheSize(SettingActivity.this) + "B";
                    tvCacheSize.setText(cacheSize);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismissProgress();
                showToast("清除成功");

            }
        }

    };
    @Override
    protected void onDestroy() {
        priceOptions = null;
        // Removing pending messages stops a cache-clear result from updating views after the
        // screen is gone.
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onSwitchHideGame(boolean isCheck) {
        // Each presenter success callback does the same read-modify-write: fetch the whole cached
        // UserData, change one field of its UserInfo, store it back through setUserData and, for
        // visible settings, refresh the row label. The switch itself is not set here because the
        // user's toggle already flipped it.
        UserData data = MyApplication.getInstance().getAllUserData();
        UserInfo userInfo = data.getUserInfo();
        userInfo.setIsAgvi(isCheck ? 1 : 0);
        MyApplication.getInstance().setUserData(data);
        tvGameClose.setText(isCheck?"私聊游戏开启":"私聊游戏关闭");
    }

    @Override
    public void onSwitchHideCall(boolean isCheck) {
        UserData data = MyApplication.getInstance().getAllUserData();
        UserInfo userInfo = data.getUserInfo();
        userInfo.setIsAvi(isCheck ? 1 : 0);
        MyApplication.getInstance().setUserData(data);
        tvCallClose.setText(isCheck?"私聊语音开启":"私聊语音关闭");
    }

    /**
     * Updates the cached voice-match flag; no row on this screen shows that flag.
     */
    @Override
    public void onSwitchVoiceMatchSuccess(boolean isCheck) {
        UserData data = MyApplication.getInstance().getAllUserData();
        UserInfo userInfo = data.getUserInfo();
        userInfo.setIsAvmi(isCheck ? 1 : 0);
        MyApplication.getInstance().setUserData(data);
    }

    @Override
    public void onUpdatePriceSuccess(String money) {
        UserData data = MyApplication.getInstance().getAllUserData();
        UserInfo userInfo = data.getUserInfo();
        userInfo.setVoicePrice(money);
        MyApplication.getInstance().setUserData(data);
        tvVoicePrice.setText(String.format("%s钻石/分钟", money));
    }

    @Override
    public void onSwitchChatOrder(boolean isCheck) {
        UserData data = MyApplication.getInstance().getAllUserData();
        UserInfo userInfo = data.getUserInfo();
        userInfo.setIsChatOrder(isCheck ? 1 : 0);
        MyApplication.getInstance().setUserData(data);
    }

    @Override
    public void onUpdateVideoPriceSuccess(String money) {
        UserData data = MyApplication.getInstance().getAllUserData();
        UserInfo userInfo = data.getUserInfo();
        userInfo.setVideoPrice(money);
        MyApplication.getInstance().setUserData(data);
        tvVideoPrice.setText(String.format("%s钻石/分钟", money));
    }

    /**
     * Option values for the picker lists. Field initializers run before initData, so these arrays
     * already exist when the options are built.
     */
    int[] voicePrice ={10,15,20,30,40,50,60,70,80,90};
    int[] videoPrice ={100,120,150};
    public int getVoicePriceLimit(int money){
        return money;
    }

    private void showOptionDialogFragment(String[] list, String title) {
        SelectListDialogFragment mSelectListDialogFragment = new SelectListDialogFragment(list,title);
        mSelectListDialogFragment.setChooseOptionListener((pos, text) -> {
            // Splitting "30钻石/分钟" on "钻石" leaves "30", the plain number that updatePrice receives.
            // The position argument is not used.
            mPresenter.updatePrice(text.split("钻石")[0]);
        });
        mSelectListDialogFragment.show(getSupportFragmentManager(), title);
    }

    private void showVideoPriceDialogFragment(String[] list, String title) {
        SelectListDialogFragment mSelectListDialogFragment = new SelectListDialogFragment(list,title);
        mSelectListDialogFragment.setChooseOptionListener((pos, text) -> {
            // Uses the same parsing as the voice picker; for example, "120钻石/分钟" gives "120" for
            // updateVideoPrice.
            mPresenter.updateVideoPrice(text.split("钻石")[0]);
        });
        mSelectListDialogFragment.show(getSupportFragmentManager(), title);
    }

}

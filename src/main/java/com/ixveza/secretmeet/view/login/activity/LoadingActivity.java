/*
 * Startup screen that decides where the app goes next. initData shows a non-cancelable consent
 * dialog on first launch, then asks MainPresenter for version information. onVersionSuccess sends
 * a logged-out user to LoginChooseActivity; a logged-in one goes through syncEasemobData, which
 * loads chat conversations on a background thread, keeps the screen up for at least two seconds
 * and opens MainActivity. Failures of the version or user-info calls show a dialog whose OK
 * repeats the version request. onLoadUserInfoBack keeps the stored token on freshly loaded user
 * data and sends teen-mode users to a web page.
 */
package com.ixveza.secretmeet.view.login.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.hyphenate.chat.EMClient;
import com.hyphenate.util.EasyUtils;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.Constants;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.activity.BaseMvpActivity;
import com.ixveza.secretmeet.easemob.DemoHelper;
import com.ixveza.secretmeet.entiy.login.UserData;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.presenter.MainContract;
import com.ixveza.secretmeet.presenter.MainPresenter;
import com.ixveza.secretmeet.utils.SPUtil;
import com.ixveza.secretmeet.view.MainActivity;
import com.ixveza.secretmeet.view.club.activity.VideoCallActivity;
import com.ixveza.secretmeet.view.login.dialog.PersonalDialogFragment;
import com.ixveza.secretmeet.view.main.activity.WebviewActivity;

public class LoadingActivity extends BaseMvpActivity<MainPresenter> implements MainContract.View {
    private static final int sleepTime = 2000;
    /**
     * Built once and reused; its title, message and button are set again on every
     * showExceptionDialog call.
     */
    private AlertDialog.Builder exceptionBuilder;

    @Override
    public void addFail(String message) {
    }

    @Override
    public void addSuccess() {
    }

    @Override
    public void onMixSuccess() {
    }

    @Override
    public void onUploadChannelPay() {
    }

    @Override
    protected MainPresenter getPresenter() {
        return new MainPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loading;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        // Until "not_first_in" reads true, the version check waits for the dialog. Accepting calls
        // userConfirmPowerInit, then requests the version with true instead of false.
        if (!SPUtil.getBoolean("not_first_in")) {
            PersonalDialogFragment personalDialogFragment = new PersonalDialogFragment();
            personalDialogFragment.show(getSupportFragmentManager(), "PersonalDialogFragment");
            personalDialogFragment.setClickListener(new PersonalDialogFragment.ClickListener() {
                @Override
                public void onClick() {
                    MyApplication.getInstance().userConfirmPowerInit();
                    mPresenter.getVersion(true);
                }
            });
            // With cancelable off, Back or an outside tap cannot dismiss the dialog, so its click
            // listener is the only way forward.
            personalDialogFragment.setCancelable(false);
            return;
        }
        this.mPresenter.getVersion(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onClick() {
    }

    @Override
    public void onLoadUserInfoBack(boolean loaded, UserData userData) {
        // The token of the currently stored user is copied into the newly loaded user before that
        // user replaces the stored one, so the session token survives the refresh.
        String token = MyApplication.getInstance().getUserData().getToken();
        userData.getUserInfo().setToken(token);
        MyApplication.getInstance().setUserData(userData);
        UserInfo userInfo = userData.getUserInfo();
        // A teen-mode password that is missing or at most one character counts as unset and takes
        // the normal route. Anything longer opens the teen-mode web page with the user id and
        // token, and this screen finishes.
        if (userInfo.getTeenModePassword() == null || userInfo.getTeenModePassword().length() <= 1) {
            // Same routing as syncEasemobData, but without the two-second minimum.
            new Thread(() -> {
                if (DemoHelper.getInstance().isLoggedIn()) {
                    System.currentTimeMillis();
                    try {
                        EMClient.getInstance().chatManager().loadAllConversations();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    System.currentTimeMillis();
                    final String topActivityName = EasyUtils.getTopActivityName(EMClient.getInstance().getContext());
                    runOnUiThread(() -> LoadingActivity.this.dismissProgress());
                    // While a video call screen is on top, MainActivity is not started, so the
                    // call stays visible. The loading screen still finishes.
                    if (topActivityName == null || !topActivityName.equals(VideoCallActivity.class.getName())) {
                        startActivity(new Intent(LoadingActivity.this, MainActivity.class));
                    }
                } else {
                    runOnUiThread(() -> LoadingActivity.this.dismissProgress());
                    startActivity(new Intent(LoadingActivity.this, LoginChooseActivity.class));
                }
                finish();
            }).start();
            return;
        }
        WebviewActivity.enterWebViewActivity(this, String.format("%s?user_id=%s&token=%s&type=login", Constants.TEEN_MODEL_URL, userInfo.getUserId(), userInfo.getToken()));
        finish();
    }

    @Override
    public void onTokenExpired() {
        startActivity(new Intent(this, LoginChooseActivity.class));
        finish();
    }

    @Override
    public void onVersionSuccess(boolean isActive) {
        // Only a logged-in user goes through chat sync. Anyone else goes to login choice, with the
        // version response's isActive flag as an extra.
        if (MyApplication.getInstance().isLogin()) {
            syncEasemobData();
            return;
        }
        startActivity(new Intent(this, LoginChooseActivity.class).putExtra("isActive", isActive));
        finish();
    }

    @Override
    public void onVersionFail() {
        showExceptionDialog();
    }

    @Override
    public void onLoadUserFail() {
        showExceptionDialog();
    }

    @Override
    public void onRelationCount(int count) {
    }

    private void showExceptionDialog() {
        // A finishing activity cannot show a dialog, so the error is dropped in that case.
        if (!isFinishing()) {
            if (this.exceptionBuilder == null) {
                this.exceptionBuilder = new AlertDialog.Builder(this);
            }
            this.exceptionBuilder.setTitle("提示");
            this.exceptionBuilder.setMessage("网络错误，请检查网络～");
            this.exceptionBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // The retry always passes false, even when the first request came from the
                    // consent dialog with true.
                    mPresenter.getVersion(false);
                }
            });
            // With cancelable off, the only way out is OK, which repeats the request.
            this.exceptionBuilder.setCancelable(false);
            this.exceptionBuilder.create().show();
        }
    }

    public void syncEasemobData() {
        new Thread(() -> {
            if (DemoHelper.getInstance().isLoggedIn()) {
                // Timing starts before conversations load, so load time counts toward the
                // two-second minimum.
                long currentTimeMillis = System.currentTimeMillis();
                try {
                    EMClient.getInstance().chatManager().loadAllConversations();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Keep the loading screen up for at least two seconds
                long remaining = 2000 - (System.currentTimeMillis() - currentTimeMillis);
                // If loading took 500 ms, remaining is 1500 and the thread sleeps that long. At
                // 2500 ms, remaining is -500 and there is no sleep.
                if (remaining > 0) {
                    try {
                        Thread.sleep(remaining);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                final String topActivityName = EasyUtils.getTopActivityName(EMClient.getInstance().getContext());
                runOnUiThread(() -> {
                    LoadingActivity.this.dismissProgress();
                });
                if (topActivityName == null || !topActivityName.equals(VideoCallActivity.class.getName())) {
                    startActivity(new Intent(this, MainActivity.class));
                }
            } else {
                runOnUiThread(() -> {
                    LoadingActivity.this.dismissProgress();
                });
                startActivity(new Intent(this, LoginChooseActivity.class));
            }
            // Finishing in both branches takes the loading screen off the back stack.
            finish();
        }).start();
    }
}

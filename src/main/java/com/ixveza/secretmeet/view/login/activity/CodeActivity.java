/*
 * Drives the verification-code step of phone login. initData reads the mobile number and an
 * optional openid from the intent, shows the masked number, disables the next button and asks the
 * LoginPresenter for a code; presenter callbacks then start a 60-second countdown, re-enable the
 * button or log the confirmation result. When the SecurityCodeView reports complete input, the
 * code is sent for confirmation. goToNextPage then either opens profile completion for a new user
 * or, for an existing one, stores the user, may first withdraw a pending account deletion, and
 * logs into the Hyphenate chat service before opening MainActivity. The countdown timer is shared
 * state that initData creates and onDestroy cancels.
 */
package com.ixveza.secretmeet.view.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.activity.BaseMvpActivity;
import com.ixveza.secretmeet.easemob.DemoHelper;
import com.ixveza.secretmeet.easemob.db.DemoDBManager;
import com.ixveza.secretmeet.entiy.login.UserData;
import com.ixveza.secretmeet.presenter.login.LoginContract;
import com.ixveza.secretmeet.presenter.login.LoginPresenter;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.LogUtil;
import com.ixveza.secretmeet.utils.SPUtil;
import com.ixveza.secretmeet.view.MainActivity;
import com.ixveza.secretmeet.view.my.dialog.CommonDialogFragment;
import com.ixveza.secretmeet.widget.SecurityCodeView;

public class CodeActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View {
    @BindView(R.id.edit_security_code)
    SecurityCodeView editCode;
    @BindView(R.id.login_title)
    ImageView loginTitle;
    /**
     * Phone number from the intent, used in every presenter call and log entry. It must be
     * non-null, because settingphone calls replaceAll on it.
     */
    String mobile;
    /**
     * Created by initTextViewCountdown, started by setTextViewCountDown, and cancelled and nulled
     * by stopTimer.
     */
    private CountDownTimer timer;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    /**
     * Passed along to code confirmation and profile completion; it stays null when the caller
     * supplies none.
     */
    String openid = null;

    /**
     * The extras are stored under the keys "mobile" and "openid", which initData reads back.
     */
    public static void enterCodeActivity(Activity activity, String mobile, String openid) {
        Intent intent = new Intent(activity, CodeActivity.class);
        intent.putExtra("mobile", mobile);
        intent.putExtra("openid", openid);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_code;
    }

    @Override
    protected void initData() {
        CommonUtil.setFullScreen(this, true);
        this.mobile = getIntent().getStringExtra("mobile");
        this.openid = getIntent().getStringExtra("openid");
        // The timer has to exist before setTextViewCountDown can start it, so it is built before
        // the code is requested.
        initTextViewCountdown();
        this.tvPhone.setText(settingphone(this.mobile));
        // The button stays disabled until the countdown finishes or setButtonEnable reports back.
        this.tvNext.setEnabled(false);
        this.mPresenter.getCode(this.mobile);
        // 8 and 0 are View.GONE and View.VISIBLE, so the title image is hidden when the stored
        // "isDark" flag is true.
        this.loginTitle.setVisibility(SPUtil.getDarkBoolean("isDark") ? 8 : 0);
    }

    // Masks the middle four digits of an 11-digit phone number
    public static String settingphone(String phone) {
        // For example, "12345678901" becomes "123****8901". A string without eleven consecutive
        // digits has no match and is returned unchanged.
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    @Override
    protected void onClick() {
        this.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabling the button first blocks repeat requests while the new code request is
                // pending. The button comes back through setButtonEnable or the countdown's
                // onFinish.
                CodeActivity.this.showProgress("");
                CodeActivity.this.tvNext.setEnabled(false);
                mPresenter.getCode(CodeActivity.this.mobile);
                mPresenter.appLog(CodeActivity.this.mobile, "Code_Next");
            }
        });
        this.editCode.setInputCompleteListener(new SecurityCodeView.InputCompleteListener() {
            @Override
            public void deleteContent(boolean deleted) {
            }

            @Override
            public void inputComplete() {
                CodeActivity.this.showProgress("");
                // The full entered code goes out with the number and openid; the outcome comes
                // back through goToNextPage.
                mPresenter.confirmCode(CodeActivity.this.mobile, CodeActivity.this.editCode.getEditContent(), CodeActivity.this.openid);
                mPresenter.appLog(CodeActivity.this.mobile, "Code_EditCode");
            }
        });
    }

    @Override
    protected LoginPresenter getPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void setTextViewCountDown() {
        // Raises the keyboard on the code field, restyles the still-disabled button as a grey
        // bordered countdown, and starts the timer, which must not be null here.
        CommonUtil.showKeyboard(this.editCode.getEditText(), this);
        enableButton();
        this.timer.start();
    }

    @Override
    public void onWechatSuccess(UserData userData) {
    }

    @Override
    public void goToNextPage(UserData userData) {
        // A null result, or any isUserExist value other than "1", is treated as a new account. It
        // goes to profile completion carrying the number, the entered code and the openid.
        if (userData == null || !"1".equals(userData.getIsUserExist())) {
            dismissProgress();
            PerfectInformationActivity.enterPerfectInformationActivity(this, this.mobile, this.editCode.getEditContent(), this.openid);
        } else {
            // The user is stored before the deletion check, so onCancelSuccess can read the same
            // user back via getAllUserData.
            MyApplication.getInstance().saveUserData(userData);
            // A value of 1 means an account deletion request is pending. The dialog warns that
            // logging in within seven days withdraws it. Only confirming calls cancelLogoff, whose
            // success continues in onCancelSuccess; otherwise login stops here.
            if (userData.getHasNowUnHandleLogoffApply() == 1) {
                CommonDialogFragment newInstance = CommonDialogFragment.newInstance("您的账号正在申请注销，7日内登录将撤销您的注销申请，点击确定将立即登录您的账号，并撤回注销申请？", "确定", R.drawable.pink_button_gradient_shape_bg);
                newInstance.show(getSupportFragmentManager(), "ClubCommonDialogFragment");
                newInstance.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                    @Override
                    public void onConfirm() {
                        mPresenter.cancelLogoff();
                    }
                });
            } else {
                showProgress("正在登录...");
                loginEasemob(userData.getUserInfo().getUserId(), userData.getUserInfo().getNickname());
            }
        }
    }

    @Override
    public void setButtonEnable(String message) {
        // Re-enables the button, shows the presenter's message and logs it with the
        // "Code_GetCode_" prefix.
        this.tvNext.setEnabled(true);
        showToast(message);
        this.mPresenter.appLog(this.mobile, "Code_GetCode_" + message);
    }

    @Override
    public void setCanLogin(String message) {
        this.mPresenter.appLog(this.mobile, "Code_ConfirmCode_" + message);
    }

    @Override
    public void onOnekeySuccess(UserData userData) {
    }

    @Override
    public void onPasswordSuccess(UserData userData) {
    }

    @Override
    public void onCancelSuccess() {
        // Finishes the existing-user path after the pending deletion was withdrawn, using the user
        // saved in goToNextPage.
        showProgress("正在登录...");
        UserData allUserData = MyApplication.getInstance().getAllUserData();
        loginEasemob(allUserData.getUserInfo().getUserId(), allUserData.getUserInfo().getNickname());
    }

    @Override
    protected void onDestroy() {
        // Cancelling first stops onTick from touching the button after the activity is gone.
        stopTimer();
        super.onDestroy();
    }

    public void stopTimer() {
        CountDownTimer countDownTimer = this.timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            this.timer = null;
        }
    }

    public void initTextViewCountdown() {
        // Counts down 60 seconds in one-second ticks. Integer division gives the seconds shown, so
        // 42,500 ms left reads as "(42)".
        this.timer = new CountDownTimer(60000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The null check keeps a late tick from writing to a cleared view.
                if (CodeActivity.this.tvNext != null) {
                    CodeActivity.this.tvNext.setText(String.format("重新获取(%s)", Long.valueOf(millisUntilFinished / 1000)));
                }
            }

            @Override
            public void onFinish() {
                CodeActivity.this.resetButton();
            }
        };
    }

    private void resetButton() {
        this.tvNext.setEnabled(true);
        this.tvNext.setText("获取验证码");
        this.tvNext.setTextColor(getResources().getColor(R.color.white));
        this.tvNext.setBackgroundResource(R.drawable.ch_bg_login_code_button);
    }

    private void enableButton() {
        this.tvNext.setTextColor(getResources().getColor(R.color.text_2e2e2e_sixty_color));
        this.tvNext.setBackgroundResource(R.drawable.ch_bg_code_border);
    }

    public void loginEasemob(final String userId, final String currentUsername) {
        // Without a network connection, login is abandoned with a toast, and the chat service is
        // never called.
        if (!EaseCommonUtils.isNetWorkConnected(this)) {
            dismissProgress();
            showToast("网络不可用");
            return;
        }
        // Closes the local chat database and records the display name before switching the chat
        // account.
        DemoDBManager.getInstance().closeDB();
        DemoHelper.getInstance().setCurrentUserName(currentUsername);
        System.currentTimeMillis();
        LogUtil.e("CodeActivity", "EMClient.getInstance().login");
        // The chat account name is the server user id prefixed with "htho.user.". View work inside
        // these callbacks is posted with runOnUiThread.
        EMClient.getInstance().login("htho.user." + userId, "<EASEMOB_PASSWORD>", new EMCallBack() {
            @Override
            public void onSuccess() {
                LogUtil.e("CodeActivity", "login: onSuccess");
                // Each follow-up call has its own try block. A failure loading conversations
                // therefore skips neither the nickname update nor the navigation.
                try {
                    EMClient.getInstance().chatManager().loadAllConversations();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    EMClient.getInstance().pushManager().updatePushNickname(currentUsername);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // If the activity is already finishing, the chat login stays in place, but no
                // navigation follows.
                if (CodeActivity.this.isFinishing()) {
                    return;
                }
                CodeActivity.this.runOnUiThread(() -> {
                    CrashReport.setUserId(MyApplication.getInstance().getUserData().getUserId());
                    MobclickAgent.onProfileSignIn(MyApplication.getInstance().getUserData().getUserId());
                    CodeActivity.this.dismissProgress();
                    MyApplication.getInstance().setIsLogin(true);
                    Intent intent = new Intent(CodeActivity.this, MainActivity.class);
                    // NEW_TASK combined with CLEAR_TASK removes the login screens from the back
                    // stack, so Back from MainActivity does not return here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    CodeActivity.this.startActivity(intent);
                });
            }

            @Override
            public void onProgress(int progress, String status) {
                LogUtil.e("CodeActivity", "login: onProgress");
            }

            @Override
            public void onError(int code, String error) {
                LogUtil.e("CodeActivity", "login: onError: " + code);
                // When the service reports an existing session, the chat helper logs out so a
                // later attempt can log in. The user still sees the failure toast and has to start
                // login again.
                if (error != null && error.contains("User is already login")) {
                    DemoHelper.getInstance().logout(false, null);
                }
                CodeActivity.this.runOnUiThread(() -> {
                    CodeActivity.this.dismissProgress();
                    CodeActivity.this.showToast("登录失败，请重试");
                });
            }
        });
    }
}

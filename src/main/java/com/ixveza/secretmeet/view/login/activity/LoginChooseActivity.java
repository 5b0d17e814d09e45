/*
 * Offers three sign-in paths that end in one shared finish. initData starts a carrier environment
 * check through PhoneNumberAuthHelper. Its results come back to onTokenSuccess and onTokenFailed:
 * a passed check opens the one-tap page, and a second success carries the login token to the
 * presenter. The WeChat button returns a code through onActivityResult. The phone field hands off
 * to CodeActivity, together with any openid kept from an unregistered WeChat reply. Replies for
 * existing users go through signIn, which saves the user data and may stop for a logoff-withdrawal
 * dialog; loginEasemob then signs in to the chat service and restarts the task at MainActivity.
 */
package com.ixveza.secretmeet.view.login.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ResultCode;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.TokenRet;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.activity.BaseMvpActivity;
import com.ixveza.secretmeet.easemob.DemoHelper;
import com.ixveza.secretmeet.entiy.login.UserData;
import com.ixveza.secretmeet.presenter.login.LoginContract;
import com.ixveza.secretmeet.presenter.login.LoginPresenter;
import com.ixveza.secretmeet.utils.aliqin.CustomXmlConfig;
import com.ixveza.secretmeet.view.MainActivity;
import com.ixveza.secretmeet.view.my.dialog.CommonDialogFragment;
import com.ixveza.secretmeet.wxapi.WXEntryActivity;

/**
 * Sign-in. One-tap sign-in with the SIM's number is tried first; when the carrier service is not
 * available the choice stays on screen: WeChat, or a phone number that gets an SMS code. A WeChat
 * account with no user yet signs up through the phone path with its openid.
 */
public class LoginChooseActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View, TokenResultListener {

    /**
     * Key given to setAuthSDKInfo in initData, before checkEnvAvailable is called.
     */
    private static final String AUTH_SECRET = "YOUR_AUTH_SECRET";
    /**
     * Request code that onActivityResult matches to pick out the WeChat reply from any other
     * result.
     */
    private static final int REQUEST_WECHAT_LOGIN = 1;

    private TextView tvWechat;
    private EditText etPhone;
    private TextView tvNext;

    private PhoneNumberAuthHelper authHelper;
    /**
     * Stays null until onWechatSuccess reports a WeChat account with no user; after that the next
     * button forwards it to CodeActivity, so the phone sign-up is tied to that account.
     */
    private String openid;

    @Override
    protected LoginPresenter getPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_choose;
    }

    @Override
    protected void initView() {
        super.initView();
        tvWechat = findViewById(R.id.tv_wechat);
        etPhone = findViewById(R.id.et_phone);
        tvNext = findViewById(R.id.tv_next);
    }

    @Override
    protected void initData() {
        // The activity is both the context and the TokenResultListener, so the environment check
        // and the token request both report back to onTokenSuccess and onTokenFailed.
        authHelper = PhoneNumberAuthHelper.getInstance(this, this);
        authHelper.setAuthSDKInfo(AUTH_SECRET);
        // The answer comes back asynchronously; a passed check arrives in onTokenSuccess as the
        // env-check success code.
        authHelper.checkEnvAvailable(PhoneNumberAuthHelper.SERVICE_TYPE_LOGIN);
    }

    @Override
    protected void onClick() {
        // The reply comes back in onActivityResult under REQUEST_WECHAT_LOGIN.
        tvWechat.setOnClickListener(v -> startActivityForResult(new Intent(this, WXEntryActivity.class).putExtra("type", 1), REQUEST_WECHAT_LOGIN));
        tvNext.setOnClickListener(v -> {
            String mobile = etPhone.getText().toString().trim();
            // Only the length is checked, and non-digits are not rejected: any trimmed input of
            // exactly 11 characters, e.g. "13800000000", goes on; 10 or 12 characters show the
            // toast and stop.
            if (mobile.length() != 11) {
                showToast("请输入正确的手机号");
                return;
            }
            // openid is null here unless an earlier WeChat sign-in found no user.
            CodeActivity.enterCodeActivity(this, mobile, openid);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled WeChat attempt or a missing reply does nothing; the progress shows only once
        // there is a code for the presenter, which answers through onWechatSuccess.
        if (requestCode == REQUEST_WECHAT_LOGIN && resultCode == RESULT_OK && data != null) {
            showProgress("正在登录...");
            mPresenter.wechatLogin(data.getStringExtra("code"));
        }
    }

    /**
     * The carrier check passed: the one-tap page opens. Its token signs the user in.
     */
    @Override
    public void onTokenSuccess(String ret) {
        TokenRet tokenRet = TokenRet.fromJson(ret);
        // One callback serves two stages: the env-check success code means the one-tap page can be
        // shown, and CODE_SUCCESS means the user accepted and the token is ready. Any other code
        // is ignored here.
        if (ResultCode.CODE_ERROR_ENV_CHECK_SUCCESS.equals(tokenRet.getCode())) {
            new CustomXmlConfig(this, authHelper).configAuthPage();
            // The token request is given 5000 as its timeout; its result comes back to this same
            // method as CODE_SUCCESS or to onTokenFailed.
            authHelper.getLoginToken(this, 5000);
        } else if (ResultCode.CODE_SUCCESS.equals(tokenRet.getCode())) {
            // The auth page is closed first so that the progress shows over this activity.
            authHelper.quitLoginPage();
            showProgress("正在登录...");
            mPresenter.onekeyLogin(tokenRet.getToken());
        }
    }

    /**
     * One-tap is not available: the other ways stay on screen.
     */
    @Override
    public void onTokenFailed(String ret) {
        // Also closes the page if it was already open, e.g. when getLoginToken fails after the
        // page appeared.
        authHelper.quitLoginPage();
    }

    @Override
    public void onWechatSuccess(UserData userData) {
        // The flag is compared as the string "1", so any other value, null included, counts as a
        // new user. The progress is dismissed because no further call follows, and the user must
        // type a phone number.
        if (!"1".equals(userData.getIsUserExist())) {
            dismissProgress();
            openid = userData.getOpenid();
            showToast("请输入手机号完成注册");
            return;
        }
        signIn(userData);
    }

    @Override
    public void onOnekeySuccess(UserData userData) {
        // A new one-tap user goes to PerfectInformationActivity with the mobile and capCode and no
        // openid, and this screen stays underneath.
        if (!"1".equals(userData.getIsUserExist())) {
            dismissProgress();
            PerfectInformationActivity.enterPerfectInformationActivity(this, userData.getMobile(), userData.getCapCode(), null);
            return;
        }
        signIn(userData);
    }

    @Override
    public void onPasswordSuccess(UserData userData) {
        // Password sign-in has no new-user branch, so every reply goes straight to signIn.
        signIn(userData);
    }

    /**
     * An account waiting to be deleted is first asked whether to withdraw the deletion, as in
     * CodeActivity.
     */
    private void signIn(UserData userData) {
        // Saved before the logoff check so that onCancelSuccess can read the data back through
        // getAllUserData after the dialog.
        MyApplication.getInstance().saveUserData(userData);
        // A value of 1 marks a pending logoff. Confirming calls cancelLogoff, and sign-in resumes
        // in onCancelSuccess; no other path out of the dialog resumes sign-in from here.
        if (userData.getHasNowUnHandleLogoffApply() == 1) {
            dismissProgress();
            CommonDialogFragment dialog = CommonDialogFragment.newInstance("您的账号正在申请注销，7日内登录将撤销您的注销申请，点击确定将立即登录您的账号，并撤回注销申请？", "确定", R.drawable.pink_button_gradient_shape_bg);
            dialog.show(getSupportFragmentManager(), "CommonDialogFragment");
            dialog.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                @Override
                public void onConfirm() {
                    mPresenter.cancelLogoff();
                }
            });
            return;
        }
        loginEasemob(userData);
    }

    @Override
    public void onCancelSuccess() {
        showProgress("正在登录...");
        // The dialog callback carries no user, so the data saved in signIn is read back here.
        loginEasemob(MyApplication.getInstance().getAllUserData());
    }

    private void loginEasemob(UserData userData) {
        // The nickname is set on DemoHelper before the chat login starts.
        String nickname = userData.getUserInfo().getNickname();
        DemoHelper.getInstance().setCurrentUserName(nickname);
        // The chat user id is "htho.user." followed by the server user id, e.g. user 42 becomes
        // "htho.user.42". The callbacks can arrive off the main thread, which is why both branches
        // use runOnUiThread.
        EMClient.getInstance().login("htho.user." + userData.getUserInfo().getUserId(), "<EASEMOB_PASSWORD>", new EMCallBack() {
            @Override
            public void onSuccess() {
                // Conversations are loaded before MainActivity opens.
                EMClient.getInstance().chatManager().loadAllConversations();
                runOnUiThread(() -> {
                    dismissProgress();
                    MyApplication.getInstance().setIsLogin(true);
                    Intent intent = new Intent(LoginChooseActivity.this, MainActivity.class);
                    // Clearing the task means back does not return to the login screens.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String error) {
                runOnUiThread(() -> {
                    dismissProgress();
                    // isLogin stays unset and the user remains on this screen to try again; the
                    // saved user data is kept.
                    showToast("登录失败，请重试");
                });
            }
        });
    }

    @Override
    public void setCanLogin(String message) {
        // Dismisses the progress and shows the presenter's message.
        dismissProgress();
        showToast(message);
    }

    /**
     * Part of LoginContract.View; this screen has no countdown, next page or button state to
     * update, so these three methods do nothing.
     */
    @Override
    public void setTextViewCountDown() {
    }

    @Override
    public void goToNextPage(UserData userData) {
    }

    @Override
    public void setButtonEnable(String message) {
    }
}

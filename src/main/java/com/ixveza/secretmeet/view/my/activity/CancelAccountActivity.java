/*
 * The screen shows the signed-in user's mobile number, as formatted by CodeActivity.settingphone,
 * and asks LoginPresenter.getCode to send a code to that number. It then submits the typed code
 * with logOff. The presenter answers through the LoginContract.View callbacks.
 * setTextViewCountDown and setButtonEnable drive the send button, and onCancelSuccess and
 * setCanLogin close the progress dialog. The WeChat, one-key, password and next-page callbacks
 * come from the shared contract and are left empty here.
 */
package com.ixveza.secretmeet.view.my.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.activity.BaseMvpActivity;
import com.ixveza.secretmeet.entiy.login.UserData;
import com.ixveza.secretmeet.presenter.login.LoginContract;
import com.ixveza.secretmeet.presenter.login.LoginPresenter;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.TitleBar;
import com.ixveza.secretmeet.view.login.activity.CodeActivity;

/**
 * 申请注销: a code is texted to the user's own phone; with it the deletion is applied for and the
 * user is signed out. A failed request comes back through setCanLogin.
 */
public class CancelAccountActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View {

    private TextView tvPhone;
    private EditText etCode;
    private TextView tvNext;
    private TextView tvConfirm;

    /**
     * Read once in initData from the application's user data. Both the number shown and the code
     * request use it, so the code goes to the number on screen.
     */
    private String mobile;

    @Override
    protected LoginPresenter getPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancel_account;
    }

    @Override
    protected void initView() {
        super.initView();
        tvPhone = findViewById(R.id.tv_phone);
        etCode = findViewById(R.id.et_code);
        tvNext = findViewById(R.id.tv_next);
        tvConfirm = findViewById(R.id.tv_confirm);
    }

    @Override
    protected void initData() {
        new TitleBar(this).setTitle("申请注销账户");
        mobile = MyApplication.getInstance().getUserData().getMobile();
        tvPhone.setText(CodeActivity.settingphone(mobile));
    }

    @Override
    protected void onClick() {
        tvNext.setOnClickListener(v -> {
            // The button is disabled at once so a second tap cannot send another request. Only
            // setButtonEnable turns it back on, so after a send that calls only
            // setTextViewCountDown it stays disabled and reads 已发送.
            tvNext.setEnabled(false);
            mPresenter.getCode(mobile);
        });
        tvConfirm.setOnClickListener(v -> {
            // Only an empty field is rejected here. Any other code goes to the presenter, and the
            // outcome comes back as onCancelSuccess or setCanLogin.
            if (etCode.getText().length() == 0) {
                showToast("请输入验证码");
                return;
            }
            // This progress dialog is dismissed in both onCancelSuccess and setCanLogin, so each
            // outcome must arrive through one of them.
            showProgress("");
            mPresenter.logOff(etCode.getText().toString());
        });
    }

    @Override
    public void setTextViewCountDown() {
        tvNext.setText("已发送");
    }

    @Override
    public void setButtonEnable(String message) {
        // Re-enables the send button that was disabled in onClick, so another code can be
        // requested, and shows the presenter's message.
        tvNext.setEnabled(true);
        showToast(message);
    }

    /**
     * The application is filed: the account is signed out.
     */
    @Override
    public void onCancelSuccess() {
        dismissProgress();
        CommonUtil.clearLoginStatus(this, "注销申请已提交");
    }

    @Override
    public void onWechatSuccess(UserData userData) {
    }

    @Override
    public void goToNextPage(UserData userData) {
    }

    @Override
    public void setCanLogin(String message) {
        dismissProgress();
        showToast(message);
    }

    @Override
    public void onOnekeySuccess(UserData userData) {
    }

    @Override
    public void onPasswordSuccess(UserData userData) {
    }
}

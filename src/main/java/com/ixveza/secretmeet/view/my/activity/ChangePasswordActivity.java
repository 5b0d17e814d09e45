/*
 * Screen for setting a new password. onClick() wires the back button to finish and the tv_right
 * button to local checks that must all pass before showProgress and the presenter's changePassword
 * run. The contract callback onChangeSuccess closes the screen.
 */
package com.ixveza.secretmeet.view.my.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.activity.BaseMvpActivity;
import com.ixveza.secretmeet.presenter.my.ChangePasswordContract;
import com.ixveza.secretmeet.presenter.my.ChangePasswordPresenter;

public class ChangePasswordActivity extends BaseMvpActivity<ChangePasswordPresenter> implements ChangePasswordContract.View {
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_btn_back)
    LinearLayout rlBack;

    @Override
    protected void initData() {

    }

    @Override
    protected void onClick() {
        // Listeners are set here in onClick() rather than through the binding, which binds fields
        // only.
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Neither field is trimmed, so spaces count as characters and must match exactly.
                String password = etPassword.getText().toString();
                String confirmPassword = etConfirmPassword.getText().toString();
                // Checks stop at the first failure; e.g. "abc" fails the length check before the
                // confirmation field is read.
                if (TextUtils.isEmpty(password)) {
                    showToast("请输入密码");
                    return;
                }
                // Only a minimum of 8 characters is enforced here, measured in UTF-16 units by
                // String.length.
                if (password.length() < 8) {
                    showToast("密码长度为8到16位");
                    return;
                }
                if (TextUtils.isEmpty(confirmPassword)) {
                    showToast("请输入二次确认密码");
                    return;
                }
                if (!password.equals(confirmPassword)) {
                    showToast("二次输入密码不同");
                    return;
                }
                // The progress dialog is shown just before the request, after all checks have
                // passed.
                showProgress("");
                mPresenter.changePassword(password);
            }
        });
    }

    @Override
    protected ChangePasswordPresenter getPresenter() {
        return new ChangePasswordPresenter();
    }

    /**
     * Success simply closes the screen.
     */
    @Override
    public void onChangeSuccess() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }
}

/*
 * Shows whether the current user has a wechat account bound, and lets them bind, unbind, change
 * password or start account deletion. Binding opens WXEntryActivity for a result and passes the
 * returned code to the presenter. Unbinding asks for confirmation in a dialog first. The bound
 * flag lives on the UserData held by MyApplication: initData and the click handler read it, and
 * onSuccess and onRemoveSuccess write it and save it, so the label and later taps agree.
 */
package com.ixveza.secretmeet.view.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.activity.BaseMvpActivity;
import com.ixveza.secretmeet.entiy.login.UserData;
import com.ixveza.secretmeet.presenter.my.BindWechatContract;
import com.ixveza.secretmeet.presenter.my.BindWechatPresenter;
import com.ixveza.secretmeet.utils.TitleBar;
import com.ixveza.secretmeet.view.my.dialog.AccountSafeDialogFragment;
import com.ixveza.secretmeet.wxapi.WXEntryActivity;

public class AccountSafeActivity extends BaseMvpActivity<BindWechatPresenter> implements BindWechatContract.View {

    /**
     * Request code that onActivityResult matches to recognize the result coming back from
     * WXEntryActivity.
     */
    private static final int REQUEST_WECHAT_LOGIN = 0x01;

    @BindView(R.id.tv_safe_wechat_status)
    TextView tvSafeWechatStatus;

    @Override
    protected BindWechatPresenter getPresenter() {
        return new BindWechatPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_safe;
    }

    @Override
    protected void initView() {
        super.initView();
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("账户安全");
    }

    @Override
    protected void initData() {
        // A flag value of 1 means bound. Any other value is shown as unbound, in the highlight
        // color.
        if (MyApplication.getInstance().getAllUserData().getIsBindingWechat() == 1) {
            tvSafeWechatStatus.setText("已绑定");
            tvSafeWechatStatus.setTextColor(getResources().getColor(R.color.text_262626_color));
        } else {
            tvSafeWechatStatus.setText("未绑定");
            tvSafeWechatStatus.setTextColor(getResources().getColor(R.color.ch_rank_tab_select_color));
        }
    }

    @Override
    protected void onClick() {

    }

    @OnClick({R.id.layout_safe_bind_wechat, R.id.tv_safe_password, R.id.tv_safe_delete_account})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_safe_bind_wechat:
                // The flag is read at tap time, so it reflects any change saved by onSuccess or
                // onRemoveSuccess while this screen is open.
                if (MyApplication.getInstance().getAllUserData().getIsBindingWechat() == 1) {
                    //移除绑定
                    AccountSafeDialogFragment accountSafeDialogFragment = AccountSafeDialogFragment.newInstance("取消绑定");
                    accountSafeDialogFragment.show(getSupportFragmentManager());
                    // The listener is attached after show(). The unbind request is sent only when
                    // the dialog calls onFirstClick.
                    accountSafeDialogFragment.setDialogListener(new AccountSafeDialogFragment.IDialogListener() {
                        @Override
                        public void onFirstClick() {
                            mPresenter.removeBindWechat();
                        }
                    });
                } else {
                    Intent intent = new Intent(this, WXEntryActivity.class);
                    // WXEntryActivity is given the extra type 1. onActivityResult expects the
                    // returned Intent to carry a "code" string.
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, REQUEST_WECHAT_LOGIN);
                }
                break;
            case R.id.tv_safe_password:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            case R.id.tv_safe_delete_account:
                startActivity(new Intent(this, ConfirmCancelActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_WECHAT_LOGIN:
                // A result that is not RESULT_OK, or a null Intent, skips binding entirely and
                // leaves the label unchanged.
                if (resultCode == RESULT_OK && data != null) {
                    String code = data.getStringExtra("code");
                    mPresenter.bindWechat(code);
                }
                break;
        }
    }

    @Override
    public void onSuccess() {
        //更新微信绑定状态
        UserData userData = MyApplication.getInstance().getAllUserData();
        userData.setIsBindingWechat(1);
        MyApplication.getInstance().saveUserData(userData);
        tvSafeWechatStatus.setText("已绑定");
        tvSafeWechatStatus.setTextColor(getResources().getColor(R.color.text_262626_color));
    }

    @Override
    public void onRemoveSuccess() {
        //更新微信绑定状态
        UserData userData = MyApplication.getInstance().getAllUserData();
        userData.setIsBindingWechat(0);
        MyApplication.getInstance().saveUserData(userData);
        tvSafeWechatStatus.setText("未绑定");
        tvSafeWechatStatus.setTextColor(getResources().getColor(R.color.ch_rank_tab_select_color));
    }
}

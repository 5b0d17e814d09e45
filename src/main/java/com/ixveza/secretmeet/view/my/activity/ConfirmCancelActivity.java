/*
 * Confirms a request to cancel the account by opening CancelAccountActivity from the tv_confirm
 * button.
 */
package com.ixveza.secretmeet.view.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.activity.BaseActivity;
import com.ixveza.secretmeet.utils.TitleBar;

/**
 * 申请注销的视图层
 */
public class ConfirmCancelActivity extends BaseActivity {

    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_cancel;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        new TitleBar(this).setTitle("申请注销账户");
    }

    @Override
    protected void onClick() {
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts CancelAccountActivity and finishes this screen, so Back from there skips
                // the confirmation.
                startActivity(new Intent(ConfirmCancelActivity.this,CancelAccountActivity.class));
                finish();
            }
        });
    }
}

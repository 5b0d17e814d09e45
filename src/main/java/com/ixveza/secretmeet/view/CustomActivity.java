package com.ixveza.secretmeet.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.activity.BaseActivity;

/**
 * The update prompt the update library opens: the new version and its notes, with update and
 * cancel. A forced update has no cancel and cannot be left with back.
 */
public class CustomActivity extends BaseActivity {

    private TextView tvVersion;
    private TextView tvContent;
    private TextView tvUpdate;
    private TextView tvCancel;
    private boolean force;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom;
    }

    @Override
    protected void initView() {
        tvVersion = findViewById(R.id.tv_version);
        tvContent = findViewById(R.id.tv_content);
        tvUpdate = findViewById(R.id.tv_update);
        tvCancel = findViewById(R.id.tv_cancel);
    }

    @Override
    protected void initData() {
        force = getIntent().getBooleanExtra(AppUpdateUtils.EXTRA_FORCE_UPDATE, false);
        tvVersion.setText(String.format("发现新版本 V%s", getIntent().getStringExtra(AppUpdateUtils.EXTRA_VERSION_NAME)));
        tvContent.setText(getIntent().getStringExtra(AppUpdateUtils.EXTRA_UPDATE_LOG));
        tvCancel.setVisibility(force ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onClick() {
        // The package is fetched by the browser from the download address.
        tvUpdate.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(getIntent().getStringExtra(AppUpdateUtils.EXTRA_APK_URL)))));
        tvCancel.setOnClickListener(v -> finish());
    }

    @Override
    public void onBackPressed() {
        if (!force) {
            super.onBackPressed();
        }
    }
}

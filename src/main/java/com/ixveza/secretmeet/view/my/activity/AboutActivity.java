/*
 * Shows the app version and a registration line on an About screen, and handles taps on four rows:
 * an update check and three in-app web pages. initData sets the title, asks the presenter for
 * version data and fills both labels from local values. onBindClick then switches on the tapped
 * view's id. The update row reads version data held by MyApplication, so what it does depends on
 * what was stored there before the tap.
 */
package com.ixveza.secretmeet.view.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;
import com.google.gson.Gson;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.activity.BaseMvpActivity;
import com.ixveza.secretmeet.presenter.VersionContract;
import com.ixveza.secretmeet.presenter.VersionPresenter;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.TitleBar;
import com.ixveza.secretmeet.view.main.activity.WebviewActivity;

public class AboutActivity extends BaseMvpActivity<VersionPresenter> implements VersionContract.View {

    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_beian)
    TextView tvBeian;

    @Override
    protected VersionPresenter getPresenter() {
        return new VersionPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initData() {

        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("关于");

        // The version request is fired here, but the label below is filled from
        // CommonUtil.getAppVersionName and does not wait for this request.
        mPresenter.getVersion();

        tvVersion.setText(String.format("版本号 %s", CommonUtil.getAppVersionName(this)));

        tvBeian.setText("ICP备案号：浙ICP备2022035285号-2A >");
    }

    @Override
    protected void onClick() {

    }

    @OnClick({R.id.tv_update, R.id.tv_agreement, R.id.tv_secret, R.id.tv_beian})
    public void onBindClick(View v) {
        switch (v.getId()) {
            case R.id.tv_update:
                // Two different cases both show the "already latest" toast: no stored version data
                // at all, or stored data for which CommonUtil.haveLatestVersion returns false.
                // Only when both checks pass is the data serialized with Gson and handed to the
                // update library.
                if (MyApplication.getInstance().getVersionData() == null) {
                    showToast("当前已是最新版本");
                    return;
                }
                if (CommonUtil.haveLatestVersion(this)) {
                    AppUpdateUtils.getInstance().checkUpdate(new Gson().toJson(MyApplication.getInstance().getVersionData()));
                } else {
                    showToast("当前已是最新版本");
                }
                break;
            case R.id.tv_agreement:
                WebviewActivity.enterWebViewActivity(this, "https://mm-web.example/user/user-agreement");
                break;
            case R.id.tv_secret:
                WebviewActivity.enterWebViewActivity(this, "https://mm-web.example/user/user-secret");
                break;
            case R.id.tv_beian:
                WebviewActivity.enterWebViewActivity(this, "https://beian.miit.gov.cn/#/home");
                break;
        }
    }
}

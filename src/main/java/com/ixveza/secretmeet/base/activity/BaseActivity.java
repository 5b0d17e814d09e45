/*
 * Base for the app's activities: onCreate first checks that app start-up has finished (the loading
 * activity marks it), then asks for portrait orientation, sets the layout from getLayoutId, binds
 * views, and calls the subclass hooks initView, initData and onClick in that order. Resuming
 * resets the notifier. Returning from the background reopens the video call screen while a
 * one-to-one call is active. One progress dialog is kept and reused by showProgress and
 * dismissProgress.
 */
package com.ixveza.secretmeet.base.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hyphenate.easecallkit.EaseCallKit;
import com.hyphenate.easecallkit.base.EaseCallFloatWindow;
import com.hyphenate.easecallkit.base.EaseCallType;
import com.hyphenate.easecallkit.utils.EaseCallState;
import com.ixveza.secretmeet.base.view.BaseView;
import com.ixveza.secretmeet.easemob.EaseUI;
import com.ixveza.secretmeet.view.club.activity.VideoCallActivity;
import com.ixveza.secretmeet.view.login.activity.LoadingActivity;
import com.ixveza.secretmeet.widget.CustomProgress;

public abstract class BaseActivity extends AppCompatActivity implements BaseView{
    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void onClick();
    private Unbinder mBinder;
    public Bundle savedInstanceState;
    private CustomProgress progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Kept on the instance so subclasses can read the restore bundle from their hooks, which
        // take no parameters.
        this.savedInstanceState = savedInstanceState;
        // The loading activity sets the ready status before the check below, so that check never
        // rejects it.
        if (this instanceof LoadingActivity) {
            com.ixveza.secretmeet.application.MyApplication.APP_STATUS = 1;
        }
        super.onCreate(savedInstanceState);
        // 应用未完成初始化时，重新初始化并关闭当前页面
        if (com.ixveza.secretmeet.application.MyApplication.APP_STATUS != 1) {
            com.ixveza.secretmeet.application.MyApplication.reInitApp();
            finish();
            return;
        }
        // 被带到前台的实例直接关闭
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Any exception from requesting portrait is swallowed, so the layout is still set and the
        // hooks still run.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
        }
        // The layout must exist before binding and initView, because both look up views in it;
        // BaseMvpActivity also creates its presenter in initView, so initData and onClick can
        // already use it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
        initData();
        onClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (EaseUI.getInstance().getNotifier() != null) {
            EaseUI.getInstance().getNotifier().reset();
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinder.EMPTY is skipped because it has nothing to release; the field is cleared so a
        // second pass does nothing.
        if (mBinder != null && mBinder != Unbinder.EMPTY) {
            mBinder.unbind();
            mBinder = null;
        }
        super.onDestroy();
    }

    @Override
    public void showToast(String msg) {
        com.ixveza.secretmeet.utils.CommonUtil.showToast(this, msg);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // 视频通话页面自身不再跳转
        if(this instanceof VideoCallActivity) return;
        // All three must hold before the call screen is reopened: a call that is not idle, no
        // floating call window already showing, and a call type other than conference; otherwise
        // the restarted activity stays in front.
        if (EaseCallKit.getInstance().getCallState() != EaseCallState.CALL_IDLE && !EaseCallFloatWindow.getInstance(this).isShowing() && EaseCallKit.getInstance().getCallType() != EaseCallType.CONFERENCE_CALL) {
            startActivity(new Intent(this, VideoCallActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**************************加载状态页的相关操作 ***************************/

    @Override
    public void showLoading() {
    }

    @Override
    public void reload() {
    }

    @Override
    public void showErrorView() {
    }

    @Override
    public void showNormalView() {
    }

    @Override
    public void showProgress(String msg) {
        // The dialog is created once and reused, so msg only takes effect on the first call and
        // later calls re-show the same dialog; nothing is shown once the activity is finishing.
        if (!isFinishing()) {
            if (progress != null) {
                if (!progress.isShowing()) {
                    progress.show();
                }
            } else {
                progress = CustomProgress.show(this, msg, true);
                progress.show();
            }
        }
    }

    @Override
    public void dismissProgress() {
        if (!isFinishing()) {
            if (progress != null && progress.isShowing()) {
                progress.dismiss();
            }
        }
    }
}

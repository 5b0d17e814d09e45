package com.ixveza.secretmeet.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.widget.CustomProgress;

/**
 * Base of the chat fragment. The subclass inflates its own view; once the activity is created the
 * presenter is attached, then initView and setUpView run in that order.
 */
public abstract class EaseFragment<P extends IPresenter> extends Fragment implements BaseView {
    protected Activity mActivity;
    protected P mPresenter;
    private CustomProgress progress;

    protected abstract P getPresenter();

    protected abstract void initView();

    protected abstract void setUpView();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity. Any other context throws ClassCastException here.
        mActivity = (Activity) context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getPresenter must not return null, because attachView is called on the result at once.
        mPresenter = getPresenter();
        mPresenter.attachView(this);
        initView();
        setUpView();
    }

    @Override
    public void onDestroy() {
        // Null when the fragment is destroyed before onActivityCreated has run.
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void showToast(String msg) {
        CommonUtil.showToast(mActivity, msg);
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
        // mActivity is set in onAttach, so this must not be called before the fragment is
        // attached.
        if (!mActivity.isFinishing()) {
            // The dialog is reused, so a later message is not shown.
            if (progress != null) {
                if (!progress.isShowing()) {
                    progress.show();
                }
            } else {
                progress = CustomProgress.show(mActivity, msg, true);
                progress.show();
            }
        }
    }

    /**
     * Upload progress in the progress dialog; does nothing until showProgress has created it.
     */
    public void setProgress(long progress, long total) {
        // The progress dialog field, not the parameter of the same name.
        if (this.progress != null) {
            this.progress.setProgress(progress, total);
        }
    }

    @Override
    public void dismissProgress() {
        // While the activity is finishing, the dialog is left to go with its window.
        if (!mActivity.isFinishing()) {
            if (progress != null && progress.isShowing()) {
                progress.dismiss();
            }
        }
    }
}

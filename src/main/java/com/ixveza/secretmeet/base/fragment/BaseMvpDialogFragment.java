/*
 * MVP dialog fragment base that gets a presenter once its view is bound, attaches this view to it,
 * and detaches it in onDestroy. It implements the view contract with toasts through the host
 * activity. Progress goes to its own dialog, kept apart from the parent's public progress field,
 * and setProgress updates that dialog's count.
 */
package com.ixveza.secretmeet.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.widget.CustomProgress;

/**
 * MVP模式DialogFragment基类
 */
public abstract class BaseMvpDialogFragment<T extends IPresenter> extends BaseDialogFragment implements BaseView {
    protected Activity mActivity;
    protected T mPresenter;
    private CustomProgress progress;

    protected abstract T getPresenter();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity)context;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // super binds the views first, so the presenter is attached only after they exist.
        super.onViewCreated(view, savedInstanceState);
        mPresenter = getPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void onDestroy() {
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
        // Skipped while the fragment is being removed; as in the other bases, the dialog is
        // created once and only the first msg is used.
        if (!isRemoving()) {
            if (progress != null) {
                if (!progress.isShowing()) {
                    progress.show();
                }
            } else {
                progress = CustomProgress.show(getContext(), msg, true);
                progress.show();
            }
        }
    }

    public void setProgress(long progress, long total) {
        // Does nothing until showProgress has created the dialog, so progress updates sent before
        // that are dropped.
        if (this.progress != null) {
            this.progress.setProgress(progress, total);
        }
    }

    @Override
    public void dismissProgress() {
        if (!isRemoving()) {
            if (progress != null && progress.isShowing()) {
                progress.dismiss();
            }
        }
    }
}

/*
 * Fragment base that inflates the layout from getLayoutId, binds its views and calls initView each
 * time the view is created, and defers loadData until the lazy-loading parent calls lazyLoadData.
 * It keeps the host activity from onAttach for toasts and for one reusable progress dialog.
 */
package com.ixveza.secretmeet.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixveza.secretmeet.base.view.BaseView;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.widget.CustomProgress;

public abstract class BaseFragment extends BaseLazyFragment implements BaseView {
    protected Activity mActivity;
    private Unbinder mBinder;
    private CustomProgress progress;
    protected abstract void initView();

    protected abstract int getLayoutId();

    protected abstract void loadData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is cast to Activity, so attaching to a host context that is not an activity
        // throws ClassCastException.
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        mBinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinder.EMPTY has nothing to release; clearing the field makes a repeated call a no-op.
        if (mBinder != null && mBinder != Unbinder.EMPTY) {
            mBinder.unbind();
            mBinder = null;
        }
        super.onDestroyView();
    }

    @Override
    protected void lazyLoadData() {
        loadData();
    }

    @Override
    public void showToast(String msg) {
        CommonUtil.showToast(mActivity, msg);
    }

    /**************************加载状态页的相关操作 ***************************/

    @Override
    public void showLoading(){
    }

    @Override
    public void reload(){
    }

    @Override
    public void showErrorView(){
    }

    @Override
    public void showNormalView(){
    }
    @Override
    public void showProgress(String msg) {
        // Reuses one dialog, so only the first msg shows; nothing happens while the host is
        // finishing.
        if (!mActivity.isFinishing()) {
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

    @Override
    public void dismissProgress() {
        if (!mActivity.isFinishing()) {
            if (progress != null && progress.isShowing()) {
                progress.dismiss();
            }
        }
    }
}

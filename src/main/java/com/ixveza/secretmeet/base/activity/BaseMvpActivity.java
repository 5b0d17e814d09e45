/*
 * Activity base that gets a presenter from getPresenter, attaches this view to it during initView,
 * and detaches and drops it in onDestroy before the base teardown.
 */
package com.ixveza.secretmeet.base.activity;

import com.ixveza.secretmeet.base.presenter.IPresenter;

/**
 * MVP模式Activity基类
 */
public abstract class BaseMvpActivity<T extends IPresenter> extends BaseActivity {

    public T mPresenter;

    @Override
    protected void initView() {
        mPresenter = getPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        super.onDestroy();
    }

    /**
     * 获取presenter具体子类
     */
    protected abstract T getPresenter();
}

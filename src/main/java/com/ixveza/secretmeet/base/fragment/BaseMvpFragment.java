/*
 * Fragment base that gets a presenter from getPresenter and attaches this view to it in initView,
 * which BaseFragment calls after binding in onCreateView; onDestroy detaches it.
 */
package com.ixveza.secretmeet.base.fragment;

import com.ixveza.secretmeet.base.presenter.IPresenter;

public abstract class BaseMvpFragment<T extends IPresenter> extends BaseFragment {

    public T mPresenter;

    protected abstract T getPresenter();

    @Override
    protected void initView() {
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

}

/*
 * Sends the WeChat code to bind the account, or asks to unbind it; each success calls its own view
 * callback, and failures reach the view through none.
 */
package com.ixveza.secretmeet.presenter.my;

import com.ixveza.secretmeet.base.presenter.BasePresenter;

/**
 * Binding the account to WeChat, and undoing it.
 */
public class BindWechatPresenter extends BasePresenter<BindWechatContract.View> implements BindWechatContract.Presenter {

    @Override
    public void bindWechat(String code) {
        request(mModel.bindWechat(code), d -> mView.onSuccess(), null);
    }

    @Override
    public void removeBindWechat() {
        request(mModel.removeBindWechat(), d -> mView.onRemoveSuccess(), null);
    }
}

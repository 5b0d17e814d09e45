package com.ixveza.secretmeet.presenter.my;

import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;

/**
 * Binding the account to WeChat, and undoing it. Views: AccountSafeActivity.
 */
public interface BindWechatContract {
    interface View extends BaseView {
        void onSuccess();
        void onRemoveSuccess();
    }

    interface Presenter extends IPresenter<View> {
        /**
         * code is sent to the server unchanged. onSuccess follows only when it is accepted.
         */
        void bindWechat(String code);
        void removeBindWechat();
    }
}

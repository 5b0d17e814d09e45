package com.ixveza.secretmeet.presenter.my;

import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;

/**
 * The invite page asks nothing of the server. Views: InviteFriendActivity.
 */
public interface InviteFriendContract {
    /**
     * Empty: the base view and presenter calls are all this page uses.
     */
    interface View extends BaseView {
    }

    interface Presenter extends IPresenter<View> {
    }
}

package com.ixveza.secretmeet.presenter.club;

import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;

/**
 * Switches the "no greetings today" setting. Views: ClubFragment.
 */
public interface AccostStatusContract {
    interface View extends BaseView {
        /**
         * isNoAccost is the server's new setting, 1 meaning greetings are off.
         */
        void setSuccess(int isNoAccost);
    }

    interface Presenter extends IPresenter<View> {
        void boyAccostNo();
    }
}

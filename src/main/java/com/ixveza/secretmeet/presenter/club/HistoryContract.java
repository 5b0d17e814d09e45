package com.ixveza.secretmeet.presenter.club;

import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import java.util.List;

/**
 * Visitors of the user's profile (or profiles the user visited, by type). Views: HistoryFragment.
 */
public interface HistoryContract {
    interface View extends BaseView {
        /**
         * Receives the list as the server returns it.
         */
        void setList(List<UserInfo> list);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * type chooses visitors or visited profiles and is passed on unchanged.
         */
        void getHistory(int type);
    }
}

package com.ixveza.secretmeet.presenter.my;

import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;
import com.ixveza.secretmeet.entiy.club.MemberData;
import java.util.List;

/**
 * The users the user has blocked. Views: BlackActivity, BlackFragment.
 */
public interface BlackContract {
    interface View extends BaseView {
        void onBlackList(List<MemberData> blackList);
        /**
         * Called after blackUser succeeds. It carries no user id.
         */
        void onCancelBlackSuccess();
    }

    interface Presenter extends IPresenter<View> {
        void getBlackList();
        /**
         * Toggles the block; on the block list this lifts it.
         */
        void blackUser(String targetUserId);
    }
}

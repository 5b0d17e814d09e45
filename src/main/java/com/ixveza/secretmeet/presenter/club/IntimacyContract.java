package com.ixveza.secretmeet.presenter.club;

import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;
import com.ixveza.secretmeet.entiy.club.MemberData;
import java.util.List;

/**
 * Close friends, sorted by the first letter of their nickname for the side bar. Views:
 * GroupPickContactsActivity, IntimacyFragment.
 */
public interface IntimacyContract {
    interface View extends BaseView {
        /**
         * Letters in side-bar order, A to Z and then "#" last, each one once.
         */
        void updateLetterList(String[] letterList);
        /**
         * Every member already carries its sort letter when it arrives.
         */
        void setList(List<MemberData> list);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * page is passed to the server unchanged.
         */
        void getList(int page);
    }
}

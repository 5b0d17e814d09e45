package com.ixveza.secretmeet.presenter.my;

import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;
import com.ixveza.secretmeet.view.my.model.InviteRecordData;
import java.util.List;

/**
 * The users the user has invited, page by page. Views: InviteRecordFragment.
 */
public interface InviteRecordContract {
    interface View extends BaseView {
        void onLoadInviteRecordListBack(List<InviteRecordData> recordDataList);
        /**
         * Comes after a toast of the server's message and carries no data.
         */
        void onLoadInviteRecordListError();
    }

    interface Presenter extends IPresenter<View> {
        /**
         * The next page of invited users of the given kind.
         */
        void loadInviteRecordList(int type);
    }
}

/*
 * Loads invite records one page at a time, signing each request with the user id and token from
 * the application's stored user data.
 */
package com.ixveza.secretmeet.presenter.my;

import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.presenter.BasePresenter;
import com.ixveza.secretmeet.entiy.login.UserInfo;

/**
 * The users the user has invited, page by page.
 */
public class InviteRecordPresenter extends BasePresenter<InviteRecordContract.View> implements InviteRecordContract.Presenter {
    /**
     * Advances only after a page is delivered, so after a failure the next call asks for the same
     * page again.
     */
    private int pageIndex = 1;

    @Override
    public void loadInviteRecordList(int type) {
        UserInfo me = MyApplication.getInstance().getUserData();
        request(mModel.inviteRecordList(me.getUserId(), me.getToken(), type, pageIndex), d -> {
            mView.onLoadInviteRecordListBack(d.getData());
            pageIndex++;
        }, msg -> {
            mView.showToast(msg);
            mView.onLoadInviteRecordListError();
        });
    }
}

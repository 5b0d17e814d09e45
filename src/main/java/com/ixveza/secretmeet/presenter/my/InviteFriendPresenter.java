package com.ixveza.secretmeet.presenter.my;

import com.ixveza.secretmeet.base.presenter.BasePresenter;

/**
 * The invite page asks nothing of the server.
 */
public class InviteFriendPresenter extends BasePresenter<InviteFriendContract.View> implements InviteFriendContract.Presenter {
}

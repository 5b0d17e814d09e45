/*
 * Pages through a target user's posts and likes posts. The list request is signed with the stored
 * user id and token, and the like request carries only the post id.
 */
package com.ixveza.secretmeet.presenter.my;

import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.presenter.BasePresenter;
import com.ixveza.secretmeet.entiy.login.UserInfo;

/**
 * The posts on a user's profile.
 */
public class UserDynamicPresenter extends BasePresenter<UserDynamicContract.View> implements UserDynamicContract.Presenter {

    @Override
    public void dynamicList(String targetUserId, String dynamicId) {
        UserInfo me = MyApplication.getInstance().getUserData();
        // The last argument to dynamicList is null. On failure, the message is shown first and
        // then onDynamicListFailed is called.
        request(mModel.dynamicList(me.getUserId(), me.getToken(), targetUserId, dynamicId, null),
                d -> mView.onDynamicListSuccess(d.getData()), msg -> {
                    mView.showToast(msg);
                    mView.onDynamicListFailed();
                });
    }

    @Override
    public void praiseDynamic(String dynamicId, String userId, int isLike) {
        // The server toggles the like.
        request(mModel.likeDynamic(dynamicId), d -> mView.onPraiseSuccess(), null);
    }
}

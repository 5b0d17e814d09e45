/*
 * Turns each privacy switch into a profile update that sets one flag, encoded as "1" for hidden
 * and "0" for shown. All four switches go through update, which signs the request with the stored
 * user id and token and runs the given callback on success. That callback passes the requested
 * state back to the view.
 */
package com.ixveza.secretmeet.presenter.my;

import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.presenter.BasePresenter;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.entiy.my.UpdateUserInfoReqBean;

/**
 * What others may see of the user: online state, identity, position and push.
 */
public class PrivacySettingPresenter extends BasePresenter<PrivacySettingContract.View> implements PrivacySettingContract.Presenter {

    /** Saves the fields set in bean; the rest of the profile is left as it is. */
    private void update(UpdateUserInfoReqBean bean, Runnable done) {
        // The user data is read again on every call, not kept in the presenter.
        UserInfo me = MyApplication.getInstance().getUserData();
        request(mModel.personalities(me.getUserId(), me.getToken(), bean), d -> done.run(), null);
    }

    @Override
    public void switchHideOnline(boolean isHide) {
        UpdateUserInfoReqBean bean = new UpdateUserInfoReqBean();
        // For example, switchHideOnline(true) sends isHideOnline "1", then calls
        // onSwitchHideOnlineBack(true).
        bean.isHideOnline = isHide ? "1" : "0";
        update(bean, () -> mView.onSwitchHideOnlineBack(isHide));
    }

    @Override
    public void switchHideIdentity(boolean isHide) {
        UpdateUserInfoReqBean bean = new UpdateUserInfoReqBean();
        bean.isHideIdentity = isHide ? "1" : "0";
        update(bean, () -> mView.onSwitchHideIdentityBack(isHide));
    }

    @Override
    public void switchHidePosition(boolean isHide) {
        UpdateUserInfoReqBean bean = new UpdateUserInfoReqBean();
        bean.isHidePosition = isHide ? "1" : "0";
        update(bean, () -> mView.onSwitchHidePositionBack(isHide));
    }

    @Override
    public void switchHidePush(boolean isHide) {
        UpdateUserInfoReqBean bean = new UpdateUserInfoReqBean();
        bean.isHidePush = isHide ? "1" : "0";
        update(bean, () -> mView.onSwitchHidePushBack(isHide));
    }
}

/*
 * Declares four hide switches. Each presenter call takes the wanted state, and its view callback
 * receives that same state once the change is saved.
 */
package com.ixveza.secretmeet.presenter.my;

import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;

/**
 * What others may see of the user: online state, identity, position and push. Views:
 * PrivacySettingDialogFragment.
 */
public interface PrivacySettingContract {
    /**
     * Each callback echoes the boolean that was sent, not a value read from the server.
     */
    interface View extends BaseView {
        void onSwitchHidePushBack(boolean isHidePush);
        void onSwitchHidePositionBack(boolean isHidePosition);
        void onSwitchHideOnlineBack(boolean isHideOnline);
        void onSwitchHideIdentityBack(boolean isHideIdentity);
    }

    interface Presenter extends IPresenter<View> {
        void switchHideOnline(boolean isHide);
        void switchHideIdentity(boolean isHide);
        void switchHidePosition(boolean isHide);
        void switchHidePush(boolean isHide);
    }
}

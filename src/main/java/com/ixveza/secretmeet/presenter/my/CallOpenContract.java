package com.ixveza.secretmeet.presenter.my;

import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;

/**
 * Who may call or play with the user, chat orders, and the prices of voice and video calls. Views:
 * SettingActivity.
 */
public interface CallOpenContract {
    interface View extends BaseView {
        void onSwitchHideGame(boolean isCheck);
        void onSwitchHideCall(boolean isCheck);
        void onSwitchVoiceMatchSuccess(boolean isCheck);
        /**
         * Gets back the voice price string that was sent.
         */
        void onUpdatePriceSuccess(String money);
        void onSwitchChatOrder(boolean isCheck);
        void onUpdateVideoPriceSuccess(String money);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * Each switch and price saves only its own field. The view gets the requested value back
         * after the save.
         */
        void switchHideCall(boolean isOpen);
        void switchHideGame(boolean isOpen);
        void switchChatOrder(boolean isOpen);
        void updatePrice(String voicePrice);
        void updateVideoPrice(String videoPrice);
    }
}

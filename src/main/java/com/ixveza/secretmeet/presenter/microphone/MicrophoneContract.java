package com.ixveza.secretmeet.presenter.microphone;

import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import java.util.List;

/**
 * A girl's greeting page: the boys to greet, her greetings and her chat-order switch. Views:
 * GirlAccostFragment, MicrophoneFragment, MicrophoneListFragment.
 */
public interface MicrophoneContract {
    interface View extends BaseView {
        void onRandGirlSuccess(List<String> list);
        void onSwitchChatOrder(boolean status);
        void onVoiceList(List<UserInfo> list);
        /**
         * Gets the failure message of getVoiceList.
         */
        void onVoiceError(String code);
        void onAccostSuccess(String result);
        /**
         * Hands back the userInfo and isAccost given to getMyAccostTemplate, once both greeting
         * lists are stored.
         */
        void onGetMyAccostTemplateSuccess(UserInfo userInfo, boolean isAccost);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * Loads the shared and the user's own greetings into MyApplication; userInfo and the flag go
         * back to the view.
         */
        void getMyAccostTemplate(UserInfo userInfo, boolean isAccost);
        /**
         * The requested state reaches the view only after the server saves it.
         */
        void switchChatOrder(boolean isChatOrder);
        void getVoiceList(int type, int page);
    }
}

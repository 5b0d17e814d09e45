/*
 * Declares the call-record screen: the presenter loads a page of records for the view and can open
 * a chat relation with a user.
 */
package com.ixveza.secretmeet.presenter.club;

import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;
import com.ixveza.secretmeet.entiy.my.VoiceListBean;
import java.util.List;

/**
 * The user's call records. Views: VoiceFragment.
 */
public interface VoiceContract {
    interface View extends BaseView {
        void setList(List<VoiceListBean> list);
    }

    interface Presenter extends IPresenter<View> {
        void getList(int page);
        /**
         * Reports nothing to the view; no callback exists for its result.
         */
        void talkRelation(String targetUserId);
    }
}

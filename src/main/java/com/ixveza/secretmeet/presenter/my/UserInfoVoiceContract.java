package com.ixveza.secretmeet.presenter.my;

import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;
import com.ixveza.secretmeet.entiy.my.AccostTemplateListBean;
import java.util.List;

/**
 * Recording the voice introduction: the lines to read, and the recording sent for review. Views:
 * VoiceRecordActivity.
 */
public interface UserInfoVoiceContract {
    interface View extends BaseView {
        void onUserInfoVoiceSuccess();
        /**
         * postPath is the voiceUrl sent for review, handed back unchanged.
         */
        void onUpdateSkillStatusSuccess(String postPath);
        void onTemplateList(List<AccostTemplateListBean> templateListBeans);
    }

    interface Presenter extends IPresenter<View> {
        void getVoiceTemplateList();
        /**
         * Sends the recorded voice for review.
         */
        void updateSkillStatus(String voiceUrl);
    }
}

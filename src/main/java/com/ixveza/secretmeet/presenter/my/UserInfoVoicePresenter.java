package com.ixveza.secretmeet.presenter.my;

import com.ixveza.secretmeet.base.presenter.BasePresenter;

/**
 * Recording the voice introduction: the lines to read, and the recording sent for review.
 */
public class UserInfoVoicePresenter extends BasePresenter<UserInfoVoiceContract.View> implements UserInfoVoiceContract.Presenter {

    @Override
    public void getVoiceTemplateList() {
        request(mModel.getVoiceTemplateList(), d -> mView.onTemplateList(d.getData()), null);
    }

    @Override
    public void updateSkillStatus(String voiceUrl) {
        // voiceUrl is passed through both ways; only success reaches the view.
        request(mModel.updateSkillStatus(voiceUrl), d -> mView.onUpdateSkillStatusSuccess(voiceUrl), null);
    }
}

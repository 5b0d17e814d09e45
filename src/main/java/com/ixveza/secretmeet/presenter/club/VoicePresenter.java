package com.ixveza.secretmeet.presenter.club;

import com.ixveza.secretmeet.base.presenter.BasePresenter;

/**
 * The user's call records.
 */
public class VoicePresenter extends BasePresenter<VoiceContract.View> implements VoiceContract.Presenter {

    @Override
    public void getList(int page) {
        // No failure callback is given here.
        request(mModel.getVoicesMy(page), d -> mView.setList(d.getData()), null);
    }

    @Override
    public void talkRelation(String targetUserId) {
        // Opened before calling back someone not yet a contact; the call does not wait for it.
        request(mModel.talkRelation(targetUserId, 2), d -> { }, null);
    }
}

/*
 * Drives the call-matching and game-matching screens through one view. Calls and games each have
 * list, status, join and leave requests of the same shape, and both kinds report to the same view
 * callbacks, so the view has to track which kind it asked for. Only the list loads report failure;
 * status, join, leave and the random-girl load give the view nothing on failure.
 */
package com.ixveza.secretmeet.presenter.microphone;

import com.ixveza.secretmeet.base.presenter.BasePresenter;

/**
 * Call and game matching: the matched users, and a girl's place in the matching queue.
 */
public class CallOrderPresenter extends BasePresenter<CallOrderContract.View> implements CallOrderContract.Presenter {

    @Override
    public void getCallMatchList() {
        request(mModel.getCallMatchList(), d -> mView.onListSuccess(d.getData()), msg -> mView.onListFail());
    }

    @Override
    public void getCallMatchStatus() {
        request(mModel.getCallMatchStatus(), d -> mView.onMatchStatus(d.getData()), null);
    }

    @Override
    public void addCallMatch() {
        // Joining reports true and leaving reports false through onOpenMatchStatus; the response
        // data is not read.
        request(mModel.addCallMatch(), d -> mView.onOpenMatchStatus(true), null);
    }

    @Override
    public void deleteCallMatch() {
        request(mModel.deleteCallMatch(), d -> mView.onOpenMatchStatus(false), null);
    }

    @Override
    public void getGameMatchList() {
        request(mModel.getGameMatchList(), d -> mView.onListSuccess(d.getData()), msg -> mView.onListFail());
    }

    @Override
    public void getGameMatchStatus() {
        request(mModel.getGameMatchStatus(), d -> mView.onMatchStatus(d.getData()), null);
    }

    @Override
    public void addGameMatch() {
        request(mModel.addGameMatch(), d -> mView.onOpenMatchStatus(true), null);
    }

    @Override
    public void deleteGameMatch() {
        request(mModel.deleteGameMatch(), d -> mView.onOpenMatchStatus(false), null);
    }

    @Override
    public void getRandGirl(int type) {
        request(mModel.getRandGirl(type), d -> mView.onRandGirlSuccess(d.getData()), null);
    }

    /**
     * The relation kind is the fixed value 2, and both success and failure are ignored.
     */
    @Override
    public void talkRelation(String targetUserId) {
        // Opened before calling the matched user; the call does not wait for it.
        request(mModel.talkRelation(targetUserId, 2), d -> { }, null);
    }
}

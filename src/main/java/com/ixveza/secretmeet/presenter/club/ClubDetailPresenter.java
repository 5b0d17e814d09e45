/*
 * Turns each club screen action into one server call through the inherited request helper and, on
 * success, reports to the view: the club's data, or confirmation of cancelling an admin, leaving,
 * renaming, rewriting the introduction or changing a flag. No state is kept between calls; every
 * method passes its arguments straight to the model and gives null as the failure handler.
 */
package com.ixveza.secretmeet.presenter.club;

import com.ixveza.secretmeet.base.presenter.BasePresenter;

/**
 * A club's details and its owner's settings.
 */
public class ClubDetailPresenter extends BasePresenter<ClubDetailContract.View> implements ClubDetailContract.Presenter {

    @Override
    public void getClubDetail(int clubId) {
        // The view gets the payload's data, not the response wrapper.
        request(mModel.getClubDetail(clubId), d -> mView.setClubData(d.getData()), null);
    }

    @Override
    public void cancelClubAdmin(String userId, String token, int clubId) {
        request(mModel.cancelClubAdmin(userId, token, clubId), d -> mView.cancelSuccess(), null);
    }

    @Override
    public void setClubHidden(String userId, String token, int clubId, int isHide) {
        // Type 0 is the hide flag, type 1 the real-photo flag.
        request(mModel.setClubHidden(userId, token, clubId, isHide), d -> mView.setSuccess(0, isHide), null);
    }

    @Override
    public void setClubNeedPhoto(String userId, String token, int clubId, int isRealphoto) {
        // The value sent is echoed to the view with type 1, so it can set the switch without
        // reloading the club.
        request(mModel.setClubNeedPhoto(userId, token, clubId, isRealphoto), d -> mView.setSuccess(1, isRealphoto), null);
    }

    @Override
    public void exitClub(String userId, String token, int clubId) {
        // exitClub and cancelClubAdmin each have their own view callback, unlike the two flag
        // setters, which share setSuccess.
        request(mModel.exitClub(userId, token, clubId), d -> mView.exitClubSuccess(), null);
    }

    @Override
    public void changeClubName(String userId, String token, int clubId, String name) {
        // Type 0 is the name, type 1 the introduction.
        request(mModel.changeClubName(userId, token, clubId, name), d -> mView.changeClubNameSuccess(0), null);
    }

    @Override
    public void changeClubDesc(String userId, String token, int clubId, String introduce) {
        // Reuses the rename callback rather than a separate one, so the view has to branch on its
        // argument.
        request(mModel.changeClubDesc(userId, token, clubId, introduce), d -> mView.changeClubNameSuccess(1), null);
    }
}

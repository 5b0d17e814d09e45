/*
 * Contract for a club's detail page. The view loads one club by id, and its owner can rename it,
 * change its description, hide it, require real photos, drop an admin or leave the club. Every
 * action except loading passes the user id and token explicitly.
 */
package com.ixveza.secretmeet.presenter.club;

import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;
import com.ixveza.secretmeet.entiy.club.ClubData;

/**
 * A club's details and its owner's settings. Views: GroupDetailsActivity.
 */
public interface ClubDetailContract {
    interface View extends BaseView {
        void setClubData(ClubData clubData);
        void changeClubNameSuccess(int type);
        void setSuccess(int type, int value);
        void exitClubSuccess();
        void cancelSuccess();
    }

    interface Presenter extends IPresenter<View> {
        void getClubDetail(int clubId);
        void cancelClubAdmin(String userId, String token, int clubId);
        /**
         * isHide and isRealphoto are integer flags that are passed through as given.
         */
        void setClubHidden(String userId, String token, int clubId, int isHide);
        void setClubNeedPhoto(String userId, String token, int clubId, int isRealphoto);
        void exitClub(String userId, String token, int clubId);
        void changeClubName(String userId, String token, int clubId, String name);
        void changeClubDesc(String userId, String token, int clubId, String introduce);
    }
}

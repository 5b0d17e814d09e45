package com.ixveza.secretmeet.presenter.dynamic;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;
import com.ixveza.secretmeet.entiy.club.GiftTemplateData;
import com.ixveza.secretmeet.entiy.dynamic.DynamicData;
import com.ixveza.secretmeet.entiy.login.UserData;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import java.util.List;

/**
 * A user's profile page: the user, their posts and what can be done to them. Views: MyFragment,
 * RemarkActivity, UserDetailFragment, UserHomepageActivity, UserProfileActivity.
 */
public interface DynamicListContract {
    interface View extends BaseView {
        void onUserRemarkSuccess(String remark);
        /**
         * refresh is true for the first page: dynamicId "0" in dynamicList, or the first
         * loadDynamicList after loadUserInfo.
         */
        void onDynamicListBack(List<DynamicData> result, boolean refresh);
        void onDynamicListFailed();
        void onPraiseSuccess();
        void onAttentionSuccess();
        void onBlackSuccess();
        void onDeleteDynamicSuccess(String dynamicId, int position);
        void onTokenExpired();
        void userDetailSuccess(UserData userData);
        void onDeleteFriendSuccess();
        /**
         * self is true when the profile is the signed-in user's own.
         */
        void onLoadUserInfoBack(UserData data, boolean self);
        void onLoadUserInfoFailed();
        void onRewardSuccess();
        void onAccostGiftSuccess(GiftTemplateData data);
        void onVoiceOverSuccess();
        void onUpdateHomeCoverSuccess(String background);
        void setUserBasicInfo(UserInfo responseData);
    }

    interface Presenter extends IPresenter<View> {
        void getUserDetail(String targetUserId);
        /**
         * Loads a profile for UserDetailFragment and makes it the target of deleteFriend and
         * loadDynamicList; the layout's refresh indicator is stopped when it arrives.
         */
        void loadUserInfo(String targetUserId, SwipeRefreshLayout refreshLayout);
        void getUserBasicInfo();
        /**
         * Gets back the remark that was sent, not one read from the server.
         */
        void userRemark(String targetUserId, String remark);
        void blackUser(String targetUserId);
        void deleteFriend();
        void talkRelation(String targetUserId);
        void voiceOver(String channelName);
        /**
         * One page of a user's posts after dynamicId ("0" = the first page).
         */
        void dynamicList(String targetUserId, String dynamicId);
        /**
         * The next page of the loaded profile's posts; a non-null userId shows that user's posts instead.
         */
        void loadDynamicList(String userId);
        /**
         * Only dynamicId is sent; userId and isLike do not change the request.
         */
        void praiseDynamic(String dynamicId, String userId, int isLike);
        /**
         * On success the same background is handed back to the view.
         */
        void updateHomeCover(String background);
        /**
         * Loads the greeting gifts into MyApplication.
         */
        void getAccostGiftTemplates();
        /**
         * The gift passed in is handed back in onAccostGiftSuccess.
         */
        void accostGift(String targetUserId, GiftTemplateData gift);
    }
}
